/*
 * A RecyclerView that can show header and footer views around a plain adapter. setAdapter wraps
 * the given adapter in a HeaderAndFooterWrapper and installs the wrapper, so setAdapter must run
 * before any header, footer, count or notify call, because all of them read the wrapper. The add
 * and remove methods change the wrapper and refresh the whole list. The notify methods take
 * positions in the inner adapter and shift them by the current header count before forwarding, so
 * callers never have to account for headers.
 */
package com.ixnevex.model.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

/**
 * 适配添加 headerView 和 footerView
 */
public class RecyclerViewHF extends SBRecyclerView
{

    /**
     * The adapter passed to setAdapter. checkAdapter uses it only to confirm that setAdapter has
     * already run.
     */
    RecyclerView.Adapter orginAdapter;
    /**
     * Wrapper installed as the real adapter. It is recreated on every setAdapter call, so any
     * headers and footers added earlier are not carried over to a new adapter.
     */
    HeaderAndFooterWrapper headerAndFooterWrapper;

    public RecyclerViewHF(Context context)
    {
        super(context);
    }

    public RecyclerViewHF(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RecyclerViewHF(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    /**
     * The add and remove methods call checkAdapter first, so a call made before setAdapter fails
     * with a readable message instead of failing on the null wrapper. Each ends with a full
     * notifyDataSetChanged, because adding a row shifts the position of every item after it.
     */
    public void addHeaderView(final View view)
    {
        checkAdapter();
        headerAndFooterWrapper.addHeaderView(view);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    public void addFooterView(final View view)
    {
        checkAdapter();
        headerAndFooterWrapper.addFootView(view);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    public void removeHeaderView(final View view)
    {
        checkAdapter();
        headerAndFooterWrapper.removeHeaderView(view);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    public void removeFooterView(final View view)
    {
        checkAdapter();
        headerAndFooterWrapper.removeFooterView(view);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Throws NullPointerException with an explanatory message when no adapter has been set. Only
     * the four view-argument add and remove methods call it; the no-argument removes, the counts
     * and the notify methods use the wrapper without this check.
     */
    protected final void checkAdapter()
    {
        if (orginAdapter == null)
        {
            throw new NullPointerException("请在添加header或footer之前先调用setAdapter方法");
        }
    }

    /**
     * Order matters: the wrapper is built around the new adapter before super.setAdapter installs
     * it. RecyclerView therefore only ever talks to the wrapper, never to the inner adapter
     * directly.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter)
    {
        this.orginAdapter = adapter;
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        super.setAdapter(headerAndFooterWrapper);
    }

    /**
     * Delegates to the wrapper's no-argument removeHeaderView and then refreshes the list.
     */
    public void removeHeaderView(int addSize)
    {
        headerAndFooterWrapper.removeHeaderView();
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    public void removeHeaderView()
    {
        headerAndFooterWrapper.removeHeaderView();
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    public void removeFooterView()
    {
        headerAndFooterWrapper.removeFooterView();
        headerAndFooterWrapper.notifyDataSetChanged();
    }


    public void removeFooterView(int addSize)
    {
        headerAndFooterWrapper.removeFooterView();
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * The three settings are applied before super.setLayoutManager attaches the layout, so the
     * manager is already in auto-measure mode when it is first attached. This turns on fixed size
     * and turns off nested scrolling for every list of this type.
     */
    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout)
    {
        setHasFixedSize(true);
        layout.setAutoMeasureEnabled(true);
        setNestedScrollingEnabled(false);
        super.setLayoutManager(layout);
    }


    /**
     * Reads the count straight from the wrapper, so it is only valid after setAdapter.
     */
    public int getHeadersCount()
    {
        return headerAndFooterWrapper.getHeadersCount();
    }

    public int getFootersCount()
    {
        return headerAndFooterWrapper.getFootersCount();
    }


    public final void notifyDataSetChanged()
    {
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Adds the header count so the inner position lines up with the wrapper's row. For example,
     * with 2 headers, inner position 3 becomes wrapper position 5. Only the header count is added,
     * because headers come before the items and footers come after them.
     */
    public final void notifyItemChanged(int position)
    {
        headerAndFooterWrapper.notifyItemChanged(headerAndFooterWrapper.getHeadersCount() + position);
    }

    public final void notifyItemChanged(int position, @Nullable Object payload)
    {
        headerAndFooterWrapper.notifyItemChanged(headerAndFooterWrapper.getHeadersCount() + position, payload);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount)
    {
        headerAndFooterWrapper.notifyItemRangeChanged(headerAndFooterWrapper.getHeadersCount() + positionStart, itemCount);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload)
    {
        headerAndFooterWrapper.notifyItemRangeChanged(headerAndFooterWrapper.getHeadersCount() + positionStart, itemCount, payload);
    }

    public final void notifyItemInserted(int position)
    {
        headerAndFooterWrapper.notifyItemInserted(headerAndFooterWrapper.getHeadersCount() + position);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition)
    {
        // Both ends of the move are shifted by the same header count.
        headerAndFooterWrapper.notifyItemMoved(headerAndFooterWrapper.getHeadersCount() + fromPosition, headerAndFooterWrapper.getHeadersCount() + toPosition);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount)
    {
        headerAndFooterWrapper.notifyItemRangeInserted(headerAndFooterWrapper.getHeadersCount() + positionStart, itemCount);
    }

    public final void notifyItemRemoved(int position)
    {
        headerAndFooterWrapper.notifyItemRemoved(headerAndFooterWrapper.getHeadersCount() + position);
    }

    /**
     * Unlike the other notify methods, this one is not final, so a subclass can override it.
     */
    public void notifyItemRangeRemoved(int positionStart, int itemCount)
    {
        headerAndFooterWrapper.notifyItemRangeRemoved(headerAndFooterWrapper.getHeadersCount() + positionStart, itemCount);
    }
}
