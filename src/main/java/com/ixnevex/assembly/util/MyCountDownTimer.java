package com.ixnevex.assembly.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The remaining time, total time and status are static, so they are shared by every instance. A
 * new instance resets the remaining time only after it has reached 0 or the timer was cancelled.
 */
public abstract class MyCountDownTimer {
    private Timer timer;
    private MyTimerTask timerTask;

    private static final long timer_unit = 1000l;
    private static long timer_couting = 0l;

    private static long  totalTime;

    public static final int START = 1;//启动
    public static final int PASUSE = 2;//暂停
    public static final int CANCLE = 3;//取消

    //timer的状态，用此来判断定时器是否在继续
    public static int timerStatus;


    public MyCountDownTimer(long totalTimes) {
        totalTime=totalTimes;
        if(timer_couting==0 || timerStatus == CANCLE) {
            timer_couting =totalTime;
            timerStatus = 0;
        }
    }


    /**
     * 启动定时器
     */
    private void startTimer() {
        timer = new Timer();
        timerTask = new MyTimerTask();
        // The delay is 0, so the first tick comes at once. With 5000 ms the ticks report 4000,
        // 3000, 2000 and 1000, then onFinish runs.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);  //第二个参数可以设置多少秒后启动定时器，然后就是，每xxx秒进行一次timerTask，这里定义的是每秒
    }

    /**
     * 暂停定时器
     */
    public void pause() {
        // Requires that start() has run, since timer is created there. A paused timer resumes by
        // creating a new Timer from the current remaining time.
        timer.cancel();
        timerStatus = PASUSE;
    }

    /**
     * 继续启动定时器
     */
    public void start() {
        if (timer_couting == 0) {
            return;
        } else if (timerStatus == CANCLE) {
            return;
        }

        startTimer();
        timerStatus = START;
    }

    /**
     * 取消定时器
     */
    public void cancel() {
        timer.cancel();
        timerStatus = CANCLE;
    }


    public abstract void onFinish();
    public abstract void onTick(long millisUntilFinished);
    public static final int FINISH = 100;
    public static final int ONTICK = 101;

    /**
     * The callbacks run on the thread whose looper this Handler was created on, not on the Timer
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH:
                    onFinish();
                    break;
                case ONTICK:
                    long millis= (long) msg.obj;
                    onTick(millis);
                    break;
            }
        }
    };

    Message msg;
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // 更新剩余毫秒数
            timer_couting -= timer_unit;
            // Finishes once the count reaches 0 or below; the count is then set to 0.
            if (timer_couting <= 0) {
                timer_couting = 0;
                // This cancels only this TimerTask; the Timer object itself is left as it is.
                cancel();//取消定时任务
                handler.sendEmptyMessage(FINISH);//定时时间到，发送handle
            } else {
                //由于在handle处理时需要使用到剩余时间
                if(msg==null){
                    msg=new Message();
                    msg.what=ONTICK;
                }else{
                    msg=handler.obtainMessage(ONTICK);
                }

                msg.obj=timer_couting;
                handler.sendMessage(msg);
            }
        }
    }
}
