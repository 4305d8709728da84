/*
 * A RecyclerView adapter base that keeps a list of items and, once told there is no more data,
 * appends a marker item whose type is NO_MORE. That marker is shown with the layout passed to the
 * constructor. The final onCreateViewHolder, onBindViewHolder and getItemViewType send the marker
 * to a bare holder and never bind it, and hand every other position to the subclass's abstract
 * overloads. When the adapter is attached, a grid layout gets a span lookup that makes the marker
 * full width, and staggered-grid holders for it are set full span. Call setHaveMore after each
 * data change so the marker stays last, because getItemCount counts it as an ordinary entry.
 */
package com.ixnevex.newsmodule.adaptor;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.interfaces.IFuckMore;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个recyclerView的Adapter<br>
 * 没有更多数据时在列表末尾添加“没有更多”的条目
 */
public abstract class NoMoreAdapter<T extends IFuckMore>  extends RecyclerView.Adapter {

    /**
     * Sentinel written into an item's type to mark the "no more" row; it is also returned as that
     * row's view type, so subclass view types must not use this value.
     */
    protected final static int NO_MORE = 2147473561;
    private boolean haveMore;
    /**
     * Marker item, created on first need and then reused, so toggling setHaveMore adds and removes
     * the same instance.
     */
    T iFuckMore;
    public List<T> data;
    protected Context context;
    /**
     * Layout inflated for the marker row in onCreateViewHolder.
     */
    int noMoreResId;
    public BaseRecyclerAdapter.ItemClickListener itemClickListener;

    public void setItemClickListener(BaseRecyclerAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * A null argument is ignored and the old list kept; a non-null list is stored by reference, so
     * setHaveMore later adds the marker into the caller's own list.
     */
    public void setData(List<T> data) {
        if (data != null)
            this.data = data;
    }

    /**
     * 获取数据
     *
     * @param position
     * @return
     */
    public T getItem(int position) {
        // Gives null on an empty or null list and for positions at or past the end, including the
        // marker count.
        T tData = null;
        if (data != null && getItemCount() > 0 && (position < getItemCount()))
            tData = data.get(position);
        return tData;
    }


    public NoMoreAdapter(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        // Starts with an empty mutable list so setHaveMore can append the marker straight away.
        data = new ArrayList<>();
        noMoreResId = layoutRes;
    }

    public NoMoreAdapter(List<T> data, Context context, @LayoutRes int layoutRes) {
        this.context = context;
        // Stored as given, possibly null; getItemCount then reports 0 and setHaveMore does nothing
        // to the list.
        this.data = data;
        noMoreResId = layoutRes;
    }

    /**
     * 设置是否有更多
     *
     * @param haveMore
     */
    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
        // No more data: append the marker unless the last item already is one. Example: 10 items,
        // setHaveMore(false) gives 11 with the marker at index 10, and a second call leaves 11.
        if (!this.haveMore) {
            if (getItemCount() > 0) {
                T lastData = data.get(getItemCount() - 1);
                if (lastData.getType() != NO_MORE) {
                    if (iFuckMore == null) {
                        // The marker is built from the last item's runtime class, which therefore
                        // needs a no-argument constructor; on any failure the trace is printed and
                        // no marker is added.
                        Class clazz = lastData.getClass();
                        try {
                            iFuckMore = (T) clazz.newInstance();
                            iFuckMore.setType(NO_MORE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Still null only when reflective creation failed.
                    if (iFuckMore != null)
                        getData().add(iFuckMore);
                }
            }
        } else {
            // More data: remove the marker only if it is the last entry, e.g. 11 items become 10.
            if (getItemCount() > 0) {
                T lastData = data.get(getItemCount() - 1);
                if (lastData.getType() == NO_MORE) {
                    data.remove(getItemCount() - 1);
                }
            }
        }
        // Full refresh in both branches, even when the list did not change.
        notifyDataSetChanged();
    }

    @CallSuper
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // The marker row has nothing to bind, so an empty anonymous holder around the inflated
        // view is enough; other types go to the subclass overload, which takes its arguments in
        // reverse order.
        if (viewType == NO_MORE) {
            View view = LayoutInflater.from(context).inflate(noMoreResId, parent, false);
            vh = new RecyclerView.ViewHolder(view) {
            };
        } else {
            vh = onCreateViewHolder(viewType, parent);
        }
        return vh;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Marker rows are skipped, so subclasses only ever bind their own items.
        if (!isShowLoadMore(position))
            onBindViewHolder(position, holder);
    }

    @Override
    public final int getItemViewType(int position) {
        // Ordinary items get the subclass's view type; the marker always reports NO_MORE.
        if (getItem(position).getType() != NO_MORE)
            return getViewItemType(position);
        return NO_MORE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Hooks the grid span lookup so the marker row spans every column.
        onAttachedToRecyclerView(recyclerView, new SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // Example: span count 3 gives the marker 3 spans; other positions keep the
                // previous lookup's answer, or 1 if there was none.
                return isShowLoadMore(position) ? layoutManager.getSpanCount() : (oldLookup != null ? oldLookup.getSpanSize(position) : 1);
            }
        });
    }

    /**
     * 是否显示上拉加载
     *
     * @param position
     * @return
     */
    private boolean isShowLoadMore(int position) {
        // False for positions getItem cannot resolve, because it returns null there.
        return getItem(position) != null && getItem(position).getType() == NO_MORE;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so the marker's holder is made full span as it
        // appears.
        if (isShowLoadMore(holder.getLayoutPosition())) {
            setFullSpan(holder);
        }
    }

    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Params may not be set yet; the holder is then left unchanged.
        if (layoutParams == null) {
            return;
        }
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            params.setFullSpan(true);
        }
    }

    void onAttachedToRecyclerView(RecyclerView recyclerView, final SpanSizeCallback callback) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager is handled; if no layout manager is set when the adapter
        // attaches, nothing is installed.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The previous lookup is captured before it is replaced, so the new one can delegate
            // to it for ordinary rows.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, spanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }


    /**
     * span长度回调
     */
    public interface SpanSizeCallback {
        /**
         * @param layoutManager grid时候使用
         * @param oldLookup     系统的lookup
         * @param position      postion
         * @return
         */
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * 获取itemView的type
     *
     * @param position
     * @return
     */
    public abstract int getViewItemType(int position);

    /**
     * onBindViewHolder
     *
     * @param position
     * @param holder
     */
    public abstract void onBindViewHolder(int position, @NonNull RecyclerView.ViewHolder holder);

    /**
     * onCreateViewHolder
     *
     * @param viewType
     * @param parent
     * @return
     */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(int viewType, @NonNull ViewGroup parent);

    @Override
    public int getItemCount() {
        // Counts every list entry, marker included; a null list gives 0.
        int _thisSize = 0;
        if (data != null) {
            _thisSize += data.size();
        }

        return _thisSize;
    }

    /**
     * item点击监听
     */
    public interface ItemClickListener {
        /**
         * recyclerView item的点击事件
         *
         * @param position
         * @param isLongClick
         * @param adapter
         */
        void OnItemClick(int position, boolean isLongClick, BaseRecyclerAdapter adapter);
    }
}
