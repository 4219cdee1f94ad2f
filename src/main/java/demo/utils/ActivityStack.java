/*
 * One eagerly built shared instance holds a stack of activities that callers push on creation and
 * remove on destruction.
 */
package demo.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The one register of the app's live activities: each is pushed when it is created and popped
 * when it is destroyed.
 */
public class ActivityStack {

	/**
	 * Built when the class loads, so getScreenManager always returns this same instance.
	 */
	private static final ActivityStack screenManager = new ActivityStack();

	private final Stack<Activity> activities = new Stack<>();

	public static ActivityStack getScreenManager() {
		return screenManager;
	}

	public void pushActivity(Activity activity) {
		activities.push(activity);
	}

	/** Removes the activity from the register; it does not finish it. */
	public void popActivity(Activity activity) {
		// Removes the first equal entry from anywhere in the stack, not only the top; an activity
		// that is not present leaves the stack unchanged.
		activities.remove(activity);
	}
}
