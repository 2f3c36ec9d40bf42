/*
 * Abstract base for dashboard activities. On creation it either hides the action bar or finds this
 * activity's position among the page classes, then shows a content banner if the subclass asks for
 * one. It also builds an options menu with an always-visible share action and clears a background
 * image when destroyed.
 */
package com.mivorio.dev724027.app790830;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity {
    /**
     * Holds -1 until onCreate resolves a position, and stays -1 if the action bar is hidden or no
     * page class matches.
     */
    int pageIndex = -1;
    private ImageView backgroundImage;

    protected abstract boolean hasContentAd();

    protected abstract boolean hidesActionBar();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hidesActionBar()) {
            ActionBar actionbar = getSupportActionBar();
            if (actionbar != null) {
                actionbar.hide();
            }
        } else if (this.pageIndex == -1) {
            // Find this activity's position among the page classes, or -1 if absent.
            boolean pageIndexFound = false;
            int i = 0;
            // Each entry is a simple class name that is matched by prefixing the application
            // package. For example, entry "HomeActivity" matches only if getClass().getName()
            // equals getPackageName() + ".HomeActivity".
            String[] pageClasses = getActivityClasses();
            String className = getClass().getName();
            String packageName = getPackageName() + ".";
            int length = pageClasses.length;
            while (i < length) {
                if (className.equals(packageName + pageClasses[i])) {
                    pageIndexFound = true;
                    break;
                }
                i++;
            }
            // A finished loop leaves i equal to length, which is not a valid position, so it is
            // reset to -1.
            if (!pageIndexFound) {
                i = -1;
            }
            this.pageIndex = i;
        }
        // When a subclass returns true, the layout in place by now must contain contentAdLayout.
        if (hasContentAd()) {
            AdBannerHelper.showBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
        }
        // Runs for every dashboard activity, whether or not it shows a banner.
        AdBannerHelper.onActivityCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // The share item is added after the XML menu is inflated.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        // The result of super decides whether the menu is displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the drawables and the reference lets the image be freed along with the
        // activity.
        if (this.backgroundImage != null) {
            this.backgroundImage.setImageDrawable(null);
            this.backgroundImage.setBackgroundDrawable(null);
            this.backgroundImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(DeviceCapabilities.createShareIntent(this));
                break;
            default:
                // The helper gets the item first and super second. False is returned only when
                // neither handles it.
                if (!OptionsMenuHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
                    result = false;
                }
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
