package com.ixnevex.assembly.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ixnevex.assemblyl.R;
import com.ixnevex.reslib.view.AttentionSimpleDialog;
import com.ixnevex.reslib.view.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The waiting dialogs show the message they are given. */
@RunWith(RobolectricTestRunner.class)
public class ProgressDialogsTest {

    @Test
    public void messageDialogsShowTheirMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog message = new MessageDialog(activity);
        message.setMsg("Saving");
        message.show();
        MyProcessDialog process = new MyProcessDialog(activity);
        process.setMsg("Loading");
        process.show();

        assertEquals("Saving", ((TextView) message.findViewById(R.id.txt_wait)).getText().toString());
        assertEquals("Loading", ((TextView) process.findViewById(R.id.txt_wait)).getText().toString());
    }

    @Test
    public void simpleDialogsShowTheTextTheyAreSentFromAnyThread() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SimpleDialog simple = new SimpleDialog(activity);
        final AttentionSimpleDialog attention = new AttentionSimpleDialog(activity);
        simple.show();
        attention.show();

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                simple.updateText("Submitting");
                attention.updateText(com.ixnevex.reslib.R.string._submit_ing);
            }
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Submitting", ((TextView) simple.findViewById(com.ixnevex.reslib.R.id.progressTextTips)).getText().toString());
        assertEquals(activity.getString(com.ixnevex.reslib.R.string._submit_ing),
                ((TextView) attention.findViewById(com.ixnevex.reslib.R.id.progressTextTips)).getText().toString());
    }
}
