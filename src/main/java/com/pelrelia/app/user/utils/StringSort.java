/*
 * Static helpers that turn string arrays and string maps into deterministic strings, for example
 * for hashing or building request parameters. Map keys are sorted by plain String order with
 * Arrays.sort on the key array, then the keys, the values or both are joined in that order. Other
 * helpers render bytes as lowercase hex, compute an MD5 digest of a string and serialize a map to
 * JSON. The only shared state is the constant hex digit table, and no method depends on another
 * being called first.
 */
package com.pelrelia.app.user.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StringSort {
    //用十六进制表示 用其之前的字符串表示 0-f即0-15
    private static String[] hexDigits = {
            "0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f"};
    /**
     * 通过Arrays的工具方法对数组进行字典排序
     */
    public static String[] getStringDesc(String[] data){
        // Sorts in place by String natural order, so the caller's array is reordered and the same
        // array is returned; a null element throws.
        Arrays.sort(data);
        return data;
    }

    /**
     * 通过Arrays的工具方法对map的key字典进行排序，并拼接key
     */
    public static String getMapSortKey(Map<String,String> map){
        // Sorting the keys makes the result independent of the map's iteration order; {b=2,a=1}
        // gives "ab", and an empty map gives "".
        Object[] key_arr=map.keySet().toArray();
        Arrays.sort(key_arr);
        String hashresult="";
        for(int i=0;i<key_arr.length;i++){
            hashresult+=key_arr[i];
        }
        return hashresult;
    }

    /**
     * 通过Arrays的工具方法对map的key字典进行排序，并按该顺序拼接value
     */
    public static String getMapSortValue(Map<String,String> map){
        Object[] key_arr=map.keySet().toArray();
        Arrays.sort(key_arr);
        String hashresult="";
        for(int i=0;i<key_arr.length;i++){
            // {b=2,a=1} yields "12"; a missing or null value is appended as the text "null".
            hashresult+=map.get(key_arr[i]);
        }
        return hashresult;
    }

    /**
     * 通过Arrays的工具方法对map的key字典进行排序，并按该顺序拼接key和value
     */
    public static String getMapSortKeyValue(Map<String,String> map){
        Object[] key_arr=map.keySet().toArray();
        Arrays.sort(key_arr);
        String hashresult="";
        for(int i=0;i<key_arr.length;i++){
            // The empty string forces String concatenation of key and value; {b=2,a=1} gives
            // "a1b2".
            hashresult+=key_arr[i]+""+map.get(key_arr[i]);
        }
        return hashresult;
    }
    public static String getMapSortKeyAndValue(Map<String,String> map){
        Object[] key_arr=map.keySet().toArray();
        Arrays.sort(key_arr);
        String hashresult="";
        for(int i=0;i<key_arr.length;i++){
            // Only the last pair skips the "&" separator, so {b=2,a=1} becomes "a=1&b=2"; keys and
            // values are not URL-encoded.
            if(i==key_arr.length-1){
                hashresult+=key_arr[i]+"="+map.get(key_arr[i]);
            }else{
                hashresult+=key_arr[i]+"="+map.get(key_arr[i])+"&";
            }

        }
        return hashresult;
    }    /**
     * 通过Arrays的工具方法对map的key字典进行排序
     */
    public static LinkedHashMap<String,String> sortMap(Map<String,String> map){
        Object[] key=map.keySet().toArray();
        Arrays.sort(key);
        // LinkedHashMap keeps insertion order, so iterating the result follows sorted key order.
        LinkedHashMap<String,String> value=new LinkedHashMap<String, String>();
        for(int i=0;i<key.length;i++){
            String k=(String) key[i];
            value.put(k, map.get(k));
        }
        return value;

    }

    public static String getHashMapSort(HashMap<String,String> map){
        Object[] key_arr=map.keySet().toArray();
        Arrays.sort(key_arr);
        String hashresult="";
        for(Object s:key_arr){
            String st=(String) s;
            hashresult+=st+""+map.get(st);
        }
        // Builds the same string as getMapSortKeyValue and also logs it under the tag "test".
        Log.i("test","hashmapsort:"+hashresult);
        return hashresult;
    }
    /**
     * Overload: a static HashMap argument selects the String-returning version above, and any
     * other Map type lands here; the returned LinkedHashMap is typed as HashMap but still iterates
     * in sorted key order.
     */
    public static  HashMap<String,String> getHashMapSort(Map<String,String> map){
        Object[] key=map.keySet().toArray();
        Arrays.sort(key);
        HashMap<String, String> value = new LinkedHashMap<String, String>();
        for (int i = 0; i < key.length; i++) {
            String k = (String) key[i];
            value.put(k, map.get(k));
        }
        return value;
    }


    public static  String getListSort(String[] data){
        //数组转集合
        List<String> test = new ArrayList<String>();
        //将数组所有值复制到集合中
        for (String ta : data){
            test.add(ta);
        }

        //使用Collections的sort方法对集合进行中文升序排序
        Collections.sort(test, Collator.getInstance(Locale.CHINA));

        String result="";
        for (String ms:test
                ) {
            result+=ms;
        }
        Log.i("test"," list sortresult:"+result);
        return result;
    }

    /**
     * 进行字典排序，并在打印的时候打印出来
     */
    public static String getParam(String[] data){
        // getStringDesc sorts data in place, so the caller's array is reordered as a side effect.
        String[] stringDesc= getStringDesc(data);
        String parm="";
        for(int i=0;i<stringDesc.length;i++){
            parm+=stringDesc[i];
        }
        Log.i("test","sort:"+parm);
        return parm;
    }
    //转换字节为16进制字串
    private static String byteToHexString(byte b){
        // A negative byte widens to -128..-1; adding 256 maps it to 128..255, so d1 and d2 each
        // fall in 0..15, e.g. (byte)0xAB = -85 becomes 171, giving "a" and "b".
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
    public static String  asHex(byte[] buf)
    {
        String str = new String();
        for (int i = 0; i < buf.length; i++) {
            // The byte is sign-extended before the shift, but the 0x0F mask keeps only the high
            // nibble; each byte always yields two digits, so a 16-byte MD5 digest becomes 32
            // characters.
            str = str + Integer.toHexString((buf[i] >>> 4) & 0X0F);
            str = str + Integer.toHexString(buf[i] & 0x0F);
        }
        return str ;
    }

    public static String getJsonParm(HashMap<String,String> parm){
// 首先创建一个JSONObject对象，用来存放所有的JSON对象
        JSONObject obj=new JSONObject();
        try {
            // 先使用map获取所有的数据
            Set<String> names =parm.keySet();
            Iterator<String> it = names.iterator();
            while(it.hasNext()){
                String key=it.next();
                String value=parm.get(key);
                obj.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    /** 将字节数组转化成16进制形式的字符串 */
    public final static String byte2hexString(byte[] bytes) {
        StringBuffer buf = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Long.toString gives a single digit for values below 0x10, so a leading zero keeps
            // two digits per byte, e.g. 0x05 becomes "05".
            if ((bytes[i] & 0xff) < 0x10)
                buf.append("0");
            buf.append(Long.toString(bytes[i] & 0xff, 16));
        }
        return buf.toString();
    }

    public static String MD5Convert(String param ) {
        try {
            if (param != null) {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset; null input and any exception both
                // make the method return null.
                byte[] results = md.digest(param.getBytes());

                return asHex(results);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
