/*
 * Stand-in for the DangHong (ArcSoft) player engine's build settings (com.talmerex.MediaPlayer,
 * a native engine that can't be had): this build is the full version, not the lite one.
 */
package com.talmerex.MediaPlayer;

public class PlayerConfig {
    public static boolean isLiteVersion = false;
}
