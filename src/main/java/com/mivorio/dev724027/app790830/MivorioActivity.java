/*
 * Base activity for every screen. onCreate sets the theme before super.onCreate, and onStart sends
 * a page view named by getScreenName. setUpContent, which subclasses call after super.onCreate,
 * sets the layout and fills the action bar. Options items go first to OptionsMenuHelper.
 */
package com.mivorio.dev724027.app790830;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: theme, action bar title and Up button, page-view tracking and the
 * options menu's common items.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    public abstract String[] getActivityClasses();

    /**
     * True when the action bar shows the Up button.
     */
    protected abstract boolean isNavigationEnabled();

    /**
     * The name passed to Analytics.trackPageView when the screen starts.
     */
    protected abstract String getScreenName();

    protected abstract String getActionBarTitle();

    protected abstract boolean isAdEnabled();

    protected abstract void setContentLayout();

    /**
     * Called by subclasses from onCreate, as MivorioRecyclerActivity does; getSupportActionBar is
     * used without a check, so the theme is expected to provide an action bar.
     */
    protected void setUpContent() {
        setContentLayout();
        setTitle(getActionBarTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(isNavigationEnabled());
    }

    /**
     * Theme index 1 selects the theme with a background image; any other index the one without.
     */
    @Override
    public int getThemeResId() {
        if (MenuActionHelper.getThemeIndex(this) == 1) {
            return R.style.DetailOverrides_UnpinnedWithBackgroundImage;
        }
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window and views are built with it.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to a screen logs another page view.
        Analytics.trackPageView(getScreenName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is consumed by OptionsMenuHelper; anything else falls through to the default
        // handling.
        return OptionsMenuHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Tells whether an ad network is switched on; "none" never is.
     */
    public static class SettingsChecker {
        public boolean isEnabled(Context context, String adNetwork) {
            // Only the exact string "none" is rejected; any other value, including null, counts as
            // enabled.
            return !"none".equals(adNetwork);
        }
    }
}
