/*
 * Builds the playback notification with a custom layout that shows the title, an optional cover
 * bitmap and a play/pause button. The owning service calls getNotification with the current
 * article and playing state. Both are stored in fields before the builder runs, because
 * createContentIntent reads them to fill the tap intent. mType, set at construction or by
 * setmType, picks which detail activity the tap opens, and setCatalogItem and setAlbumNavigate add
 * extras to that intent. On Android O and later, a silent low-importance channel named after the
 * package is created once and then reused.
 */
package com.ixnevex.newsmodule.service.servicenotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.AlbumAudioActivity;
import com.ixnevex.newsmodule.activity.AudioLiveDetailActivity;
import com.ixnevex.newsmodule.activity.AudioVodDetailActivity;
import com.ixnevex.newsmodule.activity.ImageTextDetailActivity;

/**
 * 抽象MediaSession Notification
 */
public class MediaNotificationManager {

    /**
     * Shared by the content and toggle pending intents; one is an activity intent and the other a
     * broadcast, so they do not replace each other.
     */
    private static final int REQUEST_CODE = 521;
    private static final String TAG = MediaNotificationManager.class.getSimpleName();
    public static final int NOTIFICATION_ID = 499;
    /**
     * Values compared against mType in createContentIntent; any value other than the first three
     * opens the live detail screen.
     */
    public static int TYPE_VOD = 0;
    public static int TYPE_IMAGE_TEXT = 1;
    public static int TYPE_ALBUM = 2;
    private int mType;
    public static int TYPE_LIVE = 3;
    private final Service mService;
    private final NotificationManager mNotificationManager;
    private final String CHANNEL_ID;
    /**
     * Album navigation item; in album mode it overrides catalogItem under the same data extra.
     */
    private CatalogItem navigate;
    private CatalogItem catalogItem;

    public void setmType(int mType) {
        this.mType = mType;
    }

