/*
 * Binds one followable user row, showing the nickname, the avatar and a follow button whose text,
 * color and background follow the follow state. A click needs a logged-in user. It records the
 * clicked item as pendingItem and asks SpiderUtil to follow or unfollow that user, and other users
 * are sent to login. The result comes back through status, while error does nothing. boundItem
 * tracks what the row currently shows, so a late result for a recycled row does not repaint it.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.guanzhu.PageRecords;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.SpiderUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class Subscribe16StyleHolder extends RecyclerView.ViewHolder implements View.OnClickListener , SpiderUtil.AttetionCallBack {
    ImageView itemIcon;
    TextView hamapititle;
    TextView fccck;
    SpiderUtil spiderUtil ;
    /**
     * Holds the item last passed to setData, which status compares with pendingItem when a result
     * arrives.
     */
    PageRecords boundItem;
    PageRecords pendingItem;
    public Subscribe16StyleHolder(View itemView) {
        super(itemView);
        itemIcon = (ImageView) itemView.findViewById(R.id.itemIcon);
        hamapititle = (TextView) itemView.findViewById(R.id.hamapititle);
        fccck = (TextView) itemView.findViewById(R.id.fccck);
        fccck.setOnClickListener(this);
        spiderUtil = new SpiderUtil(itemView.getContext());
        spiderUtil.attetionCallBack = this ;
    }
    public  void setData(PageRecords item){

        boundItem = item;
        hamapititle.setText(  item.getUserNickName());
        if (item.getAttention()){
            fccck.setText(R.string.spider_followed);
            fccck.setTextColor(0xffda251c);
            fccck.setBackgroundResource(R.drawable.tuijianguanzhu_selected);
        }else{
            fccck.setText(R.string.attetion);
            fccck.setTextColor(0xff333333);
            fccck.setBackgroundResource(R.drawable.fckbgtr);
        }
        GlideUtils.loadUrl(item.getUserImage(),itemIcon,null,AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),false,true);


    }


    @Override
    public void onClick(View view) {

        // The holder must be attached, because the parent is cast to RecyclerView. The item is
        // fetched from its adapter at this row's adapter position, not taken from boundItem.
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        BaseRecyclerAdapter<PageRecords> recyclerAdapter = (BaseRecyclerAdapter<PageRecords>) recyclerView.getAdapter();
        int position = recyclerView.getChildAdapterPosition(itemView);

        UserInfo userInfo = UserInfo.getUserInfo(view.getContext());
        PageRecords item = recyclerAdapter.getItem(position);

        if (userInfo.isLogin()){
            // Stored before the request so that status knows which item the answer belongs to. A
            // second click before the answer replaces it.
            pendingItem = item;
            if (item.getAttention()) {

                // The current state chooses the request: a followed user is unfollowed, and any
                // other user is followed.
                spiderUtil.unAttention(item.getUserId(), (TextView) view);

            } else {

                spiderUtil.attention(item.getUserId(), (TextView) view);
            }


        }else{
            LoginUtils.invokeLogin(view.getContext());
        }
    }

    @Override
    public void error(String message) {

    }



    /**
     * Writes the new follow state into the clicked adapter item, then rebinds if this holder still
     * shows it so button text, color and background match it.
     */
    @Override
    public void status(boolean isattion) {



        if (pendingItem == null) {
            return;
        }
        pendingItem.setAttention(isattion);
        if (pendingItem == boundItem) {
            setData(pendingItem);
        }

    }
}
