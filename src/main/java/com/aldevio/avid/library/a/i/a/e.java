/*
 * Task that, in the background, builds a JSONObject from the inherited fields c and d through
 * g.b.a and returns g.a_2.a of its text. Back on the main thread, each entry of a.b() whose c()
 * value is in b_3 receives that result through b(data, d).
 */
package com.aldevio.avid.library.a.i.a;

import java.util.HashSet;

import org.json.JSONObject;

public class e extends com.aldevio.avid.library.a.i.a.a_2
{
    public e(b.b_2 jsonHolder, com.aldevio.avid.library.a.e.a_2 sessionManager, HashSet<String> sessionIds, JSONObject json, double timestamp)
    {
        super(jsonHolder, sessionManager, sessionIds, json, timestamp);
    }

    protected String a(Object... params)
    {
        JSONObject finalJson = com.aldevio.avid.library.a.g.b.a(c, d);
        return com.aldevio.avid.library.a.g.a_2.a(finalJson.toString());
    }

    @Override
    protected void a(String data)
    {
        for (com.aldevio.avid.library.a.f.a.a_2 session : a.b()) {
            if (b_3.contains(session.c())) {
                session.b(data, d);
            }
        }

        // Called after the loop, so the queue advances only once every matching entry has received
        // the data.
        super.a(data);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return a(params);
    }
    @Override
    protected void onPostExecute(Object o) {
        a((String) o);
    }
}
