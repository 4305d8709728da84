/*
 * Defines a bottom popup where the user types a comment on an article, or a reply to an existing
 * comment, and submits it. The constructor inflates the layout, wires the anonymous checkbox and
 * the paste bar, and initChild hooks the send and cancel buttons. isReply chooses the path on
 * send. A reply is posted directly to the reply endpoint, using a target set through setReplyData
 * or setReplyJsData. A new comment goes through CommentPublishInvoker, which reports back to
 * SubmitCommentCallBack. Both paths show a progress dialog, award points on success and notify the
 * optional SubmitCommentListener. show and dismiss also raise and hide the soft keyboard.
 */
package com.ixnevex.newsmodule.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.Address;
import com.loopj.android.http.RequestParams;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.user.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.NewsCommentItem;
import com.ixnevex.newsmodule.model.ReplyListHelper;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.CommentPublishInvoker;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.device.DeviceInfo;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.HTTPClient;
import com.ixnevex.reslib.util.RequestParamsX;
import com.ixnevex.reslib.view.SimpleDialog;

import org.json.JSONObject;

public class CommentDialogFram extends PopupWindow {
    protected Context mContext;
    public TextView writeComment;
    public EditText commentInputText;
    public View cancelComment;
    public RelativeLayout topLayout;
    /**
     * Progress dialog shown during a submit and dismissed in every result callback.
     */
    public SimpleDialog simpleDialog;
    /**
     * Must be set before sending: a reply reads its id as rela_id, and a comment passes it to
     * publishComment.
     */
    public ArticleItem articleItem;
    public CheckBox anonymousCheckBox;
    String VIEW_LOG_TAG = "test";
    TextView tx_paste;
    public SubmitCommentListener commentListener;
    public CommentPublishInvoker commentPublishInvoker;
    SubmitCommentCallBack callBack;
    private ClipboardManager mClipboard = null;
    LinearLayout copyandpaste;

