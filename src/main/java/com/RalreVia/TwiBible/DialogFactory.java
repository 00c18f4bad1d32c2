package com.RalreVia.TwiBible;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

final class DialogFactory
{

    /**
     * The About dialog (dialog id 0). Its OK button closes it.
     */
    static Dialog
    createDialog(
            Activity    activity)
    {
        // AlertDialog dismisses itself on a button press even when the listener is null.
        return new AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage(R.string.about_message)
            .setPositiveButton(android.R.string.ok, null)
            .create();
    }

}
