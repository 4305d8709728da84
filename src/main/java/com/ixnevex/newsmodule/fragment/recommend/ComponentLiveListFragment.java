/*
 * A tabbed fragment showing a live channel's program schedule, one tab per day, each tab backed by
 * a LiveProgramItemFragment. getArgs reads the ids and an optional preloaded schedule, and
 * initView starts a fetch through ComponentRelativeInvoker with this fragment as the callback. On
 * success, tabs are built from the returned days, today's tab index is remembered, each child gets
 * its day's programs, and a list of per-day maps goes to programGetHandle if one is set. A failed
 * response or a null list instead shows a 13-day placeholder range centered on today with empty
 * lists. Both paths reselect today's tab after one second, and the invoker is released in
 * onDestroy.
 */
package com.ixnevex.newsmodule.fragment.recommend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.adapter.IAdapterTitle;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.LiveProgramListReciver;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.newslist.TableCatalogItemsFragmentBase;
import com.ixnevex.newsmodule.fragment.video.live.LiveProgramItemFragment;
import com.ixnevex.newsmodule.model.SimpleNavigateItem;
import com.ixnevex.newsmodule.utils.AppThemeTabLayoutStyle;
import com.ixnevex.newsmodule.utils.ComponentRelativeInvoker;
import com.ixnevex.newsmodule.utils.FuckBuyEnableUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentLiveListFragment extends TableCatalogItemsFragmentBase<SimpleNavigateItem> implements DataInvokeCallBack<LiveProgramListReciver> {
    public ComponentRelativeInvoker componentRelativeInvoker;
    public String componentId;
    public String article_id;
    public String vid;
    /**
     * The index of today's tab. setDatePrograms changes it only when a returned date matches
     * today, so otherwise it keeps its previous value (initially 0). setDefaultProgramsList fixes
     * it at 6.
     */
    public int todayPosition;
    public static final String Program = "Program";
    @Override
    protected void setCatalogItemContentList(FragmentManager fragmentManager, List<Fragment> fragments) {
        super.setCatalogItemContentList(fragmentManager, fragments);
        // Setting the offscreen limit to the page count keeps every day page alive instead of
        // letting the pager drop and recreate pages while swiping.
        mContentViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Receives one single-entry map per day, mapping the tab label to that day's programs.
     */
    public interface GetProgramData {
        void getProgram(List<Map<String, List<ProgramListItem>>> allProgramList);
    }

    protected ArrayList<LiveProgramListReciver.ProgramWeekItem> programListItems;

    @Override
    protected void getArgs() {
        navigateItems = new ArrayList<>();
        componentId = getFragmentArguments().getString("componentId");
        article_id = getFragmentArguments().getString("article_id");
        vid = getFragmentArguments().getString("vid");
        needPay = getFragmentArguments().getBoolean("needPay");
        // The preloaded schedule is optional; getViewContentFragment uses it only when its size
        // equals the number of tabs.
        programListItems = (ArrayList<LiveProgramListReciver.ProgramWeekItem>) getFragmentArguments().getSerializable(Program);
    }


    @Override
    public void initView() {
        super.initView();
        topContainer.setBackgroundResource(R.drawable.jinghua_listdivider);
        getRelateNewsList();
    }


    /**
     * Unlike the related-view request, this sends the user id whenever a user is logged in. The
     * response is parsed into a new LiveProgramListReciver and delivered to success or fault.
     */
    public void getRelateNewsList() {
        componentRelativeInvoker = new ComponentRelativeInvoker(this);
        if (UserInfo.isLogin(getContext())) {
            componentRelativeInvoker.getContentComponent(componentId, article_id, UserInfo.getUserInfo(getContext()).getUserid(), vid, 0, 0, 1, new LiveProgramListReciver());
        } else {
            componentRelativeInvoker.getContentComponent(componentId, article_id, null, vid, 0, 0, 1, new LiveProgramListReciver());
        }
    }

    public ArrayList<Map<String, List<ProgramListItem>>> allProgramList = new ArrayList<>();
    public GetProgramData programGetHandle;

    /**
     * Dates are compared as yyyyMMdd strings from getNowDate. For example, if the third entry's
     * date equals today's string, todayPosition becomes 2 and that tab is labelled today. Other
     * tabs use the server title.
     */
    public void setDatePrograms(List<LiveProgramListReciver.ProgramWeekItem> dateList) {
        navigateItems.clear();
        String nowDate = getNowDate();
        for (int i = 0; i < dateList.size(); i++) {
            SimpleNavigateItem tmpItem = new SimpleNavigateItem();
            tmpItem.index = i;
            if (dateList.get(i).getDate().equals(nowDate)) {
                todayPosition = i;
                tmpItem.name = getResources().getString(R.string.today);
            } else {
                tmpItem.name = dateList.get(i).getTitle();
            }
            navigateItems.add(tmpItem);
        }
    }

    protected String getNowDate() {
        Date currentTime = new Date();
        // Formats with the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(currentTime);
    }

    /**
     * Builds 13 tabs (7*2-1), indices 0 to 12, with today at 6. Index 0 is now minus 6 days and
     * index 12 is now plus 6 days. The largest offset, 86,400,000 ms times 6 = 518,400,000, still
     * fits in int arithmetic.
     */
    public void setDefaultProgramsList() {
        navigateItems.clear();
        todayPosition = 6;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(getActivity().getString(R.string.program_date_formate));

        for (int i = 0; i < 7 * 2 - 1; i++) {
            long timeStamp = date.getTime() - (24 * 60 * 60 * 1000 * (todayPosition - i));
            SimpleNavigateItem tmpItem = new SimpleNavigateItem();
            tmpItem.index = i;
            if (i == todayPosition){
                tmpItem.name = getResources().getString(R.string.today);
            }else{
                tmpItem.name = sdf.format(new Date(timeStamp));
            }
            navigateItems.add(tmpItem);
        }
    }

    /**
     * Requires that the tab layout already has a tab at todayPosition.
     */
    public void choooseMiddle() {
        mCatalogItemContainer.getTabAt(todayPosition).select();
    }

    @Override
    public void success(LiveProgramListReciver result) {
        // A false state or a null list falls back to fault. A true state with an empty list does
        // nothing.
        if (result.state && result.programListItems != null) {
            if (result.programListItems.size() > 0) {
                setDatePrograms(result.programListItems);
                List<Fragment> fragmentList = new ArrayList<Fragment>();
                for (int i = 0; navigateItems != null && i < navigateItems.size(); i++) {
                    Fragment fragment = getViewContentFragment(navigateItems.get(i));
                    if (fragment != null) {
                        fragmentList.add(fragment);
                    }
                }
                // Errors while setting up the adapter or tabs are logged, and the method continues
                // with tab selection and filling.
                try {
					if (fragmentList.size() > 0) {
						setCatalogItemContentList(getChildFragmentManager(),fragmentList);
						List<IAdapterTitle> adapterTitleList = new ArrayList<>() ;
						adapterTitleList.addAll(navigateItems);
						contentFragmentAdapter.titleList = adapterTitleList;
						AppThemeTabLayoutStyle.setLiveTabLayoutStyle(getActivity(), mCatalogItemContainer, 0);
						mCatalogItemContainer.setupWithViewPager(mContentViewPager);
					}
				}catch (Exception e){
                	if (e != null){
                		e.printStackTrace();
                		Log.e(TAG, "" + e.getMessage());
					}
				}
                choooseMiddle();
                int index = 0;
                // Pairs each returned day with the page at the same index. A null child leaves
                // index unchanged, so the next day is tried against the same page.
                for (LiveProgramListReciver.ProgramWeekItem weekItem : result.programListItems) {
                    LiveProgramItemFragment childFragment = (LiveProgramItemFragment) contentFragmentAdapter.getItem(index);
                    if (childFragment != null) {
                        childFragment.setListData(weekItem.programList);
                        String dateTitle = navigateItems.get(index).name;
                        index++;

                        LinkedHashMap<String, List<ProgramListItem>> tmp = new LinkedHashMap<>();
                        tmp.put(dateTitle, weekItem.programList);
                        allProgramList.add(tmp);
                    }
                }

                // Reselects today's tab after a second and records it in lastSelectIndex.
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastSelectIndex = todayPosition;
                        mCatalogItemContainer.getTabAt(todayPosition).select();
                    }
                }, 1000);
                // Without a listener, the collected list is discarded. With one, it is passed on
                // and kept, so a later success appends to it.
                if (programGetHandle != null) {
                    programGetHandle.getProgram(allProgramList);
                } else {
                    allProgramList.clear();
                }
            }
        } else {
            fault(null);
        }
    }

    @Override
    public void fault(Object data) {
        setDefaultProgramsList();
        super.setTabLayoutData();
        mCatalogItemContainer.getTabAt(todayPosition).select();
        for (int index = 0; index < contentFragmentAdapter.getCount(); ++index) {
            LiveProgramItemFragment childFragment = (LiveProgramItemFragment) contentFragmentAdapter.getItem(index);
            childFragment.setListData(null);
        }
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastSelectIndex = todayPosition;
                mCatalogItemContainer.getTabAt(todayPosition).select();
            }
        }, 1000);

    }

    @Override
    public Fragment getViewContentFragment(SimpleNavigateItem simpleNavigateItem) {
        // liveTableIndex ties the page to its tab index. The preloaded schedule is used only when
        // its size matches the tab count, and a missing day list becomes an empty list.
        LiveProgramItemFragment fragment = new LiveProgramItemFragment();
        fragment.liveTableIndex = simpleNavigateItem.index;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", simpleNavigateItem);
        if (programListItems != null && programListItems.size() == navigateItems.size()) {
            List<ProgramListItem> programList = programListItems.get(simpleNavigateItem.index).programList;
            if (programList == null) {
                programList = new ArrayList<>();
            }
            bundle.putSerializable(Program, (Serializable) programList);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FuckBuyEnableUtils.refresh(getActivity(), !needPay);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_livedetail_fragment;
    }

    /**
     * Only page parenIndex gets childIndex as its selection; every other page gets -1, and each
     * page is told parenIndex. Nothing happens if the adapter is empty or parenIndex is past the
     * end. A negative parenIndex passes the check, so all pages are cleared.
     */
    public void selectLiveTableChild(int parenIndex, int childIndex) {
        if (contentFragmentAdapter != null && contentFragmentAdapter.getCount() != 0 && parenIndex < contentFragmentAdapter.getCount()) {
            for (int index = 0; index < contentFragmentAdapter.getCount(); ++index) {
                LiveProgramItemFragment fragment = (LiveProgramItemFragment) contentFragmentAdapter.getItem(index);
                if (parenIndex == index) {
                    fragment.liveProgramAdaptor.selectedIndex = childIndex;
                } else {
                    fragment.liveProgramAdaptor.selectedIndex = -1;
                }
                fragment.updateChoosePlayIndex(parenIndex);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("componentId", componentId);
        outState.putString("article_id", article_id);
        outState.putString("vid", vid);
        super.onSaveInstanceState(outState);
    }

    /**
     * Read from the arguments in getArgs and defaults to false. Its inverse is passed to the
     * refresh call once the view exists.
     */
    private boolean needPay = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the invoker only if getRelateNewsList has created one.
        if (componentRelativeInvoker != null) {
            componentRelativeInvoker.destory();
        }
    }
}
