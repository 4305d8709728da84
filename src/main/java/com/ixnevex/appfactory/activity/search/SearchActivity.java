/*
 * Search screen that switches between two views. The first is a pre-search list of hot articles,
 * headed by search history and hot-word chips. The second is a paged, pull-to-refresh result list.
 * A SearchDataInvoker, built with this activity as its DataInvokeCallBack, makes the requests;
 * both hot content and search pages are handled in success, told apart by the response's runtime
 * class, and failures in fault. Shared state ties the steps together: pageIndex and searchKeyWords
 * drive every page request, isSearchHot marks the opening hot request, and isSearchResultShow
 * decides what back does. The editor search key, history chips and hot-word chips all end in
 * search, which resets paging to page one.
 */
package com.ixnevex.appfactory.activity.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnodor.movie.adapter.SkipFirstDecoration;
import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.adaptor.HotArticleSearchAdaptor;
import com.ixnevex.appfactory.adaptor.SearchListItemRecyclerAdaptor;
import com.ixnevex.appfactory.model.HotSearchMsgReciver;
import com.ixnevex.appfactory.model.SearchHistoryItem;
import com.ixnevex.appfactory.model.SearchHotArticleItem;
import com.ixnevex.appfactory.model.SearchHotWordItem;
import com.ixnevex.appfactory.model.SearchMsgReciver;
import com.ixnevex.appfactory.model.SearchNewsItem;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.EditTextWithDel;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.utils.LogUtil;
import com.ixnevex.model.view.RecyclerViewHF;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.view.WarpLinearLayout;
import com.ixnevex.reslib.util.AppFontToolKt;
import com.ixnevex.reslib.view.SimpleDialog;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own listener for clicks, swipe refresh, adapter item clicks and request callbacks,
 * so each handler dispatches on the source view, direction, adapter or response type.
 */
public class SearchActivity extends BaseBackActivity implements DataInvokeCallBack<SearchMsgReciver>, View.OnClickListener, SuperSwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.ItemClickListener {


    private RecyclerViewHF mResultRecyclerView;

    private WarpLinearLayout searchHistoryWrapper;
    private WarpLinearLayout searchHotWrapper;
    protected EditTextWithDel searchText;
    private View clearIcon;
    private View headerView;
    protected View topBar;
    SearchDataInvoker searchDataInvoker;
    SimpleDialog simpleDialog;
    /**
     * True from initSearchHot until the first success or fault, so fault can tell a failed
     * hot-content request from a failed search page.
     */
    private boolean isSearchHot;
    private View searchNoData;
    private View searchHotArticleTab;
    private View searchHotWordsTab;
    private LinearLayout llSearchResultContainer;
    /**
     * Set when the result container is shown; onBackPressed uses it to return to the pre-search
     * view instead of closing.
     */
    private boolean isSearchResultShow;

    /**
     * 1-based page of the current query: loadMore advances it, refresh and search reset it, and
     * fault rolls back a failed later page.
     */
    int pageIndex = 1;
    final int perPage = 10;
    /**
     * Last submitted query, reused by refresh and loadMore so paging does not depend on what is
     * currently typed in the field.
     */
    protected String searchKeyWords;
    private View searchHistoryTab;
    private SearchListItemRecyclerAdaptor mSIRAdaptor;
    private SuperSwipeRefreshLayout mResultRVContainer;
    private HotArticleSearchAdaptor mHasAdaptor;
    private RecyclerViewHF mNoneRecyclerView;
    protected TextView cancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first because it creates searchDataInvoker, which initSearch and the listeners
        // use.
        initSimple();

        // Inflates headerView, which initNoneRecyclerView attaches, and resolves searchText before
        // the input filter is set on it.
        findViews();

        setEditTextInhibitInputSpeChat(searchText);
        //搜索前的界面
        initNoneRecyclerView();
        //搜索结果
        initSearchResultRecyclerView();

        setClickListener();

