/*
 * Parses an album listing response into paging numbers and three item lists. After the base class
 * reads the common fields, readFromJson resets every list and fills them only when state is true
 * and a "data" object exists. Components are kept twice, as raw-JSON ArticleItems and as parsed
 * ComponentItems, so the two lists stay the same length and order. Entries of the "meta" and
 * "audio" arrays become CatalogItems with an album display style, and the presence of "audio" sets
 * openedGroup.
 */
package com.ixnevex.model.news;

import android.text.TextUtils;

import com.ixnevex.model.component.ComponentItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListData extends BaseMessageReciver {
    public int currentPage;
    public int lastPage;
    public List<CatalogItem> audioList;
    public List<CatalogItem> videoList;
    public List<ArticleItem> componentList;
    public ArrayList<ComponentItem> componentItems;
    /**
     * True when the response holds an "audio" array, even an empty one.
     */
    protected boolean openedGroup = false;

    public boolean isOpenedGroup() {
        return openedGroup;
    }

    @Override
    public void readFromJson(JSONObject jo) throws JSONException {
        super.readFromJson(jo);
        // The lists are recreated on every call, so a failed or data-less response leaves them
        // empty, never null, and repeated parses do not accumulate.
        videoList = new ArrayList<>();//视频
        audioList = new ArrayList<>();//音频
        componentList = new ArrayList<>();
        componentItems = new ArrayList<>();

        CatalogItem mCatalogItem;
        // state is read by the base class from the same object in super.readFromJson.
        if (state) {
            JSONObject data = jo.optJSONObject("data");
            if (data != null) {
                try {
                    JSONObject pagingObj = data.optJSONObject("paging");
                    // A missing "paging" object makes pagingObj null; the resulting exception is
                    // caught and printed, leaving currentPage and lastPage at their previous
                    // values.
                    currentPage = pagingObj.optInt("currentPage");
                    lastPage = pagingObj.optInt("lastPage");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray componentArr = data.optJSONArray("components");
                ArticleItem tArticleItem;
                // The null check in the loop condition makes a missing "components" array mean
                // zero iterations; non-object entries are skipped.
                for (int i = 0; componentArr != null && i < componentArr.length(); ++i) {
                    JSONObject component = componentArr.optJSONObject(i);//文章
                    if (component != null) {
                        tArticleItem = new ArticleItem();
                        tArticleItem.setType(NewsType.COMPONENT);
                        tArticleItem.orginData = component.toString() + "";
                        tArticleItem.orginDataObject = component;
                        if (!TextUtils.isEmpty(tArticleItem.orginData)) {
                            componentList.add(tArticleItem);
                            ComponentItem mComponentItem = new ComponentItem();
                            // Each ComponentItem is added right after its ArticleItem, keeping
                            // index i of componentList matching index i of componentItems.
                            mComponentItem.parse(tArticleItem.orginDataObject);
                            componentItems.add(mComponentItem);
                        }
                    }
                }

                // Despite the list name, "meta" entries of any type land in videoList; only the
                // display style tells audio from the rest.
                JSONArray videoArr = data.optJSONArray("meta");
                if (videoArr != null && videoArr.length() > 0) {
                    for (int i = 0; videoArr != null && i < videoArr.length(); ++i) {
                        JSONObject meta = videoArr.optJSONObject(i);
                        if (meta != null) {
                            // The org.json object is turned back into text and re-parsed by
                            // fastjson to bind it into a CatalogItem.
                            mCatalogItem = com.alibaba.fastjson.JSONObject.parseObject(meta.toString(), CatalogItem.class);
                            // The style depends on the raw "type" field: a value equal to
                            // NewsType.AUDIO gives ALBUM_AUDIO, and any other value, including a
                            // missing one read as 0, gives ALBUM_VIDEO.
                            if (meta.optInt("type") == NewsType.AUDIO) {//音频
                                mCatalogItem.setCatalogStyle(NewsType.ALBUM_AUDIO);
                            } else {//视频或者直播
                                mCatalogItem.setCatalogStyle(NewsType.ALBUM_VIDEO);
                            }
                            videoList.add(mCatalogItem);
                        }
                    }
                }

                JSONArray audioArr = data.optJSONArray("audio");
                // optJSONArray yields null when the key is absent or not an array, so "audio": []
                // sets openedGroup true with an empty audioList.
                openedGroup = (audioArr != null);
                if (audioArr != null && audioArr.length() > 0) {
                    for (int i = 0; audioArr != null && i < audioArr.length(); ++i) {
                        JSONObject audio = audioArr.optJSONObject(i);
                        if (audio != null) {
                            mCatalogItem = com.alibaba.fastjson.JSONObject.parseObject(audio.toString(), CatalogItem.class);
                            // Every entry of the "audio" array gets the audio style whatever its
                            // own type field holds.
                            mCatalogItem.setCatalogStyle(NewsType.ALBUM_AUDIO);
                            audioList.add(mCatalogItem);
                        }
                    }
                }
            }
        }
    }
}
