/*
 * A support-library fragment with no view, attached to a host to report page visibility through
 * HqyAgent under the page name and target flag from its arguments or saved state. Start and resume
 * report a resume; pause, stop, destroy-view, destroy and detach report a pause. Paired flags let
 * each direction report once until the opposite one happens. A resume is held back while the
 * parent fragment is detached, hidden or not user-visible, and setParentVisible lets a parent push
 * its visibility down.
 */
package com.pelrelia.android.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class BindingV4Fragment extends Fragment {


    /**
     * These keys are shared by the arguments bundle and the saved-state bundle.
     */
    static final String PAGE_NAME = "PageName";
    static final String TARGET_TYPE = "TARGET_TYPE";
    private String pageName = "";
    private boolean isTargetFragment = false;

    /**
     * The two flags alternate: a resume sets hasReportResume and clears hasReportPause, and a
     * pause does the reverse.
     */
    private boolean hasReportResume = false;
    private boolean hasReportPause = false;
    private boolean parentUserVisibleHint = true;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageName = bundle.getString(PAGE_NAME);
            isTargetFragment = bundle.getBoolean(TARGET_TYPE);
        }
        // Saved state is applied after the arguments, so on recreation its values take precedence.
        if (savedInstanceState != null) {
            pageName = savedInstanceState.getString(PAGE_NAME);
            isTargetFragment = savedInstanceState.getBoolean(TARGET_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PAGE_NAME, pageName);
        outState.putBoolean(TARGET_TYPE, isTargetFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning no view keeps the fragment invisible; it exists only for its lifecycle
        // callbacks.
        return null;
    }


    /**
     * 检查父Fragment的可见性
     *
     * @return boolean
     */
    private boolean checkParentFragmentVisible() {
        boolean parentVisible = true;
        // The support library has getParentFragment on every API level, so unlike the framework
        // version there is no version check.
        android.support.v4.app.Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            boolean userVisibleHint = parentFragment.getUserVisibleHint();
            boolean isHidden = parentFragment.isHidden();
            boolean isDetached = parentFragment.isDetached();
            if (isDetached || isHidden || !userVisibleHint) {
                parentVisible = false;
            }
        }
        return parentVisible;
    }

    /**
     * 主要处理ViewPager 声明周期不调用onResume问题
     */
    private void reportResume() {
        boolean canReport = checkParentFragmentVisible();
        // Example: onStart and then onResume both call this method. The second call sees
        // hasReportResume set and does nothing, so one visible period produces one resume.
        if (canReport && !hasReportResume) {
            hasReportResume = true;
            hasReportPause = false;
            // If getActivity returns null, getContext is tried, so late lifecycle calls can still
            // pass a context when one is available.
            Context context = getActivity();
            if (context==null){
                context = getContext();
            }
            if (isTargetFragment) {
                HqyAgent.onFragmentResume(context, pageName);
            } else {
                HqyAgent.onActivityResume(context, pageName);
            }
        }
    }

    /**
     * 主要处理ViewPager 声明周期不调用onResume问题
     */
    private void reportPause() {
        // There is no parent visibility check on pause. Because both flags start false, a pause
        // that arrives before any resume is still sent once.
        if (!hasReportPause) {
            hasReportPause = true;
            hasReportResume = false;
            Context context = getActivity();
            if (context==null){
                context = getContext();
            }
            if (isTargetFragment) {
                HqyAgent.onFragmentPause(context, pageName);
            } else {
                HqyAgent.onActivityPause(context, pageName);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        reportResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        reportPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        reportPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reportPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        reportPause();
    }

    /**
     * 当存在其父Fragment时，需调用此方法设置其可见性
     * 使用场景：
     * 1)ViewPager中切换ViewPager时
     * 通常的使用方法如下：
     * <p>
     * <p>
     * &#064;Override
     * public void setUserVisibleHint(boolean isVisibleToUser) {
     * super.setUserVisibleHint(isVisibleToUser);
     * <p>
     * if (getParentFragment() != null && getParentFragment() instanceof BindingV4Fragment) {
     * BindingV4Fragment bindingFragment = (BindingV4Fragment) getParentFragment();
     * bindingFragment.setParentVisible(isVisibleToUser);
     * }
     * }
     * <p>
     * </p>
     */
    public void setParentVisible(boolean isVisibleToUser) {
        // Showing runs reportResume, which still re-checks the parent's own hidden, detached and
        // visible-hint state. Hiding reports a pause at once, unless one was already reported.
        parentUserVisibleHint = isVisibleToUser;
        if (isVisibleToUser) {
            reportResume();
        } else {
            reportPause();
        }
    }

}
