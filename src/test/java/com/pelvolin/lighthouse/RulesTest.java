package com.pelvolin.lighthouse;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse.reader.db.NewsHistoryStore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on: how replies reach ZResponse, and the reading history's pages.
 */
public class RulesTest extends LighthouseTest {

    private static List<String> call(String url) throws Exception {
        final List<String> events = new ArrayList<>();
        ZHttp.get(url, new ZResponse<HttpCommonReply>(HttpCommonReply.class) {
            @Override
            public void onSuccess(Response response, HttpCommonReply reply) {
                events.add("success");
            }

            @Override
            public void onError(int httpCode, String msg) {
                events.add("error " + httpCode);
            }

            @Override
            public void onFinished() {
                events.add("finished");
            }
        });
        waitFor(() -> events.contains("finished"));
        return events;
    }

    @Test
    public void repliesReachSuccessOrErrorThenFinished() throws Exception {
        assertEquals("[success, finished]", call("https://app.portal.example/app/update.jspx").toString());
        // the server refuses: its reply code
        assertEquals("[error 403, finished]", call("https://app.portal.example/app/getuser.jspx").toString());
        // no such route: the HTTP status
        assertEquals("[error 404, finished]", call("https://app.portal.example/app/none.jspx").toString());
        // no server: 0
        System.setProperty("lighthouse.baseUrl", "http://127.0.0.1:1/");
        assertEquals("[error 0, finished]", call("https://app.portal.example/app/update.jspx").toString());
    }

    @Test
    public void aReplyCutOffInItsBodyReachesErrorThenFinished() throws Exception {
        // a server that sends the headers and part of the body, then closes the connection
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            Thread server = new Thread(() -> {
                try (java.net.Socket client = socket.accept()) {
                    client.getInputStream().read(new byte[8192]);
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"code\"".getBytes("UTF-8"));
                } catch (java.io.IOException ignored) {
                }
            });
            server.start();
            System.setProperty("lighthouse.baseUrl", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            assertEquals("[error 0, finished]", call("https://app.portal.example/app/update.jspx").toString());
            server.join(5000);
        }
    }

    @Test
    public void historyKeepsOneEntryPerNewsPagedLatestFirst() throws Exception {
        for (int i = 1; i <= 12; i++) {
            NewsBean news = new NewsBean();
            news.id = String.valueOf(i);
            news.title = "news " + i;
            NewsHistoryStore.save(news);
            Thread.sleep(2);
        }
        NewsBean again = new NewsBean();
        again.id = "1";
        again.title = "news 1";
        NewsHistoryStore.save(again);
        String today = com.pelvolin.frame.util.CalendarUtil.getDate(new java.util.Date());
        assertEquals(12, NewsHistoryStore.countByDate(today));
        List<NewsHistory> first = NewsHistoryStore.queryByPage(0, today);
        assertEquals(10, first.size());
        assertEquals("1", first.get(0).getId());
        assertEquals(2, NewsHistoryStore.queryByPage(1, today).size());
        assertTrue(NewsHistoryStore.queryByPage(2, today).isEmpty());
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertEquals(1, NewsHistoryStore.queryReadDays(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH)).size());
        assertFalse(NewsHistoryStore.queryReadDays(2017, 0).size() > 0);
    }
}
