package com.veldetro.project.gxapp.view.activity.live;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvimex.flive.base.BaseCallBack;
import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.config.LiveFilter;
import com.dorvimex.flive.manager.FLApiManager;
import com.dorvimex.flive.manager.FLLivePushManager;
import com.dorvimex.flive.model.ChannelInfo;
import com.dorvimex.flive.model.PrepareLive;
import com.dorvimex.flive.model.Room;
import com.dorvimex.flive.model.RoomDetail;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.FilterBean;
import com.veldetro.project.gxapp.model.utils.DialogUtils;
import com.veldetro.project.gxapp.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 准备直播: previews the camera for the room passed under the empty key and starts or stops its
 * push on the room's first channel; the filter popup picks the push's filter.
 */
public class PrepareLiveActivity extends BaseActivity implements TextureView.SurfaceTextureListener, FLLivePushManager.FLLivePushCallBack {

    /** One icon for each LiveFilter, in the enum's order. */
    private static final int[] FILTER_ICONS = {R.mipmap.filter_original, R.mipmap.filter_exposure,
            R.mipmap.filter_contrast, R.mipmap.filter_sepia, R.mipmap.filter_grayscale,
            R.mipmap.filter_whitebalance, R.mipmap.filter_bilateral, R.mipmap.filter_toon,
            R.mipmap.filter_pixelation, R.mipmap.filter_vignette, R.mipmap.filter_beauty};

    private Room room;
    private FLLivePushManager pushManager;
    private TextView tvLive;
    private final ArrayList<FilterBean> filters = new ArrayList<>();
    private boolean living;

    @Override
    protected int getLayout() {
        return R.layout.activity_prepare_live;
    }

    @Override
    public void initView() {
        hideTitleBar();
        room = getIntent().getParcelableExtra("");
        pushManager = FLLivePushManager.getInstance(this);
        pushManager.setCallBack(this);
        pushManager.prepare();
        ((TextureView) findViewById(R.id.preview)).setSurfaceTextureListener(this);
        ((TextView) findViewById(R.id.tv_room_name)).setText(room.getRoom_name());
        tvLive = findViewById(R.id.tv_live);
        tvLive.setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        LiveFilter current = pushManager.getLiveFilter();
        for (int i = 0; i < FILTER_ICONS.length; i++) {
            filters.add(new FilterBean(FILTER_ICONS[i], LiveFilter.values()[i] == current));
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_live) {
            if (living) {
                pushManager.stopLive();
            } else {
                startLive();
            }
        } else if (id == R.id.tv_filter) {
            showFilters();
        }
    }

    /** Asks the room for its channels, has the first one's push address made and starts pushing. */
    private void startLive() {
        DialogUtils.showWithStatus(this);
        FLApiManager.getInstance(this).liveRoomDetail(room.getRoom_id(), new BaseCallBack<BaseMain<RoomDetail>>() {
            @Override
            public void onSuccess(BaseMain<RoomDetail> detail) {
                List<ChannelInfo> channels = detail.getParams().getChannel_info();
                if (channels == null || channels.isEmpty()) {
                    DialogUtils.disMissDialog();
                    mToast("该直播间没有频道");
                    return;
                }
                pushManager.prepareLive(channels.get(0).getChannel_id(), new BaseCallBack<BaseMain<PrepareLive>>() {
                    @Override
                    public void onSuccess(BaseMain<PrepareLive> prepare) {
                        pushManager.startLive(prepare.getParams());
                    }

                    @Override
                    public void onError(String message) {
                        mToast(message);
                    }

                    @Override
                    public void tips(int code, String msg) {
                        mToast(msg);
                    }

                    @Override
                    public void onCompleted() {
                        DialogUtils.disMissDialog();
                    }
                });
            }

            @Override
            public void onError(String message) {
                DialogUtils.disMissDialog();
                mToast(message);
            }

            @Override
            public void tips(int code, String msg) {
                DialogUtils.disMissDialog();
                mToast(msg);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void showFilters() {
        final CarmeaPopup popup = new CarmeaPopup(this, filters);
        popup.hlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < filters.size(); i++) {
                    filters.get(i).setCheck(i == position);
                }
                pushManager.setLiveFilter(LiveFilter.values()[position]);
                popup.dismiss();
            }
        });
        popup.show();
    }

    @Override
    public void startLiveStatus(final FLLivePushManager.LiveStatus liveStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                living = liveStatus == FLLivePushManager.LiveStatus.Successed;
                tvLive.setText(living ? R.string.veldetro_stop_live : R.string.veldetro_start_live);
                if (!living) {
                    mToast("开启直播失败");
                }
            }
        });
    }

    @Override
    public void endLiveStatus(final FLLivePushManager.LiveStatus liveStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveStatus == FLLivePushManager.LiveStatus.Successed) {
                    living = false;
                    tvLive.setText(R.string.veldetro_start_live);
                } else {
                    mToast("结束直播失败");
                }
            }
        });
    }

    @Override
    public void onOpenConnectionResult(int result) {
    }

    @Override
    public void onCloseConnectionResult(int result) {
    }

    @Override
    public void onWriteError(int result) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        pushManager.startPreview(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        pushManager.updatePreview(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        pushManager.stopPreview(true);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (living) {
            pushManager.stopLive();
        }
    }
}