    /**
     * mView must be inflated before setAnonymousView and initChild, since both look up children in
     * it. The background drawable and outside-touchable flag let a tap outside close the popup,
     * and ADJUST_RESIZE lets the window resize with the keyboard.
     */
    public CommentDialogFram(Context context) {
        super(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.mContext = context;
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        mView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_layout_comment_input, null);
        this.setContentView(mView);
        setAnonymousView();
        initChild(mContext);
        // A long press reveals the paste bar; returning false lets the EditText still run its own
        // long-press handling.
        commentInputText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyandpaste.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Fetched after initChild, but it is only read from the paste bar's click, so it is set by
        // the time any click arrives.
        mClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * When true, the send button posts a reply to the comment set by setReplyData or
     * setReplyJsData, instead of a new comment.
     */
    public boolean isReply = false;

    /**
     * 粘贴剪贴板内容到文本框中
     */
    private void pasteToResult() {
        String resultString = "";
        if (mClipboard.hasPrimaryClip()) {
            ClipData cdText = mClipboard.getPrimaryClip();
            final int itemCount = cdText.getItemCount();
            for (int i = 0; i < itemCount; ++i) {
                ClipData.Item item = cdText.getItemAt(i);
                final CharSequence str = item.coerceToText(mContext);
                Log.i("mengdd", "item : " + i + ": " + str);
                resultString += str;
            }
        }
        commentInputText.append(resultString);
        commentInputText.setSelection(commentInputText.getText().length());
    }

    /**
     * The callback must exist before the invoker, which receives it in its constructor.
     */
    protected void initChild(Context context) {
        simpleDialog = new SimpleDialog(context);
        callBack = new SubmitCommentCallBack();
        commentPublishInvoker = new CommentPublishInvoker(callBack);
        topLayout = (RelativeLayout) mView.findViewById(R.id.topLayout);
        tx_paste = (TextView) mView.findViewById(R.id.tx_paste);

        copyandpaste = (LinearLayout) mView.findViewById(R.id.copyandpaste);
        copyandpaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyandpaste.setVisibility(View.GONE);
                pasteToResult();
            }
        });

        writeComment = (TextView) mView.findViewById(R.id.writeComment);
        cancelComment = mView.findViewById(R.id.cancelComment);

        commentInputText = (EditText) mView.findViewById(R.id.commentInputText);
        // The resource is already in pixels, so the size is applied in PX units to avoid scaling
        // it a second time.
        float commentInputTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.dime_fifteendp);
        commentInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, commentInputTextSize);
        // Any edit hides the paste bar. After each change the send label takes the app's main
        // color when there is text and the fixed grey value when the field is empty.
        commentInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                copyandpaste.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (commentInputText.getText().length() > 0) {
                    writeComment.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor());
                } else {
                    writeComment.setTextColor(0x999999);
                }
                copyandpaste.setVisibility(View.GONE);
            }
        });
        commentInputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
        writeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReply)
                    submitReplay();
                else {
                    // Only an empty field is rejected; text made only of spaces has a length above
                    // zero and is sent.
                    if (commentInputText.getText().length() == 0) {
                        ToastUtil.show(context, R.string.comment_cantnull);
                    } else {
                        UserInfo userInfo = UserInfo.getUserInfo(context);
                        if (userInfo.isLogin()) {
                            simpleDialog.show();
                            simpleDialog.updateText(R.string.comment_submit);
                            String uid = userInfo.getUserid();
                            // mous carries the anonymous choice; the checkbox is reset right after
                            // the request starts, before any result arrives.
                            commentPublishInvoker.publishComment(1, userInfo.getAvatar(),
                                    userInfo.getNickname(), articleItem, uid,
                                    commentInputText.getText().toString(), mous, context);
                            iniAnonymousStatus();
                        } else {
                            intoLogin(context);
                        }
                    }
                }
            }
        });
        cancelComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

    }

    /**
     * 1 while the anonymous box is checked, otherwise 0; sent as the anonymous flag for both
     * comments and replies.
     */
    public int mous = 0;

    protected void setAnonymousView() {
        anonymousCheckBox = (CheckBox) mView.findViewById(R.id.anonymousCheckBox);
        // 配置为不需要匿名时隐藏匿名选项
        if(mContext.getResources().getString(R.string.needAnonymous).equals("0")){
            anonymousCheckBox.setVisibility(View.GONE);
        }
        anonymousCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    anonymousCheckBox.setTextColor(mContext.getResources().getColor(R.color.mousColor));
                    mous = 1;
                } else {
                    mous = 0;
                    anonymousCheckBox.setTextColor(mContext.getResources().getColor(R.color.color_999));
                }
            }
        });

    }

    NewsCommentItem mNewsCommentItem;

    /**
     * A null argument leaves the previous reply target unchanged. The comment id is turned into a
     * String by concatenation.
     */
    public void setReplyData(NewsCommentItem data) {
        this.mNewsCommentItem = data;
        if (mNewsCommentItem != null) {
            comment_id = mNewsCommentItem.getCommentid() + "";
            reply_avatar = mNewsCommentItem.getAvatar();
            reply_nickname = mNewsCommentItem.getNickname();
            reply_uid = mNewsCommentItem.getUid();
        }
    }

    /**
     * Reply target fields, filled by either setter and read by submitReplay.
     */
    String comment_id;
    String reply_avatar;
    String reply_nickname;
    String reply_uid;

    /**
     * optString gives "" for missing keys, so an absent cmid, avatar, nickName or uid is sent as
     * an empty string.
     */
    public void setReplyJsData(final JSONObject obj) {
        if (obj != null) {
            comment_id = obj.optString("cmid");
            reply_avatar = obj.optString("avatar");
            reply_nickname = obj.optString("nickName");
            reply_uid = obj.optString("uid");
        }
    }

    /**
     * 提交回复
     */
    private void submitReplay() {
        if (commentInputText.getText().length() == 0) {
            ToastUtil.show(mContext, R.string.comment_cantnull);
        } else {
            UserInfo userInfo = UserInfo.getUserInfo(mContext);
            if (userInfo.isLogin()) {
                simpleDialog.show();
                simpleDialog.updateText(R.string.comment_submit);
                String uid = userInfo.getUserid();
                String interfaces = "api/comment/reply";
                RequestParams params = new RequestParamsX();
                // Sent as a fixed "0"; the user's anonymous choice goes separately in
                // anonymous_flag below.
                params.put("anonymous", "0");//属性
                params.put("avatar", userInfo.getAvatar());//文章评论者的头像
                params.put("comment_id", comment_id);//被回复的评论id
                params.put("content", commentInputText.getText().toString());//评论内容
                params.put("nickname", userInfo.getNickname());//文章评论者的昵称
                params.put("rela_id", "" + articleItem.getId());//关联id，即相应的当前被评论的源的id(比如新闻信息)
                params.put("reply_avatar", reply_avatar);//被回复人的头像
                params.put("reply_nickname", reply_nickname);//被回复人的昵称
                params.put("reply_uid", reply_uid);//被回复人的uid
                params.put("uid", uid);//文章评论者的uid

                params.put("anonymous_flag", mous + "");
                AppConfig appConfig = new AppConfig(mContext);
                if (appConfig.isShowArea()) {
                    //经纬度
                    String latandlon = AppFactoryGlobalConfig.longitude + "," + AppFactoryGlobalConfig.latitude;
                    if (latandlon.length() < 2) {
                        latandlon = "";
                    }
                    //P,C,A
                    String area_grade = "";
                    if (AppFactoryGlobalConfig.locationAddress != null) {
                        Address address = AppFactoryGlobalConfig.locationAddress;
                        // Province, city and district joined by commas, for example "P,C,A".
                        area_grade = address.province + "," + address.city + "," + address.district;
                    }
                    params.put("latandlon", latandlon);//经纬度
                    params.put("area_grade", area_grade);//区域等级:省,市,县
                }
                // The street is sent whenever an address is known, even when area display is off.
                if (AppFactoryGlobalConfig.locationAddress != null) {
                    params.put("location", AppFactoryGlobalConfig.locationAddress.street);
                }
                params.put("phone_type", DeviceInfo.getDeviceInfo(mContext).getDeviceInfo4Server().device_model);
                params.put("device_id", DeviceInfo.getDeviceInfo(mContext).getDeviceInfo4Server().device_flag);
                HTTPClient helper = new HTTPClient();
                helper.postData(DataInvokeUtil.ServerURL + interfaces, params, new LoadNetworkBack<ReplyListHelper>() {
                    @Override
                    public void Suceess(ReplyListHelper data) {
                        simpleDialog.dismiss();
                        // A false state goes through Failure(null), so it gets the same toast,
                        // listener call and dialog dismissal as a network failure. The popup stays
                        // open after a successful reply, unlike SubmitCommentCallBack.
                        if (data.state) {
                            commentInputText.getText().clear();
                            ToastUtil.show(mContext, R.string.comment_success);
                            Addintegral.addintegral(mContext, 3);
                            if (commentListener != null) {
                                commentListener.success();
                            }
                        } else
                            Failure(null);
                        Log.d(VIEW_LOG_TAG, "success:" + data.data);
                    }

                    @Override
                    public void Failure(Object data) {
                        Log.d(VIEW_LOG_TAG, "fault" + data);
                        ToastUtil.show(mContext, R.string.comment_failed);
                        if (commentListener != null) {
                            commentListener.failed();
                        }
                        simpleDialog.dismiss();
                    }

                    @Override
                    public void otherData(String data) {

                    }
                }, new ReplyListHelper());

            } else {
                intoLogin(mContext);
            }
            // Runs for any non-empty input, whether or not the user was logged in.
            iniAnonymousStatus();
        }

    }

    // 重置匿名的选择状态，默认为不匿名
    protected void iniAnonymousStatus() {
        mous = 0;
        anonymousCheckBox.setChecked(false);
    }

    protected void intoLogin(Context context) {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    View mView;

    /**
     * Dismisses first, so calling this while the popup is already showing re-shows it. It is
     * anchored to the bottom of the given view's window, and the input gets focus before the
     * keyboard is toggled so the keyboard targets it.
     */
    public void show(View view) {
        this.dismiss();
        copyandpaste.setVisibility(View.GONE);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        commentInputText.setFocusable(true);
        commentInputText.setFocusableInTouchMode(true);
        commentInputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //切换软键盘的显示状态
        imm.toggleSoftInput(500, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hide() {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(commentInputText.getWindowToken(), 0);
        super.dismiss();
    }


    /**
     * 提交评论回调
     */
    class SubmitCommentCallBack implements DataInvokeCallBack<BaseMessageReciver> {
        @Override
        public void success(BaseMessageReciver data) {
            simpleDialog.dismiss();
            if (data.state) {
                commentInputText.getText().clear();
                ToastUtil.show(mContext, R.string.comment_success);
                Addintegral.addintegral(mContext, 3);
                if (commentListener != null) {
                    commentListener.success();
                }
            } else
                fault(null);
            Log.d(VIEW_LOG_TAG, "success" + data);
            CommentDialogFram.this.dismiss();
        }

        @Override
        public void fault(Object data) {
            Log.d(VIEW_LOG_TAG, "fault" + data);
            ToastUtil.show(mContext, R.string.comment_failed);
            if (commentListener != null) {
                commentListener.failed();
            }
            simpleDialog.dismiss();
        }
    }

    /**
     * Releases the progress dialog, the listener and the invoker; the popup itself is not
     * dismissed here.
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

    /**
     * success is called only when the server returns a true state; failed is called on a false
     * state or a failed request, for both comments and replies.
     */
    public interface SubmitCommentListener {
        void success();

        void failed();
    }

}
