/*
 * Shows a bottom-anchored input popup for posting a comment or a reply, with a paste strip, an
 * anonymous checkbox and a loading dialog. Callers set articleItem, isReply, isSpider, type and
 * the reply target, then call show. The send button runs publishContent, which picks one of three
 * paths: a news reply through ReplyCommentInvoker, a community post or reply through
 * CommentPublishInvoker with an access_token, or a plain comment through CommentPublishInvoker.
 * Results return to ReplyCommentCallBack or SubmitCommentCallBack, which close the dialog, clear
 * the input, show a toast, add integral and notify commentListener.
 */
package com.ixnevex.newsmodule.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.interfaces.ICommentObj;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.NewsCommentItem;
import com.ixnevex.newsmodule.model.ReplyListHelper;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.CommentPublishInvoker;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ReplyCommentInvoker;
import com.ixnevex.newsmodule.utils.SpiderFactoryReceiver;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.SimpleDialog;
import com.lanmelor.utils.AccessTokenUtil;

import org.json.JSONObject;

/**
 * The popup is its own listener: clicks cover cancel, send and the paste strip, and a long press
 * on the input reveals the paste strip.
 */
public class CommentPopupWindow extends PopupWindow implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Tag for the debug logs written by SubmitCommentCallBack.
	 */
	private String VIEW_LOG_TAG = "test";
	protected Context mContext;
	public View cancelComment;
	public TextView writeComment;
	public EditText commentInputText;
	private CheckBox anonymousCheckBox;
	public RelativeLayout topLayout;
	private LinearLayout copyandpaste;
	private TextView tx_paste;
	/**
	 * Assigned at the end of the constructor and read only by pasteToResult.
	 */
	private ClipboardManager mClipboard=null;

	/**
	 * Receives CommentPublishInvoker results; getAccessToken also calls its fault to report token
	 * failures through the same toast and listener path.
	 */
	private SubmitCommentCallBack callBack;

	/********************************
	 * The action that submit comment
	 ********************************/
	public ICommentObj articleItem;
	private CommentPublishInvoker commentPublishInvoker;

	@SuppressLint("WrongConstant")
	public CommentPopupWindow(Context context) {
		// Full screen width, with height following the inflated content.
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Resize mode keeps the input above the soft keyboard instead of letting the keyboard
		// cover it.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.mContext = context;
		// PopupWindow needs a non-null background for setOutsideTouchable to dismiss the popup on
		// outside touches.
		setBackgroundDrawable(new BitmapDrawable());
		// 外部可点击
		setOutsideTouchable(true);
		// 设置获取焦点
		setFocusable(true);
		mView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_layout_comment_input, null);
		setContentView(mView);

		// The order matters: both setup calls read mView, and initChild must assign
		// commentInputText before the long-click listener below is attached to it.
		setAnonymousView();

		initChild(mContext);
		initDataInvoker();
		commentInputText.setOnLongClickListener(this);

		mClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	private ReplyCommentInvoker mReplyCommentInvoker;

	/**
	 * The reply invoker is given its own callback, so news replies never reach
	 * SubmitCommentCallBack.
	 */
	private void initDataInvoker() {
		ReplyCommentCallBack mReplyCommentCallBack = new ReplyCommentCallBack();
		mReplyCommentInvoker = new ReplyCommentInvoker(mReplyCommentCallBack);
	}

	/**
	 * The reply target is filled by setReplyData or setReplyJsData and kept until overwritten;
	 * comment_id stays 0 if neither is called.
	 */
	private long comment_id;
	private String reply_avatar;
	private String reply_nickname;
	private String reply_uid;

	/**
	 * Joins the text of every clip item and appends it at the end of the input. For example, items
	 * "ab" and "cd" append "abcd". With no primary clip it appends an empty string.
	 */
	private void pasteToResult(){
		String resultString ="";

		if (mClipboard.hasPrimaryClip()) {
			ClipData clipData = mClipboard.getPrimaryClip();
			int count = clipData.getItemCount();
			for (int i = 0; i < count; ++i) {
				ClipData.Item item = clipData.getItemAt(i);
				// coerceToText also yields text for clip items that hold a URI or intent instead
				// of plain text.
				CharSequence str = item.coerceToText(mContext);

				Log.i("clipdebug", "item : " + i + ": " + str);

				resultString += str;
			}
		}

		commentInputText.append(resultString);
		// Moves the cursor after the pasted text.
		commentInputText.setSelection(commentInputText.getText().length());
	}

	protected void initChild(Context context) {
		simpleDialog = new SimpleDialog(context);
		callBack = new SubmitCommentCallBack();
		commentPublishInvoker = new CommentPublishInvoker(callBack);

		topLayout = (RelativeLayout) mView.findViewById(R.id.topLayout);

		tx_paste = (TextView) mView.findViewById(R.id.tx_paste);

        copyandpaste = (LinearLayout) mView.findViewById(R.id.copyandpaste);

		copyandpaste.setOnClickListener(this);

        writeComment = (TextView) mView.findViewById(R.id.writeComment);
		writeComment.setTextColor(DefaultBgUtil.getTintColor(mContext));
		cancelComment = mView.findViewById(R.id.cancelComment);
		commentInputText = (EditText) mView.findViewById(R.id.commentInputText);

		// getDimensionPixelSize already returns pixels, so the size is applied with
		// COMPLEX_UNIT_PX to avoid scaling it a second time.
		float size = mContext.getResources().getDimensionPixelSize(R.dimen.dime_fifteendp);

        commentInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

		// Any edit, including a paste, hides the paste strip again.
		commentInputText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				copyandpaste.setVisibility(View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {
				copyandpaste.setVisibility(View.GONE);
			}
		});
		commentInputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});

		writeComment.setOnClickListener(this);
		cancelComment.setOnClickListener(this);

	}

	public void setAnonymousView() {
		anonymousCheckBox = (CheckBox) mView.findViewById(R.id.anonymousCheckBox);
		// Evaluates as (config present and anonymous_comment <= 0) or isSpider. Because this runs
		// from the constructor, isSpider still holds its field value here.
		if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction() != null
				&& AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction().getAnonymous_comment() <= 0||isSpider) {
			anonymousCheckBox.setVisibility(View.GONE);
		}
		// Ticking the box stores anonymous as 1 and unticking stores 0; the text colour changes to
		// match.
		anonymousCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (compoundButton.isChecked()) {
					anonymousCheckBox.setTextColor(mContext.getResources().getColor(R.color.mousColor));
					anonymous = 1;
				} else {
					anonymous = 0;
					anonymousCheckBox.setTextColor(mContext.getResources().getColor(R.color.color_999));
				}
			}
		});
	}

	/**
	 * A null item sets mNewsCommentItem to null but leaves the previous reply fields untouched.
	 */
	public void setReplyData(NewsCommentItem data) {
		this.mNewsCommentItem = data;

		if (mNewsCommentItem != null) {
			this.comment_id = mNewsCommentItem.getCommentid();

			this.reply_avatar = mNewsCommentItem.getAvatar();
			this.reply_nickname = mNewsCommentItem.getNickname();
			this.reply_uid = mNewsCommentItem.getUid();
		}

	}

	/**
	 * optLong and optString give 0 and "" for missing keys, so a partial object still overwrites
	 * every field.
	 */
	public void setReplyJsData(JSONObject obj) {
		if (obj != null) {
			this.comment_id = obj.optLong("cmid");

			this.reply_avatar = obj.optString("avatar");
			this.reply_nickname = obj.optString("nickName");
			this.reply_uid = obj.optString("uid");
		}
	}
	/***
	 * 公众号回复评论
	 */
	private void submitCommunityReplay() {
		if (commentInputText.getText().length() == 0) {
			ToastUtil.show(mContext, R.string.comment_cantnull);
			return;
		}
		if (commentInputText.getText().length() == 0) {
			ToastUtil.show(mContext, R.string.comment_cantnull);
			return;
		}

		if (UserInfo.isLogin(mContext)) {
			// The dialog is only shown if not already up, because getAccessToken's success
			// re-enters this method while the dialog is still showing.
			if (!simpleDialog.isShowing()) {
				simpleDialog.show();
				simpleDialog.updateText(R.string.comment_submit);
			}
			// Without a cached token, the token is fetched with Method 1, which calls this method
			// again once a token arrives.
			if (!TextUtils.isEmpty(access_token)){
				commentPublishInvoker.publishCommunityComment(articleItem.getId() + "",access_token, commentInputText.getText().toString(),comment_id + "",reply_uid);
			}else {
				UserInfo info = UserInfo.getUserInfo(mContext);
				getAccessToken(info.getToken(),info.getUserid(),1);
			}

		} else {
			intoLogin(mContext);
		}

	}
	/****
	 * 新闻评论回复评论
	 */
	private void submitCommentReplay() {
		if (commentInputText.getText().length() == 0) {
			ToastUtil.show(mContext, R.string.comment_cantnull);
			return;
		}

		if (UserInfo.isLogin(mContext)) {

			// The anonymous flag is sent as the string "0" or "1".
			simpleDialog.show();
			simpleDialog.updateText(R.string.comment_submit);

			UserInfo info = UserInfo.getUserInfo(mContext);

			mReplyCommentInvoker.submitReplayComment(mContext, type, info.getAvatar(), comment_id + "",
					commentInputText.getText().toString(), info.getNickname(), articleItem.getId() + "", reply_avatar, reply_nickname,
					reply_uid,info.getUserid(),anonymous + "");
		} else {
			intoLogin(mContext);
		}
		// Runs on both branches, so the checkbox is also reset when the user is sent to log in.
		iniAnonymousStatus();
	}

	protected void iniAnonymousStatus() {
		anonymous = 0;
		// Unchecking fires the checkbox listener only if it was checked, and that listener resets
		// the colour too.
		anonymousCheckBox.setChecked(false);
	}

	/**
	 * Together with isSpider, picks the submit path in publishContent.
	 */
	public boolean isReply = false;
	/***
	 * 是否为 公众号
	 */
	public boolean isSpider = false;

	@Override
	public void onClick(View v) {
		if (v == cancelComment) {
			this.dismiss();
		}else if(v == copyandpaste){
			copyandpaste.setVisibility(View.GONE);
			pasteToResult();
		}else if (v == writeComment) {
			publishContent();
		}

	}

	@Override
	public boolean onLongClick(View v) {
		copyandpaste.setVisibility(View.VISIBLE);
		return false;
	}

	protected void intoLogin(Context context) {
		ToastUtil.show(context, R.string.please_login);
		LoginUtils.invokeLogin(context);
	}

	public void show(View v) {
		// Closes a popup that is already on screen before placing it again; this dismiss also
		// hides the keyboard, so the toggle below brings it back up.
		this.dismiss();
		copyandpaste.setVisibility(View.GONE);
		this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		commentInputText.setFocusable(true);
		commentInputText.setFocusableInTouchMode(true);
		commentInputText.requestFocus();

		InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(500, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void dismiss() {
		InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The input's window token is used while the popup's window still exists, before
		// super.dismiss removes it.
		inputmanger.hideSoftInputFromWindow(commentInputText.getWindowToken(), 0);
		super.dismiss();
	}

	/**
	 * After this, getAccessToken's callbacks and ReplyCommentCallBack find simpleDialog null and
	 * skip using it.
	 */
	public void destory() {
		if (simpleDialog != null)
			simpleDialog.dismiss();
		simpleDialog = null;
		commentListener = null;
		if (commentPublishInvoker != null)
			commentPublishInvoker.destory();
		commentPublishInvoker = null;
	}

	class ReplyCommentCallBack implements DataInvokeCallBack<ReplyListHelper> {

		@Override
		public void success(ReplyListHelper data) {
			if (simpleDialog != null)
				simpleDialog.dismiss();
			// A reply with state false is routed to fault, so both failure kinds show the same
			// toast and call listener.failed.
			if (data.state) {
				commentInputText.getText().clear();
				ToastUtil.show(mContext, R.string.comment_success);
				Addintegral.addintegral(mContext, 3);
				if (commentListener != null)
					commentListener.success();
			} else {
				fault(null);
			}
		}

		@Override
		public void fault(Object data) {
			ToastUtil.show(mContext, R.string.comment_failed);
			if (commentListener != null)
				commentListener.failed();
			if (simpleDialog != null)
				simpleDialog.dismiss();
		}

	}

	/**
	 * Handles both community posts and plain comments from CommentPublishInvoker.
	 */
	class SubmitCommentCallBack implements DataInvokeCallBack<BaseMessageReciver> {

		@Override
		public void success(BaseMessageReciver data) {
			simpleDialog.dismiss();
			if (data.state) {

				UserInfo info = UserInfo.getUserInfo(mContext);
				// The text is read before the input is cleared below, so the acquisition record
				// gets what was sent.
				String comment = commentInputText.getText().toString();
				AcquisitionManager acquisitionManager = AcquisitionManager.getInstance();
				if(articleItem != null){
					acquisitionManager.comment(info, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()),
							articleItem.getUrl(), articleItem.getTitle(),
							articleItem.getContent(),comment);
				}
				commentInputText.getText().clear();
				ToastUtil.show(mContext, R.string.comment_success);
				Addintegral.addintegral(mContext, 3);
				if (commentListener != null)
					commentListener.success();
			} else {
				fault(null);
			}
			Log.d(VIEW_LOG_TAG, "success" + data);
			// The popup closes after any reply that arrives here, whether state is true or false.
			dismiss();
		}

		@Override
		public void fault(Object data) {
			Log.d(VIEW_LOG_TAG, "fault" + data);
			ToastUtil.show(mContext, R.string.comment_failed);
			if (commentListener != null)
				commentListener.failed();
			simpleDialog.dismiss();
		}

	}

	/********************************
	 * LoadingDialog
	 * *****************************/
	private SimpleDialog simpleDialog;

	/**
	 * Cached between sends so later community posts skip the token request; it is also public, so
	 * callers can preset it.
	 */
	public String access_token;
	/***
	 * 获取公众号评论 access_token
	 */
	private void getAccessToken(String data,final String uid,final int Method){
		// Method selects where to resume once a token arrives: 0 reruns publishContent and 1
		// reruns submitCommunityReplay. On rerun the cached-token branch is taken, so the fetch is
		// not repeated.
		AccessTokenUtil.getInstance().getAccessToken(data, uid, new AccessTokenUtil.Call() {
			@Override
			public void success(SpiderFactoryReceiver data1) {
					// A reply arriving after destory finds no dialog and is ignored.
					if (simpleDialog == null)
						return;
					// If state is false, access_token keeps its earlier value, which may still be
					// empty.
					if (data1.state){
						UserInfo info = UserInfo.getUserInfo(mContext);
						// After a successful token request, the token from the reply is kept and
						// saved to the stored user info.
						access_token = data1.access_token;
						info.setCmsAccessToken(access_token);
						info.saveUserInfo(mContext);
					}
					// Still no token, so the failure goes through SubmitCommentCallBack.fault,
					// which closes the dialog and shows the failure toast.
					if (TextUtils.isEmpty(access_token)){
						callBack.fault(data1);
						return;
					}
					if (Method == 0){
						publishContent();
					}else{
						submitCommunityReplay();
					}
			}

			@Override
			public void fault(Object data) {
				if (simpleDialog != null)
					callBack.fault(data);
			}
		});
	}

	/**
	 * Replies skip the empty check here because both reply methods check for empty text
	 * themselves.
	 */
	private void publishContent(){
		if (isReply){
			if (isSpider){
				submitCommunityReplay();
			}else{
				submitCommentReplay();
			}
		}else{
			String content = commentInputText.getText().toString();

			if (TextUtils.isEmpty(content)){
				ToastUtil.show(mContext,R.string.comment_cantnull);
			}else{
				UserInfo info = UserInfo.getUserInfo(mContext);
				if (info.isLogin()) {
					if(!simpleDialog.isShowing()){
						simpleDialog.show();
						simpleDialog.updateText(R.string.comment_submit);
					}

					if (isSpider){
						if (!TextUtils.isEmpty(access_token)){
							// A community post without reply ids, unlike the five-argument call in
							// submitCommunityReplay.
							commentPublishInvoker.publishCommunityComment(articleItem.getId() + "",access_token, content);
						}else {
							getAccessToken(info.getToken(),info.getUserid(),0);
						}

					}else{
						String uid = info.getUserid();
						// anonymous is passed as an int here; it is then reset right away, without
						// waiting for the result.
						commentPublishInvoker.publishComment(type, info.getAvatar(),
								info.getNickname(), articleItem, uid, content,
								anonymous, mContext);
						iniAnonymousStatus();
					}

				} else {
					intoLogin(mContext);
				}
			}
		}
	}

	/**
	 * Optional; every callback checks it for null, and destory clears it.
	 */
	public SubmitCommentListener commentListener;

	public interface SubmitCommentListener {
		void success();

		void failed();
	}

	private View mView;

	/**
	 * Passed unchanged to both the reply invoker and publishComment.
	 */
	public int type = 1;
	private int anonymous = 0;// 回复是否匿名 0:不匿名 1：匿名
	/**
	 * Written only by setReplyData.
	 */
	private NewsCommentItem mNewsCommentItem;
}
