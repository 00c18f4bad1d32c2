/*
 * Static helpers that the section screens share for their action bar and options menu. They read
 * the manifest theme, set the bar's navigation mode and background colour, and apply a theme to
 * the activity or to the bar's own context. They also turn the four section items into a screen
 * start and the about item into dialog 0.
 */
package com.RalreVia.TwiBible;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

final class ActionBarHelper
{

    /**
     * The theme that the manifest gives the app.
     */
    static int
    getThemeResource(
            Context context)
    {
        return context.getApplicationInfo().theme;
    }

    static void
    configureActionBar(
            ActionBar   actionBar,
            boolean     tabBased,
            int         colour)
    {

        actionBar.setNavigationMode(tabBased ? ActionBar.NAVIGATION_MODE_TABS : ActionBar.NAVIGATION_MODE_STANDARD);
        // colour is a packed ARGB int, such as a resource colour lookup returns, and each call
        // makes a new drawable.
        actionBar.setBackgroundDrawable(new ColorDrawable(colour));

        return;
    }

    static void
    applyTheme(
            Activity    activity,
            ActionBar   actionBar,
            int         theme)
    {

        // Activity.setTheme affects only views inflated after it, so this call belongs before the
        // content view is set.
        activity.setTheme(theme);

        return;
    }

    static void
    applyActionBarTheme(
            ActionBar   actionBar,
            int         theme)
    {

        // Only the bar's themed context changes, so the activity keeps its own theme.
        actionBar.getThemedContext().setTheme(theme);

        return;
    }

    /**
     * The items of default_options_menu: a section item starts that section's screen, about shows
     * dialog 0. Returns whether the item was used.
     */
    static boolean
    handleOptionsItem(
            Activity    activity,
            MenuItem    item)
    {
        Class<?>    screen;

        switch(item.getItemId())
        {
            case R.id.website319594:
                screen = Website319594.class;
                break;

            case R.id.website319595:
                screen = Website319595.class;
                break;

            case R.id.website319596:
                screen = Website319596.class;
                break;

            case R.id.website319597:
                screen = Website319597.class;
                break;

            case R.id.about:
                activity.showDialog(0);
                return true;

            default:
                return false;
        }

        // Only the four section cases reach this line, so screen is always assigned here.
        activity.startActivity(new Intent(activity, screen));

        return true;
    }

}
