/*
 * Single-method callback that hands one string value to its implementer.
 */
package callbacks;

public interface StringCallback {
 void onResult(String value);
}
