/*
 * Binds a list of collected items to ListView rows, each showing a network image, a title and a
 * creation time. Callers replace or extend the backing list through setMetas and addMetas, and
 * both notify the view. getView reuses row views through a tag-held Holder, sizes the image box
 * from the server app config, and moves the image to the start side when that config asks for it.
 */
package com.ixnevex.appfactory.fragment.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.model.collection.CollectionMeta;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CollectionMeta> metas;
    private AppFactoryGlobalConfig.ServerAppConfigInfo serverAppConfigInfo;

    /**
     * The config read here is kept for image sizing; getView and setImageDirection read it again
     * for the round flag and the list mode.
     */
    public CollectionListAdapter(Context context) {
        this.context = context;
        this.metas = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        serverAppConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(context);
    }

    /**
     * Clears and then appends, so the single notify in addMetas covers both steps; an empty list
     * leaves the adapter empty and still notifies.
     */
    public void setMetas(List<CollectionMeta> metas) {
        this.metas.clear();
        addMetas(metas);
    }

    public void addMetas(List<CollectionMeta> metas) {
        this.metas.addAll(metas);
        notifyDataSetChanged();
    }

    public List<CollectionMeta> getMetas() {
        return metas;
    }

    /**
     * Unlike getItem, returns null instead of throwing for a position at or past the end of the
     * list.
     */
    public CollectionMeta getMeta(int position) {
        return position < metas.size() ? metas.get(position) : null;
    }

    @Override
    public int getCount() {
        return metas.size();
    }

    @Override
    public Object getItem(int position) {
        return metas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;

        // Inflation and view lookups happen only for new rows; recycled rows get their Holder back
        // from the tag set below.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.my_collection_item, parent, false);
            holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.imageLayout);
            holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.infoLayout);
            holder.image = (NetImageViewX) convertView.findViewById(R.id.image);
            holder.videoLogo = (ImageView) convertView.findViewById(R.id.videoLogo);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.addTime = (TextView) convertView.findViewById(R.id.addTime);


            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CollectionMeta meta = metas.get(position);

        //切图使用 重新设置item根据playout 大小
        boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(context).isRound();

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) holder.imageLayout.getLayoutParams();
        // Keeps the layout's height and derives the width from the configured width/height ratio.
        // For example, a 300x200 config gives 1.5, so a box 100px high becomes 150px wide. Without
        // both config values the width falls back to 16:9, so 90px high gives 160px.
        if (serverAppConfigInfo.listlogoHeight > 0 && serverAppConfigInfo.listlogoWidth > 0) {
            float percent = (1.0f * serverAppConfigInfo.listlogoWidth) / serverAppConfigInfo.listlogoHeight;
            int listLogoHeight = layoutParams.height;
            int listLogoWidth = (int) (listLogoHeight * percent);
            layoutParams.height = listLogoHeight;
            layoutParams.width = listLogoWidth;
        } else {
            layoutParams.width = (layoutParams.height * 16) / 9;
        }
        holder.imageLayout.setLayoutParams(layoutParams);

        // The placeholder fields are assigned before setDefaultRes and load, so those calls see
        // the current defaults.
        holder.image.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(context);
        holder.image.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        holder.image.setDefaultRes();
        holder.image.load(meta.getLogo(), isRound);

        //--------------------------------------------------------------
        //信息流布局 根据配置 切换图片位置
        //--------------------------------------------------------------
        setImageDirection(holder);

        holder.title.setText(meta.getTitle());

        holder.addTime.setText(meta.getCreated_at());

        return convertView;
    }

    /**
     * Acts only when content_list is "1": it moves the image box to the parent's start and places
     * the info box after it with a dimen10 start margin. In other modes the inflated layout rules
     * are left untouched, so a recycled row keeps whatever rules it already had.
     */
    private void setImageDirection(Holder holder) {
        boolean isLeftImgMode = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list());
        if (isLeftImgMode) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageLayout.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.setMarginStart(0);
            holder.imageLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) holder.infoLayout.getLayoutParams();
            infoParams.removeRule(RelativeLayout.START_OF);
            infoParams.addRule(RelativeLayout.END_OF, holder.imageLayout.getId());
            int margin = context.getResources().getDimensionPixelOffset(R.dimen.dimen10);
            infoParams.setMarginStart(margin);
            holder.infoLayout.setLayoutParams(infoParams);
        }
    }

    /**
     * Caches each row's child views so getView does not repeat the findViewById calls.
     */
    class Holder {
        RelativeLayout imageLayout;
        NetImageViewX image;
        ImageView videoLogo;
        TextView title;
        TextView summary;
        RelativeLayout infoLayout;
        TextView addTime;
    }


}
