// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what the app calls.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
