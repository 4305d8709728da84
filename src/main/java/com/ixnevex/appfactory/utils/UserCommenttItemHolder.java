/*
 * Binds one row of the user's own comment list. The constructor looks up the child views under the
 * row root and reads the configured area levels. setItemHolderData fills the row from the comment
 * and from the signed-in UserInfo, builds the area label, decides whether the anonymous badge
 * shows, and wires the click handlers. Tapping the badge opens a confirmation popup whose confirm
 * button asks the server to cancel anonymity. Tapping the title row opens the commented article
 * through NewsItemClickUtils.
 */
package com.ixnevex.appfactory.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.GlideRoundImage;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.model.UserCommentitem;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.zly.widget.CollapsedTextView;

public class UserCommenttItemHolder {
	public GlideRoundImage header_icon;
	public TextView commentUser, commentArea, commentTime;
	protected CollapsedTextView commentContent;
    public TextView user_comment_url;
	public TextView anonymous;
	View rootVIew;
    LinearLayout mTitleLayout;
	/**
	 * Comma-split Area_type from the server config, or null when area display is off or the type
	 * is empty; the order of its entries sets the order in which area pieces are appended.
	 */
	protected String[] areaTypes;
	public UserCommenttItemHolder(View rootVIew) {
		super();
		this.rootVIew = rootVIew;
		header_icon = (GlideRoundImage) Utility.findViewById(rootVIew,
				R.id.header_icon);
		commentUser = (TextView) Utility.findViewById(rootVIew,
				R.id.commentUser);
		commentArea = (TextView) Utility.findViewById(rootVIew,
				R.id.commentArea);
		commentTime = (TextView) Utility.findViewById(rootVIew,
				R.id.commentTime);
        commentContent = (CollapsedTextView) Utility.findViewById(rootVIew, R.id.commentContent);
		user_comment_url = (TextView) Utility.findViewById(rootVIew, R.id.user_comment_url);

		anonymous = (TextView) Utility.findViewById(rootVIew, R.id.anonymous);
        mTitleLayout = (LinearLayout) Utility.findViewById(rootVIew, R.id.usercoment_ll2);
		// initArea reads the config through rootVIew, so it must run after rootVIew is assigned
		// above.
		areaTypes = initArea();
	}

	public void setItemHolderData(final UserCommentitem commentItem, final Context context) {
        commentContent.setText(commentItem.getContent());

		commentTime.setText(commentItem.getAddTime_format());
		// The nickname and avatar come from the logged-in user, not from the comment item, so
		// every row shows the current user's identity.
		UserInfo userInfo = UserInfo.getUserInfo(context);
		String nickeName = userInfo.getNickname();
		commentUser.setText(nickeName);
		user_comment_url.setText(commentItem.getTitle());

		String header = userInfo.getAvatar();
		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.new_user_logo_login);
		header_icon.load(header, drawable);
		// The area label appears only when the server config's Is_area equals 1.
		if (AppFactoryGlobalConfig.getAppServerConfigInfo(rootVIew.getContext()).getIs_area() == 1){
			if (commentItem.getArea_grade() == null || TextUtils.isEmpty(commentItem.getArea_grade())){
				commentArea.setVisibility(View.GONE);
			} else {
				// Example: Area_grade "A,A,C" with areaTypes ["1","2","3"]. Type 1 appends "A".
				// Type 2 is skipped because areas[0] equals areas[1] and the config starts with
				// "1","2". Type 3 appends "C". The label becomes "AC", with no separator between
				// pieces.
				String[] areas = commentItem.getArea_grade().split(",");
				String area = "";
				if (areaTypes != null && areas != null){
					for (int i = 0; i < areaTypes.length; i++){
						// Type values "1" to "4" pick areas[0] to areas[3] and are skipped when
						// the comment has fewer levels; any other type value adds nothing.
						if (areaTypes[i].equals("1") && areas.length > 0){
							area += areas[0];
						} else if (areaTypes[i].equals("2") && areas.length > 1){
							// The second level is dropped only when it repeats the first level and
							// the config begins with types "1" then "2"; otherwise it is appended.
							if (!areas[0].equals(areas[1]) || !areaTypes[0].equals("1") || !areaTypes[1].equals("2")){
								area += areas[1];
							}
						} else if (areaTypes[i].equals("3") && areas.length > 2){
							area += areas[2];
						} else if (areaTypes[i].equals("4") && areas.length > 3){
							area += areas[3];
						}
					}
				}
				// If no type matches, the label is empty but the view is still made visible.
				commentArea.setText(area);
				commentArea.setVisibility(View.VISIBLE);
			}
		} else {
			commentArea.setVisibility(View.GONE);
		}

