/*
 * Shows the signed-in user's own tip-offs, filtered by the status argument, fetched page by page
 * from getMyTipOff with 20 items per page. Refresh and load-more turn off both gestures while a
 * request runs; onNext or onError turns them back on, then replaces the list for page 1 or appends
 * to it for later pages. After the last page, if the server's more_tipoff flag is "1", a "see
 * more" row of meta type 1 is appended, or for an empty list the footer text is shown instead.
 * Both of these open componentItem, which is rebuilt from more_tipoff after each successful
 * response. Instances come from newInstance so that status is in the arguments.
 */
package com.ixnevex.newsmodule.fragment.baoliao.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.RxUtils;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.OnItemClickListener;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoDetailActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.MyBaoLiaoListActivity;
import com.ixnevex.newsmodule.fragment.baoliao.adapter.MyBaoLiaoListAdapter;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoListModel;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoMeta;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MyBaoLiaoListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    private MyBaoLiaoListAdapter adapter;
    private RecyclerView recyclerView;
    private XSmartRefreshLayout ptrLayout;
    /**
     * The status filter sent with each request, taken from the fragment arguments; it stays null
     * when there are no arguments.
     */
    private String status;
    /**
     * A 1-based page number: it is reset to 1 by refresh and retry, raised by load-more, and
     * lowered again when a later page fails.
     */
    private int page = 1;
    private int perPage = 20;
    private TextView tvBaoLiaoJump;

    /**
     * 组件实体，用于点击跳转
     */
    private ComponentItem componentItem = new ComponentItem();

    @Override
    public int getLayoutResID() {
        return R.layout.my_baoliao_list_layout;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The status is read before the base view is built, so it is set before any request is
        // made.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        initView(mRootView);
    }

    @Override
    protected void initOther() {
        super.initOther();
        // The first request for page 1 starts here, after the views are set up.
        getListData();
    }

    public static MyBaoLiaoListFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        MyBaoLiaoListFragment fragment = new MyBaoLiaoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setItemAnimator(null);
        ptrLayout = view.findViewById(R.id.ptrLayout);
        ptrLayout.setEnableRefresh(true);
        ptrLayout.setEnableLoadMore(true);
        ptrLayout.setOnRefreshListener(this);
        ptrLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyBaoLiaoListAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        tvBaoLiaoJump = view.findViewById(R.id.tv_bao_liao_jump);
        tvBaoLiaoJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComponentClickUtils.OpenItemComponent(getContext(), componentItem, null);
            }
        });
        // 给提示文字中的"点击查看更多"加前景色
        Pattern p = Pattern.compile("(?i)点击查看更多");
        // Each distinct match is collected into the map, so replaceAll runs once per phrase and
        // wraps it in a colored font tag, which Html.fromHtml then renders.
        String str = "已无更多我的爆料，点击查看更多其他爆料";
        Matcher m = p.matcher(str);
        Map<String, String> map = new HashMap<>();
        while (m.find()) {
            map.put(m.group(), m.group());
        }
        Set<Map.Entry<String, String>> e = map.entrySet();
        Iterator<Map.Entry<String, String>> iterator = e.iterator();
        while (iterator.hasNext()) {
            String replaceString = iterator.next().getKey();
            str = str.replaceAll(replaceString, replaceString(replaceString));
        }
        tvBaoLiaoJump.setText(Html.fromHtml(str));

        // The loading view is found after showStateView and is anchored above the footer text, so
        // the footer stays visible while the state views are shown.
        showStateView("loading", false);
        loadingView = mRootView.findViewById(R.id.loadingLayout);
        RelativeLayout.LayoutParams loadingViewParams = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
        loadingViewParams.addRule(RelativeLayout.ABOVE, R.id.tv_bao_liao_jump);

        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the state view retries from page 1, but only when no load is already
                // running.
                if (!currentState.equals("loading")) {
                    page = 1;
                    showStateView("loading", false);
                    getListData();
                }
            }
        });


    }

    private void buildComponentItem() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both gestures are turned off until the response arrives, so a refresh and a load-more
        // can never change page at the same time.
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableRefresh(false);
        page++;
        getListData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableRefresh(false);
        page = 1;
        getListData();
    }

    private void getListData() {
        DataInvokeUtil.getLanmeLorApi().getMyTipOff(UserInfo.getUserInfo(getActivity()).getUserid(),
                status,
                page,
                perPage)
                .compose(TransUtils.fastJSonTransform(BaoLiaoListModel.class))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseController().new BaseObserver<BaoLiaoListModel>() {
                    @Override
                    public void onNext(BaoLiaoListModel model) {
                        // There are more pages when lastPage is greater than currentPage; for
                        // example, current 2 and last 3 gives true, and current 3 and last 3 gives
                        // false.
                        boolean haveMore = false;
                        // Both finish calls run for every response, because it is not tracked
                        // which gesture started the request; refresh is always turned back on, and
                        // load-more only when haveMore is true.
                        ptrLayout.finishRefresh();
                        ptrLayout.finishLoadMore();
                        ptrLayout.setEnableRefresh(true);
                        // Any exception here, such as a missing field or a navigate id that is not
                        // a number, is printed, and the remaining steps (including the
                        // componentItem update) are skipped.
                        try {

                            if (model.isState()) {

                                if (model.getData().getPaging().getLastPage() > model.getData().getPaging().getCurrentPage()) {
                                    haveMore = true;
                                }
                                ptrLayout.setEnableLoadMore(haveMore);
                                if (page == 1) {
                                    adapter.setList(model.getData().getMeta());

                                    if (model.getData() != null && model.getData().getMeta() != null && model.getData().getMeta().size() != 0) {
                                        closeStateView();
                                        howShowJump(model);
                                    } else {
                                        showStateView("noContent", false);
                                        // On an empty first page, the footer text view takes the
                                        // place of the "see more" row, under the same last-page
                                        // and flag check that howShowJump uses.
                                        if (model.getData().getPaging().getCurrentPage() >= model.getData().getPaging().getLastPage() && "1".equals(model.getData().getMore_tipoff().getIs_turn_more_tipoff())) {
                                            tvBaoLiaoJump.setVisibility(View.VISIBLE);
                                        } else {
                                            tvBaoLiaoJump.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    adapter.addList(model.getData().getMeta());
                                    howShowJump(model);
                                }
                                Log.d(TAG, "status " + model.getData().getPaging().getCurrentPage() + "    " + model.getData().getPaging().getLastPage());
                                // The navigate value is wrapped as {navigate:...} to make a JSON
                                // object, and its name becomes the title of the jump target.
                                componentItem.setNavigate_id(Integer.parseInt(model.getData().getMore_tipoff().getTurn_more_tipoff_navigateid()));
                                String navigate = "{navigate:" + model.getData().getMore_tipoff().getNavigate() + "}";
                                componentItem.orginDataObject = new JSONObject(navigate);
                                componentItem.title = componentItem.orginDataObject.optJSONObject("navigate").getString("name");
                            } else {
                                showStateView("noContent", false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both gestures are turned back on; a failed first page shows
                        // the network state with the footer link, while a failed later page steps
                        // page back, so the next load-more asks for the same page again.
                        ptrLayout.setEnableLoadMore(true);
                        ptrLayout.setEnableRefresh(true);
                        ptrLayout.finishRefresh();
                        ptrLayout.finishLoadMore();
                        if (page == 1) {
                            showStateView("network", false);
                            tvBaoLiaoJump.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            closeStateView();
                        }
                    }
                });
    }

    private void howShowJump(BaoLiaoListModel model) {
        // The marker row (meta type 1) is appended only on the last page when the server flag is
        // "1"; the footer text is hidden in every case, since the list row stands in for it.
        if (model.getData().getPaging().getCurrentPage() >= model.getData().getPaging().getLastPage() && "1".equals(model.getData().getMore_tipoff().getIs_turn_more_tipoff())) {
            BaoLiaoMeta baoLiaoMeta = new BaoLiaoMeta();
            baoLiaoMeta.setBaoLiaoMetaType(1);
            ArrayList<BaoLiaoMeta> liaoMetas = new ArrayList<>();
            liaoMetas.add(baoLiaoMeta);
            adapter.addList(liaoMetas);
        }
        tvBaoLiaoJump.setVisibility(View.GONE);
    }

    private String replaceString(String keyString) {
        // The font color comes from the app's server configuration.
        return "<font color=\"" + AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getColor() + "\" font-size=\"16px\">" + keyString + "</font>";
    }

    @Override
    public void onClick(int position) {
        BaoLiaoMeta meta = adapter.getData(position);
        // 类型 1 为"查看更多"跳转项
        if (meta.getBaoLiaoMetaType() == 1) {
            ComponentClickUtils.OpenItemComponent(getContext(), componentItem, null);
        } else {
            // 发送编辑的id
            Intent intent = new Intent(getActivity(), BaoLiaoDetailActivity.class);
            // The detail screen gets the id and status; when the host is MyBaoLiaoListActivity,
            // its two-argument startActivity is called with false.
            intent.putExtra("id", meta.getId());
            intent.putExtra("status", meta.getStatus());
            if (getActivity() instanceof MyBaoLiaoListActivity) {
                ((MyBaoLiaoListActivity) getActivity()).startActivity(intent, false);
            } else {
                startActivity(intent);
            }
        }
    }
}
