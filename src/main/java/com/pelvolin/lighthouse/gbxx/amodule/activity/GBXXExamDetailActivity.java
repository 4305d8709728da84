/*
 * Runs one exam for the current user: it fetches the questions, lists them, and when stateFlag is
 * 1 runs a countdown that submits automatically at zero. Progress is saved to the local
 * ExamHistory table when the activity is destroyed mid-exam, and restored on the next open by
 * matching exam id and user id. Saved progress is the start time, the remaining milliseconds and
 * the answer for each question. onCreate must load the stored record before the detail request
 * starts, because the detail callback uses it to choose between resuming and starting fresh. A
 * successful submit clears the record, stops the timer and shows the score breakdown before
 * finishing.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.ExamSubjectAdapter;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.common.db.DatabaseManager;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * <p><b>Description:</p>  干部学习导航 开始考试
 */
public class GBXXExamDetailActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private TextView      commitButton;   // 交卷按钮
    private TextView      countTimeView;  // 倒计时
    /**
     * Created only in the detail callback for stateFlag 1, and cancelled on submit success and in
     * onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Wall-clock start of the exam in milliseconds; on resume it comes from the stored record, so
     * the submitted start time stays the first one.
     */
    private long startTime;
    /**
     * Updated on each tick and written to the record by saveHistory.
     */
    private long leftTime;  // 最新剩余时间
    /**
     * True only while an answering session is live: it is set after the detail loads in state 1
     * and cleared on submit success, and onDestroy saves progress only when it is set.
     */
    private boolean isTiming;

    /**
     * Slot 0 holds the detail request and slot 1 the submit request; both are cancelled together
     * in onDestroy.
     */
    private String[] requests = new String[2];

    private ExamSubjectAdapter adapter;
    /**
     * Stored record found at startup, or null; deleteHistory deletes this object.
     */
    private ExamHistory        examHistory;
    /**
     * Set by the detail callback; submitExam does nothing while it is null.
     */
    private ExamDetailReply    examDetail;

    /**
     * By the branches in initView, 1 means answering, 2 submitted and 3 expired; a missing extra
     * reads as 0, which matches none of them.
     */
    private int stateFlag = 0;  // 考试状态标志位
    private long examId   = -1; // 考试 Id


    // 页面初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_answer_system);
        setToolbarTitle("我的考试");
        // A missing "id" extra reads as -1, the same sentinel tested below.
        this.examId = mBundle.getLong("id", -1);
        this.stateFlag = mBundle.getInt("stateFlag");
        if (examId == -1) {
            ToastUtil.toastShort("数据传递错误!");
            this.finish();
        } else {
            // Must run before initView, because initView starts the detail request whose callback
            // reads examHistory.
            this.loadHistory();
            this.initView();
        }
    }

    // 加载作答记录, 非做题状态时删除记录
    private void loadHistory() {
        examHistory = queryHistory();
        // Outside the answering state the stored record is deleted, though examHistory still holds
        // the loaded object.
        if (stateFlag != 1) {
            this.deleteHistory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pending pull or load-more indicator when the page stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer first keeps onFinish from calling submitExam during teardown;
        // progress is then saved only if the exam is still being timed.
        if (null != timer) {
            timer.cancel();
        }
        ZHttp.cancelRequest(requests);
        if (isTiming) {
            this.saveHistory();
        }
        super.onDestroy();
    }

    private void initView() {
        this.recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        this.commitButton = (TextView) getView(R.id.tv_commit_answer);
        this.countTimeView = (TextView) getView(R.id.tv_count_time);

        recyclerView.setIsProceeConflict(true);
        recyclerView.setIsRefreshEnabled(false);
        // Only state 1 wires the submit button; states 2 and 3 just relabel it and show a zero
        // clock.
        if (stateFlag == 1) {
            commitButton.setOnClickListener(new View.OnClickListener() {    // 交卷
                @Override
                public void onClick(View v) {
                    ZAlert.instance(mActivity)
                          .setMessage("确定要交卷么?")
                          .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                              @Override
                              public boolean submit() {
                                  submitExam();
                                  return true;
                              }
                          })
                          .show();
                }
            });
        } else if (stateFlag == 2) { // 已交卷
            commitButton.setText("已交卷");
            countTimeView.setText("00:00");

        } else if (stateFlag == 3) { // 已过期
            commitButton.setText("已过期");
            countTimeView.setText("00:00");
        }

        this.loadExamDetail();
    }

    // 加载考试详情
    public void loadExamDetail() {
        requests[0] = CourseApi.getExamDetail(examId, new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity,
                "正在加载……") {
            @Override
            public void onSuccess(Response response, ExamDetailReply reply) {
                handleDetail(response, reply);
            }

            public void handleDetail(Response response, ExamDetailReply reply) {
                examDetail = reply;
                showSubjects(reply.examinationList);
                if (stateFlag == 1) {   // 只有做题状态才记录倒计时
                    if (null != examHistory) {    // 继续考试
                        // Resumes from the stored start time and remaining milliseconds instead of
                        // restarting the full length.
                        startTime = examHistory.startTime;
                        timer = new ExamCountdownTimer(examHistory.remainingTime, 1000);

                        // 将提交记录填充到题目里面去
                        List<String> selectedList = GsonUtil.stringToList(examHistory.answers, String.class);
                        // Answers are restored by position, so they are applied only when both
                        // lists exist and have the same length; e.g. 20 stored answers for 20
                        // questions copy answer i into question i, while 19 for 20 drops the
                        // record.
                        if (reply.examinationList != null && selectedList != null && reply.examinationList.size() == selectedList.size()) {
                            for (int i = 0; i < reply.examinationList.size(); i++) {
                                reply.examinationList.get(i).optionIds = selectedList.get(i);
                            }
                        } else {    // 题数量不一致时删除历史记录
                            deleteHistory();
                        }
                    } else {    // 开始考试
                        // On a fresh start examLength is taken as minutes, so 90 gives 90 * 60 *
                        // 1000 = 5,400,000 ms, ticking every second.
                        timer = new ExamCountdownTimer(reply.examLength * 60 * 1000, 1000);
                        startTime = System.currentTimeMillis();
                    }
                    timer.start();
                }
                // Set for every state, so onDestroy saves only in the answering state.
                isTiming = (stateFlag == 1);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the adapter is still built and given a null list.
                showSubjects(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    // 渲染题目列表
    public void showSubjects(List<ExamDetailReply.SubjectBean> subjectBeens) {
        // The adapter is created once, on the first call, with this page's state flag; later calls
        // only replace its data.
        if (adapter == null) {
            adapter = new ExamSubjectAdapter(stateFlag);
            recyclerView.setAdapter(adapter);
        }

        adapter.setDatas(subjectBeens);
    }


    /**
     * 交卷
     */
    public void submitExam() {
        // Guards both callers, the confirm dialog and the timer's onFinish: nothing is sent before
        // the detail has loaded or outside the answering state.
        if (examDetail == null || stateFlag != 1) {
            return;
        }
        // The start time is sent in the pattern yyyy-MM-dd'T'HH:mm:ss'Z', and examDetail is sent
        // as a whole.
        String timeFormatted = CalendarUtil.getDateTime(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        requests[1] = CourseApi.submitExam(examDetail, timeFormatted,
                new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity, "正在提交……") {
                    @Override
                    public void onSuccess(Response response, ExamSubmitReply reply) {
                        handleSubmitReply(response, reply);
                    }

                    public void handleSubmitReply(Response response, ExamSubmitReply reply) {
                        // Tells the calling screen the exam was submitted.
                        mActivity.setResult(Activity.RESULT_OK);
                        // Clearing isTiming here keeps onDestroy from saving the finished exam
                        // back into the table.
                        isTiming = false;
                        deleteHistory();
                        if (null != timer) {
                            timer.cancel();
                            timer = null;
                        }

                        // 考试成绩与结果
                        String passFlag = "已通过考试";
                        // Only the string "0" counts as failed; any other value, null included,
                        // shows the pass text.
                        if ("0".equals(reply.passFlag)) {
                            passFlag = "未通过考试";
                        }

                        String radioScore = "单选：" + reply.radioScore + "分";
                        String boxScore = "多选：" + reply.checkBoxScore + "分";
                        String judgeScore = "判断：" + reply.judgeScore + "分";
                        String message = passFlag + "\n" + radioScore + "\n" + boxScore + "\n" + judgeScore;

                        // The result dialog cannot be cancelled, so the page closes only through
                        // its confirm button.
                        ZAlert.instance(mActivity).setIsCancelAble(false).setMessage(message)
                              .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                  @Override
                                  public boolean submit() {
                                      mActivity.finish();
                                      return true;
                                  }
                              })
                              .show();
                    }
                });
    }

    /**
     * Reads optionIds from each question in the adapter in list order, which matches the
     * position-based restore in the detail callback.
     */
    private ArrayList<String> collectAnswers() {
        ArrayList<String> selectedList = new ArrayList<>();
        for (ExamDetailReply.SubjectBean subjectBean : adapter.getDatas()) {
            selectedList.add(subjectBean.optionIds);
        }
        return selectedList;
    }

    // ////////////////////////考试进度, 历史记录//////////////////////////////////
    public boolean saveHistory() {
        ExamHistory history = new ExamHistory();
        history.setExamId(examId);
        history.setUserId(UserBiz.getUserId());
        history.setStartTime(startTime);
        history.setRemainingTime(leftTime);
        history.setAnswers(GsonUtil.beanToString(collectAnswers()));
        return DatabaseManager.getInstance().insertOrReplaceObject(history);
    }

    /**
     * Looks up at most one row for this exam and the current user; an empty result gives null, and
     * so does any exception, which is printed.
     */
    public ExamHistory queryHistory() {
        ExamHistory history = null;
        try {
            QueryBuilder<ExamHistory> builder = DatabaseManager.getInstance()
                                                               .getQueryBuilder(ExamHistory.class);
            // 查询条件
            builder.where(ExamHistoryDao.Properties.idProperty.eq(examId));
            builder.where(ExamHistoryDao.Properties.userIdProperty.eq(UserBiz.getUserId()));
            builder.limit(1);   // 只查一条
            List<ExamHistory> historys = DatabaseManager.getInstance().queryObjects(builder);
            if (historys.size() > 0) {
                history = historys.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return history;
    }

    /**
     * Acts only on the record loaded at startup; if none was loaded it does nothing.
     */
    public void deleteHistory() {
        if (null != examHistory) {
            DatabaseManager.getInstance().deleteObject(examHistory);
        }
    }

    /**
     * An inner class, so its callbacks can update countTimeView and leftTime and call submitExam.
     */
    @SuppressLint("HandlerLeak")
    class ExamCountdownTimer extends CountDownTimer {
        ExamCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formats the remaining time as minutes:seconds, e.g. 125,000 ms gives 2 and 5, shown
            // as "02:05"; minutes are not wrapped, so 5,400,000 ms shows "90:00".
            long minutes = millisUntilFinished / 60000;
            long second = (millisUntilFinished / 1000) % 60;
            String text = String.format(Locale.CHINA, "%1$02d:%2$02d", minutes, second);
            countTimeView.setText(text);
            leftTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            countTimeView.setText("00:00");
            // At zero the exam is submitted automatically, and submitExam's guard still applies.
            submitExam();
            ToastUtil.toastLong("考试结束");
        }
    }
}