		// The badge is hidden for every row when Anonymous_comment is 0 or below; when
		// OtherFunction is null, the per-comment Anonymous_flag decides.
		if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(context).getOtherFunction().getAnonymous_comment() <= 0){
			anonymous.setVisibility(View.GONE);
		} else {
			if (commentItem.getAnonymous_flag() == 1) {
				anonymous.setVisibility(View.VISIBLE);
			} else {
				anonymous.setVisibility(View.GONE);
			}
		}

		// The listener is set regardless of visibility, but it can only be tapped when the badge
		// is shown.
		anonymous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iniDialog(commentItem.getId(), anonymous, context);
			}
		});
        setOnTitleClickListener(commentItem, context);
	}

	protected String[] initArea() {
		if (AppFactoryGlobalConfig.getAppServerConfigInfo(rootVIew.getContext()).getIs_area() == 1) {
			String areaType = AppFactoryGlobalConfig.getAppServerConfigInfo(rootVIew.getContext()).getArea_type();
			if (!TextUtils.isEmpty(areaType)){
				return areaType.split(",");
			} else{
				return null;
			}
		}
		return null;
	}

	/**
	 * Shows a focusable popup centred on the activity's decor view; the context is cast to
	 * Activity, so it must be one.
	 */
	protected void iniDialog(final long commentid, final TextView anonymous, final Context mContent) {
		View mView = View.inflate(mContent, R.layout.cancel_anonymity_dialog_layout, null);
		TextView sureButton, cancleButton;
		sureButton = (TextView) mView.findViewById(R.id.sureButton);
		cancleButton = (TextView) mView.findViewById(R.id.cancleButton);
		final PopupWindow popWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWindow.setTouchable(true);
		// 动画
		popWindow.setAnimationStyle(R.anim.anim_pop_dialog);
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
				// The popup is dismissed before the request starts, so the badge stays visible
				// until a successful reply hides it.
				cancleAnonymous(commentid, anonymous, mContent);
			}
		});

		cancleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View rootWindowView = ((Activity) mContent).getWindow().getDecorView();
		popWindow.showAtLocation(rootWindowView, Gravity.CENTER, 0, 0);
	}

	protected void cancleAnonymous(long commentid, final TextView anonymous, final Context mContent) {
		// Passes the comment id and 0 to DataInvokeUtil.cancleAnonymous, and parses the reply into
		// a fresh BaseMessageReciver.
		DataInvokeUtil.cancleAnonymous(commentid, 0, new LoadNetworkBack<BaseMessageReciver>() {
			@Override
			public void otherData(String body) {

			}

			@Override
			public void Suceess(BaseMessageReciver result) {
				if (result.state) {
					anonymous.setVisibility(View.GONE);
					Toast.makeText(mContent, R.string.cancel_anonymous_success, Toast.LENGTH_LONG).show();
				} else {
					// On a false state, the message is read from orginData.error.message;
					// optString returns an empty string when the key is missing, and a missing
					// "error" object also gives an empty message.
					String message = result.orginData.optJSONObject("error") != null
							? result.orginData.optJSONObject("error").optString("message") : "";
					Toast.makeText(mContent, message, Toast.LENGTH_LONG).show();
				}
			}

			// Both otherData and Failure do nothing, so a network failure leaves the badge as it
			// was, with no message shown.
			@Override
			public void Failure(Object error) {

			}
		}, new BaseMessageReciver());
	}
    protected void setOnTitleClickListener(final UserCommentitem commentItem, final Context context) {
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a minimal ArticleItem from the comment, with the article id repeated as a
                // string parent id, and passes it with an empty CatalogItem.
                ArticleItem articleItem = new ArticleItem();
                articleItem.setId(commentItem.getArticleid());
                articleItem.setType(commentItem.getType());
                articleItem.setUrl(commentItem.getURL());
                articleItem.setParentId(commentItem.getArticleid() + "");
                CatalogItem catalogItem = new CatalogItem();
                NewsItemClickUtils.OpenItemNewsHandle(context, articleItem.getType(), articleItem, catalogItem);
            }
        });
    }

}
