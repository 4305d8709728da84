package com.veldetro.project.gxapp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnevex.newsmodule.utils.LoginUtils;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.MatrixBean;
import com.veldetro.project.gxapp.model.utils.EventBusUtils;
import com.veldetro.project.gxapp.model.utils.FAST;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.activity.matrix.MatrixInfoActivity;
import com.veldetro.project.gxapp.view.adapter.SearchContentMatrixAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the self-media accounts by name; a result opens its home page, and its button
 * subscribes to it or takes the subscription back (posted as event 10003 with its id).
 */
public class SearchContentMatrixActivity extends BaseActivity implements SearchContentMatrixAdapter.AdapterClickListener {
    private final List<MatrixBean> list = new ArrayList<>();
    private SearchContentMatrixAdapter adapter;
    private EditText evContent;
    private int position;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_content_matrix;
    }

    @Override
    public void initView() {
        setCenterTitle("搜索");
        evContent = findViewById(R.id.ev_content);
        findViewById(R.id.tv_search).setOnClickListener(this);
        adapter = new SearchContentMatrixAdapter(this, list);
        adapter.setAdapterClickListener(this);
        ((ListView) findViewById(R.id.lv_search)).setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search) {
            String name = getEditString(evContent);
            if (MyUtils.isNullOrEmpty(name)) {
                mToast("请输入搜索内容");
            } else {
                httpCent.getUserInfoPage(name, this, 1);
            }
        }
    }

    @Override
    public void dataBack(Object back, int order) {
        super.dataBack(back, order);
        if (order == 1) {
            try {
                list.clear();
                list.addAll(FAST.parseArray(new JSONObject((String) back).getJSONArray("pageRecords").toString(), MatrixBean.class));
                adapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    mToast("没有找到");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (order == 2 || order == 3) {
            list.get(position).setAttention(order == 3);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new EventBusUtils<>(list.get(position).getUserId(), 10003));
        }
    }

    @Override
    public void Subscribe(int position) {
        if (MyUtils.getUserInfo(this).isLogin()) {
            this.position = position;
            if (list.get(position).isAttention()) {
                httpCent.unAttention(list.get(position).getUserId(), this, 2);
            } else {
                httpCent.attention(list.get(position).getUserId(), this, 3);
            }
        } else {
            LoginUtils.invokeLogin(this);
        }
    }

    @Override
    public void onItemClick(int position) {
        openActivity(MatrixInfoActivity.class, list.get(position).getUserId());
    }
}
