package com.pelvolin.lighthouse.dyjy.entity;

/**
 * An exam the user left while answering, a row of EXAM_HISTORY (see ExamHistoryDao): its key is the
 * exam's id; answers (JSON, one per question) are the content, remainingTime the milliseconds that
 * were left.
 */
public class ExamHistory {
    public long   id;
    public String userId;
    public long   startTime;
    public String answers;
    public long   remainingTime;

    public long getId() {return id;}

    public void setId(long id) {this.id = id;}

    public void setExamId(long examId) {this.id = examId;}

    public String getUserId() {return userId;}

    public void setUserId(String userId) {this.userId = userId;}

    public long getStartTime() {return startTime;}

    public void setStartTime(long startTime) {this.startTime = startTime;}

    public String getContent() {return answers;}

    public void setContent(String content) {this.answers = content;}

    public void setAnswers(String answers) {this.answers = answers;}

    public long getMillisUntilFinishedTime() {return remainingTime;}

    public void setMillisUntilFinishedTime(long millis) {this.remainingTime = millis;}

    public void setRemainingTime(long remainingTime) {this.remainingTime = remainingTime;}
}
