package com.ixnevex.newsmodule.drama;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/** The panel that lists all of a drama's tidbits under a title; shown over the page and dismissed. */
public class ShowAllView extends LinearLayout {
    public final ListView mShowAllList;
    public final PianhuaAdapter mShowAallAdapter = new PianhuaAdapter();
    private final TextView title;

    public ShowAllView(Context context) {
        this(context, null);
    }

    public ShowAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);
        title = new TextView(context);
        title.setTextColor(0xff313131);
        title.setTextSize(16);
        addView(title);
        mShowAllList = new ListView(context);
        mShowAllList.setAdapter(mShowAallAdapter);
        addView(mShowAllList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setData(ArrayList<DramaHelper.DramaRelatedInfos> data) {
        mShowAallAdapter.setData(data, true);
        mShowAallAdapter.notifyDataSetChanged();
    }

    public void setTitles(String text) {
        title.setText(text);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
