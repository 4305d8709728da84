/*
 * Audio version of the live program table: it creates one AudioProgramItemFragment per navigation
 * tab and passes each one the tab, the fullScreen flag and that tab's program list in a bundle.
 * Outside full screen it uses its own layout and styles tabs by hand. A selected tab gets a red
 * rounded background with white text, and an unselected tab gets grey text with no background. The
 * close icon forwards clicks to the listener set through setOnCloseBtnClickListenser.
 */
package com.ixnevex.newsmodule.fragment.audio.live;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.video.live.LiveProgramTableFragment;
import com.ixnevex.newsmodule.model.SimpleNavigateItem;
import com.ixnevex.reslib.util.AppFontToolKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AudioLiveProgramTable extends LiveProgramTableFragment {


    /**
     * The empty body means this class starts no program-list request itself; each tab reads its
     * list from programListItems instead.
     */
    @Override
    protected void getProgramList() {
    }

    @Override
    public Fragment getViewContentFragment(SimpleNavigateItem simpleNavigateItem) {
        AudioProgramItemFragment audioProgramItemFragment = new AudioProgramItemFragment();
        // The tab index is set directly on the child fragment in addition to the bundle.
        audioProgramItemFragment.liveTableIndex = simpleNavigateItem.index;

        // The flag is copied from this fragment's arguments into the child's bundle, where
        // AudioProgramItemFragment uses it to choose its adaptor.
        boolean isFull = getFragmentArguments().getBoolean("fullScreen");
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", simpleNavigateItem);
        bundle.putBoolean("fullScreen", isFull);

        View viewById = mRootView.findViewById(R.id.tv_audio_live_program_title);
        viewById.setVisibility(View.VISIBLE);
        View imageView = viewById.findViewById(R.id.image_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set do nothing.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        if (!isFull) {
            // A zero-height indicator hides the underline, because the selected tab's background
            // marks the selection instead.
            mCatalogItemContainer.setSelectedTabIndicatorHeight(0);
            mCatalogItemContainer.setTabTextColors(0xFF999999, Color.WHITE);
            mCatalogItemContainer.setMinimumHeight((int) getContext().getResources().getDimension(R.dimen.dime_43));
            mCatalogItemContainer.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    try {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setCornerRadius(45);
                        shape.setColor(0xFFEA413C);
                        // The custom view is created on first use with id text1, so the
                        // findViewById call below finds it on the view itself.
                        if (tab.getCustomView() == null) {
                            TextView textView = getTextView();
                            tab.setCustomView(textView);
                        }

                        TextView text1 = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                        text1.setBackground(shape);
                        text1.setText(tab.getText());
                        text1.setTextColor(Color.WHITE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {
                    try {

                        if (tab.getCustomView() == null) {
                            TextView textView = getTextView();
                            tab.setCustomView(textView);
                        }

                        TextView text1 = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                        text1.setBackground(null);
                        text1.setText(tab.getText());
                        text1.setTextColor(0xFF999999);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        }
        // Lists are attached only when there is one program entry per navigation tab, so an index
        // maps one to one; with 7 tabs and 7 entries, tab 2 gets
        // programListItems.get(2).programList, and a null list becomes an empty one.
        if (programListItems != null && programListItems.size() == navigateItems.size()) {
            List<ProgramListItem> programListItems1 = programListItems.get(simpleNavigateItem.index).programList;
            if (programListItems1 == null) {
                programListItems1 = new ArrayList<>();
            }
            bundle.putSerializable("Program", (Serializable) programListItems1);
        }
        audioProgramItemFragment.setArguments(bundle);
        return audioProgramItemFragment;
    }

    @NotNull
    private TextView getTextView() {
        TextView textView = new TextView(getContext());

        try {
            AppFontToolKt.setTextViewFont(textView);
        } catch (Exception e) {

        }
        textView.setHeight((int) getResources().getDimension(R.dimen.dimen22));
        textView.setWidth((int) getResources().getDimension(R.dimen.dimen45));
        textView.setId((android.R.id.text1));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public int getLayoutResID() {
        // Full screen reuses the parent layout; the compact mode uses the audio layout with the
        // title bar and close icon.
        boolean isFull = getFragmentArguments().getBoolean("fullScreen");
        return isFull ? super.getLayoutResID() : R.layout.aappfactory_audio_live_program;
    }

    View.OnClickListener clickListener;

    public void setOnCloseBtnClickListenser(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
