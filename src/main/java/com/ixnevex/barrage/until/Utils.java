/*
 * Static helpers shared by the barrage classes. They map position and size codes to pixel offsets
 * and dp sizes, measuring positions against the shared mutable sVideoHeight. They also convert hex
 * colours and dp values, build danmaku parsers from JSON strings, test for empty values, assemble
 * JSON payloads and read the device IP and IMEI. sVideoHeight starts at 780 and is overwritten by
 * getheightPixels, so position results depend on whether that call has already run.
 */
package com.ixnevex.barrage.until;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixnevex.barrage.tool.HorizonDanmukuParser;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	/**
	 * Height in pixels used by both position mappers; getheightPixels replaces it with the screen
	 * height.
	 */
	public static int sVideoHeight=780;
	public static long sLiveTimeReduce=0;
	
	public static SimpleDateFormat sTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	
	/**
	 * Maps a position code to a top margin: 0 is random in [0, height), 1 is 20, 2 is height/3 and
	 * 3 is 2·height/3; any other code gives 50. With height 780, code 2 gives 260 and code 3 gives
	 * 520.
	 */
	public static int getPosition(int post)
	{
		
		int Position=50;
	
		switch (post) {
		case 0:
			Position=(int) (sVideoHeight* Math.random());
			break;
		case 1:
			Position=20;
			break;
		case 2:
			Position=sVideoHeight/3;;
			break;
		case 3:
			Position=2*sVideoHeight/3;;
			break;
		default:
			Position=50;
			break;
		}
		return Position;
	}
	
	/**
	 * Maps a size code string to dp: 1→14, 2→16, 3→20, anything else 16. A null or non-numeric
	 * string throws NumberFormatException.
	 */
	public static int dex2Size(String size)
	{
		int dsize=16;
		switch (Integer.parseInt(size)) {
		case 1:
			dsize=14;
			break;
		case 2:
			dsize=16;
			break;
		case 3:
			dsize=20; 
			break;
		default:
			dsize=16;
			break;
		}
		return dsize;
	}
	
	/**
	 * Picks a random offset inside a band: 1 is the top third, 2 the middle third, and 3 is height
	 * minus up to a third, so (2h/3, h]. With 780, code 2 lands in [260, 520). Unknown codes
	 * return 0 without logging.
	 */
	public static int getDanmuPosition(int pos)
	{
		
		int Position=0;
		
		switch (pos) {
		case 0:
			Position=(int) (sVideoHeight* Math.random());
			break;
		
		case 1:
			Position=(int) (sVideoHeight* Math.random()/3);
			break;
		case 2:
			Position=(int) (sVideoHeight/3+sVideoHeight* Math.random()/3);
			break;
		case 3:
			Position=(int) (sVideoHeight-sVideoHeight* Math.random()/3);
			break;
		
		default:
			return 0;
		}
		Log.e("Position", pos+"=="+Position);
		return Position;
	}
	/**
	 * 16进制颜色值转十进制
	 * @param hex
	 * @return
	 */
	public static int hex2Dex(final String hex)
	{
		// Removes every "0x" or "0X", not only a leading one, then parses base 16: "0xFCFCFC"
		// gives 16579836. Values above 0x7FFFFFFF, such as "0xFFFFFFFF", overflow int and throw
		// NumberFormatException.
		String mhex=hex.replace("0x", "");
		mhex=mhex.replace("0X", "");
		return Integer.parseInt(mhex, 16);
	}
	/**
	 * 将dp转换为与之相等的px
	 */
	public static int dpToPx(final float dipValue, final Context context) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel for positive input: 14 dp at
		// density 1.33 is 18.62, which becomes 19 rather than 18.
		return (int) (dipValue * scale + 0.5f);
	}
	/**
	 * 创建弹幕
	 * @param result
	 * @return
	 */
	public static BaseDanmakuParser createParser(String result) {

		// A null string yields a parser over an empty Danmakus collection, so the view can still
		// be prepared.
		if (result == null) {
			return new BaseDanmakuParser() {

				@Override
				protected Danmakus parse() {
					return new Danmakus();
				}
			};
		} else {
			ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_HORIZON);

			try {
				// A load failure is only printed; the parser below is still fed whatever data
				// source the loader holds.
				loader.load(result);
			} catch (IllegalDataException e) {
				e.printStackTrace();
			}
			BaseDanmakuParser parser = new HorizonDanmukuParser();
			IDataSource<?> dataSource = loader.getDataSource();
			parser.load(dataSource);
			return parser;

		}
	}
	/**
	 * 判断对象是否为空
	 * "" 和  null
	 * @param checkData
	 * @return
	 */
	public static boolean isObjectDataNull(final Object checkData)
	{
		// True only for the empty string or null; any other object, including a danmaku, gives
		// false.
		if("".equals(checkData)||checkData==null)
		{
			return true;
		}
		return false;
		
	}
	
	/**
	 * 判断字符串对象是否为空
	 * "" 和  null
	 * @param checkData
	 * @return
	 */
	public static boolean isStringDataNull(final String checkData)
	{
		// Also treats the literal text "null" as empty.
		if("".equals(checkData)||checkData==null||"null".equals(checkData)||checkData==null)
		{
			
			return true;
		}
		return false;
		
	}
	

	
	/**
	 * Produces {time: {id, pos, sz, cl, val}}, e.g. time "12" gives {"12":{"id":…}}. A
	 * JSONException is printed, and the object built so far is returned.
	 */
	public static String liveDanmuContent(String time,String id,String pos,String sz,String cl ,String val)
	{
		 JSONObject  liveDanmuTime = new JSONObject();

	        JSONObject liveDanmuContent = new JSONObject();

	        try {
	        	liveDanmuContent.put("id", id);
	        	liveDanmuContent.put("pos", pos);
	        	liveDanmuContent.put("sz", sz);
	        	liveDanmuContent.put("cl", cl);
	        	liveDanmuContent.put("val", val);
	        	liveDanmuTime.put(time, liveDanmuContent);

	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        Log.e("", "liveDanmuContent===="+liveDanmuTime.toString());
	        return  liveDanmuTime.toString();
	}
	
	 /**
     * 获得设备的ip地址
     */
	 public static String getLocalIpAddress() {
		
	        try {
	            // Returns the first non-loopback address of the first interface that has one, IPv4
	            // or IPv6; it returns null if there is none or a SocketException occurs.
	            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	              
	                NetworkInterface nif = en.nextElement();
	                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements();) {
	                    InetAddress ip = inet.nextElement();
	                    if (!ip.isLoopbackAddress()){
	                        return ip.getHostAddress().toString();
	                    }
	                }
	            }
	        } catch (SocketException ex) {
	            Log.e("WifiPreference IpAddress", ex.toString());
	        }
	        return null;
	    }
	
	 
	
	 /**
	  * Produces a flat object with cId, ip, sId, vId and sec, with pos, sz, cl and val nested
	  * under "detail"; on a JSONException the partial object is returned.
	  */
	 public static String dBDanmuContent(String Ip,String sId,String vId,String sec,String pos,String sz,String cl ,String val)
		{
			 JSONObject  liveDanmuTime = new JSONObject();

		        JSONObject liveDanmuContent = new JSONObject();

		        try 
		        {
		        	
		        	
		        	liveDanmuTime.put("cId", 9999999999l);
		        	liveDanmuTime.put("ip", Ip);
		        	liveDanmuTime.put("sId", sId);
		        	liveDanmuTime.put("vId", vId);
		        	liveDanmuTime.put("sec", sec);
		        	
		        	liveDanmuContent.put("pos", pos);
		        	liveDanmuContent.put("sz", sz);
		        	liveDanmuContent.put("cl", cl);
		        	liveDanmuContent.put("val", val);
		        	liveDanmuTime.put("detail", liveDanmuContent);

		        } catch (JSONException e) {
		            e.printStackTrace();
		        }
		        Log.e("", "liveDanmuContent===="+liveDanmuTime.toString());
		        return  liveDanmuTime.toString();
		}
	 /**
	     * 获取手机  IMEI
	     * @return
	     */
	    public static String getIMEI(Context context) {
	    	TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    	// Returns whatever TelephonyManager.getDeviceId reports for this device.
	    	String imei = tm.getDeviceId();
	        return imei;
	    }
	    
	    public static  int getheightPixels(Context mcontex)
	    {
	    	
	    	// Overwrites the shared height used by both position mappers; for a 1920 px screen,
	    	// getPosition code 2 then gives 640.
	    	sVideoHeight = mcontex.getResources().getDisplayMetrics().heightPixels;
	    	
	    	return sVideoHeight;
	    }
	   

}
