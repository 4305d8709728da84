package com.pelvolin.lighthouse.dyjy.entity;

/**
 * 描述：考试记录: an exam left unfinished, kept so that it resumes where it stopped. The key is the
 * exam's id; the answers (JSON list, one entry a question) are stored in the CONTENT column and the
 * time left in MILLIS_UNTIL_FINISHED_TIME.
 */
public class ExamHistory {
    public long   id;
    public String userId;
    public long   startTime;
    public String answers;
    public long   remainingTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setExamId(long examId) {
        this.id = examId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getContent() {
        return answers;
    }

    public void setContent(String content) {
        this.answers = content;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public long getMillisUntilFinishedTime() {
        return remainingTime;
    }

    public void setMillisUntilFinishedTime(long millis) {
        this.remainingTime = millis;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }
}
