/*
 * Checks the chrome client, view client and download listener that the first section's screen sets
 * on its WebView. It calls each one directly through the WebView's shadow, then checks the menu or
 * the intents the activity started.
 */
package com.RalreVia.TwiBible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Window;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

/**
 * The clients that a screen sets on its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientTest
{

    /**
     * JUnit builds a new instance for each test, so every test gets a freshly set-up screen with
     * no started intents left over.
     */
    private final Website319594 activity = Robolectric.buildActivity(Website319594.class).setup().get();
    private final ShadowWebView webView = shadowOf(activity.webView);

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks and consumes one
     * started activity.
     */
    private void
    assertViewed(
            String  url)
    {
        Intent  intent = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void
    progressViewReplacesRefreshWhileLoading()
    {
        RoboMenu    menu = new RoboMenu(activity);

        // Progress 50 arrives before the menu exists, so only progressPending can carry it into
        // onCreatePanelMenu; progress 100 then clears the action view.
        webView.getWebChromeClient().onProgressChanged(activity.webView, 50);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);

        assertNotNull(menu.findItem(R.id.refresh).getActionView());

        webView.getWebChromeClient().onProgressChanged(activity.webView, 100);

        assertNull(menu.findItem(R.id.refresh).getActionView());
    }

    @Test
    public void
    otherLinksGoToTheirAppsAndWebLinksStay()
    {
        WebViewClient   client = webView.getWebViewClient();

        // mailto is not http, https or file, so the link is overridden and sent out as a view
        // intent.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "mailto:someone@example.org"));
        assertViewed("mailto:someone@example.org");
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://example.org/"));
        // The http link stays in the WebView, so nothing further is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void
    downloadGoesToTheAppThatOpensIt()
    {
        webView.getDownloadListener().onDownloadStart("http://example.org/a.pdf", "", "", "application/pdf", 1);

        assertViewed("http://example.org/a.pdf");
    }

}
