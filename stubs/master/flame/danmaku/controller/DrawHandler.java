/*
 * Stand-in for DanmakuFlameMaster (bilibili's danmaku library, not served on Maven Central): the
 * callback a danmaku view reports through, with the members that the project calls.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);
    }
}
