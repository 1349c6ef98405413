package app.remote;

import d.h.a.b.n.f_2;
import d.h.a.b.n.l;
import d.h.d.p.s;

public final class TokenSaveListener implements f_2 {
    public static final TokenSaveListener INSTANCE = new TokenSaveListener();

    /**
     * Shared stateless instance that only stores the token. A failed task leaves the previous
     * token in place.
     */
    @Override
    public final void onComplete(l task) {
        if (task.s()) {
            s result = (s) task.o();
            ApiClient.authToken = result.a;
        }
    }
}
