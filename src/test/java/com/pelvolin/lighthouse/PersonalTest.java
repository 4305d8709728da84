package com.pelvolin.lighthouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.amodule.personal.feedback.FeedBackActivity;
import com.pelvolin.lighthouse.master.amodule.personal.history.activity.HistoryActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.MessageActivity;
import com.pelvolin.lighthouse.master.amodule.personal.personalinfo.EditCommonActivity;
import com.pelvolin.lighthouse.master.amodule.personal.personalinfo.PersonalInfoActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.FontSizeSettingActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.SettingActivity;
import com.pelvolin.lighthouse.master.amodule.personal.subscibe.SubscibeActivity;
import com.pelvolin.lighthouse.master.amodule.personal.subscibe.SubscibeSettingActivity;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse.master.http.entity.UserDetailReply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZKeySwitchView;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab's screens: personal info, settings, message, collect, history, feedback, subscribe.
 */
public class PersonalTest extends LighthouseTest {

    @Test
    public void personalInfoShowsAndSavesTheUsersDetails() throws Exception {
        login();
        final PersonalInfoActivity info = start(PersonalInfoActivity.class, new Intent());
        final ZKeyValueView name = info.findViewById(R.id.zkeyvalue_name);
        waitFor(() -> "张三".equals(name.getTvValue().getText().toString()));
        assertEquals("第一党支部", ((TextView) info.findViewById(R.id.tv_branchname)).getText().toString());

        UserDetailReply detail = new UserDetailReply();
        detail.name = "张三";
        detail.phone = "13800000000";
        Intent edit = new Intent().putExtra("data", detail).putExtra("title", "姓名").putExtra("attr_name", "name");
        EditCommonActivity editor = start(EditCommonActivity.class, edit);
        ZKeyValueEditView field = editor.findViewById(R.id.zkeyvalue);
        assertEquals("张三", field.getValueText());
        field.setValueText("  ");
        click(editor.findViewById(R.id.toolbar_right_text));
        waitForToast("字符不能为空!");
        field.setValueText("张三丰");
        click(editor.findViewById(R.id.toolbar_right_text));
        waitFor(editor::isFinishing);
        assertEquals("张三丰", Shadows.shadowOf(editor).getResultIntent().getStringExtra("data"));

        final PersonalInfoActivity again = start(PersonalInfoActivity.class, new Intent());
        final ZKeyValueView newName = again.findViewById(R.id.zkeyvalue_name);
        waitFor(() -> "张三丰".equals(newName.getTvValue().getText().toString()));

        // the server's user is shared by the other tests: it gets its name back
        final boolean[] restored = {false};
        detail.name = "张三";
        PersonalInfoActivity.submitUserDetail(again, detail, new ZResponse<HttpCommonReply>(HttpCommonReply.class) {
            @Override
            public void onSuccess(Response response, HttpCommonReply reply) {
                restored[0] = true;
            }
        });
        waitFor(() -> restored[0]);
    }

