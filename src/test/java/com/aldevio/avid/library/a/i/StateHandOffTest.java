package com.aldevio.avid.library.a.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateHandOffTest
{
    private final WebView first = new WebView(RuntimeEnvironment.getApplication());
    private final WebView second = new WebView(RuntimeEnvironment.getApplication());
    private final WebView other = new WebView(RuntimeEnvironment.getApplication());

    @Test
    public void handsStateToTheGivenSessions() throws Exception
    {
        com.aldevio.avid.library.a.e.a_2 registry = new com.aldevio.avid.library.a.e.a_2();
        new com.aldevio.avid.library.a.f.a.a_2(registry, "first", first);
        new com.aldevio.avid.library.a.f.a.a_2(registry, "second", second);
        new com.aldevio.avid.library.a.f.a.a_2(registry, "other", other);
        b handOff = new b(registry, new com.aldevio.avid.library.a.i.a.c());

        // A changed state goes to the given sessions only.
        handOff.a(state(), ids("first", "second"), 1);
        awaitUrl(first, command(1));
        awaitUrl(second, command(1));
        // other was never named, so it has loaded no url at all.
        assertNull(shadowOf(other).getLastLoadedUrl());

        // The same state again is not handed; a forced state to "other" marks the end of that task.
        handOff.a(state(), ids("first", "second"), 2);
        handOff.b(new JSONObject(), ids("other"), 2);
        awaitUrl(other, "javascript:" + com.aldevio.avid.library.a.g.a_2.a(
                com.aldevio.avid.library.a.g.b.a(new JSONObject(), 2).toString()));
        // Still the time-1 command: the repeat at time 2 was skipped, not sent.
        assertEquals(command(1), shadowOf(first).getLastLoadedUrl());
        assertEquals(command(1), shadowOf(second).getLastLoadedUrl());

        // A forced state is handed even when unchanged.
        handOff.b(state(), ids("first"), 3);
        awaitUrl(first, command(3));
        // second was not named, so it keeps the time-1 command.
        assertEquals(command(1), shadowOf(second).getLastLoadedUrl());

        // Once the held state is cleared, the same state counts as changed.
        handOff.a();
        handOff.a(state(), ids("second"), 4);
        awaitUrl(second, command(4));
        // first keeps the time-3 command, since only second was named.
        assertEquals(command(3), shadowOf(first).getLastLoadedUrl());
    }

    private static JSONObject state() throws Exception
    {
        // A fresh object each call, so skipping rests on equal content, not on identity.
        return new JSONObject().put("x", 10).put("y", 20);
    }

    private static HashSet<String> ids(String... ids)
    {
        return new HashSet<>(Arrays.asList(ids));
    }

    private static String command(double timestamp) throws Exception
    {
        String json = com.aldevio.avid.library.a.g.b.a(state(), timestamp).toString();
        // The command must carry the time, or the commands for times 1 and 3 could not be told
        // apart.
        assertTrue(json.contains("\"timestamp\""));
        return "javascript:" + com.aldevio.avid.library.a.g.a_2.a(json);
    }

    /**
     * Idles the main looper until the web view's last url is the expected one, for at most 5 s.
     */
    private static void awaitUrl(WebView webView, String url) throws InterruptedException
    {
        // Hand-offs may reach the main looper late, so the looper is idled in a loop for up to
        // 5000 ms.
        long end = System.currentTimeMillis() + 5000;

        while (!url.equals(shadowOf(webView).getLastLoadedUrl()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // On timeout, this fails and shows the last url seen.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
