/*
 * Three distinct Symbol marker objects; the name strings only label them when printed.
 */
package coroutines;

import kotlinx.coroutines.internal.Symbol;

public abstract class Symbols {
    public static final Symbol NULL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");
    public static final Symbol DONE = new Symbol("DONE");
}
