/*
 * Stand-in for DanmakuFlameMaster (not served): the play clock of a danmaku view, in milliseconds.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long last = curr - currMillisecond;
        currMillisecond = curr;
        return last;
    }
}
