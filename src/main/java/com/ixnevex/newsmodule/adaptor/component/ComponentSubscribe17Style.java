/*
 * Shows a horizontal row of author records and opens an author page or a full list when tapped.
 * setViewHolderData asks SpiderAttentionInvoker for an access token when the user is logged in. A
 * token delivered to success is saved and used to request page 1 of the list; without one, fault
 * makes the same request with a null token. onSuccess fills CSubscribeStyleAdapter and hides the
 * progress bar, and LoginEvent reloads the row while the view has a parent. Attaching and
 * detaching only register and unregister with EventBus.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.eventbus.event.LoginEvent;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.guanzhu.GuanZhuModel;
import com.ixnevex.newsmodule.guanzhu.PageRecords;
import com.ixnevex.newsmodule.newsdetail_component.comment.DetailCommentTitleHolder;
import com.ixnevex.newsmodule.utils.SpiderAttentionInvoker;
import com.ixnevex.newsmodule.utils.SpiderFactoryReceiver;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.lanmelor.activity.SubscribeMoreActivity;
import com.lanmelor.details.MediaAuthorDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class ComponentSubscribe17Style extends RecyclerView.ViewHolder implements View.OnClickListener, DataInvokeCallBack<SpiderFactoryReceiver>, Callback.CommonCallback<GuanZhuModel> {
    public RecyclerView attentionList;
    public CatalogItem catalogItem;
    public CSubscribeStyleAdapter subscribeStyleAdapter;
    ComponentItem componentItem;
    DetailCommentTitleHolder titleHolder;
    View progressBar;
    SpiderAttentionInvoker spiderAttentionInvoker;
    Map<Integer, GuanZhuModel> dataBuffer = new HashMap<>();
    Callback.Cancelable cancelable;
    /**
     * This is the page size of every list request. It stays 3 until setViewHolderData copies in
     * the component's page value.
     */
    int perPageSize = 3;

    public ComponentSubscribe17Style(View itemView) {
        super(itemView);
        // The title header is restyled: the separator, rectangle and divider are removed, and the
        // title loses its left padding but keeps its other padding. The title is drawn plain dark
        // grey and ignores taps, while the more text is left as the base class sets it.
        titleHolder = new DetailCommentTitleHolder(itemView) {
            @Override
            public void setStyles(ComponentItem componentItem) {
                super.setStyles(componentItem);
                qingdao_separate.setVisibility(View.GONE);
                titleRect.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                titleNameText.setPadding(0, titleNameText.getPaddingTop(), titleNameText.getPaddingEnd(), titleNameText.getPaddingBottom());
                titleNameText.getPaint().setFakeBoldText(false);
                titleNameText.setTextColor(0xff333333);
                titleNameText.setOnClickListener(null);
            }
        };

        progressBar = itemView.findViewById(R.id.progressBar);
        spiderAttentionInvoker = new SpiderAttentionInvoker(this);

        attentionList = (RecyclerView) itemView.findViewById(R.id.attentionList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        attentionList.setLayoutManager(layoutManager);
        attentionList.addItemDecoration(new HAMMERDivider(itemView.getResources().getDimensionPixelSize(R.dimen.dimen13)));
        subscribeStyleAdapter = new CSubscribeStyleAdapter(itemView.getContext());
        // Item taps and the title's more action both reach onClick, which tells them apart by the
        // tapped view's parent.
        subscribeStyleAdapter.onItemClickListener = this;
        attentionList.setAdapter(subscribeStyleAdapter);

        // Registered while the item view is attached to a window and unregistered when it is
        // detached, so a holder that is scrolled away or discarded does not stay registered.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(ComponentSubscribe17Style.this))
                    EventBus.getDefault().register(ComponentSubscribe17Style.this);
            }

            // Detaching does not touch the pending request, and attaching again does not reload
            // the row.
            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(ComponentSubscribe17Style.this);
            }
        });
        this.titleHolder.moreListener = this;
    }

    /**
     * When the view has no parent, the holder stops the invoker, cancels a running request and
     * unregisters. Otherwise it reloads from the component already bound, which must have been set
     * by an earlier bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginState(LoginEvent loginEvent) {
        if (itemView == null) {
            EventBus.getDefault().unregister(this);
        } else {
            if (itemView.getParent() == null) {
                if (spiderAttentionInvoker != null)
                    spiderAttentionInvoker.destory();
                if (cancelable != null && !cancelable.isCancelled())
                    cancelable.cancel();
                EventBus.getDefault().unregister(this);
            } else {
                setViewHolderData(componentItem);
            }
        }
    }

    /**
     * The adapter shares the component, and the page value becomes perPageSize before the request.
     * For example, a page of 5 gives guanzhuliebiao(1, 5, token, this). Logged-out users skip the
     * token step and go straight to fault.
     */
    public void setViewHolderData(ComponentItem viewHolderData) {
        this.componentItem = viewHolderData;
        subscribeStyleAdapter.component = this.componentItem;
        titleHolder.setStyles(viewHolderData);
        UserInfo userInfo = UserInfo.getUserInfo(itemView.getContext());
        perPageSize = viewHolderData.getPage();
        if (userInfo.isLogin()) {
            spiderAttentionInvoker.spiderAuth(userInfo.getToken(), userInfo.getUserid());
        } else {
            fault(null);

        }
    }

    /**
     * Animates the item view's alpha from 255 to 0 over one second. On the frame whose value is
     * exactly 0, a view that still has a parent is removed from it, and the invoker and any
     * running request are stopped.
     */
    private void removeSelf() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(255, 0);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float float_value = (float) animation.getAnimatedValue();
                itemView.setAlpha(float_value);
                if (float_value == 0) {
                    if (itemView.getParent() != null) {
                        ((ViewGroup) itemView.getParent()).removeView(itemView);
                        if (spiderAttentionInvoker != null)
                            spiderAttentionInvoker.destory();
                        if (cancelable != null && !cancelable.isCancelled())
                            cancelable.cancel();
                    }

                }
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }


    //关注更多列表页
    @Override
    public void onClick(View v) {
        // A RecyclerView parent means the tap came from an item in attentionList. Its adapter
        // index selects the record, and a null record is ignored.
        if (v.getParent() instanceof RecyclerView) {
            int position = attentionList.getChildAdapterPosition(v);
            PageRecords atlasInfo = subscribeStyleAdapter.getItem(position);
            if (atlasInfo != null) {
                Intent intent = new Intent(attentionList.getContext(), MediaAuthorDetailActivity.class);
                intent.putExtra("author_id",atlasInfo.getUserId());
                attentionList.getContext().startActivity(intent);
            }
        } else {
            // The else branch handles the more action. It passes the bound component's title, so
            // setViewHolderData must already have run.
            Intent intent = new Intent();
            intent.putExtra("title", componentItem.getTitle());
            intent.setClass(attentionList.getContext(), SubscribeMoreActivity.class);
            attentionList.getContext().startActivity(intent);
        }
    }

    /**
     * Only a true state with a non-empty token is saved, to ConfiguRation under "access_token" and
     * to the stored UserInfo, before being sent with the list request. Any other answer falls back
     * to fault.
     */
    @Override
    public void success(SpiderFactoryReceiver data) {
        if (data.state && !TextUtils.isEmpty(data.access_token)) {
            ConfiguRation spp = new ConfiguRation(itemView.getContext());
            spp.shardString("access_token", data.access_token);
            //存入序列化对象
            UserInfo userInfo = UserInfo.getUserInfo(itemView.getContext());
            userInfo.setCmsAccessToken(data.access_token);
            userInfo.saveUserInfo(itemView.getContext());
            cancelable = DataInvokeUtil.guanzhuliebiao(1, perPageSize,data.access_token, this);
        } else {
            fault(null);
        }
    }

    @Override
    public void fault(Object data) {
        // The returned handle replaces the previous one, so loginState can cancel only the latest
        // request.
        cancelable = DataInvokeUtil.guanzhuliebiao(1, perPageSize,null, this);
    }

    @Override
    public void onSuccess(GuanZhuModel result) {
        try {
            // Old records are cleared before the new page is set, so a reload replaces the row. An
            // exception, such as a response without data, is printed and leaves the progress bar
            // visible.
            subscribeStyleAdapter.getData().clear();
            subscribeStyleAdapter.setData(result.getData().getPageRecords());
            subscribeStyleAdapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
