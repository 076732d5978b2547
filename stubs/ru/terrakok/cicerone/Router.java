// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what the app calls.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/** Turns navigation calls into commands for the navigator. */
public class Router {
    final NavigatorHolder navigatorHolder = new NavigatorHolder();

    public Router() {
    }

    /** Opens the screen on top of the current one. */
    public void navigateTo(Screen screen) {
        executeCommands(new Forward(screen));
    }

    /** Clears the chain and puts the screen at its root. */
    public void newRootScreen(Screen screen) {
        executeCommands(new BackTo(null), new Replace(screen));
    }

    /** Puts the screen in place of the current one. */
    public void replaceScreen(Screen screen) {
        executeCommands(new Replace(screen));
    }

    /** Goes back to the screen in the chain, or to the root when it is null or not in the chain. */
    public void backTo(Screen screen) {
        executeCommands(new BackTo(screen));
    }

    /** Leaves the whole chain. */
    public void finishChain() {
        executeCommands(new BackTo(null), new Back());
    }

    /** Leaves the current screen. */
    public void exit() {
        executeCommands(new Back());
    }

    protected void executeCommands(Command... commands) {
        navigatorHolder.executeCommands(commands);
    }
}
