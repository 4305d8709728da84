package com.ixnevex.model.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.model.utils.OtherConfigUtil;
import com.ixnevex.model.utils.PlaceHolderImageUtilsKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each answer of the content API read into its receiver. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiversTest {

    private static <T extends BaseMessageReciver> T read(T receiver, String json) throws Exception {
        receiver.readFromJson(new JSONObject(json));
        return receiver;
    }

    @Test
    public void articleListReadsArticlesAndWhetherMorePagesFollow() throws Exception {
        ArticleListData list = read(new ArticleListData(), "{\"state\":true,\"data\":{\"meta\":[{\"id\":11,\"title\":\"Flood\"},"
                + "{\"drama\":{\"id\":12,\"title\":\"Series\"}}],\"paging\":{\"currentPage\":1,\"lastPage\":3}}}");
        assertEquals(2, list.articleList.size());
        assertEquals("Series", list.articleList.get(1).getTitle());
        assertTrue(list.more);
    }

    @Test
    public void articleItemReadsTheArticleAndItsPlayerAds() throws Exception {
        ArticleItemReciver item = read(new ArticleItemReciver(), "{\"state\":true,\"data\":{\"meta\":{\"id\":7,\"title\":\"Match\"},"
                + "\"player_ad\":{\"start\":{\"position_id\":21},\"suspend\":{\"position_id\":22},\"end\":{\"position_id\":23}}}}");
        assertEquals("Match", item.articleItem.getTitle());
        assertEquals(21, item.startPositionId);
        assertEquals(22, item.pausePositionId);
        assertEquals(23, item.endPositionId);
        // an answer without the article is no answer
        assertFalse(read(new ArticleItemReciver(), "{\"state\":true,\"data\":{\"meta\":{}}}").state);
    }

    @Test
    public void albumListSortsAudioAndVideoCatalogs() throws Exception {
        AlbumListData album = read(new AlbumListData(), "{\"state\":true,\"data\":{\"paging\":{\"currentPage\":2,\"lastPage\":4},"
                + "\"meta\":[{\"catid\":\"1\",\"type\":11},{\"catid\":\"2\",\"type\":5}],\"audio\":[{\"catid\":\"3\"}]}}");
        assertEquals(2, album.currentPage);
        assertEquals(10011, album.videoList.get(0).getCatalogStyle());
        assertEquals(10010, album.videoList.get(1).getCatalogStyle());
        assertEquals(1, album.audioList.size());
        assertTrue(album.isOpenedGroup());
    }

    @Test
    public void barrageTurnsTheTimedCommentsIntoTheViewsFormat() throws Exception {
        BarrageReciver barrage = read(new BarrageReciver(), "{\"state\":true,\"data\":{\"12\":[{\"detail\":"
                + "{\"pos\":\"1\",\"sz\":\"2\",\"cl\":\"#ff0000\",\"val\":\"hi\"}}]}}");
        assertEquals("[{\"data\":[{\"cl\":\"ff0000\",\"pos\":\"1\",\"sz\":\"2\",\"val\":\"hi\"}],\"time\":\"12\"}]", barrage.stringFormat);
    }

    @Test
    public void jingHuaKeepsCatalogsWithContentAndAtMostFourArticles() throws Exception {
        JingHuaMsgReciver jingHua = read(new JingHuaMsgReciver(), "{\"state\":true,\"data\":{\"meta\":["
                + "{\"id\":\"1\",\"name\":\"Best\",\"content\":[{\"id\":1},{\"id\":2},{\"id\":3},{\"id\":4},{\"id\":5}]},"
                + "{\"id\":\"2\",\"name\":\"Empty\",\"content\":[]}]}}");
        assertEquals(1, jingHua.jingHuaLists.size());
        assertEquals("Best", jingHua.jingHuaLists.get(0).catalogItem.getCatname());
        assertEquals(4, jingHua.jingHuaLists.get(0).articleItems.size());
    }

    @Test
    public void aJingHuaCatalogCutToFourArticlesCanBePutInAnIntent() throws Exception {
        JingHuaMsgReciver jingHua = read(new JingHuaMsgReciver(), "{\"state\":true,\"data\":{\"meta\":["
                + "{\"id\":\"1\",\"name\":\"Best\",\"content\":[{\"id\":1},{\"id\":2},{\"id\":3},{\"id\":4},{\"id\":5}]}]}}");
        Parcel parcel = Parcel.obtain();
        try {
            jingHua.jingHuaLists.get(0).writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            JingHuaItem back = JingHuaItem.CREATOR.createFromParcel(parcel);
            assertEquals("Best", back.catalogItem.getCatname());
            assertEquals(4, back.articleItems.size());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void livePathReadsTheStream() throws Exception {
        LiveMediaPlayPathMsgReciver live = read(new LiveMediaPlayPathMsgReciver(),
                "{\"state\":true,\"data\":{\"title\":\"Channel 1\",\"liveUrl\":\"http://live.example/1.m3u8\"}}");
        assertEquals("Channel 1", live.mediaInfo.getTitle());
        assertEquals("http://live.example/1.m3u8", live.mediaInfo.getLiveUrl());
    }

    @Test
    public void commentsAreRead() throws Exception {
        NewsComment comments = read(new NewsComment(), "{\"state\":true,\"data\":[{\"id\":\"9\",\"content\":\"Well said\",\"supports\":3}]}");
        assertEquals("Well said", comments.commentList.get(0).getContent());
        assertEquals(3, comments.commentList.get(0).getSupports());
    }

    @Test
    public void partyInfoReadsTheMember() throws Exception {
        PartyInfoReciver party = read(new PartyInfoReciver(), "{\"state\":true,\"data\":{\"meta\":{\"memberid\":\"m1\",\"realname\":\"Li\"}}}");
        assertEquals("m1", party.partyInfo.getMemberid());
        assertEquals("Li", party.partyInfo.getRealname());
    }

    @Test
    public void readCountsComeWithTheirIncrement() throws Exception {
        ReadDataReciver reads = read(new ReadDataReciver(), "{\"state\":true,\"data\":{\"reads\":120,\"virtualIncrement\":3}}");
        assertEquals(120, reads.reads);
        assertEquals(3, reads.virtualIncrement);
    }

    @Test
    public void youZanReadsTheShopSession() throws Exception {
        YouZanMsgReciver youZan = read(new YouZanMsgReciver(), "{\"state\":true,\"data\":{\"access_token\":\"t\",\"cookie_key\":\"k\",\"cookie_value\":\"v\"}}");
        assertEquals("t", youZan.access_token);
        assertEquals("k", youZan.cookie_key);
        assertEquals("v", youZan.cookie_value);
    }

    @Test
    public void otherConfigIsReadAndApplied() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OtherConfigReceiver config = read(new OtherConfigReceiver(), "{\"state\":true,\"data\":{\"placeholder\":"
                + "{\"loading\":\"http://img.example/loading.png\",\"noContent\":\"http://img.example/empty.png\"},\"auto_play\":1,"
                + "\"host\":{\"member\":\"http://member.example/\"}}}");

        OtherConfigUtil.init(config, context);

        assertEquals("http://img.example/loading.png", PlaceHolderImageUtilsKt.getPlaceholderPath(context, "loading"));
        assertEquals("http://img.example/empty.png", PlaceHolderImageUtilsKt.getPlaceholderPath(context, "noContent"));
        assertEquals("", PlaceHolderImageUtilsKt.getPlaceholderPath(context, "network"));
        assertTrue(new AppConfig(context).getAutoplay());
        // a setting the user made stays
        new AppConfig(context).setAutoplay(false);
        OtherConfigUtil.init(config, context);
        assertFalse(new AppConfig(context).getAutoplay());
    }

    @Test
    public void aFailedAnswerReadsNothing() throws Exception {
        ReadDataReciver reads = read(new ReadDataReciver(), "{\"state\":false,\"error\":{\"description\":\"gone\"}}");
        assertEquals("gone", reads.message);
        assertEquals(0, reads.reads);
        assertNull(read(new YouZanMsgReciver(), "{\"state\":false}").access_token);
    }
}
