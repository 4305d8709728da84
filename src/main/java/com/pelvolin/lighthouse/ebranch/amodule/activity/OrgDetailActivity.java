/*
 * Loads one organisation-life record by the id passed in the bundle, fills the detail views, and,
 * for meetings already started, loads and shows the meeting votes. getStatus derives 0 (not
 * started), 1 (in progress) or 2 (ended) from plan or actual times; showDetail stores it in the
 * status field and showVotes reads that field, so votes are bound only after the detail. Join and
 * leave buttons send a sign-up or leave request, and each vote row submits its choice through
 * submitVote. The detail request handle is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.widget.VoteItemView;
import com.pelvolin.lighthouse.ebranch.http.entity.JoinLeaveOrgLifeReply;
import com.pelvolin.lighthouse.ebranch.http.entity.MeetingVoteListReply;
import com.pelvolin.lighthouse.ebranch.http.entity.MeetingVoteReply;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLifeDetailReply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.zcolin.gui.ZKeyValueView;

import java.util.ArrayList;

import okhttp3.Response;

//组织生活详情页
public class OrgDetailActivity extends BaseActivity {
    private LinearLayout llTop, llContent, llMedia, llMediaMedia, llConferee, llAbsentee, llJoin, llVote,llVoteContent;
    private TextView  tvTopStatus, tvTopTitle, tvDigest, tvContentTitle, tvMediaTitle, tvConfereeTitle, tvConfereeName, tvAbsenteeTitle, tvAbsenteeName;
    private RichTextView  tvContentContent;
    private ZKeyValueView zkvTime, zkvAddr, zkvPersonCount, zkvLackPersonCount, zkvRealPersonCount, zkvPresenter, zkvRecorder;

    /**
     * Record id from the bundle key "id", used by every request on this screen.
     */
    private String orgId;

    /**
     * Single slot holding the detail request's handle, filled by loadDetail and cancelled in
     * onDestroy.
     */
    private String[]                             requestHandles = new String[1];
    /**
     * Status last computed by showDetail; it controls the absentee and join sections and whether
     * vote rows can still be submitted.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_orgdetail);
        setToolbarTitle("组织生活详情页");

        orgId = mBundle.getString("id");
        // Without an id nothing can be requested, so the screen closes before any view lookup or
        // load.
        if (orgId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
        }
        else {
            initViews();
            loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestHandles);
    }

    private void initViews() {
        llTop = (LinearLayout) getView(R.id.ll_top);
        tvTopStatus = (TextView) getView(R.id.tv_top_status);
        tvTopTitle = (TextView) getView(R.id.tv_top_title);
        tvDigest = (TextView) getView(R.id.tv_digest);

        llContent = (LinearLayout) getView(R.id.ll_content);
        tvContentTitle = (TextView) getView(R.id.tv_content_title);
        tvContentContent = (RichTextView) getView(R.id.tv_content_content);

        llMedia = (LinearLayout) getView(R.id.ll_media);
        tvMediaTitle = (TextView) getView(R.id.tv_media_title);
        llMediaMedia = (LinearLayout) getView(R.id.ll_media_media);

        llConferee = (LinearLayout) getView(R.id.ll_conferee);
        tvConfereeTitle = (TextView) getView(R.id.tvconferee_title);
        tvConfereeName = (TextView) getView(R.id.tv_conferee_name);

        llAbsentee = (LinearLayout) getView(R.id.ll_absentee);
        llJoin = (LinearLayout) getView(R.id.ll_join);
        llVote = (LinearLayout) getView(R.id.ll_vote);
        llVoteContent = (LinearLayout) getView(R.id.ll_vote_content);
        tvAbsenteeTitle = (TextView) getView(R.id.tv_absentee_title);
        tvAbsenteeName = (TextView) getView(R.id.tv_absentee_name);

        zkvTime = (ZKeyValueView) getView(R.id.zkv_time);
        zkvAddr = (ZKeyValueView) getView(R.id.zkv_addr);
        zkvPersonCount = (ZKeyValueView) getView(R.id.zkv_personcount);
        zkvLackPersonCount = (ZKeyValueView) getView(R.id.zkv_lackpersoncount);
        zkvRealPersonCount = (ZKeyValueView) getView(R.id.zkv_realpersoncount);
        zkvPresenter = (ZKeyValueView) getView(R.id.zkv_presenter);
        zkvRecorder = (ZKeyValueView) getView(R.id.zkv_recorder);

        findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join(v);
            }
        });
        findViewById(R.id.tv_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join(v);
            }
        });

        zkvTime.getIvArrow().setVisibility(View.GONE);
    }

    private void showDetail(OrgLifeDetailReply lifeReply) {
        // Planned meetings show the plan time, others the actual start time.
        long time = lifeReply.planTime > 0 ? lifeReply.planTime : lifeReply.startTime;

        boolean isPlanned = isPlanned(lifeReply);
        status = getStatus(lifeReply);
        if (status == 0) {
            tvTopStatus.setText("未开始");
            tvTopStatus.setBackgroundResource(R.drawable.lighthouse_bg_ebranch_orglife_status_nostart);
        }
        else if (status == 1) {
            tvTopStatus.setText("正在进行");
            tvTopStatus.setBackgroundResource(R.drawable.lighthouse_bg_ebranch_orglife_status_going);
        }
        else if (status == 2) {
            tvTopStatus.setText("已结束");
            tvTopStatus.setBackgroundResource(R.drawable.lighthouse_bg_ebranch_orglife_status_ended);
        }
        tvTopTitle.setText(lifeReply.meetingName);
        // Planned meetings that have not ended show only the start; otherwise endTime is appended
        // without the year, giving "yyyy-MM-dd HH:mm — MM-dd HH:mm".
        if (isPlanned && status != 2) {
            zkvTime.setValueText(String.format("%1$s", CalendarUtil.getDateTime(time, "yyyy-MM-dd HH:mm")));
        }
        else {
            zkvTime.setValueText(String.format("%1$s — %2$s", CalendarUtil.getDateTime(time, "yyyy-MM-dd HH:mm"), CalendarUtil.getDateTime(lifeReply.endTime, "MM-dd HH:mm")));
        }
        zkvAddr.setValueText(lifeReply.meetingAddress);
        zkvPersonCount.setValueText(String.valueOf(lifeReply.meetingNum));
        zkvLackPersonCount.setValueText(String.valueOf(lifeReply.absentNum));
        zkvRealPersonCount.setValueText(String.valueOf(lifeReply.actualNum));
        zkvPresenter.setValueText(lifeReply.speaker);
        zkvRecorder.setValueText(lifeReply.recorder);

        tvDigest.setText(lifeReply.meetingLog == null ? null : Html.fromHtml(lifeReply.meetingLog));
        tvContentContent.setRichText(lifeReply.meetingContent == null ? "" : lifeReply.meetingContent);

        tvConfereeTitle.setText("参加党员列表");
        tvConfereeName.setText(lifeReply.personnelList);

        // The absentee list is shown only once the meeting has ended.
        llAbsentee.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        tvAbsenteeTitle.setText("缺席党员列表");
        tvAbsenteeName.setText(lifeReply.absentList);

        LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsItem.leftMargin = DisplayUtil.dip2px(AppGlobals.APP_CONTEXT, 10);
        paramsItem.width = DisplayUtil.dip2px(AppGlobals.APP_CONTEXT, 100);
        // Thumbnails are 100 dp wide with a 5:4 shape; if that width converts to 200 px, the
        // height is 200 / 5 * 4 = 160 px.
        paramsItem.height = (paramsItem.width / 5) * 4;
        if (lifeReply.attachmentList != null && lifeReply.attachmentList.size() > 0) {
            // Large-image URLs for all attachments are gathered first so each thumbnail can open
            // the photo viewer with the full list and its own position.
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (OrgLifeDetailReply.AttachmentListBean media : lifeReply.attachmentList) {
                String largeImageUrl = String.format("http://images.example/img1024/images/%1$s", media.attachmentAddr);
                imageUrls.add(largeImageUrl);
            }
            for (int i = 0; i < lifeReply.attachmentList.size(); i++) {
                OrgLifeDetailReply.AttachmentListBean media = lifeReply.attachmentList.get(i);
                ImageView imageView = new ImageView(mActivity);
                String imageUrl = String.format("http://images.example/img320/images/%1$s", media.attachmentAddr);
                ImageLoaderUtils.displayImage(mActivity, imageUrl, imageView,R.drawable.lighthouse_bg_placeholder);
                // A final copy of the loop index is needed for the click listener to capture.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            NewsPhotoBean data = new NewsPhotoBean();
                            data.index = index;
                            data.imgarray = imageUrls;
                            ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                llMediaMedia.addView(imageView, paramsItem);
            }
        }

        // Join and leave actions are offered only before the meeting starts.
        llJoin.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 计划开始时间>0 表示是计划
     */
    private boolean isPlanned(OrgLifeDetailReply reply) {
        return reply.planTime > 0;
    }

    private  void loadDetail() {
        // A loading message is shown while the request runs, and the returned handle is stored for
        // cancellation.
        requestHandles[0] = AnnouncementApi.getOrgLifeDetail(orgId, new ZResponse(OrgLifeDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                bindReply(response, (OrgLifeDetailReply) reply);
            }

            public void bindReply(Response response, OrgLifeDetailReply reply) {
                showDetail(reply);
                // Votes are requested only when the meeting is in progress or ended; status is
                // recomputed here with the current time.
                if(getStatus(reply) > 0) {//已开始
                    loadVotes();
                }
            }
        });
    }

    public void loadVotes() {
        AnnouncementApi.getMeetingVoteList(orgId, new ZResponse(MeetingVoteListReply.class) {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                bindVotes(response, (MeetingVoteListReply) reply);
            }

            public void bindVotes(Response response, MeetingVoteListReply reply) {
                // A missing or empty vote list hides the whole vote section.
                if(reply.listData != null && reply.listData.size() > 0) {
                    llVote.setVisibility(View.VISIBLE);
                    showVotes(reply);
                }else{
                    llVote.setVisibility(View.GONE);
                }
            }
        });
    }

    public void submitVote(String voteId,final int position,final VoteItemView voteView){
        AnnouncementApi.submitMeetingVote(orgId, voteId, position, new ZResponse(MeetingVoteReply.class) {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                bindResult(response, (MeetingVoteReply) reply);
            }

            public void bindResult(Response response, MeetingVoteReply reply) {
                // After a successful submit the row loses its commit control, so the same vote
                // cannot be sent again from this row.
                voteView.setShowCommit(false);
                ToastUtil.toastShort("提交成功");
            }
        });
    }

    private void showVotes(MeetingVoteListReply reply){
        llVoteContent.removeAllViews();
        for(int i = 0; i < reply.listData.size(); i++){
            final MeetingVoteListReply.Result data = reply.listData.get(i);
            final VoteItemView voteItemView = new VoteItemView(mActivity);
            voteItemView.setOnSubmitListener(new VoteItemView.OnSubmitListener() {
                @Override
                public void onSubmit(int result) {
                    // Probationary members may not vote: the choice is refused locally with a
                    // message and no request is sent.
                    if(UserBiz.isProbationaryMember()){
                        ToastUtil.toastShort("预备党员没有投票权限！");
                    }else{
                        submitVote(data.voteId,result, voteItemView);
                    }
                }
            });
            // The commit control appears only for unanswered votes while the meeting has not
            // ended.
            voteItemView.setShowCommit(TextUtils.isEmpty(data.result) && status != 2);
            // An ended meeting with no answer shows position 2 preselected; otherwise a stored
            // result of "0", "1" or "2" selects that position and any other value leaves none
            // selected.
            if(status == 2 && TextUtils.isEmpty(data.result)){
                voteItemView.setSelectPosition(2);
            }else{
                if("0".equals(data.result)){
                    voteItemView.setSelectPosition(0);
                }else if("1".equals(data.result)){
                    voteItemView.setSelectPosition(1);
                }else if("2".equals(data.result)){
                    voteItemView.setSelectPosition(2);
                }
            }
            // The second argument is true unless realName is "0"; the row index is passed third.
            voteItemView.setVoteData(data.voteContent,!"0".equals(data.realName),i);
            llVoteContent.addView(voteItemView);
        }
    }

    private int getStatus(OrgLifeDetailReply reply) {
        int status;
        long now = System.currentTimeMillis();
        if (isPlanned(reply)) {
            long planStartTime = reply.planTime;
            long planEndTime = reply.plancompleteTime;
            // A plan status of "2" gives status 2 whatever the times; otherwise a planned meeting
            // is 0 before planTime and 1 from planTime on, as the plan completion time is not
            // consulted.
            if(reply.planStatus.equals("2")){
                status = 2;
            }
            else if (now < planStartTime) {
                status = 0;
            }
            else if (now >= planStartTime && !reply.planStatus.equals("2")) {
                status = 1;
            }
            else {
                status = -1;
            }
        }
        else {
            long startTime = reply.startTime;
            long endTime = reply.endTime;
            // Unplanned meetings use the actual window with both ends inclusive: with startTime
            // 1000 and endTime 2000, now 999 gives 0, 2000 gives 1 and 2001 gives 2.
            if (now < startTime) {
                status = 0;
            }
            else if (now >= startTime && now <= endTime) {
                status = 1;
            }
            else {
                status = 2;
            }
        }
        return status;
    }

    /**
     * 请假 or 报名
     */
    public void join(View v) {
        // The join button sends type 1; any other view, here the leave button, sends type 0, which
        // also picks the success message.
        final int type = v.getId() == R.id.tv_join ? 1 : 0;
        AnnouncementApi.joinOrLeaveOrgLife(orgId, type, new ZResponse(JoinLeaveOrgLifeReply.class, mActivity, "正在提交……") {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                bindResult(response, (JoinLeaveOrgLifeReply) reply);
            }

            public void bindResult(Response response, JoinLeaveOrgLifeReply reply) {
                ToastUtil.toastShort(type == 0 ? "请假提交成功!" : "报名提交成功!");
            }
        });
    }
}
