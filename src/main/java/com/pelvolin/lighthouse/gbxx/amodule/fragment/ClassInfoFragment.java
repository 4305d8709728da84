package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;

/**
 * 班级简介: the class's description.
 */
public class ClassInfoFragment extends BaseFragment {

    public static ClassInfoFragment newInstance(String description) {
        ClassInfoFragment fragment = new ClassInfoFragment();
        Bundle args = new Bundle();
        args.putString("description", description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_gbxx_class_info;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        ((TextView) getView(R.id.tv_description)).setText(getArguments().getString("description"));
    }
}
