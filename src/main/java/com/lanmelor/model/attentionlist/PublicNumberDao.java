/*
 * Caches PublicNumber records in a static map keyed by userId, backed by the DbManager from
 * DBManagerXutils. getInstance creates the single DAO lazily; queryAll loads every row into the
 * map on its first call and returns that cached map afterwards. Each save first makes sure the map
 * is loaded, puts the records by userId and then writes them with saveOrUpdate.
 */
package com.lanmelor.model.attentionlist;

import com.dao.DBManagerXutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class PublicNumberDao {

    private static PublicNumberDao   instance;
    /**
     * Keyed by userId, so records sharing a userId keep only the last one put; a null userId is a
     * valid HashMap key.
     */
    private static Map<String,PublicNumber> map;

    DbManager db;

    public static PublicNumberDao getInstance() {
        if (instance == null) {
            instance = new PublicNumberDao(DBManagerXutils.getDbManager());
        }
        return instance;
    }

    private PublicNumberDao(DbManager db) {
        this.db=db;

    }

    public void save(List<PublicNumber> saveNumber) {
        // Loading first means the new records overwrite cached ones with the same userId rather
        // than being lost on a later load.
        if (map == null) {
            queryAll();
        }
        try {
            for (PublicNumber sb : saveNumber) {
                map.put(sb.getUserId(),sb);
            }
            // The map is updated before this write, so if saveOrUpdate throws a DbException the
            // map still holds the new records.
            db.saveOrUpdate(saveNumber);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void save(PublicNumber saveNumber) {
        List<PublicNumber> list=new ArrayList<>();
        list.add(saveNumber);
        if (map == null) {
            queryAll();
        }
        try {
            map.put(saveNumber.getUserId(),saveNumber);
            db.saveOrUpdate(saveNumber);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public Map<String, PublicNumber> queryAll() {
        if (map != null) {
            return map;
        } else {
            // The map is assigned before findAll runs, so if the query fails, an empty or partly
            // filled map stays cached and later calls return it without querying again.
            map = new HashMap<>();
            try {
             List<PublicNumber> temp= db.findAll(PublicNumber.class);
             for (PublicNumber p:temp){
                 map.put(p.getUserId(),p);
             }
            } catch (DbException e) {
                e.printStackTrace();
            }finally {
                return map;
            }

        }
    }
}
