/*
 * Acts as the launcher on Robolectric: it finds the package's launch intent and starts that
 * activity with it. It then builds its options menu and prints the class, title, loaded page and
 * menu titles.
 */
package com.RalreVia.TwiBible;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * The start: does the launcher's part on Robolectric, which stands in for the device, and prints
 * what the launched screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{

    @Test
    public void
    launch()
        throws ClassNotFoundException
    {
        Context     context = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest's launcher entry, and it is null when the
        // package has none.
        Intent      intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        assertNotNull("no launcher activity", intent);

        // The class is loaded by the name in the intent, so the launched screen is never named
        // here, and the intent is passed on with any extras it carries.
        Activity    activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        RoboMenu    menu = new RoboMenu(activity);

        // The options menu is filled into a RoboMenu so its items can be listed below.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);

        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Title:    " + activity.getTitle());
        // The shadow only records the URL passed to the WebView, so this prints the requested
        // page, not fetched content.
        System.out.println("Page:     " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        for(int i = 0; i < menu.size(); i++)
            System.out.println("Menu:     " + menu.getItem(i).getTitle());
    }

}
