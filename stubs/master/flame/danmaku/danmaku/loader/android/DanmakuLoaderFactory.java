/*
 * Stand-in for DanmakuFlameMaster (not served): the loaders by tag. TAG_HORIZON reads the JSON
 * array that the barrage servers send (a list of {"time":..,"data":[..]}) into a JSON data source.
 */
package master.flame.danmaku.danmaku.loader.android;

import org.json.JSONArray;
import org.json.JSONException;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuLoaderFactory {
    public static final String TAG_HORIZON = "horizon";

    public static ILoader create(String tag) {
        if (TAG_HORIZON.equalsIgnoreCase(tag)) {
            return new JsonLoader();
        }
        return null;
    }

    static class JsonLoader implements ILoader {
        private JSONArray data;

        @Override
        public IDataSource<?> getDataSource() {
            final JSONArray array = data;
            return new IDataSource<JSONArray>() {
                @Override
                public JSONArray data() {
                    return array;
                }

                @Override
                public void release() {
                }
            };
        }

        @Override
        public void load(String content) throws IllegalDataException {
            try {
                data = new JSONArray(content);
            } catch (JSONException e) {
                throw new IllegalDataException(e);
            }
        }
    }
}
