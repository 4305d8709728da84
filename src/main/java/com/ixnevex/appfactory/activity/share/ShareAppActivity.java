/*
 * Shows an app-sharing page: a QR image from the "share_qrcode" extra and, for qualifying users,
 * an invitation code that can be copied. onCreate builds one ArticleItem from the server config
 * and the intent extras, then initShare prepares a share-grid popup. The title bar's more button
 * opens that popup. A tap on a grid cell hands the cell position and the prepared ArticleItem to
 * the shared share-click handler.
 */
package com.ixnevex.appfactory.activity.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.util.List;

/**
 * 应用分享
 */
public class ShareAppActivity extends BaseBackActivity implements AdapterView.OnItemClickListener {

    /**
     * 图片
     */
    NetImageViewE ass_image;
    /**
     * URL of the QR image; it is also used as the shared item's logo.
     */
    String share_qrcode;
    protected SharePopGridWindow sharePopGridWindow;
    protected ShareGridDataUtil shareGridDataUtil;

    ArticleItem articleItem;

    /**
     * 分享出去的url
     */
    String share_url;


    //邀请码布局
    View inviteCodeLayout;
    TextView inviteCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        share_qrcode = intent.getStringExtra("share_qrcode");
        share_url = intent.getStringExtra("share_url");
        ass_image = (NetImageViewE) findViewById(R.id.ass_image);
        ass_image.defaultBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
        ass_image.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        ass_image.setDefaultRes();
        ass_image.load(share_qrcode);
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        // Shared content: the config title, or the app name when that is empty; the config
        // summary, or a whitespace placeholder when that is empty; the QR URL as logo; and the
        // "share_url" extra as link.
        articleItem = new ArticleItem();
        final String configShareTitle = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getApp_title();
        final String configShareSummary = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getApp_summary();
        if (TextUtils.isEmpty(configShareTitle)) {
            articleItem.setTitle(getString(R.string.app_name));
        } else {
            articleItem.setTitle(configShareTitle);
        }

        if (TextUtils.isEmpty(configShareSummary)) {
            articleItem.setSummary(" \t");
        } else {
            articleItem.setSummary(configShareSummary);
        }

        articleItem.setLogo(share_qrcode);
        articleItem.setUrl(share_url);

        inviteCodeLayout = Utility.findViewById(mRootView, R.id.inviteCodeLayout);
        inviteCode = (TextView) Utility.findViewById(mRootView, R.id.inviteCode);
        List<Integer> tasks = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.tasks;
        final UserInfo userInfo = UserInfo.getUserInfo(this);
        // The code row shows only when the user is logged in, the configured task list contains 6,
        // and the code is non-empty and is not the text "null" in any letter case.
        if (userInfo.isLogin() && tasks != null && tasks.contains(6) && (!TextUtils.isEmpty(userInfo.getInvitationCode())) && !"null".equals(("" + userInfo.getInvitationCode()).toLowerCase())) {
            inviteCodeLayout.setVisibility(View.VISIBLE);
            inviteCode.setText("" + userInfo.getInvitationCode());
            inviteCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the displayed code as plain text with no label.
                    ClipData clipData = ClipData.newPlainText(null, inviteCode.getText().toString());
                    clipboardManager.setPrimaryClip(clipData);
                    if (clipboardManager.hasPrimaryClip()) {
                        ClipData primaryClip = clipboardManager.getPrimaryClip();
                        ClipData.Item itemAt = primaryClip.getItemAt(0);
                        CharSequence text = itemAt.getText();
                    }
                    Utility.showToast(ShareAppActivity.this, getString(R.string.inviteCodeCopy));


                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }

        // Runs after articleItem is built, because grid clicks pass that item on.
        initShare();
    }

    /**
     * Starts from the base share grid, removes the Comment, Collection and Likes cells, and gives
     * the remaining cells to the popup. This activity receives the popup's item clicks.
     */
    protected void initShare() {
        shareGridDataUtil = new SBShareUtils();
        sharePopGridWindow = new SharePopGridWindow(this);
        sharePopGridWindow.setShareGirdListener(this);
        shareGridDataUtil.initBaseShareGridData(this);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
        sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        // The popup is anchored to the activity's root view.
        sharePopGridWindow.show(mRootView);


    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // An empty CatalogItem is passed along. The position is the cell's index in the reduced
        // grid data.
        CatalogItem catalogItem = new CatalogItem();
        ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position, articleItem, catalogItem, this, null);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_shareapp;
    }
}
