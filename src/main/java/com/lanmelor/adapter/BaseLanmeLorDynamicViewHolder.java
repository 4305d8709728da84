/*
 * Binds one dynamic post into a card and routes taps on its parts to the author page, a like
 * request, a more-options event, the detail screen or the share popup. setData keeps the item as
 * the itemView tag and records the bound position on both the title view and the item; the click,
 * like and expand callbacks read these back. A like goes from likeHandle to the controller, which
 * answers through updateLike or updateLikeError. The adapter position captured on each click
 * decides whether a like result is drawn in place or handed back to the adapter.
 */
package com.lanmelor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.LogUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.lanmelor.activity.LanmeLorAttentionDetail;
import com.lanmelor.controler.LanmeLorAttentionListController;
import com.lanmelor.event.LanmeLorAttentionMoreEvent;
import com.lanmelor.interfaces.ILanmeLorLike;
import com.lanmelor.model.listitem.LanmeLorListItem;
import com.lanmelor.view.CollapsedTextView;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card for one dynamic post. The bound item is kept as the itemView tag, and click and expand
 * callbacks read it back from there rather than from a field; a like result goes to the item liked.
 */
public class BaseLanmeLorDynamicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ILanmeLorLike, CollapsedTextView.ExpandListener, CollapsedTextView.LinkClickListener {
    protected CircularImageViewX userIcon;//左侧大头像
    protected TextView userNickName;//用户昵称
    protected TextView publishDate;//日期
    protected ImageView vCode;//小R\V
    public View moreIcon;//更多
    protected CollapsedTextView dynamicTitle;//标题
    protected TextView viewCount,//查看数
            shareCount,//分享数
            commentCount,//评论数
            likeCount;//点赞数
    public View likeIcon;
    public View shareContainer,//分享
            commentContainer,//评论
            likeContainer;//点赞
    public CatalogItem catalogItem;
    public BaseFragment mOwner;

    /**
     * Sends like and unlike requests; likeHandle sends nothing while it is null.
     */
    public LanmeLorAttentionListController lanmeLorAttentionListController = null;

    /**
     * Every tappable part reports to onClick, and the title's expand and link callbacks come back
     * to isExpand and linkClick, so this one holder handles all events of its card.
     */
    public BaseLanmeLorDynamicViewHolder(View itemView) {
        super(itemView);
        userIcon = itemView.findViewById(R.id.userIcon);
        userIcon.setHasBorder(false);
        userIcon.setBorderColor(Color.WHITE);
        userIcon.setBorderWidth(itemView.getResources().getDimensionPixelOffset(R.dimen.dimen0_75));
        userNickName = itemView.findViewById(R.id.userNickName);
        publishDate = itemView.findViewById(R.id.publishDate);
        vCode = itemView.findViewById(R.id.vCode);
        moreIcon = itemView.findViewById(R.id.moreIcon);
        dynamicTitle = itemView.findViewById(R.id.dynamicTitle);
        viewCount = itemView.findViewById(R.id.viewCount);
        shareCount = itemView.findViewById(R.id.shareCount);
        commentCount = itemView.findViewById(R.id.commentCount);
        likeCount = itemView.findViewById(R.id.likeCount);
        likeIcon = itemView.findViewById(R.id.likeIcon);
        shareContainer = itemView.findViewById(R.id.shareContainer);
        commentContainer = itemView.findViewById(R.id.commentContainer);
        likeContainer = itemView.findViewById(R.id.likeContainer);
        moreIcon.setOnClickListener(this);
        itemView.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        userNickName.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
        likeContainer.setOnClickListener(this);
        commentContainer.setOnClickListener(this);
        dynamicTitle.expandListener = this;
        dynamicTitle.lickClickListener = this;
        dynamicTitle.setClickable(false);
    }

    /**
     * Adapter position of this card at the last click, or -1 before any click found an owning
     * RecyclerView; the more event carries it and updateLike compares against it.
     */
    int currentIndex = -1;

