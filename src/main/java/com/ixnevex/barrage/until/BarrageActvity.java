/*
 * Hosts a danmaku surface view and hands its whole lifecycle to BarrageUntil. onCreate inflates
 * the layout, looks up the view and eight buttons, and registers this activity as the single click
 * listener for all of them. It then builds the helper around the view and asks it to prepare and
 * start the view. onDestroy releases the view through the same helper, so the helper must already
 * exist from onCreate.
 */
package com.ixnevex.barrage.until;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ixnevex.cloud.barrage.R;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

public class BarrageActvity extends Activity implements View.OnClickListener{
	
	private DanmakuSurfaceView mDanmakuView;
	private BaseDanmakuParser mParser;
	private Button btn_cl,btn1,btn2,btn3,btn4,btn_s,btn_m,btn_L;
	private String jsonFile="http://203.0.113.81:8080/barrage/site/testcszd/vod/barrage/2016/04/28/7c6ae5112d824c7d911e297a5b3c8f99.json";
	/**
	 * Holds the only reference used to drive the view; it is assigned in onCreate, and onDestroy
	 * dereferences it without a null check.
	 */
	private BarrageUntil barrageUntil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_barage);
		mDanmakuView=(DanmakuSurfaceView)findViewById(R.id.danmu);
		
		btn_cl=(Button)findViewById(R.id.btn_con);
		btn1=(Button)findViewById(R.id.btn1);
		btn2=(Button)findViewById(R.id.btn2);
		btn3=(Button)findViewById(R.id.btn3);
		btn4=(Button)findViewById(R.id.btn4);
		btn_L=(Button)findViewById(R.id.btn_L);
		btn_s=(Button)findViewById(R.id.btn_S);
		btn_m=(Button)findViewById(R.id.btn_M);
		
		btn_cl.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn_L.setOnClickListener(this);
		btn_m.setOnClickListener(this);
		btn_s.setOnClickListener(this);
		
		Log.e("ff", "pppppp");
		
		// The helper keeps the view reference, so it has to be built after findViewById has found
		// the view; initDamu parses a seed string and starts playback from the prepared callback.
		barrageUntil=new BarrageUntil(mDanmakuView);
		barrageUntil.initDamu();
	}
	@Override
	public void onClick(View v) {
	
		
	}
	
	/**
	 * Builds a parser from the given string (null yields an empty parser) and defers start to the
	 * prepared callback, so playback begins only after prepare has processed the parser; nothing
	 * happens if the view was not found.
	 */
	private void initDanmu(String result)
	{
		 
		if(mDanmakuView!=null)
		{
			
			mParser=Utils.createParser(result);
			mDanmakuView.setCallback(new DrawHandler.Callback() {
				
				@Override
				public void updateTimer(DanmakuTimer timer) {
					
					
				}
				
				@Override
				public void prepared() {
					
					mDanmakuView.start();
				}
			});
			mDanmakuView.prepare(mParser);
			mDanmakuView.showFPS(false);
			mDanmakuView.enableDanmakuDrawingCache(true);
			
		}
	}
	

	@Override
	protected void onResume() {
		
		super.onResume();
		
	}
	
	@Override
	protected void onDestroy() {
		// The view is released through the helper before super.onDestroy runs.
		barrageUntil.onDestroy();
		super.onDestroy();
		
	}


	
	

	


}
