package com.ixnevex.appfactory.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The code sent by SMS, typed into a row of boxes (one digit each, four boxes): a hidden field
 * takes the digits and the boxes show them. The listener hears each digit typed or deleted, and
 * when all the boxes are filled.
 */
public class VerificationCodeInputView extends LinearLayout {
    static final int LENGTH = 4;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();

        void inputCompleteAll();
    }

    private final EditText input;
    private final TextView[] boxes = new TextView[LENGTH];
    private InputCompleteListener listener;
    private int lastLength;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            boxes[i].setBackgroundResource(android.R.drawable.edit_text);
            addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setAlpha(0);
        addView(input, new LayoutParams(1, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (listener != null) {
                    if (s.length() == LENGTH) {
                        listener.inputCompleteAll();
                    } else if (s.length() < lastLength) {
                        listener.deleteContent();
                    } else {
                        listener.inputComplete();
                    }
                }
                lastLength = s.length();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                input.requestFocus();
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    /** The digits typed so far. */
    public String getTextContent() {
        return input.getText().toString();
    }
}
