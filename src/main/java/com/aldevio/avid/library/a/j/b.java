package com.aldevio.avid.library.a.j;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Weak reference to a view, so a session does not keep the view alive.
 */
public class b
{
    private final WeakReference<View> a;

    public b(View view)
    {
        this.a = new WeakReference<>(view);
    }

    public View a()
    {
        // Null once the view has been collected, so callers must check.
        return a.get();
    }

    /**
     * True once the view has been collected.
     */
    public boolean b()
    {
        return a.get() == null;
    }
}
