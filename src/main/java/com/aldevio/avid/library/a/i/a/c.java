/*
 * Runs tasks strictly one at a time, in the order they were submitted. b(task) registers the queue
 * as the task's listener and adds the task to the deque, and a() starts the next pending task on a
 * one-thread executor. Each finished task calls back into a(b), which empties the running slot and
 * starts the next task.
 */
package com.aldevio.avid.library.a.i.a;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class c implements b.a_2
{
    private final ThreadPoolExecutor b;
    private final ArrayDeque<b> c = new ArrayDeque<b>();
    private b d = null;
    private final BlockingQueue<Runnable> a;

    public c()
    {
        a = new LinkedBlockingQueue<Runnable>();
        b = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, a);
    }

    private void a()
    {
        d = c.poll();

        if (d != null) {
            d.a(b);
        }
    }

    @Override
    public void a(b task)
    {
        // The argument is ignored; whatever task is current is cleared before the next one is
        // polled.
        d = null;
        a();
    }

    public void b(b task)
    {
        task.a(this);
        c.add(task);

        // A task starts only when none is running; otherwise it waits in the deque until the
        // running task reports back.
        if (d == null) {
            a();
        }
    }
}
