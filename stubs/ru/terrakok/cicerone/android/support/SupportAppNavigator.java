// Stand-in for Cicerone 5 (ru.terrakok.cicerone), which no registry serves: only what the app calls.
package ru.terrakok.cicerone.android.support;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Applies commands to the fragments in one container: each opened fragment is a back stack entry
 * named by its screen key. Screens that give an activity intent start that activity instead.
 */
public class SupportAppNavigator implements Navigator {
    protected final FragmentActivity activity;
    protected final FragmentManager fragmentManager;
    protected final int containerId;
    /** Screen keys of the back stack, oldest first, as of the commands applied so far. */
    protected final List<String> localStackCopy = new ArrayList<>();

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        localStackCopy.clear();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    /** Shows the screen alone at the root of the container. */
    public void setLaunchScreen(SupportAppScreen screen) {
        applyCommands(new Command[]{new BackTo(null), new Replace(screen)});
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            forward((SupportAppScreen) ((Forward) command).getScreen());
        } else if (command instanceof Replace) {
            replace((SupportAppScreen) ((Replace) command).getScreen());
        } else if (command instanceof BackTo) {
            backTo((SupportAppScreen) ((BackTo) command).getScreen());
        } else if (command instanceof Back) {
            back();
        }
    }

    protected void forward(SupportAppScreen screen) {
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
            return;
        }
        Fragment fragment = createFragment(screen);
        if (fragment == null) return;
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(screen.getScreenKey())
                .commit();
        localStackCopy.add(screen.getScreenKey());
    }

    protected void replace(SupportAppScreen screen) {
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        Fragment fragment = createFragment(screen);
        if (fragment == null) return;
        if (localStackCopy.isEmpty()) {
            fragmentManager.beginTransaction().replace(containerId, fragment).commit();
        } else {
            fragmentManager.popBackStack();
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .addToBackStack(screen.getScreenKey())
                    .commit();
            localStackCopy.set(localStackCopy.size() - 1, screen.getScreenKey());
        }
    }

    protected void back() {
        if (localStackCopy.isEmpty()) {
            activityBack();
        } else {
            fragmentManager.popBackStack();
            localStackCopy.remove(localStackCopy.size() - 1);
        }
    }

    /** Back to the screen's latest entry; to the root when the screen is null or not in the stack. */
    protected void backTo(SupportAppScreen screen) {
        int index = screen == null ? -1 : localStackCopy.lastIndexOf(screen.getScreenKey());
        if (index == -1) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            localStackCopy.clear();
        } else {
            fragmentManager.popBackStack(screen.getScreenKey(), 0);
            localStackCopy.subList(index + 1, localStackCopy.size()).clear();
        }
    }

    /** Back with nothing left in the container: leaves the activity. */
    protected void activityBack() {
        activity.finish();
    }

    protected Fragment createFragment(SupportAppScreen screen) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) errorWhileCreatingScreen(screen);
        return fragment;
    }

    protected void errorWhileCreatingScreen(SupportAppScreen screen) {
        throw new RuntimeException("Can't create a screen: " + screen.getScreenKey());
    }
}
