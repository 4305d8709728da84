/*
 * Builds a dialog with a title, an optional text field, two buttons, a close image and an extra
 * text view. Callers set labels, visibility, a length limit and an OnDialogClick listener before
 * show. show forces the soft keyboard only while the field is visible. Button taps report the
 * current field text to the listener but do not dismiss the dialog.
 */
package com.veldetro.project.gxapp.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;

public class EditDialog extends Dialog {

    private Button btn_sure, btn_cancle;
    private EditText edit;
    private TextView title;
    private OnDialogClick onListener;
    private ImageView imag;
    private TextView view;

    public EditDialog(Context context) {
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.dialog_edit);
        title = (TextView) findViewById(R.id.tv_title);
        edit = (EditText) findViewById(R.id.edit);
        btn_sure = (Button) findViewById(R.id.sure);
        btn_cancle = (Button) findViewById(R.id.cancle);
        imag = (ImageView) findViewById(R.id.miss);
        view = (TextView) findViewById(R.id.view);
        imag.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Starts the confirm button in its pressed visual state; setOkBtnPress can set it again
        // later.
        btn_sure.setPressed(true);
    }

    public void setEditTextVisibility(boolean visible) {
        if (visible) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }
    }

    public void setOkBtnPress() {
        btn_sure.setPressed(true);
    }

    public void setViewVisibility(boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setImgVisibility(boolean visible) {
        if (visible) {
            imag.setVisibility(View.VISIBLE);
        } else {
            // Uses INVISIBLE, unlike the GONE used by the other visibility setters, so the close
            // image keeps its space in the layout.
            imag.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitle(String string) {
        title.setText(string);
    }

    /**
     * Each call adds another watcher, so calling it twice applies two limits at once.
     */
    public void setEditLength(final int length) {
        edit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // temp holds the latest text so afterTextChanged can compare its length with the
                // limit.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edit.getSelectionStart();
                selectionEnd = edit.getSelectionEnd();

                // Over the limit, one character before the selection is deleted and the cursor
                // moves to the end. With no character before the cursor, the text is cut to the
                // limit instead.
                if (temp.length() > length) {
                    if (selectionStart > 0) {
                        // Example with length 5: typing a sixth character at the end gives
                        // selectionStart 6, so delete(5, 6) removes that character.
                        s.delete(selectionStart - 1, selectionEnd);
                    } else {
                        s.delete(length, s.length());
                    }
                    // setText re-enters this watcher, but the text is now within the limit, so the
                    // branch does not run again.
                    edit.setText(s);
                    edit.setSelection(edit.getText().length());
                }
            }
        });
    }

    public void setContent(String content) {
        edit.setText(content);
        Editable etable = edit.getText();
        // Puts the cursor after the last character, so typing continues at the end.
        Selection.setSelection(etable, etable.length());
    }

    public void setHint(String content) {
        edit.setHint(content);
    }


    public void setButtonBackgroud(int positive, int negative) {
        btn_sure.setBackgroundResource(positive);
        btn_cancle.setBackgroundResource(negative);
    }

    public void setClickListener(String positiveStr, String negativeStr, OnDialogClick onDialogClickListener) {
        this.onListener = onDialogClickListener;
        btn_sure.setText(positiveStr);
        btn_cancle.setText(negativeStr);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The confirm button stays silent while the field is empty; the cancel button
                // below reports even empty text.
                if (!TextUtils.isEmpty(edit.getText().toString())) {
                    // The confirm button calls OnNegativeButtonOnClick and the cancel button calls
                    // OnPositiveButtonOnClick. Implementations must follow this pairing.
                    onListener.OnNegativeButtonOnClick(v, edit.getText().toString());
                }
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onListener.OnPositiveButtonOnClick(v, edit.getText().toString());
            }
        });
    }

    public String getContent() {
        return edit.getText().toString();
    }

    /**
     * Unlike the three-argument version, this one keeps the current button labels and does no
     * empty-text check on either button.
     */
    public void setClickListener(OnDialogClick onDialogClickListener) {
        this.onListener = onDialogClickListener;
        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onListener.OnNegativeButtonOnClick(v, edit.getText().toString());
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onListener.OnPositiveButtonOnClick(v, edit.getText().toString());
            }
        });
    }

    public interface OnDialogClick {
        public void OnNegativeButtonOnClick(View view, String content);

        public void OnPositiveButtonOnClick(View view, String content);
    }


    public void show() {
        super.show();
        // The field's visibility is read at show time, so setEditTextVisibility must be called
        // before show to take effect.
        if (edit.getVisibility() == View.VISIBLE) {
            //强制弹出键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edit, 0);
            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }
}
