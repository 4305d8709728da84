/*
 * Keeps a local search history as a JSON object whose "data" array lists past queries, and sends
 * keyword and hot searches through DataInvokeUtil. Both network calls pass the same dataReciver,
 * built in the constructor around the caller's callback, so results of either kind reach that one
 * callback; the hot search uses a HotSearchMsgReciver as its parse target. The history file is
 * read and rewritten whole on each save, and new queries go on the end.
 */
package com.ixnevex.appfactory.activity.search;

import android.text.TextUtils;

import com.ixnevex.appfactory.model.HotSearchMsgReciver;
import com.ixnevex.appfactory.model.SearchHistoryItem;
import com.ixnevex.appfactory.model.SearchMsgReciver;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 历史搜索缓存实现，基础搜索和热度搜索接到模块项目<br/>
 * 因热度搜索支持不同类型，注意调用时确定搜索类型
 */

public class SearchDataInvoker extends BaseDataInvoker{
	public static final int HOT_BOTH = -1;
	public static final int HOT_WORDS = 1;
	public static final int HOT_NEWS = 2;
	/**
	 * 历史搜索数据
	 */
	protected final String SearchData = "sarch.txt";

	public SearchDataInvoker(DataInvokeCallBack<SearchMsgReciver> callBack) {
		super();
		dataReciver = new SearchDataReciver(callBack);
	}

	class SearchDataReciver extends BaseDataReciverHandler<SearchMsgReciver>{

		public SearchDataReciver(DataInvokeCallBack<SearchMsgReciver> callBack) {
			super(callBack);
		}	
	}
	
	/**
	 * @return
	 * 获取搜索记录
	 */
	public List<SearchHistoryItem> getSearchHistory(){
		List<SearchHistoryItem> itemList = new ArrayList<SearchHistoryItem>();
		try {
			// If the file has no "data" array, array is null and the loop throws into the catch,
			// so the method returns an empty list.
			String data = FileUtil.readTextFile(FileUtil.CONTENT + SearchData);
			if(!TextUtils.isEmpty(data)){
				JSONArray array = new JSONObject(data).optJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					if(!TextUtils.isEmpty(array.optString(i))){
						SearchHistoryItem item = new SearchHistoryItem(array.optString(i));  
						itemList.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();			
		}
		// Saves append, so this keeps only the newest ten entries. With 13 stored, from is 3 and
		// items 3 to 12 come back as a subList view.
		if(itemList.size()>10){
			int from = itemList.size()-10;
			itemList = itemList.subList(from, itemList.size());
		}
		return itemList;
	}
	
	/**
	 * 保存搜索数据
	 * @param sData
	 */
	public void saveSeachData(String sData){
		try {
			String data = FileUtil.readTextFile(FileUtil.CONTENT + SearchData);
			if(!TextUtils.isEmpty(data)){
				JSONObject hisObj;
				hisObj = new JSONObject(data);
				JSONArray array = hisObj.optJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					// An exact duplicate returns before anything is written, so the file stays as
					// it was and the old query does not move to the end.
					if(sData.equals(array.optString(i))) return;
				}
				array.put(sData);
				FileUtil.saveData(hisObj.toString(), FileUtil.CONTENT, SearchData);	
			} else {
				JSONObject hisObj = new JSONObject();
				JSONArray array = new JSONArray();
				array.put(sData);
				hisObj.put("data", array);
				FileUtil.saveData(hisObj.toString(), FileUtil.CONTENT, SearchData);
			}
		} catch (Exception e) {
			e.printStackTrace();			
		}
	}

	/**
	 * 清空搜索数据
	 */
	public void clearSearchHistory(){
		// After this the file is empty, so getSearchHistory returns an empty list and the next
		// save builds a fresh object.
		FileUtil.saveData("", FileUtil.CONTENT, SearchData);
	}
	/**
	 * @param keyWords
	 * @param page
	 * @param count
	 * 搜索
	 */
	public void search(String keyWords,int page,int count){
		DataInvokeUtil.searchNews(keyWords, page, count, dataReciver, new SearchMsgReciver());
	}

	/**
	 * @param type
	 * 搜索类型<br/>
	 * SearchDataInvoker.HOT_BOTH 混合<br/>
	 * SearchDataInvoker.HOT_NEWS 新闻<br/>
	 * SearchDataInvoker.HOT_WORDS 关键字<br/>
	 * 
	 */
	public void getSearchHot(int type){
		// HOT_BOTH and any unknown value fall through to the default case and send an empty type
		// string.
		String stype = "";
		switch (type) {
		case HOT_WORDS:
			stype = "" + HOT_WORDS;
			break;
		case HOT_NEWS:
			stype = "" + HOT_NEWS;
			break;

		default:
			break;
		}
		DataInvokeUtil.hotSearch(stype, dataReciver, new HotSearchMsgReciver());
	}

}
