// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what the app calls.
package ru.terrakok.cicerone.commands;

/** A navigation step that a navigator applies. */
public interface Command {
}
