package com.pelvolin.lighthouse.ebranch;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse.LighthouseTest;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.ebranch.amodule.activity.EBranchMainActivity;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.zcolin.gui.ZTabView;

import standin.EbranchRoutes;

/**
 * Base of e支部's tests: the module's main screen and its tabs, and the branch's secretary.
 */
public abstract class EBranchTest extends LighthouseTest {

    /** Logs in as the branch's secretary, a user of the stand-in server. */
    protected static void loginAsSecretary() throws Exception {
        final boolean[] done = {false};
        LoginMgr.login(EbranchRoutes.SECRETARY_PHONE, "12345678", null, (success, isWriteCDB, msg) -> done[0] = success);
        waitFor(() -> done[0]);
    }

    /** The tab's view, after a click on the tab. */
    protected static View tab(EBranchMainActivity main, int index) {
        click(((ZTabView) main.findViewById(R.id.view_tabview)).getChildAt(index));
        return main.getFragment(index).getView();
    }

    /** The tab's entry with this text. */
    protected static View entry(View tab, String text) {
        ViewGroup header = tab.findViewById(R.id.ll_header);
        for (int i = 0; i < header.getChildCount(); i++) {
            if (text.equals(((TextView) header.getChildAt(i)).getText().toString())) {
                return header.getChildAt(i);
            }
        }
        throw new AssertionError("no entry " + text);
    }

    protected static EBranchMainActivity startMain() {
        return start(EBranchMainActivity.class, new Intent());
    }
}
