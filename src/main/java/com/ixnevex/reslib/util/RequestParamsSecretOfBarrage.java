/*
 * Mirrors every string parameter into a side map as it is put, so that putSecret can sign them.
 * putSecret joins the current Unix time in seconds, the sorted parameters and the secret key, then
 * hashes that with MD5. It returns the hash followed by ";" and the timestamp, without adding it
 * to the request.
 */
package com.ixnevex.reslib.util;

import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.util.StringSort;

import java.util.HashMap;

public class RequestParamsSecretOfBarrage extends RequestParams {

    HashMap<String, String> maps = new HashMap<>();
    public RequestParamsSecretOfBarrage() {
    }

    @Override
    public void put(String key, String value) {
        super.put(key, value);

        maps.put(key, value);
    }

    public String putSecret(String secret_key) {
        long timestamp = System.currentTimeMillis() / 1000;
        String str = String.valueOf(timestamp) + StringSort.getHashMapSort(maps) + secret_key;
        str = StringSort.MD5Convert(str);
        str = str +";"+timestamp;
        return str;
    }
}
