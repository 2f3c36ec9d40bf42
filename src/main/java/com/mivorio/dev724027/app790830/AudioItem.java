/*
 * A Parcelable with no fields: it writes nothing to the parcel and reports no special contents.
 */
package com.mivorio.dev724027.app790830;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that InterstitialHelperBase.AudioServiceReceiver keeps.
 */
public final class AudioItem implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
