package com.RalreVia.TwiBible;

import android.app.Activity;
import android.media.AudioManager;

final class ActivityHelper
{

    /**
     * The volume keys set the media volume, so they act on the pages' sound.
     */
    static void
    initialize(
            Activity    activity)
    {

        // This holds for this activity only and must be set on each screen.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        return;
    }

}
