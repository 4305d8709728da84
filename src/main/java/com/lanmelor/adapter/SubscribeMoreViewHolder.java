/*
 * Binds one public account row in the more-subscriptions list, with avatar, name, fan count and a
 * follow toggle backed by LanmeLorDetailController. A tap on the toggle disables it, and the local
 * attention flag picks whether a follow or an unfollow is sent. The controller's updateAttention
 * or updateAttentionError callback on this holder then updates state, shows a toast and re-enables
 * the toggle. Tapping anywhere else on the row opens MediaAuthorDetailActivity for the account.
 */
package com.lanmelor.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.lanmelor.controler.LanmeLorDetailController;
import com.lanmelor.details.MediaAuthorDetailActivity;
import com.lanmelor.interfaces.ILanmeLorDetail;
import com.lanmelor.model.attentionlist.PublicNumber;
import com.lanmelor.model.itemdetail.LanmeLorItemDetail;

/**
 * 更多订阅
 */
public class SubscribeMoreViewHolder extends BaseSubscribeViewHolder<PublicNumber> implements ILanmeLorDetail {

    ImageView iconImage;
    TextView titleTv;
    TextView infoTv;
    ImageView addAttentionImage;
    private final String TAG = SubscribeMoreViewHolder.class.getSimpleName();

    /**
     * Follow state for this row. It starts false and is overwritten from the data on each bind,
     * then changes only when updateAttention reports the server result.
     */
    private boolean attention = false;
    PublicNumber mPublicNumber;

    LanmeLorDetailController lanmeLorDetailController;

    @Override
    public void updateLike(boolean like) {

    }

    @Override
    public void updateLikeError() {

    }

    public SubscribeMoreViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    protected void onBindViewHolder(PublicNumber data) {
        mPublicNumber = data;
        // The controller gets this holder as its ILanmeLorDetail callback target, so its replies
        // arrive in the methods below.
        lanmeLorDetailController = new LanmeLorDetailController(this);
        iconImage = itemView.findViewById(R.id.image_my_subscribe_content_icon);
        titleTv = itemView.findViewById(R.id.tv_my_subscribe_content_title);
        infoTv = itemView.findViewById(R.id.tv_my_subscribe_content_time);
        GlideUtils.loadUrl(data.getUserImage(),iconImage);
        titleTv.setText(mPublicNumber.getUserName());
        ViewGroup.LayoutParams layoutParams = titleTv.getLayoutParams();
        // The title width is fixed at 120 dp, converted to pixels for the device density. The
        // params object is changed in place, so the new width takes effect on the next layout
        // pass.
        layoutParams.width = Utility.dpToPx(itemView.getContext(), 120.0F);
        infoTv.setText(mPublicNumber.getFansNumber() + infoTv.getResources().getString(R.string.guanzhu));
        addAttentionImage = itemView.findViewById(R.id.image_is_attention);
        attention = data.isAttention();
        updateAttentionView(attention);
        addAttentionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle stays unclickable until updateAttention or one of the
                // updateAttentionError methods runs.
                addAttentionImage.setClickable(false);
               UserInfo userInfo = UserInfo.getUserInfo(itemView.getContext());
                // True sends an unfollow and false a follow, each with the stored user's CMS
                // access token and the account's user id.
                if (attention) {
                    lanmeLorDetailController.unAttention(userInfo.getCmsAccessToken(), mPublicNumber.getUserId(), SubscribeMoreViewHolder.this);
                } else {
                    lanmeLorDetailController.attention(userInfo.getCmsAccessToken(), mPublicNumber.getUserId(), SubscribeMoreViewHolder.this);
                }
            }
        });

        // mPublicNumber is read at tap time, so the opened screen matches the data last bound to
        // this row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        addAttentionImage.setClickable(true);
        String toastString;
        // The text is picked from the old flag before it is replaced: a row that was following has
        // just unfollowed.
        if (attention) {
            toastString = itemView.getContext().getResources().getString(R.string.unattention_success);
        } else {
            toastString = itemView.getContext().getResources().getString(R.string.add_attention_success);
        }
        attention = hasAttention;
        // Writes back to the bound PublicNumber, so the list data keeps the new state after the
        // row is recycled.
        mPublicNumber.setAttention(attention);
        ToastUtil.showToast(itemView.getContext(), toastString, R.drawable.color_chosed);
        updateAttentionView(attention);
        addAttentionImage.setClickable(true);
        try {
            // One is added after a follow and subtracted after an unfollow, so 7 fans become 8 or
            // 6. The label is then rebuilt from the stored count.
            int number = mPublicNumber.getFansNumber();
            if (attention) {
                number++;
            } else {
                number--;
            }
            mPublicNumber.setFansNumber(number);
            infoTv.setText(mPublicNumber.getFansNumber() + infoTv.getResources().getString(R.string.guanzhu));
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

    }

    @Override
    public void updateAttentionError(String message) {
        String toastString;
        // On failure the state, icon and count are left unchanged, and only the toast shows which
        // request failed.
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