    /**
     * Overrides must call through, since the tags set here are what every callback reads; it also
     * re-enables liking, which ends a pending-like disable once the adapter redraws the card.
     */
    @CallSuper
    public void setData(LanmeLorListItem lanmeLorListItem, int position) {
        itemView.setTag(R.id.tagSaveId, lanmeLorListItem);
        // Replaced by the position below whenever the text is shown; isExpand reads this tag as an
        // Integer.
        dynamicTitle.setTag(R.id.tagSaveId, lanmeLorListItem);
        //是否显示v标记
        GlideUtils.loadUrl(lanmeLorListItem.getAuthorIconUrl(), vCode);
        //统一成可点击
        likeContainer.setEnabled(true);
        //昵称
        userNickName.setText(lanmeLorListItem.getUserNickName());
        //左侧大头像
        userIcon.defaultBackGroundColor = 0;
        userIcon.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        userIcon.load(lanmeLorListItem.getUserImage());
        //日期
        publishDate.setText(lanmeLorListItem.getCreateTime_formate());
        shareCount.setText("");
        commentCount.setText(formatNum(lanmeLorListItem.getCommentNumber(), itemView.getContext()));
        // For example, 1500 reads become "1.5" plus the thousand suffix, followed by the
        // view_zimeitti_item text.
        viewCount.setText(formatNum(lanmeLorListItem.getReadNumber(), itemView.getContext())
                .concat(itemView.getResources().getString(R.string.view_zimeitti_item)));
        likeCount.setText(formatNum(lanmeLorListItem.getPressNumber(), itemView.getContext()));
        likeIcon.setSelected(lanmeLorListItem.getHasPress());

        //设置内容
        String str = lanmeLorListItem.getDynamicContentDto().getContent();
        String dynamicContent = lanmeLorListItem.getDynamicContent();
        // When the raw dynamic content holds an <addrlink> address, the web_link label is appended
        // to the shown text and registered with the title as its tappable link text.
        String linkContainer = getLink(dynamicContent);
        if (!TextUtils.isEmpty(linkContainer)) {
            String linkStr = itemView.getContext().getResources().getString(R.string.web_link);
            dynamicTitle.setLinkString(linkStr);
            str = str + linkStr;

        }

        if (TextUtils.isEmpty(str)) {
            dynamicTitle.setVisibility(View.GONE);

        } else {
            dynamicTitle.setTag(R.id.tagSaveId, position);
            dynamicTitle.setVisibility(View.VISIBLE);
            // The item remembers the position it was bound at, so isExpand can ignore callbacks
            // from a card recycled to another position.
            lanmeLorListItem.otherUse.put(R.id.tagView, position);
            // otherUse gets its tagSaveId entry from isExpand once the text was expanded; until
            // then, a card that is detached or inside a RecyclerView shows the collapsible text
            // with its link address, while an expanded item or a card in another parent shows the
            // full text plainly.
            if (lanmeLorListItem.otherUse.get(R.id.tagSaveId) == null && (itemView.getParent() == null || itemView.getParent() instanceof RecyclerView)) {//未展开时显示折叠文本
                dynamicTitle.setLinkAddress(linkContainer);
                dynamicTitle.setShowText(str);

            } else {
                dynamicTitle.setText(str);
            }
        }
    }

    /**
     * Returns the text between the first <addrlink> and </addrlink> pair, or "" when the input is
     * empty or has no pair. The tags match in any case, and the address keeps its original case.
     */
    private String getLink(String string) {
        String group = "";
        if (!TextUtils.isEmpty(string)) {
            // (?is) lets the dot cross newlines and makes the tags case-insensitive; the
            // lookarounds keep the tags out of the match and the lazy .*? stops at the first
            // closing tag.
            String pattern = "(?is)(?<=<addrlink>).*?(?=</addrlink>)";//取得第一个超链接地址
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(string);
            boolean found = m.find();
            if (found) {
                group = m.group();
                LogUtil.i("gorup" + group);
            } else {
                group = "";
            }
        }
        return group;
    }

    /**
     * Counts from 10000 are shown in tens of thousands and from 1000 in thousands, with one
     * decimal and the matching suffix; smaller values, negatives included, print as they are.
     * Examples: 12345 gives "1.2" plus the ten-thousand suffix, 9999 gives 9.999 rounded to "10.0"
     * plus the thousand suffix, 999 gives "999".
     */
    public static String formatNum(long number, Context context) {
        //数字规范化  大于1w展示  万  大于一千展示千
        String result = "";
        int resId = R.string.comment_formatstr_tenthousend;

        java.text.DecimalFormat df = new java.text.DecimalFormat("#.0");

        if (number >= 10000) {
            result = (df.format(number / 10000f)).concat(context.getResources().getString(resId));
        } else if (number >= 1000) {
            resId = R.string.comment_formatstr_thousend;
            result = (df.format(number / 1000f)).concat(context.getResources().getString(resId));
        } else {
            result = number + "";
        }

        return result;
    }


