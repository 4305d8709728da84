package com.multi;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.multi.choosepic.ImageGridActivity;
import com.multi.choosepic.PicActivity;
import com.multi.choosepic.R;
import com.multi.choosevideo.VideoActivity;
import com.multi.choosevideo.VideoGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private static File folder(String name, String... files) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        for (String file : files) {
            FileOutputStream out = new FileOutputStream(new File(dir, file));
            out.write(1);
            out.close();
        }
        return dir;
    }

    private static GridView loadedGrid(Activity activity) throws Exception {
        GridView grid = activity.findViewById(R.id.gridview);
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    /** Picks the first folder, then the picture at place in it, and returns the picker's result. */
    private static ShadowActivity pick(Class<? extends Activity> picker, Class<? extends Activity> grid, Intent extras, int... places) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(picker, extras).setup();
        Activity activity = controller.get();
        GridView folders = loadedGrid(activity);
        assertEquals(1, folders.getAdapter().getCount());
        folders.performItemClick(folders.getAdapter().getView(0, null, folders), 0, 0);

        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(grid.getName(), open.getComponent().getClassName());
        Activity gridActivity = Robolectric.buildActivity(grid, open).setup().get();
        GridView items = gridActivity.findViewById(R.id.gridview);
        for (int place : places) {
            items.performItemClick(items.getAdapter().getView(place, null, items), place, place);
        }
        if (extras.getBooleanExtra(PicActivity.MutipleMode, false)) {
            gridActivity.findViewById(R.id.bt).performClick();
        }
        ShadowActivity gridShadow = shadowOf(gridActivity);
        assertTrue(gridActivity.isFinishing());
        shadowOf(activity).receiveResult(open, gridShadow.getResultCode(), gridShadow.getResultIntent());
        assertTrue(activity.isFinishing());
        return shadowOf(activity);
    }

    @Test
    public void picActivityListsAFoldersPicturesAndHandsBackTheChoice() throws Exception {
        File dir = folder("DCIM/trip", "a.jpg", "b.png", "notes.txt");
        Intent intent = new Intent();
        intent.putExtra(PicActivity.MutipleMode, true);
        intent.putExtra(PicActivity.MaxChooseCount, 2);
        ShadowActivity result = pick(PicActivity.class, ImageGridActivity.class, intent, 0, 1);

        assertEquals(Activity.RESULT_OK, result.getResultCode());
        ArrayList<String> paths = result.getResultIntent().getStringArrayListExtra(PicActivity.EXTRA_IMAGE_LIST);
        assertEquals(2, paths.size());
        assertTrue(paths.containsAll(Arrays.asList(new File(dir, "a.jpg").getPath(), new File(dir, "b.png").getPath())));
    }

    @Test
    public void videoActivityListsAFoldersVideosAndHandsBackTheChoice() throws Exception {
        File dir = folder("Movies/clips", "one.mp4", "cover.jpg");
        Intent intent = new Intent();
        intent.putExtra(VideoActivity.MaxChooseCount, 1);
        intent.putExtra(VideoActivity.MutipleMode, true);
        ShadowActivity result = pick(VideoActivity.class, VideoGridActivity.class, intent, 0);

        assertEquals(Arrays.asList(new File(dir, "one.mp4").getPath()),
                result.getResultIntent().getStringArrayListExtra(VideoActivity.EXTRA_IMAGE_LIST));
    }
}
