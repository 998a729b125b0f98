/*
 * Application subclass that hands itself to AppContextHolder in onCreate, so that getAppContext
 * can return that context from anywhere once startup has run.
 */
package com.app.databinding;

import android.app.Application;
import android.content.Context;

import app.ui.binding.AppContextHolder;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
    }

    public static Context getAppContext() {
        return AppContextHolder.context;
    }
}
