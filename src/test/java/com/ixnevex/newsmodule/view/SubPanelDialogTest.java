package com.ixnevex.newsmodule.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.newsmodule.R;
import com.pelrelia.app.user.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubPanelDialogTest {

    @Test
    public void okayClosesThePanelAndRemembersItWasShownToTheUser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo.saveUserInfo("{\"userid\":\"u3\"}", activity);
        SubPanelDialog dialog = new SubPanelDialog(activity);
        dialog.show();

        dialog.findViewById(R.id.subPanelChange).performClick();
        assertEquals(activity.getString(R.string.change_another_group), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.subPanelOkay).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new ConfiguRation(activity).getShardBoolean("SUB_u3", false));
    }
}
