package com.pelvolin.lighthouse.gbxx;

import android.content.Intent;

import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXClassAnnouncementDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXExamDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXNoticeDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/**
 * The rules the module's screens rest on: what they do without their data.
 */
public class GbxxRulesTest extends LighthouseTest {

    @Test
    public void detailsWithoutTheirIdCloseWithAToast() throws Exception {
        assertTrue(start(GBXXNoticeDetailActivity.class, new Intent()).isFinishing());
        assertTrue(ShadowToast.showedToast("数据传递错误"));
        assertTrue(start(GBXXClassAnnouncementDetailActivity.class, new Intent()).isFinishing());
        assertTrue(start(GBXXExamDetailActivity.class, new Intent().putExtra("stateFlag", 1)).isFinishing());
        assertTrue(ShadowToast.showedToast("数据传递错误!"));
    }

    @Test
    public void anUnknownClassShowsTheServersRefusal() throws Exception {
        login();
        start(GBXXClassActivity.class, new Intent().putExtra("classId", "1"));
        waitForToast("请求失败(404)");
    }
}
