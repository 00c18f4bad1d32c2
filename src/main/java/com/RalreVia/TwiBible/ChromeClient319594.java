package com.RalreVia.TwiBible;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress view in place of the refresh item while a page loads.
 */
final class ChromeClient319594
    extends
        WebChromeClient
{

    private final Website319594 activity;

    ChromeClient319594(
            Website319594  activity)
    {
        this.activity = activity;
    }

    @Override
    public void
    onProgressChanged(
            WebView view,
            int     progress)
    {

        // progressPending carries the state to onCreateOptionsMenu when the menu doesn't exist yet.
        activity.progressPending = progress < 100;

        // Progress runs from 0 to 100. Any value below 100, such as 50, counts as loading; 100
        // hides the indicator.
        if(activity.progressPending)
            activity.showProgressIndicator();
        else
            activity.hideProgressIndicator();

        return;
    }

}
