// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what the app calls.
package ru.terrakok.cicerone;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

/** Passes a router's commands to the set navigator; while none is set, keeps them until one is. */
public class NavigatorHolder {
    private final Queue<Command[]> pending = new ArrayDeque<>();
    private Navigator navigator;

    NavigatorHolder() {
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (!pending.isEmpty() && this.navigator != null) {
            this.navigator.applyCommands(pending.poll());
        }
    }

    public void removeNavigator() {
        navigator = null;
    }

    void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}
