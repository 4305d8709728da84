package com.ixnevex.newsmodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.ixnevex.model.news.FollowDataReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsUtilsTest {

    @Test
    public void sizesAreShownInTheLargestUnitBelow1024WithTwoDecimals() {
        assertEquals("2.00KB", TransferTools.getNetKib(2048));
        assertEquals("1.50M", TransferTools.getNetKib(1.5f * 1024 * 1024));
        assertEquals("3.00G", TransferTools.getNetKib(3f * 1024 * 1024 * 1024));
        TextView size = new TextView(RuntimeEnvironment.getApplication());
        // whole kilobytes: 1536 bytes count as 1 KB
        TransferTools.setTextSizes(size, 1536);
        assertEquals("1.00KB", size.getText().toString());
        TransferTools.setTextSizes(size, 5L * 1024 * 1024);
        assertEquals("5.00M", size.getText().toString());
    }

    @Test
    public void theListCacheKeepsTheLastAnswerOfEachListAndParsesItBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // nothing kept yet: an empty answer, parsed into an empty receiver
        assertEquals("{}", CacheData.readData(context, "nav9"));
        assertFalse(CacheData.readData(context, "nav9", FollowDataReceiver.class).state);

        CacheData.saveData(context, "nav9", "{\"state\":true,\"data\":{\"meta\":[{\"id\":1,\"tagName\":\"Arts\"}]}}");
        FollowDataReceiver kept = CacheData.readData(context, "nav9", FollowDataReceiver.class);
        assertTrue(kept.state);
        assertEquals("Arts", kept.items.get(0).getTagName());
        assertEquals("{}", CacheData.readData(context, "nav10"));
        assertEquals(null, CacheData.readData(null, "nav9"));
    }
}
