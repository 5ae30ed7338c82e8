/*
 * Contract for mapping one value to another, with a Callback passed along as context.
 */
package app.transform;

import callback.Callback;

public interface ValueTransform {
  public Object transform(Object value, Callback context);
}
