package com.RalreVia.TwiBible;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * The WebView's share of each screen's lifecycle. Every method finds the WebView by R.id.webView1.
 */
final class WebLifecycleHelper
{

    private static WebView
    getWebView(
            Activity    activity)
    {
        // The layout must hold R.id.webView1, since every caller dereferences the result.
        return activity.findViewById(R.id.webView1);
    }

    /**
     * With NONE nothing is attached, so the empty content layout is hidden.
     */
    static void
    attachLayout(
            Activity        activity,
            LinearLayout    layout,
            LayoutStyle     style)
    {

        if(style == LayoutStyle.NONE)
            layout.setVisibility(View.GONE);

        return;
    }

    /**
     * The page's JavaScript timers run only while the screen is shown.
     */
    static void
    onStart(
            Activity    activity)
    {

        getWebView(activity).resumeTimers();

        return;
    }

    static void
    onStop(
            Activity    activity)
    {

        // pauseTimers acts on every WebView in the process, not just this one, so onStart must
        // always resume them.
        getWebView(activity).pauseTimers();

        return;
    }

    /**
     * The WebView takes the focus, so keys reach the page.
     */
    static void
    onResume(
            Activity    activity)
    {

        getWebView(activity).requestFocus();

        return;
    }

    /**
     * Cookies are written out now, before the screen may be killed.
     */
    static void
    onPause(
            Activity    activity)
    {

        // getInstance throws unless CookieSyncManager.createInstance has run first.
        CookieSyncManager.getInstance().sync();

        return;
    }

    static void
    onBackPressed(
            Activity    activity)
    {

        // Only a load in progress is stopped; the history is not touched here.
        getWebView(activity).stopLoading();

        return;
    }

    static void
    onDestroy(
            Activity    activity)
    {
        // The WebView is taken out of the view tree before destroy, since it should not be
        // attached when destroyed.
        WebView webView = getWebView(activity);

        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();

        return;
    }

}
