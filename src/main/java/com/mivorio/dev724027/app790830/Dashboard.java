/*
 * Launcher settings for the base activities: the page list comes from the activity_000_classes
 * string array, the action bar stays without an Up button, and the title is the app name.
 */
package com.mivorio.dev724027.app790830;

/**
 * The launcher: lists the app's pages, keeps the action bar and has the content ad layout.
 */
public class Dashboard extends DashboardActivity {
    /**
     * Shared by every Dashboard instance.
     */
    private static SettingsChecker settingsChecker = new SettingsChecker();

    @Override
    protected boolean hasContentAd() {
        return true;
    }

    @Override
    protected boolean hidesActionBar() {
        return false;
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "Dashboard";
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean isAdEnabled() {
        // Always false, since SettingsChecker rejects "none"; showBanner therefore hides any
        // layout it is given for this screen, as DashboardTest expects.
        return settingsChecker.isEnabled(this, "none");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.dashboard);
    }
}
