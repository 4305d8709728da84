package com.ixnevex.model.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowDataReceiverTest {

    @Test
    public void readsTheTagsAndWhetherMorePagesFollow() throws Exception {
        FollowDataReceiver receiver = new FollowDataReceiver();
        receiver.readFromJson(new JSONObject("{\"state\":true,\"data\":{\"meta\":[{\"id\":3,\"tagName\":\"Sport\",\"tagImage\":\"s.png\"}],"
                + "\"paging\":{\"total\":5,\"currentPage\":3}}}"));
        assertEquals(1, receiver.items.size());
        assertEquals("Sport", receiver.items.get(0).getTagName());
        assertTrue(receiver.haveMore);
    }

    @Test
    public void aFailedAnswerKeepsItsErrorAndNoItems() throws Exception {
        FollowDataReceiver receiver = new FollowDataReceiver();
        receiver.readFromJson(new JSONObject("{\"state\":false,\"error\":{\"description\":\"no tags\"}}"));
        assertFalse(receiver.state);
        assertEquals("no tags", receiver.message);
        assertTrue(receiver.items.isEmpty());
    }
}
