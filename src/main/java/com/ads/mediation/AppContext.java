package com.ads.mediation;

import android.app.Application;

/**
 * The application, kept for the parts of the library that have no context of their own
 *
 */
public class AppContext {

    private static Application application = null;

    /**
     * isDebug is not kept.
     */
    public static void init(Application app, boolean isDebug) {
        application = app;
    }

    /**
     * null until init has run.
     */
    public static Application getApplication() {
        return application;
    }
}
