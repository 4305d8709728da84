package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;

/**
 * One page of an issue, its image; a tap shows or hides the reading screen's bars.
 */
public class ReaderPageFragment extends BaseFragment {

    public static ReaderPageFragment newInstance(String url) {
        ReaderPageFragment fragment = new ReaderPageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_reader_page;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        ImageView pageView = getView(R.id.iv_page);
        ImageLoaderUtils.displayImage(mActivity, getArguments().getString("url"), pageView, R.drawable.lighthouse_listnews_placeholder);
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity instanceof ReaderPageActivity) {
                    ((ReaderPageActivity) mActivity).toggleActionBar();
                }
            }
        });
    }
}
