/*
 * Binds one public account row in subscription search results, with avatar, name, fan count and a
 * follow toggle, and opens the author detail screen when the row is tapped. A tap on the toggle
 * disables it and asks LanmeLorDetailController to follow or unfollow, based on the local
 * attention flag. The controller answers through the ILanmeLorDetail callbacks on this holder.
 * updateAttention and both updateAttentionError methods re-enable the toggle, and the other
 * interface callbacks are left empty.
 */
package com.lanmelor.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.lanmelor.controler.LanmeLorDetailController;
import com.lanmelor.details.MediaAuthorDetailActivity;
import com.lanmelor.interfaces.ILanmeLorDetail;
import com.lanmelor.model.attentionlist.PublicNumber;
import com.lanmelor.model.itemdetail.LanmeLorItemDetail;

/**
 * 更多订阅搜索
 */
public class SubscribeMoreSearchViewHolder extends BaseSubscribeViewHolder<PublicNumber> implements ILanmeLorDetail {

    private static final String TAG = SubscribeMoreSearchViewHolder.class.getSimpleName();

    LanmeLorDetailController lanmeLorDetailController;
    ImageView iconImage;
    TextView titleTv;
    TextView attentionNumTv;
    ImageView addAttentionImage;
    PublicNumber mPublicNumber;
    /**
     * Local follow state, seeded from the data on bind and replaced only in updateAttention. It
     * chooses both the request that is sent and the toast text.
     */
    private boolean attention;

    @Override
    public void updateLike(boolean like) {

    }

    @Override
    public void updateLikeError() {

    }

    public SubscribeMoreSearchViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindViewHolder(PublicNumber data) {
        mPublicNumber = data;
        lanmeLorDetailController = new LanmeLorDetailController(this);
        iconImage = itemView.findViewById(R.id.image_my_subscribe_content_icon);
        titleTv = itemView.findViewById(R.id.tv_my_subscribe_content_title);
        attentionNumTv = itemView.findViewById(R.id.tv_my_subscribe_content_time);
        GlideUtils.loadUrl(data.getUserImage(),iconImage);
        titleTv.setText(data.getUserName());
        // The fan count and the follow label string are joined directly. For example, 12 fans
        // gives "12" followed by that string.
        attentionNumTv.setText(data.getFansNumber() + itemView.getContext().getResources().getString(R.string.guanzhu));

        addAttentionImage = itemView.findViewById(R.id.image_is_attention);
        attention = data.isAttention();
        updateAttentionView(attention);
        addAttentionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle stays unclickable until a success or error callback re-enables it,
                // which blocks repeated taps while the request runs.
                addAttentionImage.setClickable(false);
                UserInfo userInfo = UserInfo.getUserInfo(itemView.getContext());
                if (attention) {
                    lanmeLorDetailController.unAttention(userInfo.getCmsAccessToken(), mPublicNumber.getUserId(), SubscribeMoreSearchViewHolder.this);
                } else {
                    lanmeLorDetailController.attention(userInfo.getCmsAccessToken(), mPublicNumber.getUserId(), SubscribeMoreSearchViewHolder.this);
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the account's user id under the author_id extra. mPublicNumber is read at
                // tap time, so the screen opened matches the data last bound to this row.
                Intent intent = new Intent(itemView.getContext(), MediaAuthorDetailActivity.class);
                intent.putExtra("author_id", mPublicNumber.getUserId());
                itemView.getContext().startActivity(intent);
            }
        });
    }

    private void updateAttentionView(boolean attention) {
        if (attention) {
            addAttentionImage.setImageResource(R.drawable.un_attention);
        } else {
            addAttentionImage.setImageResource(R.drawable.attention);
        }
    }

    @Override
    public void getVideoContent(LanmeLorItemDetail lanmeLorItemDetail) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void updateAccess_Token(String access_Token) {

    }

    @Override
    public void updateAttention(boolean hasAttention) {
        Log.d(TAG, "updateAttention");
        String toastString;
        // The toast is chosen from the state before this change. If the row was following, the
        // call was an unfollow, so the unfollow success text is shown.
        if (attention) {
            toastString = itemView.getContext().getResources().getString(R.string.unattention_success);
        } else {
            toastString = itemView.getContext().getResources().getString(R.string.add_attention_success);
        }
        // The new state is written back to the bound PublicNumber, so a later rebind of this row
        // shows it.
        attention = hasAttention;
        mPublicNumber.setAttention(attention);
        ToastUtil.showToast(itemView.getContext(), toastString, R.drawable.color_chosed);
        updateAttentionView(attention);
        addAttentionImage.setClickable(true);
        try {
            // The fan count moves by one in the new direction. For example, 12 becomes 13 after a
            // follow and 11 after an unfollow, and the label is rebuilt from the stored value.
            int number = mPublicNumber.getFansNumber();
            if (attention) {

                number++;
            } else {
                number--;
            }
            mPublicNumber.setFansNumber(number);
            attentionNumTv.setText(mPublicNumber.getFansNumber() + itemView.getResources().getString(R.string.guanzhu));
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

    }

    @Override
    public void updateAttentionError(String message) {
        String toastString;
        // The unchanged flag tells which request failed: a failure while following means the
        // unfollow failed. The state, icon and count stay as they were.
        if (attention) {
            toastString = itemView.getContext().getResources().getString(R.string.un_attention_failed);
        } else {
            toastString = itemView.getContext().getResources().getString(R.string.attention_failed);
        }
        ToastUtil.showToast(itemView.getContext(), toastString, R.drawable.attention_failed);
        addAttentionImage.setClickable(true);
    }

    @Override
    public void updateAccessTokenError(String message) {

    }

    @Override
    public void updateAttentionError() {
        String toastString;
        if (attention) {

            toastString = itemView.getContext().getResources().getString(R.string.un_attention_failed);
        } else {
            toastString = itemView.getContext().getResources().getString(R.string.attention_failed);
        }
        ToastUtil.showToast(itemView.getContext(), toastString, R.drawable.attention_failed);
        addAttentionImage.setClickable(true);
    }
}
