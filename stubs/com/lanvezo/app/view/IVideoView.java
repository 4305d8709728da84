/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): a video view the shell plays in (LocalVideoView, XBFXVideoView). */
package com.lanvezo.app.view;

import android.net.Uri;
import android.view.View;

import java.util.Map;

public interface IVideoView {
    void clearPicture();

    int getContainerWidth();

    long getCurrentPosition();

    long getDuration();

    int getVideoHeight();

    int getVideoLayout();

    int getVideoWidth();

    View getView();

    int getmContainerHeight();

    boolean isInPlaybackState();

    boolean isPlaying();

    void pause();

    void seekTo(long position);

    void setContainerSize(int width, int height);

    void setOnCompletionListener(IVideoViewOnCompletionListener listener);

    void setOnErrorListener(IVideoViewOnErrorListener listener);

    void setOnInfoListener(IVideoViewOnInfoListener listener);

    void setOnPreparedListener(IVideoViewOnPreparedListener listener);

    void setOnSeekCompleteListener(IVideoViewOnSeekCompleteListener listener);

    void setVideoFilePath(String filePath);

    void setVideoFilePath(String filePath, long position);

    void setVideoLayout(int layout);

    void setVideoLayout(int layout, float aspectRatio);

    void setVideoURI(Uri videoUri, Map<String, String> headers);

    void setVideoURI(Uri videoUri, Map<String, String> headers, long position);

    void setViewRotation(int rotation);

    void start();

    void stopPlayback();
}
