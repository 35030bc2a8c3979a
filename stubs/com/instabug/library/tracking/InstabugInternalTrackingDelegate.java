// Stand-in for the bug-reporting SDK: follows the app's activities (registered on the Application
// on first use), knows the resumed one and how many are started, and posts their lifecycle steps.
package com.instabug.library.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.instabug.library.Instabug;
import com.instabug.library.core.eventbus.CurrentActivityLifeCycleEventBus;

import java.lang.ref.WeakReference;

public class InstabugInternalTrackingDelegate implements Application.ActivityLifecycleCallbacks {

    private static InstabugInternalTrackingDelegate instance;
    private static Application application;

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedActivities;

    /** One delegate per application (a new application, as in each Robolectric test, gets a new one). */
    public static synchronized InstabugInternalTrackingDelegate getInstance() {
        Context context = Instabug.i();
        Application current = context != null && context.getApplicationContext() instanceof Application
                ? (Application) context.getApplicationContext() : null;
        if (instance == null || current != application) {
            instance = new InstabugInternalTrackingDelegate();
            application = current;
            if (current != null) current.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public synchronized int getStartedActivitiesCount() {
        return startedActivities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        CurrentActivityLifeCycleEventBus.getInstance().post(ActivityLifeCycleEvent.CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (this) {
            startedActivities++;
        }
        CurrentActivityLifeCycleEventBus.getInstance().post(ActivityLifeCycleEvent.STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        CurrentActivityLifeCycleEventBus.getInstance().post(ActivityLifeCycleEvent.RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        CurrentActivityLifeCycleEventBus.getInstance().post(ActivityLifeCycleEvent.PAUSED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            if (startedActivities > 0) startedActivities--;
        }
        CurrentActivityLifeCycleEventBus.getInstance().post(ActivityLifeCycleEvent.STOPPED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
        CurrentActivityLifeCycleEventBus.getInstance().post(ActivityLifeCycleEvent.DESTROYED);
    }
}
