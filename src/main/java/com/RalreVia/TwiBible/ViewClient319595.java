package com.RalreVia.TwiBible;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web and file links in the WebView and hands every other link to the app that opens it.
 */
final class ViewClient319595
    extends
        WebViewClient
{

    private final Website319595 activity;

    ViewClient319595(
            Website319595  activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean
    shouldOverrideUrlLoading(
            WebView view,
            String  url)
    {

        // Returning false lets the WebView load the URL itself. The prefix match is
        // case-sensitive, so "HTTP:" goes to another app.
        if(url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:"))
            return false;

        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        return true;
    }

}
