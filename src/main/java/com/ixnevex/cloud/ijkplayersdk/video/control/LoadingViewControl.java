/*
 * Shows and hides a player loading overlay with optional volume and seek hint images, a buffer
 * logo and a text label. Every public show or hide call posts a message to a handler bound to the
 * main looper, so callers on any thread are served and all view changes happen in handleMessage on
 * the UI thread. The canShowLoadingView flag gates only the two showLoadingView variants and
 * showBufferPercent, and it is checked when the message is posted. A logo given by URL is decoded
 * on an AsyncTask background thread and set on the image in onPostExecute.
 */
package com.ixnevex.cloud.ijkplayersdk.video.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayer.R;

import java.net.URL;

@SuppressLint("HandlerLeak")
public class LoadingViewControl {
    /**
     * Message codes for handleMessage; only their distinctness matters, since the switch matches
     * on them alone.
     */
    private static final int LOADING = 9;
    private static final int CLOSE_LOADING = 10;
    private static final int BUFFER_TV_LOGO = 11;
    private static final int SHOW_LOADING = 15;
    private static final int LOADING_BUFFERPERCENT = 17;

    private Context context;
    private View loadingView;
    /**
     * Created at field initialisation and bound to the main looper, so the view updates run on the
     * UI thread whichever thread posted them.
     */
    private MessageHandle handler = new MessageHandle();

    /**
     * Read only at post time, so messages already queued still run after it is turned off.
     */
    private boolean canShowLoadingView = true;
    private ImageView volume_info;
    private ImageView seekbar_info;

    private ImageView bufferTVLogo;
    private TextView playtvNameInfo;

    public LoadingViewControl(Context context, View loadingView) {
        this.context = context;
        this.loadingView = loadingView;
        // Hidden at construction, so isShowLoadingView reports false until a show message is
        // handled.
        this.loadingView.setVisibility(View.GONE);
        // All child lookups go through the loading view, so these ids must be inside that layout;
        // a lookup that finds nothing returns null.
        volume_info = (ImageView) findViewById(R.id.volume_info);
        seekbar_info = (ImageView) findViewById(R.id.seekbar_info);

        bufferTVLogo = (ImageView) findViewById(R.id.bufferTVLogo);
        playtvNameInfo = (TextView) findViewById(R.id.playtvNameInfo);

    }

    private View findViewById(int id) {
        return loadingView.findViewById(id);
    }

    /**
     * Affects only later posts of the show and percent messages; hideLoadingView and
     * showBufferTextImage ignore it.
     */
    public void canShowLoadingView(boolean is) {
        canShowLoadingView = is;
    }

    public void showLoadingView(boolean isShowInfoImage) {
        if (canShowLoadingView) {
            Message message = handler.obtainMessage();
            message.what = LOADING;
            // The boolean is boxed into obj, and the LOADING case unboxes it again.
            message.obj = isShowInfoImage;
            handler.sendMessage(message);
        }
    }

    /**
     * Unlike the boolean overload, the SHOW_LOADING case always hides both hint images.
     */
    public void showLoadingView() {
        if (canShowLoadingView) {
            Message message = handler.obtainMessage();
            message.what = SHOW_LOADING;
            handler.sendMessage(message);
        }
    }

    public void hideLoadingView() {
        // Not gated by canShowLoadingView, so hiding still works while showing is disabled.
        handler.sendEmptyMessage(CLOSE_LOADING);
    }

    /**
     * 显示中转页的logo
     */
    public void showBufferTextImage(String imageURL, String bufferTips) {
        // The URL goes under "logo"; the handler prefers a non-empty URL over any resource id.
        Message message = handler.obtainMessage();
        message.what = BUFFER_TV_LOGO;
        Bundle bundle = new Bundle();
        bundle.putString("logo", imageURL);
        bundle.putString("tips", bufferTips);
        message.obj = bundle;
        handler.sendMessage(message);
    }

