/*
 * Stand-in for the RongCloud IM SDK's client (io.rong.imlib, not served): the callbacks and codes
 * that the app's chat room code uses. The work is done by RongYunUtils through the stand-in server.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public enum ErrorCode {
        RC_NET_UNAVAILABLE, RC_CONN_USER_OR_PASSWD_ERROR, NOT_IN_CHATROOM, UNKNOWN
    }

    /** Hears each message received; left is how many more are waiting. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, NETWORK_UNAVAILABLE, TOKEN_INCORRECT, SERVER_INVALID
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
