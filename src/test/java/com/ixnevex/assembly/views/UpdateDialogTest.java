package com.ixnevex.assembly.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ixnevex.assembly.interfaces.OnUpdateClickListener;
import com.ixnevex.assemblyl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void returnsWhatTheUserPicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder picked = new StringBuilder();
        UpdateDialog dialog = new UpdateDialog(activity, "2.1", "fixes", false);
        dialog.setOnUpdateClickListener(new OnUpdateClickListener() {
            @Override
            public void onCancel() {
                picked.append("cancel;");
            }

            @Override
            public void onMakeSure() {
                picked.append("update;");
            }
        });
        dialog.show();

        dialog.findViewById(R.id.tx_makesure).performClick();
        dialog.findViewById(R.id.tx_cancel).performClick();

        assertEquals("update;cancel;", picked.toString());
        assertEquals(activity.getString(R.string.find_newverson) + "2.1",
                ((TextView) dialog.findViewById(R.id.t2)).getText().toString());
    }
}
