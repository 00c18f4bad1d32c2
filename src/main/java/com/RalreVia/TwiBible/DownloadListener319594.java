/*
 * Hands each download that the screen's WebView starts to another app, as a view intent for its
 * URL started from that screen.
 */
package com.RalreVia.TwiBible;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download to the app that opens its URL.
 */
final class DownloadListener319594
    implements
        DownloadListener
{

    private final Website319594 activity;

    DownloadListener319594(
            Website319594  activity)
    {
        this.activity = activity;
    }

    @Override
    public void
    onDownloadStart(
            String  url,
            String  userAgent,
            String  contentDisposition,
            String  mimetype,
            long    contentLength)
    {

        // If no installed app takes the intent, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        return;
    }

}
