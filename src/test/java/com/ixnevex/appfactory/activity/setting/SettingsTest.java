package com.ixnevex.appfactory.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.home.HomeTableActivity;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.appfactory.utils.ImgTxtNewsFontControl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AppfactoryRoutes;

/** The settings page and what it opens: font size, about us, the declaration, the suggestion form; the language choice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{\"frame\":\"1\"}");
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
        AppfactoryRoutes.FEEDBACK_TYPES.clear();
        AppfactoryRoutes.FEEDBACKS.clear();
        AppfactoryRoutes.SLOGAN = "";
        AppfactoryRoutes.STATEMENT = "";
    }

    /** Opens the settings entry whose name is given, as a tap on the settings page does. */
    private static Intent openFromSettings(int name) {
        SettingHomeActivity settings = AppfactoryTestSupport.open(SettingHomeActivity.class);
        ListView list = settings.findViewById(R.id.settingList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (settings.getString(name).equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void aChosenFontSizeIsKept() {
        Intent intent = openFromSettings(R.string.fontsize);
        FontSizeSettingActivity screen = AppfactoryTestSupport.open(FontSizeSettingActivity.class, intent);
        ListView sizes = screen.findViewById(R.id.fontSizeList);
        assertEquals(4, sizes.getAdapter().getCount());
        sizes.performItemClick(null, 0, 0);
        assertEquals(ImgTxtNewsFontControl.TYPE.XLARGE, new ImgTxtNewsFontControl(screen).getWebViewFont(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutUsAndTheDeclarationShowTheServersTexts() throws Exception {
        AppfactoryRoutes.SLOGAN = "News for the city";
        AppfactoryRoutes.STATEMENT = "All rights kept";
        AboutUsActivity about = AppfactoryTestSupport.open(AboutUsActivity.class, openFromSettings(R.string.aboutus));
        TextView slogan = about.findViewById(R.id.appIntroduce);
        AppfactoryTestSupport.waitUntil(() -> "News for the city".equals(slogan.getText().toString()));

        DeclareActivity declare = AppfactoryTestSupport.open(DeclareActivity.class, openFromSettings(R.string.declare));
        WebView page = declare.findViewById(R.id.mWebBrowser);
        AppfactoryTestSupport.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("All rights kept"));
    }

    @Test
    public void aSuggestionIsSentAndAnEmptyOneRefused() throws Exception {
        AppfactoryRoutes.FEEDBACK_TYPES.add(new JSONObject("{\"id\":4,\"name\":\"Bug\"}"));
        AppfactoryRoutes.FEEDBACK_TYPES.add(new JSONObject("{\"id\":5,\"name\":\"Idea\"}"));
        SuggesstionActivity form = AppfactoryTestSupport.open(SuggesstionActivity.class, openFromSettings(R.string.suggesstion));
        TextView kind = form.findViewById(R.id.suggestion);
        AppfactoryTestSupport.waitUntil(() -> "Bug".equals(kind.getText().toString()));

        form.findViewById(R.id.submitbtn).performClick();
        AppfactoryTestSupport.waitForToast(form.getString(R.string.suggestion_notice));
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.suggesstion_edt)).setText("The font is too small");
        form.findViewById(R.id.submitbtn).performClick();
        AppfactoryTestSupport.waitUntil(() -> AppfactoryRoutes.FEEDBACKS.size() == 1);
        assertEquals("The font is too small", AppfactoryRoutes.FEEDBACKS.get(0).get("content"));
        assertEquals("4", AppfactoryRoutes.FEEDBACKS.get(0).get("category"));
    }

    @Test
    public void aNewLanguageIsKeptAndTheHomeStartsAgain() throws Exception {
        AppfactoryRoutes.CONFIG = new JSONObject("{\"frame\":\"1\",\"navigate\":[]}");
        LanguageChooseActivity screen = AppfactoryTestSupport.open(LanguageChooseActivity.class);
        ListView languages = screen.findViewById(R.id.languageList);
        int other = -1;
        for (int i = 0; i < languages.getAdapter().getCount(); i++) {
            if (!((String) languages.getAdapter().getItem(i)).toLowerCase().startsWith("zh")) {
                other = i;
            }
        }
        String chosen = (String) languages.getAdapter().getItem(other);
        languages.performItemClick(null, other, other);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.language_choose_current).performClick();
        Intent home = AppfactoryTestSupport.nextStarted(screen);
        assertEquals(HomeTableActivity.class.getName(), home.getComponent().getClassName());
        String[] parts = chosen.split("_");
        assertEquals(parts[0] + "_" + parts[1].toUpperCase(), new AppConfig(RuntimeEnvironment.getApplication()).getAppLanguage());
    }
}
