package com.ixnevex.newsmodule.adaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.AudioVodRelativeBottomFragment;
import com.ixnevex.newsmodule.adaptor.video.live.LiveProgramAdaptor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeSheetTest {
    private static final SimpleDateFormat SERVER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static ProgramListItem programme(String name, long startOffsetMin, long endOffsetMin, String url) throws Exception {
        long now = System.currentTimeMillis();
        return ProgramListItem.parse(new JSONObject().put("name", name)
                .put("starttime", SERVER.format(new Date(now + startOffsetMin * 60000)))
                .put("endtime", SERVER.format(new Date(now + endOffsetMin * 60000)))
                .put("url", url));
    }

    @Test
    public void theSheetListsTheProgrammesWithTheirTimeAndStateAndHandsOnTheTap() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<ProgramListItem> programmes = new ArrayList<>();
        programmes.add(programme("Over", -120, -60, "http://replay"));
        programmes.add(programme("On air", -30, 30, ""));
        programmes.add(programme("Later", 60, 120, ""));
        programmes.add(ProgramListItem.parse(new JSONObject().put("name", "Unknown time").put("starttime", "soon")));

        AudioVodRelativeBottomFragment<ProgramListItem> sheet = new AudioVodRelativeBottomFragment<>(activity);
        List<Integer> tapped = new ArrayList<>();
        sheet.setItemClickListener((parent, view, position, id) -> tapped.add(position));
        sheet.show(null, true);
        // (the main looper is not run here: the sheet asks for a new layout before every draw)
        sheet.setListAdaptor(new LiveProgramAdaptor(activity, programmes));

        assertEquals(View.VISIBLE, sheet.findViewById(R.id.frame_title).getVisibility());
        ListView list = sheet.audio_bottom_list;
        String[] labels = new String[4];
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            labels[i] = ((TextView) row.findViewById(R.id.replay)).getText().toString();
            assertEquals(programmes.get(i).getName(), ((TextView) row.findViewById(R.id.programName)).getText().toString());
            if (i < 3) {
                String hhmm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(SERVER.parse(programmes.get(i).getStarttime()));
                assertEquals(hhmm, ((TextView) row.findViewById(R.id.time)).getText().toString());
            }
        }
        // over with a replay, live, coming (no label), times that don't parse (over)
        assertEquals(activity.getString(R.string.video_replay), labels[0]);
        assertEquals(activity.getString(R.string.program_living), labels[1]);
        assertEquals("", labels[2]);
        assertEquals(activity.getString(R.string.video_replay), labels[3]);

        list.performItemClick(null, 1, 1);
        assertEquals(List.of(1), tapped);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theProgrammesStateFollowsItsTimes() throws Exception {
        assertEquals(ProgramListItem.GuideItemState.REPLAY, ProgramListItem.getItemState(programme("a", -120, -60, "u")));
        assertEquals(ProgramListItem.GuideItemState.NONE, ProgramListItem.getItemState(programme("b", -120, -60, "")));
        assertEquals(ProgramListItem.GuideItemState.LIVE, ProgramListItem.getItemState(programme("c", -1, 1, "")));
        assertEquals(ProgramListItem.GuideItemState.COMING_SOON, ProgramListItem.getItemState(programme("d", 1, 2, "")));
    }
}
