/*
 * Task that can skip its work: in the background it passes c and the holder's stored JSON to g.b.b
 * and returns null when that call returns true. Otherwise it stores c in the holder, so the next
 * task of this kind is checked against it, and returns the encoded JSON. On the main thread,
 * matching entries then receive the result through a(data, d).
 */
package com.aldevio.avid.library.a.i.a;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class f extends com.aldevio.avid.library.a.i.a.a_2
{
    public f(b.b_2 jsonHolder, com.aldevio.avid.library.a.e.a_2 sessionManager, HashSet<String> sessionIds, JSONObject json, double timestamp)
    {
        super(jsonHolder, sessionManager, sessionIds, json, timestamp);
    }

    private void b(String data)
    {
        for (com.aldevio.avid.library.a.f.a.a_2 session : a.b()) {
            if (b_3.contains(session.c())) {
                session.a(data, d);
            }
        }
    }

    protected String a(Object... params)
    {
        if (com.aldevio.avid.library.a.g.b.b(c, e.b())) {
            return null;
        } else {
            // Storing happens before encoding, so the holder is updated even when the result is
            // later not delivered.
            e.a(c);
            JSONObject finalJson = com.aldevio.avid.library.a.g.b.a(c, d);
            return com.aldevio.avid.library.a.g.a_2.a(finalJson.toString());
        }
    }

    @Override
    protected void a(String data)
    {
        // A null or empty result means the background step skipped the data, so no entry is
        // called; super.a still runs so the queue moves on.
        if (!TextUtils.isEmpty(data)) {
            b(data);
        }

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
