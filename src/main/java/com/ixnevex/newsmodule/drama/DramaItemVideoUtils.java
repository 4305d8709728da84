/*
 * Fetches video info for one episode by article and catalog id. The response is parsed into a
 * fresh DramaVideoHelper and handed to the callback wrapped in the constructor's receiver handler.
 */
package com.ixnevex.newsmodule.drama;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class DramaItemVideoUtils extends BaseDataInvoker {

	public DramaItemVideoUtils(DataInvokeCallBack<DramaVideoHelper> callBack) {
		// getDramaVideoInfo passes this receiver along, so it must be set before any request.
		dataReciver = new BaseDataReciverHandler<DramaVideoHelper>(callBack);
	}

	public void getDramaVideoInfo(String article_id, String catalog_id) {
		DataInvokeUtil.getDramaVideoInfo(article_id, catalog_id,
				dataReciver, new DramaVideoHelper());
	}
}
