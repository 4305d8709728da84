/*
 * Binds one followed media account: avatar, name, and the time and text of its latest post, plus a
 * new-post dot computed against a last-viewed time kept through PublicNumberDao. A tap stores the
 * current time as that last-viewed time, then opens the author detail screen with the user id.
 */
package com.lanmelor.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.lanmelor.details.MediaAuthorDetailActivity;
import com.lanmelor.interfaces.ISubscribeData;
import com.lanmelor.model.attentionlist.PublicNumber;
import com.lanmelor.model.attentionlist.PublicNumberDao;

public class MySubscribeContentViewHolder extends BaseSubscribeViewHolder {

    private final String TAG = MySubscribeContentViewHolder.class.getSimpleName();
    private ImageView imageIcon;
    private View viewHasNotice;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvDesc;

    private PublicNumber publicNumber;
    PublicNumberDao publicNumberDao = PublicNumberDao.getInstance();

    public MySubscribeContentViewHolder(View itemView) {
        super(itemView);

    }


    @Override
    protected void onBindViewHolder(ISubscribeData data) {
        // Views are looked up again on every bind rather than once in the constructor.
        imageIcon = (ImageView) itemView.findViewById(R.id.image_my_subscribe_content_icon);
        viewHasNotice = itemView.findViewById(R.id.view_my_subscribe_content_notice);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_my_subscribe_content_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_my_subscribe_content_time);
        tvDesc = (TextView) itemView.findViewById(R.id.view_my_subscribe_content_desc);

        publicNumber = (PublicNumber) data;

        GlideUtils.loadUrl(publicNumber.getUserImage(), imageIcon);

        // The stored record is found by user id in what queryAll returns. The dot shows when the
        // new-post time is nonzero and there is no stored record or its last-viewed time is not
        // after it; e.g. a stored 1000 against a new-post time of 1500 shows it, and a tap that
        // stores a later time hides it on the next bind.
        PublicNumber publicNumberDb = publicNumberDao.queryAll().get(publicNumber.getUserId());
        // 该媒体已有新动态更新
        if (0 != publicNumber.getNewDynamicTime() && (publicNumberDb == null || publicNumberDb.getLastTime() <= publicNumber.getNewDynamicTime())) {
            viewHasNotice.setVisibility(View.VISIBLE);
        } else {
            viewHasNotice.setVisibility(View.GONE);
        }
        tvTitle.setText(publicNumber.getUserName());
        tvTime.setText(publicNumber.getNewDynamicTime_format());
        tvDesc.setText(publicNumber.getNewDynamicContent());


        // The listener is replaced on each bind and reads the publicNumber field, so it acts on
        // the item bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 记录最后查看时间
                publicNumber.setLastTime(System.currentTimeMillis());
                // This saved record is what the next bind compares against.
                publicNumberDao.save(publicNumber);

                Intent intent = new Intent(itemView.getContext(), MediaAuthorDetailActivity.class);
                intent.putExtra("author_id", publicNumber.getUserId());
                itemView.getContext().startActivity(intent);
            }
        });
    }


}
