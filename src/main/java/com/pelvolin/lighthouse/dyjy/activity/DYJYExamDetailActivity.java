/*
 * Runs one timed exam: it loads the questions, shows them in a list, counts down the time and
 * submits the answers, and while an exam is in progress (stateFlag 1) it keeps the start time,
 * remaining time and answers in a local per-user record so a reopened screen can resume. onCreate
 * reads the stored record before the views exist, loadExam then resumes the timer and answers from
 * it or starts fresh, and onDestroy writes it back. A successful submit clears examStarted and
 * deletes the record so nothing is resumed afterwards. For stateFlag 2 or 3 the list is shown
 * read-only with no timer.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.annotation.SuppressLint;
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
import com.pelvolin.lighthouse.common.db.DatabaseManager;
import com.pelvolin.lighthouse.dyjy.adapter.ExamSubjectAdapter;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistory;
import com.pelvolin.lighthouse.dyjy.entity.ExamHistoryDao;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamSubmitReply;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 考试程序
 */
public class DYJYExamDetailActivity extends BaseActivity {
    /**
     * Slot 0 holds the tag of the load request and slot 1 that of the submit request, so onDestroy
     * can cancel both at once.
     */
    private String[] requestTags = new String[2];

    //考试状态值
    //  1-考试中, 2-已交卷, 3-已过期
    private int stateFlag          = 0;
    private long    examId         = -1L;  //考试id
    private long    startTime;             //记录考试开始的时间
    private long    remainingMillis;       //记录考试到停止的时候剩余的毫秒数
    /**
     * Becomes true only after a successful load in state 1 and false again after a successful
     * submit; it decides whether onDestroy saves the record.
     */
    private boolean examStarted;           //是否开始了考试

    private ZRecyclerView  recyclerView;
    private TextView       commitButton; //交卷
    private TextView       timeText;     //剩余的时间
    /**
     * Stays null until loading succeeds, and submitExam does nothing while it is null.
     */
    private ExamDetailReply examDetail;
    /**
     * The record read in restoreHistory; deleteHistory deletes this instance, so it must be set
     * before any delete.
     */
    private ExamHistory     history;

