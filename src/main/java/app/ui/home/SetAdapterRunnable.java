package app.ui.home;

/**
 * Attaches the fragment's current adapter to its list when run.
 */
public final class
SetAdapterRunnable implements Runnable {

    public final
    HomeFragment fragment;

    public SetAdapterRunnable(
            HomeFragment
            fragment) {

        this.fragment = fragment;
    }

    @
            Override
    public
    void run() {

        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
