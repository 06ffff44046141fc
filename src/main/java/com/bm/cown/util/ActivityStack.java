/*
 * Keeps one shared list of activities. Callers add and remove entries themselves, and the finish
 * methods close matching entries and drop them from the list.
 */
package com.bm.cown.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so that removing from the list inside the loop does not break
        // iteration; only exact class matches are finished, not subclasses.
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass().equals(cls)) {
                a.finish();
                activities.remove(a);
            }
        }
    }

    /** Activities whose class has this simple name. */
    public List<Activity> find(String simpleName) {
        List<Activity> found = new ArrayList<>();
        // Matches by simple name, so classes with the same name from different packages are all
        // returned.
        for (Activity a : activities) if (a.getClass().getSimpleName().equals(simpleName)) found.add(a);
        return found;
    }

    public void finishAllActivity() {
        for (Activity a : new ArrayList<>(activities)) if (!a.isFinishing()) a.finish();
        activities.clear();
    }
}
