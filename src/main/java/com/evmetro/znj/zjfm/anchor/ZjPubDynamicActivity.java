package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

/**
 * Publishes an anchor's dynamic: a text with pictures or a video, for everyone or, with the
 * privacy switch on, for the anchor's fans.
 */
public class ZjPubDynamicActivity extends BaseActivity<BasePresenter> {
    private static final String VISIBLE_ALL = "1";
    private static final String VISIBLE_FANS = "2";

    EditText etContent;
    RecyclerView rvContent;
    ImageView ivPrivacy;
    FrameLayout layoutVideo;
    SimpleDraweeView videoThumb;
    VideoView ijkVideoView;
    ImageView ivPlay;

    private String mAnchorId;
    private ArrayList<String> mImages;
    private String mVideoPath;

    public static void startTxt(Context context, String anchorId, ArrayList<String> uris, String videoPath) {
        context.startActivity(new Intent(context, ZjPubDynamicActivity.class)
                .putExtra("anchorId", anchorId)
                .putStringArrayListExtra("uris", uris)
                .putExtra("videoPath", videoPath));
    }

    @Override
    protected void parserIntent() {
        mAnchorId = getIntent().getStringExtra("anchorId");
        mImages = getIntent().getStringArrayListExtra("uris");
        mVideoPath = getIntent().getStringExtra("videoPath");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_pub_dynamic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvContent.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight(), parent.getHeight()));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageURI(Uri.fromFile(new File(mImages.get(position))));
            }

            @Override
            public int getItemCount() {
                return mImages == null ? 0 : mImages.size();
            }
        });
        boolean hasVideo = !TextUtils.isEmpty(mVideoPath);
        layoutVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            ijkVideoView.setVideoPath(mVideoPath);
        }
        ivPrivacy.setSelected(false);
    }

    /** The privacy switch: on, only the anchor's fans see the dynamic. */
    public void onViewClicked() {
        ivPrivacy.setSelected(!ivPrivacy.isSelected());
    }

    public void clickVideoView() {
        if (ijkVideoView.isPlaying()) {
            ijkVideoView.pause();
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ijkVideoView.start();
            ivPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_publish, Menu.NONE, R.string.zjfm_publish)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_publish) {
            publish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void publish() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content) && ListUtils.isEmpty(mImages) && TextUtils.isEmpty(mVideoPath)) {
            ToastUtil.showShortToast(R.string.zjfm_publish_empty);
            return;
        }
        ZjV2Api.postAchorAddNews(this, content, mImages, mVideoPath, ivPrivacy.isSelected() ? VISIBLE_FANS : VISIBLE_ALL)
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        ToastUtil.showShortToast(R.string.zjfm_publish_success);
                        finish();
                    }
                });
    }
}
