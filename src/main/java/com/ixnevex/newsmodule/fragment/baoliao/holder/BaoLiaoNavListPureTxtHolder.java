/*
 * Binds the text part shared by report-list rows: avatar, nickname, time, title, category,
 * collapsible content and two counters. updateData is marked CallSuper, so subclasses such as the
 * image/video holder must call it before binding their own views. The holder also listens for
 * expand and collapse events on the collapsible content view. It writes that state to the item
 * found in the row's tag, and updateData restores it from there on the next bind.
 */
package com.ixnevex.newsmodule.fragment.baoliao.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Reflect;
import com.ixnevex.model.baoliao.list.list.BaoNiaoListItem;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.adapter.BaoLiaoNavListAdapter;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.lanmelor.view.CollapsedTextViewFuck;

public class BaoLiaoNavListPureTxtHolder extends RecyclerView.ViewHolder implements BaoLiaoNavListAdapter.\u7206\u5c3f\u5217\u8868\u9879\u63a5\u53e3, CollapsedTextViewFuck.ShowHideAllListener {
    TextView baoniaoren;
    ImageView baoniaoRenNaoKe;
    TextView baoniaoshijian;
    TextView baoniaodianzanshu;
    TextView baoniaodianpinglunshu;
    Reflect reflect;
    private TextView baoniaoTitle;
    private TextView baoniaoCategroy;
    public CollapsedTextViewFuck baoniaobiaoti;
    /**
     * The placeholder drawable is fetched once per holder and reused for every avatar load.
     */
    private Drawable defaultLoading = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();

    public BaoLiaoNavListPureTxtHolder(View itemView) {
        super(itemView);
        baoniaoRenNaoKe = itemView.findViewById(R.id.baoniaoRenNaoKe);
        baoniaoTitle = itemView.findViewById(R.id.baoniaoTitle);
        baoniaoCategroy = itemView.findViewById(R.id.tv_bao_liao_lan_mu);
        baoniaoren = itemView.findViewById(R.id.baoniaoren);
        baoniaoren.setTextColor(DefaultBgUtil.getFuckTitleColor(itemView.getContext()));
        baoniaoshijian = itemView.findViewById(R.id.baoniaoshijian);
        baoniaobiaoti = itemView.findViewById(R.id.baoniaobiaoti);
        baoniaobiaoti.showHideAllListener = this;
        reflect = Reflect.on(baoniaobiaoti);
        baoniaodianzanshu = itemView.findViewById(R.id.baoniaodianzanshu);
        baoniaodianpinglunshu = itemView.findViewById(R.id.baoniaodianpinglunshu);
    }

    @Override
    @CallSuper
    public void updateData(BaoNiaoListItem item) {
        GlideUtils.loadUrl(item.getAvatar(), baoniaoRenNaoKe, null,defaultLoading, false, true);
        baoniaoren.setText(item.getNickName());
        baoniaoshijian.setText(item.getAddTime_format());
        // Resetting the measured width and restoring the item's own expansion flag before setText
        // stops a recycled view from keeping the previous row's layout state.
        baoniaobiaoti.mShowWidth=0;
        baoniaobiaoti.mIsExpanded = item.showAll;
        baoniaobiaoti.setText(item.getContent());

        // An empty title is set to an empty string explicitly, so a recycled row does not show the
        // previous item's title.
        if (TextUtils.isEmpty(item.getTitle())) {
            baoniaoTitle.setText("");
        } else {
            baoniaoTitle.setText(item.getTitle());
        }
        // With no catalog name the category label is hidden. Otherwise it shows the name followed
        // by "|" in the app's main colour.
        if (TextUtils.isEmpty(item.getCatalogName())) {
            baoniaoCategroy.setVisibility(View.GONE);
        } else {
            baoniaoCategroy.setText(item.getCatalogName() + "|");
            baoniaoCategroy.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(baoniaoTitle.getContext()).getMainColor());
            baoniaoCategroy.setVisibility(View.VISIBLE);
        }

        // String concatenation turns the numeric counts into text; the second counter view shows
        // the hit count.
        baoniaodianzanshu.setText("" + item.getFavorCount());
        baoniaodianpinglunshu.setText("" + item.getHitCount());
    }


    @Override
    public void fuckShowHide(boolean isShowAll) {
        // Remember the expanded state on the bound item so it survives rebinding
        BaoNiaoListItem tag=null;
        if (itemView.getTag(R.id.tagSaveId)!=null){
            tag = (BaoNiaoListItem) itemView.getTag(R.id.tagSaveId);
        }
        // With no item in the tag the state change is not recorded anywhere.
        if (tag!=null){
            tag.showAll = isShowAll;
        }
    }
}
