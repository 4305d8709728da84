package com.ixnevex.newsmodule.drama;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drama's profile ("title: value" lines): collapsed it shows the first lines only, expanded all
 * of them.
 */
public class ExpandView extends LinearLayout {
    private static final int COLLAPSED_LINES = 2;
    private final List<TextView> lines = new ArrayList<>();
    private boolean expand;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(ArrayList<DramaHelper.Profiles> profiles) {
        removeAllViews();
        lines.clear();
        if (profiles != null) {
            for (DramaHelper.Profiles profile : profiles) {
                TextView line = new TextView(getContext());
                line.setText(profile.title + "：" + profile.value);
                line.setTextColor(0xff666666);
                lines.add(line);
                addView(line);
            }
        }
        showLines();
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        expand = true;
        showLines();
    }

    public void collapse() {
        expand = false;
        showLines();
    }

    private void showLines() {
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).setVisibility(expand || i < COLLAPSED_LINES ? VISIBLE : GONE);
        }
    }
}
