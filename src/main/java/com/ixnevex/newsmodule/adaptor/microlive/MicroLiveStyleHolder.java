/*
 * Fills the micro live list layout with a status badge, a background image from the item's logo,
 * an author line and a publish time. The badge text and tint come from the item's live type, and
 * the badge shape drawable is loaded again on each bind before it is tinted.
 */
package com.ixnevex.newsmodule.adaptor.microlive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;

public class MicroLiveStyleHolder extends BaseStyleViewHolder {
    Context context;
    TextView mLiveStatus;
    TextView mLiveAuthorName;
    TextView mLiveTime;
    NetImageViewX mBgImage;

    public MicroLiveStyleHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        mLiveStatus = (TextView) itemView.findViewById(R.id.m_LiveStatus);
        mLiveAuthorName = (TextView) itemView.findViewById(R.id.m_LiveAuthorName);
        mLiveTime = (TextView) itemView.findViewById(R.id.m_LiveTime);
        mBgImage = (NetImageViewX) itemView.findViewById(R.id.m_bgImage);
    }

    public void setBaseNewsItemData(ViewGroup convertView, ArticleItem item, boolean showComment, boolean isLeftImgMode) {
        // A null item leaves the row unchanged, including its visibility.
        if (item != null) {
            convertView.setVisibility(View.VISIBLE);
            String liveType = item.getLivetype();
            Drawable drawable = ContextCompat.getDrawable(context,R.drawable.m_live_shape);
            // Live types "1" to "4" each choose a fixed tint and a status string. A null or any
            // other value keeps the untinted shape and leaves the status text as it was, so a
            // recycled row keeps its earlier text.
            if (liveType != null) {
                if (liveType.equals("1")) {
                    drawable = Utility.tintDrawable(-4318750, drawable);
                    mLiveStatus.setText(context.getResources().getString(R.string.m_trailer));
                } else if (liveType.equals("2")) {
                    drawable = Utility.tintDrawable(-1424836, drawable);
                    mLiveStatus.setText(context.getResources().getString(R.string.m_live));
                } else if (liveType.equals("3")) {
                    drawable = Utility.tintDrawable(-14474461, drawable);
                    mLiveStatus.setText(context.getResources().getString(R.string.m_end));
                } else if (liveType.equals("4")) {
                    drawable = Utility.tintDrawable(-13391069, drawable);
                    mLiveStatus.setText(context.getResources().getString(R.string.m_review));
                }
            }
            mLiveStatus.setBackground(drawable);

            mBgImage.load(item.getLogo());
            // The author is appended directly to the prefix string, so a null author shows as the
            // text "null".
            mLiveAuthorName.setText(context.getResources().getString(R.string.m_author) + item.getAuthor());
            // A null or empty publish time hides the time view instead of showing blank text.
            if (!TextUtils.isEmpty(item.getPublishdate_format())) {
                mLiveTime.setVisibility(View.VISIBLE);
                mLiveTime.setText(item.getPublishdate_format());
            } else {
                mLiveTime.setVisibility(View.GONE);
            }
        }
    }

}