        initSearch();

    }

    private void initSearchResultRecyclerView() {
        final LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mResultRecyclerView.setHasFixedSize(false);
        mResultRecyclerView.setItemAnimator(null);
        mResultRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mResultRecyclerView.setLayoutManager(lm);
        mResultRecyclerView.setNestedScrollingEnabled(false);
        mSIRAdaptor = new SearchListItemRecyclerAdaptor(this);
        mResultRecyclerView.setAdapter(mSIRAdaptor);
        mSIRAdaptor.setItemClickListener(this);
    }

    private void initNoneRecyclerView() {
        final LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mNoneRecyclerView.setHasFixedSize(false);
        mNoneRecyclerView.setItemAnimator(null);
        mNoneRecyclerView.addItemDecoration(new SkipFirstDecoration(this, 1));
        mNoneRecyclerView.setLayoutManager(lm);
        mNoneRecyclerView.setNestedScrollingEnabled(false);
        mHasAdaptor = new HotArticleSearchAdaptor(this);
        mHasAdaptor.setItemClickListener(this);
        mNoneRecyclerView.setAdapter(mHasAdaptor);
        // The header carrying history, hot words and section tabs scrolls as part of the
        // hot-article list rather than sitting above it.
        mNoneRecyclerView.addHeaderView(headerView);
    }

    private void initSimple() {


        // Hides the inherited back container; leaving the screen goes through the cancel text,
        // whose click calls onBackPressed.
        mTop_backContainer.setVisibility(View.GONE);

        // One progress dialog is reused for every search; success and fault dismiss it, and the
        // user can also cancel it.
        simpleDialog = new SimpleDialog(this);
        simpleDialog.setCancelable(true);

        searchDataInvoker = new SearchDataInvoker(this);

    }


    private void findViews() {
        mResultRecyclerView = Utility.findViewById(mRootView, R.id.recyclerViewResult);
        llSearchResultContainer = Utility.findViewById(mRootView, R.id.ll_search_result);
        mNoneRecyclerView = Utility.findViewById(mRootView, R.id.recyclerView);
        // Inflated without a parent, so the attach flag has no effect; it becomes a RecyclerViewHF
        // header later, and every lookup below that uses headerView must target it rather than
        // mRootView.
        headerView = LayoutInflater.from(this).inflate(R.layout.hot_search_head, null, true);
        searchHistoryWrapper = Utility.findViewById(headerView, R.id.search_list_wrapper);
        searchHistoryTab = Utility.findViewById(headerView, R.id.tab_search_history);

        searchHotWrapper = Utility.findViewById(headerView, R.id.search_hot_wrapper);
        searchHotArticleTab = Utility.findViewById(headerView, R.id.hot_article_tab);
        searchHotWordsTab = Utility.findViewById(headerView, R.id.hot_words_tab);
        clearIcon = Utility.findViewById(headerView, R.id.clearIcon);

        searchText = Utility.findViewById(mRootView, R.id.searchText);
        searchNoData = Utility.findViewById(mRootView, R.id.search_no_data);
        mResultRVContainer = Utility.findViewById(mRootView, R.id.swipe_refresh_layout_result);
        cancel = Utility.findViewById(mRootView, R.id.cancel);
        topBar = Utility.findViewById(mRootView, R.id.topBar);
        clearIcon.setOnClickListener(this);
    }


    private void initSearch() {
        initSearchHistory();
        initSearchHot();
    }

    private void initSearchHot() {
        isSearchHot = true;
        // Requests hot articles and hot words together; success handles the reply in its
        // HotSearchMsgReciver branch.
        searchDataInvoker.getSearchHot(SearchDataInvoker.HOT_BOTH);
    }


    /**
     * Replaces the hot-article adapter data and redraws the whole list; the header is left as it
     * is.
     */
    private void initHotArticleWrapper(List<SearchHotArticleItem> hotarticles) {
        mHasAdaptor.setData(hotarticles);
        mHasAdaptor.notifyDataSetChanged();
    }


    /**
     * Rebuilds the hot-word chips from scratch; a null list leaves the wrapper empty.
     */
    private void initHotwordsWrapper(List<SearchHotWordItem> hotwordes) {
        searchHotWrapper.removeAllViews();
        if (hotwordes != null) {
            for (int i = 0; i < hotwordes.size(); i++) {
                TextView tv = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                SearchHotWordItem searchHotWordItem = hotwordes.get(i);

                String data = searchHotWordItem.getHotName();
                if (!TextUtils.isEmpty(data)) {
                    // Labels longer than five characters are cut to five plus an ellipsis, so a
                    // seven-character word shows its first five characters and then "..."; the tag
                    // keeps the full item, so a click still searches the whole word.
                    if (data.length() > 5) {
                        data = data.substring(0, 5) + "...";
                    }
                }
                // Font setup failures are ignored, so the chip is still added with the default
                // font.
                try {
                    AppFontToolKt.setTextViewFont(tv);
                } catch (Exception e) {
                }
                // Concatenating with an empty string turns a null name into the text "null" rather
                // than throwing.
                tv.setText("" + data);
                tv.setTextSize(16);
                tv.setTag(searchHotWordItem);
                tv.setBackground(getResources().getDrawable(R.drawable.search_text_bgs));
                tv.setGravity(Gravity.CENTER);
                tv.setMinWidth((int) getResources().getDimension(R.dimen.dimen40));
                searchHotWrapper.addView(tv);
                tv.setOnClickListener(this);
            }

        }
    }


    private void setClickListener() {
        cancel.setOnClickListener(this);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field rebuilds the history chips, so words saved by earlier
                // searches appear without reopening the screen; this also runs when onBackPressed
                // empties the text.
                if (searchText.getText().length() == 0) {
                    initSearchHistory();
                }
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Accepts the keyboard search action or a hardware Enter; event is null for
                // soft-keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Returns true only when a search actually starts, so with an empty field the
                    // action is left to default handling.
                    if (!TextUtils.isEmpty(searchText.getText())) {
                        flag = true;
                        search(searchText.getText().toString());
                    }

                }
                return flag;
            }
        });

        mResultRVContainer.setOnRefreshListener(this);
    }


    protected void initSearchHistory() {
        // Rebuilds the history chips on every call; a null or empty list hides both the chips and
        // their tab.
        List<SearchHistoryItem> list = searchDataInvoker.getSearchHistory();
        searchHistoryWrapper.removeAllViews();
        if (list != null && list.size() != 0) {
            showSearchHistoryView();
            // Reverses the returned list in place before the chips are built, so chips appear in
            // the opposite of the stored order.
            Collections.reverse(list);
            for (int i = 0; i < list.size(); i++) {
                TextView tv = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                SearchHistoryItem searchHistoryItem = list.get(i);

                String data = searchHistoryItem.getData();
                if (!TextUtils.isEmpty(data)) {
                    // Same five-character truncation as the hot words; the tag keeps the
                    // untruncated SearchHistoryItem.
                    if (data.length() > 5) {
                        data = data.substring(0, 5) + "...";
                    }
                }
                try {
                    AppFontToolKt.setTextViewFont(tv);
                } catch (Exception e) {
                }

                tv.setText("" + data);
                tv.setTag(searchHistoryItem);
                tv.setTextSize(16);
                tv.setBackground(getResources().getDrawable(R.drawable.search_text_bgs));
                tv.setGravity(Gravity.CENTER);
                tv.setMinWidth((int) getResources().getDimension(R.dimen.dimen40));
                searchHistoryWrapper.addView(tv);
                tv.setOnClickListener(this);
            }
        } else {
            hideSearchHistory();
        }

    }


    /**
     * Starts a new query at page one. It shows the dialog, stores the words as searchKeyWords,
     * saves them to history before requesting, and takes focus off the input.
     */
    protected void search(String words) {
        pageIndex = 1;
        simpleDialog.show();
        simpleDialog.updateText(R.string.search_tips);
        searchKeyWords = words;
        searchDataInvoker.saveSeachData(words);
        setSearchedData();
        searchText.clearFocus();
    }

    /**
     * Shared by search, refresh and loadMore: requests page pageIndex of searchKeyWords with
     * perPage items, and shows the refresh spinner until success or fault clears it.
     */
    protected void setSearchedData() {

        mResultRVContainer.setRefreshing(true);
        mSIRAdaptor.searchKeyWords = searchKeyWords;
        searchDataInvoker.search(searchKeyWords, pageIndex, perPage);
    }


    @Override
    public void finish() {
        // After finishing, dismisses the dialog, tears down the invoker and then nulls the field.
        super.finish();
        simpleDialog.dismiss();
        if (searchDataInvoker != null) {
            searchDataInvoker.destory();
        }
        searchDataInvoker = null;

    }


    @Override
    public void onBackPressed() {
        // While results are shown, back returns to the pre-search list and clears the text, which
        // also refreshes history through the text watcher; only otherwise does the activity close.
        if (isSearchResultShow) {
            hiddeSearchResultView();
            showSearchNoneView();
            searchText.setText("");
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_search_new;
    }


    @Override
    public void success(SearchMsgReciver data) {
        // Any success ends the hot phase, so a later fault is treated as a search failure.
        if (isSearchHot) {
            isSearchHot = false;
        }
        if (mResultRVContainer.isRefreshing())
            mResultRVContainer.setRefreshing(false);
        // Dispatch compares simple class names, so only an exact SearchMsgReciver takes this
        // branch; a HotSearchMsgReciver falls through to the next test.
        if (data.getClass().getSimpleName().equals(SearchMsgReciver.class.getSimpleName())) {
            // When the response reports more pages, pulling up is enabled too, which reaches
            // loadMore through onRefresh; otherwise only pull-down refresh remains.
            if (data.more) {
                mResultRVContainer.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
            } else {
                mResultRVContainer.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
            }
            simpleDialog.dismiss();
            // Page one replaces the list; later pages append to the adapter's existing list.
            if (pageIndex == 1) {
                mSIRAdaptor.setData(data.searchNewsItems);
            } else {
                mSIRAdaptor.getData().addAll(data.searchNewsItems);
            }
            // An empty merged list swaps the result list for the no-data view.
            if (mSIRAdaptor.getData().size() == 0) {
                showNoDataContent();
            } else {
                hideenNoDataContent();
                if (pageIndex == 1) {
                    mResultRecyclerView.notifyDataSetChanged();
                } else {
                    // The range start is computed after appending: with 20 items and a page of 10,
                    // rows 10 to 19 are announced as inserted.
                    int itemCount = mSIRAdaptor.getItemCount();
                    int size = data.searchNewsItems.size();
                    mResultRecyclerView.notifyItemRangeInserted(itemCount - size, size);

                }
            }
            int itemCount = mSIRAdaptor.getItemCount();
            // The results view replaces the pre-search list whether or not any items arrived.
            showSearchResultView();
            hiddeSearchNoneView();
        } else if (data.getClass().getSimpleName().equals(HotSearchMsgReciver.class.getSimpleName())) {
            HotSearchMsgReciver hData = (HotSearchMsgReciver) data;
            // Each hot section is shown only when its list is non-empty; otherwise its tab is
            // hidden and its earlier content is left in place.
            if (hData.hotArticles != null && hData.hotArticles.size() != 0)

            {
                showHotArticles();
                initHotArticleWrapper(hData.hotArticles);
            } else {
                hideHotArticles();
            }
            if (hData.hotwordes != null && hData.hotwordes.size() != 0) {
                showHotWords();
                initHotwordsWrapper(hData.hotwordes);

            } else {
                hideHotWords();
            }
        }

    }

    /**
     * This helper and those below only call setVisibility when the state actually changes.
     */
    private void showNoDataContent() {
        if (mResultRVContainer.getVisibility() != View.GONE) {
            mResultRVContainer.setVisibility(View.GONE);
        }
        if (searchNoData.getVisibility() != View.VISIBLE) {
            searchNoData.setVisibility(View.VISIBLE);
        }
    }

    public void hideenNoDataContent() {
        if (mResultRVContainer.getVisibility() != View.VISIBLE) {
            mResultRVContainer.setVisibility(View.VISIBLE);
        }
        if (searchNoData.getVisibility() != View.GONE) {
            searchNoData.setVisibility(View.GONE);
        }
    }


    private void showHotWords() {
        if (searchHotWordsTab.getVisibility() != View.VISIBLE) {
            searchHotWordsTab.setVisibility(View.VISIBLE);
        }
    }

    private void hideHotWords() {
        if (searchHotWordsTab.getVisibility() != View.GONE) {
            searchHotWordsTab.setVisibility(View.GONE);
        }
    }


    private void hideHotArticles() {
        if (searchHotArticleTab.getVisibility() != View.GONE) {
            searchHotArticleTab.setVisibility(View.GONE);
        }
    }

    private void showHotArticles() {
        if (searchHotArticleTab.getVisibility() != View.VISIBLE) {
            searchHotArticleTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fault(Object data) {
        LogUtil.i("faultABC");
        mResultRVContainer.setRefreshing(false);
        simpleDialog.dismiss();
        ToastUtil.show(this, R.string.search_fail);
        // A failed hot request hides both hot sections. A failed later page steps pageIndex back,
        // so if page 3 fails it returns to 2 and the next loadMore asks for page 3 again. A failed
        // first page stays at 1.
        if (isSearchHot) {
            isSearchHot = false;
            hideHotArticles();
            hideHotWords();
        } else if (pageIndex > 1) {
            pageIndex--;
        }

    }

    /**
     * Called on pull-up; relies on success appending when pageIndex is above one.
     */
    public void loadMore() {
        pageIndex++;
        setSearchedData();
    }

    public void refresh() {
        pageIndex = 1;
        setSearchedData();
    }


    @Override
    protected void renderTitleBarIconColor() {
        super.renderTitleBarIconColor();
        String color = getContent_show_top_color();
        if (!TextUtils.isEmpty(color)) {
            try {
                int parseColor = Color.parseColor(color);
                cancel.setTextColor(parseColor);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Blocks any typed or pasted chunk that contains one of the listed ASCII or full-width
     * symbols.
     */
    public void setEditTextInhibitInputSpeChat(EditTextWithDel editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}\\[\\]<>/~\uFF01@#\uFFE5%&*|{}【】]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // Returning an empty string drops the whole inserted chunk, so pasting "ab#c"
                // inserts nothing; null keeps the input unchanged. Only the new source text is
                // checked, not the existing content.
                if (matcher.find()) return "";
                else return null;
            }
        };
        // setFilters replaces any filters already set on the view.
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onClick(View v) {
        // cancel and clearIcon are checked first; any other TextView is a history or hot-word chip
        // identified by its tag, and other tags are ignored.
        if (v == cancel) {
            onBackPressed();
        } else if (v == clearIcon) {
            searchDataInvoker.clearSearchHistory();
            hideSearchHistory();

        } else if (v instanceof TextView) {
            Object tag = v.getTag();
            if (tag instanceof SearchHistoryItem) {
                SearchHistoryItem item = (SearchHistoryItem) tag;
                searchText.setText(item.getData());
                // Puts the full stored text in the field, moves the cursor to its end and searches
                // it.
                searchText.setSelection(searchText.getText().length());
                search(item.getData());
            } else if (tag instanceof SearchHotWordItem) {
                SearchHotWordItem item = (SearchHotWordItem) tag;
                searchText.setText(item.getHotName());
                searchText.setSelection(searchText.getText().length());
                search(item.getHotName());
            }

        }
    }


    private void hideSearchHistory() {
        searchHistoryWrapper.setVisibility(View.GONE);
        searchHistoryTab.setVisibility(View.GONE);

    }

    public void showSearchHistoryView() {
        searchHistoryWrapper.setVisibility(View.VISIBLE);
        searchHistoryTab.setVisibility(View.VISIBLE);
    }

    private void showSearchResultView() {
        isSearchResultShow = true;
        llSearchResultContainer.setVisibility(View.VISIBLE);

    }

    private void hiddeSearchResultView() {
        isSearchResultShow = false;
        if (llSearchResultContainer.getVisibility() != View.GONE) {
            llSearchResultContainer.setVisibility(View.GONE);
        }
    }

    private void hiddeSearchNoneView() {
        if (mNoneRecyclerView.getVisibility() != View.GONE) {
            mNoneRecyclerView.setVisibility(View.GONE);
        }

    }

    private void showSearchNoneView() {

        if (mNoneRecyclerView.getVisibility() != View.VISIBLE) {
            mNoneRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemClick(int index, boolean isFromAdaptor, BaseRecyclerAdapter adapter) {
        if (adapter == mSIRAdaptor) {
            SearchNewsItem searchNewsItem = (SearchNewsItem) adapter.getItem(index);
            if (searchNewsItem != null) {
                searchNewsItem.catalogItem.setCatid("");
                searchNewsItem.catalogItem.setCatname(getResources().getString(R.string.search));
                // Failures while removing the tag, such as a missing data object, are only logged,
                // and the item still opens.
                try {
                    searchNewsItem.articleItem.orginDataObject.remove("tag");
                    searchNewsItem.articleItem.orginData = searchNewsItem.articleItem.orginDataObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // LINK and ACTIVITY types use the longer OpenItemNewsHandle overload with extra
                // arguments; all other types use the short one.
                if (NewsType.LINK != searchNewsItem.articleItem.getType() && NewsType.ACTIVITY != searchNewsItem.articleItem.getType())
                    NewsItemClickUtils.OpenItemNewsHandle(this, searchNewsItem.articleItem.getType(), searchNewsItem.articleItem, searchNewsItem.catalogItem);
                else
                    NewsItemClickUtils.OpenItemNewsHandle(this, searchNewsItem.articleItem.getType(), searchNewsItem.articleItem, searchNewsItem.catalogItem, 0, true, true);

            }
        } else if (adapter == mHasAdaptor) {
            SearchHotArticleItem item = (SearchHotArticleItem) adapter.getItem(index);
            if (item != null) {
                item.catalogItem.setCatid("");
                item.catalogItem.setCatname(getResources().getString(R.string.search));
                try {
                    item.articleItem.orginDataObject.remove("tag");
                    item.articleItem.orginData = item.articleItem.orginDataObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (NewsType.LINK != item.articleItem.getType() && NewsType.ACTIVITY != item.articleItem.getType())
                    NewsItemClickUtils.OpenItemNewsHandle(this, item.articleItem.getType(), item.articleItem, item.catalogItem);
                else
                    NewsItemClickUtils.OpenItemNewsHandle(this, item.articleItem.getType(), item.articleItem, item.catalogItem, 0, true, true);
            }
        }
    }

    @Override
    public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
        LogUtil.i("onRefresh ABC ");
        if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
            refresh();
        } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
            loadMore();
        }
    }
}
