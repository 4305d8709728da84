/*
 * An activity shown as a popup for writing a comment on the article passed in the intent extra
 * "data". onCreate wires the views through setAnonymousView and createChild. Tapping the
 * transparent root or the cancel view closes it, while taps on the content panel are swallowed.
 * Submit checks for text and login, shows a progress dialog, and hands the text, the anonymous
 * flag mous and the article to CommentPublishInvoker. The result comes back through
 * SubmitCommentCallBack, which on success reports the comment, awards points and finishes. finish
 * always tears down the dialog and the invoker first.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.FragmentActivity4ChangeTheme;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.CommentPublishInvoker;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.SimpleDialog;

/**
 * 评论输入PopWin效果
 */

public class CommentInputPopWin extends FragmentActivity4ChangeTheme {

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_layout_comment_input_popwin;
    }

    @Override
    public int getStatusBarColor() {
        // Transparent, matching the transparent root background set in onCreate, so only the
        // comment panel looks opaque.
        return Color.TRANSPARENT;
    }

    /**
     * Toggling this box is the only thing that changes mous.
     */
    public CheckBox anonymousCheckBox ;

    @Override
    protected int getActivityOutResId() {
        return R.anim.base_activity_bottom_out;
    }

    public RelativeLayout topLayout;

    /**
     * 输入内容
     */
    public EditText commentInputText;

    /**
     * 取消
     */
    public View cancelComment;
    /**
     * 回复
     */
    public TextView writeComment;

    /**
     * 文章item
     */
    public ArticleItem articleItem;

    public CommentPublishInvoker commentPublishInvoker;

    public SimpleDialog simpleDialog;

    SubmitCommentCallBack callBack;

    /**
     * Passed as the first argument to publishComment; nothing in this class changes it from 1.
     */
    int type = 1;

    View commentContentView ;

    /**
     * 1 while the anonymous box is checked and 0 otherwise; sent to publishComment as the
     * anonymity flag.
     */
    public int mous = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // 这句代码必须要在setContentView之前
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // getParcelableExtra returns null when the extra is absent. The success callback checks
        // for that, but publishComment receives the value as it is.
        articleItem = getIntent().getParcelableExtra("data");

        setAnonymousView();
        // Must run before the listeners below, because commentContentView is only assigned inside
        // createChild.
        createChild();

        mRootView.setBackgroundResource(R.color.transparent);
        // Any tap on the root outside the content panel closes the popup.
        mRootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Giving the panel a listener makes it clickable, so its taps are consumed there instead
        // of reaching the root listener that finishes.
        commentContentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //截断点击事项
            }
        });


    }

    /** 匿名评论设置 */
    protected  void setAnonymousView(){
        anonymousCheckBox = (CheckBox) findViewById(R.id.anonymousCheckBox);
        // The box is hidden only when the config has an other-function block whose
        // anonymous_comment is 0 or less. If that block is null, the box stays visible.
        if(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getAnonymous_comment() <= 0 ){
            anonymousCheckBox.setVisibility(View.GONE);
        }
        anonymousCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    anonymousCheckBox
                            .setTextColor(getResources().getColor(R.color.mousColor));
                    mous = 1;
                } else {
                    mous = 0;
                    anonymousCheckBox
                            .setTextColor(getResources().getColor(
                                    R.color.color_999));
                }
            }
        });
    }



    protected void createChild() {

        // The invoker reports to callBack, and both callback paths dismiss simpleDialog, so all
        // three are created together here.
        simpleDialog = new SimpleDialog(this);
        callBack = new SubmitCommentCallBack();
        commentPublishInvoker = new CommentPublishInvoker(callBack);

        commentContentView = Utility.findViewById(mRootView,R.id.commentContentView);

        topLayout = (RelativeLayout) Utility.findViewById(mRootView,R.id.topLayout);
        writeComment = (TextView) Utility.findViewById(mRootView,R.id.writeComment);

        cancelComment = Utility.findViewById(mRootView,R.id.cancelComment);
        cancelComment.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                CommentInputPopWin.this.finish();
            }
        });
        commentInputText = (EditText) Utility.findViewById(mRootView,R.id.commentInputText);
        // getDimensionPixelSize already returns pixels, so the size is applied with the PX unit to
        // avoid scaling it a second time.
        float size = getResources().getDimensionPixelSize(R.dimen.dime_fifteendp);
        commentInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        commentInputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        commentInputText.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The submit label takes the server main color as soon as the field holds a
                // character, and goes back to grey 0xFF999999 when it is emptied.
                if (commentInputText.getText().length() > 0)
                {
                    writeComment.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(CommentInputPopWin.this).getMainColor());
                }
                else
                {
                    writeComment.setTextColor(0xFF999999);
                }
            }

        });

        writeComment.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Only the length is checked, so text made only of spaces is still submitted.
                if (commentInputText.getText().length() == 0)
                {
                    ToastUtil.show(CommentInputPopWin.this, R.string.comment_cantnull);
                }
                else
                {
                    UserInfo info = UserInfo.getUserInfo(CommentInputPopWin.this);
                    if (info.isLogin())
                    {
                        // The dialog is shown before the request starts; both success and fault
                        // dismiss it.
                        simpleDialog.show();
                        simpleDialog.updateText(R.string.comment_submit);
                        String uid = info.getUserid();

                        commentPublishInvoker.publishComment(type, info.getAvatar(), info.getNickname(), articleItem, uid,
                                commentInputText.getText().toString(), mous, CommentInputPopWin.this);
                    }
                    else
                    {
                        // When not logged in, the popup stays open with its text while the login
                        // flow starts.
                        intoLogin(CommentInputPopWin.this);
                    }
                }
            }
        });
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so the keyboard is forced up for the input field each time the
        // popup returns to the front.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentInputText, InputMethodManager.SHOW_FORCED);
    }



    protected void intoLogin(Context context)
    {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    /**
     * Dismisses the dialog, releases the invoker and drops both references. A second call does
     * nothing, because both steps are null-checked.
     */
    public void destory()
    {
        if (simpleDialog != null)
        {
            simpleDialog.dismiss();
        }
        simpleDialog = null;
        if (commentPublishInvoker != null)
        {
            commentPublishInvoker.destory();
        }
        commentPublishInvoker = null;
    }

    @Override
    public void finish()
    {
        // Cancel, an outside tap and a successful post all end here, so teardown runs before the
        // activity closes.
        destory();
        super.finish();
    }


    /**
     * Receives the publish result from CommentPublishInvoker.
     */
    class SubmitCommentCallBack implements DataInvokeCallBack<BaseMessageReciver>
    {

        @Override
        public void success(BaseMessageReciver data)
        {

            simpleDialog.dismiss();
            // A reply whose state is false is handled exactly like a transport failure, through
            // fault(null).
            if (data.state)
            {
                UserInfo info = UserInfo.getUserInfo(CommentInputPopWin.this);
                // The text is read before the clear below, so the reported comment is the one that
                // was submitted.
                String comment = commentInputText.getText().toString();


                AcquisitionManager acquisitionManager = AcquisitionManager.getInstance();
                if (null != articleItem) {
                    acquisitionManager.comment(info, "" + articleItem.getId(), DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(),
                            articleItem.getTitle(), articleItem.getContent(), comment);
                }
                commentInputText.getText().clear();
                ToastUtil.show(CommentInputPopWin.this, R.string.comment_success);
                Addintegral.addintegral(CommentInputPopWin.this, 3);
                // The popup closes only on success; on failure it stays open.
                CommentInputPopWin.this.finish();
            }
            else
            {
                fault(null);
            }
        }

        @Override
        public void fault(Object data)
        {
            // The text is kept so the user can try again.
            ToastUtil.show(CommentInputPopWin.this, R.string.comment_failed);
            simpleDialog.dismiss();
        }

    }



}