    @Test
    public void settingsKeepTheFontSizeAndSwitches() throws Exception {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        ZKeyValueView fontSize = settings.findViewById(R.id.zkeyvalue_fontsize);
        assertEquals("标准", fontSize.getTvValue().getText().toString());
        click(((ZKeySwitchView) settings.findViewById(R.id.zkeyvalue_nopic)).getCheckView());
        assertTrue(SPUtil.getBoolean("setting_nopic", false));

        FontSizeSettingActivity sizes = start(FontSizeSettingActivity.class, new Intent());
        TextView first = sizes.findViewById(R.id.tv_fontsize_1);
        assertEquals("极大", first.getText().toString());
        click(first);
        assertEquals(4, SPUtil.getInt("content_font_size", 2));
        assertTrue(first.isSelected());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(sizes).getResultCode());
    }

    @Test
    public void updateCheckOffersTheNewerVersionAndOpensItsDownload() throws Exception {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.zkeyvalue_update));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ZConfirm);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1", Shadows.shadowOf(offer).getTitle().toString());
        click(offer.findViewById(android.R.id.button1));
        Intent download = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("/lighthouse-1.1.apk"));
    }

    @Test
    public void messageScreenOpens() {
        MessageActivity message = start(MessageActivity.class, new Intent());
        assertEquals("消息", message.getTitle().toString());
    }

    @Test
    public void collectListsCollectedNewsAndDeletesTheChecked() throws Exception {
        login();
        collect("1001");
        collect("1002");
        CollectActivity collect = start(CollectActivity.class, new Intent());
        ZRecyclerView list = collect.getFragment(0).getView().findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 2);

        click(collect.findViewById(R.id.tv_delete));
        click(collect.findViewById(R.id.toolbar_right_text));
        assertTrue(SPUtil.getBoolean("COLLECT_IS_CHECKED", false));
        click(collect.findViewById(R.id.tv_delete));
        waitForToast("没有选中任何新闻!");
        waitFor(() -> list.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        click(list.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check));
        click(collect.findViewById(R.id.tv_delete));
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() == 1);
        assertFalse(SPUtil.getBoolean("COLLECT_IS_CHECKED", true));
    }

    private void collect(String id) throws Exception {
        // the news page's collect button posts this for the logged-in user
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + "app/collect.jspx")
                .post(new okhttp3.FormBody.Builder().add("username", "13800000000").add("contentId", id).add("operate", "1").build()).build();
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void historyShowsTodaysReadNews() throws Exception {
        start(NewsDetailActivity.class, new Intent().putExtra("content_id", "1003"));
        waitFor(() -> com.pelvolin.lighthouse.reader.db.NewsHistoryStore.countByDate(
                com.pelvolin.frame.util.CalendarUtil.getDate(new java.util.Date())) == 1);
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        assertEquals("1条", ((TextView) history.findViewById(R.id.tv_text_middle)).getText().toString());
        waitForItems((ZRecyclerView) history.findViewById(R.id.pullLoadMoreRecyclerView), 1);
    }

    @Test
    public void feedbackNeedsContentAndIsPosted() throws Exception {
        FeedBackActivity feedback = start(FeedBackActivity.class, new Intent());
        click(feedback.findViewById(R.id.tv_commit));
        waitForToast("内容不能为空");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("建议增加离线阅读");
        click(feedback.findViewById(R.id.tv_commit));
        waitFor(feedback::isFinishing);
        waitForToast("反馈成功");
    }

    @Test
    public void subscribeShowsTheChosenChannelsNews() throws Exception {
        SubscibeActivity subscribe = start(SubscibeActivity.class, new Intent());
        ZRecyclerView list = subscribe.findViewById(R.id.pullLoadMoreRecyclerView);
        waitFor(() -> list.getRecyclerView().getAdapter() != null);
        assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());

        click(subscribe.findViewById(R.id.toolbar_right_icon));
        Intent intent = Shadows.shadowOf(subscribe).getNextStartedActivity();
        SubscibeSettingActivity setting = start(SubscibeSettingActivity.class, intent);
        click(((ZKeySwitchView) setting.findViewById(R.id.zkswitch_1)).getCheckView());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(setting).getResultCode());
        Shadows.shadowOf(subscribe).receiveResult(intent, Activity.RESULT_OK, null);
        waitForItems(list, 10);
    }

    @Test
    public void subscribeRefreshesAfterTheChannelsFailed() throws Exception {
        // a server that has no channel list
        standin.StandInServer none = new standin.StandInServer().start();
        System.setProperty("lighthouse.baseUrl", none.url());
        SubscibeActivity subscribe = start(SubscibeActivity.class, new Intent());
        waitForToast("请求失败(404)");
        ZRecyclerView list = subscribe.findViewById(R.id.pullLoadMoreRecyclerView);
        list.refreshWithPull();
        assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());
        none.stop();
    }
}
