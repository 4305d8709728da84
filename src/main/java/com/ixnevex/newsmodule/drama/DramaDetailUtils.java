/*
 * Requests a drama's detail by id through DataInvokeUtil. The response is parsed into a new
 * DramaHelper and delivered through the receiver handler built around the constructor's callback.
 */
package com.ixnevex.newsmodule.drama;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class DramaDetailUtils extends BaseDataInvoker {

	public DramaDetailUtils(DataInvokeCallBack<DramaHelper> callBack) {
		// getDramaDetail passes this receiver along, so it must exist before any request.
		dataReciver = new BaseDataReciverHandler<DramaHelper>(callBack);
	}

	public void getDramaDetail(String drama_id) {
		DataInvokeUtil.getDramaDetail(drama_id, dataReciver,
				new DramaHelper());
	}
}
