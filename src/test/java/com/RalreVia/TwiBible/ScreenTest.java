/*
 * Checks each section screen's own behaviour: the launcher's first screen and start page, page
 * selection by intent extra with an empty-value fallback, and that every start page is an asset.
 * It also covers refresh, the back key walking history before leaving, and recreation keeping the
 * WebView history.
 */
package com.RalreVia.TwiBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens' own jobs, each through the activity as Robolectric starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest
{

    /**
     * The extra that names a page within a section, given as a path under that section's asset
     * folder.
     */
    private static final String PAGE = "com.RalreVia.TwiBible.NAVIGATION_PAGE";

    private static final Class<?>[] SCREENS = { Website319594.class, Website319595.class,
            Website319596.class, Website319597.class };

    /**
     * These are paired by index with SCREENS: STARTS[i] is the start page of SCREENS[i].
     */
    private static final int[] STARTS = { R.string.Website319594_webview_content,
            R.string.Website319595_webview_content, R.string.Website319596_webview_content,
            R.string.Website319597_webview_content };

    private final Context context = RuntimeEnvironment.getApplication();

    private static String
    page(
            Activity    activity)
    {
        return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void
    launcherOpensFirstSectionOnItsStartPage()
    {
        // The launcher intent comes from the manifest, and its component must be the first
        // section.
        Intent  intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        assertEquals(Website319594.class.getName(), intent.getComponent().getClassName());
        assertEquals(context.getString(R.string.Website319594_webview_content),
                page(Robolectric.buildActivity(Website319594.class, intent).setup().get()));
    }

    @Test
    public void
    navigationPageOpensThatPageOfTheSectionAndEmptyFallsBack()
    {
        for(int i = 0; i < SCREENS.length; i++)
        {
            Class<? extends Activity>   screen = SCREENS[i].asSubclass(Activity.class);

            assertEquals("file:///android_asset/" + screen.getSimpleName() + "/index.html",
                    page(Robolectric.buildActivity(screen, new Intent().putExtra(PAGE, "/index.html")).setup().get()));
            // An empty extra selects no page, so the screen loads its start page string.
            assertEquals(context.getString(STARTS[i]),
                    page(Robolectric.buildActivity(screen, new Intent().putExtra(PAGE, "")).setup().get()));
        }
    }

    @Test
    public void
    startPagesExistInTheAssets()
        throws Exception
    {
        for(int start : STARTS)
            context.getAssets().open(context.getString(start).substring("file:///android_asset/".length())).close();
    }

    @Test
    public void
    refreshReloadsThePage()
    {
        Website319594   activity = Robolectric.buildActivity(Website319594.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.refresh);

        // The refresh item reloads the current page once rather than loading a new URL.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void
    backKeyGoesBackThroughHistoryThenLeaves()
    {
        Website319594   activity = Robolectric.buildActivity(Website319594.class).setup().get();

        // Two entries give one step back: the first press goes back without leaving, and the
        // second finds no history left and finishes the activity.
        shadowOf(activity.webView).pushEntryToHistory(page(activity));
        shadowOf(activity.webView).pushEntryToHistory("file:///android_asset/Website319594/index.html#next");
        pressBack(activity);

        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        pressBack(activity);

        assertTrue(activity.isFinishing());
    }

    private static void
    pressBack(
            Activity    activity)
    {
        // Both the down and the up event are sent, as a real key press would deliver them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void
    recreatedScreenRestoresItsHistory()
    {
        String                              next = "file:///android_asset/Website319594/index.html#next";
        ActivityController<Website319594>   controller = Robolectric.buildActivity(Website319594.class).setup();

        shadowOf(controller.get().webView).pushEntryToHistory(page(controller.get()));
        shadowOf(controller.get().webView).pushEntryToHistory(next);

        // Recreating saves the state, builds a new instance and restores it, so the last page and
        // a back step must survive.
        Website319594   activity = controller.recreate().get();

        assertEquals(next, page(activity));
        assertTrue(activity.webView.canGoBack());

        for(Class<?> screen : SCREENS)
        {
            Bundle  state = new Bundle();

            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().saveInstanceState(state);
            // Android's saved view state goes under this key, and every screen must write it when
            // its state is saved.
            assertTrue(screen.getSimpleName(), state.containsKey("android:viewHierarchyState"));
        }
    }

}
