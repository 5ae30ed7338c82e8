/*
 * Adapts a Kotlin Function1 to a LiveData Observer by forwarding each value passed to onChanged to
 * that function. Equality and hash use the wrapped function, so two adapters that wrap the same
 * function count as equal.
 */
package app.screens;

import java.util.Objects;

final class LambdaObserver implements androidx.lifecycle.Observer, kotlin.jvm.internal.FunctionAdapter {
  private final kotlin.jvm.functions.Function1 function;

  LambdaObserver(kotlin.jvm.functions.Function1 function) {
    super();
    this.function = function;
  }

  @Override
  public final kotlin.Function getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final void onChanged(Object value) {
    this.function.invoke(value);
  }

  @Override
  public final boolean equals(Object other) {
    // The other object must be both an Observer and a FunctionAdapter; its delegate is then
    // compared with this one.
    if (other instanceof androidx.lifecycle.Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
      return Objects.equals(this.getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
    } else
      return false;
  }

  @Override
  public final int hashCode() {
    return this.getFunctionDelegate().hashCode();
  }
}
