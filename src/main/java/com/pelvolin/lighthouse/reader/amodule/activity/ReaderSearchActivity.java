/*
 * Lets the user start a periodical search from typed text, a fixed list of hot words or earlier
 * keywords. Each of these opens ReaderSearchResultActivity with the text and the search type.
 * History is read from the database newest first on every resume, so keywords saved by the result
 * screen appear when the user comes back. The clear button deletes all history rows and hides
 * itself.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DatabaseManager;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistory;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistoryDao;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZTagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReaderSearchActivity extends BaseActivity {
    /**
     * Passed as the "type" extra to the result screen; it starts at 0 and no shown code changes
     * it.
     */
    private int                searchType = 0;
    private ZEditTextWithClear searchEdit;
    private ZTagLayout         hotTagLayout;
    private ZTagLayout         hisTagLayout;
    private TextView           clearHistoryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lighthouse_activity_reader_search);

        setToolbarTitle("搜索");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    private void initViews() {

        hotTagLayout = (ZTagLayout) getView(R.id.tagview_hot);
        hisTagLayout = (ZTagLayout) getView(R.id.tagview_his);

        clearHistoryView = (TextView) getView(R.id.tv_clear_his);
        searchEdit = (ZEditTextWithClear) getView(R.id.et_search);
        //搜索热词
        loadHotTags();

        // Handles the keyboard's search key. Blank or whitespace-only text is ignored but still
        // consumed by returning true; other actions return false so default handling goes on.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String data = v.getText().toString().trim();
                    if (data.length() > 0) {
                        startSearch(data);
                    }
                    return true;
                }
                return false;
            }
        });

        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the stored history and the shown tags, so the screen matches the
                // database without a reload.
                DatabaseManager.getInstance().deleteAll(ReaderSearchHistory.class);
                hisTagLayout.removeAllViews();
                clearHistoryView.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = searchEdit.getText().toString().trim();
                if (data.length() > 0) {
                    startSearch(data);
                }
            }
        });
    }

    /**
     * Typed text arrives here already trimmed and non-empty, while tag clicks pass the tag's data
     * as is.
     */
    private void startSearch(String data) {// 开始搜索
        Intent intent = new Intent(mActivity, ReaderSearchResultActivity.class);
        intent.putExtra("type", this.searchType);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    private void loadHotTags() {//搜索热词
        // The hot words are a fixed list built in code.
        ArrayList<String> tags = new ArrayList<>();
        tags.add("党建");
        tags.add("社会主义");
        tags.add("新闻");
        tags.add("战争");
        tags.add("军事");
        showHotTags(tags);
    }

    private void showHotTags(ArrayList<String> tags) {

        ArrayList<ZTagLayout.Tag> data = new ArrayList<>();
        for (String tag : tags) {
            // Each tag carries its own text as data, which the click listener reads back to
            // search; all three text color states use the same color.
            data.add(hotTagLayout.createTag(tag).setData(tag).setLayoutDrawable(R.drawable.lighthouse_btn_reader_search_tabgview)
                    .setTextColor(getResources().getColor(R.color.lighthouse_black_light_light))
                    .setSelectTextColor(getResources().getColor(R.color.lighthouse_black_light_light))
                    .setPressTextColor(getResources().getColor(R.color.lighthouse_black_light_light)));
        }

        hotTagLayout.setOnTagClickListener(new ZTagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position, ZTagLayout.Tag tag) {
                if (tag.getData() != null) {
                    startSearch(tag.getData().toString());
                }
            }
        });

        hotTagLayout.addTags(data);
    }

    private void loadHistory() {//搜索历史
        // Any query failure is printed and replaced by an empty list, so showHistory gets a
        // non-null list and hides the clear button.
        List<ReaderSearchHistory> tags = null;
        try {
            QueryBuilder<ReaderSearchHistory> queryBuilder = DatabaseManager.getInstance().getQueryBuilder(ReaderSearchHistory.class);
            queryBuilder.orderDesc(ReaderSearchHistoryDao.Properties.timestamp);
            tags = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            tags = new ArrayList<>();
        }

        showHistory(tags);
    }

    /**
     * Old tags are removed first because this runs on every resume; without that, the history
     * would be added again each time the screen returns.
     */
    public void showHistory(List<ReaderSearchHistory> tags) {

        //历史记录
        hisTagLayout.removeAllTags();

        ArrayList<ZTagLayout.Tag> data = new ArrayList<>();
        for (ReaderSearchHistory historyWord : tags) {
            data.add(hisTagLayout.createTag(historyWord.getKeyword()).setData(historyWord.getKeyword()).setLayoutDrawable(R.drawable.lighthouse_btn_reader_search_tabgview)
                    .setTextColor(getResources().getColor(R.color.lighthouse_black_light_light))
                    .setSelectTextColor(getResources().getColor(R.color.lighthouse_black_light_light))
                    .setPressTextColor(getResources().getColor(R.color.lighthouse_black_light_light)));
        }

        hisTagLayout.setOnTagClickListener(new ZTagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position, ZTagLayout.Tag tag) {
                if (tag.getData() != null) {
                    // Only String data starts a search; history tags are built with the keyword
                    // string as their data.
                    if (tag.getData() instanceof String) {
                        startSearch((String) tag.getData());
                    }
                }
            }
        });

        hisTagLayout.addTags(data);

        // The clear button is shown only when there is at least one history entry.
        if (tags.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
        } else {
            clearHistoryView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The search type is saved under the "data" key.
        outState.putInt("data", this.searchType);
        super.onSaveInstanceState(outState);
    }
}
