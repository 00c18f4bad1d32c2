package com.RalreVia.TwiBible;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks up the app's theme colours by name.
 */
final class ThemeProvider
{

    /**
     * Returns the colour that the app's resources give under the name, e.g. R.color.classic.
     */
    int
    getValue(
            Context context,
            String  name)
    {
        Resources   resources = context.getResources();

        // getIdentifier returns 0 for an unknown name, and getColor then throws
        // Resources.NotFoundException.
        return resources.getColor(resources.getIdentifier(name, "color", context.getPackageName()));
    }

}
