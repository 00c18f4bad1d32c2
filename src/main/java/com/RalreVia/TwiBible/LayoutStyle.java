package com.RalreVia.TwiBible;

/**
 * How WebLifecycleHelper.attachLayout fills a screen's content layout.
 */
enum LayoutStyle
{
    /**
     * As the only value, this makes attachLayout hide the layout for any non-null style.
     */
    NONE
}
