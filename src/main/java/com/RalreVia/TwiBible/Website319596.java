/*
 * Hosts one web page screen. onCreate themes the action bar, sets up a WebView with JavaScript,
 * storage and zoom settings, and attaches chrome, view and download clients built around this
 * activity. It then loads a page taken from the intent extra, the saved state or a string
 * resource. The lifecycle callbacks forward to WebLifecycleHelper and pause or resume the web view
 * and cookie syncing along with the activity. The back key walks the web history before leaving,
 * the refresh item reloads the page, and other menu items go to ActionBarHelper.
 */
package com.RalreVia.TwiBible;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website319596
    extends
        SherlockActivity
{

    /**
     * Static, so every instance of this activity shares one provider; onCreate reads its "classic"
     * value when configuring the action bar.
     */
    private static ThemeProvider themeProvider = new ThemeProvider();
    /**
     * -1 marks "not yet looked up"; onCreate resolves it once per instance and onStart reapplies
     * it each time the activity becomes visible.
     */
    int themeResource = -1;

    /**
     * Null until onCreateOptionsMenu runs, so the progress methods do nothing before the menu
     * exists.
     */
    private MenuItem refreshItem;

    /**
     * Assigned in onCreate; onKeyDown and onSaveInstanceState dereference it without a null check,
     * so they rely on onCreate having run first.
     */
    WebView webView;

    private int spareIndex = -1;

    boolean unusedFlag = false;
    /**
     * Checked in onCreateOptionsMenu, so a progress state requested before the menu was built
     * still shows the spinner once the refresh item exists.
     */
    boolean progressPending = false;
    /**
     * Read only once in onCreate, so changing it later does not alter the settings of the current
     * web view.
     */
    boolean geolocationEnabled = false;
    /**
     * One flag drives four WebView settings in onCreate: zoom controls, zoom support, overview
     * mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    /**
     * If the specified web view method is available, invoke it w/o parameters.
     */
    private void
    invokeWebViewMethod(
            String  methodName)
    {

        Method  m;

        if(webView != null)
        {
            // Reflection lets this run on platform levels where WebView.onPause and onResume are
            // not public. A missing method, an access failure or an exception thrown inside the
            // call is swallowed, so the lifecycle callback carries on either way.
            try {
                m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }

        return;
    }

    protected final void
    showProgressIndicator()
    {

        if(refreshItem != null)
        {
            // Swaps the refresh icon for an indeterminate progress layout; hideProgressIndicator
            // passes null to bring the plain item back.
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }

        return;
    }

    protected final void
    hideProgressIndicator()
    {

        if(refreshItem != null)
        {
            refreshItem.setActionView(null);
        }

        return;
    }

    public void
    onBackPressed()
    {

        // The helper runs before super.onBackPressed, which finishes the activity by default.
        WebLifecycleHelper.onBackPressed(this);

        super.onBackPressed();

        return;
    }

    @Override
    public void
    onCreate(
            Bundle  savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website319596);
        String url = "";

        // The theme is resolved only while the -1 marker is still set, so a non-negative value
        // already present is kept.
        if(themeResource == -1)
            themeResource = ActionBarHelper.getThemeResource(this);

        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null)
        {
            boolean
            tabBased = false;
            // The action bar is set up without tabs and is given the provider's "classic" value;
            // applyTheme then uses the resolved themeResource.
            ActionBarHelper.configureActionBar(actionbar, tabBased, themeProvider.getValue(this, "classic"));

            ActionBarHelper.applyTheme(this, actionbar, themeResource);
        } // if(actionbar...

        // createInstance must come before the CookieSyncManager.getInstance calls in onPause and
        // onResume, which throw IllegalStateException otherwise.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient319596(this));

        if(geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new ViewClient319596(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, for example
        // "/data/data/com.RalreVia.TwiBible/databases/" for that package.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // setPluginState exists only from API level 8 (FROYO), so older devices skip it.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener319596(this));

        Intent  intent = getIntent();

        if(intent != null)
        {
            // getStringExtra returns null when the extra is absent, and the next check treats that
            // the same as an empty string.
            url = intent.getStringExtra("com.RalreVia.TwiBible.NAVIGATION_PAGE");
        }

        if(url != null && !url.equals(""))
        {
            url = "file:///android_asset/" + "Website319596" + url;
            webView.loadUrl(url);
        }
        else if(savedInstanceState != null)
        {
            // Brings back the history written by onSaveInstanceState, for example after a
            // rotation, instead of loading the default page.
            webView.restoreState(savedInstanceState);
        }
        else
        {
            // Default page, used when there is neither an extra nor saved state.
            url = getString(R.string.Website319596_webview_content);
            webView.loadUrl(url);
        }

        WebLifecycleHelper.attachLayout(this, (LinearLayout) findViewById(R.id.contentLayout), LayoutStyle.NONE);

        ActivityHelper.initialize(this);

        return;
    }

    @Override
    protected Dialog
    onCreateDialog(
            int id)
    {
        Dialog  dialog;

        switch(id)
        {
            // Only id 0 is built here; any other id goes to the platform, which returns null for
            // ids it does not know.
            case 0:
                dialog = DialogFactory.createDialog(this);
                break;

            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    public boolean
    onCreateOptionsMenu(
            Menu    menu)
    {
        MenuInflater    menuInflater = getSupportMenuInflater();

        // The web view menu is inflated first and the default menu is appended after it, so both
        // sets of items appear.
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        menuInflater.inflate(R.menu.default_options_menu, menu);

        // findItem returns null if neither menu defines refresh, and the progress methods then
        // stay no-ops.
        refreshItem = menu.findItem(R.id.refresh);

        if(progressPending)
            showProgressIndicator();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void
    onDestroy()
    {

        WebLifecycleHelper.onDestroy(this);

        super.onDestroy();

        return;
    }

    @Override
    public boolean
    onKeyDown(
            int         keyCode,
            KeyEvent    event)
    {
        boolean result;

        result = false;

        // While the web view has history, the back key steps back one page and is consumed. With
        // no history the key goes to super.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();

            result = true;
        }

        if(!result)
            result = super.onKeyDown(keyCode, event);

        return result;
    }

    @Override
    public boolean
    onOptionsItemSelected(
            MenuItem    item)
    {
        boolean result = true;

        switch (item.getItemId())
        {
            // Refresh reloads the current page; result stays true, so the event counts as handled.
            case R.id.refresh:
                if(webView != null)
                {
                    webView.reload();
                }
                break;

            default:
                // The method returns false only when neither ActionBarHelper nor the superclass
                // handles the item.
                if (!ActionBarHelper.handleOptionsItem(this, item))
                {
                    if (!super.onOptionsItemSelected(item))
                        result = false;
                }
                break;
        }

        return result;
    }

    @Override
    protected void
    onPause()
    {
        WebLifecycleHelper.onPause(this);

        super.onPause();

        // The web view is paused after the activity pause, then cookie syncing stops; onResume
        // reverses this by resuming the web view and starting sync before WebLifecycleHelper runs.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();

        return;
    }

    @Override
    protected void
    onPrepareDialog(
            int     id,
            Dialog  dialog)
    {

        super.onPrepareDialog(id, dialog);

        return;
    }

    @Override
    protected void
    onResume()
    {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        WebLifecycleHelper.onResume(this);

        return;
    }

    @Override
    protected void
    onSaveInstanceState(
            Bundle  outState)
    {
        super.onSaveInstanceState(outState);

        // Writes the web view's history into the same bundle that onCreate passes to restoreState
        // when no extra is given.
        webView.saveState(outState);
    }

    @Override
    protected void
    onStart()
    {
        super.onStart();

        WebLifecycleHelper.onStart(this);

        // Reapplies the theme resolved in onCreate on every start, not only on first creation.
        ActionBarHelper.applyActionBarTheme(getSupportActionBar(), themeResource);

        return;
    }

    @Override
    protected void
    onStop()
    {
        super.onStop();
        WebLifecycleHelper.onStop(this);
        return;
    }

}
