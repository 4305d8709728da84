/*
 * Shows the user's own BaoLiaoMeta entries as rows of my_baoliao_item and reports taps to an
 * OnItemClickListener as the position stored in the row's tag. Entries whose getBaoLiaoMetaType is
 * 1 become a single jump-in row with highlighted text. All other entries show the time, either a
 * status label or a comment count, an optional image with a video mark, and the title. Colours,
 * image rounding and the image side come from AppFactoryGlobalConfig and are read on every bind.
 * The adapter is itself the click listener, so onClick relies on each clickable row having an
 * Integer tag set during binding.
 */
package com.ixnevex.newsmodule.fragment.baoliao.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.DrawableUtils;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.OnItemClickListener;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoMeta;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A single listener instance serves all rows; rows are told apart only by their tags.
 */
public class MyBaoLiaoListAdapter extends RecyclerView.Adapter<MyBaoLiaoListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private OnItemClickListener listener;
    private List<BaoLiaoMeta> list;

    public MyBaoLiaoListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.list = new ArrayList<>();
    }

    /**
     * Goes through addList so the clear and the refill cause one refresh, not two.
     */
    public void setList(List<BaoLiaoMeta> list) {
        this.list.clear();
        addList(list);
    }

    public void addList(List<BaoLiaoMeta> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Lets the caller turn the position passed to listener.onClick back into its entry; an
     * out-of-range position throws IndexOutOfBoundsException.
     */
    public BaoLiaoMeta getData(int position) {
        return list.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_baoliao_item, parent, false));
    }

    /**
     * 得到带指定的高亮颜色的空间的字符串
     */
    private String replaceString(String keyString) {
        return "<font color=\"" + AppFactoryGlobalConfig.getAppServerConfigInfo(context).getColor() + "\" font-size=\"16px\">" + keyString + "</font>";
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getBaoLiaoMetaType();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BaoLiaoMeta meta = list.get(position);
        if (getItemViewType(position) == 1) {
            // Only this branch's tag and listener let the jump-in row report its position on tap.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            //当type为1时，只显示jump in项
            View viewRelativeContent = holder.itemView.findViewById(R.id.relative_content);
            viewRelativeContent.setVisibility(View.GONE);
            View viewDivide = holder.itemView.findViewById(R.id.view_divide);
            viewDivide.setVisibility(View.GONE);
            TextView tvJumpIn = holder.itemView.findViewById(R.id.tv_bao_liao_jump_in_recycler);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dimen7);
            holder.itemView.setLayoutParams(layoutParams);
            tvJumpIn.setVisibility(View.VISIBLE);
            // (?i) makes the match case-insensitive; each find() gives one occurrence in
            // resourceString.
            Pattern pattern = Pattern.compile("(?i)\u70b9\u51fb\u67e5\u770b\u66f4\u591a");
            String resourceString = "\u5df2\u65e0\u66f4\u591a\u6211\u7684\u7206\u6599\uff0c\u70b9\u51fb\u67e5\u770b\u66f4\u591a\u5176\u4ed6\u7206\u6599";
            Matcher matcher = pattern.matcher(resourceString);//"已无更多我的爆料，点击查看更多其他爆料"
            Map<String, String> map = new HashMap<>();//用于存储正则匹配的元素
            // Keys equal to their values make the map hold each distinct matched text once, even
            // when it occurs several times.
            while (matcher.find()) {
                map.put(matcher.group(), matcher.group());
            }
            Set<Map.Entry<String, String>> entrySet = map.entrySet();

            for (Map.Entry<String, String> entry : entrySet) {

                String key = entry.getKey();
                // replaceAll already replaces every occurrence, which is why each distinct key
                // only needs one pass; the key is read as a regular expression.
                resourceString = resourceString.replaceAll(key, replaceString(key));
            }
            // Html.fromHtml turns the font tags into coloured spans in the TextView.
            tvJumpIn.setText(Html.fromHtml(resourceString));
        } else {

            holder.addTime.setText(meta.getAddTime_format());

            // Status 2 shows the comment count and no label; any other status hides the count and
            // may show a label instead.
            if (meta.getStatus() == 2) {
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentCount.setText("" + meta.getCommentCount());
                holder.tvSHNpass.setVisibility(View.GONE);
            } else {
                holder.commentLayout.setVisibility(View.GONE);

                /**
                 * 这里判断状态显示未发布或未通过
                 */
                Context context = holder.tvSHNpass.getContext();
                // A new rounded background in the main colour is built on every bind, with the
                // radius taken from dimen2.
                GradientDrawable gradientDrawable = new DrawableUtils.GradientDrawableBuilder(context, R.drawable.common_gradient_drawable)
                        .setRadius((int) context.getResources().getDimension(R.dimen.dimen2))
                        .setColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor())
                        .create();
                holder.tvSHNpass.setBackground(gradientDrawable);
                // Hidden first so that only status 5 ("未通过") or 3 and 4 ("未发布") show a label; any
                // other status leaves it hidden.
                holder.tvSHNpass.setVisibility(View.GONE);
                if (meta.getStatus() == 5) {
                    holder.tvSHNpass.setVisibility(View.VISIBLE);
                    holder.tvSHNpass.setText("未通过");

                } else if (meta.getStatus() == 3 || meta.getStatus() == 4) {
                    holder.tvSHNpass.setVisibility(View.VISIBLE);
                    holder.tvSHNpass.setText("未发布");
                }
            }

            boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(context).isRound();

            //type为1时没有图片 is_display为false且 status 为5的时候 审核不通过,图片也不显示
            if (meta.getLogo_type() == 1 || (meta.getStatus() == 5 && !meta.getIs_display())) {
                holder.imageLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.infoLayout.getLayoutParams();
                // With no image the info block wraps its content; with an image it gets the fixed
                // dimen90 height.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.infoLayout.setLayoutParams(lp);
            } else {
                holder.imageLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.infoLayout.getLayoutParams();
                lp.height = context.getResources().getDimensionPixelOffset(R.dimen.dimen90);
                holder.infoLayout.setLayoutParams(lp);
                // Placeholder values are set before load so a recycled view shows the default
                // while the new logo loads.
                holder.image.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(context);
                holder.image.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
                holder.image.setDefaultRes();
                holder.image.load(meta.getLogo(), isRound);

                // Only logo_type 2 and 5 change the video mark; any other type leaves its
                // visibility as the previous bind set it.
                if (meta.getLogo_type() == 2) {
                    //使用视频封面
                    holder.videoLogo.setVisibility(View.GONE);
                } else if (meta.getLogo_type() == 5) {
                    // 视频爆料显示播放标识
                    holder.videoLogo.setVisibility(View.VISIBLE);
                }
            }

            // 根据content_list配置调整图片位置
            setImageDirection(holder);

            holder.title.setText(meta.getTitle());
            holder.itemView.setTag(position);

            // Rows with is_display false get no listener so taps do nothing; setting null clears a
            // listener left on a recycled view.
            if (meta.getIs_display()) {
                holder.itemView.setOnClickListener(this);
            } else {
                holder.itemView.setOnClickListener(null);
            }

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The cast works only because every clickable row was given an Integer tag in
        // onBindViewHolder; the value is the position at bind time.
        int position = (int) v.getTag();
        listener.onClick(position);
    }

    /**
     * Holds the views for normal rows; the jump-in row's views are looked up during binding
     * instead.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout imageLayout;
        LinearLayout commentLayout;
        RelativeLayout infoLayout;
        NetImageViewX image;
        ImageView videoLogo;
        TextView title;
        TextView addTime;
        TextView commentCount;
        TextView tvSHNpass;

        public ViewHolder(View itemView) {
            super(itemView);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            infoLayout = itemView.findViewById(R.id.infoLayout);
            commentLayout = itemView.findViewById(R.id.commentLayout);
            image = itemView.findViewById(R.id.image);
            videoLogo = itemView.findViewById(R.id.videoLogo);
            title = itemView.findViewById(R.id.title);
            addTime = itemView.findViewById(R.id.addTime);
            commentCount = itemView.findViewById(R.id.commentCount);
            tvSHNpass = itemView.findViewById(R.id.tv_sheng_he_no_pass);

        }
    }

    /**
     * Only when content_list is "1" is the image moved to the start edge and the info block placed
     * after it with a dimen10 start margin; otherwise the params are left as they are.
     */
    private void setImageDirection(ViewHolder holder) {
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageLayout.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.setMarginStart(0);
            holder.imageLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.infoLayout.getLayoutParams();
            params2.removeRule(RelativeLayout.START_OF);
            // END_OF needs the image layout's id, so imageLayout must have an id in the item
            // layout for this rule to work.
            params2.addRule(RelativeLayout.END_OF, holder.imageLayout.getId());
            int margin = context.getResources().getDimensionPixelOffset(R.dimen.dimen10);
            params2.setMarginStart(margin);
            holder.infoLayout.setLayoutParams(params2);
        }
    }
}
