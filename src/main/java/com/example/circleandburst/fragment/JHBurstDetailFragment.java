/*
 * Shows a single report on top of JHABaseFragment: it fills the base frame with its own layout,
 * turns off load-more and sets the title. Views are bound once through the inner ViewHolder.
 * initData then attaches a comment-list adapter and an image-grid adapter, and requestData fills
 * both with fixed sample entries. onClick routes taps on comment, like, share and the video
 * thumbnail by view id. Sharing builds a fixed SocialShareInfo for whichever platform the user
 * picked.
 */
package com.example.circleandburst.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHPlayVideoActivity;
import com.example.circleandburst.adapter.JHBurstDetailEvaluateAdapter;
import com.example.circleandburst.adapter.JHShowImgBigAdapter;
import com.example.circleandburst.bean.JHBurstDetailEvaluateBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.view.JHNotScrollGridView;
import com.example.circleandburst.view.JHNotScrollListView;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料详情页
 */
public class JHBurstDetailFragment extends JHABaseFragment implements View.OnClickListener {

    /**
     * Created in initView and read by initData, initEvent and onClick, so it must exist before
     * they run.
     */
    private ViewHolder                       mViewHolder;
    private JHBurstDetailEvaluateAdapter     mEvaluateAdapter;
    /**
     * Recreated in each initData, so rebuilding the view does not add duplicate entries.
     */
    private List<JHBurstDetailEvaluateBean>  mEvaluateDataList;
    private JHShowImgBigAdapter              mImgAdapter;
    private List<String>                     mImgDataList;

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_burst_detail;
    }

    @Override
    protected void init() {
        // initView must come first because both initData and initEvent read mViewHolder.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onBaseRefresh() {

        // super keeps the 3-second failure fallback; no request here calls finishBack, so the
        // header closes through that timeout or through onPause.
        super.onBaseRefresh();
        showToast("刷新");
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

        // Title, content, link and image are fixed; only the target platform comes from the chosen
        // grid item.
        SocialShareInfo shareInfo = new SocialShareInfo();
        shareInfo.shareUrl = "https://www.pgyer.com/I2Vn";
        shareInfo.imageUrl = "http://avatar.example/share_icon.jpg";
        shareInfo.shareTitle = "分享标题";
        shareInfo.shareContent = "分享内容";

        // Results arrive through the base class share callbacks, which close the dialog.
        SocialShareControl.share(getActivity(), bean.getType(), shareInfo);

    }

    private void initView() {

        getTvTitle().setText("爆料详情");
        // Only pull-to-refresh stays enabled on this page.
        getRefresh().setEnableLoadMore(false);

        // mRootView already holds this page's layout inside the base frame, so ViewHolder can find
        // page views from it.
        mViewHolder=new ViewHolder(mRootView);

        mViewHolder.mTvCommentRead.setOnClickListener(this);
        mViewHolder.mLinZan.setOnClickListener(this);
        // The in-page share icon goes through onClickImRight, opening the same share dialog as the
        // title-bar icon.
        mViewHolder.mInCommentShare.setOnClickListener(this);
        mViewHolder.mIvVideo.setOnClickListener(this);

    }

    private void initData() {

        mEvaluateDataList=new ArrayList<>();
        // The comment adapter takes the fragment itself, while the image adapter takes a context.
        mEvaluateAdapter=new JHBurstDetailEvaluateAdapter(this);
        mViewHolder.mLvComment.setAdapter(mEvaluateAdapter);

        mImgDataList=new ArrayList<>();
        mImgAdapter=new JHShowImgBigAdapter(getContext());
        mViewHolder.mGridImg.setAdapter(mImgAdapter);

        JHGlideUtils.loadNetImg(mViewHolder.mIvVideo,"http://p.qpic.cn/videoyun/0/2449_43b6f696980311e59ed467f22794e792_1/640");

        // Runs after both adapters are set, because it hands them its lists.
        requestData();
    }

    private void initEvent() {

        mViewHolder.mEdtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the send action is consumed; returning false for any other action leaves it
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //获取EditText的文本
                    String s = v.getText().toString();
                    // Example: an empty field shows the prompt toast, while any text of length one
                    // or more, spaces included, shows the send toast. The field is not cleared in
                    // either case.
                    if (s.length() > 0) {
                        showToast("点击发送");
                    }else {
                        showToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Each registered view is matched by id; a view with any other id does nothing.
        if (v.getId() == R.id.tv_comment_read) {//阅读评论
            showToast("评论");
        } else if (v.getId() == R.id.lin_zan) {//点赞
            showToast("点赞");
        } else if (v.getId() == R.id.in_comment_share) {//分享
            onClickImRight();
        } else if (v.getId() == R.id.iv_video) {//视频
            // Opens the player without extras, so nothing here tells it which video to play.
            openActivity(JHPlayVideoActivity.class);
        }

    }

    private void requestData() {

        // Adds four comment rows here and eight image entries below, so the grid shows eight
        // copies of the same image.
        JHBurstDetailEvaluateBean bean1=new JHBurstDetailEvaluateBean();
        bean1.setName("示例用户");
        mEvaluateDataList.add(bean1);

        JHBurstDetailEvaluateBean bean2=new JHBurstDetailEvaluateBean();
        bean2.setName("嘿嘿嘿哈哈哈哈");
        mEvaluateDataList.add(bean2);

        JHBurstDetailEvaluateBean bean3=new JHBurstDetailEvaluateBean();
        bean3.setName("嘿嘿嘿哈哈哈哈");
        mEvaluateDataList.add(bean3);

        JHBurstDetailEvaluateBean bean4=new JHBurstDetailEvaluateBean();
        bean4.setName("嘿嘿嘿哈哈哈哈");
        mEvaluateDataList.add(bean4);

        mEvaluateAdapter.setListData(mEvaluateDataList);

        mImgDataList.add("http://media.example/upload/tipoff/sample.png");
        mImgDataList.add("http://media.example/upload/tipoff/sample.png");
        mImgDataList.add("http://media.example/upload/tipoff/sample.png");
        mImgDataList.add("http://media.example/upload/tipoff/sample.png");
        mImgDataList.add("http://media.example/upload/tipoff/sample.png");
        mImgDataList.add("http://media.example/upload/tipoff/sample.png");
        mImgDataList.add("http://media.example/upload/tipoff/sample.png");
        mImgDataList.add("http://media.example/upload/tipoff/sample.png");

        mImgAdapter.setListData(mImgDataList);
        mImgAdapter.notifyDataSetChanged();

    }

    /**
     * Binds every page view once from the given root, so other code reads these fields instead of
     * calling findViewById again.
     */
    class ViewHolder{

        View           view;
        TextView       mTvModular;
        TextView       mTvTitle;
        CheckBox       mCkTitleZan;
        TextView       mTvPublishName;
        TextView       mTvPublishTime;
        TextView       mTvPublishContent;
        JHNotScrollGridView mGridImg;
        ImageView      mIvVideo;
        FrameLayout mFlVideoLayout;
        TextView       mTvPublishLocation;
        ImageView      mCkPublishVideo;
        ImageView      mCkPublishVoice;
        TextView       mTvPublishStatus;
        TextView       mTvCommentNum;
        JHNotScrollListView mLvComment;
        EditText       mEdtComment;
        TextView       mTvCommentRead;
        CheckBox       mCkZan;
        LinearLayout   mLinZan;
        ImageView      mInCommentShare;

        ViewHolder(View root){

            view=root;
            mTvModular=root.findViewById(R.id.tv_modular);
            mTvTitle=root.findViewById(R.id.tv_title);
            mCkTitleZan=root.findViewById(R.id.ck_title_zan);
            mTvPublishName=root.findViewById(R.id.tv_publish_name);
            mTvPublishTime=root.findViewById(R.id.tv_publish_time);
            mTvPublishContent=root.findViewById(R.id.tv_publish_content);
            mGridImg=root.findViewById(R.id.grid_img);
            mIvVideo=root.findViewById(R.id.iv_video);
            mFlVideoLayout=root.findViewById(R.id.fl_video_layout);
            mTvPublishLocation=root.findViewById(R.id.tv_publish_location);
            mCkPublishVideo=root.findViewById(R.id.ck_publish_video);
            mCkPublishVoice=root.findViewById(R.id.ck_publish_voice);
            mTvPublishStatus=root.findViewById(R.id.tv_publish_status);
            mTvCommentNum=root.findViewById(R.id.tv_comment_num);
            mLvComment=root.findViewById(R.id.lv_comment);
            mEdtComment=root.findViewById(R.id.edt_comment);
            mTvCommentRead=root.findViewById(R.id.tv_comment_read);
            mCkZan=root.findViewById(R.id.ck_zan);
            mLinZan=root.findViewById(R.id.lin_zan);
            mInCommentShare=root.findViewById(R.id.in_comment_share);

        }

    }
}
