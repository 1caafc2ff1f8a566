/*
 * Tracks whether the app is in the foreground and which activity is visible, and turns process
 * start and stop into messages posted on the holder. The constructor registers this one object as
 * both a process lifecycle observer and an activity callback, so both kinds of event update the
 * same fields. The first process start posts a first-start message and later starts post a plain
 * start message.
 */
package com;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.wallpaper.AppMessage;
import theme.fantasy.live.wallpaper.max.R;
import app.wallpaper.AppContextHolder;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final AppContextHolder app;
    /**
     * Stays false until the first process ON_START has been handled, and it picks which start
     * message gets posted.
     */
    public boolean firstStartDone;
    /**
     * Counts every process ON_START, including the first one.
     */
    public int startCount = 0;
    /**
     * Holds the last activity that was started or resumed. It is null before any activity starts
     * and again after each process stop.
     */
    public Activity currentActivity;

    public AppOpenManager(AppContextHolder application) {
        this.app = application;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        application.registerActivityLifecycleCallbacks(this);

        firstStartDone = false;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Example: the first time the app comes to the foreground, startCount becomes 1 and
        // msg_base_app_on_start_first is posted. After a trip to the background, the count becomes
        // 2 and msg_base_app_on_start is posted.
        startCount++;
        if (firstStartDone) {
            if (app != null) {
                app.postMessage(new AppMessage(R.id.msg_base_app_on_start, null));
            }
        } else {
            if (app != null) {
                app.postMessage(new AppMessage(R.id.msg_base_app_on_start_first, null));
            }
        }
        firstStartDone = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Cleared so that hasCurrentActivity reports false while the process is in the background.
        currentActivity = null;
        if (app != null) {
            app.postMessage(R.id.msg_base_app_on_stop);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
