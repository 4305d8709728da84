/*
 * Adapts a list of maps into an expandable program list, where each map is one group, its first
 * key is the group title and the list stored under that key holds the group's items. The
 * constructor works out every group title once and keeps them in a name list. Group and child
 * lookups then go through that cached name, while the group count reads the outer list live. Group
 * rows reuse a recycled view through a holder kept in the view's tag.
 */
package com.ixnevex.cloud.ijkplayersdk.video.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaProgramItem;
import com.ixnevex.cloud.ijkplayersdk.untils.ViewHold;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 节目单的适配器
 */
public abstract class BaseProgramAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<HashMap<String, List<? extends MediaProgramItem>>> ChannelMenuBineds;
    /**
     * Group titles by position, filled once by getListGroup. An entry is added only for a
     * non-empty map, so positions here line up with the outer list only while every map has a key.
     */
    private List<String> list = new ArrayList<String>();
    private Iterator<String> list_group;

    public BaseProgramAdapter(Context context, ArrayList<HashMap<String, List<? extends MediaProgramItem>>> ChannelMenuBineds) {
        this.context = context;
        this.ChannelMenuBineds = ChannelMenuBineds;
        getListGroup();
    }

    public int getGroupCount() {
        return ChannelMenuBineds.size();
    }

    public int getChildrenCount(int groupPosition) {
        // Finds the group's map by position, then the item list stored under the cached title; for
        // a title "Morning" it returns the size of map.get("Morning").
        return ChannelMenuBineds.get(groupPosition).get(list.get(groupPosition).toString()).size();

    }

    /**
     * 取每个分组的第一个键作为分组名
     */
    private void getListGroup() {

        for (int i = 0; i < ChannelMenuBineds.size(); i++) {

            // The title is the first key in the map's iteration order; any other keys in the same
            // map are ignored.
            list_group = ChannelMenuBineds.get(i).keySet().iterator();
            if (list_group.hasNext()) {

                String strkey = list_group.next();

                list.add(strkey);
            }

        }

    }

    public String getGroup(int groupPosition) {
        return list.get(groupPosition).toString();
    }

    public MediaProgramItem getChild(int groupPosition, int childPosition) {
        return ChannelMenuBineds.get(groupPosition).get(getGroup(groupPosition)).get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups because only the child position is returned.
        return childPosition;
    }

    public boolean hasStableIds() {
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHold GroupviewHold = null;
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // stored in the tag; otherwise the holder is read back and only the text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.program_group_item, null);
            GroupviewHold = new ViewHold();
            GroupviewHold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(GroupviewHold);
        } else {
            GroupviewHold = (ViewHold) convertView.getTag();
        }

        GroupviewHold.tv_time.setText(getGroup(groupPosition));

        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
