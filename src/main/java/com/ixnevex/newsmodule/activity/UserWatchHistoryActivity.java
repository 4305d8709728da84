/*
 * Hosts and fills the watch-history screen. The activity only sets its title from the title extra,
 * and the nested fragment reloads read-news records on every resume. A background task parses each
 * record into an ArticleItem, moves the play time from its VideoPlayHistory into extendField, and
 * groups items by a date label from DateParse. The groups, and the items inside each, are then
 * reversed and passed to setData on the main thread, which shows either the empty tips or a fully
 * expanded DiffrentDateWatchAdaptorX whose child taps open the article.
 */
package com.ixnevex.newsmodule.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.fragment.BaseNavigateFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.watchhistory.DiffrentDateWatchAdaptorX;
import com.ixnevex.newsmodule.model.DiffrentDateWatchData;
import com.ixnevex.newsmodule.model.VideoPlayHistory;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.Executors;

public class UserWatchHistoryActivity extends BaseBackActivity{
	

	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_activity_watchlist;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setTitle(getIntent().getStringExtra("title"));

	}
	
	
	
	
	
	public static class UserWatchHistoryFragment extends BaseNavigateFragment{

		ExpandableListView watchHistoryList;
		View emptyTips;

		@Override
		public int getLayoutResID() {
			return R.layout.aappfactory_fragment_watchlist;
		}
		
		@Override
		public void initView() {
			watchHistoryList = (ExpandableListView) Utility.findViewById(mRootView, R.id.watchHistoryList);
			emptyTips = Utility.findViewById(mRootView, R.id.emptyTips);
			
			// Returning true consumes group taps, so the user cannot collapse the date groups.
			watchHistoryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					return true;
				}
			});

            loadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
            // The loading state stays up until setData closes it or switches to no-content.
            showStateView("loading", false);

		}

        @Override
        public void onResume() {
            super.onResume();
            // Reloads on every resume, so history added elsewhere shows when the user returns.
            getWathcHistory();
        }

        /*
	     * 获取观看历史
	     */
	    protected  void  getWathcHistory() {

            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                // Filled in the background and read in onPostExecute; each call creates a new
                // task, so every load starts empty.
                ArrayList<String> parentTitle = new ArrayList<String>();
                LinkedHashMap<String, List<ArticleItem>> childData = new LinkedHashMap<String, List<ArticleItem>>();
                @Override
                protected Void doInBackground(Void... voids) {
                    List<CollectionUtils.ReadNewsItem> mReadArr = CollectionUtils.getReadNewsItems(getActivity());
                    LinkedHashMap<String, ArrayList<ArticleItem>> datas = new LinkedHashMap<String, ArrayList<ArticleItem>>();
                    for (CollectionUtils.ReadNewsItem newsId : mReadArr) {
                        ArticleItem item = ArticleItem.parse(newsId.newsContent);
                        item.setCmsCustomStyle(null);
                        // extendField is turned into a string before parsing. A null parse falls
                        // back to an empty VideoPlayHistory, whose time and date then feed
                        // extendField and the group label.
                        VideoPlayHistory playHistory = VideoPlayHistory.parse(item.extendField+"");
                        if (playHistory == null) {
                            playHistory = new VideoPlayHistory();
                        }
                        item.extendField = playHistory.time;
                        String ss = DateParse.individualTime2(playHistory.date, null, getActivity());
                        // LinkedHashMap keeps the groups in order of first appearance.
                        if (!datas.containsKey(ss)) {
                            ArrayList<ArticleItem> d = new ArrayList<>();
                            datas.put(ss, d);
                        }
                        datas.get(ss).add(item);
                    }

                    ArrayList<DiffrentDateWatchData> datalists = new ArrayList<DiffrentDateWatchData>();
                    DiffrentDateWatchData setData;
                    parentTitle.clear();
                    childData.clear();

                    List<Map.Entry<String, ArrayList<ArticleItem>>> infoIds = new ArrayList<>(datas.entrySet());
                    // Walks the groups from last to first and reverses each group's items. For
                    // records r1 (L1), r2 (L2), r3 (L1), the map is L1:[r1,r3], L2:[r2], and the
                    // result is L2:[r2] followed by L1:[r3,r1].
                    for (ListIterator<Map.Entry<String, ArrayList<ArticleItem>>> it = infoIds.listIterator(datas.size()); it.hasPrevious();) {
                        Map.Entry<String, ArrayList<ArticleItem>> entry = it.previous();
                        String title = entry.getKey();
                        setData = new DiffrentDateWatchData();
                        setData.date = title;
                        setData.wacthData = entry.getValue();
                        // Reverses in place, so childData receives the reversed list object.
                        Collections.reverse(setData.wacthData);
                        datalists.add(setData);
                        parentTitle.add(title);
                        childData.put(title, setData.wacthData);
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    setData(parentTitle, childData);
                }
            };
            // Runs on a new cached thread pool rather than the default serial executor.
            task.executeOnExecutor(Executors.newCachedThreadPool());
	    }


	    protected void setData(ArrayList<String> parentTitle , LinkedHashMap<String, List<ArticleItem>> childData){
            // The task can finish after the fragment is detached; in that case no view is touched.
            if(getActivity() != null) {
                // If either structure is empty, the screen shows no history.
                if (parentTitle.size() == 0 || childData.size() == 0) {
                    emptyTips.setVisibility(View.VISIBLE);
                    showStateView("noContent", false);
                } else {
                    emptyTips.setVisibility(View.GONE);
                    closeStateView();
                    final DiffrentDateWatchAdaptorX diffrentDateWatchAdaptorX = new DiffrentDateWatchAdaptorX(parentTitle, childData ,getActivity());
                    watchHistoryList.setAdapter(diffrentDateWatchAdaptorX);

                    // Expands only the groups that have children.
                    for (int i = 0; i < diffrentDateWatchAdaptorX.getGroupCount(); i++) {
                        if (diffrentDateWatchAdaptorX.getChildrenCount(i) > 0) {
                            watchHistoryList.expandGroup(i);
                        }
                    }

                    watchHistoryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            // Builds a CatalogItem from the article's cid and the history label,
                            // and passes it with the article to the opener.
                            ArticleItem articleItem = diffrentDateWatchAdaptorX.getChild(groupPosition, childPosition);
                            CatalogItem catalogItem = new CatalogItem();
                            catalogItem.setCatid(articleItem.getCid() + "");
                            catalogItem.setCatname(getResources().getString(R.string.mywatch_hostory));
                            NewsItemClickUtils.OpenItemNewsHandle(getActivity(), articleItem.getType(), articleItem, catalogItem);
                            // Returns false, so the tap is not reported as consumed.
                            return false;
                        }
                    });
                }
            }
        }
		
	}

	
	

}
