package com.pelvolin.lighthouse.master.amodule.zcfgk.dialog;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvolin.lighthouse.master.http.entity.ChannelListReply;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;

/**
 * The policy library's filter: each site with "全部" (the whole site, channel id "-1") and its
 * channels. A choice submits [site, channel] and closes the dialog.
 */
public class ZcfgkFilterDialog extends ZDialog {
    private ZDialogParamSubmitInterface<ArrayList<Object>> submitListener;

    public ZcfgkFilterDialog(Activity activity, ArrayList<ChannelListReply.ChannleList> sites) {
        super(activity);
        setTitle("筛选");
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (ChannelListReply.ChannleList site : sites) {
            TextView siteView = new TextView(activity);
            siteView.setText(site.site_name);
            siteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            siteView.setPadding(0, pad, 0, pad / 2);
            list.addView(siteView);
            ChannelListReply.Channel all = new ChannelListReply.Channel();
            all.channel_id = "-1";
            all.channel = "全部";
            list.addView(option(activity, site, all, pad));
            if (site.channel_list != null) {
                for (ChannelListReply.Channel channel : site.channel_list) {
                    list.addView(option(activity, site, channel, pad));
                }
            }
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    private View option(Activity activity, final ChannelListReply.ChannleList site, final ChannelListReply.Channel channel, int pad) {
        TextView view = new TextView(activity);
        view.setText(channel.channel);
        view.setPadding(pad * 2, pad / 2, pad, pad / 2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> param = new ArrayList<>();
                param.add(site);
                param.add(channel);
                if (submitListener != null) {
                    submitListener.submit(param);
                }
                dismiss();
            }
        });
        return view;
    }

    public void setOnSubmitListener(ZDialogParamSubmitInterface<ArrayList<Object>> listener) {
        submitListener = listener;
    }
}
