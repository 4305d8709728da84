package com.ixnevex.newsmodule.fragment.navlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.FragmentTestSupport;
import com.ixnevex.newsmodule.utils.DetailTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NavigateLiveFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
    }

    private static List<JSONObject> day(Date day, String... names) throws Exception {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day);
        List<JSONObject> programmes = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            programmes.add(new JSONObject().put("name", names[i]).put("starttime", date + " 0" + (8 + i) + ":00:00")
                    .put("endtime", date + " 0" + (9 + i) + ":00:00"));
        }
        return programmes;
    }

    @Test
    public void theLiveNavigationShowsTheProgrammesOfTheDayPicked() throws Exception {
        Date today = new Date();
        Date yesterday = new Date(today.getTime() - 24L * 3600 * 1000);
        NewsRoutes.PLAYBILLS.put("900", Arrays.asList(day(yesterday, "Morning news", "Farm report"), day(today, "Cartoons")));
        NewsRoutes.CATALOGS.put("60", new ArrayList<>(Arrays.asList(NewsRoutes.article(61, "Channel one", 3).put("vid", "900"))));

        // a live navigation (category 6, style 3): its channels, the playbill's days, today picked
        NavigateLiveFragment live = FragmentTestSupport.host(FragmentTestSupport.catalog("60", "Live", "6", 3));
        NewsTestSupport.waitUntil(() -> live.getChildFragmentManager().findFragmentById(R.id.fuckProgramList) != null);
        NavigateLiveProgramFragment programmes = (NavigateLiveProgramFragment) live.getChildFragmentManager().findFragmentById(R.id.fuckProgramList);
        RecyclerView list = programmes.getView().findViewById(R.id.programList);
        NewsTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Cartoons", name(list, 0));

        // yesterday picked: its programmes
        RecyclerView days = live.getView().findViewById(R.id.programDateList);
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Morning news", name(list, 0));
        assertEquals("Farm report", name(list, 1));
    }

    @Test
    public void aReplayAfterAChannelChangeAsksForThatChannelsRecording() throws Exception {
        Date yesterday = new Date(new Date().getTime() - 24L * 3600 * 1000);
        // each channel's stream line has its own title and recording address; yesterday's programme can be replayed
        List<JSONObject> channels = new ArrayList<>();
        String[][] lines = {{"63", "901", "HD", "http://review.example/one"}, {"64", "902", "SD", "http://review.example/two"}};
        for (String[] line : lines) {
            List<JSONObject> programmes = day(yesterday, "Show of " + line[1]);
            programmes.get(0).put("url", "http://replay.example/" + line[1]);
            NewsRoutes.PLAYBILLS.put(line[1], Arrays.asList(programmes));
            JSONObject address = new JSONObject().put("title", line[2]).put("url", "http://live.example/" + line[1] + ".m3u8").put("reviewUrl", line[3]);
            JSONObject channel = NewsRoutes.article(Long.parseLong(line[0]), "Channel " + line[1], 3).put("vid", line[1])
                    .put("video", new JSONObject().put("tsAddress", new JSONArray().put(address)).toString());
            NewsRoutes.ARTICLES.put(line[0], channel);
            channels.add(channel);
        }
        NewsRoutes.CATALOGS.put("62", channels);
        List<String> asked = new CopyOnWriteArrayList<>();
        server.route("/api/content/look-back", call -> {
            asked.add(call.param("url"));
            return "{\"state\":true,\"data\":{}}";
        });

        NavigateLiveFragment live = FragmentTestSupport.host(FragmentTestSupport.catalog("62", "Live", "6", 3));
        NewsTestSupport.waitUntil(() -> live.getChildFragmentManager().findFragmentById(R.id.fuckProgramList) != null);
        RecyclerView list = live.getChildFragmentManager().findFragmentById(R.id.fuckProgramList).getView().findViewById(R.id.programList);
        NewsTestSupport.waitUntil(() -> "HD".equals(line(live)) && list.getAdapter().getItemCount() == 1);

        // the second channel, then its programme of yesterday
        RecyclerView tabs = live.getView().findViewById(R.id.liveChannelTableList);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        NewsTestSupport.waitUntil(() -> "SD".equals(line(live)) && list.getAdapter().getItemCount() == 1 && "Show of 902".equals(name(list, 0)));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsTestSupport.waitUntil(() -> !asked.isEmpty());
        assertEquals("http://review.example/two", asked.get(0));
    }

    @Test
    public void theLiveProgrammeStaysChosenWhenItsDayIsPickedAgain() throws Exception {
        long now = System.currentTimeMillis();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
        // today: a programme that has ended (it can be replayed), then the one on now
        List<JSONObject> programmes = Arrays.asList(
                new JSONObject().put("name", "Earlier").put("url", "http://replay.example/e").put("starttime", today + " 00:00:00")
                        .put("endtime", time.format(new Date(now - 1000))),
                new JSONObject().put("name", "On now").put("starttime", time.format(new Date(now - 1000))).put("endtime", time.format(new Date(now + 3600000))));
        NewsRoutes.PLAYBILLS.put("903", Arrays.asList(day(new Date(now - 24L * 3600 * 1000), "Night film"), programmes));
        NewsRoutes.CATALOGS.put("65", new ArrayList<>(Arrays.asList(NewsRoutes.article(66, "Channel three", 3).put("vid", "903"))));

        NavigateLiveFragment live = FragmentTestSupport.host(FragmentTestSupport.catalog("65", "Live", "6", 3));
        NewsTestSupport.waitUntil(() -> live.getChildFragmentManager().findFragmentById(R.id.fuckProgramList) != null);
        RecyclerView list = live.getChildFragmentManager().findFragmentById(R.id.fuckProgramList).getView().findViewById(R.id.programList);
        NewsTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // the ended programme replayed, then back to the live one
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(-1, ((NavLiveProgramListAdapter) list.getAdapter()).getChooseIndex());

        // yesterday picked, then today again
        RecyclerView days = live.getView().findViewById(R.id.programDateList);
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        NewsTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(-1, ((NavLiveProgramListAdapter) list.getAdapter()).getChooseIndex());
    }

    /** The title of the stream line the player holds. */
    private static String line(NavigateLiveFragment live) {
        VideoPlayer player = DetailTestSupport.find(live.getView(), VideoPlayer.class);
        if (player == null || player.getMediaObjs().isEmpty() || player.getMediaObjs().get(0).getMediaItem().isEmpty()) {
            return null;
        }
        return ((MediaVideoItem) player.getMediaObjs().get(0).getMediaItem().get(0)).getQuality();
    }

    private static String name(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.programNameTxt)).getText().toString();
    }
}
