/*
 * Saves, looks up and deletes location-choice records keyed by navigation id in the local xUtils
 * database. Each method opens DbUtils for the context, runs one operation, and prints and swallows
 * any exception, so a failure shows only as a null lookup or a silent no-op. All three are static
 * synchronized, so they run one at a time across threads.
 */
package com.ixnevex.reslib.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.ixnevex.reslib.model.LBSItem;

public class LBSUtils {

	private LBSUtils() {

	}

	/**
	 * 加入或者更新符合条件的LBS所选择的数据
	 */
	public static synchronized void addOrUpdateChoosedLBSItemData(Context context,
	                                                              LBSItem lBSItem) {
		DbUtils db = DbUtils.create(context);
		try {
			// Inserts when the item's id is new and updates the stored row when it already exists.
			db.saveOrUpdate(lBSItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据导航id，查询缓存中符合条件的LBS选择的数据
	 */
	public static synchronized LBSItem getChoosedLBSItemData(
			Context context, String navigateId) {
		DbUtils db = DbUtils.create(context);
		LBSItem lbsItem = null;
		try {
			// navigateId is used as the LBSItem id; if the lookup throws, null is returned.
			lbsItem = db.findById(LBSItem.class, navigateId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lbsItem;
	}

	/**
	 * 根据导航id，删除缓存中符合条件的LBS选择的数据
	 */
	public static synchronized void deleteChoosedLBSItemData(Context context,
	                                                         String navigateId) {
		DbUtils db = DbUtils.create(context);
		try {
			db.deleteById(LBSItem.class, navigateId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
