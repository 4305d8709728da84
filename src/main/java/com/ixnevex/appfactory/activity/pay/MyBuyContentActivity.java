package com.ixnevex.appfactory.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.RxUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** The content the user has paid for ("api/payment/{user_id}/paid-content", its data list): a tap opens it. */
public class MyBuyContentActivity extends BaseBackActivity4NoDetail implements AdapterView.OnItemClickListener {
    static final int PerPage = 50;

    private final List<ArticleItem> articles = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    private Disposable request;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_buy_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(R.string.my_buy_content);
        }
        ListView list = (ListView) findViewById(R.id.buyContentList);
        emptyView = (TextView) findViewById(R.id.buyContentEmpty);
        list.setEmptyView(emptyView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        load();
    }

    private void load() {
        DataInvokeUtil.getLanmeLorApi().getPayContent(UserInfo.getUserInfo(this).getUserid(), 1, PerPage)
                .compose(RxUtils.<JSONObject>schedulersTransformer())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        request = d;
                    }

                    @Override
                    public void onNext(JSONObject answer) {
                        JSONArray data = answer.optJSONArray("data");
                        articles.clear();
                        adapter.clear();
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject item = data.optJSONObject(i);
                            if (item != null) {
                                ArticleItem article = ArticleItem.parse(item);
                                articles.add(article);
                                adapter.add(article.getTitle());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        emptyView.setText(R.string.network_checktips);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticleItem article = articles.get(position);
        NewsItemClickUtils.OpenItemNewsHandle(this, article.getType(), article, new CatalogItem());
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
