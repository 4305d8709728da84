/*
 * Stand-in for ijkplayer's Java part (not served): one track of a stream.
 */
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
}
