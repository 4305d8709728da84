package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 考试题目: each question with its options. While answering (stateFlag 1) a tap chooses an option:
 * one per question, several for a multiple-choice question (examType 2). The choice is kept in the
 * question's optionIds (the chosen option names, comma-separated) and the options' chosen flags
 * ("1"/"0"). Otherwise the options only show the choice and mark the right ones.
 */
public class ExamSubjectAdapter extends BaseRecyclerAdapter<ExamDetailReply.SubjectBean> {
    public static final int TYPE_MULTIPLE = 2;

    private final int stateFlag;

    public ExamSubjectAdapter(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_gbxx_subject;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ExamDetailReply.SubjectBean data) {
        ((TextView) holder.getView(R.id.tv_title)).setText((position + 1) + ". " + data.examinationTitle + "（" + data.score + "分）");
        LinearLayout optionsLayout = holder.getView(R.id.ll_options);
        optionsLayout.removeAllViews();
        if (data.options == null) {
            return;
        }
        for (final ExamDetailReply.OptionsBean option : data.options) {
            CheckBox checkBox = new CheckBox(optionsLayout.getContext());
            String text = option.optionName + ". " + option.optionContent;
            if (stateFlag != 1 && "1".equals(option.rightFlag)) {
                text += " ✓";
            }
            checkBox.setText(text);
            checkBox.setChecked(isChosen(data, option));
            checkBox.setEnabled(stateFlag == 1);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    choose(data, option, isChecked);
                    notifyDataSetChanged();
                }
            });
            optionsLayout.addView(checkBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private static boolean isChosen(ExamDetailReply.SubjectBean subject, ExamDetailReply.OptionsBean option) {
        if (subject.optionIds == null || subject.optionIds.length() == 0) {
            return false;
        }
        for (String name : subject.optionIds.split(",")) {
            if (name.equals(option.optionName)) {
                return true;
            }
        }
        return false;
    }

    /** Chooses or clears the option; a question with one answer clears its other options. */
    static void choose(ExamDetailReply.SubjectBean subject, ExamDetailReply.OptionsBean option, boolean chosen) {
        StringBuilder ids = new StringBuilder();
        for (ExamDetailReply.OptionsBean o : subject.options) {
            boolean isChosen = o == option ? chosen : subject.examType == TYPE_MULTIPLE && isChosen(subject, o);
            o.chosen = isChosen ? "1" : "0";
            if (isChosen) {
                ids.append(ids.length() == 0 ? "" : ",").append(o.optionName);
            }
        }
        subject.optionIds = ids.toString();
    }
}
