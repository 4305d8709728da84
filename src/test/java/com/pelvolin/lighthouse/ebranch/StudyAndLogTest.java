package com.pelvolin.lighthouse.ebranch;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.amodule.activity.AnnouncementDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.EBranchMainActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgLogDetailActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.OrgStudyMaterialDetailActivity;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLogListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 学习园地 and 支部日志: their lists page, and an item opens its detail (a log entry by its kind).
 */
public class StudyAndLogTest extends EBranchTest {

    @Test
    public void studyMaterialsPageAndOpenTheirDetail() throws Exception {
        login();
        EBranchMainActivity main = startMain();
        ZRecyclerView list = tab(main, 2).findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 20);
        list.loadMore();
        waitForItems(list, 23);

        clickItem(list, 1);
        final OrgStudyMaterialDetailActivity detail = start(OrgStudyMaterialDetailActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        waitFor(() -> "学习资料第2期".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        // two attachments: the banner shows them
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_banner).getVisibility());

        final OrgStudyMaterialDetailActivity none = start(OrgStudyMaterialDetailActivity.class, new Intent().putExtra("id", "s3"));
        waitFor(() -> none.findViewById(R.id.rl_banner).getVisibility() == View.GONE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void branchLogPagesAndOpensEachKind() throws Exception {
        login();
        EBranchMainActivity main = startMain();
        ZRecyclerView list = tab(main, 4).findViewById(R.id.pullLoadMoreRecyclerView);
        List<OrgLogListReply.ListBean> entries = ((BaseRecyclerAdapter<OrgLogListReply.ListBean>) waitForItems(list, 20)).getDatas();
        list.loadMore();
        waitForItems(list, 40);

        String[] kinds = {OrgLogListReply.TYPE_LOG, OrgLogListReply.TYPE_NOTICE, OrgLogListReply.TYPE_MEETING};
        Class<?>[] screens = {OrgLogDetailActivity.class, AnnouncementDetailActivity.class, OrgDetailActivity.class};
        Intent logIntent = null;
        for (int k = 0; k < kinds.length; k++) {
            int position = 0;
            while (!kinds[k].equals(entries.get(position).type)) {
                position++;
            }
            clickItem(list, position);
            Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(screens[k].getName(), intent.getComponent().getClassName());
            assertEquals(entries.get(position).belongTypeId, intent.getStringExtra("id"));
            logIntent = k == 0 ? intent : logIntent;
        }

        final OrgLogDetailActivity detail = start(OrgLogDetailActivity.class, logIntent);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().toString().startsWith("支部工作日志"));
    }
}
