/*
 * Binds an ArticleItem into a list row made of one wide guide image, a title with pay tips, an
 * optional duration label and a comment or interaction counter. The constructor looks up each
 * child view once. setExtraStyleNewsItemData then hides the video-only views, sizes the image
 * frame from the screen width and loads the logo. Last, it picks between the comment count and the
 * interaction count from the item's show switch. serializeCommentNum, view and itemView are
 * inherited from the base holder.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class ExtraBaseStyleViewHolderTag extends BaseExtraStyleViewHolder {


    /**
     * Caches each child view by id so binding does not search the tree on every call; any id
     * missing from the inflated layout leaves a null field, and binding would then throw on it.
     */
    public ExtraBaseStyleViewHolderTag(View view) {
        super(view);
        newsTitile = view.findViewById(R.id.newsTitile);
        newsCommentLabel = view.findViewById(R.id.newsCommentLabel);
        videoDurationTxt = view.findViewById(R.id.videoDurationTxt);
        playedTime = view.findViewById(R.id.playedTime);
        videoCommentLabel = view.findViewById(R.id.videoCommentLabel);
        videoPlayIcon = view.findViewById(R.id.videoPlayIcon);
        guideImg = view.findViewById(R.id.guideImg);
        imgLayout = view.findViewById(R.id.imgLayout);
        bottomVideoContentLayout = view.findViewById(R.id.bottomVideoContentLayout);
        virtualLabel = view.findViewById(R.id.virtualLabel);
    }

    public TextView newsTitile;
    public TextView newsCommentLabel;
    public TextView videoDurationTxt;
    public TextView playedTime;
    public TextView videoCommentLabel;
    public ImageView videoPlayIcon;
    public NetImageViewX guideImg;
    public RelativeLayout imgLayout;

    public View bottomVideoContentLayout;
    public View virtualLabel;




    @Override
    public void setExtraStyleNewsItemData(ArticleItem item, boolean allowComment) {
        // These four views are hidden on every bind so a recycled row never keeps video state;
        // only the duration label can be turned back on further down.
        videoPlayIcon.setVisibility(View.GONE);
        videoDurationTxt.setVisibility(View.GONE);
        playedTime.setVisibility(View.GONE);
        bottomVideoContentLayout.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = imgLayout.getLayoutParams();


        // Both horizontal list margins, left and right, are subtracted from the screen width
        // before halving.
        int paddingleftright2 = 2 * (view.getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr));

        int imgWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;


        // The frame height is half the usable width, which gives a 2:1 frame; for example a 1080
        // px screen with 16 px margins gives (1080 - 32) / 2 = 524 px. The width is left as the
        // layout set it.
        params.height = (imgWidth - paddingleftright2) / (2);

        imgLayout.setLayoutParams(params);



        // The placeholder background and drawable must be assigned before setDefaultRes so the
        // frame shows them while the logo loads.
        guideImg.defaultBackGroundResId = R.drawable.defaultloading_rectbg;
        guideImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        guideImg.setDefaultRes();
        guideImg.load(item.getLogo());

        PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei), item,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        // An empty result here hides both comment labels in the comment-count branch below.
        String interactStr = serializeCommentNum(item.getCommentCount(), item);
        String pvStr ="";
        // The played-time text is reset to empty and the view stays hidden.
        playedTime.setText(pvStr);

        videoDurationTxt.setText(item.getProp4());
        // The duration comes from prop4; a null or empty value keeps the label hidden.
        if (TextUtils.isEmpty(item.getProp4())){
            videoDurationTxt.setVisibility(View.GONE);
        }else {
            videoDurationTxt.setVisibility(View.VISIBLE);
        }

        boolean showInteractCount = false;


        // The interaction count is used only when the item has a show switch with
        // allowShowInteractionCount set; a null switch falls back to the comment count.
        if (item.mShowSwitch != null && item.mShowSwitch.allowShowInteractionCount){
            showInteractCount = true;
        }

        // Comments count only when the caller allows them and the item's isComment flag is exactly
        // "1"; null or any other value turns them off.
        boolean showCommentItem  = allowComment && "1".equals(item.getIsComment());//是否能评论

        if (!showInteractCount){
            newsCommentLabel.setText(interactStr);
            // Each label hides when comments are off or the formatted count is empty.
            newsCommentLabel.setVisibility(showCommentItem && !TextUtils.isEmpty(interactStr) ? View.VISIBLE : View.GONE);

            videoCommentLabel.setText(interactStr);
            videoCommentLabel.setVisibility(showCommentItem && !TextUtils.isEmpty(interactStr) ? View.VISIBLE : View.GONE);
        }else {
            // This branch shows both labels no matter what allowComment says, with the interaction
            // count followed by the interact_label string.
            newsCommentLabel.setText(item.getInteractionCount() + view.getContext().getResources().getString(R.string.interact_label));
            newsCommentLabel.setBackgroundResource(R.drawable.interact_comment_rect);
            newsCommentLabel.setVisibility(View.VISIBLE);

            videoCommentLabel.setText(item.getInteractionCount() + view.getContext().getResources().getString(R.string.interact_label));
            videoCommentLabel.setVisibility(View.VISIBLE);
            videoCommentLabel.setBackgroundResource(R.drawable.interact_comment_rect);
            // Clears the compound drawables on the video label so only the rectangle background
            // frames the text.
            videoCommentLabel.setCompoundDrawablesRelative(null, null, null, null);

        }
    }
}
