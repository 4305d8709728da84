/*
 * Shows a dialog with a grid of users who can be toggled as checked, a Change button that only
 * shows a toast and an Okay button that dismisses. UserSubAdapter starts empty and is filled
 * through setData; its checked list decides the colours of each user's name and avatar border.
 * Every dismissal goes through the overridden dismiss, which first passes a flag for the current
 * user to ConfiguRation and then closes the dialog.
 */
package com.ixnevex.newsmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.newsmodule.R;

import java.util.ArrayList;
import java.util.List;

public class SubPanelDialog extends Dialog implements View.OnClickListener {
    private TextView mChange;
    private TextView mOkey;
    private GridView mGridView;
    private UserSubAdapter adapter;
    private Context mContext;
    private View contentView;

    public SubPanelDialog(Context context) {
        this(context, 0);
    }

    /**
     * The style is always R.style.loadingDialogStyle whatever themeResId holds, so the 0 passed by
     * the one-argument constructor makes no difference.
     */
    public SubPanelDialog(Context context, int themeResId) {
        super(context, R.style.loadingDialogStyle);

        mContext = context;

        setDialogView(context);
    }

    /**
     * Runs from the constructor, so the grid, adapter and button listeners exist before the dialog
     * is shown.
     */
    protected void setDialogView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.sub_panel_layout, null);
        setContentView(contentView);

        mGridView = (GridView) contentView.findViewById(R.id.userGridView);
        adapter = new UserSubAdapter(context);
        mGridView.setAdapter(adapter);

        mChange = (TextView) contentView.findViewById(R.id.subPanelChange);
        mOkey = (TextView) contentView.findViewById(R.id.subPanelOkay);

        mChange.setOnClickListener(this);
        mOkey.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.subPanelChange) {
            Toast.makeText(mContext, R.string.change_another_group, Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.subPanelOkay) {
            dismiss();
        }
    }

    /**
     * For a user id of 42, true is passed to shardBoolean with the key "SUB_42"; a short toast
     * then appears before the dialog actually closes.
     */
    @Override
    public void dismiss() {
        UserInfo user = UserInfo.getUserInfo(mContext);
        ConfiguRation config = new ConfiguRation(mContext);
        config.shardBoolean("SUB_" + user.getUserid(), true);
        Toast.makeText(mContext, "dismiss", Toast.LENGTH_SHORT).show();
        super.dismiss();
    }

    /**
     * Name and avatar string pair shown by the adapter; it does not override equals, so the
     * checked list matches users by identity.
     */
    class TestUser {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        private String avatar;

        public TestUser(String name, String avatar) {
            this.name = name;
            this.avatar = avatar;
        }
    }

    class ViewHolder {
        CircularImageViewX mUserIco;
        TextView mUserName;
    }

    /**
     * mUsers is the shown list and mChecked the users toggled on; setData does not clear mChecked.
     */
    class UserSubAdapter extends BaseAdapter {
        private List<TestUser> mUsers;
        private Context mContext;
        private List<TestUser> mChecked;

        public UserSubAdapter(Context mContext) {
            this.mContext = mContext;
            this.mUsers = new ArrayList<TestUser>();
            mChecked = new ArrayList<TestUser>();
        }

        /**
         * Replaces the list by reference and redraws the grid.
         */
        protected void setData(List<TestUser> mUsers) {
            this.mUsers = mUsers;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return mUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.user_sub_item, null);

                holder.mUserIco = (CircularImageViewX) convertView.findViewById(R.id.sub_ico);
                holder.mUserName = (TextView) convertView.findViewById(R.id.sub_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Final so the click listener below captures the user bound to this row.
            final TestUser mUser = mUsers.get(position);
            holder.mUserIco.defaultBackGroundColor = Color.TRANSPARENT;
            holder.mUserIco.load(mUser.getAvatar());
            holder.mUserName.setText(mUser.getName());
            // Checked users get a red name and border, the rest dark gray text and a transparent
            // border.
            if (mChecked.contains(mUser)) {
                holder.mUserName.setTextColor(Color.RED);
                holder.mUserIco.setBorderColor(Color.RED);
            } else {
                holder.mUserName.setTextColor(Color.DKGRAY);
                holder.mUserIco.setBorderColor(Color.TRANSPARENT);
            }

            // toggle the user's checked state
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!mChecked.contains(mUser)) {
                        mChecked.add(mUser);
                    } else {
                        mChecked.remove(mUser);
                    }

                    // The listener is set again every time the row is bound, so a recycled view
                    // toggles the user it now shows; redrawing all rows applies the new colours.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

    }

}
