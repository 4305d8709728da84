/*
 * Sends like and unlike requests for an article and tracks whether a request is still waiting for
 * an answer. Each of the four request methods clears haveResult before calling DataInvokeUtil with
 * the shared dataReciver. LikeHandle sets haveResult back on success, failure or another response
 * code, then forwards the outcome to the callback given to the constructor. The plain methods send
 * type 1 and the BaoLiao ones type 5, and replies are parsed into AddLikeDataReciver. Callers
 * check isHaveResult to ignore taps while a request is pending.
 */
package com.ixnevex.newsmodule.addnewslike.m;

import android.content.Context;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class AddLikeDataInvoke extends BaseDataInvoker {
    /**
     * Starts true so the first request is allowed; false means a request is in flight.
     */
    boolean haveResult = true;
    Context mContext;

    public boolean isHaveResult() {
        return haveResult;
    }

    public AddLikeDataInvoke(DataInvokeCallBack<AddLikeDataReciver> callBack, Context context) {
        super();
        dataReciver = new LikeHandle(callBack);
        mContext = context;
    }


    /**
     * Adding a like also records analytics through mContext and, for a non-null item, an
     * acquisition event. That event carries the user looked up from the context parameter, the id,
     * the URL's domain, the URL, the title and the content.
     */
    public void addNewsLike(Context context, ArticleItem articleItem, String userid) {
        // Cleared before the request, so repeated taps are rejected until LikeHandle sees a
        // result.
        haveResult = false;
        AnalysisUtils.likeAnalysis(mContext,articleItem);

        DataInvokeUtil.articlepointslike(articleItem.getId(),userid , 1, dataReciver, new AddLikeDataReciver());
        if (articleItem != null) {
            // 采集点赞相关信息用以分析用户行为
            AcquisitionManager acquisitionManager = AcquisitionManager.getInstance();
            UserInfo userInfo = UserInfo.getUserInfo(context);
            acquisitionManager.favor(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

    /**
     * Unliking sends only the id and user, with no analytics or acquisition event.
     */
    public void cancelNewsLike(long articleItemid, String userid) {
        haveResult = false;
        DataInvokeUtil.cancelArticlepointslike(articleItemid, userid , 1, dataReciver, new AddLikeDataReciver());
    }

    /**
     * Like addNewsLike but with type 5 and without the acquisition event.
     */
    public void addNewsLikeBaoLiao(ArticleItem articleItem, String uid) {
        haveResult = false;
        AnalysisUtils.likeAnalysis(mContext,articleItem);

        DataInvokeUtil.articlepointslike(articleItem.getId(),uid , 5, dataReciver, new AddLikeDataReciver());

    }

    public void cancelNewsLikeBaoLiao(long articleItemid, String uid) {
        haveResult = false;
        DataInvokeUtil.cancelArticlepointslike(articleItemid, uid , 5, dataReciver, new AddLikeDataReciver());

    }

    /**
     * Releases the pending flag on each of the three outcomes before delegating, so the callback
     * already sees the invoker free for a new request.
     */
    class LikeHandle extends BaseDataReciverHandler<AddLikeDataReciver> {

        public LikeHandle(DataInvokeCallBack<AddLikeDataReciver> callBack) {
            super(callBack);
        }

        @Override
        public void Suceess(AddLikeDataReciver likeDataReciver) {
            haveResult = true;
            super.Suceess(likeDataReciver);

        }

        @Override
        public void Failure(Object o) {
            haveResult = true;
            super.Failure(o);
        }

        @Override
        public void otherData(String responseCode) {
            haveResult = true;
            super.otherData(responseCode);

        }
    }


    /**
     * Parses a like or unlike reply. state defaults to false, and supportCount is read only when
     * state is true and a data object exists; otherwise it stays 0. For example,
     * {"state":true,"data":{"supportCount":7}} gives state true and supportCount 7. The whole
     * reply is kept in orginData.
     */
    public static class AddLikeDataReciver implements IJsonParsable {
        public JSONObject orginData;
        public boolean state;
        public int supportCount;


        @Override
        public void readFromJson(JSONObject src) {
            this.state = src.optBoolean("state", false);
            if (this.state) {
                JSONObject data = src.optJSONObject("data");
                if (data != null) {
                    this.supportCount = data.optInt("supportCount", 0);
                }
            }
            this.orginData = src;
        }

        @Override
        public void responseHeader(Header[] headers) {

        }
    }


    @Override
    public void destory() {
        super.destory();
        // Drops the context reference after the base cleanup.
        mContext = null;
    }
}