    /**
     * The field named mOwnerRecyclerView is read through Utility.invokeFiled so that currentIndex
     * is set before any branch below uses it.
     */
    @Override
    @CallSuper
    public void onClick(View v) {
        LanmeLorListItem lanmeLorListItem = (LanmeLorListItem) itemView.getTag(R.id.tagSaveId);
        RecyclerView recyclerView = (RecyclerView) Utility.invokeFiled(this, "mOwnerRecyclerView");
        if (recyclerView != null) {
            currentIndex = recyclerView.getChildAdapterPosition(itemView);
        }
        //点头像、昵称时，进入用户主页
        if (v == userIcon || v == userNickName) {
            // Only http or https author URLs open the author page, as a type-4 non-link article;
            // any other URL makes the tap do nothing.
            if (lanmeLorListItem != null && URLUtil.isNetworkUrl(lanmeLorListItem.getUserDetailShareUrl())) {
                ArticleItem article = new ArticleItem();
                article.setTitle(lanmeLorListItem.getUserNickName());
                article.setType(4);
                article.setLinkNews(false);
                article.setUrl(lanmeLorListItem.getUserDetailShareUrl());
                NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), 4, article, new CatalogItem(), 2, false, true);
            }
            return;
        } else if (v == likeContainer) {//点赞
            //有赞做无赞处理  无赞做有赞请求
            likeHandle(lanmeLorListItem);
            return;
        } else if (v == moreIcon) {//更多
            // The menu is not opened here; an EventBus event carrying the item and its position
            // asks a subscriber to show it.
            LanmeLorAttentionMoreEvent lanmeLorAttentionMoreEvent = new LanmeLorAttentionMoreEvent();
            lanmeLorAttentionMoreEvent.index = currentIndex;
            lanmeLorAttentionMoreEvent.lanmeLorListItem = lanmeLorListItem;
            //通知弹出选择框
            EventBus.getDefault().post(lanmeLorAttentionMoreEvent);
        } else if (v == commentContainer || v == itemView || v == dynamicTitle) {//评论
            // Opening the detail screen applies only to cards in a list or not yet attached; a
            // card placed in another parent ignores these taps.
            if (itemView.getParent() != null && !(itemView.getParent() instanceof RecyclerView)) {
                return;
            }
            Intent intent = new Intent();
            String str = lanmeLorListItem.getDynamicContentDto().getContent();
            // Empty content is replaced by the publish_news text and written back into the item
            // before it is passed as the "data" extra.
            if (TextUtils.isEmpty(str)) {
                str = v.getResources().getString(R.string.publish_news);

                lanmeLorListItem.getDynamicContentDto().setContent(str);
            }
            intent.putExtra("data", lanmeLorListItem);
            intent.setClass(itemView.getContext(), LanmeLorAttentionDetail.class);
            itemView.getContext().startActivity(intent);
        } else if (v == shareContainer) {//分享
            ArticleItem articleItem = new ArticleItem();
            articleItem.setLogo(lanmeLorListItem.getUserImage());
            articleItem.setUrl(lanmeLorListItem.getDynamicDetailShareUrl());
            Activity activity = (Activity) itemView.getContext();
            String content = lanmeLorListItem.getDynamicContent();
            String title = "";
            // The raw content is tried as JSON for a "title" key; content that is not JSON only
            // logs the exception, and a missing or empty title falls back to the nickname.
            try {
                JSONObject jsonObject = new JSONObject(content);
                title = jsonObject.optString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(title)) {
                title = lanmeLorListItem.getUserNickName();
            }

            articleItem.setTitle(title);
            String str = lanmeLorListItem.getDynamicContentDto().getContent();
            if (TextUtils.isEmpty(str)) {
                str = shareContainer.getContext().getResources().getString(R.string.publish_news);
            }
            articleItem.setSummary(str);
            //调用分享弹窗
            ShareGridPopUtils.show(activity, articleItem, new CatalogItem(), false, false, activity.getWindow().getDecorView());


        }

    }

    // Item whose like request was sent last; the like result is applied to it.
    private LanmeLorListItem likeItem;

    //点赞处理
    public void likeHandle(LanmeLorListItem lanmeLorListItem) {
        // Without login only the login flow starts. Otherwise liking is disabled until the answer
        // arrives, and the item is kept in likeItem so the answer updates that item even if the
        // card is rebound meanwhile; an already liked item sends unlike, any other sends like.
        UserInfo userInfo = UserInfo.getUserInfo(itemView.getContext());
        if (!userInfo.isLogin()) {//未登录
            LoginUtils.invokeLogin(itemView.getContext());
        } else {//登录 发请求
            likeContainer.setEnabled(false);
            likeItem = lanmeLorListItem;
            if (this.lanmeLorAttentionListController != null && lanmeLorListItem != null) {
                if (lanmeLorListItem.getHasPress()) {
                    //取消点赞接口
                    lanmeLorAttentionListController.unlike(userInfo, lanmeLorListItem.getDynamicId(), this);
                } else {
                    //点赞接口
                    lanmeLorAttentionListController.like(userInfo, lanmeLorListItem.getDynamicId(), this);
                }
            }
        }
    }

    /**
     * Applies the result to likeItem, moving its count one up for a like and one down for an
     * unlike.
     */
    @Override
    public void updateLike(boolean hasPress) {
        LanmeLorListItem lanmeLorListItem = likeItem;
        if (lanmeLorListItem != null) {
            lanmeLorListItem.setHasPress(hasPress);
            if (hasPress) {
                lanmeLorListItem.setPressNumber(lanmeLorListItem.getPressNumber() + 1);
            } else {
                lanmeLorListItem.setPressNumber(lanmeLorListItem.getPressNumber() - 1);
            }
        }
        RecyclerView recyclerView = (RecyclerView) Utility.invokeFiled(this, "mOwnerRecyclerView");
        // If the card now shows another item, or its adapter position moved since the click, the
        // item at currentIndex is redrawn by the adapter instead; e.g. a like sent at position 3
        // after which the holder is rebound to position 8 makes notifyItemChanged(3) redraw item
        // 3, and setData re-enables liking.
        if (itemView.getTag(R.id.tagSaveId) != lanmeLorListItem
                || (recyclerView != null && currentIndex != -1 && currentIndex != recyclerView.getChildAdapterPosition(itemView))) {
            if (recyclerView != null && currentIndex != -1) {
                recyclerView.getAdapter().notifyItemChanged(currentIndex);
            }
        } else {
            likeIcon.setSelected(hasPress);
            // This branch runs even when the tag is null, and in that case
            // lanmeLorListItem.getPressNumber() would throw.
            likeCount.setText(formatNum(lanmeLorListItem.getPressNumber(), itemView.getContext()));
            likeContainer.setEnabled(true);
        }

    }

    /**
     * A failed request leaves the item unchanged; only a toast is shown and liking re-enabled.
     */
    @Override
    public void updateLikeError() {
        ToastUtil.show(itemView.getContext(), R.string.like_error);
        likeContainer.setEnabled(true);
    }

    /**
     * Marks the item expanded only when the title's stored position equals the position the item
     * was bound at, so later binds of that item show the full text; collapse events change
     * nothing, so the mark stays.
     */
    @Override
    public void isExpand(boolean isExpand) {


        if (isExpand) {
            LanmeLorListItem lanmeLorListItem = (LanmeLorListItem) itemView.getTag(R.id.tagSaveId);
            int index = (Integer) dynamicTitle.getTag(R.id.tagSaveId);
            int oIndex = (int) lanmeLorListItem.otherUse.get(R.id.tagView, -1);
            if (index == oIndex) {

                lanmeLorListItem.otherUse.put(R.id.tagSaveId, true);
            }
        }

    }

    /**
     * Opens the tapped link address as a type-4 article with an empty title, the same route as the
     * author page.
     */
    @Override
    public void linkClick(View v, String url) {
        LanmeLorListItem lanmeLorListItem = (LanmeLorListItem) itemView.getTag(R.id.tagSaveId);
        ArticleItem article = new ArticleItem();
        article.setTitle("");
        article.setType(4);
        article.setLinkNews(false);
        article.setUrl(url);
        NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), 4, article, new CatalogItem(), 2, false, true);
    }

    //限制范围
    protected void setOwner(BaseFragment fragment) {
        this.mOwner = fragment;
    }
}
