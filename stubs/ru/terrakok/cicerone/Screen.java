// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what the app calls.
package ru.terrakok.cicerone;

/** A destination; screens of one class share a key, which names their back stack entries. */
public abstract class Screen {
    public String getScreenKey() {
        return getClass().getName();
    }
}
