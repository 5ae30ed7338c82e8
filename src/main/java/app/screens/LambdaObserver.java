package app.screens;

import java.util.Objects;

/**
 * Wraps a function as an observer. Two wrappers are equal when they hold equal functions, and
 * hashCode follows the function to match.
 */
final class LambdaObserver implements androidx.lifecycle.t_2, eg.h_2 {
  private final dg.l_2 function;

  LambdaObserver(dg.l_2 function) {
    super();
    this.function = function;
  }

  @Override
  public final rf.c_2 a() {
    return this.function;
  }

  @Override
  public final void b(Object value) {
    this.function.i(value);
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof androidx.lifecycle.t_2 && other instanceof eg.h_2) {
      return Objects.equals(this.a(), ((eg.h_2) other).a());
    } else
      return false;
  }

  @Override
  public final int hashCode() {
    return this.a().hashCode();
  }
}
