package callback;

/**
 * The context a ValueTransform is handed with each value; used only as a type.
 */
public interface Callback {
}
