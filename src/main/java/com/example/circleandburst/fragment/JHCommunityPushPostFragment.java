/*
 * Collects a new post and publishes it: a topic picked in another activity, a title, content, up
 * to nine images picked with Matisse and an optional link. post() checks the form in a fixed
 * order. If the images have not all been uploaded, it starts one upload per path and returns;
 * dataBack calls post() again once the URL count equals the path count, and that call sends the
 * JSON. Request tag 1 marks image uploads and tag 2 marks the publish call. mImgPathList holds the
 * picked paths and mImgUrlList the uploaded URLs, and post() skips re-uploading only while their
 * sizes are equal.
 */
package com.example.circleandburst.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHHotDiscussTitleActivity;
import com.example.circleandburst.adapter.JHShowImgDeleteAdapter;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.bean.JHUpLoadImgBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHGlide4Engine;
import com.example.circleandburst.utils.JHPreferencesUtils;
import com.example.circleandburst.utils.JHStringUtil;
import com.example.circleandburst.view.JHNotScrollGridView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JHCommunityPushPostFragment extends JHABaseFragment implements JHShowImgDeleteAdapter.OnDeleteImg {

    private JHShowImgDeleteAdapter mAdapter;
    /**
     * Local paths of the picked images, in picking order; duplicates are kept.
     */
    private List<String> mImgPathList;
    /**
     * Uploaded image URLs. The list is cleared whenever an image is removed or a new upload round
     * starts.
     */
    private List<String> mImgUrlList;
    private ViewHolder mViewHolder;
    /**
     * Request code for the Matisse picker. The topic picker uses 2 instead.
     */
    private static final int REQUEST_CODE_CHOOSE = 40;
    private static final int EXTERNAL_STORAGE_REQ_CODE = 30;
    private ProgressDialog mProgressDialog;
    /**
     * Set from the topic picker's result. While the id is empty, posting stops at the first check.
     */
    private String mCurSelectHotId;
    private String mCurSelectHotName;

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_hot_publish_post;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initEvent();
        // Asks the host activity for write-storage permission with code 30 when it has not been
        // granted yet.
        int selectPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (selectPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
        }
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    private void initView() {
        getTvTitle().setText("发布帖子");
        getImRight().setVisibility(View.GONE);
        // This form turns off the base page's refresh and load-more.
        getRefresh().setEnableRefresh(false);
        getRefresh().setEnableLoadMore(false);

        mProgressDialog = new ProgressDialog(getContext());
        // The back key can cancel the upload dialog, but a touch outside it cannot.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("正在上传图片");

        mViewHolder = new ViewHolder(mRootView);
        mAdapter = new JHShowImgDeleteAdapter(getContext());
        mAdapter.setOnClickDeleteImg(this);
        mImgPathList = new ArrayList<>();
        mImgUrlList = new ArrayList<>();
        mViewHolder.mGridImg.setAdapter(mAdapter);

    }

    private void initData() {
    }

    private void initEvent() {
        mViewHolder.mTvAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while JHAppUtil.isFastClick() returns true.
                if (!JHAppUtil.isFastClick()) {
                    // The cap is checked before the picker opens, but the picker still allows 9
                    // more. With 3 already picked, up to 12 can result, and post() then refuses
                    // more than 9.
                    if (mAdapter.getCount() >= 9) {
                        showToast("最多可上传9张图片");
                    } else {
                        // The picker's result comes back in onActivityResult under
                        // REQUEST_CODE_CHOOSE. MimeType.ofAll() lets any media type be chosen.
                        Matisse.from(JHCommunityPushPostFragment.this)
                                .choose(MimeType.ofAll())
                                .countable(true)
                                .maxSelectable(9)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new JHGlide4Engine())
                                .forResult(REQUEST_CODE_CHOOSE);
                    }
                }
            }
        });

        mViewHolder.mTvSelectModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceCircle();
            }
        });
        mViewHolder.mTvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JHAppUtil.isFastClick()) {
                    // An empty user id starts an activity by the com.evvaren.core action instead
                    // of posting.
                    if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                        Intent intent = new Intent();
                        intent.setAction("com.evvaren.core");
                        startActivity(intent);
                    } else {
                        post();
                    }
                }
            }
        });
    }

    @Override
    public void onDeleteImg(String img) {
        // Removes the first entry equal to this path. mImgUrlList is cleared, so the sizes no
        // longer match and the next post re-uploads every image.
        mImgPathList.remove(img);
        mImgUrlList.clear();
        mAdapter.setListData(mImgPathList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the topic list with request code 2. Its result sets mCurSelectHotId and
     * mCurSelectHotName.
     */
    private void showChoiceCircle() {
        openActivity(JHHotDiscussTitleActivity.class, 2);
    }

    private void post() {
        // The checks run in this order and stop at the first failure, each with its own toast:
        // topic, title, title length, content, content length, image count, then link format.
        String title = mViewHolder.mEdtPostTitle.getText().toString();
        if (TextUtils.isEmpty(mCurSelectHotId)) {
            showToast("请选择要发布的话题");
        } else {
            if (TextUtils.isEmpty(title)) {
                showToast("请输入帖子标题");
            } else {
                // Length is counted on the trimmed title, while the raw title is what gets sent.
                // For example, a 52-character title ending in two spaces passes.
                if (title.trim().length() > 50) {
                    showToast("您的标题最多能输入50字");
                } else {
                    String content = mViewHolder.mEdtPostContent.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToast("请输入帖子内容");
                    } else {
                        // Content follows the same rule, with a 200-character cap.
                        if (content.trim().length() > 200) {
                            showToast("您的内容最多能输入200个字");
                        } else {
                            if (mImgPathList.size() > 0) {
                                if (mAdapter.getCount() > 9) {
                                    showToast("最多可以选择9张图片");
                                    return;
                                } else {
                                    // The sizes differ when images were added or removed since the
                                    // last upload. For example, 3 paths and 0 URLs start 3 uploads
                                    // and return without posting.
                                    if (mImgUrlList.size() != mImgPathList.size()) {
                                        mProgressDialog.show();
                                        mImgUrlList.clear();
                                        for (String path : mImgPathList) {
                                            // Uploads run in parallel, so mImgUrlList follows
                                            // reply order, not selection order. A failed upload
                                            // adds no URL; the dialog is closed and an error shown.
                                            JHHttpRequest.getInstance(getContext()).upLoadImg(this, path, 1);
                                        }
                                        // Posting resumes in dataBack, which calls post() again
                                        // once every upload has returned a URL.
                                        return;
                                    }
                                }
                            }
                            String url = mViewHolder.mEdtOutLink.getText().toString();
                            // The link is optional. It is tested untrimmed, but the trimmed text
                            // is what gets sent.
                            if (!TextUtils.isEmpty(url)) {
                                // matches() requires the whole input to fit one of two forms: an
                                // http, https or ftp URL with a host, an optional port and a path,
                                // or a host starting with www and ending in 2 to 4 letters.
                                String regEx = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\-.]+(?::(\\d+))?(?:(?:/[a-zA-Z0-9\\-._?,'+\\&%$=~*!():@\\\\]*)+)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
                                Pattern pattern = Pattern.compile(regEx);
                                if (!pattern.matcher(url).matches()) {
                                    showToast("请输入正确的链接格式,如:https://或http://");
                                    return;
                                }
                            }

                            String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("hotId", mCurSelectHotId);
                                jsonObject.put("hotTitle", mCurSelectHotName);
                                jsonObject.put("title", title);
                                jsonObject.put("content", content);
                                jsonObject.put("fromPhone", JHAppUtil.getPhoneModel());
                                jsonObject.put("createName", JHUserInfoManger.getUserInfo(getContext()).getNickname());
                                jsonObject.put("createImg", JHUserInfoManger.getUserInfo(getContext()).getAvatar());
                                jsonObject.put("createId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
                                jsonObject.put("groupId", groupId);

                                // imgs is left out for a post without images; otherwise
                                // JHStringUtil.listToString turns the URL list into one string.
                                if (mImgUrlList.size() > 0) {
                                    jsonObject.put("imgs", JHStringUtil.listToString(mImgUrlList));
                                }
                                String outLink = mViewHolder.mEdtOutLink.getText().toString().trim();
                                if (!TextUtils.isEmpty(outLink)) {
                                    jsonObject.put("url", outLink);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            showLoading();
                            // Tag 2 sends the reply to the publish branch of dataBack.
                            JHHttpRequest.getInstance(getContext()).hotPost(this, jsonObject, 2);
                        }
                    }

                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    if (data != null) {
                        // Picked paths are appended, so picking the same file twice lists it
                        // twice.
                        List<String> photos = Matisse.obtainPathResult(data);
                        if (photos != null) {
                            mImgPathList.addAll(photos);
                            mAdapter.setListData(mImgPathList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:
                    if (data != null) {
                        // The extras from JHHotDiscussTitleActivity name and identify the chosen
                        // topic, and the name is shown on the select button.
                        mCurSelectHotName = data.getStringExtra("hot_discuss_name");
                        mCurSelectHotId = data.getStringExtra("hot_discuss_id");
                        mViewHolder.mTvSelectModule.setText(mCurSelectHotName);
                    }
                    break;
            }
        }

    }

    @Override
    public void dataBack(String json, int order) {
        super.dataBack(json, order);
        switch (order) {
            case 1:
                JHUpLoadImgBean imgBean = com.alibaba.fastjson.JSONObject.parseObject(json, JHUpLoadImgBean.class);
                if (imgBean != null && imgBean.getData() != null && imgBean.getData().size() > 0) {
                    // Only the first URL of each upload reply is kept.
                    mImgUrlList.add(imgBean.getData().get(0).getUrl());
                    // Equal sizes mean the last upload has returned. post() then runs again and
                    // finds nothing left to upload.
                    if (mImgUrlList.size() == mImgPathList.size()) {
                        mProgressDialog.dismiss();
                        post();
                    }
                } else {
                    mProgressDialog.dismiss();
                    showToast("图片上传失败");
                }
                break;
            case 2:
                JHRequestResultBean resultBean = com.alibaba.fastjson.JSONObject.parseObject(json, JHRequestResultBean.class);
                // Publishing counts as done only when isSuccess() is true and state is 200; on
                // success the page closes.
                if (resultBean.isSuccess() && resultBean.getState() == 200) {
                    showToast("发布成功");
                    finishPage();
                } else {
                    showToast("操作失败");
                }
                break;
        }

    }

    /**
     * Looks up the form views once from the root view and keeps them for the fragment's handlers.
     */
    class ViewHolder {
        View view;
        EditText mEdtPostTitle;
        EditText mEdtPostContent;
        JHNotScrollGridView mGridImg;
        TextView mTvAddImg;
        EditText mEdtOutLink;
        TextView mTvPost;
        TextView mTvSelectModule;

        ViewHolder(View view) {
            this.view = view;
            mEdtPostTitle = view.findViewById(R.id.edt_post_title);
            mEdtPostContent = view.findViewById(R.id.edt_post_content);
            mGridImg = view.findViewById(R.id.grid_img);
            mTvAddImg = view.findViewById(R.id.tv_add_img);
            mEdtOutLink = view.findViewById(R.id.edt_out_link);
            mTvPost = view.findViewById(R.id.tv_post);
            mTvSelectModule = view.findViewById(R.id.tv_select_module);
        }
    }
}
