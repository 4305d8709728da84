/*
 * Base for the app's fragments. It inflates the layout from getLayoutResID(), keeps the launch
 * arguments in createBundle, then runs initArgs(), initView() and initOther() from onViewCreated
 * through initOnViewCreated(). It records the login state at attach time and a disposed flag,
 * sends startActivityForResult to the outermost parent fragment, and releases the root view in
 * onDestroyView. showStateView() and closeStateView() drive an optional placeholder view showing a
 * spinner or an image for the loading, no-content and network states. The image comes from server
 * config, with a local path and then bundled drawables as fallbacks.
 */
package com.ixnevex.model.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.factory2.view.layoutInflate.InflateFactory2;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.R;
import com.ixnevex.model.utils.PlaceHolderImageUtilsKt;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.model.FragmentTag;

import java.util.Calendar;

/**
 * 基础Fragment
 * 在无网络、无内容或加载中的情况下通过显示占位图的方式显示状态
 * <p>
 * initArgs()
 * initView()
 * initOther()
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Full class name of the concrete subclass, used as the log tag.
     */
    public final String TAG = this.getClass().getName();

    /**
     * 绑定时是否处于未登录状态
     */
    boolean isUnLoginBeforeJump = true;

    /**
     * False from onCreate until onDestroy has finished; read through isDispose().
     */
    boolean isDispose = false;
    /**
     * Written into the saved state under "FGTag" in onSaveInstanceState; this class does not read
     * it back.
     */
    public final FragmentTag FGTag = new FragmentTag();

    public ViewGroup mRootView = null;

    /**
     * 绑定Fragment时的参数
     */
    protected Bundle createBundle;
    private OnKeyClikListener mKeyListener;
    /**
     * Server app config, fetched on the first showStateView call that finds it null and reused
     * after that.
     */
    AppFactoryGlobalConfig.ServerAppConfigInfo serverAppConfigInfo;

    /**
     * 状态:网络错误
     */
    protected final String TYPE_NET_NOT_GIVE_FORCE = "network";
    /**
     * 状态:无内容
     */
    protected final String TYPE_NO_CONTENT = "noContent";
    /**
     * 状态:加载中
     */
    protected final String TYPE_LOADING = "loading";
    /**
     * The state last asked for; image loads still running compare against it, so a late result for
     * an older state is dropped.
     */
    protected String currentState = TYPE_LOADING;

    public BaseFragment() {
        Log.d(TAG, this + "newInstance");
    }

    public boolean isDispose() {
        return isDispose;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isDispose = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取当前Fragment的参数，在启动Fragment的时候设置的那个Bundle参数作为返回值。
     */

    public Bundle getFragmentArguments() {
        // Once set, createBundle wins over getArguments(); before it is set, the raw arguments are
        // returned, possibly null.
        Bundle Arguments = getArguments();
        if (createBundle != null) {
            Arguments = createBundle;
        }

        return Arguments;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Recorded on each attach as true when the user is not logged in at that moment;
        // setIsUnLoginBeforeJump can overwrite it later.
        isUnLoginBeforeJump = !UserInfo.isLogin(context);
    }

    public final boolean isUnLoginBeforeJump() {
        return isUnLoginBeforeJump;
    }

    public final void setIsUnLoginBeforeJump(boolean isUnLoginBeforeJump) {
        this.isUnLoginBeforeJump = isUnLoginBeforeJump;
    }

    public abstract int getLayoutResID();

    /**
     * 初始化工作请在initArgs()/initView()/initOther()中进行
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass overriding this must still set mRootView, because onViewCreated, findViewById
        // and onDestroyView all use it.
        mRootView = (ViewGroup) inflater.inflate(getLayoutResID(), null);
        mRootView.setBackgroundColor(Color.WHITE);
        return mRootView;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // With saved state, createBundle is a copy of the arguments (or an empty bundle) with
            // the saved values put on top, so a saved key replaces an argument of the same name:
            // arguments {id=1} plus saved {id=2, page=3} give {id=2, page=3}. Copying leaves the
            // original arguments unchanged.
            createBundle = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
            createBundle.putAll(savedInstanceState);
        } else if (getArguments() != null) {
            createBundle = getArguments();
        }
        mRootView.setContentDescription(getClass().getSimpleName() + Calendar.getInstance().getTime());
        initOnViewCreated();
    }

    /**
     * AbstractPermissionFragment overrides this and runs the chain after its permission check.
     */
    void initOnViewCreated() {
        initArgs();
        initView();
        initOther();
    }

    protected void initArgs() {

    }

    public abstract void initView();

    protected void initOther() {

    }

    protected <T extends View> T findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView has cleared mRootView.
        return mRootView == null ? null : Utility.findViewById(mRootView, id);
    }

    protected int getThemeColor() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor();
    }

    /**
     * Climbs getParentFragment() to the top: for C nested in B nested in A the result is A, and a
     * fragment with no parent returns itself.
     */
    public Fragment getRootFragment() {
        Fragment fragment = this;
        Fragment parent = getParentFragment();
        if (parent != null) {
            while (parent != null && parent.getParentFragment() != null) {
                parent = parent.getParentFragment();
            }
            fragment = parent;
        }
        return fragment;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        /**如果自己就是根容器Fragment，则自己startActivity**/
        if ((this == this.getRootFragment())) {
            super.startActivityForResult(intent, requestCode);
        } else
        /**非根容器fragment，则交给祖父辈容器启动activity**/
        {
            this.getRootFragment().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroyView() {
        // The root is emptied, detached from its parent and dropped, so findViewById returns null
        // until a new view is created.
        if (mRootView != null) {
            ViewGroup parentView = (ViewGroup) mRootView.getParent();
            mRootView.removeAllViews();
            if (null != parentView) {
                parentView.removeView(mRootView);
            }
            mRootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("FGTag", FGTag);
        super.onSaveInstanceState(outState);
    }

    /**
     * 当 Fragment 被从它所附属的 Activity 中真正删除的时候才会被调用。
     * onDetach()方法被调用之前会先调用onDestroy()方法。
     */
    @Override
    public void onDestroy() {
        // removeDestoryView() is called only when the activity's inflater carries an
        // InflateFactory2; any other factory, or none, is left alone.
        if (getActivity() != null && getActivity().getLayoutInflater() != null
                && getActivity().getLayoutInflater().getFactory2() instanceof InflateFactory2) {
            InflateFactory2 inFct = (InflateFactory2) getActivity().getLayoutInflater().getFactory2();
            inFct.removeDestoryView();
        }
        super.onDestroy();
        // Set after super.onDestroy(), so isDispose() still reads false during the framework's
        // destroy work.
        isDispose = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("FUCK", TAG + " onResume");
    }

    /**
     * 使用所属Activity的LayoutInflater
     */
    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        // Fragment layouts are inflated with the activity's own inflater, so its Factory2, the one
        // onDestroy checks, applies to them; this needs an attached activity.
        return getActivity().getLayoutInflater();
    }

    /**
     * OnKeyCodeClickListener 用于存储关键按钮事件监听
     */
    public interface OnKeyClikListener {
        boolean onKey(int keyCode, KeyEvent event);
    }

    /**
     * Fragment has no key callback of its own, so this runs only when something passes key events
     * to it; with no listener set it returns false, meaning not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mKeyListener != null) {
            return mKeyListener.onKey(keyCode, event);
        } else {
            return false;
        }
    }

    public void setOnKeyCodeListener(OnKeyClikListener mKeyListener) {
        this.mKeyListener = mKeyListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Fragment的显示状态，使用ViewPager的应该重写这个方法
     */
    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    //加载controller中对应的视图
    protected ImageView loadingImage;
    //加载转圈图
    protected ProgressBar loadingProgress;
    protected View loadingView;

    /**
     * Needs loadingView set by the subclass and an attached context; without them it only logs.
     * With fastLoadDefault only the bundled drawable is set. Otherwise it tries the server URL for
     * the state, then a local placeholder path, then the bundled drawable.
     */
    protected void showStateView(final String type, final boolean fastLoadDefault) {
        Context context = getContext();
        if (loadingView == null || context == null) {
            Log.w(TAG, "showStateView mLoadingView is null please check");
            return;
        }

        // Recorded before any load starts, so callbacks from earlier calls can tell they are out
        // of date.
        currentState = type;
        loadingView.setVisibility(View.VISIBLE);
        initStateView();
        //这里需要注意,loadingView必须是fragment占位:
        // 1.内部必须有两个子视图控件,一个id为image_loading,另外一个id为progressBar,一个占位图,一个转圈图
        // 2.内部必须默认状态不显示,即需要显示的时候自行判断显示
        // 3.所要显示的视图状态,必须由子类自行绑定/或自行在RecyclerView里面显示
        if (serverAppConfigInfo == null) {
            serverAppConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(context);
        }

        int placeholder;
        String url;
        switch (type) {
            case TYPE_NO_CONTENT:
                placeholder = R.drawable.no_content;
                url = serverAppConfigInfo.getNoContent();
                loadingImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                break;
            case TYPE_NET_NOT_GIVE_FORCE:
                loadingImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                placeholder = R.drawable.net_not_give_force;
                url = serverAppConfigInfo.getNetwork();
                // The toast shows on every network-state call, even with fastLoadDefault.
                Toast.makeText(context, R.string.net_not_give_force, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_LOADING:
                placeholder = R.drawable.lib_custom_progress_dialog;
                loadingImage.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                url = serverAppConfigInfo.getLoading();
                break;
            // Any other type is shown like no-content, but currentState keeps the given string.
            default:
                placeholder = R.drawable.no_content;
                url = serverAppConfigInfo.getNoContent();
                loadingImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                break;
        }
        final Drawable placeholderDrawable = ContextCompat.getDrawable(context, placeholder);

        if (fastLoadDefault) {
            // For TYPE_LOADING the image is still GONE at this point, so only the spinner shows.
            loadingImage.setImageDrawable(placeholderDrawable);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            url = PlaceHolderImageUtilsKt.getPlaceholderPath(context, type);
        }

        if (!TextUtils.isEmpty(url)) {
            // A remote or local image replaces the spinner even for the loading state:
            // showStateView(TYPE_LOADING, false) with a loading URL shows the image and hides the
            // spinner until a failed load brings the spinner back.
            loadingImage.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);

            GlideUtils.loadUrl(url, context, new GlideUtils.GlideLoadListener() {
                @Override
                public void success() {
                }

                @Override
                public void failed() {
                    // A failure is ignored if another state was shown while the load ran; a failed
                    // loading image switches back to the spinner, otherwise the bundled drawable is
                    // used.
                    if (!type.equals(currentState)) {
                        return;
                    }
                    if (TYPE_LOADING.equals(type) && currentState.equals(TYPE_LOADING)) {
                        loadingProgress.setVisibility(View.VISIBLE);
                        loadingImage.setVisibility(View.GONE);
                    } else {
                        loadingImage.setImageDrawable(placeholderDrawable);
                    }
                }

                @Override
                public void success(Drawable resource) {
                    // Dropped if the state changed while the load ran, for example a switch from
                    // loading to noContent before the loading image arrives.
                    if (!type.equals(currentState)) {
                        return;
                    }
                    loadingImage.setImageDrawable(resource);
                }
            });
        } else {
            loadingImage.setImageDrawable(placeholderDrawable);
        }
    }

    protected void initStateView() {
        // Looks the children up again only while either one is missing; showStateView sets the
        // visibility of both without a null check.
        if ((loadingImage == null || loadingProgress == null) && loadingView != null) {
            loadingImage = loadingView.findViewById(R.id.image_loading);
            loadingProgress = loadingView.findViewById(R.id.progressBar);
        }
    }

    protected void closeStateView() {
        if (loadingView == null) {
            Log.w(TAG, "closeStateView mLoadingView is null please check");
            return;
        }
        initStateView();
        // currentState is left unchanged, so a load still running for it can still set the image
        // on the hidden view.
        loadingView.setVisibility(View.GONE);
    }
}
