/*
 * Inflates innerview_dialog, with a title, a message and OK and cancel buttons, into this layout
 * so it can act as a dialog placed inside another view. attachView adds it to a given ViewGroup,
 * clicks are forwarded to the optional InnerDialogListener, and dismiss removes it from whatever
 * parent holds it. The cancel button dismisses on its own; the OK button only notifies, leaving
 * removal to the listener.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assemblyl.R;

public class InnerDialogView extends RelativeLayout {
    public interface InnerDialogListener {
         void innerDialogOkAction();
         void innerDialogCancelAction();
    }

    /**
     * May stay null: then OK does nothing and cancel only dismisses.
     */
    public InnerDialogListener dialogListener;
    protected View contentView;
    protected TextView dialogTitile;
    protected TextView content;

    protected Button dialog_okay;
    protected Button dialog_cancel;

    public InnerDialogView(Context context) {
        super(context);
        initContentView(context);
    }

    public InnerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    public InnerDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView(context);
    }

    protected void initContentView(Context ctx){
        // inflate with a root returns that root, so contentView is this view and the lookups below
        // search its new children.
        contentView = LayoutInflater.from(ctx).inflate(R.layout.innerview_dialog, this);

        dialogTitile = (TextView)Utility.findViewById(contentView, R.id.dialogTitile);
        content = (TextView)Utility.findViewById(contentView, R.id.content);
        dialog_okay = (Button)Utility.findViewById(contentView, R.id.dialog_okay);
        dialog_cancel = (Button)Utility.findViewById(contentView, R.id.dialog_cancel);
        // The buttons exist only after inflation, so the listeners are attached last.
        setInnerDialogListener();
    }

    public void setTitle(String title){
        dialogTitile.setText(title);
    }
    /**
     * The int overloads take string resource ids, not numbers to display.
     */
    public void setTitle(int title){
        dialogTitile.setText(title);
    }

    public void setDialogContent(String dialogContent){
        this.content.setText(dialogContent);
    }
    public void setDialogContent(int dialogContent){
        this.content.setText(dialogContent);
    }

    public void setOkayLabel(String okayLabel){
        this.dialog_okay.setText(okayLabel);
    }
    public void setOkayLabel(int okayLabel){
        this.dialog_okay.setText(okayLabel);
    }

    public void setCancelLabel(String label){
        this.dialog_cancel.setText(label);
    }
    public void setCancelLabel(int label){
        this.dialog_cancel.setText(label);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
    /**
     * 提示框确定/取消监听
     */
    protected void setInnerDialogListener() {
        dialog_okay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogListener != null){
                    dialogListener.innerDialogOkAction();
                }
            }
        });
        dialog_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogListener != null){
                    dialogListener.innerDialogCancelAction();
                }
                dismiss();
            }
        });
    }

    public void attachView(ViewGroup content){
        // Requires this view to have no parent, so call dismiss first to move it to another
        // ViewGroup.
        content.addView(this);
    }

    public void dismiss(){
        // Calling it again after removal does nothing, since there is no parent. A failing removal
        // is only printed.
        if(getParent() != null){
            try {
                ViewGroup content = (ViewGroup) getParent();
                content.removeView(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
