package com.pelvolin.lighthouse;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.lighthouse.master.amodule.rqgs.RQGSActivity;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.SpecialSubjectActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.adapter.ZcfgkNewsAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.zcolin.gui.ZViewPager;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Special subjects, the policy library with its filter and search, and the pre-appointment notices.
 */
public class SubjectTest extends LighthouseTest {

    @Test
    public void subjectShowsATabPerType() throws Exception {
        SpecialSubjectActivity subject = start(SpecialSubjectActivity.class, new Intent().putExtra("id", "32042"));
        final ZViewPager pager = subject.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        TabLayout tabs = subject.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("专题解读", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void subjectWithoutIdCloses() {
        assertTrue(start(SpecialSubjectActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void policyLibraryFiltersByChannelAndSearches() throws Exception {
        ZCFGKActivity zcfgk = start(ZCFGKActivity.class, new Intent());
        final ZRecyclerView list = zcfgk.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 10);
        list.loadMore();
        waitForItems(list, 20);

        click(zcfgk.findViewById(R.id.toolbar_right_icon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> true);
        View option = findText(dialog.getWindow().getDecorView(), "政策文件");
        click(option);
        assertEquals("政策文件", ((TextView) zcfgk.findViewById(R.id.tv_tag_2)).getText().toString());
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 10);
        for (NewsBean news : ((ZcfgkNewsAdapter) list.getRecyclerView().getAdapter()).getDatas()) {
            assertEquals("402", news.channel_id);
        }

        ((EditText) zcfgk.findViewById(R.id.et_search)).setText("第1");
        click(zcfgk.findViewById(R.id.tv_search));
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 4);

        click(zcfgk.findViewById(R.id.tv_tag_1));
        assertEquals(View.GONE, zcfgk.findViewById(R.id.ll_tag).getVisibility());
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 8);
    }

    @Test
    public void preAppointmentNoticesList() throws Exception {
        RQGSActivity rqgs = start(RQGSActivity.class, new Intent());
        ZRecyclerView list = rqgs.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 10);
        list.loadMore();
        waitForItems(list, 12);
        assertTrue(list.isNoMore());
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
