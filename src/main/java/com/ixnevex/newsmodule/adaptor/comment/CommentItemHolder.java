/*
 * Binds one NewsCommentItem to a comment row: avatar, nickname, time, content, like count and
 * icon, an optional area label, and an embedded list of replies. Tapping the row or the content
 * opens a popup whose listener handles praise, reply, share and copy. Lifting a finger on the
 * show-all button starts ComentReplyListActivity with the holder's flags. Liking posts to the
 * server and updates the item only on a positive answer; unliking sends a delete and updates the
 * item at once. Set the share URL, title, share holder and reply listener before
 * setItemHolderData, because it copies them into the reply adapter at bind time.
 */
package com.ixnevex.newsmodule.adaptor.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.assembly.widget.EmbedListView;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.ComentReplyListActivity;
import com.ixnevex.newsmodule.fragment.comment.ShareViewHolder;
import com.ixnevex.newsmodule.model.NewsCommentItem;
import com.ixnevex.newsmodule.model.ReplyListHelper;
import com.ixnevex.newsmodule.utils.CommentPopFactroy;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.UpvoteCommentDataInvoker;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.HTTPClient;
import com.ixnevex.reslib.util.RequestParamsX;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentItemHolder implements View.OnTouchListener {


    /*
     * 点击view出现popuwindow
     */
    CommentPopFactroy.OnSelectListener mOnSelectListener = new CommentPopFactroy.OnSelectListener() {

        // Chooses the action from the item's current like state: 0 likes, 1 unlikes, and any other
        // value does nothing. likeAction is passed as the view that supplies the context.
        @Override
        public void onPraise() {
            int key = mCommentItem.getIssupport();
            if (key == 0)
                CommentItemHolder.this.onPraise(likeAction, mCommentItem);
            else if (key == 1)
                onCancelPraise(likeAction, mCommentItem);
        }

        @Override
        public void onReply() {
            // A reply listener must have been set through setOnReplyListener first; with a null
            // listener this call throws a NullPointerException.
            mOnReplyListener.onReplys(mCommentItem);
        }

        @Override
        public void onShare() {
            // Sharing needs both a share view holder and a share URL; if either is missing, the
            // menu choice does nothing.
            if (mShareViewHolder != null && mShareUrl != null) {
                ShareCommentItem shareCommentItem = ShareCommentItem.create(mCommentItem, newsTitle, mShareUrl);
                new CommentShareTask(mContext, mShareViewHolder, shareCommentItem);
            }
        }

        @Override
        public void onCopy() {
            // Copies the text currently shown in commentContent. Any exception is swallowed, and
            // in that case no toast appears.
            try {
                ClipData mClipData = ClipData.newPlainText("text", commentContent.getText().toString());
                ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboardManager.setPrimaryClip(mClipData);
                ToastUtil.show(mContext, R.string.copycommenttips);
            } catch (Exception e) {
            }
        }
    };
    /**
     * Root row view. It supplies the context for the reply adapter and for the server-config
     * lookups.
     */
    View mParentView;
    public View commentTypeLayout;
    public CircularImageViewX header_icon;    // 用户头像
    public TextView commentUser;        // 评论用户
    public TextView likeNum;            // 点赞数量
    public ImageView likeAction;        // 点赞logo
    public TextView commentTime;        // 评论时间
    public TextView commentContent;    // 评论内容
    public TextView commentType;        // 评论最新
    public TextView commentArea;    // 评论地区
    public ImageView mAuthorLogo;
    public EmbedListView list_recoment;
    public LinearLayout container_recoment;
    public ImageView leftImgView;
    public ComponentItem acesstorComponent;
    public String newsTitle;
    /**
     * 0 keeps the XML layout and 1 restyles the row in the constructor. The value is also
     * forwarded to the reply activity, and 1 hides the area label on bind.
     */
    private int show_type = 0;
    Button tx_showAll_recoment;
    View commentMainInfo;
    ReplaysAdapter mReplaysAdapter;
    NewsCommentItem mCommentItem;
    View drivers;
    View driverchild;
    UpvoteCommentDataInvoker commentDataInvoker;

    OnReplyListener mOnReplyListener;
    ShareViewHolder mShareViewHolder;
    protected String[] areaTypes;

    /**
     * When true, the embedded reply list stays hidden and the child divider is shown instead of
     * the normal one.
     */
    public boolean isChild = false;
    /**
     * If set, it is notified after each like or unlike so that the owning list redraws.
     */
    BaseAdapter adapter;
    Context mContext;
    public String mShareUrl = null;

    /**
     * 是否显示分享
     */
    public boolean needShare = true;
    /**
     * 是否微直播
     */
    public boolean microLive = false;
    /**
     * When true, the like controls are hidden, and the flag is passed to the popup and to the
     * reply activity.
     */
    public boolean isSpider = false;

    /**
     * Forwarded unchanged as the "type" extra to the reply activity.
     */
    public int type = 1;

    public CommentItemHolder(View view, int item_type) {
        show_type = item_type;
        mParentView = view;
        mContext = view.getContext();
        commentTypeLayout = Utility.findViewById(view, R.id.commentTypeLayout);
        leftImgView = (ImageView) Utility.findViewById(view, R.id.leftImgView);
        tx_showAll_recoment = (Button) Utility.findViewById(view, R.id.tx_showAll_recoment);
        container_recoment = (LinearLayout) Utility.findViewById(view, R.id.container_recoment);
        list_recoment = (EmbedListView) Utility.findViewById(view, R.id.list_recoment);
        drivers = Utility.findViewById(view, R.id.drivers);
        driverchild = Utility.findViewById(view, R.id.driverchild);
        header_icon = (CircularImageViewX) Utility.findViewById(view, R.id.header_icon);
        commentUser = (TextView) Utility.findViewById(view, R.id.commentUser);
        likeNum = (TextView) view.findViewById(R.id.likeNum);
        likeAction = (ImageView) Utility.findViewById(view, R.id.likeAction);
        commentTime = (TextView) Utility.findViewById(view, R.id.commentTime);
        commentContent = (TextView) Utility.findViewById(view, R.id.commentContent);
        commentType = (TextView) Utility.findViewById(view, R.id.commentType);
        commentArea = (TextView) Utility.findViewById(view, R.id.commentArea);
        mAuthorLogo = (ImageView) Utility.findViewById(view, R.id.authorLogo);
        commentMainInfo = Utility.findViewById(view, R.id.commentMainInfo);
        // Type 0 keeps the layout exactly as inflated.
        if (show_type == 0) {
        } else if (show_type == 1) {
            // Each new LayoutParams replaces the XML ones completely, so only the rules added here
            // apply. commentTime sits right of ll_user_container, likeNum at the parent's right
            // edge, and likeAction left of likeNum.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.RIGHT_OF, R.id.ll_user_container);
            commentTime.setLayoutParams(rlp);

            RelativeLayout.LayoutParams rlp_like_num = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp_like_num.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            likeNum.setLayoutParams(rlp_like_num);

            RelativeLayout.LayoutParams rlp_like_action = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            rlp_like_action.addRule(RelativeLayout.LEFT_OF, R.id.likeNum);
            rlp_like_action.rightMargin = view.getResources().getDimensionPixelSize(R.dimen.dimen3);
            // The pixel size is used for both width and height, so the like icon is square.
            float dimension = view.getResources().getDimensionPixelSize(R.dimen.dime_fourteen);
            rlp_like_action.width = (int) dimension;
            rlp_like_action.height = (int) dimension;
            likeAction.setLayoutParams(rlp_like_action);

            // 设置字体大小
            float density = view.getResources().getDisplayMetrics().density;
            // setTextSize(float) takes sp, so a pixel dimension divided by density gives the
            // intended size at normal font scale; for example, 24px at density 2 becomes 12.
            commentUser.setTextSize(view.getResources().getDimension(R.dimen.textsize_twelve) / density);
            commentUser.setTextColor(view.getResources().getColor(R.color._333));

            commentContent.setTextSize(view.getResources().getDimension(R.dimen.textsize_twelve) / density);
            commentContent.setTextColor(view.getResources().getColor(R.color._666));

            commentTime.setTextSize(view.getResources().getDimension(R.dimen.textsize_twelve) / density);
            commentTime.setTextColor(view.getResources().getColor(R.color._666));

            likeNum.setTextColor(view.getResources().getColor(R.color._666));

        }

        View.OnClickListener openPopListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mReplaysData is non-null only after setItemHolderData has parsed a non-empty
                // replies string with the reply style switched on, so only those items open the
                // popup.
                if (mReplaysData == null || mReplaysData.equals("")) {
                    return;
                }
                // The popup receives the item's current like state before it is shown.
                CommentPopFactroy.getInstance().pKey = mCommentItem.getIssupport();
                int position = 0;
                // If the view's tag is not an Integer, or the tag is null (unboxing then throws),
                // the exception is caught and position stays 0.
                try {
                    position = (Integer) v.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setShowPraise(!microLive) is called on the object that showPopRecomd returns.
                CommentPopFactroy.getInstance().showPopRecomd(v.getContext(), commentMainInfo, position, mOnSelectListener, isSpider, needShare).setShowPraise(!microLive);
            }
        };
        commentMainInfo.setOnClickListener(openPopListener);

        commentContent.setOnClickListener(openPopListener);
        // setItemHolderData later replaces this click listener with an empty one, so after a bind
        // the reply list is opened from onTouch instead.
        tx_showAll_recoment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ComentReplyListActivity.class);
                intent.putExtra("shareUrl", mShareUrl);
                intent.putExtra("newsTitle", newsTitle);
                intent.putExtra("show_type", show_type);
                intent.putExtra("microLive", microLive);
                intent.putExtra("type", type);

                if (mCommentItem != null) {
                    intent.putExtra("parent", mCommentItem);
                }
                mContext.startActivity(intent);
            }
        });
        // onTouch returns false, so the button still handles the event normally after the activity
        // starts.
        tx_showAll_recoment.setOnTouchListener(this);
        // Read once at construction; later server-config changes do not reach this holder.
        areaTypes = initArea();
    }

    public void setShareViewHolder(ShareViewHolder viewHolder) {
        mShareViewHolder = viewHolder;
    }

    /**
     * The flags are set after this(...) returns; the first constructor's listeners read them only
     * when clicked, so they see these values.
     */
    public CommentItemHolder(View view, boolean isMicroLive, boolean isSpider, int show_type, boolean isFromAdaptor) {
        this(view, show_type);
        this.isSpider = isSpider;
        this.microLive = isMicroLive;
        this.isFromAdaptor = isFromAdaptor;
        // The non-short-circuit | gives the same result as || for two booleans: either flag hides
        // both like views.
        if (isSpider | isMicroLive) {
            likeNum.setVisibility(View.GONE);
            likeAction.setVisibility(View.GONE);
        }

    }

    /**
     * onReplys is called from the popup's reply choice. onComment is not called anywhere in this
     * holder.
     */
    public interface OnReplyListener {
        void onReplys(NewsCommentItem item);

        void onComment(JSONObject uJsonObject);
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        mOnReplyListener = onReplyListener;
    }

    /**
     * 手指抬起时打开全部回复列表
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Fires only on ACTION_UP. Unlike the click path, it also sends isSpider and, when an item
        // is bound, its like state as "isp".
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(mContext, ComentReplyListActivity.class);
            intent.putExtra("shareUrl", mShareUrl);
            intent.putExtra("newsTitle", newsTitle);
            intent.putExtra("isSpider", isSpider);
            intent.putExtra("show_type", show_type);
            intent.putExtra("microLive", microLive);
            intent.putExtra("type", type);
            if (mCommentItem != null) {
                intent.putExtra("parent", mCommentItem);
                //点赞状态
                intent.putExtra("isp",mCommentItem.getIssupport());
            }
            mContext.startActivity(intent);
        }
        return false;
    }

    /**
     * Parsed replies for the bound item. Cleared at the start of every bind so data from a
     * previous item never carries over.
     */
    JSONArray mReplaysData = null;
    private boolean isFromAdaptor;

    @SuppressWarnings("deprecation")
    public void setItemHolderData(final NewsCommentItem commentItem) {
        mCommentItem = commentItem;
        mReplaysData = null;
        // Nested replies appear only when this string resource equals "1".
        String openCommentReplay = mContext.getResources().getString(R.string.openNewsCommentStyle);
        String comentby = commentItem.getReplays();
        try {
            if (!TextUtils.isEmpty(comentby) && "1".equals(openCommentReplay)) {
                // A malformed replies string throws JSONException, and the catch block below hides
                // the reply container.
                mReplaysData = new JSONArray(comentby);
                if (mReplaysData.length() > 0 && !isChild) {
                    container_recoment.setVisibility(View.VISIBLE);
                    // One adapter per holder; it is created on first use and reused on later
                    // binds.
                    if (mReplaysAdapter == null) {
                        mReplaysAdapter = new ReplaysAdapter(mParentView.getContext(), microLive, isSpider);
                    }
                    // These values are copied at bind time, so changing needShare, mShareUrl,
                    // newsTitle or mShareViewHolder afterwards has no effect until the next bind.
                    mReplaysAdapter.needShare = needShare;
                    mReplaysAdapter.mShareUrl = mShareUrl;
                    mReplaysAdapter.newsTitle = newsTitle;
                    mReplaysAdapter.mShareViewHolder = mShareViewHolder;
                    mReplaysAdapter.commentid = commentItem.getCommentid();
                    // The label joins three parts: the view_all text, the item's reply count, and
                    // the reply_count text. For example, with reply 5 it reads view_all + "5" +
                    // reply_count.
                    tx_showAll_recoment
                            .setText(mContext.getResources().getString(R.string.view_all) + commentItem.getReply() + mContext.getResources().getString(R.string.reply_count));
                    mReplaysAdapter.setOnReplyListener(mOnReplyListener);
                    mReplaysAdapter.setData(mReplaysData, false);
                    mReplaysAdapter.setIsChild(isChild);
                    mReplaysAdapter.setIsFromAdapter(isFromAdaptor);
                    list_recoment.setAdapter(mReplaysAdapter);
                } else {
                    container_recoment.setVisibility(View.GONE);
                }
            } else {
                container_recoment.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            container_recoment.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // Child rows use driverchild as their divider and top-level rows use drivers; exactly one
        // of the two is visible.
        if (isChild) {
            driverchild.setVisibility(View.VISIBLE);
            drivers.setVisibility(View.GONE);
        } else {
            driverchild.setVisibility(View.GONE);
            drivers.setVisibility(View.VISIBLE);
        }

        // 头像加载
        header_icon.defaultBackGroundColor = 0;
        // The default avatar resource is applied first, then the network avatar is requested.
        header_icon.defaultRes = R.drawable.new_user_logo_login;
        header_icon.setDefaultRes();
        header_icon.load(commentItem.getAvatar());

        // 标题类型
        if (commentItem.isFisrtRelative()) {
            // A section header marks the first item of a group. Its icon is tinted with the
            // server's main colour and its label reads newest or recent depending on isNewest().
            commentTypeLayout.setVisibility(View.VISIBLE);
            Utility.setImageTintColor(AppFactoryGlobalConfig.getAppServerConfigInfo(commentTypeLayout.getContext()).getMainColor(), leftImgView);
            if (commentItem.isNewest()) {
                commentType.setText(R.string.the_newest_comment);
            } else {
                commentType.setText(R.string.the_recent_comment);
            }
        } else {
            commentTypeLayout.setVisibility(View.GONE);
        }

        // 评论内容
        commentContent.setText(commentItem.getContent());
        commentTime.setText(commentItem.getCreated_format());


        String nickeName = commentItem.getNickname();
        commentUser.setText(nickeName);
        // Only the flag value "1" shows the author logo. Otherwise the logo is INVISIBLE, so it
        // still takes up its space.
        if ("1".equals(commentItem.getAddUserLeaveFlag())) {
            mAuthorLogo.setVisibility(View.VISIBLE);
        } else {
            mAuthorLogo.setVisibility(View.INVISIBLE);
        }

        likeNum.setText("" + commentItem.getSupports());

        // The area label is shown only when the server's is_area equals 1 and the item has an
        // area_grade.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(mParentView.getContext()).getIs_area() != 1) {
            commentArea.setVisibility(View.GONE);
        } else {
            if (commentItem.getArea_grade() == null || TextUtils.isEmpty(commentItem.getArea_grade())) {
                commentArea.setVisibility(View.GONE);
            } else {
                // areaTypes lists which parts of area_grade to show, in that order, and the parts
                // are joined with no separator. Example: types "1,3" with grade "A,B,C" gives
                // "AC".
                String[] areas = commentItem.getArea_grade().split(",");
                String area = "";
                if (areaTypes != null && areas != null) {
                    for (int i = 0; i < areaTypes.length; i++) {
                        if (areaTypes[i].equals("1")) {
                            if (areas.length > 0) {
                                area = area + areas[0];
                            }
                        } else if (areaTypes[i].equals("2")) {
                            if (areas.length > 1) {
                                // The second part is skipped when it repeats the first and the
                                // types start exactly "1","2". For example, grade "X,X,Y" with
                                // types "1,2" shows "X".
                                if (!(areas[0]).equals(areas[1]) || !(areaTypes[0]).equals("1") || !(areaTypes[1]).equals("2")) {
                                    area = area + areas[1];
                                }
                            }
                        } else if (areaTypes[i].equals("3")) {
                            if (areas.length > 2) {
                                area = area + areas[2];
                            }
                        } else if (areaTypes[i].equals("4")) {
                            if (areas.length > 3) {
                                area = area + areas[3];
                            }
                        }
                    }
                }
                commentArea.setText(area);
                commentArea.setVisibility(View.VISIBLE);
            }
        }
        // microLive overrides the area and divider visibility set earlier in this method.
        if (microLive) {
            commentArea.setVisibility(View.GONE);
            drivers.setVisibility(View.GONE);
            driverchild.setVisibility(View.GONE);
        }

        // Type 1 never shows the area label, whatever the server config says.
        if (show_type == 1)
            commentArea.setVisibility(View.GONE);
        // 是否点赞
        mCommentItem = commentItem;
        Log.i("", "onReply:getIssupport()?===>" + commentItem.getIssupport());
        // Only the liked branch changes likeNum's colour, which becomes red.
        if (commentItem.getIssupport() == 0) {
            Drawable comment = header_icon.getContext().getResources().getDrawable(R.drawable.common_like_no);
            likeAction.setImageDrawable(comment);
        } else {
            Drawable commentup = header_icon.getContext().getResources().getDrawable(R.drawable.common_like_yes);
            likeAction.setImageDrawable(commentup);
            likeNum.setTextColor(Color.RED);
        }

        // Replaces the click listener from the constructor with a no-op.
        tx_showAll_recoment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // 点赞或取消
        setPraise();
    }

    /*
     * 点赞或者取消点赞
     */
    private void setPraise() {
        // Wires likeAction for the next click based on the current state: 0 likes and 1 unlikes.
        // Any other value keeps the previous listener. The method is called again after each
        // toggle, so the following click does the opposite.
        int key = mCommentItem.getIssupport();
        switch (key) {

            case 0:// 点击点赞(0为未点赞,没有被赞 )
                likeAction.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onPraise(v, mCommentItem);
                    }
                });
                break;
            case 1:// 取消点赞(1为已云赞,被赞)
                likeAction.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onCancelPraise(v, mCommentItem);
                    }
                });
                break;
        }
    }

    /*
     * 取消赞
     */
    private void onCancelPraise(final View v, final NewsCommentItem mCommentItem) {
        // Sends a delete to the support endpoint with the comment id, type "3" and user id. There
        // is no login check, the callbacks are empty, and the UI and item change at once without
        // waiting for the server.
        UserInfo userInfo = UserInfo.getUserInfo(v.getContext());

        RequestParams param = new RequestParamsX();
        String interfaces = "/api/comment/support?";
        param.put("id", mCommentItem.getCommentid());
        param.put("type", "3");
        param.put("uid", userInfo.getUserid());
        //取消赞
        new HTTPClient().deleteData(DataInvokeUtil.ServerURL + interfaces, param, new LoadNetworkBack<ReplyListHelper>() {

            @Override
            public void Suceess(ReplyListHelper result) {
            }

            @Override
            public void Failure(Object content) {
            }

            @Override
            public void otherData(String result) {
            }
        }, new ReplyListHelper());
        Toast.makeText(v.getContext(), v.getContext().getResources().getString(R.string.dianzan_fase), Toast.LENGTH_SHORT).show();
        likeNum.setTextColor(0xff999999);
        Drawable comment = header_icon.getContext().getResources().getDrawable(R.drawable.common_like_no);
        likeAction.setImageDrawable(comment);

        // Worked case: 1 support becomes 0. Starting from 0, the item stores -1 but the label
        // shows 0 because of the clamp below.
        mCommentItem.setSupports(mCommentItem.getSupports() - 1);
        mCommentItem.setIssupport(0);
        Log.i("", "onReply:getIssupport()net?===>" + mCommentItem.getIssupport());
        likeNum.setText("" + (mCommentItem.getSupports() >= 0 ? mCommentItem.getSupports() : 0));
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // Rewires likeAction so that the next click likes again.
        setPraise();

    }


    /*
     * 点赞
     */
    private void onPraise(final View v, final NewsCommentItem commentItem) {
        // A user who is not logged in gets a toast and the login flow, and no request is sent.
        UserInfo userInfo = UserInfo.getUserInfo(v.getContext());
        if (!userInfo.isLogin()) {
            intoLogin(v.getContext());
        } else {

            RequestParams param = new RequestParamsX();
            String interfaces = "/api/comment/support?";
            param.put("id", commentItem.getCommentid());
            param.put("type", "3");
            param.put("uid", userInfo.getUserid());
            // The server posts to the same endpoint with the same three parameters. The UI and
            // item change only when Suceess reports result.state true; Failure and otherData do
            // nothing.
            new HTTPClient().postData(DataInvokeUtil.ServerURL + interfaces, param, new LoadNetworkBack<ReplyListHelper>() {

                @Override
                public void Suceess(ReplyListHelper result) {
                    if (result.state) {
                        Toast.makeText(v.getContext(), v.getContext().getResources().getString(R.string.dianzan_true), Toast.LENGTH_SHORT).show();
                        likeNum.setTextColor(Color.RED);
                        Drawable commentup = header_icon.getContext().getResources().getDrawable(R.drawable.common_like_yes);
                        likeAction.setImageDrawable(commentup);
                        // Worked case: 4 supports become 5, the state becomes 1, and setPraise
                        // then rewires the icon so the next click unlikes.
                        commentItem.setSupports(commentItem.getSupports() + 1);
                        commentItem.setIssupport(1);
                        Log.i("", "onReply:getIssupport()netpra?===>" + commentItem.getIssupport());
                        likeNum.setText("" + (commentItem.getSupports() >= 0 ? commentItem.getSupports() : 0));
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        setPraise();
                        if (commentItem != null) {
                            // Reports the like to AcquisitionManager with the logged-in user, the
                            // item id as a string, and the comment content.
                            AcquisitionManager processor = AcquisitionManager.getInstance();
                            processor.favor(userInfo, commentItem.getId() + "", "", "", "", commentItem.getContent());
                        }
                    } else {
                        // A false state means the server refused the like, so only the
                        // already-liked toast is shown and nothing changes.
                        Toast.makeText(v.getContext(), R.string.had_press_like, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void Failure(Object content) {
                }

                @Override
                public void otherData(String result) {
                }
            }, new ReplyListHelper());

        }
    }

    /**
     * Protected so that subclasses can replace the login prompt.
     */
    protected void intoLogin(Context context) {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    // 根据系统参数初始化评论地区
    protected String[] initArea() {

        // Returns null when area display is off or area_type is empty. Otherwise it returns the
        // comma-split list; for example, "1,2,3" gives ["1","2","3"].
        String[] areaTypes = null;

        if (AppFactoryGlobalConfig.getAppServerConfigInfo(mParentView.getContext()).getIs_area() == 1) {
            String type = AppFactoryGlobalConfig.getAppServerConfigInfo(mParentView.getContext()).getArea_type();
            if (!TextUtils.isEmpty(type)) {
                areaTypes = type.split(",");
                return areaTypes;
            }
        }
        return null;
    }

}
