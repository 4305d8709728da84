/*
 * Stand-in for the RongCloud IM toolkit (io.rong.toolkit, not served; RongCloud's IM server can't
 * be had): connects with the user's token, joins a chat room, sends its text messages and hears
 * the others' through the stand-in server that the "rongcloud.api" setting names (routes:
 * standin.RongCloudRoutes). A joined room is asked for new messages every 300 ms.
 */
package io.rong.toolkit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RongYunUtils {
    public static final String TAG = "RongYunUtils";
    /** The signed-in user's id, as the server gave it on connect. */
    public static String UserId;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static RongIMClient.ConnectionStatusListener statusListener;
    private static volatile String joinedRoom;
    private static volatile int received;
    private static Thread poller;

    public static void setOnReciveMsgListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(Context context, final String token, final RongIMClient.ConnectCallback callback) {
        run(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject answer = call("connect", "token=" + encode(token));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (answer.optInt("code") == 200) {
                                status(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                                callback.onSuccess(answer.optString("userId"));
                            } else {
                                status(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                                callback.onTokenIncorrect();
                            }
                        }
                    });
                } catch (IOException | JSONException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            status(RongIMClient.ConnectionStatusListener.ConnectionStatus.SERVER_INVALID);
                            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
                        }
                    });
                }
            }
        });
    }

    /** Joins the room; messages sent to it from then on are heard (count: earlier ones, unused here). */
    public static void joinChatRoom(final String chatroomId, int count, final RongIMClient.OperationCallback callback) {
        operation("chatroom/join", chatroomId, new Runnable() {
            @Override
            public void run() {
                joinedRoom = chatroomId;
                startPolling();
            }
        }, callback);
    }

    public static void quitChatRoom(String chatroomId, RongIMClient.OperationCallback callback) {
        joinedRoom = null;
        operation("chatroom/quit", chatroomId, null, callback);
    }

    public static void sendTextMsg(final String text, final String chatroomId, final IRongCallback.ISendMessageCallback callback) {
        final Message message = new Message(TextMessage.obtain(text));
        callback.onAttached(message);
        run(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    sent = call("message/send", "chatroomId=" + encode(chatroomId) + "&userId=" + encode(UserId)
                            + "&content=" + encode(text)).optInt("code") == 200;
                } catch (IOException | JSONException e) {
                    sent = false;
                }
                final boolean ok = sent;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(message);
                        } else {
                            callback.onError(message, RongIMClient.ErrorCode.NOT_IN_CHATROOM);
                        }
                    }
                });
            }
        });
    }

    public static void disconnect() {
        joinedRoom = null;
        UserId = null;
        status(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private static void operation(final String path, final String chatroomId, final Runnable onDone, final RongIMClient.OperationCallback callback) {
        run(new Runnable() {
            @Override
            public void run() {
                boolean done;
                try {
                    JSONObject answer = call(path, "chatroomId=" + encode(chatroomId) + "&userId=" + encode(UserId));
                    done = answer.optInt("code") == 200;
                    if (done) {
                        received = answer.optInt("count", received);
                    }
                } catch (IOException | JSONException e) {
                    done = false;
                }
                final boolean ok = done;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            if (onDone != null) {
                                onDone.run();
                            }
                            callback.onSuccess();
                        } else {
                            callback.onError(RongIMClient.ErrorCode.NOT_IN_CHATROOM);
                        }
                    }
                });
            }
        });
    }

    /** Asks the joined room for the messages after the last one heard and hands the others' on. */
    private static synchronized void startPolling() {
        if (poller != null) {
            return;
        }
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    String room = joinedRoom;
                    if (room != null) {
                        try {
                            JSONArray messages = call("message/list", "chatroomId=" + encode(room) + "&after=" + received).optJSONArray("messages");
                            for (int i = 0; messages != null && i < messages.length(); i++) {
                                JSONObject item = messages.getJSONObject(i);
                                received = item.getInt("index") + 1;
                                RongIMClient.OnReceiveMessageListener listener = receiveListener;
                                if (listener != null && !item.optString("from").equals(UserId)) {
                                    listener.onReceived(new Message(TextMessage.obtain(item.optString("content"))),
                                            messages.length() - i - 1);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            // asked again on the next round
                        }
                    }
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "rongcloud-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private static void status(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    private static void run(Runnable work) {
        Thread thread = new Thread(work, "rongcloud");
        thread.setDaemon(true);
        thread.start();
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static JSONObject call(String path, String form) throws IOException, JSONException {
        String api = System.getProperty("rongcloud.api", "http://rongcloud-api.example/");
        HttpURLConnection connection = (HttpURLConnection) new URL(api + (api.endsWith("/") ? "" : "/") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
