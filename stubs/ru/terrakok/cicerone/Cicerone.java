// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what the app calls.
package ru.terrakok.cicerone;

/** Holds one router and the navigator holder its commands go through. */
public class Cicerone<T extends Router> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static Cicerone<Router> create() {
        return create(new Router());
    }

    public static <T extends Router> Cicerone<T> create(T router) {
        return new Cicerone<>(router);
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.navigatorHolder;
    }
}
