/*
 * Lists user comments using a view holder kept in each row's tag. A new row is inflated and given
 * a UserCommenttItemHolder only when no recycled view is passed in. Every call then reads the
 * holder back and hands it the current item to display.
 */
package com.ixnevex.appfactory.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.UserCommenttItemHolder;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.newsmodule.model.UserCommentitem;

import java.util.List;

public class UserCommentitemAdapter extends BaseAdaptor<UserCommentitem> implements InterfaceLayout {

    public UserCommentitemAdapter() {

    }

    public UserCommentitemAdapter(Context context, List<UserCommentitem> list) {
        super(context, list);
    }

    public UserCommentitemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
            // The holder is created once per inflated row and stored as the tag. Recycled views
            // always carry it, so the cast below relies on rows coming only from this method.
            UserCommenttItemHolder holder = new UserCommenttItemHolder(convertView);
            convertView.setTag(holder);
        }

        final UserCommenttItemHolder myholder = (UserCommenttItemHolder) convertView.getTag();

        UserCommentitem userCommentitem = getItem(position);
        // A null item is skipped, so a recycled row keeps showing whatever it displayed before.
        if (userCommentitem != null) {
            myholder.setItemHolderData(userCommentitem, mContext);
        }
        return convertView;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.appfatory_usercomment_itemcontent;
    }
}
