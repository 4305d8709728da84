package com.pelvolin.frame.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base of the framework: inflates getRootViewLayId() once, then calls createView.
 */
public abstract class BaseFrameFrag extends Fragment {
    protected BaseFrameActivity mActivity;
    protected View              rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseFrameActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getRootViewLayId(), container, false);
            createView(savedInstanceState);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    protected abstract int getRootViewLayId();

    protected void createView(@Nullable Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(int resId) {
        return (T) rootView.findViewById(resId);
    }
}
