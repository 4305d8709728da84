package com.torvarex.bstplayer.player;

/**
 * The player's shared state: the place of the playback rate in use in the rate list.
 */
public class Player {
    public static int mCurrentRateIndex = -1;
}
