/*
 * Sorts the views of the manager's entries into groups for one pass. c() checks each entry's view
 * and its parent chain, records a passing chain as root views and files the entry's c() string as
 * passing or failing. a(View) and b(View) then hand each recorded value out once by removing it,
 * and c(View) classifies a view using the root set and the g flag. d() clears everything between
 * passes.
 */
package com.aldevio.avid.library.a.i;

import android.view.View;
import android.view.ViewParent;

import com.aldevio.avid.library.a.g.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class a_2
{
    /**
     * Maps a passing entry's view to its c() string; a later entry with the same view replaces the
     * earlier value.
     */
    private final HashMap<View, String> b = new HashMap<>();
    /**
     * Maps views to the c() strings of every passing entry that listed them through j().a();
     * duplicates are kept.
     */
    private final HashMap<View, ArrayList<String>> c_3 = new HashMap<>();
    /**
     * Every view from each chain that passed d(View) during the current pass.
     */
    private final HashSet<View> d = new HashSet<>();
    private final HashSet<String> e_3 = new HashSet<>();
    private final HashSet<String> f = new HashSet<>();

    private final com.aldevio.avid.library.a.e.a_2 a;
    /**
     * Set by e() and cleared by d(); it decides how c(View) classifies a view outside the root
     * set.
     */
    private boolean g;

    public a_2(com.aldevio.avid.library.a.e.a_2 sessionManager)
    {
        this.a = sessionManager;
    }

    private void a(View view, com.aldevio.avid.library.a.f.a.a_2 session)
    {
        ArrayList<String> sessionIds = c_3.get(view);

        if (sessionIds == null) {
            sessionIds = new ArrayList<>();
            c_3.put(view, sessionIds);
        }

        sessionIds.add(session.c());
    }

    private void a(com.aldevio.avid.library.a.f.a.a_2 session)
    {
        for (com.aldevio.avid.library.a.j.b viewInfo : session.j().a()) {
            // Only view infos whose b() is false are recorded against their a() view.
            if (!viewInfo.b()) {
                a(viewInfo.a(), session);
            }
        }
    }

    // Walks from the view up through its parents; only if every one passes the check
    // are they all remembered as root views.
    private boolean d(View view)
    {
        // Without window focus the chain is not walked at all.
        if (!view.hasWindowFocus()) {
            return false;
        }

        HashSet<View> viewSet = new HashSet<>();
        View child = view;

        while (child != null) {
            if (!e.a(child)) {
                return false;
            }

            viewSet.add(child);
            ViewParent parent = child.getParent();
            child = (parent instanceof View) ? (View) parent : null;
        }

        d.addAll(viewSet);
        return true;
    }

    /**
     * The mapping is removed as it is read, so a second call for the same view returns null; an
     * empty map returns null at once.
     */
    public String a(View view)
    {
        if (b.size() == 0) {
            return null;
        } else {
            String sessionId = b.get(view);

            if (sessionId != null) {
                b.remove(view);
            }

            return sessionId;
        }
    }

    public HashSet<String> a()
    {
        return e_3;
    }

    /**
     * Also removes on read, and sorts the list in place before returning it: for example,
     * ["s2","s1"] comes back as ["s1","s2"].
     */
    public ArrayList<String> b(View view)
    {
        if (c_3.size() == 0) {
            return null;
        } else {
            ArrayList<String> sessionIds = c_3.get(view);

            if (sessionIds != null) {
                c_3.remove(view);
                Collections.sort(sessionIds);
            }

            return sessionIds;
        }
    }

    public HashSet<String> b()
    {
        return f;
    }

    /**
     * For example, after c() records a passing chain V→P, c(P) gives ROOT_VIEW, while any other
     * view gives UNDERLYING_VIEW until e() is called and OBSTRUCTION_VIEW after it.
     */
    public c c(View view)
    {
        if (d.contains(view)) {
            return c.ROOT_VIEW;
        } else {
            return g ? c.OBSTRUCTION_VIEW : c.UNDERLYING_VIEW;
        }
    }

    public void c()
    {
        for (com.aldevio.avid.library.a.f.a.a_2 session : a.b()) {
            View view = session.d();

            // Entries whose g() is false or whose d() view is null land in neither set.
            if (session.g() && view != null) {
                if (d(view)) {
                    e_3.add(session.c());
                    b.put(view, session.c());
                    a(session);
                } else {
                    f.add(session.c());
                }
            }
        }
    }

    /**
     * Call this before each pass: c() only adds, so without it strings and root views from earlier
     * passes would remain.
     */
    public void d()
    {
        b.clear();
        c_3.clear();
        d.clear();
        e_3.clear();
        f.clear();
        g = false;
    }

    public void e()
    {
        g = true;
    }
}
