/*
 * Shows the comments for one item whose id comes from the fragment arguments, and lets the user
 * reply to a comment. Every request goes through httpCent with an order code that comes back in
 * dataBack: 1 returns the comment list as JSON, and 2 marks a posted reply, which triggers a
 * reload. The list is reloaded after a pull-down, after a CommentEventBus event, and after a
 * reply. A repeating timer also puts the pull-to-refresh view into its refreshing state. A
 * ReployEventBus event opens a bottom dialog, and its Enter key sends the typed text as a reply
 * from the logged-in user.
 */
package com.veldetro.project.gxapp.view.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.CommentBean;
import com.veldetro.project.gxapp.model.event.CommentEventBus;
import com.veldetro.project.gxapp.model.event.ReployEventBus;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.adapter.CommentAdapter;
import com.veldetro.project.gxapp.view.base.BaseFragment;
import com.veldetro.project.gxapp.view.defindview.AllListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 评论
 */

public class CommentFragment extends BaseFragment {
    private List<String> list = new ArrayList<>();
    AllListView listView;
    private CommentAdapter commentAdapter;
    TextView tvCommentCount;
    PullToRefreshScrollView pl_comment;
    /**
     * Id of the item whose comments are shown; it is sent with both the comment fetch and the
     * reply request.
     */
    private int id_2;
    @Override
    protected int getLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView(View view) {
        listView = (AllListView) view.findViewById(R.id.listView);
        tvCommentCount=(TextView)view.findViewById(R.id.tv_comment_count);
        pl_comment = (PullToRefreshScrollView) view.findViewById(R.id.pl_comment);
        // Registering here lets the two onEvent methods receive reply and refresh events while the
        // view exists.
        EventBus.getDefault().register(this);
        // Falls back to 0 when the arguments hold no int under this key.
        id_2 = getArguments().getInt("",0);
        httpCent.getComment(id_2,1,this,1);
        pl_comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loading();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // The period in seconds comes from the "time" argument, which defaults to 0.
        load(getArguments().getInt("time",0));
    }
    Subscription subscribe;
    /**
     * Observable.timer emits once after time seconds and then completes. onCompleted starts the
     * next timer, so the cycle repeats until onDestroyView unsubscribes.
     */
    private void load(final long time) {
        subscribe = Observable.timer(time , TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        pl_comment.setRefreshing();
                        // Reassigns subscribe, so the field always holds the newest timer and
                        // onDestroyView cancels the one that is pending.
                        load(time);
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(Long aLong) {
                    }
                });
    }
    private void loading(){
        httpCent.getComment(id_2,1,this,1);
    }
    @Override
    public void onDestroyView() {
        // Stops the timer chain so that onCompleted cannot touch pl_comment after the view is
        // gone.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        super.onDestroyView();
    }
    @Override
    protected void initData() {

    }

    @Override
    public void dataBack(Object object, int order) {
        super.dataBack(object, order);
        switch (order) {
            case 1:
                // Ends the pull-down spinner whether this load came from a pull, an event or the
                // first request.
                if(pl_comment!=null){
                    pl_comment.onRefreshComplete();
                }
                String comment = (String) object;
                // The response is a JSON array of comments. With three elements, the label reads
                // "共3条发言".
                List<CommentBean> commentBeens = JSONObject.parseArray(comment,CommentBean.class);
                tvCommentCount.setText("共"+commentBeens.size()+"条发言");
                // A new adapter is built on every load, so the list is replaced instead of
                // appended to.
                commentAdapter = new CommentAdapter(getActivity(),commentBeens);
                listView.setAdapter(commentAdapter);
                break;
            // Order 2 is the reply request from reploy; after it, the list is fetched again to
            // show the new reply.
            case 2:
                httpCent.getComment(id_2,1,this,1);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReployEventBus b) {
        replayDialog(b.getBean());
    }

    /**
     * Opens a dialog anchored to the bottom of the screen for replying to the given comment.
     */
    private void replayDialog(final CommentBean bean) {
        final Dialog mCameraDialog = new Dialog(getActivity(), R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_camera_control, null);
        final EditText edtReploy = (EditText) root.findViewById(R.id.edt_reploy);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // Makes the dialog span the full screen width.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives the layout's natural height,
        // and that height is used for the window.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
        edtReploy.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter acts, so one press sends at most one reply.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String keyword = edtReploy.getText().toString();
                    // With empty text the method returns false, so the dialog stays open and the
                    // key passes through.
                    if(!TextUtils.isEmpty(keyword)){
                        reploy(keyword,bean);
                        mCameraDialog.dismiss();
                        return true;
                    }

                }
                return false;
            }
        });
    }

    private void reploy(String keyword,CommentBean bean) {
        MyUtils.hideSoftInput(getActivity());
        // If no user is logged in, the login screen opens instead and the typed text is not kept,
        // because the dialog is already dismissed.
        if(!MyUtils.getUserInfo(getActivity()).isLogin()){
            LoginUtils.invokeLogin(getActivity());
        }else {

            UserInfo userInfo = MyUtils.getUserInfo(getActivity());
            // Sends the current user's id, name and avatar together with the target comment's id
            // and author details. The result comes back as order 2.
            httpCent.reply(userInfo.getUserid(),userInfo.getNickname(),userInfo.getAvatar(),keyword,id_2,bean.getCommentid(),bean.getUid(),bean.getNickname(),bean.getAvatar(),this,2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEventBus b) {
        //评论刷新
        httpCent.getComment(id_2,1,this,1);
    }
}
