/*
 * Shows one live room's details and lets the user copy its stream addresses, rename the room, or
 * go on to start broadcasting. initView binds the views and click handlers, takes the Room from
 * the intent and asks FLApiManager for the room's detail. The success callback fills in the name,
 * creator, start time, cover, channel list and stream URLs. onClick routes each button by view id.
 * The rename path goes through updateLiveRoom, which reuses the room id held in the room field.
 */
package com.veldetro.project.gxapp.view.activity.live;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dorvimex.flive.base.BaseCallBack;
import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.manager.FLApiManager;
import com.dorvimex.flive.manager.FLLivePushManager;
import com.dorvimex.flive.model.Room;
import com.dorvimex.flive.model.RoomDetail;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.adapter.ChannelAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;
import com.veldetro.project.gxapp.view.defindview.AllListView;
import com.veldetro.project.gxapp.view.defindview.Utils;
import com.veldetro.project.gxapp.view.popup.EditDialog;

import flylive.stream.model.FlyLiveConfig;

/**
 * 直播详情
 */

public class LiveDetailActivity extends BaseActivity implements View.OnClickListener{
    ImageView ivLiveHead,tv_start_live;
    TextView back,tvCreateName,tvLiveDel,tvLiveName,tvLiveUrl,tvCopy,tvLiveStartTime;
    AllListView lv_channel;

    /**
     * Set in initView from the intent and read by the rename and start-live paths, so it must be
     * non-null before any of those clicks.
     */
    private Room room;
    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_detail;
    }

    @Override
    public void initView() {
        hideTitleBar();
        back=findViewById(R.id.back);
        ivLiveHead=findViewById(R.id.iv_live_head);
        tvLiveName=findViewById(R.id.tv_live_name);
        tvLiveDel=findViewById(R.id.tv_live_del);
        tvCreateName=findViewById(R.id.tv_create_name);
        tvLiveStartTime=findViewById(R.id.tv_live_start_time);
        lv_channel=findViewById(R.id.lv_channel);
        tvLiveUrl=findViewById(R.id.tv_live_url);
        tvCopy=findViewById(R.id.tv_copy);
        tv_start_live  =findViewById(R.id.tv_start_live);
        back.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        tvLiveDel.setOnClickListener(this);
        tv_start_live.setOnClickListener(this);
        room = getIntent().getParcelableExtra("");
        // The detail request completes asynchronously. Until onSuccess fires, the text fields and
        // channel list keep whatever the layout gave them. The error and tips callbacks are empty,
        // so a failure leaves them that way.
        FLApiManager.getInstance(this).liveRoomDetail(room.getRoom_id(), new BaseCallBack<BaseMain<RoomDetail>>() {
            @Override
            public void onSuccess(BaseMain<RoomDetail> roomDetailBaseMain) {
                Log.e("onSuccess: ",JSONObject.toJSONString(roomDetailBaseMain) );
                RoomDetail params = roomDetailBaseMain.getParams();
                tvLiveName.setText(params.getRoom_info().getRoom_name());
                tvCreateName.setText(params.getRoom_info().getUser_name());
                tvLiveStartTime.setText(params.getRoom_info().getCreate_time());
                // The cover is cropped to a circle, and the app icon is shown while it loads or if
                // loading fails.
                RequestOptions option = new RequestOptions()
                        .placeholder(R.mipmap.icon)
                        .error(R.mipmap.icon)
                        .priority(Priority.HIGH).
                                transform(new GlideCircleTransform());
                Glide.with(LiveDetailActivity.this)
                        .load(params.getRoom_info().getRoom_pic())
                        .apply(option)
                        .into(ivLiveHead);
                ChannelAdapter channelAdapter = new ChannelAdapter(params.getChannel_info(),LiveDetailActivity.this);
                lv_channel.setAdapter(channelAdapter);
                // The FLV, m3u8 and RTMP addresses go on separate lines. The copy button later
                // copies this whole text, so all three are copied at once.
                tvLiveUrl.setText(params.getStream_url().getOutput().getFlv()+"\n"
                +params.getStream_url().getOutput().getM3u8()+"\n"+
                params.getStream_url().getOutput().getRtmp());
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void tips(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        }else if (i ==R.id.tv_copy) {
            // 将需要复制的String文本内容复制到剪贴板
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is read from the view rather than the response, so before the detail has
            // loaded the copied content is whatever the view holds.
            String content = tvLiveUrl.getText().toString();
            clip.setText(content);
            mToast("已复制");
        }else if (i == R.id.tv_live_del) {
            // Opens an editable dialog for a new room name. The negative-button callback submits
            // the typed text and closes the dialog, while the positive one only closes it.
            EditDialog dialog = new EditDialog(this);
            dialog.setEditTextVisibility(true);
            dialog.setTitle("直播间名称");
            dialog.setHint("请输入直播间名称");
            dialog.setClickListener(new EditDialog.OnDialogClick() {
                @Override
                public void OnNegativeButtonOnClick(View view, String content) {
                    updateLiveRoom(content);
                    dialog.dismiss();
                }

                @Override
                public void OnPositiveButtonOnClick(View view, String content) {
                    dialog.dismiss();
                }
            });
            dialog.setOkBtnPress();
            dialog.show();
        }

        else if(i ==R.id.tv_start_live){
            // This runs only when the camera is usable. The landscape config is handed to the push
            // manager before PrepareLiveActivity is opened with the room, and the shared
            // shootingBeanList is then cleared.
            if (Utils.cameraIsCanUse()) {
                FlyLiveConfig mConfig =  FlyLiveConfig.obtain();
                mConfig.setRoatation(FlyLiveConfig.ORIENTATION.ORIENTATION_LANDSCAPE);
                FLLivePushManager.getInstance(this).setLiveConfig(mConfig);
                openActivity(PrepareLiveActivity.class,room);
                GXConfig.shootingBeanList = null;
            }else {
                MyUtils.mToast(this,"请先到设置中开启相机权限");
            }
        }

    }

    /**
     * Sends the new name for this room through FLApiManager. On success the label is set locally
     * to the submitted name instead of reloading the detail, and errors or tips are shown as
     * toasts.
     */
    private void updateLiveRoom(final String name) {
        FLApiManager.getInstance(this).updateLiveRoom(FLApiManager.FLEditLiveRoom.LIVE_ROOM_NAME, room.getRoom_id(), name, new BaseCallBack<BaseMain<String>>() {
            @Override
            public void onSuccess(BaseMain<String> stringBaseMain) {
                mToast("修改成功！");
                tvLiveName.setText(name);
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

            }
        });
    }
}
