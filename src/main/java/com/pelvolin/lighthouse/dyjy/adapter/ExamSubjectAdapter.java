package com.pelvolin.lighthouse.dyjy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The questions of an exam with their options. While the exam runs (stateFlag 1) a click chooses
 * an option: one for a single-choice (examType 1) or true/false (3) question, any for a
 * multiple-choice one (2); the chosen options' names go to optionIds, comma-separated. A handed-in
 * or expired exam shows the answers and the right options, and takes no choice.
 */
public class ExamSubjectAdapter extends BaseRecyclerAdapter<ExamDetailReply.SubjectBean> {
    private static final String[] TYPES = {"", "单选", "多选", "判断"};
    private final int stateFlag;

    public ExamSubjectAdapter(int stateFlag) {
        this.stateFlag = stateFlag;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.lighthouse_item_dyjy_exam_subject;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final ExamDetailReply.SubjectBean data) {
        String type = data.examType > 0 && data.examType < TYPES.length ? TYPES[data.examType] : "";
        ((TextView) holder.getView(R.id.tv_title)).setText((position + 1) + ".【" + type + "】" + data.examinationTitle + "（" + data.score + "分）");

        final LinearLayout optionsLayout = holder.getView(R.id.ll_options);
        optionsLayout.removeAllViews();
        List<String> chosen = split(data.optionIds);
        StringBuilder right = new StringBuilder();
        if (data.options != null) {
            for (final ExamDetailReply.OptionsBean option : data.options) {
                CheckBox box = new CheckBox(optionsLayout.getContext());
                box.setText(option.optionName + ". " + option.optionContent);
                box.setTag(option.optionName);
                box.setChecked(chosen.contains(option.optionName));
                box.setEnabled(stateFlag == 1);
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked && data.examType != 2) {
                            for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                CheckBox other = (CheckBox) optionsLayout.getChildAt(i);
                                if (other != buttonView && other.isChecked()) {
                                    other.setChecked(false);
                                }
                            }
                        }
                        data.optionIds = collect(optionsLayout);
                    }
                });
                optionsLayout.addView(box);
                if ("1".equals(option.rightFlag)) {
                    right.append(right.length() == 0 ? "" : ",").append(option.optionName);
                }
            }
        }
        TextView answerView = holder.getView(R.id.tv_answer);
        answerView.setVisibility(stateFlag == 1 ? View.GONE : View.VISIBLE);
        answerView.setText("正确答案：" + right + "    我的答案：" + (data.optionIds == null ? "" : data.optionIds));
    }

    /** The names of the checked options, comma-separated; null when none is. */
    private static String collect(LinearLayout optionsLayout) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            CheckBox box = (CheckBox) optionsLayout.getChildAt(i);
            if (box.isChecked()) {
                ids.append(ids.length() == 0 ? "" : ",").append(box.getTag());
            }
        }
        return ids.length() == 0 ? null : ids.toString();
    }

    private static List<String> split(String optionIds) {
        return optionIds == null ? new ArrayList<String>() : Arrays.asList(optionIds.split(","));
    }
}