    public MediaNotificationManager(Service service,int type) {
        mService = service;
        mType = type;
        // The package name doubles as the channel id, so every notification from this manager
        // shares one channel.
        CHANNEL_ID = service.getPackageName();
        mNotificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted, not only this one, each time a manager is
        // built.
        mNotificationManager.cancelAll();
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
    }

    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }

    //item 对象
    private ArticleItem currentArticleItem;
    private boolean isPlaying;


    /**
     * A null article is only logged; the notification still builds without a title, and the tap
     * intent carries a null data extra.
     */
    public Notification getNotification(ArticleItem articleItem, boolean isPlaying) {
        if (articleItem == null) {
            Log.e(TAG, "articleItem is null");
        }
        this.currentArticleItem = articleItem;
        this.isPlaying = isPlaying;
        NotificationCompat.Builder notificationBuilder = buildNotification(isPlaying, articleItem,null);
        return notificationBuilder.build();
    }
    /**
     * Same as the overload above, and also sets the bitmap as the cover image when it is non-null.
     */
    public Notification getNotification(ArticleItem articleItem, boolean isPlaying,Bitmap bitmap) {
        if (articleItem == null) {
            Log.e(TAG, "articleItem is null");
        }
        this.currentArticleItem = articleItem;
        this.isPlaying = isPlaying;
        NotificationCompat.Builder notificationBuilder = buildNotification(isPlaying, articleItem,bitmap);
        return notificationBuilder.build();
    }
    public void setCatalogItem(CatalogItem item){
        this.catalogItem = item;
    }
    private NotificationCompat.Builder buildNotification(boolean isPlaying, ArticleItem description,Bitmap bitmap) {

        if (isAndroidOOrHigher()) {
            createChannel();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, CHANNEL_ID);

        RemoteViews remoteViews = new RemoteViews(mService.getPackageName(), R.layout.normal_notification);


        // Shows the pause drawable while playing and the play drawable otherwise; the button sends
        // the same toggle broadcast in either state.
        remoteViews.setImageViewResource(R.id.ib_toggle, isPlaying ? R.drawable.audio_play_pause_btn : R.drawable.audio_play_btn);
        remoteViews.setOnClickPendingIntent(R.id.ib_toggle, createStopIntent());
        if (description != null) {
            remoteViews.setTextViewText(R.id.tv_audio_title, description.getTitle());
        }
        if(bitmap!=null){
            remoteViews.setImageViewBitmap(R.id.image_icon,bitmap);
        }
        // A single zero-length vibration pattern and a null sound keep repeated updates during
        // playback silent; the delete intent sends a media-button STOP when the user dismisses the
        // notification.
        builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .setVibrate(new long[]{0L})
                .setSound(null)
                .setCustomContentView(remoteViews)
                .setSmallIcon(R.drawable.ic_launcher)
                .setShowWhen(false)
                .setColor(ContextCompat.getColor(mService, R.color.notification_bg))
                .setContentIntent(createContentIntent())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        return builder;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void createChannel() {
        // Channel settings are fixed once the channel exists, so the values below only take effect
        // on first creation; later runs reuse the existing channel unchanged.
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            // The user-visible name of the channel.
            CharSequence name = "MediaSession";
            // The user-visible description of the channel.
            String description = "MediaSession and MediaPlayer";

            // Low importance shows the notification without sound or a heads-up popup.
            int importance = NotificationManager.IMPORTANCE_LOW;


            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0L});
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);

            Log.d(TAG, "createChannel: New channel created");
        } else {
            Log.d(TAG, "createChannel: Existing channel reused");
        }
    }

    private boolean isAndroidOOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private PendingIntent createContentIntent() {
        Intent openUI;
        // Every branch uses SINGLE_TOP so that an activity already on top receives the intent
        // instead of a new copy.
        if (mType == TYPE_VOD) {
            openUI= new Intent(mService, AudioVodDetailActivity.class);
            openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            openUI.putExtra("fromAudioWinUtils", true);
            openUI.putExtra("data", currentArticleItem);
            openUI.putExtra("isPlaying", isPlaying);
            if(catalogItem!=null){
                openUI.putExtra("catalog",catalogItem);
            }
        } else if(mType == TYPE_IMAGE_TEXT) {
            openUI= new Intent(mService, ImageTextDetailActivity.class);
            openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            openUI.putExtra("data", currentArticleItem);
            if(catalogItem!=null){
                openUI.putExtra("catalog",catalogItem);
            }
        } else if(mType == TYPE_ALBUM){
            // Both extras use the key data, so when navigate is set it overwrites catalogItem.
            openUI= new Intent(mService, AlbumAudioActivity.class);
            openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if(catalogItem!=null){
                openUI.putExtra("data",catalogItem);
            }
            if(navigate!=null){
                openUI.putExtra("data",navigate);
            }
        } else{
            // This default branch covers TYPE_LIVE and any other type value.
            openUI= new Intent(mService, AudioLiveDetailActivity.class);
            openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            openUI.putExtra("fromAudioWinUtils", true);
            openUI.putExtra("data", currentArticleItem);
            openUI.putExtra("isPlaying", isPlaying);
            if(catalogItem!=null){
                openUI.putExtra("catalog",catalogItem);
            }
        }
        // FLAG_CANCEL_CURRENT replaces the earlier pending intent with the same request code, so
        // each rebuilt notification carries the latest article and playing state.
        return PendingIntent.getActivity(mService, REQUEST_CODE, openUI, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createStopIntent() {
        // An implicit broadcast carrying only the toggle_audio action; any receiver registered for
        // that action handles play/pause.
        Intent stopAudio = new Intent();
        stopAudio.setAction("toggle_audio");
        return PendingIntent.getBroadcast(mService,REQUEST_CODE,stopAudio,PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public void setAlbumNavigate(CatalogItem navigate) {
        this.navigate = navigate;
    }
}
