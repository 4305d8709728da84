/*
 * Placeholder page on the base fragment: it inflates its test layout and during init only hides
 * the title bar, while data and event setup do nothing.
 */
package com.example.circleandburst.fragment;

import android.view.View;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHShareGridBean;

public class JHTestFragment extends JHABaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_test;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onClickShare(JHShareGridBean item) {

    }

    private void initView(){
        setTitleLayVisibile(View.GONE);
    }

    private void initData(){

    }

    private void initEvent(){

    }
}
