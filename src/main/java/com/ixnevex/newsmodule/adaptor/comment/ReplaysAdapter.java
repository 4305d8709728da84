/*
 * Binds a JSON array of comment replies to list rows, each showing the text, time, an optional
 * region, the author, the reply target and a like control. getView inflates or reuses a row and
 * sets visibility from the mode flags (detail, spider, micro, child, from-adapter). It then hands
 * the row's JSONObject to ViewHolder.setData, which fills the views and wires the clicks. Tapping
 * the text opens a popup whose choices share, reply to or copy the comment. Tapping the like icon
 * sends a support request and writes the new "supports" and "issupport" values into the item
 * before refreshing the list. The objects in mArray are shared state: the holder writes "cmid" and
 * like counts into them, so later rebinds show those edits.
 */
package com.ixnevex.newsmodule.adaptor.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.comment.ShareViewHolder;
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

public class ReplaysAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Region levels to show, split from the server config's area type string when the area feature
     * is on, and null otherwise; a null value leaves every row's region text empty.
     */
    protected String[] areaTypes;

    /**
     * Detail mode decides whether the avatar is shown and loaded, whether the like count text is
     * filled, and whether rows get the grey background.
     */
    boolean isDetails = false;

    private JSONArray mArray;

    /**
     * When true, getView hides the like count and like icon on every row.
     */
    private boolean isFromAdaptor;

    public ReplaysAdapter(Context context) {
        mContext = context;
        // initArea reads the config through mContext, so it must run after mContext is assigned;
        // the area types are read only once, here.
        areaTypes = initArea();
    }

    /**
     * Only matters together with microLive: a micro-live list keeps its like controls only when it
     * is a child list.
     */
    private boolean misChild;

    public ReplaysAdapter(Context context, boolean isSpider) {
        this(context, false, isSpider);
    }

    /**
     * microLive picks the micro layout and hides the region and avatar, and isSpider hides the
     * like count and icon.
     */
    public ReplaysAdapter(Context context, boolean isMicro, boolean isSpider) {
        this(context);
        this.isSpider = isSpider;
        this.microLive = isMicro;
    }

    /**
     * Unlike setDataAll, this does not call notifyDataSetChanged, so the caller must refresh the
     * list itself.
     */
    public void setData(JSONArray array, boolean isDetail) {
        mArray = null;
        mArray = array;
        this.isDetails = isDetail;

    }

    /**
     * Appends to the current rows. If joinJSONArray fails, for instance because no data was set
     * before, mArray becomes null and the list shows no rows.
     */
    public void setDataAll(JSONArray array, boolean isDetail) {
        mArray = joinJSONArray(mArray, array);
        this.isDetails = isDetail;
        notifyDataSetChanged();
    }

    /**
     * Serializes each object, joins them with commas inside brackets and parses the text back, so
     * the result holds new copies of the objects. Example: [{"a":1}] and [{"b":2}] give the text
     * [{"a":1},{"b":2}]. Any exception, such as a null argument or an element that is not a
     * JSONObject, is swallowed and null is returned.
     */
    public static JSONArray joinJSONArray(JSONArray mData, JSONArray array) {
        StringBuffer buffer = new StringBuffer();
        JSONArray array1 = null;
        try {
            int len = mData.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj1 = (JSONObject) mData.get(i);
                if (i == len - 1) {
                    buffer.append(obj1.toString());
                } else {
                    buffer.append(obj1.toString()).append(",");
                }
            }
            int len1 = array.length();
            // A separating comma is added only when the second array has something to append.
            if (len1 > 0) {
                buffer.append(",");
            }
            for (int i = 0; i < len1; i++) {
                JSONObject obj1 = (JSONObject) array.get(i);
                if (i == len1 - 1) {
                    buffer.append(obj1.toString());
                } else {
                    buffer.append(obj1.toString()).append(",");
                }
            }
            buffer.insert(0, "[").append("]");
            array1 = new JSONArray(buffer.toString());
        } catch (Exception e) {

        }
        return array1;
    }

    @Override
    public int getCount() {
        return mArray == null ? 0 : mArray.length();
    }

    /**
     * Receives the bound item when the user picks reply in the popup; onReply calls it with no
     * null check, so it must be set through setOnReplyListener first.
     */
    CommentItemHolder.OnReplyListener mOnReplyListener;


    public void setOnReplyListener(CommentItemHolder.OnReplyListener onReplyListener) {
        this.mOnReplyListener = onReplyListener;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Written into every item as it is bound, as the string field "cmid". Bound items are the
     * objects held in mArray, so the value stays on them.
     */
    public long commentid;

    public boolean microLive = false;

    public boolean isSpider = false;

    /**
     * newsTitle, mShareUrl and mShareViewHolder feed the share task started from the popup, and
     * needShare is passed to the popup itself.
     */
    public String newsTitle;


    public ShareViewHolder mShareViewHolder;
    public String mShareUrl = null;
    public boolean needShare = true;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Falls back to the parent's context when no context is held.
        if (mContext == null && parent != null) {
            mContext = parent.getContext();
        }

        ViewHolder holder;
        // Rows are inflated once and then reused, with their holder stored in the view tag. The
        // layout depends on microLive at inflate time, so a recycled view keeps the layout it was
        // created with.
        if (convertView == null) {
            holder = new ViewHolder();
            if (microLive) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reply_itemcontent_micro, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reply_itemcontent, null);
            }
            holder.commentContent = (TextView) convertView.findViewById(R.id.commentContent);
            holder.likeNum = (TextView) convertView.findViewById(R.id.likeNum);
            holder.mAuthorLogo = (ImageView) Utility.findViewById(convertView, R.id.authorLogo);
            holder.commentArea = (TextView) convertView.findViewById(R.id.commentArea);
            holder.commentTime = (TextView) convertView.findViewById(R.id.commentTime);
            holder.commentUser = (TextView) convertView.findViewById(R.id.commentUser);
            holder.isUser = (TextView) convertView.findViewById(R.id.isUser);
            holder.targetUser = (TextView) convertView.findViewById(R.id.targetUser);
            holder.header_icon = (ImageView) convertView.findViewById(R.id.header_icon);
            holder.likeAction = (ImageView) convertView.findViewById(R.id.likeAction);
            holder.commentMainInfo = Utility.findViewById(convertView, R.id.commentMainInfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Order matters here. The isSpider lines override the isDetails choice for likeNum and
        // likeAction, so those two are visible whenever isSpider is false; only header_icon keeps
        // the detail-mode setting.
        holder.header_icon.setVisibility(isDetails ? View.VISIBLE : View.GONE);
        holder.likeNum.setVisibility(isDetails ? View.VISIBLE : View.GONE);
        holder.likeAction.setVisibility(isDetails ? View.VISIBLE : View.GONE);
        holder.likeNum.setVisibility(isSpider ? View.GONE : View.VISIBLE);
        holder.likeAction.setVisibility(isSpider ? View.GONE : View.VISIBLE);
        // The popup click listener reads these tags back as the row index.
        holder.commentContent.setTag(position);
        holder.commentMainInfo.setTag(position);
        try {
            JSONObject item = mArray.getJSONObject(position);
            holder.setData(item);
            if (isDetails) {
                convertView.setBackgroundColor(0xfff7f7f7);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These checks run after setData, so they override its visibility choices. A micro-live
        // list hides likes unless it is a child list, and a list marked as coming from an adapter
        // always hides them.
        if (!misChild && microLive) {
            holder.likeNum.setVisibility(View.GONE);
            holder.likeAction.setVisibility(View.GONE);
        }
        if (isFromAdaptor) {
            holder.likeNum.setVisibility(View.GONE);
            holder.likeAction.setVisibility(View.GONE);
        }

        // Also hides any region text that setData may have just shown.
        if (microLive) {
            holder.commentArea.setVisibility(View.GONE);
            holder.header_icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setIsChild(boolean isChild) {
        misChild = isChild;
    }

    public void setIsFromAdapter(boolean isFrom) {
        isFromAdaptor = isFrom;
    }

    /**
     * Caches a row's views and its bound item. mItem is the same object held in mArray, so the
     * edits made here change the adapter's data.
     */
    class ViewHolder {
        ImageView mAuthorLogo;
        TextView commentContent;
        TextView likeNum;
        TextView commentArea;
        TextView commentTime;
        TextView commentUser;
        TextView isUser;
        TextView targetUser;
        ImageView header_icon;
        ImageView likeAction;
        /**
         * Like state at bind time: 0 means not liked, and any other value means liked.
         */
        int isSupports;
        UpvoteCommentDataInvoker commentDataInvoker;

        View commentMainInfo;
        JSONObject mItem;



        void setData(final JSONObject item) {
            if (item == null) {
                return;
            }

            mItem = item;
            try {
                // Stamps the adapter's commentid onto the item, so the share and reply paths that
                // receive mItem carry it.
                mItem.put("cmid", commentid + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            commentContent.setText(item.optString("content"));
            View.OnClickListener toPopShow = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup factory is a shared instance, so pKey is set to this item's like
                    // state just before showing. The row index comes from the tag of the clicked
                    // view.
                    CommentPopFactroy.getInstance().pKey = item.optInt("issupport");
                    CommentPopFactroy.getInstance().showPopRecomd(v.getContext(), commentMainInfo, (int) v.getTag(), mOnSelectListener, true, needShare);
                }
            };
            commentContent.setOnClickListener(toPopShow);
            this.commentMainInfo.setOnClickListener(toPopShow);
            commentTime.setText(DateParse.strToDateLong(item.optString("create"), "yyyy-MM-dd HH:mm"));
            // Region text appears only when the server config enables areas and the item has a
            // non-empty area_grade.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getIs_area() == 1) {
                String strArea = item.optString("area_grade");
                if (strArea == null || TextUtils.isEmpty(strArea)) {
                    commentArea.setVisibility(View.GONE);
                } else {
                    // Each configured type takes one level from the comma-separated area_grade:
                    // types 1 to 4 map to indexes 0 to 3, and levels missing from the string are
                    // skipped. Level 2 is dropped when it equals level 1 and the config starts
                    // with types 1 and 2. Example: types "1,2" turn "Guangdong,Shenzhen" into
                    // "GuangdongShenzhen" but turn "Beijing,Beijing" into "Beijing".
                    String[] areas = strArea.split(",");
                    String area = "";
                    if (areaTypes != null && areas != null) {
                        for (int i = 0; i < areaTypes.length; i++) {
                            if (areaTypes[i].equals("1") && areas.length > 0) {
                                area += areas[0];
                            } else if (areaTypes[i].equals("2") && areas.length > 1) {
                                if (!(areas[0].equals(areas[1]) && areaTypes[0].equals("1") && areaTypes[1].equals("2"))) {
                                    area += areas[1];
                                }
                            } else if (areaTypes[i].equals("3") && areas.length > 2) {
                                area += areas[2];
                            } else if (areaTypes[i].equals("4") && areas.length > 3) {
                                area += areas[3];
                            }
                        }
                    }
                    commentArea.setText(area);
                    commentArea.setVisibility(View.VISIBLE);
                }

            } else {
                commentArea.setVisibility(View.GONE);
            }
            commentUser.setText(item.optString("nickName"));
            // The author logo is shown only for items whose addUserLeaveFlag is "1".
            if ("1".equals(item.optString("addUserLeaveFlag"))){
                mAuthorLogo.setVisibility(View.VISIBLE);
            }else{
                mAuthorLogo.setVisibility(View.GONE);
            }
            this.isSupports = item.optInt("issupport");
            if (item.optInt("issupport") == 0) {
                Drawable drawable = header_icon.getContext().getResources().getDrawable(R.drawable.common_like_no);
                likeAction.setImageDrawable(drawable);
            } else {
                Drawable drawable = header_icon.getContext().getResources().getDrawable(R.drawable.common_like_yes);
                likeAction.setImageDrawable(drawable);
            }
            // The tag carries the like state to the click listener. It is refreshed on every bind,
            // including the rebind that notifyDataSetChanged triggers after a like change.
            likeAction.setTag(isSupports);

            likeAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int isSupports = (Integer) v.getTag();
                    if (isSupports == 0) {
                        getPost(item);
                    } else {
                        getDelete();
                    }
                }
            });

            // optString returns an empty string for a missing key, so a missing name and an empty
            // name both hide the reply target views.
            String target = item.optString("reply_nickname");
            if (!target.equals("")) {
                isUser.setVisibility(View.VISIBLE);
                targetUser.setVisibility(View.VISIBLE);
                targetUser.setText(target);
            } else {
                isUser.setVisibility(View.GONE);
                targetUser.setVisibility(View.GONE);
            }
            // Only detail mode sets the like count text and loads the avatar, with a default
            // drawable as the fallback.
            if (isDetails) {
                likeNum.setText(item.optString("supports") + "");
                Drawable defaultDrawable = ContextCompat.getDrawable(mContext, R.drawable.new_user_logo_login);
                GlideUtils.loadUrl(item.optString("avatar"), header_icon, null, defaultDrawable, false, true);
            }
        }

        CommentPopFactroy.OnSelectListener mOnSelectListener = new CommentPopFactroy.OnSelectListener() {

            @Override
            public void onShare() {
                Log.w("zxd", mItem + "");
                // Builds the share data from the bound item plus the adapter's newsTitle and
                // mShareUrl; the task object is not kept.
                ShareCommentItem shareCommentItem = ShareCommentItem.create(mItem, newsTitle, mShareUrl);
                new CommentShareTask(mContext, mShareViewHolder, shareCommentItem);
            }

            @Override
            public void onReply() {
                mOnReplyListener.onComment(mItem);
            }

            @Override
            public void onPraise() {

            }

            @Override
            public void onCopy() {
                try {
                    // Copies the text as shown in the row, not the raw field. Any failure, such as
                    // a missing clipboard service, is swallowed and no toast appears.
                    ClipData mClipData = ClipData.newPlainText("text", commentContent.getText().toString());
                    ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    mClipboardManager.setPrimaryClip(mClipData);
                    ToastUtil.show(mContext, R.string.copycommenttips);
                } catch (Exception e) {
                }
            }

        };

        /**
         * Tells the user to log in, then opens the login flow.
         */
        protected void intoLogin(final Context mContext) {
            ToastUtil.show(mContext, R.string.please_login);
            LoginUtils.invokeLogin(mContext);
        }

        /**
         * Removes the user's like. When logged in, it sends a DELETE to the support endpoint with
         * the item's reply_id, type 4 and the user id; otherwise it prompts for login. The row is
         * then marked as not liked without waiting for the server, whose callbacks do nothing.
         * Example: supports 5 becomes 4, issupport becomes 0, and notifyDataSetChanged rebinds the
         * row.
         */
        private void getDelete() {
            UserInfo userinfo = UserInfo.getUserInfo(mContext);
            if (userinfo.isLogin()) {
                String interfaces = "/api/comment/support?";
                RequestParams param = new RequestParamsX();
                param.put("id", mItem.optString("reply_id"));
                param.put("type", "4");
                param.put("uid", userinfo.getUserid());

                HTTPClient mHttpClient = new HTTPClient();
                mHttpClient.deleteData(DataInvokeUtil.ServerURL + interfaces, param, new LoadNetworkBack<ReplyListHelper>() {
                    @Override
                    public void Suceess(ReplyListHelper bean) {

                    }

                    @Override
                    public void Failure(Object errorMessage) {
                    }

                    @Override
                    public void otherData(String result) {

                    }
                }, new ReplyListHelper());
            } else {
                intoLogin(mContext);
            }

            UserInfo userInfo = UserInfo.getUserInfo(mContext);
            // Grey text marks the count as not liked.
            likeNum.setTextColor(0xff999999);
            Drawable drawable = header_icon.getContext().getResources().getDrawable(R.drawable.common_like_no);
            likeAction.setImageDrawable(drawable);
            int nowCount = mItem.optInt("supports");
            mItem.remove("supports");
            mItem.remove("issupport");
            try {
                mItem.put("supports", (nowCount - 1));
                mItem.put("issupport", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        }

        /**
         * Adds a like by POSTing the same parameters as getDelete. On success it reports the item
         * id and content to AcquisitionManager.favor. Only a logged-in user's row is updated ahead
         * of the reply: the count takes the app's main color, issupport becomes 1 and supports
         * rises by one, for example from 5 to 6.
         */
        private void getPost(final JSONObject item) {
            final UserInfo userinfo = UserInfo.getUserInfo(mContext);
            if (userinfo.isLogin()) {
                String interfaces = "/api/comment/support?";
                RequestParams param = new RequestParamsX();
                param.put("id", mItem.optString("reply_id"));
                param.put("type", "4");
                param.put("uid", userinfo.getUserid());

                HTTPClient mHttpClient = new HTTPClient();
                mHttpClient.postData(DataInvokeUtil.ServerURL + interfaces, param, new LoadNetworkBack<ReplyListHelper>() {
                    @Override
                    public void Suceess(ReplyListHelper bean) {
                        // The item captured at bind time is used, not mItem as it stands when the
                        // reply arrives.
                        if (item != null) {
                            AcquisitionManager processor = AcquisitionManager.getInstance();
                            processor.favor(userinfo, item.optString("id") + "", "", "", "", item.optString("content"));
                        }
                    }

                    @Override
                    public void Failure(Object errorMessage) {

                    }

                    @Override
                    public void otherData(String result) {

                    }
                }, new ReplyListHelper());
            } else {
                intoLogin(mContext);
            }

            UserInfo userInfo = UserInfo.getUserInfo(mContext);
            if (!userInfo.isLogin()) {
                intoLogin(mContext);
            } else {
                likeNum.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext)
                        .getMainColor());
                Drawable drawable = header_icon.getContext().getResources().getDrawable(R.drawable.common_like_yes);
                likeAction.setImageDrawable(drawable);
                int nowCount = mItem.optInt("supports");
                mItem.remove("supports");
                mItem.remove("issupport");
                try {
                    mItem.put("supports", (nowCount + 1));
                    mItem.put("issupport", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Splits the configured area types on commas, so "1,2,3" gives ["1","2","3"]. Returns null
     * when the area feature is off or the type string is empty.
     */
    protected String[] initArea() {
        String[] strings = null;
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getIs_area() == 1) {

            String areatypes = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getArea_type();

            if (!TextUtils.isEmpty(areatypes)) {

                String[] types = areatypes.split(",");
                strings = types;

            }
        }
        return strings;
    }
}
