package com.ixnevex.cloud.ijkplayersdk.music;

import com.ixnevex.cloud.ijkplayers.listener.PlayerListener;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaMusicItem;

import java.util.List;

/** An audio player over a play list: its list, playback, position and play order. */
public interface PlayerInterface {
    void init();

    List<MediaMusicItem> getaddMediaObjs();

    void addMediaObjs(List<MediaMusicItem> mediaMusicItem);

    void addMediaObjs(int location, List<MediaMusicItem> mediaMusicItem);

    void addMediaObjs(MediaMusicItem obj);

    MediaMusicItem getMediaMusicItem();

    void deletedMediaMusicItem(int currentMediaIndex);

    void deletedMediaMusicItem(MediaMusicItem mediaMusicItem);

    void deletedMediaMusicItemList();

    void release();

    boolean isPlaying();

    long getDuration();

    long getcurrentPlayPosition();

    int getCurrentMediaIndex();

    void setCurrentMediaIndex(int currentMediaIndex);

    void setPlayCode(MusicPlayer.PlayCode mPlayCode);

    void setConfigDuration(int duration);

    void setOnPlayerListener(PlayerListener playerListener);

    void updateVideoLines(int index);

    void playnext();

    void playpre();

    void start();

    void pause();

    void stop();

    void clearData();

    void play();

    void play(int lineIndex);

    void play(String url);

    void deleteMediaItem();

    void deleteMediaString();

    void seek(long seekTime);

    void setVolume(float leftVolume, float rightVolume);
}
