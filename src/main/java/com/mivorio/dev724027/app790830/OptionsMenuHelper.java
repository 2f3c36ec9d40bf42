/*
 * Options-menu handling shared by every MivorioActivity.
 */
package com.mivorio.dev724027.app790830;

import android.app.Activity;
import android.view.MenuItem;

final class OptionsMenuHelper {

    private OptionsMenuHelper() {
    }

    /**
     * Up finishes the activity; any other item is left to the caller.
     * @return True if the item was handled.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        // android.R.id.home is the id sent by the action bar's Up button, so Up acts like Back
        // here instead of opening a parent screen.
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
