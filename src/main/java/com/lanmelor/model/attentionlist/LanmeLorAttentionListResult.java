/*
 * Turns a JSON list response into display rows and page components, starting with the base class's
 * parse of the shared fields. Only when the inherited state flag is true does it read data: paging
 * sets the inherited more flag, and each data.meta entry becomes a LanmeLorListItem. An entry is
 * built by hand from ArticleItem and ComponentItem, or bound by fastjson from its JSON text. A
 * single ShowSwitch is built from data.show_switch, or from GlobalSwitch when that is absent. That
 * one object is then handed to every ComponentItem parsed from data.components.
 */
package com.lanmelor.model.attentionlist;

import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.ShowSwitch;
import com.ixnevex.reslib.enums.GlobalSwitch;
import com.lanmelor.model.listitem.LanmeLorListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanmeLorAttentionListResult extends BaseMessageReciver {

    /**
     * Cleared at the start of each readFromJson, so a reused instance holds only the rows of the
     * latest response.
     */
    public List<LanmeLorListItem> lanmeLorListItemList = new ArrayList<>();

    /**
     * Stays null until the first data.components entry is parsed, and is not cleared in
     * readFromJson, so a second call on the same instance appends to the earlier components.
     */
    public List<ComponentItem> componentItemList;

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        // Lets the base class parse its part first; the inherited state and more fields are used
        // below.
        super.readFromJson(jsonObject);
        lanmeLorListItemList.clear();
        if (state) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                JSONObject pagingObject = dataObject.optJSONObject("paging");
                if (pagingObject != null) {
                    // Both pages default to 1, so a paging object without them gives more = false;
                    // lastPage 5 with currentPage 2 gives true. Without a paging object, more
                    // keeps its previous value.
                    int lastPage = pagingObject.optInt("lastPage", 1);
                    int currentPage = pagingObject.optInt("currentPage", 1);
                    more = lastPage != currentPage;
                }

                JSONArray meta = dataObject.optJSONArray("meta");
                for (int i = 0; meta != null && i < meta.length(); i++) {
                    JSONObject mComponentObject = meta.optJSONObject(i);
                    JSONObject subgroupObject = mComponentObject.optJSONObject("subgroup");
                    int type = mComponentObject.optInt("type", 0);

                    // Entries with a subgroup, or with a type above 9999 such as 10000, are parsed
                    // by hand; an entry with type 3 and no subgroup goes to fastjson binding
                    // instead.
                    if (subgroupObject != null || type > 9999) {

                        LanmeLorListItem mLanmeLorListItem = new LanmeLorListItem();

                        mLanmeLorListItem.articleItem = ArticleItem.parse(mComponentObject);
                        // The ComponentItem is attached before parse, so if parsing throws, the
                        // exception is printed and the row is still added with that item attached.
                        try {
                            ComponentItem mComponentItem = new ComponentItem();
                            mLanmeLorListItem.componentItem = mComponentItem;
                            mComponentItem.parse(subgroupObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lanmeLorListItemList.add(mLanmeLorListItem);
                    } else {
                        // Appending "" turns the org.json object into its JSON text, which
                        // fastjson then binds to LanmeLorListItem fields by name.
                        LanmeLorListItem lanmeLorListItem = com.alibaba.fastjson.JSONObject.parseObject(mComponentObject + "", LanmeLorListItem.class);
                        lanmeLorListItemList.add(lanmeLorListItem);
                    }
                }
            }
            // One switch per response; every component below holds a reference to this same
            // object.
            ShowSwitch mShowSwitch = new ShowSwitch();
            JSONObject show_switch = dataObject != null ? dataObject.optJSONObject("show_switch") : null;
            if (show_switch != null) {
                // A flag is true only when the server sends exactly 1, so a show_switch present
                // but missing a key yields false, not the global default.
                mShowSwitch.allowShowHitCount = show_switch.optInt("show_hit_count", 0) == 1;
                mShowSwitch.allowShowInteractionCount = show_switch.optInt("show_interaction_count", 0) == 1;
                mShowSwitch.allowShowPublishDate = show_switch.optInt("show_publish_date", 0) == 1;
                mShowSwitch.allowShowSource = show_switch.optInt("show_source", 0) == 1;
                mShowSwitch.allowShowComment = show_switch.optInt("show_comment", 0) == 1;
            } else {
                // With no show_switch object, or no data object at all, the global switches are
                // copied instead.
                mShowSwitch.allowShowHitCount = GlobalSwitch.allowShowHitCount;
                mShowSwitch.allowShowInteractionCount = GlobalSwitch.allowShowInteractionCount;
                mShowSwitch.allowShowPublishDate = GlobalSwitch.allowShowPublishDate;
                mShowSwitch.allowShowSource = GlobalSwitch.allowShowSource;
                mShowSwitch.allowShowComment = GlobalSwitch.allowShowComment;
            }
            JSONArray componentsArray = dataObject != null ? dataObject.optJSONArray("components") : null;

            for (int i = 0; componentsArray != null && i < componentsArray.length(); i++) {
                JSONObject jComponentObject = componentsArray.optJSONObject(i);
                ComponentItem mComponentItem = new ComponentItem();
                // Set before parse, so every component of this response carries the same
                // ShowSwitch during and after its parse.
                mComponentItem.mShowSwitch = mShowSwitch;
                mComponentItem.parse(jComponentObject);
                if (componentItemList == null) {
                    componentItemList = new ArrayList<>();
                }
                componentItemList.add(mComponentItem);
            }
        }
    }
}
