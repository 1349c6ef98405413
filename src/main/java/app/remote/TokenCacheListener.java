package app.remote;

import d.h.a.b.n.f_2;
import d.h.a.b.n.l;
import d.h.d.p.s;

public final class TokenCacheListener implements f_2 {
    public static final TokenCacheListener INSTANCE = new TokenCacheListener();

    /**
     * Shared stateless instance that only stores the token. A failed task keeps the old one.
     */
    @Override
    public final void onComplete(l task) {
        if (task.s()) {
            s result = (s) task.o();
            ApiClient.authToken = result.a;
        }
    }
}
