/*
 * Sends a community post (content, plate_id, type, image and video) with an access token through
 * DataInvokeUtil; each reply is parsed into a new BaseMessageReciver, and the handler built in the
 * constructor passes it to the given callback.
 */
package com.lanmelor.utils;

import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class CommunityPublishDataInvoker extends BaseDataInvoker {
	public CommunityPublishDataInvoker(DataInvokeCallBack<BaseMessageReciver> callBack) {
		dataReciver = new BaseDataReciverHandler<BaseMessageReciver>(callBack);
	}

	public void communityPublish(String access_token, String content,
			String plate_id, String type,String img, String video) {
		DataInvokeUtil.communityPublish(access_token, content, plate_id, type,img,video,dataReciver,
				new BaseMessageReciver());
	}
}
