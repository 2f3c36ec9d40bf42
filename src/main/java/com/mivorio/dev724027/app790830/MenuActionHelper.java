/*
 * Reads the theme index resource that MivorioActivity.getThemeResId uses to choose between two
 * themes.
 */
package com.mivorio.dev724027.app790830;

import android.content.Context;

final class MenuActionHelper {

    private MenuActionHelper() {
    }

    /**
     * The theme index from the integer resource theme_index.
     */
    static int getThemeIndex(Context context) {
        return context.getResources().getInteger(R.integer.theme_index);
    }
}
