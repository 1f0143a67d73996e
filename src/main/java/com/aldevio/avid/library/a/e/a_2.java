package com.aldevio.avid.library.a.e;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Registry of the ad sessions, in the order they were created.
 */
public class a_2
{
    private final ArrayList<com.aldevio.avid.library.a.f.a.a_2> a = new ArrayList<>();

    /**
     * Called by each session when it is created.
     */
    public void a(com.aldevio.avid.library.a.f.a.a_2 session)
    {
        // Duplicates are not checked, so a session added twice is listed twice.
        a.add(session);
    }

    /**
     * A read-only view of the live list, not a copy: sessions created later appear in it, and
     * callers cannot add or remove entries.
     */
    public Collection<com.aldevio.avid.library.a.f.a.a_2> b()
    {
        return Collections.unmodifiableList(a);
    }
}
