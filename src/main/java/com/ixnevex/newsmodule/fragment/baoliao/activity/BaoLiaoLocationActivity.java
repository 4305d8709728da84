package com.ixnevex.newsmodule.fragment.baoliao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baiduloc_androidsdklibs.utils.BaiduLocationUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料地点选择: the places around the user (a page at a time); typing looks for places by name,
 * and choosing one lists the places around it. The checked place goes back to BaoLiaoFragment
 * under REQUEST_KEY when "确定" is tapped.
 */
public class BaoLiaoLocationActivity extends BaseBackActivity implements OnGetPoiSearchResultListener {

    private static final int RADIUS = 5000;
    private static final int PAGE_SIZE = 20;

    /** the page asked for next (from 0) */
    public int loadIndex = 0;
    /** the list shows the places around a place found by name, not around the user */
    public boolean isSearch = false;
    /** the checked row of the list */
    public int checkPosition = 0;
    public String keyWord = "";
    public RecyclerView recyclerView;

    private RecyclerView searchRecyclerView;
    private EditText searchEdit;
    private TextView emptyText;
    private LatLng myLocation;
    private LatLng searchCenter;
    private boolean hasMore;
    private boolean loading;
    private PoiSearch poiSearch;
    private PoiSearch nameSearch;
    private final List<PoiInfo> places = new ArrayList<>();
    private final List<PoiInfo> found = new ArrayList<>();
    private BaiduLocationUtils locationUtils;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_baoliao_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.baoliao_location_title);
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        mMoreText.setVisibility(View.VISIBLE);
        mTitlebar_More.setVisibility(View.GONE);
        setMoreText(R.string.baoliao_location_ok);

        emptyText = findViewById(R.id.emptyText);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PlaceAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1) && hasMore && !loading) {
                    loadIndex++;
                    nearbyPoiSearch(keyWord, isSearch ? searchCenter : myLocation);
                }
            }
        });
        searchRecyclerView = findViewById(R.id.searchRecyclerView);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(new SearchAdapter());
        searchEdit = findViewById(R.id.searchEdit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchByName(s.toString().trim());
            }
        });

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        nameSearch = PoiSearch.newInstance();
        nameSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                found.clear();
                if (result.getAllPoi() != null) {
                    found.addAll(result.getAllPoi());
                }
                searchRecyclerView.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
                searchRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });

        // the last fix that the app knows, until the location utility gives a newer one
        myLocation = new LatLng(parse(AppFactoryGlobalConfig.latitude), parse(AppFactoryGlobalConfig.longitude));
        locationUtils = new BaiduLocationUtils();
        locationUtils.start(this, new BaiduLocationUtils.BaiduLocationListener() {
            @Override
            public void getLocationSuccess(BaiduLocationUtils.BaiduLocationModel model) {
                myLocation = new LatLng(parse(model.latitude), parse(model.longitude));
                locationUtils.dispose();
            }

            @Override
            public void getLocationFailed() {
                locationUtils.dispose();
            }
        });
        nearbyPoiSearch(keyWord, myLocation);
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Asks for page loadIndex of the places around location whose names hold keyWord. */
    public void nearbyPoiSearch(String keyWord, LatLng location) {
        if (isSearch) {
            searchCenter = location;
        }
        loading = true;
        poiSearch.searchNearby(new PoiNearbySearchOption().keyword(keyWord).location(location)
                .radius(RADIUS).pageNum(loadIndex).pageCapacity(PAGE_SIZE));
    }

    private void searchByName(String name) {
        if (TextUtils.isEmpty(name)) {
            found.clear();
            searchRecyclerView.setVisibility(View.GONE);
            return;
        }
        nameSearch.searchNearby(new PoiNearbySearchOption().keyword(name).location(myLocation)
                .radius(RADIUS).pageNum(0).pageCapacity(PAGE_SIZE));
    }

    /** Hides the places found by name and the keyboard. */
    public void closeSearch() {
        found.clear();
        searchRecyclerView.setVisibility(View.GONE);
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        loading = false;
        if (loadIndex == 0) {
            places.clear();
        }
        if (result.getAllPoi() != null) {
            places.addAll(result.getAllPoi());
        }
        hasMore = result.getCurrentPageNum() + 1 < result.getTotalPageNum();
        emptyText.setVisibility(places.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void moreClicked() {
        if (checkPosition < 0 || checkPosition >= places.size()) {
            Utility.showToast(this, getString(R.string.baoliao_location_none));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(BaoLiaoLocationActivityKt.REQUEST_KEY, places.get(checkPosition)));
        finish();
    }

    @Override
    protected void onDestroy() {
        poiSearch.destroy();
        nameSearch.destroy();
        locationUtils.dispose();
        super.onDestroy();
    }

    /** A row of the places around: tapping it checks it. */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final BaoLiaoLocationActivity activity = BaoLiaoLocationActivity.this;

        MyViewHolder(View itemView) {
            super(itemView);
        }

        void bind(PoiInfo poi, int position) {
            ((TextView) itemView.findViewById(R.id.name)).setText(poi.name);
            ((TextView) itemView.findViewById(R.id.address)).setText(poi.address);
            itemView.findViewById(R.id.check).setVisibility(position == checkPosition ? View.VISIBLE : View.INVISIBLE);
            itemView.setOnClickListener(new PlaceClickListener(this, position));
        }
    }

    /** A place found by name: tapping it lists the places around it. */
    public class MySearchViewHolder extends RecyclerView.ViewHolder {
        public final BaoLiaoLocationActivity activity = BaoLiaoLocationActivity.this;

        MySearchViewHolder(View itemView) {
            super(itemView);
        }

        void bind(PoiInfo poi) {
            ((TextView) itemView.findViewById(R.id.name)).setText(poi.name);
            ((TextView) itemView.findViewById(R.id.address)).setText(poi.address);
            itemView.findViewById(R.id.check).setVisibility(View.GONE);
            itemView.setOnClickListener(new SearchPlaceClickListener(this, poi));
        }
    }

    private class PlaceAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.baoliao_location_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.bind(places.get(position), position);
        }

        @Override
        public int getItemCount() {
            return places.size();
        }
    }

    private class SearchAdapter extends RecyclerView.Adapter<MySearchViewHolder> {
        @NonNull
        @Override
        public MySearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MySearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.baoliao_location_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MySearchViewHolder holder, int position) {
            holder.bind(found.get(position));
        }

        @Override
        public int getItemCount() {
            return found.size();
        }
    }
}
