/*
 * Stand-in for ijkplayer's Java part (not served): what the player tells about its stream.
 */
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
    public String mVideoDecoder;
    public String mAudioDecoder;
}
