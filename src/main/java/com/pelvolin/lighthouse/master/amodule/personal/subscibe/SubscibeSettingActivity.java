/*
 * Lets the user choose subscribed channels and stores the choice as a string set under
 * "channel_checked", which SubscibeActivity reads back. The channel list comes from saved state or
 * the launching intent; without it the screen shows a toast and finishes. Each switch is mapped to
 * one channel id in switchIds: one dynamic switch per child of channel "20", plus fixed switches
 * for "7", "15" and "20". Switches are pre-checked from storage before the listener is attached.
 * Each later toggle rewrites the whole set and sets RESULT_OK.
 */
package com.pelvolin.lighthouse.master.amodule.personal.subscibe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.http.entity.ChannelListReply;
import com.pelvolin.lighthouse.master.util.ChannelUtil;
import com.zcolin.gui.ZCheckTextView;
import com.zcolin.gui.ZKeySwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的订阅--设置
 */
public class SubscibeSettingActivity extends BaseActivity implements ZCheckTextView.CheckedCallBack {
    private ArrayList<ChannelListReply.ChannleList> channelList;
    /**
     * Switch-to-id map; its keys are the only switches read when pre-checking and saving.
     */
    private HashMap<ZKeySwitchView, String> switchIds = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_subscribesetting);
        if (savedInstanceState != null) {
            // Saved state is tried first, then the intent extra.
            channelList = savedInstanceState.getParcelableArrayList("data");
        }
        if (channelList == null) {
            channelList = getIntent().getParcelableArrayListExtra("data");
        }

        if (channelList == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
        } else {
            setToolbarTitle("订阅设置");
            ZKeySwitchView zkSwitch1 = (ZKeySwitchView) getView(R.id.zkswitch_1);
            ZKeySwitchView zkSwitch2 = (ZKeySwitchView) getView(R.id.zkswitch_2);
            ZKeySwitchView zkSwitch3 = (ZKeySwitchView) getView(R.id.zkswitch_3);

            LinearLayout llDiyishuju = (LinearLayout) getView(R.id.ll_diyishuju);

            // One switch, labelled with the channel name, is added to the layout for each child of
            // channel "20".
            List<ChannelListReply.Channel> dishuju = ChannelUtil.getChannels("20", channelList);
            for (ChannelListReply.Channel channel : dishuju) {
                ZKeySwitchView zKeySwitchView = new ZKeySwitchView(mActivity);
                zKeySwitchView.setKeyText(channel.channel);
                bindChannel(zKeySwitchView, channel.channel_id);
                llDiyishuju.addView(zKeySwitchView);
            }

            bindChannel(zkSwitch1, "7");
            bindChannel(zkSwitch2, "15");
            bindChannel(zkSwitch3, "20");

            Set<String> ids = SPUtil.getStringSet("channel_checked");

            if (ids != null) {
                // A switch is checked when its id appears in the stored set; null entries are
                // skipped.
                for (ZKeySwitchView zkSwitch : switchIds.keySet()) {
                    for (String id : ids) {
                        if (id != null && id.equals(switchIds.get(zkSwitch))) {
                            zkSwitch.setChecked(true);
                            break;
                        }
                    }
                }
            }
            for (ZKeySwitchView zkSwitch : switchIds.keySet()) {
                zkSwitch.setOncheckedListener(this);
            }
        }
    }

    private void bindChannel(ZKeySwitchView switchView, String id) {
        switchIds.put(switchView, id);
    }

    @Override
    public void onCheckCallBack(ZCheckTextView view, int checkOrder) {
        // Tells SubscibeActivity to rebuild its ids; if no switch is toggled, no result is set.
        setResult(Activity.RESULT_OK);
        // Rebuilt from every switch's current state, so unchecking all switches stores an empty
        // set.
        Set<String> checkedIds = new HashSet<>();
        for (ZKeySwitchView zkSwitch : switchIds.keySet()) {
            if (zkSwitch.isChecked()) {
                checkedIds.add(switchIds.get(zkSwitch));
            }
        }
        SPUtil.putStringSet("channel_checked", checkedIds);
    }
}
