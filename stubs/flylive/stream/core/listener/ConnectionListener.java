/*
 * Stand-in for the FlyLive RTMP push SDK (flylive.stream, not served; a live push engine that is
 * not rebuilt here): what the connection to the push server tells.
 */
package flylive.stream.core.listener;

public interface ConnectionListener {
    void onOpenConnectionResult(int result);

    void onWriteError(int error);

    void onCloseConnectionResult(int result);
}
