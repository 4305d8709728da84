/*
 * Builds and caches, for each navigation entry, a user channel list and an other channel list that
 * are reconciled with the channels saved in the database. addSecondNav creates a DataItem and
 * caches it under the entry's id. initData then gathers the catalog items, and handleData merges
 * them with the saved channels through ChannelManage. getShowData turns the user list back into
 * catalog items, and saveChannel writes both lists back. The singleton owns the SQLHelper and
 * ConfiguRation that each DataItem reaches through getInstance(), and getNavigateHandled and
 * getNavigatePreHandleItem return null for an id never added.
 */
package com.pelrelia.fbnavsk;

import android.content.pm.PackageManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.views.ChannelItem;
import com.ixnevex.editcolumn.ChannelManage;
import com.ixnevex.editcolumn.SQLHelper;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.AppModuleUtils;
import com.ixnevex.reslib.enums.Navigate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SecondNavEditData {

    /**
     * Created on first call from the application object held by AppDoSomething.doSomething; later
     * calls reuse the same instance.
     */
    public ConfiguRation getmConfiguRation() {
        if (mConfiguRation == null) {
            mConfiguRation =new ConfiguRation(AppDoSomething.doSomething.getApp());
        }
        return mConfiguRation;
    }

    private ConfiguRation mConfiguRation;

    static SecondNavEditData INTSNACE;

    private SecondNavEditData() {
    }

    /**
     * Locks on the class for every call so that concurrent first calls create a single instance.
     */
    public static SecondNavEditData getInstance() {
        synchronized (SecondNavEditData.class) {
            if (INTSNACE == null) {
                INTSNACE = new SecondNavEditData();
            }
        }
        return INTSNACE;
    }


    /**
     * Keyed by Navigate id; the synchronizedMap wrapper serialises single get and put calls made
     * from several threads.
     */
    private Map<String, DataItem> navDataCache = Collections.synchronizedMap(new ArrayMap<String, DataItem>());

    private SQLHelper sqlHelper;


    /**
     * Synchronized lazy creation; if the SQLHelper constructor throws NameNotFoundException, the
     * trace is printed, null is returned and the next call tries again.
     */
    public synchronized SQLHelper getSQLHelper() {
        if (sqlHelper == null) {
            try {
                sqlHelper = new SQLHelper(AppDoSomething.doSomething.getApp());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sqlHelper;
    }

    /**
     * Returns the visible catalog items computed by addSecondNav for this entry, or null if no
     * entry was cached under its id.
     */
    public List<CatalogItem> getNavigateHandled(Navigate navigate) {
        return navDataCache.containsKey(navigate.id) ? navDataCache.get(navigate.id).showData : null;
    }

    public DataItem getNavigatePreHandleItem(Navigate navigate) {
        return navDataCache.containsKey(navigate.id) ? navDataCache.get(navigate.id) : null;
    }

    /**
     * State for one navigation entry: the server catalog items, the previously saved ids and
     * types, and the two channel lists being reconciled; CATA_LOG_ID is the key passed to every
     * ChannelManage call.
     */
    public static class DataItem {
        public String CATA_LOG_ID;
        public List<CatalogItem> showData;

        ArrayList<ChannelItem> otherChannelList = new ArrayList<ChannelItem>(); // 其它栏目
        ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>(); // 用户栏目

        public ArrayList<ChannelItem> getOtherChannelList() {
            return otherChannelList;
        }

        public ArrayList<ChannelItem> getUserChannelList() {
            return userChannelList;
        }

        public String getCATA_LOG_ID() {
            return CATA_LOG_ID;
        }
        /**
         * Read from the database before the new data is written; handleData treats the ids and
         * types as parallel lists, pairing mOldType at index j with mOldIds at index j.
         */
        List<Integer> mOldIds;
        public List<Integer> getmOldIds() {
            return mOldIds;
        }

        public List<Integer> getmOldType() {
            return mOldType;
        }

        List<Integer> mOldType;

        public List<CatalogItem> getmCatalogItems() {
            return mCatalogItems;
        }

        List<CatalogItem> mCatalogItems;

        /**
         * Server items split by type: mServiceOtherData gets those whose snavigate_type is 3 and
         * mServiceShowData all others. Both are rebuilt on each handleData call and are filled
         * only when old ids were read.
         */
        private ArrayList<CatalogItem> mServiceShowData;


        private ArrayList<CatalogItem> mServiceOtherData;

        public ArrayList<CatalogItem> getmServiceShowData() {
            return mServiceShowData;
        }

        public ArrayList<CatalogItem> getmServiceOtherData() {
            return mServiceOtherData;
        }
        public DataItem() {
            this.CATA_LOG_ID = null;
        }

        /**
         * Sets the key, then collects the entry's children; when the entry itself yields a catalog
         * item and has a non-empty sname, that item is renamed to sname and inserted at index 0.
         */
        public void initData(Navigate navigate) {
            this.CATA_LOG_ID = navigate.id;
            CatalogItem catalogItem = AppModuleUtils.getNavigateArgs(navigate);
            ArrayList<CatalogItem> catalogItems = AppModuleUtils.getCatalogChildren(navigate.getCategoryChildren());

            if (catalogItem != null && !TextUtils.isEmpty(navigate.sname)) {
                catalogItem.setCatname(navigate.sname);
                catalogItems.add(0, catalogItem);
            }

            handleData(catalogItems);
        }

        public void handleData(List<CatalogItem> catalogItems) {
            // Unless the isEditC flag is true in shared config, the saved channels for this entry
            // are deleted first, so the old id and type reads that follow see the state after the
            // delete.
            boolean isedit = SecondNavEditData.getInstance().getmConfiguRation().getShardBoolean("isEditC", false);
            if (!isedit) {
                ChannelManage.getManage(SecondNavEditData.getInstance().getSQLHelper()).deleteAllChannel(CATA_LOG_ID);
            }
            this.mCatalogItems = catalogItems;
            mOldIds = ChannelManage.getManage(SecondNavEditData.getInstance().getSQLHelper()).getSaveOldID(CATA_LOG_ID);
            mOldType = ChannelManage.getManage(SecondNavEditData.getInstance().getSQLHelper()).getSaveOldType(CATA_LOG_ID);

            // setData receives the new catalog before the user and other lists are read back; the
            // casts require getUserChannel and getOtherChannel to return ArrayList instances.
            ChannelManage.getManage(SecondNavEditData.getInstance().getSQLHelper()).setData(catalogItems,CATA_LOG_ID);
            userChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(SecondNavEditData.getInstance().getSQLHelper()).getUserChannel(CATA_LOG_ID);
            otherChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(SecondNavEditData.getInstance().getSQLHelper()).getOtherChannel(CATA_LOG_ID);
            mServiceShowData = new ArrayList<>();
            mServiceOtherData = new ArrayList<>();
            // The merge runs only when old ids were read; otherwise the lists stay as read back
            // after setData, apart from the pruning below.
            if (mOldIds != null && mOldIds.size() > 0) {
                int i = 0;
                for (i = 0; i < mCatalogItems.size(); i++) {
                    CatalogItem catalogitem = mCatalogItems.get(i);
                    // The split happens before the old-id search, so the matching service list's
                    // size already counts the current item when it is used as an insert index
                    // below.
                    if(catalogitem.getSnavigate_type()==3){
                        mServiceOtherData.add(catalogitem);
                    }else {
                        mServiceShowData.add(catalogitem);
                    }

                    int tags = -1;

                    // Looks for this item's catid among the old ids. Integer.parseInt throws
                    // NumberFormatException for a non-numeric catid, which addSecondNav catches. A
                    // match sets tags to 1 whether or not the type changed, and the break stops at
                    // the first match.
                    for (int j = 0; j < mOldIds.size(); j++) {
                        Log.i("test", "catalogitem.getCatid():" + catalogitem.getCatid() + "    mOldIds.get(j):" + String.valueOf(mOldIds.get(j)));
                        if (Integer.parseInt(catalogitem.getCatid()) == mOldIds.get(j)) {
                            Log.i("test", "oldtype" + String.valueOf(mOldType.get(j)) + "  new type:" + catalogitem.getSnavigate_type());
                            if(mOldType.get(j)==catalogitem.getSnavigate_type()){
                                tags = 1;
                            } else {
                                // If the type changed to 3, any user-list entry with this id moves
                                // to the other list, unless the id is already in the other list.
                                // The else branch moves it the opposite way for any other new
                                // type.
                                if(catalogitem.getSnavigate_type()==3) {
                                    boolean isOther = false;
                                    for (int m = 0; m < otherChannelList.size(); m++) {
                                       if( otherChannelList.get(m).getId() == Integer.parseInt(catalogitem.getCatid())) {
                                           isOther = true;
                                       }
                                    }
                                    if(isOther == false) {
                                        for (int m = 0; m < userChannelList.size(); m++) {
                                            if (userChannelList.get(m).getId() == Integer.parseInt(catalogitem.getCatid())) {
                                                otherChannelList.add(userChannelList.get(m));
                                                userChannelList.remove(m);
                                            }
                                        }
                                    }

                                }else{
                                    boolean isOther = false;
                                    for (int m = 0; m < userChannelList.size(); m++) {
                                        if( userChannelList.get(m).getId() == Integer.parseInt(catalogitem.getCatid())){
                                            isOther = true;
                                        }
                                    }
                                    if(isOther == false) {
                                        for (int m = 0; m < otherChannelList.size(); m++) {
                                            if (otherChannelList.get(m).getId() == Integer.parseInt(catalogitem.getCatid())) {
                                                userChannelList.add(otherChannelList.get(m));
                                                otherChannelList.remove(m);
                                            }
                                        }
                                    }

                                }
                                tags = 1;
                            }
                            break;
                        }
                    }
                    // An item absent from the old ids and from both lists is new. It is inserted
                    // into the list matching its type at an index equal to the service list size,
                    // which already includes it. For example, as the third non-3 item,
                    // mServiceShowData.size() is 3: with five user channels it goes in at index 3,
                    // and with two it is appended. The fourth argument is 0 for the other list and
                    // 1 for the user list.
                    if(tags == -1 && isItemRe(Integer.parseInt(catalogitem.getCatid()))) {
                        if (catalogitem.getSnavigate_type() == 3) {
                            if (mServiceOtherData.size() <= otherChannelList.size()) {
                                otherChannelList.add(mServiceOtherData.size(), new ChannelItem(Integer.parseInt(catalogitem.getCatid()), catalogitem.getCatname(),
                                        mServiceOtherData.size(), 0, catalogitem.getSnavigate_type()));

                            } else {
                                otherChannelList.add(new ChannelItem(Integer.parseInt(catalogitem.getCatid()), catalogitem.getCatname(),
                                        mServiceOtherData.size(), 0, catalogitem.getSnavigate_type()));
                            }
                        } else {
                            if (mServiceShowData.size() <= userChannelList.size()) {
                                userChannelList.add(mServiceShowData.size(), new ChannelItem(Integer.parseInt(catalogitem.getCatid()), catalogitem.getCatname(),
                                        mServiceShowData.size(), 1, catalogitem.getSnavigate_type()));

                            } else {
                                userChannelList.add(new ChannelItem(Integer.parseInt(catalogitem.getCatid()), catalogitem.getCatname(),
                                        mServiceShowData.size(), 1, catalogitem.getSnavigate_type()));
                            }
                        }
                    }

                    // Whatever the branches above did, every channel with this id in either list
                    // takes the server's current type and name.
                    for (int n = 0; n < userChannelList.size(); n++) {
                        if (Integer.parseInt(catalogitem.getCatid()) == userChannelList.get(n).getId()) {
                            userChannelList.get(n).setSnavigate_type(catalogitem.getSnavigate_type());
                            userChannelList.get(n).setName(catalogitem.getCatname());
                        }
                    }
                    for (int n = 0; n < otherChannelList.size(); n++) {
                        if (Integer.parseInt(catalogitem.getCatid()) == otherChannelList.get(n).getId()) {
                            otherChannelList.get(n).setSnavigate_type(catalogitem.getSnavigate_type());
                            otherChannelList.get(n).setName(catalogitem.getCatname());
                        }
                    }

                }
            }

            // Drop saved channels that no longer exist on the server
            if(userChannelList.size()+otherChannelList.size()>mCatalogItems.size()){
                // Pruning runs only when the two lists together hold more entries than the server
                // sent. isDataHaveOnServer returns true when the id is not among mCatalogItems,
                // and i-- re-checks the slot the next element shifted into. For example, removing
                // index 1 of [A, B, C] sets i back to 0 and then 1, so C is still examined.
                for (int i = 0; i < userChannelList.size(); i++) {
                    if( isDataHaveOnServer(userChannelList.get(i).getId())){
                        userChannelList.remove(i);
                        i--;
                    }
                }
                for (int i = 0; i < otherChannelList.size(); i++) {
                    if(isDataHaveOnServer(otherChannelList.get(i).getId())){
                        otherChannelList.remove(i);
                        i--;
                    }
                }
            }




        }


        /**
         * Returns true only when the id is in neither the user list nor the other list; handleData
         * uses it to spot server items that have no channel yet.
         */
        public boolean isItemRe(int id){
            for(int n=0;n<userChannelList.size();n++){
                if(id==userChannelList.get(n).getId()){
                    return false;
                }
            }
            for(int n=0;n<otherChannelList.size();n++){
                if(id==otherChannelList.get(n).getId()){
                    return false;
                }
            }
            return true;
        }

        /**
         * Returns false when some catalog item has this id and true when none does; the pruning
         * loops remove the entries for which it returns true.
         */
        private boolean isDataHaveOnServer(int id){
            for (CatalogItem items : mCatalogItems) {
                if (id == Integer.parseInt(items.getCatid())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Replaces the stored rows for this entry: deletes them all, then writes the user list and
         * the other list in their current order.
         */
        public void saveChannel() {
            ChannelManage.getManage(SecondNavEditData.getInstance().getSQLHelper()).deleteAllChannel(CATA_LOG_ID);
            ChannelManage.getManage(SecondNavEditData.getInstance().getSQLHelper()).saveUserChannel(userChannelList,CATA_LOG_ID);
            ChannelManage.getManage(SecondNavEditData.getInstance().getSQLHelper()).saveOtherChannel(otherChannelList,CATA_LOG_ID);
        }

        /**
         * Maps user channels back to catalog items in user-list order; each channel adds every
         * catalog item with an equal numeric catid, and channels in the other list are left out.
         */
        public List<CatalogItem> getShowData() {
            List<CatalogItem> catalogItems = new ArrayList<>();
            for (int i = 0; i < userChannelList.size(); i++) {
                int ids = userChannelList.get(i).getId();
                for (CatalogItem items : mCatalogItems) {
                    int cid = Integer.parseInt(items.getCatid());
                    if (ids == cid) {
                        catalogItems.add(items);
                    }
                }
            }
            return catalogItems;
        }
    }

    /**
     * The item is cached before initData runs, so if any step throws, the trace is printed and the
     * cache keeps a partly filled item whose showData may still be null. showData needs the lists
     * built by initData, and saveChannel then writes those same lists.
     */
    public void addSecondNav(Navigate navigate) {
        DataItem dataItem = new DataItem();
        try {
            dataItem.CATA_LOG_ID = navigate.getId();
            navDataCache.put(dataItem.CATA_LOG_ID, dataItem);
            dataItem.initData(navigate);
            dataItem.showData = dataItem.getShowData();
            dataItem.saveChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
