/*
 * Wraps one navigation tab. initArgs reads the catalog item from the fragment arguments or from
 * saved state, and initView asks SDKNavUtils for the matching fragment and places it in the
 * container as a child. The tab's chosen, refresh and scroll callbacks are passed on to that child
 * when it supports them. The catalog is written back on save so that a recreated wrapper can
 * rebuild the same child.
 */
package com.ixnevex.appfactory.nav;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pelrelia.fbnavsk.SecondFloorHandlerKt;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.ixnevex.appfactory.R;
import com.ixnevex.model.fragment.INaviateState;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.enums.ToolBarActionF5OrTop;

import java.lang.reflect.Field;

/**
 *  动云导航工具栏
 */

public class SDKNavWrapper extends HqySBFragment implements ToolBarActionF5OrTop {
    /**
     * The child built for the current catalog; it is null when the type is unknown or creation
     * failed, and then every forwarding method does nothing.
     */
    Fragment fragment;
    CatalogItem catalog;

    @Override
    public int getLayoutResID() {
        return R.layout.sdknav_fragment_wrapper;
    }

    @Override
    public void initView() {
        // Returns early when detached, since several cases in SDKNavUtils use the context.
        if(getActivity() == null) return;
        // 获取 FragmentManager
        FragmentManager ft = getChildFragmentManager();
        // 开启事务
        FragmentTransaction fts = ft.beginTransaction();

        fragment = SDKNavUtils.getFragment(catalog, getActivity());

        if(fragment != null) {
            // 将容器中的fragment填入
            fts.replace(R.id.guangxinav_fragmentContainer, fragment).commitNowAllowingStateLoss();
            // 强制FragmentManager立即加入
            getChildFragmentManager().executePendingTransactions();
        }

    }

    @Override
    protected void initArgs() {
        // 取bundle参数
        if(getFragmentArguments() != null){
            // Fresh arguments win over saved state and become the saved arguments, so both paths
            // read "catalog" the same way.
            saveInstanceArguments = getFragmentArguments();
            catalog = saveInstanceArguments.getParcelable("catalog");
        }else if(saveInstanceArguments != null){
            catalog = saveInstanceArguments.getParcelable("catalog");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same "catalog" key that initArgs reads.
        if(catalog != null){
            outState.putParcelable("catalog", catalog);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try{
            // Clears the framework's private child manager field by reflection; if the field can't
            // be found or set, the error is only printed.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this,null);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // 支持折叠状态栏
    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SecondFloorHandlerKt.navPaddingTopMatch(this);
    }

    @Override
    public void choosed() {
        super.choosed();
        // Only children implementing INaviateState hear tab selection changes.
        if(fragment != null && fragment instanceof INaviateState){
            ((INaviateState)fragment).choosed();
        }
    }

    @Override
    public void unChosoed() {
        super.unChosoed();
        if(fragment != null && fragment instanceof INaviateState){
            ((INaviateState)fragment).unChosoed();
        }

    }

    @Override
    public void f5() {
        // f5 and gun reach the child only when it implements ToolBarActionF5OrTop; otherwise the
        // toolbar action is ignored.
        if(fragment != null && fragment instanceof ToolBarActionF5OrTop){
            ((ToolBarActionF5OrTop)fragment).f5();
        }
    }

    @Override
    public void gun() {
        if(fragment != null && fragment instanceof ToolBarActionF5OrTop){
            ((ToolBarActionF5OrTop)fragment).gun();
        }
    }
}
