/*
 * Shows BaoLiaoMeta entries as video cards in a RecyclerView and passes a tapped card to one
 * BaoLiaoVideoListPlayerUtil, which the constructor builds from the same RecyclerView. setList
 * replaces the adapter's own list and addList appends to it, and both then refresh every row. Each
 * bind makes the image area a 16:9 box based on the screen width. The user and recommend rows show
 * only at position 0. After layout, the mengban overlay is sized to the content container, hidden
 * at position 0 and shown elsewhere. Binding position 0 also hands that row's mengban to the
 * player util's mengban field.
 */
package com.ixnevex.newsmodule.fragment.baoliao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.BaoLiaoVideoListPlayerUtil;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoMeta;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoLiaoVideoListDetailAdapter extends RecyclerView.Adapter<BaoLiaoVideoListDetailAdapter.MyViewHolder>{

    private Context context;
    /**
     * Owned by the adapter: setList and addList copy the given entries in, so later changes to the
     * caller's list are not seen until the next call.
     */
    private List<BaoLiaoMeta> list;
    /**
     * Created once in the constructor and shared by every row, so playback state lives here and
     * not in the holders.
     */
    public BaoLiaoVideoListPlayerUtil videoListPlayerUtil;

    public BaoLiaoVideoListDetailAdapter(Context context, RecyclerView recyclerView){
        this.context=context;
        list=new ArrayList<>();
        videoListPlayerUtil=new BaoLiaoVideoListPlayerUtil(context,recyclerView);
    }

    /**
     * Clears before adding so the contents match the argument exactly; passing null makes
     * ArrayList.addAll throw after the old entries are already gone.
     */
    public void setList(List<BaoLiaoMeta> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, so an entry passed twice shows twice;
     * notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void addList(List<BaoLiaoMeta> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.baoliao_video_player_item1,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BaoLiaoMeta meta=list.get(position);
        //动态设置层的高度
        LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) holder.imageLayout.getLayoutParams();

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;//视频的宽度
        // Integer maths rounds down: for a 1080 px wide screen, 1080*9/16 = 9720/16 = 607 px.
        lp.height=widthPixels*9/16;
        holder.imageLayout.setLayoutParams(lp);

        if(position==0){
            // Overwritten each time a holder binds position 0, so the util always holds the most
            // recently bound first-row overlay.
            videoListPlayerUtil.mengban=holder.mengban;
            holder.userLayout.setVisibility(View.VISIBLE);
            holder.recommendLayout.setVisibility(View.VISIBLE);
            Drawable errorDraable = ContextCompat.getDrawable(context, R.drawable.new_user_logo_login1);
            GlideUtils.loadUrl(meta.getAvatar(),holder.avatar,null,errorDraable,false,true);
            holder.nickName.setText(meta.getNickName());
        }else{
            // Recycled holders keep old visibility, so rows other than 0 must hide these again or
            // a holder last used for position 0 would still show them.
            holder.userLayout.setVisibility(View.GONE);
            holder.recommendLayout.setVisibility(View.GONE);
        }

        //等所有的控件绘制完成,获得正确的高度后,才能正确的设置蒙版大小
        holder.contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams lp1=(RelativeLayout.LayoutParams) holder.mengban.getLayoutParams();
                // Copies the container's measured height onto the overlay so it covers the whole
                // card, which is only known once layout has run.
                lp1.height=holder.contentContainer.getHeight();
                holder.mengban.setLayoutParams(lp1);

                if(position==0){
                    holder.mengban.setVisibility(View.GONE);
                }else{
                    holder.mengban.setVisibility(View.VISIBLE);
                }

                //一定要移除,只让其运行一次即可
                holder.contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Only the first video entry is read, and it must be a JSON object string; a parse failure
        // is logged and leaves the image as it was.
        if(meta.getVideo()!=null&&meta.getVideo().size()>0){
            try {
                JSONObject jsonObject=new JSONObject(meta.getVideo().get(0));
                // optString does not throw when "poster" is absent, unlike getString.
                String poster=jsonObject.optString("poster");
                Glide.with(context).load(poster).into(holder.image);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        holder.newInfo.setText(meta.getContent());

        // Concatenating with "" turns the count into text, so setText(int) is not used and the
        // number is never treated as a resource id.
        holder.comment.setText(""+meta.getCommentCount());
        holder.like.setText(""+meta.getFavorCount());
        //设置事件,点击可以播放视频
        holder.playTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(meta.getVideo()!=null&&meta.getVideo().size()>0){
                    try {
                        JSONObject jsonObject=new JSONObject(meta.getVideo().get(0));
                        holder.mengban.setVisibility(View.GONE);

                        videoListPlayerUtil.setPlayerContainer(holder.itemView, holder.imageLayout, holder.mengban);
                        videoListPlayerUtil.setVideoData(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated item so binds don't repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout userLayout;
        ImageView avatar;
        TextView nickName;
        // 视频容器布局
        RelativeLayout imageLayout;
        // 展示图像的ImageView
        ImageView image;
        ImageView playTag;
        TextView newInfo;
        // 喜欢布局
        LinearLayout likeLayout;
        TextView like;

        // 评论布局
        LinearLayout commentLayout;
        TextView comment;

        ImageView shareImage;
        LinearLayout recommendLayout;
        LinearLayout contentContainer;
        View mengban;

        public MyViewHolder(View itemView) {
            super(itemView);

            userLayout=itemView.findViewById(R.id.userLayout);
            avatar=itemView.findViewById(R.id.avatar);
            nickName=itemView.findViewById(R.id.nickName);
            imageLayout=itemView.findViewById(R.id.imageLayout);
            image=itemView.findViewById(R.id.image);
            playTag=itemView.findViewById(R.id.playTag);
            newInfo=itemView.findViewById(R.id.newInfo);

            likeLayout=itemView.findViewById(R.id.likeLayout);
            like=itemView.findViewById(R.id.like);

            commentLayout = itemView.findViewById(R.id.commentLayout);
            comment=itemView.findViewById(R.id.comment);

            shareImage = itemView.findViewById(R.id.shareImage);

            recommendLayout = itemView.findViewById(R.id.recommendLayout);
            contentContainer = itemView.findViewById(R.id.contentContainer);

            mengban=itemView.findViewById(R.id.mengban);
        }
    }
}
