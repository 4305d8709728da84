/*
 * A deprecated inline comment bar inflated into a RelativeLayout that posts either a new comment
 * on articleItem or a reply to an existing comment. isReply picks the path. When false, the text
 * goes through CommentPublishInvoker and SubmitCommentCallBack handles the result. When true,
 * submitReplay posts directly to api/comment/reply, using the reply target set by setReplyData or
 * setReplyJsData. Both paths share the progress dialog and the anonymous flag mous, and both
 * notify the optional commentListener of success or failure. show only arranges focus for once the
 * field is visible, hide hides the bar and the keyboard, and destory releases the dialog, the
 * listener and the invoker.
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
import com.ixnevex.model.utils.DefaultBgUtil;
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

import org.json.JSONObject;

@Deprecated
public class CommentInputView extends RelativeLayout
{

    public CheckBox anonymousCheckBox ;

    /** 是不是回复，回复评论List */
    public boolean isReply = false ;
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
     * Passed as the first argument to publishComment on the comment path; it defaults to 1 and is
     * public, so owners can change it.
     */
    public int type = 1;
    protected Context mContext ;

    /**
     * 1 while the anonymous box is checked and 0 otherwise. Both submit paths send it and then
     * reset it through iniAnonymousStatus.
     */
    public int mous = 0 ;

    public CommentInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflating with this as the root attaches the layout to the view, which is what lets the
        // findViewById calls in initChild find the children.
        View.inflate(context, R.layout.aappfactory_layout_comment_input, this);
        // Must be assigned before initChild, because setAnonymousView reads the server config
        // through mContext.
        mContext = context ;
        initChild(context);

    }

    public CommentInputView(Context context)
    {
        this(context, null);
    }

    /**
     * Forwards to the two-argument constructor, so defStyleAttr is ignored.
     */
    public CommentInputView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);

    }

    /**
     * Optional owner hook, called from both the comment and the reply path; destory clears it.
     */
    public SubmitCommentListener commentListener;

    protected void initChild(final Context context)
    {

        simpleDialog = new SimpleDialog(context);
        callBack = new SubmitCommentCallBack();
        commentPublishInvoker = new CommentPublishInvoker(callBack);

        topLayout = (RelativeLayout) findViewById(R.id.topLayout);

        writeComment = (TextView) findViewById(R.id.writeComment);

        cancelComment = findViewById(R.id.cancelComment);

        setAnonymousView();
        commentInputText = (EditText) findViewById(R.id.commentInputText);
        float size = getResources().getDimensionPixelSize(R.dimen.dime_fifteendp);
        commentInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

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
                if (commentInputText.getText().length() > 0)
                {
                    writeComment.setTextColor(DefaultBgUtil.getTintColor(mContext));
                }
                else
                {
                    writeComment.setTextColor(0xFF999999);
                }
            }

        });
        // toggleSoftInput flips the keyboard state, so gaining focus opens the keyboard only if it
        // was hidden at that moment.
        commentInputText.setOnFocusChangeListener(new OnFocusChangeListener() {

            /**
             * 文本输入框获取焦点方法 强制弹出软键盘
             */
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputmanger = (InputMethodManager) writeComment
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    inputmanger.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        writeComment.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // The reply path does its own empty-text and login checks.
                if (isReply) {
                    submitReplay();
                } else {
                    if (commentInputText.getText().length() == 0) {
                        ToastUtil.show(context, R.string.comment_cantnull);
                    } else {
                        UserInfo info = UserInfo.getUserInfo(context);
                        if (info.isLogin()) {

                            simpleDialog.show();
                            simpleDialog.updateText(R.string.comment_submit);

                            String uid = info.getUserid();
                            commentPublishInvoker.publishComment(type, info.getAvatar(), info.getNickname(), articleItem, uid,
                                    commentInputText.getText().toString(),mous, context);

                            // The flag has already been passed to publishComment, so resetting it
                            // here, before the result arrives, does not change the request.
                            iniAnonymousStatus();
                        } else {
                            intoLogin(context);
                        }
                    }
                }
            }
        });
    }

    /** 匿名评论设置 */
    protected  void setAnonymousView(){
        anonymousCheckBox = (CheckBox) findViewById(R.id.anonymousCheckBox);
        // The box is hidden only when the other-function block exists and anonymous_comment is 0
        // or less. A null block leaves the box visible.
        if(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction() != null &&
                AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction().getAnonymous_comment() <= 0 ){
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

    /**
     * 初始化匿名评论
     */
    protected void iniAnonymousStatus(){
        // If the box was checked, setChecked(false) also fires the change listener, which sets
        // mous to 0 again and restores the grey text.
        mous = 0;
        anonymousCheckBox.setChecked(false);
    }

    /**
     * Reply target fields. They keep their last values until one of the two setters overwrites
     * them.
     */
    String comment_id;
    String reply_avatar;
    String reply_nickname;
    String reply_uid;

    NewsCommentItem mNewsCommentItem;
    public void setReplyData(NewsCommentItem data){
        // A null argument clears mNewsCommentItem but leaves the previous reply target fields in
        // place.
        mNewsCommentItem = data;
        if(mNewsCommentItem != null){
            comment_id = ""+mNewsCommentItem.getCommentid();
            reply_avatar = mNewsCommentItem.getAvatar();
            reply_nickname = mNewsCommentItem.getNickname();
            reply_uid = mNewsCommentItem.getUid();
        }
    }

    public void setReplyJsData(JSONObject obj){
        if(obj != null){
            // optString returns an empty string for a missing key, so a partial object leaves the
            // matching fields empty rather than null.
            comment_id = obj.optString("cmid");
            reply_avatar = obj.optString("avatar");
            reply_nickname = obj.optString("nickName");
            reply_uid = obj.optString("uid");
        }
    }


    /**
     * 提交回复方法
     */
    private void submitReplay() {
        // Only the length is checked; whitespace-only text is posted.
        if (commentInputText.getText().length() == 0) {
            ToastUtil.show(getContext(), R.string.comment_cantnull);
        } else {
            UserInfo info = UserInfo.getUserInfo(getContext());
            if (info.isLogin()) {
                simpleDialog.show();
                simpleDialog.updateText(R.string.comment_submit);

                String uid = info.getUserid();
                String interfaces = "api/comment/reply";
                RequestParams param = new RequestParamsX();
                // "anonymous" is always "0", while the user's actual choice goes in anonymous_flag
                // below.
                param.put("anonymous", "0");
                param.put("avatar", info.getAvatar());
                param.put("comment_id", comment_id); // 评论id
                param.put("content", commentInputText.getText().toString());
                param.put("nickname", info.getNickname());
                // articleItem is dereferenced here, so it must be set before a reply is submitted.
                param.put("rela_id", String.valueOf(articleItem.getId()));
                param.put("reply_avatar", reply_avatar);
                param.put("reply_nickname", reply_nickname);
                param.put("reply_uid", reply_uid);
                param.put("uid", uid);
                param.put("anonymous_flag","" + mous);

                AppConfig config = new AppConfig(mContext);
                // Coordinates and area are sent only when the app config enables area display.
                if(config.isShowArea()){
                    String latandlon =AppFactoryGlobalConfig.longitude + "," + AppFactoryGlobalConfig.latitude;
                    if(latandlon.length()<2){
                        latandlon = "";
                    }
                    String area_grade = "";
                    if(AppFactoryGlobalConfig.locationAddress != null){
                        Address address = AppFactoryGlobalConfig.locationAddress;
                        // Sent as "province,city,district", or as an empty string when no location
                        // is known.
                        area_grade = address.province +","+address.city +","+address.district;
                    }

                    param.put("latandlon", latandlon);
                    param.put("area_grade", area_grade);
                }
                // The street is sent whenever a location is known, independently of the area
                // setting above.
                if(AppFactoryGlobalConfig.locationAddress != null){
                    param.put("location",  AppFactoryGlobalConfig.locationAddress.street);
                }

                param.put("phone_type", DeviceInfo.getDeviceInfo(mContext).getDeviceInfo4Server().device_model);
                param.put("device_id", DeviceInfo.getDeviceInfo(mContext).getDeviceInfo4Server().device_flag);

                HTTPClient helper = new HTTPClient();

                // Posts to the server base URL plus the reply path. The response is parsed into
                // the supplied ReplyListHelper and delivered to Suceess or Failure.
                helper.postData(DataInvokeUtil.ServerURL + interfaces, param,
                        new LoadNetworkBack<ReplyListHelper>() {

                    @Override
                    public void Suceess(ReplyListHelper result) {
                        // Null-checked because destory may have cleared the dialog before the
                        // response arrives.
                        if (simpleDialog != null)
                            simpleDialog.dismiss();
                        // A false state is routed to Failure(null), so the owner hears failed() as
                        // well.
                        if (result.state) {
                            UserInfo info = UserInfo.getUserInfo(getContext());
                            String comment = commentInputText.getText()
                                    .toString();

                            AcquisitionManager acquisitionManager = AcquisitionManager.getInstance();
                            if(null!=articleItem) {
                                acquisitionManager.comment(info, "" + articleItem.getId(), DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(),
                                        articleItem.getTitle(), articleItem.getContent(), comment);
                            }

                            commentInputText.getText().clear();

                            ToastUtil.show(getContext(), R.string.comment_success);
                            Addintegral.addintegral(getContext(), 3);

                            if(commentListener !=null)
                                commentListener.success();

                        } else {
                            Failure(null);
                        }
                        Log.d("View", "success:" + result.data);
                    }

                    @Override
                    public void Failure(Object obj) {
                        Log.d("View", "fault" + obj);

                        ToastUtil.show(getContext(), R.string.comment_failed);

                        if(commentListener !=null)
                            commentListener.failed();

                        if (simpleDialog != null)
                            simpleDialog.dismiss();
                    }

                    @Override
                    public void otherData(String result) {

                    }

                }, new ReplyListHelper());
            }
            else
            {
                intoLogin(getContext());
            }

            // Runs whether or not the user is logged in. The request has already copied mous into
            // its params.
            iniAnonymousStatus();
        }
    }

    protected void intoLogin(Context context)
    {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    /**
     * Only registers a layout listener; focus and cursor placement happen on a later layout pass
     * once the field is shown. The listener removes itself once it has run.
     */
    public void show()
    {
        ViewTreeObserver vto = commentInputText.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // While the field is not shown, the listener stays registered and retries on the
                // next layout pass.
                if (commentInputText.isShown()) {
                    commentInputText.setFocusable(true);
                    commentInputText.setFocusableInTouchMode(true);
                    commentInputText.requestFocus();
                    commentInputText.setSelection(commentInputText.getText()
                            .length());
                    commentInputText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    public void hide()
    {
        // The keyboard is hidden through the field's window token, which the input method manager
        // uses to find the window.
        setVisibility(View.GONE);
        InputMethodManager inputmanger = (InputMethodManager) writeComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(commentInputText.getWindowToken(), 0);

    }

    /**
     * After this runs, no listener is notified, and both the dialog and the invoker are released.
     */
    public void destory()
    {
        if (simpleDialog != null)
        {
            simpleDialog.dismiss();
        }
        simpleDialog = null;
        commentListener = null;
        if (commentPublishInvoker != null)
        {
            commentPublishInvoker.destory();
        }
        commentPublishInvoker = null;
    }

    /**
     * Receives the publish result for the non-reply path. Unlike the popup activity, it leaves the
     * bar on screen and lets the listener decide what happens next.
     */
    class SubmitCommentCallBack implements DataInvokeCallBack<BaseMessageReciver>
    {

        @Override
        public void success(BaseMessageReciver data)
        {
            simpleDialog.dismiss();
            // A false state is handled like a failure through fault(null).
            if (data.state)
            {
                UserInfo info = UserInfo.getUserInfo(getContext());
                // The text is read before the clear below, so the reported comment is the one that
                // was submitted.
                String comment = commentInputText.getText().toString();

                AcquisitionManager acquisitionManager = AcquisitionManager.getInstance();
                acquisitionManager.comment(info, "" + articleItem.getId(), DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(),
                        articleItem.getTitle(), articleItem.getContent(), comment);

                commentInputText.getText().clear();
                ToastUtil.show(getContext(), R.string.comment_success);
                Addintegral.addintegral(getContext(), 3);

                if(commentListener !=null)
                    commentListener.success();

            }
            else
            {
                fault(null);
            }
            Log.d("View", "success" + data);
        }

        @Override
        public void fault(Object data)
        {
            Log.d("View", "fault" + data);
            ToastUtil.show(getContext(), R.string.comment_failed);
            if(commentListener !=null)
                commentListener.failed();
            simpleDialog.dismiss();
        }

    }


    /**
     * success() is called after the text is cleared and points are awarded; failed() is called
     * after the failure toast.
     */
    public interface SubmitCommentListener{
        void failed();

        void success();
    }

}
