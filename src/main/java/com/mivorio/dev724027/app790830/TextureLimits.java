/*
 * Mutable size limits that ImageLoadTask samples images down to; both are 2048 until changed.
 */
package com.mivorio.dev724027.app790830;

/**
 * The largest bitmap the screen can draw; MaxTextureSizeLinearLayout sets the real limits.
 */
final class TextureLimits {
    static int maxWidth = 2048;
    static int maxHeight = 2048;

    private TextureLimits() {
    }
}
