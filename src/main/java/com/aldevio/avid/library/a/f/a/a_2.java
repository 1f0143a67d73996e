package com.aldevio.avid.library.a.f.a;

import android.view.View;
import android.webkit.WebView;

/**
 * An ad session: its id, its ad view and its friendly obstructions. It registers itself on
 * creation.
 */
public class a_2
{
    private final String a;
    private final com.aldevio.avid.library.a.j.b b;
    private final com.aldevio.avid.library.a.j.a c = new com.aldevio.avid.library.a.j.a();

    public a_2(com.aldevio.avid.library.a.e.a_2 sessionManager, String id, View adView)
    {
        this.a = id;
        // The ad view is held weakly, so the session does not keep it alive.
        this.b = new com.aldevio.avid.library.a.j.b(adView);
        // Registration comes last, so the registry only ever sees a session whose fields are
        // already set.
        sessionManager.a(this);
    }

    /**
     * Takes a state that changed; it goes to the page like any other.
     */
    public void a(String command, double timestamp)
    {
        b(command, timestamp);
    }

    /**
     * Hands the command to the ad's page when the ad view is a WebView. Call on the main thread.
     */
    public void b(String command, double timestamp)
    {
        View view = d();

        // A collected view is null and fails instanceof, so nothing is sent. The timestamp is not
        // used here.
        if (view instanceof WebView) {
            ((WebView) view).loadUrl("javascript:" + command);
        }
    }

    public String c()
    {
        return a;
    }

    public View d()
    {
        return b.a();
    }

    /**
     * True while the ad view is attached to a window.
     */
    public boolean g()
    {
        View view = d();
        // False once the view has been collected, since d() then returns null.
        return view != null && view.isAttachedToWindow();
    }

    public com.aldevio.avid.library.a.j.a j()
    {
        // The live obstruction list, so views added through it belong to this session.
        return c;
    }
}
