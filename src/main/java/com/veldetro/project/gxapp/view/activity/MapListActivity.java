package com.veldetro.project.gxapp.view.activity;

import android.widget.ListView;

import com.ixnevex.model.news.CatalogItem;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.MapListResponse;
import com.veldetro.project.gxapp.view.adapter.MapAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;

/** The contents at a place of the map (a MapListResponse under the empty key), opened from their list. */
public class MapListActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_map_list;
    }

    @Override
    public void initView() {
        setTitle("地图资讯");
        CatalogItem catalog = getIntent().getParcelableExtra("catalog");
        MapListResponse response = getIntent().getParcelableExtra("");
        ListView listView = findViewById(R.id.lv_map);
        listView.setAdapter(new MapAdapter(this, catalog, response.getListBeans()));
    }

    @Override
    public void initData() {
    }
}
