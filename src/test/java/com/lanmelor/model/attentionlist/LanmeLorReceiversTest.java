package com.lanmelor.model.attentionlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrelia.app.user.net.HqyUserSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LanmeLorReceiversTest {

    @Test
    public void attentionListReadsTheDynamicsAndWhetherMoreFollow() throws Exception {
        LanmeLorAttentionListResult result = new LanmeLorAttentionListResult();
        result.readFromJson(new JSONObject("{\"state\":true,\"data\":{\"paging\":{\"currentPage\":1,\"lastPage\":2},"
                + "\"meta\":[{\"dynamicId\":\"d1\",\"dynamicType\":2}]}}"));
        assertEquals(1, result.lanmeLorListItemList.size());
        assertEquals("d1", result.lanmeLorListItemList.get(0).getDynamicId());
        assertTrue(result.more);
    }

    @Test
    public void reportReasonsAreRead() throws Exception {
        HqyUserSDK.init(RuntimeEnvironment.getApplication());
        LanmeLorJuBaoReciver reasons = new LanmeLorJuBaoReciver();
        reasons.readFromJson(new JSONObject("{\"state\":true,\"data\":{\"meta\":{\"dynamic\":[\"Spam\",\"Rumour\"]}}}"));
        assertEquals(Arrays.asList("Spam", "Rumour"), reasons.dynamicList);
    }
}
