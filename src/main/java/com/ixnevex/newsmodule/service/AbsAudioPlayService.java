/*
 * Base for the audio playback services. It keeps the shared isPlay flag, exposes it to bound
 * clients through AudioPlayBinder, and puts the service in the foreground with a media
 * notification. Subclasses must assign mMediaNotificationManager before calling startNotification.
 * clearLastPlayAudioInfo wipes the stored playback record.
 */
package com.ixnevex.newsmodule.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.SharedPreferencesCompat;

import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.service.servicenotification.MediaNotificationManager;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public abstract class AbsAudioPlayService  extends Service {
    protected boolean isPlay = false;
    protected MediaNotificationManager mMediaNotificationManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and the binder only reads isPlay from this service.
        return new AudioPlayBinder();
    }

    public class AudioPlayBinder extends Binder {
        public boolean isPlay() {
            return AbsAudioPlayService.this.isPlay;
        }
    }

    /**
     * With an item, the notification is built after its logo loads, so startForeground runs later
     * from the Glide callback. Without an item, it is built at once with no bitmap. Every path
     * uses NOTIFICATION_ID, so each call replaces the previous notification.
     */
    protected void startNotification(final ArticleItem currentVodAudio, final boolean isPlay) {
        Notification mNotification = null;
        if (currentVodAudio != null) {
            GlideUtils.loadUrl(currentVodAudio.getLogo(), this, new GlideUtils.GlideLoadListener() {
                @Override
                public void success(Drawable resource) {
                    Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
                    Notification mNotification = mMediaNotificationManager.getNotification(currentVodAudio, isPlay, bitmap);
                    startForeground(MediaNotificationManager.NOTIFICATION_ID, mNotification);
                }

                @Override
                public void failed() {
                    // If the logo fails to load, the app's default image is used, so a
                    // notification is still shown.
                    Drawable resource = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
                    Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
                    Notification mNotification = mMediaNotificationManager.getNotification(currentVodAudio, isPlay, bitmap);
                    startForeground(MediaNotificationManager.NOTIFICATION_ID, mNotification);
                }

                @Override
                public void success() {

                }
            });
        } else {
            mNotification = mMediaNotificationManager.getNotification(currentVodAudio, isPlay);
            startForeground(MediaNotificationManager.NOTIFICATION_ID, mNotification);
        }
    }


    /********************
     * @description:清除SharedPreferences中保存的播放记录
     **********************/
    protected void clearLastPlayAudioInfo() {
        // Clears every key in the Audio preferences file. The write is applied asynchronously, so
        // the call returns before the data reaches disk.
        SharedPreferences Audio = getSharedPreferences("Audio", MODE_PRIVATE);
        SharedPreferences.Editor editor = Audio.edit();
        editor.clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }
}
