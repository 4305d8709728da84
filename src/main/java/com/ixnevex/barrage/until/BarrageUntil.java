/*
 * Wraps one DanmakuSurfaceView and drives it. initDamu and requestLiveBarrage feed a fixed JSON
 * seed through initBarrage, which parses it and starts the view once it reports prepared. addDamu
 * styles a right-to-left scrolling item from saved Setting values, and addLiveDanmu styles one
 * from a BarrageItem returned by Api; both schedule the item 20 past the view's current time.
 * sendDanmu collects the device IP and the saved settings into a request string. The remaining
 * methods forward lifecycle and visibility calls to the view, skipping them when the view is null.
 */
package com.ixnevex.barrage.until;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.ixnevex.barrage.api.Api;
import com.ixnevex.barrage.model.BarrageItem;
import com.ixnevex.barrage.service.IBackService;
import com.ixnevex.barrage.tool.Setting;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;
import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

public class BarrageUntil {
	private DanmakuSurfaceView mDanmakuView;
	/**
	 * Base of the send request; sendBarrage appends "?data=" and a JSON payload to it.
	 */
	public static String Barrageurl="http://203.0.113.108:8080/APIService/BarrageVodServlet";
	public static String mLiveId="0";
	private static String TAG="BarrageUntil";
	public BarrageUntil(DanmakuSurfaceView mDanmakuView)
	{
		this.mDanmakuView=mDanmakuView;
	}



	/**
	 * Seeds the view with a fixed one-entry list (time "12", pos "3", sz "2") whose text is empty,
	 * so the view can be prepared and started before any real items arrive.
	 */
	public void initDamu()
	{
		 
		initBarrage("[{\"time\": \"12\",\"data\": [ {\"cId\": \"93b515058f89c6be589ff596ebb7410c\",\"pos\": \"3\",\"sz\": \"2\",\"cl\": \"0xFCFCFC\",\"val\": \"\"}]}]");
	}
	
