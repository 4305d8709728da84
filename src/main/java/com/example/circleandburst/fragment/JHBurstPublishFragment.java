/*
 * Builds and submits a news-tip form: it loads the tip categories for a tenant, collects text
 * fields plus either picked images or one picked video, uploads those files first and then posts
 * the tip. Every network reply comes back through dataBack, and its order number says which call
 * answered: 1 is an image upload, 2 a video upload, 3 the category list and 4 the final submit.
 * submitBurst is re-entered from the upload callbacks. The size of mCommitResList against
 * mImgList, or whether it is empty when a video is set, decides whether a call uploads or posts.
 * Permission checks and the video picker route back by request code into requestPermissionSuccess
 * and onActivityResult.
 */
package com.example.circleandburst.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHPickVideoActivity;
import com.example.circleandburst.adapter.JHAddImgVideoAdapter;
import com.example.circleandburst.bean.JHPickVideoInfo;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.bean.JHUpLoadImgBean;
import com.example.circleandburst.bean.JHUpLoadVideoBean;
import com.example.circleandburst.bean.burst.JHBurstColumnBean;
import com.example.circleandburst.bean.burst.JHBurstSubmitBean;
import com.example.circleandburst.bean.burst.JHBurstSubmitResBean;
import com.example.circleandburst.bean.burst.JHPostResultBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDialogUtils;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.view.JHNotScrollGridView;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：发布爆料
 */
public class JHBurstPublishFragment extends JHABaseFragment {

    /**
     * Argument key for the tenant id; without a non-empty value both the category fetch and
     * submitBurst stop with a toast.
     */
    public final static String JH_TENANT_ID = "jh_tenant_id";

    private ViewHolder mViewHolder;
    private JHAddImgVideoAdapter mAdapter;
    /**
     * Local paths of the picked images; submitBurst compares its size with mCommitResList to know
     * whether every image has been uploaded.
     */
    private List<String> mImgList;
    /**
     * Video returned by the picker; once set, the image list is emptied and submitBurst uploads
     * this file instead.
     */
    private JHPickVideoInfo mCurVideoInfo;
    private ProgressDialog mProgressDialog;
    /**
     * Category chosen in the single-choice dialog; submitBurst refuses to post while it is null.
     */
    private JHBurstColumnBean.DataBean.CatalogBean mCurSelectType;
    /**
     * Category options filled from the order-3 reply; showChoiceColumn reads them.
     */
    private ArrayList<JHBurstColumnBean.DataBean.CatalogBean> mDialogList;
    /**
     * One entry per finished upload (type "1" for an image, "2" for a video), serialized into the
     * submit request as its resource list.
     */
    private ArrayList<JHBurstSubmitBean> mCommitResList;
    /**
     * Stays null unless the arguments carry a non-empty tenant id.
     */
    private String mTenantId;

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_burst_publish;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {
        // Shares fixed title, content, link and image values; only the target platform comes from
        // the tapped grid item.
        SocialShareInfo info = new SocialShareInfo();
        info.shareUrl = "https://download.example/app";
        info.imageUrl = "http://avatar.example/share_logo.jpg";
        info.shareTitle = "分享标题";
        info.shareContent = "分享内容";
        SocialShareControl.share(getActivity(), bean.getType(), info);
    }

    private void initView() {
        setTitleLayVisibile(View.GONE);
        // The publish form has no list to page, so pull-to-refresh and load-more are both switched
        // off.
        getRefresh().setEnableLoadMore(false);
        getRefresh().setEnableRefresh(false);
        mViewHolder = new ViewHolder(mRootView);
        mProgressDialog = new ProgressDialog(getContext());
        // Cancelable, so the user can back out of the upload dialog; a dismissed dialog does not
        // stop the pending uploads.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mAdapter = new JHAddImgVideoAdapter(this);
        mImgList = new ArrayList<>();
        mCommitResList = new ArrayList<>();
        mViewHolder.mGridImg.setAdapter(mAdapter);
    }

