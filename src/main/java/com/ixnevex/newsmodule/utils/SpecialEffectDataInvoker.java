/*
 * Requests one page of a special effect's article list and delivers the parsed ArticleListData to
 * the callback wrapped in the constructor.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class SpecialEffectDataInvoker extends BaseDataInvoker {

	public SpecialEffectDataInvoker(
			DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
		dataReciver = new BaseDataReciverHandler<>(callBack);
	}
	
	/**
	 * 
	 * @param currentPage 页码
	 * @param perPage 页容量
	 * @param nid 特效id
	 */
	public void getSpecialEffect(int currentPage,int perPage,String nid){
		
		// Each call passes a fresh ArticleListData as the parse target, so pages do not share
		// result objects.
		DataInvokeUtil.getSpecialEffect(currentPage, perPage, nid,
				dataReciver, new ArticleListData());
		
	}

}
