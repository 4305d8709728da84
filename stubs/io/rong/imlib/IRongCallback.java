/*
 * Stand-in for the RongCloud IM SDK's send callback (io.rong.imlib, not served).
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    /** Told when a message is put in the sending queue, then when it is sent or failed. */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