    private void initData() {
        mDialogList = new ArrayList<>();
        Bundle bundle = getArguments();
        // An empty string is treated like a missing key, leaving mTenantId null.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(JH_TENANT_ID))) {
            mTenantId = bundle.getString(JH_TENANT_ID);
        }
        // The category list is requested right away, so the dialog has options once the order-3
        // reply arrives.
        getBurstType();
    }

    private void initEvent() {
        mViewHolder.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        mViewHolder.mImSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 1, 2 and 3 must match the cases in requestPermissionSuccess, which
                // runs the same action once access is granted.
                boolean isHave = checkPermission(1);
                if (isHave) {
                    selectPhoto();
                }
            }
        });
        mViewHolder.mImSelectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isHave = checkPermission(2);
                if (isHave) {
                    selectVideo();
                }
            }
        });
        mViewHolder.mImSelectVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isHave = checkPermission(3);
                if (isHave) {
                    selectVoice();
                }
            }
        });
        mViewHolder.mTvSelectModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceColumn();
            }
        });
        mViewHolder.mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click guard is the tap's alone: dataBack re-enters submitBurst after the
                // uploads, however soon they answer.
                if (!JHAppUtil.isFastClick()) {
                    submitBurst();
                }
            }
        });
    }

    /**
     * 类说明：删除图片
     */
    public void onClickDeleteImg(String bean) {
        // Removes the first equal path. mCommitResList is left as is, so a size mismatch
        // afterwards makes the next submit upload every image again.
        mImgList.remove(bean);
        mAdapter.setListData(mImgList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 类说明：检查权限
     */
    private boolean checkPermission(int reQuestCode) {
        // Returns true only when storage read access is already held; otherwise it asks for it
        // under reQuestCode and returns false, and the action runs later from
        // requestPermissionSuccess.
        boolean hasPermission = true;
        String permission[] = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!isHavePermission(permission)) {
            hasPermission = false;
            requestPermission(permission, reQuestCode);
        }
        return hasPermission;
    }

    @Override
    public void requestPermissionSuccess(int requestCode) {
        super.requestPermissionSuccess(requestCode);
        // Maps the request code back to the action whose tap asked for permission.
        switch (requestCode) {
            case 1:
                selectPhoto();
                break;
            case 2:
                selectVideo();
                break;
            case 3:
                selectVoice();
                break;
            default:
                break;
        }
    }

    private void selectPhoto() {
        // The adapter count is the number of images shown; at 9 or more a limit toast is shown.
        if (mAdapter.getCount() >= 9) {
            showToast("最多可上传9张图片");
        }
    }

    private void selectVideo() {
        // Request code 2 is the one onActivityResult checks to read the picked video.
        openActivity(JHPickVideoActivity.class, 2);
    }

    private void selectVoice() {
    }

    /**
     * 类说明：显示爆料栏目选择列表
     */
    private void showChoiceColumn() {
        // With no categories loaded, whether because the fetch failed or the tenant id is missing,
        // no dialog is opened.
        if (mDialogList.size() < 1) {
            showToast("没有可选的爆料栏目");
            return;
        }
        JHDialogUtils.showSingleChoiceList(getContext(), mDialogList, new JHDialogUtils.OnISingleChoiceListener() {
            @Override
            public void onItem(JHBurstColumnBean.DataBean.CatalogBean bean, int position) {
                // The chosen item is stored and its name shown on the trigger view, which is what
                // submitBurst later checks.
                mCurSelectType = bean;
                mViewHolder.mTvSelectModule.setText(mCurSelectType.getName());
            }
        });
    }

    /**
     * 类说明：提交爆料
     */
    private void submitBurst() {
        // Checks run in a fixed order and stop at the first failure, so only one toast is shown
        // per tap.
        if (TextUtils.isEmpty(mTenantId)) {
            showToast("租户ID不能为空");
            return;
        }
        if (mCurSelectType == null) {
            showToast("请选择爆料栏目");
            return;
        }
        String content = mViewHolder.mEdtPostContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入爆料内容");
            return;
        }
        String phone = mViewHolder.mEdtPhotoNum.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入爆料手机号");
            return;
        }
        String address = mViewHolder.mEdtLocation.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入爆料地址");
            return;
        }
        String name = mViewHolder.mEdtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        // Images are uploaded whenever the result count differs from the image count. For example,
        // 3 images and 0 results start 3 uploads; after the third order-1 reply the counts are
        // both 3, and the re-entered call skips this branch.
        if (mImgList.size() > 0 && mCommitResList.size() != mImgList.size()) {
            mProgressDialog.setMessage("正在上传图片");
            mProgressDialog.show();
            // Results are cleared first so stale entries from an earlier, partial run cannot make
            // the counts match early.
            mCommitResList.clear();
            for (String path : mImgList) {
                JHHttpRequest.getInstance(getContext()).upLoadImg(this, path, 1);
            }
            return;
        }
        // A video is uploaded only while no result exists. After its order-2 reply adds one entry,
        // the re-entered call falls through to the post.
        if (mCurVideoInfo != null && mCommitResList.size() == 0) {
            mProgressDialog.setMessage("正在上传视频");
            mProgressDialog.show();
            JHHttpRequest.getInstance(getContext()).upLoadVideo(this, mCurVideoInfo.getPath(), 2);
            return;
        }
        // Reached only when all uploads are done, or when there is nothing to upload.
        JHBurstSubmitResBean bean = new JHBurstSubmitResBean();
        bean.setTenantID(mTenantId);
        bean.setTitle(content);
        bean.setCatalogId(mCurSelectType.getId());
        bean.setPhone(phone);
        bean.setAddress(address);
        bean.setTenantID(mTenantId);
        bean.setRealName(name);
        // Account fields are attached only for a logged-in user, meaning one with a non-empty user
        // id; an anonymous tip carries none of them.
        if (!TextUtils.isEmpty(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            bean.setUid(JHUserInfoManger.getUserInfo(getContext()).getUserid());
            bean.setToken(JHUserInfoManger.getUserInfo(getContext()).getToken());
            bean.setNickName(JHUserInfoManger.getUserInfo(getContext()).getNickname());
            bean.setUserName(JHUserInfoManger.getUserInfo(getContext()).getUsername());
            bean.setLogo(JHUserInfoManger.getUserInfo(getContext()).getAvatar());
        }
        // With no images and no video, the resource list is left unset rather than sent as an
        // empty array.
        if (mCommitResList.size() > 0) {
            bean.setResourceList(JSONArray.toJSONString(mCommitResList));
        }
        showLoading();
        // Order 4 routes the reply to the submit branch of dataBack.
        JHHttpRequest.getInstance(getContext()).submitBurst(this, bean, 4);
    }

    /**
     * 类说明：获取爆料类型
     */
    private void getBurstType() {
        // Without a tenant id no request is made, and mDialogList stays empty.
        if (TextUtils.isEmpty(mTenantId)) {
            showToast("租户ID不能为空");
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("TenantID", mTenantId);
        showLoading();
        JHHttpRequest.getInstance(getContext()).getBurstType(this, paramsMap, 3);
    }


    @Override
    public void dataBack(String response, int order) {
        super.dataBack(response, order);
        switch (order) {
            // Each successful image reply adds one result from the first returned file. A reply
            // without data adds nothing, so the counts never meet and no post follows.
            case 1: {
                //上传图片回调
                JHUpLoadImgBean imgBean = JSONObject.parseObject(response, JHUpLoadImgBean.class);
                if (imgBean != null && imgBean.getData() != null && imgBean.getData().size() > 0) {
                    JHBurstSubmitBean resBean = new JHBurstSubmitBean();
                    resBean.setName(imgBean.getData().get(0).getFilename());
                    resBean.setPath(imgBean.getData().get(0).getUrl());
                    resBean.setType("1");
                    mCommitResList.add(resBean);
                    // Only the reply that makes the counts equal closes the dialog and re-enters
                    // submitBurst. Earlier replies just accumulate entries.
                    if (mCommitResList.size() == mImgList.size()) {
                        mProgressDialog.dismiss();
                        submitBurst();
                    }
                }
                break;
            }
            // One video gives one result, so this reply always re-enters submitBurst directly when
            // it carries data.
            case 2: {
                //上传视频回调
                JHUpLoadVideoBean videoBean = JSONObject.parseObject(response, JHUpLoadVideoBean.class);
                if (videoBean != null && videoBean.getData() != null && videoBean.getData().size() > 0) {
                    JHBurstSubmitBean resBean = new JHBurstSubmitBean();
                    resBean.setName(videoBean.getData().get(0).getFilename());
                    resBean.setPath(videoBean.getData().get(0).getUrl());
                    resBean.setType("2");
                    mCommitResList.add(resBean);
                    mProgressDialog.dismiss();
                    submitBurst();
                }
                break;
            }
            case 3: {
                //爆料栏目回调
                JHBurstColumnBean columnBean = JSONObject.parseObject(response, JHBurstColumnBean.class);
                // The options are replaced only when the reply holds a non-empty category list; an
                // empty or malformed reply keeps the previous ones.
                if (columnBean != null && columnBean.getData() != null && columnBean.getData().getCatalog() != null && columnBean.getData().getCatalog().size() > 0) {
                    mDialogList.clear();
                    mDialogList.addAll(columnBean.getData().getCatalog());
                }
                break;
            }
            case 4: {
                //提交爆料回调
                JHPostResultBean resultBean = JSONObject.parseObject(response, JHPostResultBean.class);
                if (resultBean != null) {
                    showToast(resultBean.getMessage());
                    // The server message is shown whatever the state; the page closes only on
                    // state 200, keeping the form and uploaded results for a retry otherwise.
                    if (resultBean.getState() == 200) {
                        finishPage();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (data != null) {
                    // The picker returns the chosen video as a parcelable under this key.
                    mCurVideoInfo = data.getParcelableExtra("jh_choice_video");
                    if (mCurVideoInfo != null) {
                        // Picking a video drops any images and their upload results, so one tip
                        // carries either images or a video.
                        mCommitResList.clear();
                        mImgList.clear();
                        mAdapter.setListData(mImgList);
                        mAdapter.notifyDataSetChanged();
                        mViewHolder.mGridImg.setVisibility(View.GONE);
                        // Other players are released before this one is set up, so no earlier
                        // playback keeps running.
                        JZVideoPlayer.releaseAllVideos();
                        mViewHolder.mVideoplayer.setVisibility(View.VISIBLE);
                        mViewHolder.mVideoplayer.setUp(mCurVideoInfo.getPath(), 0, "");
                        // The thumbnail is loaded from the video path into the player's cover
                        // image.
                        JHGlideUtils.loadRadioImg(getContext(), mCurVideoInfo.getPath(), mViewHolder.mVideoplayer.thumbImageView);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every form view once from the fragment's root view.
     */
    class ViewHolder {
        View view;
        TextView mTvCancel, mTvPublish, mTvSelectModule;
        EditText mEdtPostContent, mEdtPhotoNum, mEdtLocation, mEdtName;
        JHNotScrollGridView mGridImg;
        ImageView mImSelectPhoto, mImSelectVideo, mImSelectVoice;
        JZVideoPlayerStandard mVideoplayer;

        ViewHolder(View view) {
            this.view = view;
            mTvCancel = view.findViewById(R.id.tv_cancel);
            mTvPublish = view.findViewById(R.id.tv_publish);
            mTvSelectModule = view.findViewById(R.id.tv_select_module);
            mEdtPostContent = view.findViewById(R.id.edt_post_content);
            mGridImg = view.findViewById(R.id.grid_img);
            mImSelectPhoto = view.findViewById(R.id.im_select_photo);
            mImSelectVideo = view.findViewById(R.id.im_select_video);
            mImSelectVoice = view.findViewById(R.id.im_select_voice);
            mEdtPhotoNum = view.findViewById(R.id.edt_photo_num);
            mEdtLocation = view.findViewById(R.id.edt_location);
            mEdtName = view.findViewById(R.id.edt_name);
            mVideoplayer = view.findViewById(R.id.videoplayer);
        }
    }
}
