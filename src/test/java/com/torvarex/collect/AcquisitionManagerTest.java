package com.torvarex.collect;

import com.cdvcloud.collect.OnairCollect;
import com.pelrelia.app.user.model.UserInfo;
import com.shuwen.analytics.SHWAnalytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AcquisitionManagerTest {

    @Test
    public void handsEachEventToEveryEnabledProcessor() throws Exception {
        AcquisitionManager manager = AcquisitionManager.getInstance();
        manager.initialize(RuntimeEnvironment.getApplication());
        UserInfo user = new UserInfo();
        user.setUserid("u5");
        user.setUsername("ann");
        user.setSex(2);
        int shw = SHWAnalytics.getEvents().size();
        int onair = OnairCollect.getMessages().size();

        manager.readEnter(user, "n1", "127.0.0.1", "http://127.0.0.1/n1", "Title", "Body");
        manager.login(user);

        List<SHWAnalytics.Event> events = SHWAnalytics.getEvents();
        assertEquals(shw + 1, events.size());
        SHWAnalytics.Event comeIn = events.get(events.size() - 1);
        assertEquals("comeIn", comeIn.name);
        assertEquals("u5", comeIn.info.get("userid"));
        assertEquals("女", comeIn.info.get("sex"));
        assertEquals("n1", comeIn.info.get("targetID"));

        List<JSONObject> messages = OnairCollect.getMessages();
        assertEquals(onair + 1, messages.size());
        assertEquals("login", messages.get(messages.size() - 1).getString("eventType"));
        assertEquals("ann", messages.get(messages.size() - 1).getString("nickName"));
    }
}
