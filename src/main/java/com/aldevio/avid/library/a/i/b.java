/*
 * Feeds the serial task queue and is also the JSON holder its tasks share. a() queues a d task
 * that clears the stored JSON, a(...) queues an f task that may skip depending on g.b.b and the
 * stored JSON, and b(...) queues an e task that always delivers. Because the queue runs one task
 * at a time, each task sees the holder as the previous task left it.
 */
package com.aldevio.avid.library.a.i;

import android.support.annotation.VisibleForTesting;

import com.aldevio.avid.library.a.i.a.d;
import com.aldevio.avid.library.a.i.a.e;
import com.aldevio.avid.library.a.i.a.f;

import java.util.HashSet;

import org.json.JSONObject;

public class b implements com.aldevio.avid.library.a.i.a.b.b_2
{
    private final com.aldevio.avid.library.a.i.a.c c;
    private final com.aldevio.avid.library.a.e.a_2 a;
    private JSONObject b;

    public b(com.aldevio.avid.library.a.e.a_2 sessionManager, com.aldevio.avid.library.a.i.a.c taskQueue)
    {
        this.a = sessionManager;
        this.c = taskQueue;
    }

    public void a()
    {
        c.b(new d(this));
    }

    @Override
    @VisibleForTesting
    public void a(JSONObject json)
    {
        // Written by d tasks (null) and by f tasks (the data they accept); read back through b().
        this.b = json;
    }

    public void a(JSONObject jsonData, HashSet<String> sessionIds, double timestamp)
    {
        c.b(new f(this, a, sessionIds, jsonData, timestamp));
    }

    @Override
    @VisibleForTesting
    public JSONObject b()
    {
        return b;
    }

    public void b(JSONObject jsonData, HashSet<String> sessionIds, double timestamp)
    {
        c.b(new e(this, a, sessionIds, jsonData, timestamp));
    }
}
