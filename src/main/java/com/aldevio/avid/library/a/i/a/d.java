/*
 * Task that clears the shared holder's JSON in the background and returns null, so its completion
 * only advances the queue.
 */
package com.aldevio.avid.library.a.i.a;

public class d extends b
{
    public d(b.b_2 jsonHolder)
    {
        super(jsonHolder);
    }

    protected String a(Object... params)
    {
        e.a(null);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return a(params);
    }
}
