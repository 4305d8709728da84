package com.lorverio.lib;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {

    @Test
    public void theFirstCommitsNumericIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("pay_icon_back", res.getResourceEntryName(com.lorverio.lib.mmpay.R.drawable.pay_icon_back));
        assertEquals("pay_activity_h5", res.getResourceEntryName(com.lorverio.lib.mmpay.R.layout.pay_activity_h5));
        assertEquals("支付成功", res.getString(com.lorverio.lib.mmpay.R.string.pay_success));
        assertEquals("shanyan_view_slogan", res.getResourceEntryName(com.lorverio.lib.shanyan.R.id.shanyan_view_slogan));
        assertEquals("本机号码一键登录", res.getString(com.lorverio.lib.shanyan.R.string.cmcc_quick_login));
    }
}
