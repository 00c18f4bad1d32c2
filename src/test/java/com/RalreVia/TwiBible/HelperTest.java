/*
 * Checks the helpers' effects through real screens: options items starting each section and the
 * about dialog, the action bar's mode and colour, and the hidden content layout. It also checks
 * that closing a screen destroys its WebView and detaches it from the layout.
 */
package com.RalreVia.TwiBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The helpers' jobs, through the screens as Robolectric starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperTest
{

    @Test
    public void
    optionsMenuStartsEachSectionAndShowsAbout()
    {
        Website319597   activity = Robolectric.buildActivity(Website319597.class).setup().get();
        // items and screens are paired by index, so the item at i must start the class at i.
        int[]           items = { R.id.website319594, R.id.website319595, R.id.website319596, R.id.website319597 };
        Class<?>[]      screens = { Website319594.class, Website319595.class, Website319596.class, Website319597.class };

        for(int i = 0; i < items.length; i++)
        {
            // The loop runs on one activity, and each click's started intent is consumed before
            // the next click.
            shadowOf(activity).clickMenuItem(items[i]);

            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(activity).clickMenuItem(R.id.about);

        // Dialog 0 is the one DialogFactory builds, titled with the app name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
    }

    @Test
    public void
    actionBarIsStandardOnTheClassicColour()
    {
        Website319595   activity = Robolectric.buildActivity(Website319595.class).setup().get();
        // The bar is found through the framework's own container id, looked up in the system
        // resources rather than the app's.
        View            container = activity.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));

        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, activity.getSupportActionBar().getNavigationMode());
        // The background is read by reflection from the container's mBackground field, because the
        // bar exposes no getter for it here.
        assertEquals(activity.getResources().getColor(R.color.classic),
                ((ColorDrawable) ReflectionHelpers.getField(container, "mBackground")).getColor());
    }

    @Test
    public void
    contentLayoutIsHiddenAndClosingDestroysTheWebView()
    {
        ActivityController<Website319596>   controller = Robolectric.buildActivity(Website319596.class).setup();
        // The WebView is kept before closing, because afterwards it is detached and findViewById
        // can no longer reach it.
        WebView                             webView = controller.get().webView;

        assertEquals(View.GONE, controller.get().findViewById(R.id.contentLayout).getVisibility());

        // The screen is closed in lifecycle order: pause, then stop, then destroy.
        controller.pause().stop().destroy();

        assertTrue(shadowOf(webView).wasDestroyCalled());
        // A null parent shows the view was also removed from its layout, not only destroyed.
        assertNull(webView.getParent());
    }

}
