package coroutines;

import ug.h0_2;

/**
 * Each marker is created once, so callers can compare against it by identity.
 */
public abstract class Symbols {
    public static final h0_2 NULL = new h0_2("NULL");
    public static final h0_2 UNINITIALIZED = new h0_2("UNINITIALIZED");
    public static final h0_2 DONE = new h0_2("DONE");
}
