/*
 * Connects a player-bound client to a RongIM chatroom and passes incoming text messages to the
 * player as bullet comments (弹幕). connectRongYun registers the receive and status listeners,
 * connects with the token, and on success joins the chatroom given to the constructor. Received
 * text is posted to DanMuMsgHandler, which strips '#' from the JSON "cl" field and calls showDanMu
 * while the player is still reachable. Queued outgoing comments are sent once the join succeeds.
 * destory stops delivery, leaves the room and disconnects.
 */
package com.ixnevex.newsmodule.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import io.rong.toolkit.utils.RongYunUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DanMu4RongYun {
    /**
     * 用户融云 id
     */
    public String id;
    /**
     * 用户融云token
     */
    public String token;
    /**
     * 融云chatroom id
     */
    protected String chatroomId;

    /**
     * Held weakly so this helper does not keep the player alive; it is cleared in destory, after
     * which getVideoPlayer returns null.
     */
    protected WeakReference<VideoPlayer> mOwner;
    protected Context context;
    /**
     * Set only by a successful chatroom join.
     */
    protected boolean hadJoined;

    /**
     * Only stores its arguments; nothing connects until connectRongYun is called, and id is not
     * set here.
     */
    public DanMu4RongYun(String token, String chatroomId, Context context, VideoPlayer owner) {
        this.token = token;
        this.chatroomId = chatroomId;
        this.context = context;
        mOwner = new WeakReference<>(owner);
    }

    protected void intoLogin() {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    /**
     * Set before connecting and never reset in the shown code, so only the first connectRongYun
     * call registers listeners and connects, even if that attempt fails.
     */
    protected boolean hadDoConnectAction = false;

    public boolean isHadDoConnectAction() {
        return hadDoConnectAction;
    }


    /**
     * 弹幕处理handler
     */
    Handler handler = new DanMuMsgHandler();
    /**
     * Set only in destory.
     */
    protected boolean isDispose = false;

    /**
     * Returns null once the player has been garbage-collected or destory has cleared the
     * reference.
     */
    protected VideoPlayer getVideoPlayer() {
        return mOwner.get();
    }

    /**
     * 处理收到的弹幕消息
     */
    @SuppressLint("HandlerLeak")
    class DanMuMsgHandler extends Handler {
        /**
         * Runs on the looper of the thread that created this object, so showDanMu is not called
         * from the RongIM receive thread.
         */
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Concatenating with "" turns the message object into a String.
            String danmuMsg = "" + msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(danmuMsg);
                String color = jsonObject.optString("cl");
                // For example {"cl":"#ff0000"} becomes {"cl":"ff0000"}; text that is not JSON
                // throws, is logged, and is still shown unchanged below.
                if(color.contains("#")){
                    jsonObject.put("cl", color.replaceAll("#",""));
                }
                danmuMsg = "" + jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Skips display after destory or after the player is collected.
            if (getVideoPlayer() != null) {
                showDanMu(danmuMsg);
            }
        }

    }

    public void connectRongYun() {
        if (!hadDoConnectAction) {
            hadDoConnectAction = true;
            // Only TextMessage content is forwarded; every message, including other types, is
            // reported as handled by returning true.
            RongYunUtils.setOnReciveMsgListener(new RongIMClient.OnReceiveMessageListener() {
                @Override
                public boolean onReceived(Message message, int i) {
                    MessageContent msg = message.getContent();
                    if (msg != null && msg instanceof TextMessage) {
                        String tem = ((TextMessage) msg).getContent();
                        // A pooled Message with what 0, the same code destory uses to drop pending
                        // deliveries.
                        android.os.Message handlerMessage = android.os.Message.obtain();
                        handlerMessage.obj = tem;
                        handlerMessage.what = 0;
                        handler.sendMessage(handlerMessage);
                    }
                    return true;
                }
            });
            // Only the token and server errors produce a toast; every status change is logged.
            RongYunUtils.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                @Override
                public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                    Log.d(RongYunUtils.TAG, "rongyun connect status changed" + connectionStatus);
                    switch (connectionStatus) {
                        case TOKEN_INCORRECT:
                            ToastUtil.show(context, R.string.rongyun_token_error);
                            break;
                        case SERVER_INVALID:
                            ToastUtil.show(context, R.string.rongyun_server_exception);
                            break;
                    }
                }
            });
            // On success the returned user id is stored in the shared RongYunUtils.UserId, and
            // then the constructor's chatroom is joined.
            RongYunUtils.connect(context, token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d(RongYunUtils.TAG, "--onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {
                    Log.d(RongYunUtils.TAG, "--onTokenIncorrect");
                    RongYunUtils.UserId = userid;
                    joinChatRoom(chatroomId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d(RongYunUtils.TAG, "--onTokenIncorrect");
                }
            });
        }
    }

    public void joinChatRoom(String chatroomId) {
        RongYunUtils.joinChatRoom(chatroomId, 10, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.d(RongYunUtils.TAG, "--join ChatRoom onSuccess");
                hadJoined = true;
                // Entries queued before the join are sent in order, then the buffer is cleared so
                // they are not sent again on a later join.
                if (beforeConnectSendBuffer.size() > 0) {
                    for (String danmu : beforeConnectSendBuffer) {
                        sendMsg2RongYun(danmu);
                    }
                    beforeConnectSendBuffer.clear();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(RongYunUtils.TAG, "--join ChatRoom onError");
            }
        });
    }

    /**
     * 加入聊天室前缓存的待发送弹幕
     */
    protected ArrayList<String> beforeConnectSendBuffer = new ArrayList<>();

    /**
     * Empty here; the display is meant to be supplied by overriding this method.
     */
    public void showDanMu(String danMuText) {
    }

    /**
     * Sends straight away without checking hadJoined; the callbacks only log, so a failed send is
     * not reported to the caller.
     */
    public void sendMsg2RongYun(String danmu) {
        RongYunUtils.sendTextMsg(danmu, chatroomId, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Log.d(RongYunUtils.TAG, "--sendMsg2RongYun onAttached");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.d(RongYunUtils.TAG, "--sendMsg2RongYun onSuccess");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode
                            errorCode) {
                        Log.d(RongYunUtils.TAG, "--sendMsg2RongYun onError");
                    }
                }
        );
    }

    /**
     * Clears the player reference and removes pending what-0 messages first, so queued text is not
     * shown after teardown. Then it drops buffered sends, leaves the chatroom and disconnects the
     * shared client.
     */
    public void destory() {
        isDispose = true;
        mOwner.clear();
        handler.removeMessages(0);
        beforeConnectSendBuffer.clear();
        context = null;
        RongYunUtils.quitChatRoom(chatroomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongYunUtils.disconnect();
    }
}
