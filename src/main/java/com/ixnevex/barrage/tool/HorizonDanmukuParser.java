package com.ixnevex.barrage.tool;

import android.graphics.Color;

import com.ixnevex.barrage.until.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/**
 * Parses the barrage servers' JSON: [{"time":"12","data":[{"cId","pos","sz","cl","val"}]}], time
 * in seconds, colour as "0x" hex, position and size as codes.
 */
public class HorizonDanmukuParser extends BaseDanmakuParser {

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof JSONArray)) {
            return danmakus;
        }
        JSONArray array = (JSONArray) mDataSource.data();
        for (int i = 0; i < array.length(); i++) {
            JSONObject second = array.optJSONObject(i);
            if (second == null) {
                continue;
            }
            long time = (long) (second.optDouble("time", 0) * 1000);
            JSONArray data = second.optJSONArray("data");
            for (int j = 0; data != null && j < data.length(); j++) {
                JSONObject item = data.optJSONObject(j);
                BaseDanmaku danmaku = DanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                if (item == null || danmaku == null) {
                    continue;
                }
                danmaku.time = time;
                danmaku.text = item.optString("val");
                danmaku.padding = 5;
                danmaku.priority = 1;
                danmaku.textSize = Utils.dex2Size(item.optString("sz", "2"));
                String colour = item.optString("cl", "0xFFFFFF").replace("0x", "").replace("0X", "");
                danmaku.textColor = 0xff000000 | (int) Long.parseLong(colour, 16);
                danmaku.textShadowColor = Color.WHITE;
                danmaku.marginTop = Utils.getPosition(item.optInt("pos", 0));
                danmakus.addItem(danmaku);
            }
        }
        return danmakus;
    }
}
