/*
 * Left side menu listing the home modules passed in the "data" argument, with the item at
 * "HOME_ARGS_2RD" (default 0) selected at start. A tap goes through chooseIndex, which updates the
 * adapter selection, broadcasts the new index locally, calls MultiUtils.sendClosePlayerBrode and
 * repaints the background, and then the menu closes. setGradientBg reads the selected item's
 * navigation background: type "1" sets a solid color on the root view, and any other type loads an
 * image into fuckImage. Any exception falls back to a gradient built from the server's main color.
 */
package com.ixnevex.appfactory.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.adaptor.DoubleLeftMenuAdaptor;
import com.ixnevex.appfactory.fragment.BaseMenuFragment;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DoubleMenuLeftFragment extends BaseMenuFragment {

    /**
     * 侧滑菜单
     */
    protected ListView mLeftMenuList;

    public DoubleLeftMenuAdaptor adaptor;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_doublemenu_left;
    }

    ImageView fuckImage;

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Flag inherited from BaseMenuFragment, set before the list is wired.
        isLeftMenu = true;
        fuckImage = (ImageView) findViewById(R.id.fuckImage);
        mLeftMenuList = (ListView) Utility.findViewById(mRootView, R.id.mLeftMenuList);
        fuckFit(mLeftMenuList);

        List<ModuleItem> moduleItems = getFragmentArguments().getParcelableArrayList("data");
        adaptor = new DoubleLeftMenuAdaptor(moduleItems, getActivity());
        mLeftMenuList.setAdapter(adaptor);

        int HOME_ARGS_2RD = getFragmentArguments().getInt("HOME_ARGS_2RD", 0);
        adaptor.setSelectedIndex(HOME_ARGS_2RD);

        // 初始化侧滑列表点击事件
        mLeftMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 侧滑处理头需要头的偏移量
                int leftPosition = position - mLeftMenuList.getHeaderViewsCount();
                chooseIndex(leftPosition);
                // 关闭菜单
                closeLeftMenu();
            }
        });

        setGradientBg();
    }

    public void chooseIndex(int chooseIndex) {
        // Selecting the item that is already selected does nothing beyond closing the menu.
        if (adaptor != null && adaptor.getSelectedIndex() != chooseIndex) {
            adaptor.setSelectedIndex(chooseIndex);
            // notifyDataSetInvalidated redraws all rows so the highlight moves to the new item.
            adaptor.notifyDataSetInvalidated();
            choosedMenu(chooseIndex);
            MultiUtils.sendClosePlayerBrode(getActivity());
            setGradientBg();
        }
    }

    protected void setGradientBg() {
        try {


            // Any failure here is caught below, such as a missing navigate or background object,
            // or a color string that Color.parseColor cannot read.
            if("1".equals(adaptor.getItem(adaptor.getSelectedIndex()).navigate.getBottom_background().getType())){

                mRootView.setBackgroundColor(Color.parseColor(adaptor.getItem(adaptor.getSelectedIndex()).navigate.getBottom_background().getColor()));

            }else{
                GlideUtils.loadUrl(adaptor.getItem(adaptor.getSelectedIndex()).navigate.getBottom_background().getImg(),fuckImage);

            }

        } catch (Exception e) {//兼容背景打不到时候

            // The fallback runs only when the server config exists and its color string is
            // non-empty.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()) != null

                    && !TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                    .getColor())) {

                int top = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor();
                int blue = Color.blue(top);
                int green = Color.green(top);
                int red = Color.red(top);
                // Each channel is divided by 2.8 and truncated by the compound assignment, so 200
                // becomes 71. This gives the darker bottom color of the top-to-bottom gradient.
                blue /= 2.8;
                green /= 2.8;
                red /= 2.8;
                int bottom = Color.rgb(red, green, blue);

                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{top,
                        bottom});

                mRootView.setBackgroundDrawable(gd);
            }
        }
    }

    protected void choosedMenu(int chooseIndex) {
        Intent intent = new Intent();
        intent.setAction("ChoosedMenuItem");
        intent.putExtra("data", chooseIndex);
        // Sent through LocalBroadcastManager, so only receivers in this app registered for
        // "ChoosedMenuItem" get the index in "data".
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

}
