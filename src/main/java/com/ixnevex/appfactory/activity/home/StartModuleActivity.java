/*
 * Shows a start screen of five module entries with a circular countdown ring. Tapping an entry
 * opens the home activity with extras that select that entry's tab; if nothing is tapped, a
 * callback jumps to tab 0. The handler advances the ring by 100 every 100 ms up to delays, and a
 * separate decor-view callback posted in onResume fires run() after the same 5000 ms. jump2Nav
 * stops the ring and disables reposting of the timeout. Back must be pressed twice within 2
 * seconds to exit, which kills the process.
 */
package com.ixnevex.appfactory.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.views.RoundProgressBar;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.HomePageEntrance;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class StartModuleActivity extends AppCompatActivity implements View.OnClickListener, Runnable {
    boolean actionFlag=true;
    /**
     * onClick finds a tapped view with Arrays.binarySearch, which needs these ids in ascending
     * order. The array position found becomes the tab index.
     */
    int[] viewIds = {R.id.model1, R.id.model2, R.id.model3, R.id.model4, R.id.model5};
    int delays=5000;
    int timesFlag=0;
    int TIME_MSG=2200;
    protected RoundProgressBar splash_adv_ship;
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick adds 100. After 50 ticks timesFlag is 5000, which still passes the check
            // and schedules one more tick. The 51st tick reaches 5100 and resets the ring to 0.
            timesFlag+=100;
            Log.e("test","timesFlag:"+timesFlag);
            splash_adv_ship.setTextContnet("\u3000");
            if (timesFlag<=delays){
               splash_adv_ship.setProgress(timesFlag);
                mHandler.sendEmptyMessageDelayed(TIME_MSG,100);
            }else{
                splash_adv_ship.setProgress(0);
                mHandler.removeMessages(TIME_MSG);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_module);
        splash_adv_ship = (RoundProgressBar) findViewById(R.id.splash_adv_ship);


        for (int id : viewIds) {
            findViewById(id).setOnClickListener(this);
        }
        String st=AppFactoryGlobalConfig.getAppServerConfigInfo(this).getColor();
        // The config color must be a parseable color string, or parseColor throws here in
        // onCreate.
        splash_adv_ship.setCricleProgressColor(Color.parseColor(st));
        splash_adv_ship.setTextContnet("");
        // The max equals delays, so the ring fills exactly as the 5000 ms timeout in onResume
        // expires.
        splash_adv_ship.setMax(delays);
        mHandler.sendEmptyMessageDelayed(TIME_MSG, 100);
        splash_adv_ship.setProgress(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (actionFlag){
            // Reposted on each resume until a jump clears actionFlag, so returning to this screen
            // afterwards does not trigger another automatic jump.
            getWindow().getDecorView().postDelayed(this,delays);
        }
    }

    @Override
    public void onClick(View v) {
        int position = Arrays.binarySearch(viewIds, v.getId());
        // Cancels the pending automatic jump so a tap is the only navigation.
        getWindow().getDecorView().removeCallbacks(this);
        if (position >= 0) {
            Log.w("SBBENXI", "position:" + position);
            jump2Nav(position);
        }
    }

    public void jump2Nav(int position) {
        splash_adv_ship.setProgress(0);
        actionFlag = false;
        splash_adv_ship.setVisibility(View.GONE);
        mHandler.removeMessages(TIME_MSG);
        Intent intent = HomePageEntrance.getHomeActivity2(this);
        intent.putExtra("shabi_benxi", true);
        intent.putExtra("shabi_benxi_nav_index", position);
        startActivity(intent);
    }

    @Override
    public void run() {
        jump2Nav(0);
    }
    @Override
    public void onBackPressed() {
        exitCallBack();
    }
    boolean isExit;
    protected void exitCallBack() {
        // The first press shows a toast and arms a 2000 ms timer that clears isExit. A second
        // press inside that window records the exit, finishes the activity and ends the process.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            AnalysisUtils.killAppAnalysis(this);
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