    /**
     * 显示中转页的logo
     */
    public void showBufferTextImage(int logoResID, String bufferTips) {
        Message message = handler.obtainMessage();
        message.what = BUFFER_TV_LOGO;
        Bundle bundle = new Bundle();
        // No "logo" key is set here, so the handler reads null and falls back to this id when it
        // is above 0; an id of 0 or below leaves the previous image in place.
        bundle.putInt("logoID", logoResID);
        bundle.putString("tips", bufferTips);
        message.obj = bundle;
        handler.sendMessage(message);
    }

    /**
     * Exceptions from opening or decoding the stream are printed and leave the bitmap null, and
     * onPostExecute then sets that null bitmap on the logo.
     */
    private void loadBufferLogo(String ulr) {
        AsyncTask<Void, Void, Bitmap> asyncTaskLoadLOGO = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap pngBM = null;
                try {
                    URL picUrl = new URL(ulr);
                    pngBM = BitmapFactory.decodeStream(picUrl.openStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return pngBM;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the UI thread, so touching the view here is allowed.
                bufferTVLogo.setVisibility(View.VISIBLE);
                bufferTVLogo.setImageBitmap(bitmap);
                super.onPostExecute(bitmap);
            }
        };
        asyncTaskLoadLOGO.execute();
    }

    public void showBufferPercent(int percent) {
        if (canShowLoadingView) {
            Message message = handler.obtainMessage();
            // Sent as arg1 and rendered as percent plus "%", so 42 shows "42%"; the value is not
            // clamped.
            message.arg1 = percent;
            message.what = LOADING_BUFFERPERCENT;
            handler.sendMessage(message);
        }
    }

    private class MessageHandle extends Handler {
        public MessageHandle() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOADING:
                    // Unboxes the Boolean that only showLoadingView(boolean) puts into obj.
                    boolean showTipsImage = (boolean) msg.obj;
                    if (showTipsImage) {
                        volume_info.setVisibility(View.VISIBLE);
                        seekbar_info.setVisibility(View.VISIBLE);
                    } else {
                        volume_info.setVisibility(View.GONE);
                        seekbar_info.setVisibility(View.GONE);
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    break;
                case SHOW_LOADING:
                    loadingView.setVisibility(View.VISIBLE);
                    volume_info.setVisibility(View.GONE);
                    seekbar_info.setVisibility(View.GONE);
                    break;
                // Also hides the name label, but not bufferTVLogo, which keeps whatever visibility
                // it was last given.
                case CLOSE_LOADING:
                    volume_info.setVisibility(View.GONE);
                    seekbar_info.setVisibility(View.GONE);
                    playtvNameInfo.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    break;
                case BUFFER_TV_LOGO:
                    Bundle bundle = (Bundle) msg.obj;
                    String logo = (String) bundle.get("logo");
                    String tips = (String) bundle.get("tips");
                    // getInt yields 0 when "logoID" is absent, so a URL-only bundle never takes
                    // the resource branch.
                    int logoResID = bundle.getInt("logoID");
                    bufferTVLogo.setVisibility(View.VISIBLE);
                    // Example: a bundle with logo "" and logoID 5 skips the download and sets
                    // resource 5; a non-empty logo starts the download even when logoID is set.
                    if (!TextUtils.isEmpty(logo)) {
                        loadBufferLogo(logo);
                    } else if (logoResID > 0) {
                        bufferTVLogo.setImageResource(logoResID);
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    playtvNameInfo.setText(tips);
                    playtvNameInfo.setVisibility(View.VISIBLE);
                    volume_info.setVisibility(View.GONE);
                    seekbar_info.setVisibility(View.GONE);
                    break;
                case LOADING_BUFFERPERCENT:
                    loadingView.setVisibility(View.VISIBLE);
                    playtvNameInfo.setText(msg.arg1 + "%");
                    playtvNameInfo.setVisibility(View.VISIBLE);
                    volume_info.setVisibility(View.GONE);
                    seekbar_info.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    public boolean isShowLoadingView() {
        // Reflects the last handled message only, so a show that is posted but not yet handled
        // still reads false.
        return loadingView.getVisibility() == View.VISIBLE;
    }
}
