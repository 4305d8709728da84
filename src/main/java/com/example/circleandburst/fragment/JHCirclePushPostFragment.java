/*
 * Form for publishing a post to a chosen circle, with a title, content, up to nine images and an
 * optional link. Picked images (request 40, from Matisse) and the chosen circle (request 2, from
 * JHCircleAlreadyActivity) come back through onActivityResult. On publish, post() checks the
 * fields. If the images are not all uploaded, it starts one upload per path (tag 1) and returns.
 * dataBack collects the returned URLs and calls post() again once the counts match, and that call
 * sends the post (tag 2). mImgPathList and mImgUrlList are shared state that onDeleteImg, post and
 * dataBack keep in step.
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
import com.example.circleandburst.activity.JHCircleAlreadyActivity;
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

public class JHCirclePushPostFragment extends JHABaseFragment implements JHShowImgDeleteAdapter.OnDeleteImg{

    private ViewHolder mViewHolder;
    /**
     * Request code passed to requestPermissions for the storage permission.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 30;
    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 40;
    /**
     * Local paths of the picked images, in pick order; the adapter shows this list.
     */
    private List<String> mImgPathList;
    /**
     * URLs returned by uploads; post() sends the post only when its size equals mImgPathList's
     * size.
     */
    private List<String> mImgUrlList;
    private JHShowImgDeleteAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Set from the circle picker result; post() refuses to continue while it is empty.
     */
    private String mCurSelectCircleId;

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_circle_publish_post;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initEvent();
        // The permission is checked after the views are set up and requested only when it is not
        // yet granted.
        int permission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    EXTERNAL_STORAGE_REQ_CODE);
        }
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    private void initView(){
        getTvTitle().setText("发布帖子");
        getImRight().setVisibility(View.GONE);
        // A static form, so pull-to-refresh and load-more are turned off.
        getRefresh().setEnableLoadMore(false);
        getRefresh().setEnableRefresh(false);

        mProgressDialog = new ProgressDialog(getContext());
        // The back key can close the dialog, but a touch outside it cannot.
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

    private void initData(){

    }
    private void initEvent(){
        /*添加图片*/
        mViewHolder.mTvAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick swallows quick repeated taps so the picker is not opened twice.
                if(!JHAppUtil.isFastClick()) {
                    // This only blocks opening the picker once nine images are listed, and the
                    // picker itself allows nine more; for example, 5 plus 9 gives 14, which post()
                    // then rejects.
                    if (mAdapter.getCount() >= 9) {
                        showToast("最多上传9张图片");
                    } else {
                        Matisse.from(JHCirclePushPostFragment.this)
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

        /*选择圈子*/
        mViewHolder.mTvSelectModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceCircle();
            }
        });

        /*发布*/
        mViewHolder.mTvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!JHAppUtil.isFastClick()){
                    // An empty user id starts an activity by the implicit action below instead of
                    // posting.
                    if("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())){
                        Intent intent = new Intent();
                        intent.setAction("com.evvaren.core");
                        startActivity(intent);
                    }else{
                        post();
                    }
                }
            }
        });
    }

    @Override
    public void onDeleteImg(String img) {
        // The local path is removed and the uploaded URLs are dropped, so post() uploads every
        // remaining path again.
        mImgPathList.remove(img);
        mImgUrlList.clear();
        mAdapter.setListData(mImgPathList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 选择圈子
     */
    private void showChoiceCircle(){
        // Request code 2 matches the circle case in onActivityResult.
        openActivity(JHCircleAlreadyActivity.class, 2);
    }

    /**
     * 发布
     */
    private void post(){
        String title = mViewHolder.mEdtPostTitle.getText().toString();
        // Checks run in order: circle, title, then title length, where the 50-character limit
        // applies to the trimmed title.
        if(TextUtils.isEmpty(mCurSelectCircleId)){
            showToast("请选择圈子");
        }else if(TextUtils.isEmpty(title)){
            showToast("请先填写发布的帖子标题");
        }else if(title.trim().length() > 50){
            showToast("您的标题最多能输入50字");
        } else{
            String content = mViewHolder.mEdtPostContent.getText().toString();
            if(TextUtils.isEmpty(content)){
                showToast("请输入内容");
            }else if(content.trim().length() > 200){
                showToast("您的内容最多能输入200个字");
            } else {
                /*上传图片----发布帖子*/
                if(mImgPathList.size() > 0){
                    // The adapter count follows mImgPathList, so this is the check that catches
                    // more than nine images.
                    if(mAdapter.getCount() > 9){
                        showToast("最多可以选择9张图片");
                        return;
                    }
                    // post() runs twice: first with no URLs, so it starts one upload per path and
                    // returns; dataBack calls it again once the counts match. Any size mismatch
                    // clears the URL list and re-uploads every path.
                    if(mImgUrlList.size() != mImgPathList.size()){
                        mImgUrlList.clear();
                        mProgressDialog.show();
                        /*上传图片*/
                        for(String path:mImgPathList){
                            JHHttpRequest.getInstance(getContext()).upLoadImg(this,path,1);
                        }
                        return;
                    }
                }
                String url = mViewHolder.mEdtOutLink.getText().toString();
                if (!TextUtils.isEmpty(url)){
                    String regEx = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\-.]+(?::(\\d+))?(?:(?:/[a-zA-Z0-9\\-._?,'+\\&%$=~*!():@\\\\]*)+)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
                    Pattern pattern = Pattern.compile(regEx);
                    if(!pattern.matcher(url).matches()){
                        showToast("请输入正确的链接格式,如:https://或http://");
                        return;
                    }
                }
                JSONObject jsonObject = new JSONObject();
                /*获取分组id*/
                String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
                try {
                    jsonObject.put("circleId",mCurSelectCircleId);
                    jsonObject.put("title",title);
                    jsonObject.put("content",content);
                    jsonObject.put("fromPhone", JHAppUtil.getPhoneModel());
                    jsonObject.put("createName",JHUserInfoManger.getUserInfo(getContext()).getNickname());
                    jsonObject.put("createImg",JHUserInfoManger.getUserInfo(getContext()).getAvatar());
                    jsonObject.put("createId",JHUserInfoManger.getUserInfo(getContext()).getUserid());
                    jsonObject.put("groupId",groupId);
                    // imgs is added only when URLs exist, joined into one string by listToString.
                    if(mImgUrlList.size() > 0){
                        jsonObject.put("imgs",JHStringUtil.listToString(mImgUrlList));
                    }
                    // The trimmed link is sent, although the untrimmed one was checked above.
                    String outLink = mViewHolder.mEdtOutLink.getText().toString().trim();
                    if(!TextUtils.isEmpty(outLink)){
                        jsonObject.put("url",outLink);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showLoading();
                // Tag 2 sends the reply to case 2 in dataBack.
                JHHttpRequest.getInstance(getContext()).circlePost(this,jsonObject,2);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                /*选择图片*/
                case REQUEST_CODE_CHOOSE:
                    if(null != data){
                        List<String> photos = Matisse.obtainPathResult(data);
                        if(null != photos){
                            // New picks are appended to the earlier ones; the URL list is not
                            // touched, so its size no longer matches and post() uploads every path
                            // again.
                            mImgPathList.addAll(photos);
                            mAdapter.setListData(mImgPathList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                /*选择圈子*/
                case 2:
                    if(null != data){
                        String circleName = data.getStringExtra("already_circle_name");
                        // The picker returns the circle id and name as extras; the name is shown
                        // on the select button.
                        mCurSelectCircleId = data.getStringExtra("already_circle_id");
                        mViewHolder.mTvSelectModule.setText(circleName);
                    }
                break;
            }
        }
    }

    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        switch (order){
            /*上传图片*/
            case 1:
                JHUpLoadImgBean imgBean = com.alibaba.fastjson.JSONObject.parseObject(str,JHUpLoadImgBean.class);
                if(null != imgBean && null != imgBean.getData() && imgBean.getData().size() > 0){
                    // Only the first URL of each reply is kept. Replies may arrive in any order,
                    // so the URL order may differ from the path order. A failed upload adds
                    // nothing, so the dialog is closed and an error is shown.
                    mImgUrlList.add(imgBean.getData().get(0).getUrl());
                    if(mImgUrlList.size() == mImgPathList.size()){
                        mProgressDialog.dismiss();
                        post();
                    }
                }else{
                    mProgressDialog.dismiss();
                    showToast("图片上传失败");
                }
                break;
            /*发布帖子*/
            case 2:
                JHRequestResultBean resultBean = com.alibaba.fastjson.JSONObject.parseObject(str,JHRequestResultBean.class);
                // Success needs both the success flag and state 200, and then the page is closed.
                if(resultBean.isSuccess() && resultBean.getState() == 200){
                    showToast("发布成功");
                    finishPage();
                }else{
                    showToast("操作失败");
                }
                break;
        }
    }

    /**
     * Looks up the form fields, the image grid and the buttons in the root view once, for
     * initView, initEvent and post to use.
     */
    class ViewHolder{
        View view;
        EditText mEdtPostTitle;
        EditText mEdtPostContent;
        JHNotScrollGridView mGridImg;
        TextView mTvAddImg;
        EditText mEdtOutLink;
        TextView mTvPost;
        TextView mTvSelectModule;

        ViewHolder(View view){
            this.view = view;
            mEdtPostTitle = (EditText)view.findViewById(R.id.edt_post_title);
            mEdtPostContent = (EditText) view.findViewById(R.id.edt_post_content);
            mGridImg = (JHNotScrollGridView) view.findViewById(R.id.grid_img);
            mTvAddImg = (TextView) view.findViewById(R.id.tv_add_img);
            mEdtOutLink = (EditText) view.findViewById(R.id.edt_out_link);
            mTvPost = (TextView) view.findViewById(R.id.tv_post);
            mTvSelectModule = (TextView) view.findViewById(R.id.tv_select_module);
        }
    }

}