	/**
	 * A non-null string goes through the horizon loader and parser in Utils.createParser; start is
	 * called only from prepared, after prepare has taken the parser.
	 */
	public void initBarrage(String result)
	{
	
		if(mDanmakuView!=null)
		{
			
			BaseDanmakuParser mParser=Utils.createParser(result);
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
	
	/***
	 * 添加点播弹幕
	 * @param context 上下文
	 * @param danmuStr 弹幕内容
	 */
	public void addDamu(Context context,String danmuStr )
	{
		// createDanmaku can return null, so the result is checked before any field is written.
		BaseDanmaku danmu=DanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
		if(Utils.isObjectDataNull(danmu))
		{
			Log.e(TAG, "addDamu danmaku = null");
			return  ;
		}
		danmu.text=danmuStr;
		danmu.padding =5;
		danmu.priority=1;
		// Places the item 20 after the playhead so that it enters just ahead of the current
		// position.
		danmu.time=mDanmakuView.getCurrentTime()+20;
		 // The saved size code is turned into a string and mapped by dex2Size (1→14, 2→16, 3→20,
		 // otherwise 16 dp), then converted to pixels; code 3 at density 2 gives 40 px.
		 int size= Utils.dex2Size(Setting.getSize(context)+"");
		danmu.textSize=Utils.dpToPx(size, context);
		// Adds an opaque alpha byte to the saved RGB value, e.g. 0xFF0000 becomes 0xFFFF0000
		// (opaque red).
		danmu.textColor=0xff000000+Setting.getColor(context);
		danmu.textShadowColor = Color.WHITE;
		// The saved location code becomes a top margin through getPosition, e.g. code 2 gives
		// sVideoHeight/3.
		danmu.marginTop=Utils.getPosition(Setting.getBarLocConfig(context));
		danmu.borderColor=0xff00ff00;
		mDanmakuView.addDanmaku(danmu);
	}
	
	/***
	 * 添加直播弹幕
	 * @param context 上下文
	 * @param danmuStr 直播弹幕数据
	 */
	public void addLiveDanmu(Context context,String danmuStr )
	{
		
		
		BaseDanmaku danmu=DanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
		if(Utils.isObjectDataNull(danmu))
		{
			return ;
		}
		// A null item means nothing is added to the view.
		BarrageItem barrageItem=Api.requestLiveBarrage(danmuStr);
		
		if(barrageItem!=null)
		{
			danmu.text=barrageItem.val;
			danmu.padding =5;
			danmu.priority=1;
			danmu.time=mDanmakuView.getCurrentTime()+20;
			 
			danmu.textSize=Utils.dpToPx(Utils.dex2Size(barrageItem.sz), context);
			// The colour arrives as a hex string such as "0xFCFCFC"; hex2Dex strips the prefix and
			// the alpha byte is added as in addDamu.
			danmu.textColor=0xff000000+Utils.hex2Dex(barrageItem.cl);
			danmu.textShadowColor = Color.WHITE;
			// pos must be a decimal string; anything else throws NumberFormatException from
			// parseInt.
			int pos=Integer.parseInt(barrageItem.pos);
			danmu.marginTop=Utils.getPosition(pos);
			danmu.borderColor=0xff00ff00;
			mDanmakuView.addDanmaku(danmu);
		}
		
		
	}
	
	public void sendLiveDamu(Context context,String danmuStr,IBackService iBackService )
	{
		
	}
	
	
	
	/***
	 * 发送点播弹幕
	 * @param context 上下文
	 * @param danmuStr 弹幕内容
	 * @param curTime 当前播放位置
	 */
	public void sendDanmu(Context context,String danmuStr,int curTime,String sId,String vId )
	{
		BaseDanmaku danmu=DanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
		
		if(Utils.isObjectDataNull(danmu))
		{
			return ;
		}
		// May be null when no non-loopback address exists or enumeration fails.
		String ip=Utils.getLocalIpAddress();
		// Every value is sent as a string; the colour goes out as lowercase hex without leading
		// zeros, so 0x00FF00 becomes "ff00".
		sendBarrage(ip,sId,vId,curTime+"", Setting.getBarLocConfig(context)+"", Setting.getSize(context)+"", Integer.toHexString(Setting.getColor(context)), danmuStr); 
	}
	
	
	public void requestLiveBarrage()
	{
		// Same seed shape as initDamu but with colour 0xFFFFFFFF; calling it sets a new callback
		// and re-prepares the view with a fresh parser.
		initBarrage("[{\"time\": \"12\",\"data\": [ {\"cId\": \"93b515058f89c6be589ff596ebb7410c\",\"pos\": \"3\",\"sz\": \"2\",\"cl\": \"0xFFFFFFFF\",\"val\": \"\"}]}]");
	}
	 

	
	public void requestBarrage(String path)
	{
		
		
	}
	


/**
 * 拼接发送弹幕的请求地址
 * @param ip 
 * @param sId
 * @param vId
 * @param sec 位置
 * @param pos 弹幕位置
 * @param sz 弹幕大小
 * @param cl 弹幕颜色
 * @param val 弹幕内容
 */

	private  void sendBarrage(String ip,String sId,String vId,String sec,String pos,String sz,String cl,String val)
	{
		// Builds base + "?data=" + the JSON from dBDanmuContent.
		StringBuilder builder=new StringBuilder(Barrageurl);
		
		builder.append("?data=");
		builder.append(Utils.dBDanmuContent(ip,sId,vId, sec, pos, sz, cl, val));
		
	}


	/**
	 * Each lifecycle and visibility method below checks for a null view before forwarding the
	 * call.
	 */
	public void resume()
	{
		if(mDanmakuView!=null)
		{
		mDanmakuView.resume();
		}
		
	}
	
	public void pause()
	{
		if(mDanmakuView!=null)
		{
		
		mDanmakuView.pause();
		}
		
	}

	public void onstop() {
		if(mDanmakuView!=null)
		{
		mDanmakuView.stop();
		}
	}



	/**
	 * Releasing frees the view's drawing resources; the activity calls this from onDestroy.
	 */
	public void onDestroy() {
		
		if(mDanmakuView!=null)
		{
			mDanmakuView.release();
		}
	
	}


	
	public void hide()
	{
		if(mDanmakuView!=null)
		{
			mDanmakuView.hide();
		}
	}
	
	public void show()
	{
		if(mDanmakuView!=null)
		{
			mDanmakuView.show();
		}
	}

	public void clear() {
		if(mDanmakuView!=null)
		{
			mDanmakuView.clear();
		}

		
	}


	

}
