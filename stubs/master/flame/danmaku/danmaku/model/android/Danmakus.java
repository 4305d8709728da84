/*
 * Stand-in for DanmakuFlameMaster (not served): a time-ordered set of comments.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public synchronized boolean addItem(BaseDanmaku item) {
        int i = items.size();
        while (i > 0 && items.get(i - 1).time > item.time) {
            i--;
        }
        items.add(i, item);
        return true;
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }

    /** the comments on screen at now (ms) */
    public synchronized List<BaseDanmaku> shownAt(long now) {
        List<BaseDanmaku> shown = new ArrayList<>();
        for (BaseDanmaku item : items) {
            if (item.isShown(now)) {
                shown.add(item);
            }
        }
        return shown;
    }
}
