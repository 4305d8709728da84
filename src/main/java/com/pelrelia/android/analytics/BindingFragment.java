/*
 * A fragment with no view, attached to a host only to report page visibility through HqyAgent.
 * onCreate reads the page name, target flag and name from its arguments. Start and resume report a
 * resume; pause, stop, destroy-view, destroy and detach report a pause. Two flags make each
 * direction report once until the opposite one happens. A resume is held back while a parent
 * fragment is detached, hidden or not user-visible, and setParentVisible lets a parent push its
 * visibility changes down.
 */
package com.pelrelia.android.analytics;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description:
 * 1.ViewPager  使用onResume()回调进行统计
 * 2.FrameLayout 使用onStart()-onStop()回调进行统计
 * 注意：
 * 1.建议使用一个统计规则
 * 2.使用setParentVisible()方法设置 ViewPager 在ViewPager切换析构场景下的可见性。若无此逻辑，则界面不可见的场景下会有统计遗漏或重复的情况
 */
@RequiresApi(Build.VERSION_CODES.HONEYCOMB)
public final class BindingFragment extends Fragment {


    /**
     * These keys are shared by the arguments bundle and the saved-state bundle.
     */
    static final String PAGE_NAME = "PageName";
    static final String TARGET_TYPE = "TARGET_TYPE";
    static final String NAME = "name";
    private String pageName = "";
    /**
     * Read only from the arguments; it is not written to saved state.
     */
    private String Name = "";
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
            // true sends the fragment variants of the HqyAgent calls, false the activity variants.
            isTargetFragment = bundle.getBoolean(TARGET_TYPE);
            try {
                Name = bundle.getString("name");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Saved state is applied after the arguments, so on recreation its page name and target
        // flag take precedence.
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
        // getParentFragment needs API 17, so older devices always count the parent as visible.
        if (Build.VERSION.SDK_INT >= 17) {
            android.app.Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                boolean userVisibleHint = parentFragment.getUserVisibleHint();
                boolean isHidden = parentFragment.isHidden();
                boolean isDetached = parentFragment.isDetached();
                if (isDetached || isHidden || !userVisibleHint) {
                    parentVisible = false;
                }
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
        // hasReportResume already set and does nothing, so one visible period produces one resume.
        if (canReport && !hasReportResume) {
            hasReportResume = true;
            hasReportPause = false;
            if (isTargetFragment) {
                HqyAgent.onFragmentResume(getActivity(), pageName,Name);
            } else {
                HqyAgent.onActivityResume(getActivity(), pageName,Name);
            }
        }
    }

    /**
     * 主要处理ViewPager 声明周期不调用onResume问题
     */
    private void reportPause() {
        // There is no visibility check here. Because both flags start false, a pause that arrives
        // before any resume is still sent once.
        if (!hasReportPause) {
            hasReportPause = true;
            hasReportResume = false;
            if (isTargetFragment) {
                HqyAgent.onFragmentPause(getActivity(), pageName,Name);
            } else {
                HqyAgent.onActivityPause(getActivity(), pageName,Name);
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
     * if (getParentFragment() != null && getParentFragment() instanceof BindingFragment) {
     * BindingFragment bindingFragment = (BindingFragment) getParentFragment();
     * bindingFragment.setParentVisible(isVisibleToUser);
     * }
     * }
     * <p>
     * </p>
     */
    public void setParentVisible(boolean isVisibleToUser) {
        // The flag is stored, but reporting relies on reportResume re-checking the parent
        // fragment's own state, so a parent that is still hidden or detached blocks the resume.
        parentUserVisibleHint = isVisibleToUser;
        if (isVisibleToUser) {
            reportResume();
        } else {
            reportPause();
        }
    }

}
