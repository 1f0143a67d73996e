package com.aldevio.avid.library.a.j;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A session's friendly obstruction views.
 */
public class a
{
    private final ArrayList<b> a = new ArrayList<>();

    public List<b> a()
    {
        // Returns the live list, so changes made through it reach the session.
        return a;
    }

    /**
     * Adds the view unless it is already listed.
     */
    public void a(View view)
    {
        for (b viewInfo : a) {
            // Compares by identity; an entry whose view has been collected returns null and never
            // matches.
            if (viewInfo.a() == view) {
                return;
            }
        }

        a.add(new b(view));
    }
}
