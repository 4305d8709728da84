package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.RxUtils;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.newsmodule.model.collection.BaseMode;
import com.ixnevex.newsmodule.model.collection.CollectionStatusMode;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.xutils.common.util.MD5;

public class CollectTool {

    /**
     * Supplies the fields sent when an item is added to the collection; articleId and url also
     * feed converCollectParams.
     */
    public interface CollectParams {
        int type();

        String logo();

        int source();

        String url();

        long articleId();

        String title();

        String summary();
    }


    /**
     * Receives the server's collection id and whether the item is collected.
     */
    public interface S {
        void onStatus(int collect_id, boolean isCollected);
    }

    /**
     * Reports the outcome of an add or delete; onFail covers both a reply whose state is false and
     * a stream error.
     */
    public interface I{
        void onSuccess();
        void onFail();
    }

    /**
     * Returns 1 for a null catalog or an unmatched type; e.g. type "11" gives 4. Calling equals on
     * the literal means a null type also yields 1 rather than throwing.
     */
    public static int convertToSource(CatalogItem catalogItem) {
        int source = 1;
        if (catalogItem != null) {
            String type = catalogItem.getCatalog_type();
            if ("7".equals(type)) {
                source = 3;
            } else if ("11".equals(type)) {
                source = 4;
            } else if ("fuckingyou".equals(type)) {
                source = 2;
            }
        }
        return source;
    }


    public static String converCollectParams(CollectParams collectParams) {
        if (collectParams != null){
           // The id is the MD5 of the url only when articleId is 0 and the url is non-empty.
           // Otherwise it is articleId as text, e.g. 17 gives "17", and articleId 0 with an empty
           // url gives "0".
           return collectParams.articleId() == 0 && !TextUtils.isEmpty(collectParams.url()) ? MD5.md5(collectParams.url()) : collectParams.articleId() + "";
        }
        return "0";
    }

    public static void isCollection(Context context, int source ,CollectTool.CollectParams params, CollectTool.S callback){
        // There is no login check here; the user id is read from the stored user info directly.
        // The callback runs only when the reply's state is true, so a false state or an error
        // leaves the caller with no call at all.
        DataInvokeUtil.getLanmeLorApi().isCollection(UserInfo.getUserInfo(context).getUserid(), source, CollectTool.converCollectParams(params))
                .compose(TransUtils.fastJSonTransform(CollectionStatusMode.class))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseController().new BaseObserver<CollectionStatusMode>() {
                    @Override
                    public void onNext(CollectionStatusMode baseMode) {
                        if (baseMode.isState()) {
                            // Only an is_collection value of 1 reports true; any other value
                            // reports false.
                            callback.onStatus(baseMode.getData().getMeta().getId(), baseMode.getData().getMeta().getIs_collection()==1);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Takes a collection id, such as the one S.onStatus reports; the "DELETE" string is passed
     * straight through as an argument to the API call.
     */
    public static void deleteCollection(Context context, int cllection_id, I callback){
        if (UserInfo.isLogin(context)){
            DataInvokeUtil.getLanmeLorApi().deleteCollection(cllection_id, UserInfo.getUserInfo(context).getUserid(),"DELETE")
                    .compose(TransUtils.fastJSonTransform(BaseMode.class))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseController().new BaseObserver<BaseMode>() {
                        @Override
                        public void onNext(BaseMode baseMode) {
                            if (baseMode.isState()){
                                callback.onSuccess();
                            } else {
                                callback.onFail();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onFail();
                        }
                    });
        } else {
            LoginUtils.invokeLogin(context);
        }
    }

    public static void collection(Context context, CollectTool.CollectParams params, CollectTool.I callback){
        if (UserInfo.isLogin(context)) {
            // Because converCollectParams derives the item id, an item with articleId 0 and a url
            // is keyed by the MD5 of its url, matching what isCollection looks up.
            DataInvokeUtil.getLanmeLorApi().toCollection(UserInfo.getUserInfo(context).getUserid(), params.logo(), params.source(), converCollectParams(params),params.summary(),params.title(),params.type(),params.url())
                    .compose(TransUtils.fastJSonTransform(BaseMode.class))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseController().new BaseObserver<BaseMode>() {
                        @Override
                        public void onNext(BaseMode baseMode) {
                            if (baseMode.isState()) {
                                callback.onSuccess();
                            } else {
                                callback.onFail();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            callback.onFail();
                        }
                    });

        } else {
            LoginUtils.invokeLogin(context);
        }
    }


}
