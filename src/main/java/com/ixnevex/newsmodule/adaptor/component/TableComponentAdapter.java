/*
 * Renders a list of article items as horizontal cells, each a fifth of the screen width. In image
 * mode a cell loads the icon and the pay label text, and in table mode the selected cell gets an
 * underline in the main color. In plain-text mode only a title shows, on a background that is
 * filled darker for the selected cell. Each cell carries its position as a tag, and a tap reports
 * that position to the PositionListener. Table1ListHolder then calls setSelectIndex and refreshes
 * the list.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

public class TableComponentAdapter extends RecyclerView.Adapter<TableComponentAdapter.TableComponentHolder> implements View.OnClickListener
{
    private Context context;

    private PositionListener listener;

    private List<ArticleItem> mContentListData;

    private boolean isPlainText; //是否为纯文本
    private boolean isTable = false;

    /**
     * -1 matches no position, so no cell is highlighted until a selection is set.
     */
    private int selectIndex = -1;

    public TableComponentAdapter(Context context, PositionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public TableComponentAdapter.TableComponentHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.component_table1style_listitem, parent, false);
        setItemViewLayout(v); //设置table样式屏幕宽度 五等分
        return new TableComponentHolder(v);
    }

    @Override
    public void onBindViewHolder(TableComponentHolder holder, int position) {
        if(!isPlainText) {
            holder.gongGeImage.needPlaceImgStartLoading = false;
            holder.gongGeImage.onfailedOpenPlaceHolder = !isTable;
            holder.gongGeImage.load(mContentListData.get(position).getIcon());
            PayTipsUtilsKt.payTips(holder.gongGeImageText,context.getResources().getText(R.string.pay_a_pei),mContentListData.get(position),context.getResources().getDimensionPixelSize(R.dimen.pay_label_size),context.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

            // Only table mode draws the underline. Other cells use INVISIBLE rather than GONE,
            // which keeps the line's space so every cell lines up.
            if(isTable&&position == selectIndex){
                holder.bottom_line.setVisibility(View.VISIBLE);
                holder.bottom_line.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor());
            }else{
                holder.bottom_line.setVisibility(View.INVISIBLE);
            }
        }else{
            PayTipsUtilsKt.payTips(holder.mSingleTitle,context.getResources().getText(R.string.pay_a_pei),mContentListData.get(position),context.getResources().getDimensionPixelSize(R.dimen.pay_label_size),context.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            holder.mSingleTitle.setVisibility(View.VISIBLE);
            holder.gongGeImage.setVisibility(View.GONE);
            holder.gongGeImageText.setVisibility(View.GONE);
            holder.bottom_line.setVisibility(View.GONE);
            if(selectIndex == position){
                // The title's background must be a GradientDrawable, or the cast throws. Its fill
                // color marks the selected cell.
                GradientDrawable drawable = (GradientDrawable) holder.mSingleTitle.getBackground();
                drawable.setColor(0xFFDDDFE2);
            }else{
                GradientDrawable drawable = (GradientDrawable) holder.mSingleTitle.getBackground();
                drawable.setColor(0xFFFFFFFF);
            }
        }
        // The position is stored in the tag so one shared click listener can tell cells apart;
        // onClick unboxes it.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount()
    {
        // A null or empty list yields no cells.
        return mContentListData == null || mContentListData.size() <= 0 ? 0 : mContentListData.size();
    }

    public void setListContentData(List<ArticleItem> list)
    {
        mContentListData = list;
    }

    @Override
    public void onClick(View v)
    {
        listener.onPosition((int)v.getTag());
    }

    class TableComponentHolder extends RecyclerView.ViewHolder
    {
        NetImageViewE gongGeImage;
        TextView gongGeImageText;
        TextView mSingleTitle;
        View bottom_line;

        public TableComponentHolder(View itemView)
        {
            super(itemView);
            gongGeImage = (NetImageViewE) itemView.findViewById(R.id.assgonggeimage);
            gongGeImageText = (TextView) itemView.findViewById(R.id.assgonggetext);
            mSingleTitle = (TextView) itemView.findViewById(R.id.table_single_title);
            bottom_line = itemView.findViewById(R.id.bottom_line);
        }
    }

    public void setTable(boolean table) {
        isTable = table;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setPlainText(boolean plain) {
        isPlainText = plain;
    }

    /**
     * widthPixels/5 is integer division done before the float conversion, so 1082 px gives 216 and
     * the remainder is dropped. The item is inflated with its parent, which gives it layout params
     * whose width can be set here.
     */
    public void setItemViewLayout(View v){
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        float f = context.getResources().getDisplayMetrics().widthPixels/5;
        lp.width = (int)f;
        v.setLayoutParams(lp);
        v.postInvalidateDelayed(500);
    }
}
