/*
 * Adapter for a video playlist that mirrors one shared VideoPlayer's state in each row's play or
 * pause icon. The constructor installs a player listener that updates currentIndex on resume,
 * pause and completion and then redraws every row. A row click reads the position tag set in
 * onBindViewHolder, drives the player, stores that position in player.data and then calls
 * itemClickListener. onResume later reads player.data back to choose the highlighted row.
 * onBindViewHolder loads each row's image and shows the pause icon only on the currentIndex row.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.microlive.LivesType3;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 视频播放列表适配器
 */
public class J8ItemVideoAdapter extends BaseRecyclerAdapter<LivesType3> {
    VideoPlayer player;
    /**
     * Position of the row that shows the pause icon, where -1 means none. It starts at 0, so row 0
     * shows pause before any player event.
     */
    int currentIndex = 0;

    public J8ItemVideoAdapter(Context context, VideoPlayer player) {
        super(context);
        this.player = player;
        this.player.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onResume(int currentMediaIndex) {
                super.onResume(currentMediaIndex);
                // player.data holds the last clicked position, written by the click handler. Any
                // other value, including null, clears the highlight. Example: after a click on row
                // 3, data is 3, so the next resume highlights row 3.
                if (J8ItemVideoAdapter.this.player != null && J8ItemVideoAdapter.this.player.data != null && J8ItemVideoAdapter.this.player.data instanceof Integer) {
                    currentIndex = (int) J8ItemVideoAdapter.this.player.data;
                } else {
                    currentIndex = -1;
                }
                notifyDataSetChanged();
            }

            @Override
            public void onpause(int currentMediaIndex) {
                super.onpause(currentMediaIndex);
                // Pause and completion both clear the highlight, so the redraw shows the play icon
                // on every row.
                currentIndex = -1;
                notifyDataSetChanged();
            }

            @Override
            public void oncomplete(int currentMediaIndex) {
                super.oncomplete(currentMediaIndex);
                currentIndex = -1;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View j8 = LayoutInflater.from(context).inflate(R.layout.j8j8j8j8j8, parent, false);
        J8ItemVideo holder = new J8ItemVideo(j8);
        j8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemClickListener itemClickListener = J8ItemVideoAdapter.this.itemClickListener;
                try {
                    if (itemClickListener != null) {
                        // The tag is the position set in onBindViewHolder. A missing or
                        // non-numeric tag makes valueOf throw, and the catch below logs it and
                        // skips the rest of the click.
                        int index = Integer.valueOf("" + v.getTag());

                        // Both branches drive the player the same way: pause if it is playing,
                        // replay if it is complete, otherwise start or resume. They differ only in
                        // the highlight left afterwards: the highlighted row clears it to -1, and
                        // any other row becomes the highlight.
                        if (index == currentIndex) {
                            if (J8ItemVideoAdapter.this.player.isPlaying()) {
                                J8ItemVideoAdapter.this.player.pause();
                            } else if (J8ItemVideoAdapter.this.player.isComplete()) {
                                // After completion, autoplay is switched on and the player replays
                                // its own currentMediaIndex, not the clicked index.
                                J8ItemVideoAdapter.this.player.setAutoPlay(true);
                                J8ItemVideoAdapter.this.player.playVideobj(J8ItemVideoAdapter.this.player.currentMediaIndex);
                                J8ItemVideoAdapter.this.player.resume_button_playstatus();
                            } else {
                                // With autoplay off the media is started through playVideobj; with
                                // autoplay on, resume() continues it.
                                if (!J8ItemVideoAdapter.this.player.isAutoPlay()) {
                                    J8ItemVideoAdapter.this.player.setAutoPlay(true);
                                    J8ItemVideoAdapter.this.player.playVideobj(J8ItemVideoAdapter.this.player.currentMediaIndex);
                                } else {
                                    J8ItemVideoAdapter.this.player.resume();
                                }
                            }
                            currentIndex = -1;
                        } else {
                            if (J8ItemVideoAdapter.this.player.isPlaying()) {
                                J8ItemVideoAdapter.this.player.pause();
                            } else if (J8ItemVideoAdapter.this.player.isComplete()) {
                                J8ItemVideoAdapter.this.player.setAutoPlay(true);
                                J8ItemVideoAdapter.this.player.playVideobj(J8ItemVideoAdapter.this.player.currentMediaIndex);
                                J8ItemVideoAdapter.this.player.resume_button_playstatus();
                            } else {
                                if (!J8ItemVideoAdapter.this.player.isAutoPlay()) {
                                    J8ItemVideoAdapter.this.player.setAutoPlay(true);
                                    J8ItemVideoAdapter.this.player.playVideobj(J8ItemVideoAdapter.this.player.currentMediaIndex);
                                } else {
                                    J8ItemVideoAdapter.this.player.resume();
                                }
                            }
                            currentIndex = index;
                        }
                        // Stored so the listener's onResume can tell which row started playback.
                        player.data = index;
                        notifyDataSetChanged();
                        // Runs last, after the state change and redraw, and only when the listener
                        // was non-null at the start of the click.
                        J8ItemVideoAdapter.this.itemClickListener.onItemClick(index, true, J8ItemVideoAdapter.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        J8ItemVideo holder = (J8ItemVideo) h;
        h.itemView.setTag(position);
        // Defaults are set on every bind, before load, so a recycled view always uses the current
        // global placeholder.
        holder.hamapiImage.defaultBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
        holder.hamapiImage.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        if (getItem(position) != null) {
            holder.hamapiImage.load(getItem(position).getImagepath());
        } else {
            // A null item shows the default image instead of loading a path.
            holder.hamapiImage.setDefaultRes(true);
        }
        if (currentIndex == position) {
            holder.center_play.setBackgroundResource(R.drawable.audio_pausbtn);
        } else {
            holder.center_play.setBackgroundResource(R.drawable.microlive_play);
        }
    }
}
