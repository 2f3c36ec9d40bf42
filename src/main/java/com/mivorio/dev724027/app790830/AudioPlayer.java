/*
 * Holds the playback state enum, whose only value is Paused.
 */
package com.mivorio.dev724027.app790830;

public final class AudioPlayer {

    private AudioPlayer() {
    }

    public enum PlaybackState {
        Paused
    }
}
