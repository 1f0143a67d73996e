/*
 * Exercises the sorting of registered sessions and their views. A focused activity window holds
 * three session views, one of them INVISIBLE, plus an obstruction shared by two sessions. After
 * sorting.c(), the visible sessions' ids and the hidden one's come back as separate sets, and
 * c(view) classes views with the c enum. The test also shows that a(view) and b(view) answer once
 * and then return null, that e() changes how the hidden view is classed and that d() clears
 * everything.
 */
package com.aldevio.avid.library.a.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewSortingTest
{
    @Test
    public void sortsSessionsAndViews()
    {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FrameLayout layout = new FrameLayout(activity);
        View shownView = new View(activity);
        View otherShownView = new View(activity);
        View hiddenView = new View(activity);
        View obstruction = new View(activity);
        hiddenView.setVisibility(View.INVISIBLE);
        layout.addView(shownView);
        layout.addView(otherShownView);
        layout.addView(hiddenView);
        layout.addView(obstruction);
        activity.setContentView(layout);
        // Window focus is given so the views report hasWindowFocus, which is checked next.
        controller.windowFocusChanged(true);
        assertTrue(shownView.hasWindowFocus());

        com.aldevio.avid.library.a.e.a_2 registry = new com.aldevio.avid.library.a.e.a_2();
        com.aldevio.avid.library.a.f.a.a_2 first = new com.aldevio.avid.library.a.f.a.a_2(registry, "z", shownView);
        com.aldevio.avid.library.a.f.a.a_2 third = new com.aldevio.avid.library.a.f.a.a_2(registry, "b", otherShownView);
        new com.aldevio.avid.library.a.f.a.a_2(registry, "m", hiddenView);
        first.j().a(obstruction);
        // The same obstruction is added to two sessions, so both ids should be reported for it.
        third.j().a(obstruction);

        a_2 sorting = new a_2(registry);
        sorting.c();

        assertEquals(2, sorting.a().size());
        assertTrue(sorting.a().contains("z"));
        assertTrue(sorting.a().contains("b"));
        assertEquals(1, sorting.b().size());
        assertTrue(sorting.b().contains("m"));

        // The shown view and its ancestors up to the decor view all count as ROOT_VIEW.
        assertEquals(c.ROOT_VIEW, sorting.c(shownView));
        assertEquals(c.ROOT_VIEW, sorting.c(layout));
        assertEquals(c.ROOT_VIEW, sorting.c(activity.getWindow().getDecorView()));
        assertEquals(c.UNDERLYING_VIEW, sorting.c(hiddenView));
        sorting.e();
        // After e(), the hidden view moves from UNDERLYING_VIEW to OBSTRUCTION_VIEW while the
        // shown view stays ROOT_VIEW.
        assertEquals(c.OBSTRUCTION_VIEW, sorting.c(hiddenView));
        assertEquals(c.ROOT_VIEW, sorting.c(shownView));

        assertEquals("z", sorting.a(shownView));
        assertNull(sorting.a(shownView));
        // The shared obstruction maps to both ids, returned as "b" then "z" although "z" was
        // registered first.
        assertEquals(Arrays.asList("b", "z"), sorting.b(obstruction));
        assertNull(sorting.b(obstruction));

        sorting.d();
        assertTrue(sorting.a().isEmpty());
        assertTrue(sorting.b().isEmpty());
        assertNull(sorting.a(otherShownView));
        // After d(), views that were ROOT_VIEW fall back to UNDERLYING_VIEW.
        assertEquals(c.UNDERLYING_VIEW, sorting.c(shownView));
    }
}
