/*
 * Holds one shared ActivityStack, reached through getScreenManager, whose Stack keeps activities
 * in push order. pushActivity adds to the top, and popActivity takes out a given activity wherever
 * it sits.
 */
package demo.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The one stack of open screens: each screen pushes itself in onCreate and pops itself in
 * onDestroy.
 */
public class ActivityStack {
    private static final ActivityStack screenManager = new ActivityStack();

    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityStack getScreenManager() {
        return screenManager;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /** Removes the activity from the stack. It is not finished here, as it is already going. */
    public void popActivity(Activity activity) {
        // Removal by equality works anywhere in the stack, not only at the top; an activity that
        // was never pushed leaves the stack unchanged.
        activityStack.remove(activity);
    }
}
