/*
 * Sets up a danmaku surface view through BarrageUntil when the screen is created, and opens
 * PlayerActivity when the button with id btn is tapped.
 */
package com.ixnevex.cloud.ijkplayersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnevex.barrage.until.BarrageUntil;
import com.ixnevex.cloud.ijkplayer.R;

import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

public class CeshiActivtiy extends Activity {
    private DanmakuSurfaceView danmuView;
    private BarrageUntil barrageUntil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi);
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity();
            }
        });
        // Runs after setContentView, because inidanmu looks up the danmu view in the inflated
        // layout.
        inidanmu();
    }

    private void send() {
        // Depends on inidanmu having run first; barrageUntil is null until then.
        barrageUntil.addDamu(this, "你 是谁");
    }

    private void inidanmu() {
        danmuView = (DanmakuSurfaceView) findViewById(R.id.danmu);
        barrageUntil = new BarrageUntil(danmuView);
        // initDamu is called once, right after the helper is built around the looked-up view.
        barrageUntil.initDamu();
    }

    private void showActivity() {
        Intent intent = new Intent(this, PlayerActivity.class);
        startActivity(intent);
    }
}
