/*
 * Turns maps and string arrays into deterministic strings by sorting keys and concatenating them
 * in several formats. It also hex-encodes bytes and produces hex MD5 digests. Most methods sort
 * with Arrays.sort on an Object array, which uses String.compareTo: case-sensitive code-point
 * order, so "B" sorts before "a". getListSort is the exception and uses Chinese-locale collation.
 * Values are joined with string concatenation, so a null value shows up as the text "null".
 */
package com.ixnevex.assembly.util;

import android.util.Log;

import java.security.MessageDigest;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StringSort {
    /**
     * Indexed by a nibble value 0 to 15 to give one lowercase hex character.
     */
    private static String[] hexDigits = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * 字符串排序
     * @param param
     * @return
     */

    public static String[] getStringDesc(String[] param) {
        // Sorts the caller's array in place, in ascending order, and returns that same array.
        Arrays.sort(param);
        return param;
    }


    /**
     * 对Map里面的key进行排序
     *
     * @param map
     * @return
     */

    public static String getMapSortKey(Map<String, String> map) {
        // An empty map gives an empty string. Keys are joined with no separator, so {"ab", "c"}
        // and {"a", "bc"} both give "abc".
        Object[] key = map.keySet().toArray();
        Arrays.sort(key);

        String hashresult = "";
        for (int i = 0; i < key.length; i++) {
            hashresult += key[i];
        }
        return hashresult;
    }

    /**
     * 按key排序后拼接Map里面的value
     *
     * @param map
     * @return
     */
    public static String getMapSortValue(Map<String, String> map) {

        Object[] key = map.keySet().toArray();
        Arrays.sort(key);
        String hashresult = "";
        for (int i = 0; i < key.length; i++) {
            hashresult += map.get(key[i]);
        }
        return hashresult;
    }

    /**
     * 按key排序后拼接Map里面的key和value
     *
     * @param map
     * @return
     */
    public static String getMapSortKeyValue(Map<String, String> map) {

        Object[] key = map.keySet().toArray();
        Arrays.sort(key);
        String hashresult = "";
        for (int i = 0; i < key.length; i++) {
            hashresult += key[i] + map.get(key[i]);
        }
        return hashresult;
    }

    /**
     * 对Map里面的key=value的值进行排序,并且在每个元素后面加上&
     *
     * @param map
     * @return
     */
    public static String getMapSortKeyAndValue(Map<String, String> map) {

        Object[] key = map.keySet().toArray();
        Arrays.sort(key);
        String hashresult = "";
        for (int i = 0; i < key.length; i++) {
            // The last pair gets no trailing "&": {b=2, a=1} gives "a=1&b=2".
            if (i == key.length - 1) {
                hashresult += key[i] + "=" + map.get(key[i]);
            } else {
                hashresult += key[i] + "=" + map.get(key[i]) + "&";
            }

        }
        return hashresult;
    }


    public static LinkedHashMap<String, String> sortMap(Map<String, String> map) {

        Object[] key = map.keySet().toArray();
        Arrays.sort(key);
        // LinkedHashMap keeps insertion order, so iterating the result visits keys in sorted
        // order.
        LinkedHashMap<String, String> value = new LinkedHashMap<>();
        for (int i = 0; i < key.length; i++) {
            value.put((String) key[i], map.get(key[i]));
        }
        return value;
    }

    /**
     * hashmap 中的key值排序
     *
     * @param map
     * @return
     */
    public static String getHashMapSort(HashMap<String, String> map) {
        Object[] key = map.keySet().toArray();
        Arrays.sort(key);
        String hashresult = "";
        for (Object s : key) {
            String st = (String) s;
            hashresult = hashresult + st + map.get(st);

        }
        // Logs the full concatenated string under the "test" tag on every call.
        Log.i("test", "hashmapsort:" + hashresult);
        return hashresult;
    }


    public static HashMap<String, String> getHashMapSort(Map<String, String> map) {

        Object[] key = map.keySet().toArray();
        Arrays.sort(key);
        // The declared type is HashMap, but the object is a LinkedHashMap, so the sorted insertion
        // order is kept when iterating.
        HashMap<String, String> value = new LinkedHashMap<>();
        for (int i = 0; i < key.length; i++) {
            value.put((String) key[i], map.get(key[i]));
        }
        return value;
    }


    /**
     * 利用集合的方式进行排序
     */
    public static String getListSort(String[] test) {


        List<String> list = new ArrayList<>();
        for (String ta : test) {
            list.add(ta);
        }

        // 按字符串顺序排序
        Collections.sort(list, Collator.getInstance(Locale.CHINA));
        // Collator.getInstance(Locale.CHINA) above orders by Chinese-locale rules rather than by
        // code points as the other methods here do.
        String result = "";
        for (String ms : list) {
            result = result + ms;
        }
        Log.i("test", " list sortresult:" + result);
        return result;
    }


    /**
     * 进行排序之后的字符串如何转化为String
     *
     * @param param
     * @return
     */
    public static String getParam(String[] param) {

        String parm = "";

        // Sorts the caller's array in place as a side effect.
        String[] result = getStringDesc(param);

        for (int i = 0; i < result.length; i++) {
            parm += result[i];
        }

        Log.i("test", "sort:" + parm);
        return parm;
    }


    /**
     * 将一个字节转化成16进制形式的字符串
     *
     * @param b 字节
     * @return字符串
     */
    private static String byteToHexString(byte b)
    {
        int n = b;
        // Maps a negative byte to its unsigned value: -1 becomes 255, giving d1 = 15 and d2 = 15,
        // so "ff".
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];}


    public static String asHex(byte buf[]) {
        String str = new String();
        for (int i = 0; i < buf.length; i++) {
            // The byte is sign-extended to int before the shift, and & 0x0f keeps only bits 4 to
            // 7. For byte -85 (0xAB) this gives "a", then the next line gives "b".
            str += Integer.toHexString(buf[i] >>> 4 & 0x0f);  //高4位转成16进制字符
            str += Integer.toHexString(buf[i]&0x0f);         //低4位转成16进制字符
        }
        return str;
    }



    public static String getJsonParm(HashMap<String, String> parm) {
        JSONObject obj = new JSONObject();
        try {

            // Keys go in HashMap iteration order, not sorted. On a JSONException the pairs added
            // so far are still returned.
            for (String string : parm.keySet()) {
                obj.put(string, parm.get(string));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }




    public static final String byte2hexString(byte[] bytes)
    {
        StringBuffer buf = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++)
        {
            // Pads single-digit values so every byte gives two characters: 0x05 becomes "05".
            if (((int) bytes[i] & 0xff) < 0x10)
            {
                buf.append("0");
            }
            buf.append(Long.toString((int) bytes[i] & 0xff, 16));
        }
        return buf.toString();
    }


    public static String MD5Convert(String param) {

        if (param != null) {

            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset, so the digest depends on it for
                // non-ASCII text.
                byte[] results = md.digest(param.getBytes());

                // asHex emits two characters per byte, so the 16-byte digest becomes 32 lowercase
                // hex characters.
                String sign= asHex(results);
                return sign;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reached for null input or when the digest throws.
        return null;
    }
}
