package app.ui.home;

/**
 * Shared success listener for callers that need to supply one but do not use the result.
 */
public final class NoOpSuccessListener implements d.h.a.b.n.h_2 {
    public static final NoOpSuccessListener INSTANCE = new NoOpSuccessListener();

    @Override // d.h.a.b.n.h_2
    public final void d(Object obj) {
        // the result is ignored
    }
}
