/*
 * Shows user messages as rows with a title and a timestamp, reusing recycled rows when given one.
 * The two text views are looked up and filled on each call.
 */
package com.ixnevex.appfactory.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.model.UserMessageItem;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;

import java.util.List;

public class UserMsgItemAdaptor extends BaseAdaptor<UserMessageItem> implements InterfaceLayout {

    public UserMsgItemAdaptor() {

    }

    public UserMsgItemAdaptor(Context context, List<UserMessageItem> list) {
        super(context, list);
    }

    public UserMsgItemAdaptor(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A fresh row is inflated only when nothing is recycled. The parent is null, so the
            // root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
        }

        final TextView msgTitle = (TextView) Utility.findViewById(convertView, R.id.msgTitile);
        final TextView msgTime = (TextView) Utility.findViewById(convertView, R.id.msgTime);

        // getItem is called once per field. The timestamp is passed to setText as the item returns
        // it.
        msgTitle.setText(getItem(position).getTitle());
        msgTime.setText(getItem(position).getTimestamp());
        return convertView;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.adaptor_usermsg_item;
    }
}
