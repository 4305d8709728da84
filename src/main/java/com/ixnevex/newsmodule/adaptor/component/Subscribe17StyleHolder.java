/*
 * Binds one self-media account row with the nickname, description, fan count, avatar and a follow
 * button whose background shows the follow state. A click from a logged-in user stores the clicked
 * item in pendingItem and sends a follow or unfollow through SelfMediaAttentionController; other
 * users are sent to login. onSuccess writes the confirmed state back onto that item and rebinds
 * only when the row still shows it. The holder is also the avatar's load listener: the avatar sits
 * on a gray background while loading, and success clears it.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.guanzhu.PageRecords;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.lanmelor.utils.SelfMediaAttentionController;

public class Subscribe17StyleHolder extends RecyclerView.ViewHolder implements  View.OnClickListener ,SelfMediaAttentionController.AttentionStatusListener,GlideUtils.GlideLoadListener {

    TextView label;
    TextView attentionNumb ;
    ImageView itemIcon ;
    TextView nickName ;
    ImageButton subscribe ;
    SelfMediaAttentionController spiderUtil ;
    PageRecords pendingItem ;

    public Subscribe17StyleHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.label);
        attentionNumb = (TextView) itemView.findViewById(R.id.attentionNumb);
        itemIcon = (ImageView) itemView.findViewById(R.id.itemIcon);
        nickName =(TextView) itemView.findViewById(R.id.nickName);
        subscribe = (ImageButton) itemView.findViewById(R.id.subscribe);
        subscribe.setOnClickListener(this);
        spiderUtil = new SelfMediaAttentionController(itemView.getContext(), this);

    }
    public void setData(PageRecords item){
        nickName.setText(item.getUserNickName());
        label.setText(item.getDescription());
        attentionNumb.setText(item.getFansNumber()+"人关注");
        if (item.getAttention())
        {
            subscribe.setBackgroundResource(R.drawable.un_attention);
        }else{
            subscribe.setBackgroundResource(R.drawable.attention);
        }

        // Gray backdrop behind the avatar. success() switches it to transparent once loading
        // finishes, and the empty failed() callback leaves it gray.
        itemIcon.setBackgroundColor(Color.GRAY);
        GlideUtils.loadUrl(item.getUserImage(),itemIcon,this,AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),false,true);

    }
    @Override
    public void onClick(View view) {

        // Uses the same lookup as the other holders. The parent must be the RecyclerView, and the
        // item comes from its adapter at this row's position.
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        BaseRecyclerAdapter<PageRecords> recyclerAdapter = (BaseRecyclerAdapter<PageRecords>) recyclerView.getAdapter();
        int position = recyclerView.getChildAdapterPosition(itemView);

        UserInfo userInfo = UserInfo.getUserInfo(view.getContext());
        PageRecords item = recyclerAdapter.getItem(position);

        if (userInfo.isLogin()){
            pendingItem = item;
            if (item.getAttention()) {

                spiderUtil.unAttention(item.getUserId());

            } else {

                spiderUtil.attention(item.getUserId());
            }


        }else{
            LoginUtils.invokeLogin(view.getContext());
        }
    }

    /**
     * Stores the confirmed follow state on the item that was clicked and rebinds the row if it
     * still shows that item.
     */
    @Override
    public void onSuccess(boolean attention) {

        // The state is saved on the item even when this row no longer shows it, so the next bind
        // of that item picks it up.
        PageRecords item = pendingItem;
        if (item == null) {
            return;
        }
        item.setAttention(attention);
        // A detached holder has no RecyclerView parent. The item is already updated, so only the
        // repaint is skipped.
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        if (recyclerView == null) {
            return;
        }
        BaseRecyclerAdapter<PageRecords> recyclerAdapter = (BaseRecyclerAdapter<PageRecords>) recyclerView.getAdapter();
        int position = recyclerView.getChildAdapterPosition(itemView);
        // The holder may have been reused for another row while the request ran. Comparing the
        // adapter item by identity keeps this row from showing another account's state.
        if (recyclerAdapter != null && position != RecyclerView.NO_POSITION && recyclerAdapter.getItem(position) == item) {
            setData(item);
        }

    }

    @Override
    public void onFail(String e) {

    }

    @Override
    public void failed() {

    }

    @Override
    public void success() {
        itemIcon.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void success(Drawable drawable) {

    }
}
