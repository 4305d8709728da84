package com.pelvolin.lighthouse.ebranch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * One vote of a meeting: its number and content, whether it is named or anonymous, the three
 * choices (0 agree, 1 disagree, 2 abstain) and a submit button that hands the choice on.
 */
public class VoteItemView extends LinearLayout {
    public static final String[] CHOICES = {"同意", "不同意", "弃权"};

    private final TextView       contentView;
    private final RadioGroup     choiceGroup;
    private final Button         commitButton;
    private OnSubmitListener     onSubmitListener;

    public VoteItemView(Context context) {
        this(context, null);
    }

    public VoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = DisplayUtil.dip2px(context, 10);
        setPadding(pad, pad, pad, pad);
        contentView = new TextView(context);
        addView(contentView);
        choiceGroup = new RadioGroup(context);
        choiceGroup.setOrientation(HORIZONTAL);
        for (int i = 0; i < CHOICES.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(CHOICES[i]);
            choiceGroup.addView(button);
        }
        addView(choiceGroup);
        commitButton = new Button(context);
        commitButton.setText("提交");
        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getSelectPosition();
                if (position < 0) {
                    ToastUtil.toastShort("请选择投票结果");
                } else if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(position);
                }
            }
        });
        addView(commitButton);
    }

    /** The vote's text, numbered from index 0, and whether the voters are named. */
    public void setVoteData(String content, boolean realName, int index) {
        contentView.setText((index + 1) + ". " + content + (realName ? "（实名）" : "（匿名）"));
    }

    /** Whether the user may still vote: the submit button shows and the choices can change. */
    public void setShowCommit(boolean show) {
        commitButton.setVisibility(show ? VISIBLE : GONE);
        for (int i = 0; i < choiceGroup.getChildCount(); i++) {
            choiceGroup.getChildAt(i).setEnabled(show);
        }
    }

    public void setSelectPosition(int position) {
        choiceGroup.check(choiceGroup.getChildAt(position).getId());
    }

    /** The chosen position, -1 when none is chosen. */
    public int getSelectPosition() {
        return choiceGroup.indexOfChild(choiceGroup.findViewById(choiceGroup.getCheckedRadioButtonId()));
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        onSubmitListener = listener;
    }

    public interface OnSubmitListener {
        void onSubmit(int result);
    }
}
