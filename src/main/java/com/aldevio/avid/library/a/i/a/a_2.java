package com.aldevio.avid.library.a.i.a;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Base of the tasks that hand a JSON state, with its time, to the sessions whose ids are given.
 */
public abstract class a_2 extends b
{
    protected final com.aldevio.avid.library.a.e.a_2 a;
    protected final HashSet<String> b_3;
    protected final JSONObject c;
    protected final double d;

    /**
     * The id set and the JSON are stored as given, not copied. Callers should not change them
     * after handing them over.
     */
    public a_2(b.b_2 jsonHolder, com.aldevio.avid.library.a.e.a_2 sessionManager, HashSet<String> sessionIds, JSONObject json, double timestamp)
    {
        super(jsonHolder);
        this.a = sessionManager;
        this.b_3 = sessionIds;
        this.c = json;
        this.d = timestamp;
    }
}
