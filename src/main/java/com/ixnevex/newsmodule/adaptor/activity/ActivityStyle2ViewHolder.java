/*
 * Binds an activity article to a row with a title, a banner image and a start-to-end date line.
 * payTips receives the title view, a label string, the article and two label sizes. The image
 * container's height is set to 16:9 of its width, right away if it is already measured, otherwise
 * at the next pre-draw pass. The image loads through GlideUtils with the global default
 * placeholder. The dates come from the article's original JSON, in seconds.
 */
package com.ixnevex.newsmodule.adaptor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ActivityStyle2ViewHolder extends BaseStyleViewHolder {
    public TextView newsTitile;
    public TextView actvity_date;
    public View imgLayout;
    public ImageView guideImg;
    /**
     * One formatter per holder with day precision in the default locale.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public ActivityStyle2ViewHolder(View itemView) {
        super(itemView);
        newsTitile = (TextView) Utility.findViewById(itemView, R.id.newsTitile);
        actvity_date = (TextView) Utility.findViewById(itemView, R.id.actvity_date);
        imgLayout = Utility.findViewById(itemView, R.id.imgLayout);
        guideImg = (ImageView) Utility.findViewById(itemView, R.id.guideImg);
    }

    public void setData(ArticleItem articleItem) {
        PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei), articleItem, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
        // The width is 0 before the first layout pass, so the resize is deferred to the next
        // pre-draw.
        int width = imgLayout.getMeasuredWidth();
        if (width > 0) {
            resizeImgLayout(width);
        } else {
            imgLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // 监听移除，重要，不能缺少，否则会造成死循坏
                    imgLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    int width = imgLayout.getMeasuredWidth();
                    resizeImgLayout(width);
                    // Returning true lets the current frame draw with the new height.
                    return true;
                }
            });
        }
        GlideUtils.loadUrl(articleItem.getSlidePic(), guideImg, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());

        try {
            JSONObject object = articleItem.orginDataObject;
            // optLong gives 0 for a missing key, so an absent time shows the epoch day; seconds
            // times 1000 gives the milliseconds Date expects.
            long startTime = object.optLong("startTime") * 1000;
            long endTime = object.optLong("endTime") * 1000;
            Date startTimeDate = new Date(startTime);
            Date endTimeDate = new Date(endTime);
            String timeStr = mDateFormat.format(startTimeDate);
            // The result has the form yyyy-MM-dd~yyyy-MM-dd.
            timeStr += "~" + mDateFormat.format(endTimeDate);
            actvity_date.setText(timeStr);
        } catch (Exception e) {
            // Any failure, such as a missing JSON object, is printed and the date text is left as
            // it was.
            e.printStackTrace();
        }
    }


    /**
     * 按固定宽高比(16:9)调整图片区域的高度
     *
     * @param w
     */
    protected void resizeImgLayout(int w) {
        float aw = 16;
        float ah = 9;
        ViewGroup.LayoutParams lp = imgLayout.getLayoutParams();
        // Height is width divided by 16/9, truncated; for example width 1080 gives 607.
        lp.height = (int) (w / (aw / ah));
        imgLayout.setLayoutParams(lp);
        // Layout params were already applied, and this also queues a redraw.
        imgLayout.postInvalidate();
    }
}
