/*
 * Backs an expandable list with two structures: an ordered list of group keys and a map from each
 * key to that group's child items. Group and child lookups first take the key at groupPosition
 * from the list, then look that key up in the map. A key with no map entry gives a group with no
 * children. Ids come straight from positions and are reported as stable, and subclasses build the
 * group and child views.
 */
package com.ixnevex.model.adaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;
import java.util.Map;

/**
 * Parent head
 * Childs index by head list
 * @param <Parent>
 * @param <Child>
 * @param <K>
 * @param <E>
 */
public abstract class BaseExpandableListAdapterX<Parent extends List<K>,Child extends Map<K, List<E>>,K,E> extends BaseExpandableListAdapter {
    protected Parent baseExpandableListParents;
    protected Child baseExpandableLisChilds;
    protected Context mContext;


    /**
     * Both structures are kept by reference, so changes the caller makes to them later are seen by
     * every lookup.
     */
    public BaseExpandableListAdapterX(Parent data,Child data2,Context context){
        baseExpandableListParents=data;
        baseExpandableLisChilds=data2;
        mContext=context;


    }

    /**
     * Leaves both structures null until the setters are called, so getGroupCount reads 0 until
     * then.
     */
    public BaseExpandableListAdapterX(Context context){
        mContext=context;}
    public BaseExpandableListAdapterX() {
    }

    public Parent getBaseExpandableListParents() {
        return baseExpandableListParents;
    }

    public void setBaseExpandableListParents(Parent baseExpandableListParents) {
        this.baseExpandableListParents = baseExpandableListParents;
    }

    public Child getBaseExpandableLisChilds() {
        return baseExpandableLisChilds;
    }

    public void setBaseExpandableLisChilds(Child baseExpandableLisChilds) {
        this.baseExpandableLisChilds = baseExpandableLisChilds;
    }
    @Override
    public int getGroupCount() {
        return baseExpandableListParents != null ? baseExpandableListParents.size() : 0;
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // The map needs to be set whenever the key list is, since containsKey is called on it
        // without a null check.
        if (baseExpandableListParents != null && groupPosition < baseExpandableListParents.size()) {

            K key = baseExpandableListParents.get(groupPosition);
            if (baseExpandableLisChilds.containsKey(key)) {
                // A key that is present must map to a list. A key mapped to null passes
                // containsKey and then fails on size().
                return baseExpandableLisChilds.get(key).size();
            }

        }
        return 0;
    }

    /**
     * Returns the map's own list for the group, not a copy. It returns null when the position is
     * out of range or the key has no entry.
     */
    public List<E> getChildren(int groupPosition){
        if (baseExpandableListParents != null && groupPosition < baseExpandableListParents.size()) {

            K key = baseExpandableListParents.get(groupPosition);
            if (baseExpandableLisChilds.containsKey(key)) {
                return baseExpandableLisChilds.get(key);
            }

        }
        return null;
    }
    @Override
    public K getGroup(int groupPosition) {
        // A negative position is not guarded and reaches List.get. A null key in the list returns
        // null either way.
        K groupKey = baseExpandableListParents != null && groupPosition < baseExpandableListParents.size() ? baseExpandableListParents.get(groupPosition) : null;
        if (groupKey != null) {
            return groupKey;
        }
        return null;
    }
    @Override
    public E getChild(int groupPosition, int childPosition) {
        if (baseExpandableListParents != null && groupPosition < baseExpandableListParents.size()) {
            K groupKey = baseExpandableListParents.get(groupPosition);
            // A child position past the group's list returns null. For example, a group with 3
            // children gives null for childPosition 3.
            if (baseExpandableLisChilds.containsKey(groupKey) && childPosition < baseExpandableLisChilds.get(groupKey).size()) {
                return baseExpandableLisChilds.get(groupKey).get(childPosition);
            }
        }
        return null;
    }
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Child ids are just the child position, so the first child of every group gets id 0
        // whatever its group.
        return childPosition;
    }
    @Override
    public boolean hasStableIds() {

        return true;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public abstract View getChildView(int groupPosition, int childPosition, boolean isLastChild , View convertView, ViewGroup parent) ;

    @Override
    public abstract View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);
}
