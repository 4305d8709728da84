package com.ixnevex.interactsdk.http;

import com.alibaba.fastjson.JSONObject;
import com.ixnevex.interactsdk.model.AmbushDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LeavesRoutes;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class InteractDataInvokerTest {

    @Test
    public void signsAndSendsARequest() throws Exception {
        LeavesRoutes server = LeavesRoutes.get();
        JSONObject ambush = new JSONObject();
        ambush.put("act_name", "Lucky draw");
        ambush.put("act_url", "http://127.0.0.1/draw");
        server.ambushes.put("42", ambush);
        InteractDataInvoker.HOST = LeavesRoutes.url() + "interact/";
        InteractDataInvoker.init();

        AmbushDetail detail = InteractDataInvoker.getApiRetrofit().getAmbushDetail("42").toBlocking().first();

        assertEquals("Lucky draw", detail.getAct_name());
        StandInServer.Call call = server.interactCalls.get(server.interactCalls.size() - 1);
        assertEquals("/interact/ambush/detail", call.path);
        assertEquals("42", call.param("id"));
        assertNotNull(call.param("sign"));
        assertEquals(32, call.param("sign").length());
    }
}
