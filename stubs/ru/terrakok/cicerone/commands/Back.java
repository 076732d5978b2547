// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what the app calls.
package ru.terrakok.cicerone.commands;

/** Leaves the current screen. */
public class Back implements Command {
}
