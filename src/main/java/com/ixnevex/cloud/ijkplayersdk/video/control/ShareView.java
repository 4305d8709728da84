/*
 * Shows a grid of share targets in a panel that slides in and out with animations owned by this
 * class. The list is accepted once, wrapped in an inner adapter that inflates or reuses item
 * views, and displayed in the grid. Tapping an item starts the hide animation and then forwards
 * the tap to an optional ShareOnItemClick callback. When the hide animation ends, the panel and
 * the owning control bar are set GONE and the bar's share and control flags are cleared.
 */
package com.ixnevex.cloud.ijkplayersdk.video.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.video.inter.ShareOnItemClick;

import java.util.List;

public class ShareView implements AdapterView.OnItemClickListener {
    private Context context;
    private GridView gridView;
    private ShareAdapter adpter;
    private LayoutInflater inflater;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Null until setShareItemData stores a list; the adapter reads this field on every call.
     */
    private List<ShareItem> Listshare;
    private View view;
    private ControlBarViewControl controlBarViewControl;
    private ShareOnItemClick shareOnItemClick;

    public ShareView(Context context, View view, ControlBarViewControl controlBarViewControl) {
        this.context = context;
        this.view = view;
        this.controlBarViewControl = controlBarViewControl;
        inflater = LayoutInflater.from(context);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_hide);
        initView();
        setListener();
    }

    public void hide() {
        // Skips the animation when the panel is not visible; the control bar flags are cleared
        // only when an animation actually ends.
        if (view.getVisibility() == View.VISIBLE) {
            hideAnimation.reset();
            view.startAnimation(hideAnimation);
        }
    }

    public void show() {
        // Made visible before the animation starts, so the slide-in is drawn.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(showAnimation);
    }

    /**
     * 传入分享列表数据（仅首次设置有效）
     */
    public void setShareItemData(List<ShareItem> Listshare) {
        // Stores a list only while the field is null: a null argument leaves it open, and after
        // the first non-null list, later lists are ignored.
        if (this.Listshare == null) {
            this.Listshare = Listshare;
            setAdapter();
        }
    }

    private void initView() {
        gridView = view.findViewById(R.id.gridView);
    }

    private void setListener() {
        gridView.setOnItemClickListener(this);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                controlBarViewControl.setVisibility(View.GONE);
                controlBarViewControl.isShowShareView = false;
                controlBarViewControl.isShowControlView = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setAdapter() {
        // Keeps the grid without an adapter until a non-null list has been stored.
        if (Listshare != null) {
            adpter = new ShareAdapter();
            gridView.setAdapter(adpter);
        }
    }

    /**
     * 隐藏分享面板并回调点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hides first, then notifies; with no callback set, a tap only closes the panel.
        hide();
        if (shareOnItemClick != null) {
            shareOnItemClick.shareonItemClick(parent, view, position, id);
        }
    }

    private class ShareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return Listshare.size();
        }

        @Override
        public Object getItem(int position) {
            return Listshare.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when the grid has none to reuse; recycled rows get their
            // holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.share_item, null);
                holder = new ViewHolder();
                holder.img = convertView.findViewById(R.id.share_img);
                holder.title = convertView.findViewById(R.id.share_tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every bind resets both the image resource and the title, so a recycled row shows no
            // leftover data.
            holder.img.setImageResource(Listshare.get(position).getImgId());
            holder.title.setText(Listshare.get(position).getTitle());
            return convertView;
        }

        class ViewHolder {
            ImageView img;
            TextView title;
        }
    }

    public void setShareOnItemClick(ShareOnItemClick shareOnItemClick) {
        this.shareOnItemClick = shareOnItemClick;
    }
}
