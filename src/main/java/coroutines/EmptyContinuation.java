package coroutines;

/**
 * Shared continuation whose context is fixed and which discards every value passed to e.
 */
final class EmptyContinuation implements uf.d_2 {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    private static final uf.g_2 context = uf.h_2.a;

    private EmptyContinuation() {
    }

    @Override // uf.d_2
    public uf.g_2 getContext() {
        return context;
    }

    @Override // uf.d_2
    public void e(Object obj) {
    }
}
