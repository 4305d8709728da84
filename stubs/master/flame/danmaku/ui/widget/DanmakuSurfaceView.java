/*
 * Stand-in for DanmakuFlameMaster (not served): a SurfaceView that keeps a clock once started and
 * draws the comments whose time has come, scrolling from right to left.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuSurfaceView extends SurfaceView {
    private static final long FRAME = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private Danmakus danmakus;
    private boolean started;
    private boolean paused;
    private boolean shown = true;
    /** uptime at which the clock read 0 */
    private long base;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!started || paused) {
                return;
            }
            timer.update(getCurrentTime());
            if (callback != null) {
                callback.updateTimer(timer);
            }
            draw();
            handler.postDelayed(this, FRAME);
        }
    };

    public DanmakuSurfaceView(Context context) {
        super(context);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Loads the parser's comments; the callback hears prepared() once they are in. */
    public void prepare(final BaseDanmakuParser parser) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                danmakus = parser.getDanmakus();
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        started = true;
        paused = false;
        base = SystemClock.uptimeMillis() - position;
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? timer.currMillisecond : SystemClock.uptimeMillis() - base;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (danmakus == null) {
            danmakus = new Danmakus();
        }
        danmakus.addItem(item);
    }

    public void pause() {
        if (started && !paused) {
            timer.update(getCurrentTime());
            paused = true;
            handler.removeCallbacks(frame);
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            base = SystemClock.uptimeMillis() - timer.currMillisecond;
            handler.post(frame);
        }
    }

    public void stop() {
        started = false;
        paused = false;
        timer.update(0);
        handler.removeCallbacks(frame);
    }

    public void release() {
        stop();
        danmakus = null;
    }

    public void show() {
        shown = true;
    }

    public void hide() {
        shown = false;
    }

    public boolean isShown() {
        return shown && super.isShown();
    }

    public void clear() {
        if (danmakus != null) {
            danmakus.clear();
        }
    }

    /** The comments on screen now. */
    public List<BaseDanmaku> getCurrentVisibleDanmakus() {
        if (!shown || !started || danmakus == null) {
            return new ArrayList<>();
        }
        return danmakus.shownAt(getCurrentTime());
    }

    private void draw() {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.getSurface() != null && holder.getSurface().isValid() ? holder.lockCanvas() : null;
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        long now = getCurrentTime();
        for (BaseDanmaku item : getCurrentVisibleDanmakus()) {
            paint.setTextSize(item.textSize > 0 ? item.textSize : 40);
            paint.setColor(item.textColor);
            paint.setShadowLayer(2, 1, 1, item.textShadowColor);
            float text = paint.measureText(String.valueOf(item.text));
            float progress = (now - item.time) / (float) BaseDanmaku.DURATION;
            float x = getWidth() - progress * (getWidth() + text);
            canvas.drawText(String.valueOf(item.text), x, item.marginTop + paint.getTextSize(), paint);
        }
        holder.unlockCanvasAndPost(canvas);
    }
}
