/*
 * Tracks whether one article is in the current user's collection and toggles it, reporting each
 * change to a CollectStatusListener, a toast and an optional VideoPlayer. checkCollection asks the
 * server for the status and stores isCollected and collect_id. collection then either deletes the
 * entry by collect_id or adds the article and stores the new id. The controller is also the
 * player's CollectionListener, so a click in the player calls collection. isCollected starts
 * false, so calling collection before a status reply arrives takes the add path.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.RxUtils;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.CollectionListener;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.newsmodule.model.collection.BaseMode;
import com.ixnevex.newsmodule.model.collection.CollectionMode;
import com.ixnevex.newsmodule.model.collection.CollectionStatusMode;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.xutils.common.util.MD5;

public class CollectionController implements CollectionListener {
    /**
     * Optional; set through setVideoPlayer and updated to match isCollected after each successful
     * status or toggle reply.
     */
    private VideoPlayer mVideoPlayer;
    /**
     * Local copy of the server state; it changes only when a reply's state is true.
     */
    private boolean isCollected;
    /**
     * May be null; each place that calls it checks for null first.
     */
    private CollectStatusListener mCollectStatusListener;
    private Context mContext;
    private CatalogItem catalogItem;
    private ArticleItem articleItem;


    /**
     * catalogItem may be null, in which case the source falls back to 1. A null articleItem makes
     * checkCollection do nothing, but the add path in collection reads from it directly.
     */
    public CollectionController(Context mContext, CatalogItem catalogItem, ArticleItem articleItem, CollectStatusListener mCollectStatusListener) {
        this.mContext = mContext;
        this.catalogItem = catalogItem;
        this.articleItem = articleItem;
        this.mCollectStatusListener = mCollectStatusListener;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void checkCollection(){
        // A logged-out user gets onCollectionStatus(false) without any request; a null articleItem
        // skips the request and sends no callback.
        if (UserInfo.isLogin(mContext)) {
            if (articleItem != null){
                // The item id follows the same MD5-of-url rule as the add call, so the lookup and
                // the add refer to the same key.
                DataInvokeUtil.getLanmeLorApi().isCollection(UserInfo.getUserInfo(mContext).getUserid(), convertToSource(catalogItem), convertFuckSourceId(articleItem))
                        .compose(TransUtils.fastJSonTransform(CollectionStatusMode.class))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new BaseController().new BaseObserver<CollectionStatusMode>() {
                            @Override
                            public void onNext(CollectionStatusMode baseMode) {
                                if (baseMode.isState()) {
                                    // Only an is_collection value of 1 counts as collected.
                                    isCollected = baseMode.getData().getMeta().getIs_collection() == 1;
                                    // Kept so that a later collection call can delete this entry
                                    // by id.
                                    collect_id = baseMode.getData().getMeta().getId();
                                    if (mCollectStatusListener !=null){
                                        mCollectStatusListener.onCollectionStatus(isCollected);
                                    }


                                    // The behavior report below runs after each successful status
                                    // reply, whether or not the item is collected, and uses the
                                    // article's url, title and content.
                                    final UserInfo info = UserInfo.getUserInfo(mContext);
                                    String nickname = TextUtils.isEmpty(info.getNickname()) ? info.getUsername() : info.getNickname();

                                    //上报行为
                                    AcquisitionManager.getInstance().collect(info, DomainUtil.getDomain(articleItem.getUrl()),
                                            articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
                                    if (mVideoPlayer != null){
                                        mVideoPlayer.setCollectionchecked(isCollected);
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed lookup reports not collected but leaves isCollected and
                                // collect_id unchanged.
                                if (mCollectStatusListener !=null){
                                    mCollectStatusListener.onCollectionStatus(false);
                                }
                            }
                        });
            }
        } else {
            if (mCollectStatusListener !=null){
                mCollectStatusListener.onCollectionStatus(false);
            }
        }
    }

    /**
     * Server id of the collection entry; it is 0 until a status or add reply sets it.
     */
    private int collect_id;
    /**
     * A login check comes first; a logged-out user is sent to the login flow and no request is
     * made. When isCollected is true the entry is deleted by collect_id, otherwise the article is
     * added.
     */
    public void collection() {
        if (UserInfo.isLogin(mContext)) {
            if (isCollected) {
                DataInvokeUtil.getLanmeLorApi().deleteCollection(collect_id, UserInfo.getUserInfo(mContext).getUserid(),"DELETE")
                        .compose(TransUtils.fastJSonTransform(BaseMode.class))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new BaseController().new BaseObserver<BaseMode>() {
                            @Override
                            public void onNext(BaseMode baseMode) {
                                if (baseMode.isState()){
                                    // collect_id keeps its old value; it is read only while
                                    // isCollected is true, and the next successful add replaces
                                    // it.
                                    isCollected = false;
                                    if (mCollectStatusListener !=null){
                                        mCollectStatusListener.onCollectionOk(isCollected, mContext.getString(R.string.collection_cancel));
                                    }
                                    Toast.makeText(mContext, mContext.getString(R.string.collection_cancel), Toast.LENGTH_SHORT).show();
                                    if (mVideoPlayer!=null)
                                        mVideoPlayer.setCollectionchecked(isCollected);
                                } else {
                                   // On failure isCollected is left as it was, so the state shown
                                   // before the attempt still holds.
                                   if (mCollectStatusListener !=null){
                                        mCollectStatusListener.onCollectionErr(mContext.getString(R.string.collection_cancel_fail));
                                    }
                                    Toast.makeText(mContext, mContext.getString(R.string.collection_cancel_fail), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mCollectStatusListener !=null){
                                    mCollectStatusListener.onCollectionErr(mContext.getString(R.string.collection_cancel_fail));
                                }
                                Toast.makeText(mContext, mContext.getString(R.string.collection_cancel_fail), Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                // Source and item id come from the same helpers as checkCollection; the article
                // type is first passed through convertToIOSType.
                DataInvokeUtil.getLanmeLorApi().toCollection(UserInfo.getUserInfo(mContext).getUserid(),articleItem.getLogo(),convertToSource(catalogItem) ,convertFuckSourceId(articleItem),articleItem.getSummary(),articleItem.getTitle(),convertToIOSType(articleItem.getType()),articleItem.getUrl())
                        .compose(TransUtils.fastJSonTransform(CollectionMode.class))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new BaseController().new BaseObserver<CollectionMode>() {
                            @Override
                            public void onNext(CollectionMode baseMode) {
                                if (baseMode.isState()){
                                    isCollected = true;
                                    // Stored so the next toggle can delete this new entry.
                                    collect_id = baseMode.getData().getMeta().getId();
                                    if (mCollectStatusListener !=null){
                                        mCollectStatusListener.onCollectionOk(isCollected,mContext.getString(R.string.collection_success));
                                    }
                                    Toast.makeText(mContext, mContext.getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                                    if (mVideoPlayer!=null)
                                        mVideoPlayer.setCollectionchecked(isCollected);
                                } else {
                                    if (mCollectStatusListener !=null){
                                        mCollectStatusListener.onCollectionErr(mContext.getString(R.string.collection_failed));
                                    }
                                    Toast.makeText(mContext, mContext.getString(R.string.collection_failed), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mCollectStatusListener !=null){
                                    mCollectStatusListener.onCollectionErr(mContext.getString(R.string.collection_failed));
                                }
                                Toast.makeText(mContext, mContext.getString(R.string.collection_failed), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        } else {
            LoginUtils.invokeLogin(mContext);
        }
    }


    /**
     * Same rule as CollectTool.converCollectParams: id 0 with a non-empty url gives the MD5 of the
     * url, otherwise the id as text; a null article gives "0".
     */
    private String convertFuckSourceId(ArticleItem articleItem){
        if (articleItem != null){
          return articleItem.getId() == 0 && !TextUtils.isEmpty(articleItem.getUrl()) ? MD5.md5(articleItem.getUrl()) : articleItem.getId() + "";
        } else {
            return "0";
        }
    }

    /**
     * Only 10011 and 10010 are changed, to 100001 and 100002; any other type is returned
     * unchanged.
     */
    private int convertToIOSType(int type){
        if (type == 10011){
            type = 100001;
        }else if (type == 10010){
            type = 100002;
        }
        return type;
    }
    /**
     * This mapping differs from CollectTool.convertToSource: "7" gives 3, "36" gives 4, "4" gives
     * 5 and "16" gives 6, and anything else gives 1. A null catalog type throws inside the try,
     * which is caught and leaves 1.
     */
    private int convertToSource(CatalogItem catalogItem) {
        
        int source=1;
        if (catalogItem != null){
            String type=catalogItem.getCatalog_type();
            try {
                if(type.equals("7")) {
                   source=3;
                } else if(type.equals("36")) {
                   source=4;
                } else if(type.equals("4")) {
                   source=5;
                }else if(type.equals("16")) {
                   source=6;
                }
            }
            catch (Exception e) {
            }
        }
        return source;
    }

    /**
     * onCollectionStatus follows a status check, onCollectionOk follows a successful toggle with
     * the toast text, and onCollectionErr carries the failure text.
     */
    public interface CollectStatusListener {
        void onCollectionOk(boolean isCollected, String msg);

        void onCollectionErr(String msg);

        void onCollectionStatus(boolean isCollected);
    }

    /**
     * Registers this controller as the player's collection listener; the argument is dereferenced,
     * so it must not be null.
     */
    public void setVideoPlayer(VideoPlayer mVideoPlayer) {
        this.mVideoPlayer = mVideoPlayer;
        this.mVideoPlayer.setonCollectionListener(this);
    }

    @Override
    public void onClick(View v,int DidNor,int DidPre) {
        collection();
    }
}
