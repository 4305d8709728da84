/*
 * Hosts the day tabs of a live channel's program guide, each tab backed by a
 * LiveProgramItemFragment page. The week's lists either arrive in the arguments, in which case
 * each page gets its list when it is created, or are requested through
 * VideoLiveProgramListInvoker, whose result arrives in success or fault. Those callbacks choose
 * the tab labels (server titles, weekday names or formatted dates), set middle to the "today" tab,
 * let the base class lay out the tabs, hand each page its list and select the middle tab. Loaded
 * lists can also go to a GetProgramData handler, and selectLiveTableChild clears the selected row
 * on every page but one.
 */
package com.ixnevex.newsmodule.fragment.video.live;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.LiveProgramListReciver;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.newslist.TableCatalogItemsFragmentBase;
import com.ixnevex.newsmodule.model.SimpleNavigateItem;
import com.ixnevex.newsmodule.utils.VideoLiveProgramListInvoker;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveProgramTableFragment extends TableCatalogItemsFragmentBase<SimpleNavigateItem> implements DataInvokeCallBack<LiveProgramListReciver> {
    /**
     * Bundle key for program lists, used both for the week lists given to this fragment and for
     * the day list given to each page.
     */
    public static final String Program = "Program";
    protected ArticleItem articleItem;
    protected ArrayList<LiveProgramListReciver.ProgramWeekItem> programListItems;
    protected int chooseDateIndex = 0;
    /**
     * Index of the tab labeled as today. Every label builder resets it before the tabs are built,
     * and the tab selection code reads it.
     */
    public int middle = 3;
    /**
     * Optional receiver of the loaded lists; when it is null, success empties allproblock right
     * after building it.
     */
    public GetProgramData programGetHandle;
    VideoLiveProgramListInvoker liveProgramListInvoker;
    /**
     * Filled in success with one single-entry map per page, keyed by tab label and kept in tab
     * order.
     */
    ArrayList<Map<String, List<ProgramListItem>>> allproblock = new ArrayList<>();

    @Override
    protected void getArgs() {
        navigateItems = new ArrayList<>();
        articleItem = getFragmentArguments().getParcelable("data");
        // When present, these lists skip the network request and go straight into the pages from
        // getViewContentFragment.
        programListItems = (ArrayList<LiveProgramListReciver.ProgramWeekItem>) getFragmentArguments().getSerializable(Program);
    }

    /**
     * Builds index weekday tabs centered on today. An index of 7 gives middle 3, so tabs 0 to 2
     * are three to one days back and tabs 4 to 6 are one to three days ahead.
     */
    public void intCalender(int index) {
        navigateItems.clear();
        middle = (index - 1) / 2;
        String[] strings = getResources().getStringArray(R.array.weekdaynames);
        for (int i = 0; i < index; i++) {
            SimpleNavigateItem catalogItem = new SimpleNavigateItem();
            catalogItem.index = i;
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DATE);
            int possition = 0;
            if (i < middle) {
                possition = middle - i;
                // Calendar is lenient by default, so a date below 1 or past the month's end rolls
                // into the neighboring month; day 1 minus 2 becomes the previous month's
                // second-to-last day.
                calendar.set(Calendar.DATE, day - possition);
                possition = calendar.get(Calendar.DAY_OF_WEEK);
                possition = DateParse.getWeek(calendar) - 1;
                // The weekday from DateParse.getWeek, shifted to a zero-based position in the
                // weekdaynames array.
                catalogItem.name = strings[possition];
            } else if (i > middle) {
                possition = (i - middle);
                calendar.set(Calendar.DATE, day + possition);
                possition = calendar.get(Calendar.DAY_OF_WEEK);
                possition = DateParse.getWeek(calendar) - 1;
                catalogItem.name = strings[possition];
            } else
                catalogItem.name = getResources().getString(R.string.today);
            navigateItems.add(catalogItem);
        }
    }

    @Override
    public void initView() {
        super.initView();
        topContainer.setBackgroundResource(R.drawable.jinghua_listdivider);
        getProgramList();
    }

    protected void getProgramList() {
        liveProgramListInvoker = new VideoLiveProgramListInvoker(this);
        // Fetches only when no lists came in the arguments; the invoker then reports back through
        // success or fault on this fragment.
        if (programListItems == null || programListItems.size() == 0)
            liveProgramListInvoker.getLiveVideoProgramList(articleItem.getVid());
    }

    public void setDatePrograms(List<LiveProgramListReciver.ProgramWeekItem> weekItems) {
        if (navigateItems == null)
            navigateItems = new ArrayList<>();
        navigateItems.clear();
        //这段代码是节目单列表的中间部分
        middle = (weekItems.size() - 1) / 2;
        for (int i = 0; i < weekItems.size(); i++) {
            SimpleNavigateItem catalogItem = new SimpleNavigateItem();
            catalogItem.index = i;
            if (i == middle) {
                catalogItem.name = getResources().getString(R.string.today);
            } else {
                catalogItem.name = weekItems.get(i).getTitle();
            }
            navigateItems.add(catalogItem);
        }
    }

    //Set default PROGRAM list
    public void setDefaultProgramsList() {
        navigateItems.clear();
        // Thirteen tabs, with today at position 6.
        middle = 6;
        // Six days before and after today
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(getActivity().getString(R.string.program_date_formate));
        for (int i = 0; i < 13; i++) {
            // The day offset in milliseconds stays within int range: at most 6 times 86400000,
            // which is 518400000, below the int limit of about 2.1 billion. Tab 0 is six days back
            // and tab 12 is six days ahead.
            long time = date.getTime() - (middle - i) * 24 * 60 * 60 * 1000;
            SimpleNavigateItem catalogItem = new SimpleNavigateItem();
            catalogItem.index = i;
            if (i == middle) {
                catalogItem.name = getResources().getString(R.string.today);
            } else {
                String timenow = sdf.format(new Date(time));
                catalogItem.name = timenow;
            }
            navigateItems.add(catalogItem);
        }
    }

    public void choooseMiddle() {
        mCatalogItemContainer.getTabAt(middle).select();
    }

    @Override
    public void success(LiveProgramListReciver object) {
        // A failed state or a null list goes to fault instead.
        if (object.state && object.programListItems != null) {
            if (object.programListItems.size() > 0) {
                // The first week item decides the labels: a non-empty title means the server
                // supplies every tab title; otherwise seven weekday tabs are built.
                if (object.programListItems.get(0).getTitle() != null && !TextUtils.isEmpty(object.programListItems.get(0).getTitle())) {
                    setDatePrograms(object.programListItems);
                } else
                    intCalender(7);
            } else
                // If there is no data, use the system time
                setDefaultProgramsList();

            // Runs after navigateItems holds the new labels, since choooseMiddle below picks a tab
            // by the middle index among them.
            super.setTabLayoutData();
            choooseMiddle();

            int index = 0;
            // Pages are matched to week items by position. The label at that position becomes the
            // map key, and index advances only when a page was found.
            for (LiveProgramListReciver.ProgramWeekItem weekItem : object.programListItems) {
                LiveProgramItemFragment fragment = (LiveProgramItemFragment) contentFragmentAdapter.getItem(index);
                if (fragment != null) {
                    fragment.setListData(weekItem.programList);
                    String key = navigateItems.get(index).name;
                    index++;
                    Map<String, List<ProgramListItem>> map1 = new LinkedHashMap<>();
                    map1.put(key, weekItem.programList);
                    allproblock.add(map1);
                }
            }

            // Selects the middle tab again one second later and records it as lastSelectIndex.
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lastSelectIndex = middle;
                    mCatalogItemContainer.getTabAt(middle).select();
                }
            }, 1000);


            //Pass the program lists on when a handler is set
            if (programGetHandle != null){
                // The handler receives the same list object. Entries accumulate across successive
                // calls and are cleared only when no handler is set.
                programGetHandle.getProgram(allproblock);
            }else {
                allproblock.clear();
            }

        } else {
            fault(null);
        }
    }

    @Override
    public void fault(Object msg) {
        setDefaultProgramsList();
        super.setTabLayoutData();
        mCatalogItemContainer.getTabAt(middle).select();
        for (int index = 0; index < contentFragmentAdapter.getCount(); index++) {
            LiveProgramItemFragment fragment = (LiveProgramItemFragment) contentFragmentAdapter.getItem(index);
            fragment.setListData(null);
        }
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastSelectIndex = middle;
                mCatalogItemContainer.getTabAt(middle).select();
            }
        }, 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveProgramListInvoker != null) {
            liveProgramListInvoker.destory();
        }
        liveProgramListInvoker = null;
    }

    @Override
    protected void setCatalogItemContentList(FragmentManager mFragmentManager, List<Fragment> fragmentList) {
        super.setCatalogItemContentList(mFragmentManager, fragmentList);
        // Keeps every day page loaded, not just the neighbors of the current one, because lists,
        // timers and selections are pushed to all pages by position.
        mContentViewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    public Fragment getViewContentFragment(SimpleNavigateItem catalogItem) {
        LiveProgramItemFragment liveProgramFragment = new LiveProgramItemFragment();
        // The page's tab position, which it uses to tag and filter broadcasts.
        liveProgramFragment.liveTableIndex = catalogItem.index;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", catalogItem);
        // Prebuilt lists go to the pages only when their count matches the tab count. With 7 of
        // each, tab 3 gets week item 3's list, and a null day list becomes empty so that page
        // shows its no-program view.
        if (programListItems != null && programListItems.size() == navigateItems.size()) {
            List<ProgramListItem> programListItems1 = programListItems.get(catalogItem.index).programList;
            if (programListItems1 == null)
                programListItems1 = new ArrayList<>();
            bundle.putSerializable(Program, (Serializable) programListItems1);
        }
        liveProgramFragment.setArguments(bundle);
        return liveProgramFragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_livedetail_fragment;
    }

    @Override
    protected RadioButtonX createRadioButtonItem(SimpleNavigateItem catalogItem) {
        RadioButtonX radioButton = super.createRadioButtonItem(catalogItem);
        radioButton.setText(catalogItem.name);
        int unChecedTextColor = getResources().getColor(R.color.light_black_color);
        radioButton.setTextColor(unChecedTextColor);
        radioButton.uncheckedTextColor = unChecedTextColor;
        // Color.parseColor throws IllegalArgumentException when the configured color string is not
        // a valid color.
        int color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
        radioButton.checkedTextColor = color;
        radioButton.drawableType = 4;
        radioButton.setTextSize(12);

        // Deferred to the first draw, when the button's measured width is known; the listener
        // removes itself so the bitmap work runs only once.
        radioButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                radioButton.getViewTreeObserver().removeOnPreDrawListener(this);
                BitmapDrawable checkeddrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.msgcenter_checkdrawable);
                Bitmap source = null;
                try {
                    // Scales the check image to the button's width while keeping its own height;
                    // if scaling throws, the unscaled bitmap is used instead.
                    source = BitmapUtil.zoomBitmap(checkeddrawable.getBitmap(), radioButton.getMeasuredWidth(), checkeddrawable.getBitmap().getHeight());
                } catch (Exception e) {
                    source = checkeddrawable.getBitmap();
                    e.printStackTrace();
                }
                BitmapDrawable checkeDrawable = new BitmapDrawable(getResources(), source);
                // Both states use the same scaled bitmap.
                BitmapDrawable uncheckDrawable = new BitmapDrawable(getResources(), source);

                radioButton.checkedDrawable = checkeDrawable;
                radioButton.uncheckedDrawable = uncheckDrawable;
                radioButton.updateEffDrawable();
                radioButton.setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor(), 0);
                // Returning true lets this frame draw.
                return true;
            }
        });
        return radioButton;
    }

    @Override
    protected TableCatalogItemsFragmentBase<SimpleNavigateItem>.RadioButtonCheckeChangedListener getRadioButtonCheckeChangedListener(RadioButtonX radioButton, int index) {
        return new RadioButtonCheckeChangedListenerX(radioButton, index);
    }

    private class RadioButtonCheckeChangedListenerX extends TableCatalogItemsFragmentBase<SimpleNavigateItem>.RadioButtonCheckeChangedListener {
        public RadioButtonCheckeChangedListenerX(RadioButtonX radioButton, int index) {
            super(radioButton, index);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            super.onCheckedChanged(buttonView, isChecked);
            // The checked tab's text is drawn with fake bold, and an unchecked tab's text goes
            // back to normal weight.
            if (isChecked) {
                radioButtonX.getPaint().setFakeBoldText(true);
            } else {
                radioButtonX.getPaint().setFakeBoldText(false);
            }
        }
    }

    protected void invalidateRadioButtonsPadding() {
        int space = getResources().getDimensionPixelSize(R.dimen.appfactory_liveprogramtable_btnmargin);
        int myWidth = topContainer.getMeasuredWidth();
        int buttonWidth = mCatalogItemContainer.getMeasuredWidth();
        int paddingSpcae = (myWidth - buttonWidth);
    }

    //Selects the given program in the given tab and clears the selection in all other tabs
    public void selectLiveTableChild(int liveTableIndex, int selLiveProgramitems) {
        if (contentFragmentAdapter == null || contentFragmentAdapter.getCount() == 0 || liveTableIndex >= contentFragmentAdapter.getCount())
            return;
        for (int i = 0; i < contentFragmentAdapter.getCount(); i++) {
            LiveProgramItemFragment f = (LiveProgramItemFragment) contentFragmentAdapter.getItem(i);
            if (liveTableIndex == i)
                f.liveProgramAdaptor.selectedIndex = selLiveProgramitems;
            else
                f.liveProgramAdaptor.selectedIndex = -1;
            // Passing the chosen tab index makes each other page clear its selection again, while
            // the chosen page keeps its row.
            f.updateChoosePlayIndex(liveTableIndex);
        }
    }

    //Callback interface for the parent that receives the loaded program lists
    public interface GetProgramData {
        /**
         * Each map in the list holds one entry, from a tab label to that day's programs.
         */
        void getProgram(List<Map<String, List<ProgramListItem>>> allproblock);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the key that getArgs reads the article from.
        if (articleItem != null)
            outState.putParcelable("data", articleItem);
        super.onSaveInstanceState(outState);
    }
}
