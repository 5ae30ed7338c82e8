/*
 * Holds a single static method that does nothing when it is called.
 */
package app.push;

public abstract class AppStubs {

    public static void noOp() {
    }
}
