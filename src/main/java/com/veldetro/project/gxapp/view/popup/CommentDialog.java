/*
 * Builds a popup with a comment input field. Pressing Enter on a non-empty field hands the text to
 * the CommentCallBack and hides the keyboard. Tapping rl_comment hides the keyboard and dismisses
 * the popup. The popup itself neither clears the field nor sends anything.
 */
package com.veldetro.project.gxapp.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.veldetro.project.guangxi_new_module.R;

import razerdp.basepopup.BasePopupWindow;

public class CommentDialog extends BasePopupWindow {

    private CommentCallBack callBack;
    private EditText edt_comment_push;
    private RelativeLayout rl_comment;
    private Context context;

    public CommentDialog(Context context, CommentCallBack commentCallBack) {
        super(context);
        this.context = context;
        this.callBack = commentCallBack;
        // init runs after super(context) has built the popup view from onCreatePopupView, so
        // findViewById can reach the layout's views.
        init();
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.dialog_comment);
    }

    private void init() {

        edt_comment_push = (EditText) findViewById(R.id.edt_comment_push);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        final InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // 回车时提交评论
        edt_comment_push.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Checking ACTION_DOWN makes one key press produce one callback rather than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String comment = edt_comment_push.getText().toString();
                    if (!TextUtils.isEmpty(comment)) {
                        // callBack is used without a null check, so the constructor must receive a
                        // non-null callback.
                        callBack.comment(comment);

                        imm.hideSoftInputFromWindow(edt_comment_push.getWindowToken(), 0); //隐藏键盘
                        return true;
                    }
                }
                // Returning false for an empty field or any other key lets the EditText handle the
                // event normally.
                return false;
            }
        });

        rl_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(edt_comment_push.getWindowToken(), 0); //隐藏键盘
                dismiss();

            }
        });

    }

    @Override
    public View initAnimaView() {
        return null;
    }

    public interface CommentCallBack {
        public void comment(String comment);
    }


}
