/*
 * Builds the news detail page's component area. addComponentList walks a list of ComponentItem
 * entries and, by each item's widget code, creates the matching view (related news, related
 * videos, comment lists, live replay, video introduction, share grid, recommendations) and appends
 * it to the container in list order. Widget 1006 instead hides the container and swaps a
 * live-program fragment into the activity's liveListContent view. The optional args carry one
 * extra collaborator in args[0], cast to a program data callback for 1006 and searched by
 * reflection for an annotated click handler by the share widget. Any exception thrown outside the
 * inner try ends the loop and is logged, so components after the failing one are not added.
 */
package com.ixnevex.newsmodule.newsdetail_component;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torvarex.bstplayer.player.LogUtil;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.recommend.ComponentLiveListFragment;
import com.ixnevex.newsmodule.fragment.recommend.ComponentLiveLookBackView;
import com.ixnevex.newsmodule.fragment.recommend.ComponentRecommendNewsView;
import com.ixnevex.newsmodule.fragment.recommend.ComponentRelatedNewsView;
import com.ixnevex.newsmodule.newsdetail_component.comment.CommentComponent;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.view.PartVideoIntroduction;
import com.ixnevex.newsmodule.view.RelatedVideoGrid;
import com.ixnevex.newsmodule.view.RelatedVideoH;
import com.ixnevex.newsmodule.view.ShareComponent;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailComponentUtils {
    /**
     * Log tag used by the reflection lookup and the final catch.
     */
    static final String TAG = NewsDetailComponentUtils.class.getSimpleName();

    /**
     * Add the news detail funtion components.
     * @param container the linear layout of the news detail
     * @param components all components of current news
     * @param articleItem the article of current news
     * @param context
     * @param fragmentManager FragmentManager of current Activity
     * @param type News type
     */
    public static void addComponentList(ViewGroup container, ArrayList<ComponentItem> components, ArticleItem articleItem, Context context, FragmentManager fragmentManager, int type, Object... args) {
        try {
            // The loop re-checks components and context on each pass; with a null list or null
            // context it adds nothing.
            for (int i = 0; components != null && i < components.size() && context != null; i++) {
                // Null entries are skipped, and a widget code with no matching case falls through
                // the switch and adds nothing.
                if (components.get(i) != null) {
                    LogUtil.i("addComponentList >> " + components.get(i).getWidget());
                    switch (components.get(i).getWidget()) {
                        //相关新闻
                        case 1001: {
                            ComponentRelatedNewsView mView = new ComponentRelatedNewsView(context);
                            mView.showSwitch = articleItem.getmShowSwitch();
                            // Cases that read articleItem need it non-null; a null article throws
                            // here, and the outer catch then stops the loop.
                            mView.setData(articleItem.getId() + "", components.get(i), type);
                            container.addView(mView);
                        }
                        break;
                        //相关视频-网格方式
                        case 1002: {
                            RelatedVideoGrid videoGrid = new RelatedVideoGrid(context);
                            videoGrid.setData(articleItem.getId() + "", components.get(i), type);
                            container.addView(videoGrid);
                        }
                        break;
                        //相关视频-H
                        case 1003: {
                            RelatedVideoH videoH = new RelatedVideoH(context);
                            videoH.setData(articleItem.getId() + "", components.get(i), type);
                            container.addView(videoH);
                        }
                        break;
                        //热门评论列表
                        case 1004: {
                            // Cases 1004 and 1005 build the same CommentComponent; only the
                            // ComponentItem passed in differs.
                            CommentComponent hotComment = new CommentComponent(context, fragmentManager, type);
                            hotComment.setDetailComponent(articleItem, components.get(i));
                            container.addView(hotComment);
                        }
                        break;
                        //最新评论列表
                        case 1005: {
                            CommentComponent lastedComment = new CommentComponent(context, fragmentManager, type);
                            lastedComment.setDetailComponent(articleItem, components.get(i));
                            container.addView(lastedComment);
                        }
                        break;
                        //直播节目列表
                        case 1006:{
                            // The component container itself is hidden; the fragment is shown in a
                            // separate view of the activity.
                            container.setVisibility(View.GONE);
                            ComponentLiveListFragment fragment = new ComponentLiveListFragment();
                            // args[0] must be a ComponentLiveListFragment.GetProgramData. With no
                            // args this throws ArrayIndexOutOfBoundsException, and with another
                            // type ClassCastException; the outer catch logs either one and no
                            // later components are added.
                            fragment.programGetHandle = (ComponentLiveListFragment.GetProgramData) args[0];
                            Bundle bundle = new Bundle();
                            bundle.putString("componentId", components.get(i).getId() +"");
                            bundle.putString("article_id",articleItem.getId() + "");
                            // needPay is true whenever the article has a non-empty goods id.
                            bundle.putBoolean("needPay", !TextUtils.isEmpty(articleItem.getGoodsID()));
                            bundle.putString("vid", articleItem.getVid());
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // Needs the context to be an Activity whose window contains
                            // liveListContent and scrollContent; a failure here is only printed,
                            // and the loop goes on to the next component.
                            try {
                                ((Activity)context).getWindow().getDecorView().findViewById(R.id.liveListContent).setVisibility(View.VISIBLE);
                                ((Activity)context).getWindow().getDecorView().findViewById(R.id.scrollContent).setVisibility(View.GONE);
                                transaction.replace(R.id.liveListContent,fragment);
                                transaction.show(fragment);
                                // Runs the replace at once rather than later, and does not throw
                                // if the activity state has already been saved.
                                transaction.commitNowAllowingStateLoss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        break;
                        //直播下的回看列表 和 视频直播下的回看列表
                        case 1007:
                        case 1013:{
                            // 1007 and 1013 share one view class; the widget code given to the
                            // constructor is the only difference between them.
                            ComponentLiveLookBackView mLookBack = new ComponentLiveLookBackView(context,components.get(i).getWidget());
                            mLookBack.setData(articleItem.getId() +"",components.get(i),articleItem.getVid(),type);
                            container.addView(mLookBack);
                        }
                        break;
                        //qingdao  视频的左右布局
                        case 1008:{
                            PartVideoIntroduction partVideoIntroduction = new PartVideoIntroduction(context);
                            partVideoIntroduction.setData(articleItem, components.get(i));
                            container.addView(partVideoIntroduction);
                        }
                        break;
                        // 加载分享控件
                        case 1009: {

                            // initAllowedGridData runs before the allowed platform list is read
                            // from the same instance.
                            ShareGridDataUtil shareGridDataUtil = new SBShareUtils();
                            shareGridDataUtil.initAllowedGridData(context);
                            List<ShareGridItem> listPlatform = shareGridDataUtil.getAllowedShareGridData();
                            // With no allowed platforms the share component is skipped, and the
                            // remaining components are still added.
                            if (null == listPlatform || listPlatform.isEmpty()) {
                                break;
                            }
                            //得到分享控件元件实例
                            ComponentItem componentItem = components.get(i);
                            //顶部栏水平位置
                            int text_align = componentItem.text_align;
                            // location defaults to 2: text_align 1 gives 1, and any other value,
                            // such as 0 or 2, gives 2.
                            int location = 2;
                            if (text_align == 2) {
                                location = 2;
                            }
                            else if (text_align == 1) {
                                location = 1;
                            }

                            //得到分享控件顶部栏样式
                            int title_type = componentItem.title_type;
                            //顶部栏样式1
                            if (title_type == 1) {
                                // Each branch assigns the value title_type already holds, so every
                                // title_type value, including ones outside 1 to 3, passes through
                                // unchanged.
                                title_type = 1;
                            }
                            //顶部栏样式2
                            else if (title_type == 2) {
                                title_type = 2;
                            }
                            //顶部栏样式3
                            else if (title_type == 3) {
                                title_type = 3;
                            }

                            //得到分享好友的图片，文字，url
                            String title = componentItem.getTitle();
                            //调用分享控件，实例化
                            ShareComponent scp = new ShareComponent(context).setTopType(title_type).setTopLocation(location).setTargetText(title).setTargetImageUrl(title).setShareGridAdaptorData(listPlatform)
                                    .setOnItemClickInfoListener(new ShareComponent.ItemClickInfoListener() {
                                        // On a share item click, looks through the public methods
                                        // of args[0], inherited ones included, for one carrying
                                        // AdapterViewItemClicked and calls it with the same five
                                        // arguments.
                                        @Override
                                        public void onItemClicked(AdapterView<?> adapterView, View view, int pos, long id, ShareGridItem shareItem) {
                                            // With no args, or a null args[0], a click does
                                            // nothing beyond the share component's own handling.
                                            if (0 != args.length) {
                                                Object obj = args[0];
                                                if (null != obj) {
                                                    //反射
                                                    Method[] methods = obj.getClass().getMethods();
                                                    for (Method method : methods) {
                                                        method.setAccessible(true);
                                                        // Methods without the annotation are skipped, so
                                                        // args[0] may have any other public methods.
                                                        ShareComponent.AdapterViewItemClicked aclick = method.getAnnotation(ShareComponent.AdapterViewItemClicked.class);
                                                        if (null != aclick) {
                                                            Log.i(TAG, "annotation has " + aclick);
                                                            try {
                                                                // The target must accept (AdapterView, View, int,
                                                                // long, ShareGridItem); if the call throws,
                                                                // including for a wrong signature, the error is
                                                                // printed and the search moves on to the next
                                                                // annotated method. The break after the first
                                                                // success means at most one handler runs, though
                                                                // getMethods gives no fixed order when several
                                                                // methods are annotated.
                                                                method.invoke(obj, adapterView, view, pos, id, shareItem);
                                                                break;
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }).build();
                            // The share grid is added only when at least one platform is allowed.
                            container.addView(scp);
                        }
                        break;
                        //猜你喜欢
                        case 1010:{
                            // Same steps as 1001, with the recommendation view in place of the
                            // related news view.
                            ComponentRecommendNewsView mView = new ComponentRecommendNewsView(context);
                            mView.showSwitch = articleItem.getmShowSwitch();
                            mView.setData(articleItem.getId() + "", components.get(i), type);
                            container.addView(mView);
                        }
                        break;
                        // 网友评论
                        case 1011: {
                            CommentComponent hotComment = new CommentComponent(context, fragmentManager, type);
                            ComponentItem componentItem = components.get(i);
                            // Sets type to 1 on the ComponentItem from the caller's list before
                            // use, so that list entry stays changed after this call; 1012 does the
                            // same.
                            componentItem.type=1;
                            hotComment.setDetailComponent(articleItem, componentItem);
                            container.addView(hotComment);
                        }
                        break;
                        //最新评论列表
                        case 1012: {
                            ComponentItem componentItem = components.get(i);
                            componentItem.type=1;
                            CommentComponent lastedComment = new CommentComponent(context, fragmentManager, type);
                            lastedComment.setDetailComponent(articleItem, componentItem);
                            container.addView(lastedComment);
                        }
                        break;
                    }
                }
            }
            // Once every component is added, the qingdao_separate view inside the first child is
            // hidden when the tenantid string equals tenant_qingdao_lanjing. With no children,
            // getChildAt(0) is null, and the resulting exception is logged by the catch below.
            if(context.getResources().getString(R.string.tenantid).equals(context.getResources().getString(R.string.tenant_qingdao_lanjing))) {
                container.getChildAt(0).findViewById(R.id.qingdao_separate).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Both the stack trace and a warning with the exception text are logged; nothing is
            // rethrown, so callers cannot tell that the build stopped early.
            e.printStackTrace();
            Log.w(TAG, e.toString());
        }
    }
}
