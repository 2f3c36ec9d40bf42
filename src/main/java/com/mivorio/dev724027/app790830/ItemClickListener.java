/*
 * Callback for a tap on a list row, given the row's adapter position.
 */
package com.mivorio.dev724027.app790830;

public interface ItemClickListener {
    void onItemClick(int position);
}
