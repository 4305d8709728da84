package com.evmetro.znj.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** The program's fragments: inflate their layout, bind its views and show loading and errors. */
public abstract class BaseFragment extends Fragment implements BaseView {
    protected Context mContext;
    private Unbinder mUnbinder;
    private ProgressDialog mLoading;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public FragmentActivity getContext() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void show_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public void hide_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showLoadingIndicator() {
        if (mLoading == null) {
            mLoading = new ProgressDialog(getActivity());
        }
        mLoading.show();
    }

    @Override
    public void hideLoadingIndicator() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showErrorCallback(Throwable e) {
        ToastUtil.showErrorWithMsg(e.getMessage());
    }
}