    private ExamSubjectAdapter adapter;
    private CountDownTimer     timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_answer_system);
        setToolbarTitle("我的考试");
        examId = mBundle.getLong("id");
        stateFlag = mBundle.getInt("stateFlag");

        // Only an id of -1 is treated as bad input here: the screen closes and no views or
        // requests are set up.
        if (examId == -1) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
        } else {
            restoreHistory();
            initViews();
        }
    }

    /**
     * 恢复上一次查看的考试
     */
    private void restoreHistory() {
        // The query has to run before deleteHistory, because the delete works on the object found
        // here.
        history = queryHistory();
        if (stateFlag != 1) {
            // A stored record only matters while the exam is running; in any other state it is
            // removed so it cannot be resumed later.
            deleteHistory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so a late tick cannot change remainingMillis while the
        // record is being saved.
        if (timer != null) {
            timer.cancel();
        }
        ZHttp.cancelRequest(requestTags);
        if (examStarted) {
            saveHistory();
        }

        super.onDestroy();
    }

    private void initViews() {
        recyclerView = getView(R.id.zrecyclerview);
        commitButton = getView(R.id.tv_commit_answer);
        timeText = getView(R.id.tv_count_time);

        recyclerView.setIsProceeConflict(true);
        recyclerView.setIsRefreshEnabled(false);

        // Only state 1 gets a submit handler, and it asks for confirmation first; for states 2 and
        // 3 the button just shows a label and the clock is frozen at zero.
        if (stateFlag == 1) {  //开始考试
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZAlert.instance(mActivity).setMessage("确定要交卷么?").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            submitExam();
                            return true;
                        }
                    }).show();
                }
            });
        } else if (stateFlag == 2) { //已完成
            commitButton.setText("已交卷");
            timeText.setText("00:00");
        } else if (stateFlag == 3) { //已过期
            commitButton.setText("已过期");
            timeText.setText("00:00");
        }

        loadExam();
    }

    /**
     * 加载考试
     */
    public void loadExam() {
        requestTags[0] = CourseApi.getExamDetail(examId, new ZResponse<ExamDetailReply>(ExamDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, ExamDetailReply reply) {
                // Kept here because submitExam sends this object back to the server.
                examDetail = reply;
                showSubjects(reply.examinationList);

                if (stateFlag == 1) {
                    // Resume path: the saved start time and remaining milliseconds are reused, so
                    // the time already spent still counts against the exam.
                    if (history != null) {
                        startTime = history.startTime;
                        timer = new ExamCountDownTimer(history.remainingTime, 1000 * 1);

                        String        subjectStr  = history.answers;
                        List<String>  answerStr   = GsonUtil.stringToList(subjectStr, String.class);
                        List<ExamDetailReply.SubjectBean> subjectList = reply.examinationList;
                        // Answers are restored by position, so they are applied only when the
                        // question count equals the saved answer count; otherwise the stored
                        // record is deleted, but the timer above still resumes from it.
                        if (subjectList != null && answerStr != null && subjectList.size() == answerStr.size()) {
                            for (int i = 0; i < subjectList.size(); i++) {//设置上次的答案
                                subjectList.get(i).optionIds = answerStr.get(i);
                            }
                        } else {
                            deleteHistory();
                        }
                    } else {
                        // Fresh start: examLength is taken as minutes, so 30 gives 30 × 60 × 1000
                        // = 1,800,000 ms with a tick each second.
                        timer = new ExamCountDownTimer(reply.examLength * 60 * 1000, 1000 * 1);
                        startTime = System.currentTimeMillis();
                    }

                    timer.start();
                }

                // Set only after the questions are on screen, so a failed load never leads
                // onDestroy to save an empty record.
                examStarted = stateFlag == 1;
            }

            @Override
            public void onError(int errorType, String errorMsg) {
                super.onError(errorType, errorMsg);
                // Passing null still creates the adapter, so the list exists even when loading
                // fails.
                showSubjects(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * The adapter is created once with stateFlag, so it is built for whatever state the screen
     * opened in.
     */
    public void showSubjects(List<ExamDetailReply.SubjectBean> subjects) {
        if (adapter == null) {
            adapter = new ExamSubjectAdapter(stateFlag);
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(subjects);
    }

    /**
     * 提交考试
     */
    public void submitExam() {
        // This guard covers both the confirm dialog and the automatic submit from the timer, so
        // nothing is sent before loading succeeds or outside state 1.
        if (examDetail == null || stateFlag != 1) {
            return;
        }
        // The pattern puts a literal T between date and time and adds a literal Z, so a start of
        // 9:05:00 on 1 March 2024 is sent as 2024-03-01T09:05:00Z.
        String startTimeStr = CalendarUtil.getDateTime(startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        requestTags[1] = CourseApi.submitExam(examDetail, startTimeStr, new ZResponse<ExamSubmitReply>(ExamSubmitReply.class, mActivity,
                                                                                              "正在提交……") {
            @Override
            public void onSuccess(Response response, ExamSubmitReply reply) {
                mActivity.setResult(RESULT_OK);
                // Cleared before the screen closes so onDestroy does not store the finished exam
                // again.
                examStarted = false;

                deleteHistory();

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                // Only the string "0" counts as a fail; any other value, including null, is shown
                // as passed.
                String       result = "0".equals(reply.passFlag) ? "未通过考试" : "已通过考试";
                StringBuilder sb     = new StringBuilder(result);
                sb.append("\n");
                sb.append("单选：" + reply.radioScore + "分");
                sb.append("\n");
                sb.append("多选：" + reply.checkBoxScore + "分");
                sb.append("\n");
                sb.append("判断：" + reply.judgeScore + "分");


                // The dialog cannot be dismissed, so the only way out is the confirm button, which
                // closes the screen.
                ZAlert.instance(mActivity).setIsCancelAble(false).setMessage(sb.toString()).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        mActivity.finish();
                        return true;
                    }
                }).show();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    class ExamCountDownTimer extends CountDownTimer {//考试计时器

        ExamCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Minutes are not wrapped at 60, so 125,000 ms shows as "02:05" and 5,400,000 ms as
            // "90:00".
            long   minute     = millisUntilFinished / (60 * 1000);
            long   second     = (millisUntilFinished / 1000) % 60;
            String timeFormat = String.format(Locale.CHINA, "%1$02d:%2$02d", minute, second);
            timeText.setText(timeFormat);
            // This is the only place that updates remainingMillis, so the saved remaining time is
            // as of the last tick.
            remainingMillis = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            timeText.setText("00:00");
            // When time runs out the answers are submitted at once, with no confirm dialog.
            submitExam();
            ToastUtil.toastLong("考试结束");
        }
    }

    /**
     * 从已经开始的答题中拿出到当前时刻到答案
     */
    private ArrayList<String> collectAnswers() {
        // Builds one entry per question in adapter order, the same order loadExam uses to put
        // answers back by index.
        ArrayList<String> answers      = new ArrayList<>();
        List<ExamDetailReply.SubjectBean> subjectLists = adapter.getDatas();
        for (ExamDetailReply.SubjectBean subject : subjectLists) {
            answers.add(subject.optionIds);
        }
        return answers;
    }

    /**
     * 保存历史纪录
     */
    public boolean saveHistory() {
        // This local object shadows the history field, so the field still refers to the record
        // found when the screen opened.
        ExamHistory history = new ExamHistory();
        history.setExamId(examId);
        history.setUserId(UserBiz.getUserId());
        history.setStartTime(startTime);
        history.setRemainingTime(remainingMillis);
        history.setAnswers(GsonUtil.beanToString(collectAnswers()));
        return DatabaseManager.getInstance().insertOrReplaceObject(history);
    }

    /**
     * 查询历史纪录
     */
    public ExamHistory queryHistory() {
        ExamHistory      result  = null;
        QueryBuilder     builder = null;
        List<ExamHistory> objects = null;
        try {
            builder = DatabaseManager.getInstance().getQueryBuilder(ExamHistory.class);
            // The record is matched on both exam id and current user, so different users on one
            // device keep separate progress.
            builder.where(ExamHistoryDao.Properties.idProperty.eq(examId));
            builder.where(ExamHistoryDao.Properties.userIdProperty.eq(UserBiz.getUserId()));
            builder.limit(1);
            objects = DatabaseManager.getInstance().queryObjects(builder);
            if (objects.size() > 0) {
                result = objects.get(0);
            }
        } catch (Exception e) {
            // Any database error is logged and null is returned, which loadExam treats as a fresh
            // exam.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除历史纪录
     */
    public void deleteHistory() {
        // Does nothing when no record was found at start-up, for example on the first attempt.
        if (history != null) {
            DatabaseManager.getInstance().deleteObject(history);
        }
    }
}
