/*
 * Lists Room objects with room name, creator, planned start time and a circular room picture, and
 * gives each row two actions. The delete control posts the Room on the default EventBus, so
 * removal is left to whatever subscriber receives Room events. The start control checks camera
 * availability, opens PrepareLiveActivity with the room, clears GXConfig.shootingBeanList and puts
 * a landscape config on the FLLivePushManager instance. Tapping elsewhere on the row opens
 * LiveDetailActivity for the room.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dorvimex.flive.manager.FLLivePushManager;
import com.dorvimex.flive.model.Room;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.activity.live.LiveDetailActivity;
import com.veldetro.project.gxapp.view.activity.live.PrepareLiveActivity;
import com.veldetro.project.gxapp.view.defindview.Utils;

import flylive.stream.model.FlyLiveConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomAdapter extends SimpleBaseAdapter<Room> {


    public LiveRoomAdapter(List<Room> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveRoomViewHolder holder;

        // Inflates adapter_live_room only when there is no recycled row, and caches its views in a
        // LiveRoomViewHolder tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_live_room, null);
            holder = new LiveRoomViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LiveRoomViewHolder) convertView.getTag();
        }

        // Final so all three listeners capture this call's room; because they are set again on
        // every bind, a recycled row acts on the room it now shows.
        final Room room = mList.get(position);
        holder.tvLiveName.setText(room.getRoom_name());
        holder.tv_create_name.setText("创建人:" + room.getUser_name());

        holder.tvLiveStartTime.setText("开始直播时间:" + room.getPlan_start_time());
        // The app icon serves as both the placeholder and the error image, and the room picture is
        // cropped to a circle.
        RequestOptions option = new RequestOptions()
                .placeholder(R.mipmap.icon)
                .error(R.mipmap.icon)
                .priority(Priority.HIGH).transform(new GlideCircleTransform());
        Glide.with(context).load(room.getRoom_pic()).apply(option).into(holder.ivLiveHead);

        holder.tvLiveDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change mList here; the Room object itself is the event
                // payload, so subscribers registered for the Room type get it.
                EventBus.getDefault().post(room);
            }
        });

        /**
         * 开始直播：先验证摄像头权限，再进入准备直播界面
         */
        holder.tvStartLive.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a usable camera, no screen is opened and only a toast appears,
                        // asking the user to enable camera permission in settings.
                        if (Utils.cameraIsCanUse()){
                            openActivity(PrepareLiveActivity.class, room);
                            // Clears the shared shooting list so the new live session does not
                            // start with entries left from an earlier one.
                            GXConfig.shootingBeanList = null;
                            //设置屏幕的横竖方向
                            FlyLiveConfig mConfig = FlyLiveConfig.obtain();
                            // FlyLiveConfig.obtain() supplies a config that is set to landscape
                            // and then handed to the push manager instance for this context.
                            mConfig.setRoatation(FlyLiveConfig.ORIENTATION.ORIENTATION_LANDSCAPE);
                            FLLivePushManager.getInstance(context).setLiveConfig(mConfig);
                        }else {
                            MyUtils.mToast(context,"请先到设置中开启相机权限");
                        }
                    }
                }
        );

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(LiveDetailActivity.class, room);
            }
        });

        return convertView;
    }

    /**
     * Declared static, so holders keep no reference to the adapter instance.
     */
    static class LiveRoomViewHolder {

        ImageView ivLiveHead;
        TextView tvLiveName, tvLiveDel, tvLiveStartTime, tv_create_name;
        LinearLayout tvStartLive;

        public LiveRoomViewHolder(View view) {
            ivLiveHead = (ImageView) view.findViewById(R.id.iv_live_head);
            tvLiveName = (TextView) view.findViewById(R.id.tv_live_name);
            tvLiveDel = (TextView) view.findViewById(R.id.tv_live_del);
            tvStartLive = (LinearLayout) view.findViewById(R.id.tv_start_live);
            tvLiveStartTime = (TextView) view.findViewById(R.id.tv_live_start_time);
            tv_create_name = (TextView) view.findViewById(R.id.tv_create_name);
        }
    }
}
