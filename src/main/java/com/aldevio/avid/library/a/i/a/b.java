/*
 * Base for background tasks that share one JSON holder. AsyncTask hands the doInBackground result
 * to onPostExecute on the main thread, which calls a(String), and that tells the single registered
 * listener the task has finished.
 */
package com.aldevio.avid.library.a.i.a;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class b extends AsyncTask
{
    protected final b_2 e;
    private a_2 a;

    public b(b_2 jsonHolder)
    {
        this.e = jsonHolder;
    }

    public void a(a_2 listener)
    {
        this.a = listener;
    }

    /**
     * Subclasses override this and call it last, so the listener hears of completion only after
     * their own work is done.
     */
    protected void a(String data)
    {
        if (a != null) {
            a.a(this);
        }
    }

    public void a(ThreadPoolExecutor executor)
    {
        // SDK levels above 11 run the task on the given executor; older levels fall back to
        // execute().
        if (Build.VERSION.SDK_INT > 11) {
            executeOnExecutor(executor);
        } else {
            execute();
        }
    }
    @Override
    protected void onPostExecute(Object s) {
        a((String) s);
    }

    public static interface b_2
    {
        JSONObject b();
        void a(JSONObject json);
    }

    public static interface a_2
    {
        void a(b task);
    }
}
