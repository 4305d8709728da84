package com.ixnevex.newsmodule.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.broadcast.VideoVodBroadcast;
import com.ixnevex.newsmodule.fragment.video.vod.VideoVodIntroduce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoVodIntroduceTest {

    @Test
    public void showsTheSummaryAndThenThatOfTheItemPickedInTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoVodIntroduce introduce = new VideoVodIntroduce();
        Bundle args = new Bundle();
        args.putString("summary", "Part one");
        introduce.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, introduce).commitNow();
        TextView text = introduce.getView().findViewById(R.id.videoIntroduce);
        assertEquals("Part one", text.getText().toString());

        ArticleItem next = new ArticleItem();
        next.setSummary("Part two");
        activity.sendBroadcast(new Intent(VideoVodBroadcast.VodAction).putExtra("data", next));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Part two", text.getText().toString());

        // gone with its page: it stops listening
        activity.getSupportFragmentManager().beginTransaction().remove(introduce).commitNow();
        ArticleItem later = new ArticleItem();
        later.setSummary("Part three");
        activity.sendBroadcast(new Intent(VideoVodBroadcast.VodAction).putExtra("data", later));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Part two", text.getText().toString());
    }
}
