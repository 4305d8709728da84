/*
 * A RelativeLayout input bar for replying to a news comment: it inflates its own layout, wires the
 * send button and the anonymity checkbox, and posts the reply to the server. The host sets
 * articleItem and calls setReplyData with the target comment, then calls show to focus the field.
 * Tapping writeComment runs submitReplay, which checks the text and the login, shows a progress
 * dialog and posts to api/comment/reply. Every result goes to one SubmitCommentCallBack, which
 * shares the dialog, the input text and commentListener with the view, and destory releases them.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.Address;
import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.loopj.android.http.RequestParams;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.NewsCommentItem;
import com.ixnevex.newsmodule.model.ReplyListHelper;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.CommentPublishInvoker;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.HTTPClient;
import com.ixnevex.reslib.util.RequestParamsX;
import com.ixnevex.reslib.view.SimpleDialog;

public class CommentReplyInputView extends RelativeLayout {

    public TextView writeComment;

    public View cancelComment;
    public EditText commentInputText;

    // 匿名评论
    public CheckBox anonymousCheckBox;
    public ArticleItem articleItem;
    protected Context mContext;
    /**
     * Anonymity choice, 0 or 1, written only by the checkbox listener and sent as anonymous_flag.
     */
    public int mous = 0;
    /**
     * Built around the same callBack instance that submitReplay uses, so results from either
     * source reach one handler.
     */
    public CommentPublishInvoker commentPublishInvoker;
    public SubmitCommentListener commentListener;
    public RelativeLayout topLayout;
    public SimpleDialog simpleDialog;

    SubmitCommentCallBack callBack;

    public CommentReplyInputView(Context context) {
        this(context, null);
    }

    public CommentReplyInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout must be inflated before setAnonymousView and initChild, because both call
        // findViewById on its children and would get null views otherwise.
        inflate(context, R.layout.aappfactory_layout_comment_input, this);
        setAnonymousView();
        initChild(context);
    }

    public CommentReplyInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    protected void initChild(Context context) {
        simpleDialog = new SimpleDialog(context);
        callBack = new SubmitCommentCallBack();
        commentPublishInvoker = new CommentPublishInvoker(callBack);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        writeComment = (TextView) findViewById(R.id.writeComment);
        cancelComment = findViewById(R.id.cancelComment);
        commentInputText = (EditText) findViewById(R.id.commentInputText);
        // The dimension is already resolved to pixels, so it is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time as sp.
        float size = getResources().getDimensionPixelSize(R.dimen.dime_fifteendp);
        commentInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        commentInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send label takes the server's main color while there is text and falls back
                // to a grey value when the field is emptied.
                if (commentInputText.getText().length() > 0) {
                    writeComment.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext)
                            .getMainColor());
                } else {
                    writeComment.setTextColor(0x999999);
                }
            }
        });
        commentInputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // toggleSoftInput flips the keyboard state rather than forcing it open; losing
                // focus does nothing here.
                if (hasFocus) {
                    // 得到InputMethodManager的实例
                    InputMethodManager imm = (InputMethodManager) writeComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 显示或者隐藏输入法
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        });

        //提交评论
        writeComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReplay();
            }
        });
    }

    /**
     * Reply target, null until setReplyData receives a non-null item; the values are sent
     * unchanged in the request.
     */
    String comment_id;
    String reply_avatar;
    String reply_nickname;
    String reply_uid;

    /**
     * Sets the comment being answered. A null item keeps the previous reply target.
     */
    public void setReplyData(NewsCommentItem data) {
        if (data != null) {
            // Concatenating with an empty string turns the numeric comment id into text.
            comment_id = "" + data.getCommentid();
            reply_avatar = data.getAvatar();
            reply_nickname = data.getNickname();
            reply_uid = data.getUid();
        }
    }

    /**
     * 提交评论
     */
    private void submitReplay() {

        // Only an empty field is rejected; the length check counts whitespace, so a reply of
        // spaces is still sent.
        if (commentInputText.getText().length() == 0) {
            ToastUtil.show(getContext(), R.string.comment_cantnull);
        } else {
            UserInfo userInfo = UserInfo.getUserInfo(getContext());

            // The typed text is kept, so the user can send it again after logging in.
            if (!userInfo.isLogin()) {
                intoLogin(getContext());
            } else {
                // The dialog stays open until SubmitCommentCallBack dismisses it in success or
                // fault.
                simpleDialog.show();
                simpleDialog.updateText(R.string.comment_submit);
                String uid = userInfo.getUserid();
                String action = "api/comment/reply";
                RequestParams params = new RequestParamsX();
                // This field is always "1"; the user's actual choice travels in anonymous_flag
                // below.
                params.put("anonymous", "1"); // 是否是匿名的
                params.put("avatar", userInfo.getAvatar()); // 头像
                params.put("comment_id", comment_id); // 评论id
                params.put("content", commentInputText.getText().toString()); // 评论内容
                params.put("nickname", userInfo.getNickname()); // 昵称
                // With no articleItem set, an empty rela_id is sent instead of failing.
                params.put("rela_id", articleItem != null ? String.valueOf(articleItem.getId()) : ""); // 评论所在内容的id
                params.put("reply_avatar", reply_avatar); // 回复头像
                params.put("reply_nickname", reply_nickname); // 回复昵称
                params.put("reply_uid", reply_uid); // 回复的uid
                params.put("uid", uid); // 用户id
                params.put("anonymous_flag", mous + ""); // 1匿名 0非匿名
                AppConfig appConfig = new AppConfig(mContext);
                // Location is attached only when the local config and the server config (is_area
                // == 1) both allow it.
                if (appConfig.isShowArea() && AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).is_area == 1) {
                    String latandlon = AppFactoryGlobalConfig.longitude + "," + AppFactoryGlobalConfig.latitude;
                    // If both coordinates render as empty text, the value is just "," with length
                    // 1, and this check turns it into an empty string.
                    if (latandlon.length() < 2) {
                        latandlon = "";
                    }
                    String area_grade = "";
                    // Without a location fix area_grade stays empty; otherwise it reads as
                    // province, city and district joined by commas.
                    if (AppFactoryGlobalConfig.locationAddress != null) {
                        Address address = AppFactoryGlobalConfig.locationAddress;
                        area_grade = address.province + "," + address.city + "," + address.district;
                    }

                    params.put("latandlon", latandlon); // 经纬度
                    params.put("area_grade", area_grade); // 区域
                }

                params.put("phone_type", DeviceInfo.getDeviceInfo(mContext)
                        .getDeviceInfo4Server().device_model);
                params.put("device_id", DeviceInfo.getDeviceInfo(mContext)
                        .getDeviceInfo4Server().device_flag);


                HTTPClient homeListHelper = new HTTPClient();
                // The full URL is ServerURL followed by the action path, and the response is
                // parsed into a fresh ReplyListHelper.
                homeListHelper.postData(DataInvokeUtil.ServerURL + action, params, new
                                LoadNetworkBack<ReplyListHelper>() {

                                    @Override
                                    public void Suceess(ReplyListHelper distributeList) {
                                        // Only the state flag is copied into a BaseMessageReciver,
                                        // so the result can go through the same success handler
                                        // the invoker uses.
                                        BaseMessageReciver reciver = new BaseMessageReciver();
                                        reciver.state = distributeList.state;
                                        callBack.success(reciver);
                                    }

                                    @Override
                                    public void Failure(Object whichHttpError) {
                                        callBack.fault(whichHttpError);
                                    }

                                    @Override
                                    public void otherData(String jsonString) {

                                    }
                                },
                        new ReplyListHelper());
            }

        }
    }

    /**
     * Protected so a subclass can replace the login flow; the base version shows a toast, then
     * starts login.
     */
    protected void intoLogin(Context context) {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    /**
     * show does not change visibility; it waits for a layout pass in which the field is on screen.
     * If the field is never shown, the listener stays registered.
     */
    public void show() {
        ViewTreeObserver vto = commentInputText.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Once the field is shown, focus is requested and the cursor moved to the end of
                // the text; the listener then removes itself.
                if (commentInputText.isShown()) {
                    commentInputText.setFocusable(true);
                    commentInputText.setFocusableInTouchMode(true);
                    commentInputText.requestFocus();
                    commentInputText.setSelection(commentInputText.getText().length());
                    commentInputText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * The window token of the input field is needed to close the keyboard that focusing it opened.
     */
    public void hide() {
        CommentReplyInputView.this.setVisibility(GONE);
        InputMethodManager inputmanger = (InputMethodManager) writeComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(CommentReplyInputView.this.commentInputText.getWindowToken(), 0);
    }

    /**
     * Call only once the view is finished: afterwards simpleDialog is null and submitReplay calls
     * show on it without a check, while the callback's own null checks let late responses through.
     */
    public void destory() {
        if (simpleDialog != null) {
            simpleDialog.dismiss();
        }
        simpleDialog = null;
        commentListener = null;
        if (commentPublishInvoker != null) {
            commentPublishInvoker.destory();
        }
        commentPublishInvoker = null;
    }

    protected void setAnonymousView() {
        // 处理匿名评论
        anonymousCheckBox = (CheckBox) findViewById(R.id.anonymousCheckBox);
        // The checkbox is hidden only when the server sends an otherFunction block with
        // anonymous_comment of 0 or less; with no such block it stays visible.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction() != null &&
                AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction()
                        .getAnonymous_comment() <= 0) {
            anonymousCheckBox.setVisibility(View.GONE);
        }
        anonymousCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking sets mous to 1 and highlights the label; unchecking restores 0 and
                // grey, so the next request carries the current state.
                if (buttonView.isChecked()) {
                    anonymousCheckBox.setTextColor(getResources().getColor(R.color.mousColor));
                    mous = 1;
                } else {
                    mous = 0;
                    anonymousCheckBox.setTextColor(getResources().getColor(R.color.color_999));
                }

            }
        });
    }

    /**
     * Handles the result of a reply sent by submitReplay or delivered through commentPublishInvoker.
     * Both paths dismiss the progress dialog, and a response whose state is false is reported the
     * same way as a network fault.
     */
    class SubmitCommentCallBack implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver data) {
            if (simpleDialog != null)
                simpleDialog.dismiss();
            // A true state means the server accepted the reply; any other state is routed to
            // fault.
            if (data.state) {
                UserInfo userInfo = UserInfo.getUserInfo(getContext());
                // The text must be read here, before the clear below, so the acquisition record
                // gets the comment that was sent.
                String comment = commentInputText.getText().toString();
                AcquisitionManager aq = AcquisitionManager.getInstance();
                // The acquisition record needs the article's id, URL, domain, title and content,
                // so it is skipped when no articleItem is set.
                if (articleItem != null) {
                    aq.comment(userInfo, articleItem.getId() + "", DomainUtil
                            .getDomain(articleItem.getUrl()), articleItem
                            .getUrl(), articleItem
                            .getTitle(), articleItem.getContent(), comment);
                }

                commentInputText.getText().clear();
                ToastUtil.show(getContext(), R.string.comment_success);
                // A successful reply triggers Addintegral with the value 3.
                Addintegral.addintegral(getContext(), 3);
                if (commentListener != null) {
                    commentListener.success();
                }
            } else {
                fault(null);
            }
            Log.d("View", "success" + data);
        }

        @Override
        public void fault(Object data) {
            // The input text is not cleared on failure, so the user can retry without retyping.
            Log.d("View", "fault" + data);
            ToastUtil.show(getContext(), R.string.comment_failed);
            if (commentListener != null) {
                commentListener.failed();
            }
            if (simpleDialog != null)
                simpleDialog.dismiss();
        }
    }

    /**
     * Implemented by the host to learn the outcome of a reply or of a comment submitted through
     * commentPublishInvoker. Exactly one method is called per result, and only while a listener is
     * set.
     */
    public interface SubmitCommentListener {
        void success();

        void failed();
    }
}
