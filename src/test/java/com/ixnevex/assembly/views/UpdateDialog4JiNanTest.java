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
public class UpdateDialog4JiNanTest {

    @Test
    public void showsTheNewVersionAndReturnsWhatTheUserPicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder picked = new StringBuilder();
        UpdateDialog4JiNan dialog = new UpdateDialog4JiNan(activity, "3.0", "new player");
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

        dialog.findViewById(R.id.tx_cancel).performClick();
        dialog.findViewById(R.id.tx_makesure).performClick();

        assertEquals("cancel;update;", picked.toString());
        assertEquals(activity.getString(R.string.find_newverson) + "3.0",
                ((TextView) dialog.findViewById(R.id.t2)).getText().toString());
        assertEquals(activity.getString(R.string.webhad_download_inwifi) + "new player",
                ((TextView) dialog.findViewById(R.id.t3)).getText().toString());
    }
}
