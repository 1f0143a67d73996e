package com.aldevio.avid.library.a.g;

import android.view.View;

/**
 * Looks only at the view itself, not at its parents or its window.
 */
public class e
{
    /**
     * True when the view is VISIBLE and not fully transparent.
     */
    public static boolean a(View view)
    {
        // An alpha of 0 counts as hidden, and any alpha above 0, even 0.01, counts as shown.
        return view.getVisibility() == View.VISIBLE && view.getAlpha() > 0f;
    }
}
