package com.ixnevex.reslib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixnevex.model.user.UserInfo;
import com.ixnevex.reslib.model.LBSItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSignedInUserIsKeptAndReadBack() {
        UserInfo.saveUserInfo("{\"userid\":\"42\",\"nickname\":\"Li\"}", context);
        UserInfo user = UserInfo.getUserInfo(context);
        assertEquals("42", user.getUserid());
        assertEquals("Li", user.getNickname());
    }

    @Test
    public void theChosenLocationIsKeptPerNavigationUntilDeleted() {
        LBSItem item = new LBSItem();
        item.setNavigateId("7");
        item.setName("Jinan");
        LBSUtils.addOrUpdateChoosedLBSItemData(context, item);
        item.setName("Qingdao");
        LBSUtils.addOrUpdateChoosedLBSItemData(context, item);

        assertEquals("Qingdao", LBSUtils.getChoosedLBSItemData(context, "7").getName());
        assertNull(LBSUtils.getChoosedLBSItemData(context, "8"));
        LBSUtils.deleteChoosedLBSItemData(context, "7");
        assertNull(LBSUtils.getChoosedLBSItemData(context, "7"));
    }
}
