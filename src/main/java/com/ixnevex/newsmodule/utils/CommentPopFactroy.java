/*
 * Shows a small action popup for a comment with praise, reply, share and copy entries, and
 * forwards taps to the OnSelectListener passed on each show. One shared instance holds the popup,
 * its child views and the context. showPopRecomd builds them when no popup exists, and the dismiss
 * listener clears the popup, context, listener and views, so the next call after a dismissal
 * builds everything again. Calling showPopRecomd while the popup is visible dismisses it instead
 * of showing it, so repeated calls toggle it. A tap on any entry dismisses the popup first and
 * then calls the listener captured before the dismissal cleared it.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;

/**
 * Singleton holding one popup that is built when shown and released when dismissed. The context
 * passed in inflates its view.
 */
public class CommentPopFactroy implements View.OnClickListener {

    /**
     * Created lazily by getInstance and shared by every caller, with no locking.
     */
    private static CommentPopFactroy mCommentPopFactroy;
    private PopupWindow mMorePopupWindow;
    public int pKey = 0;
    OnSelectListener mOnSelectListener;
    /**
     * Measured once when the view is built; the width is used to centre the popup across the
     * screen.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    TextView tx_praise;
    TextView tx_reply;
    View dividerPraise;
    View dividerShare;
    View dividerReply;
    private Context mContext;

    public static CommentPopFactroy getInstance() {
        if (mCommentPopFactroy == null) {
            mCommentPopFactroy = new CommentPopFactroy();
        }
        return mCommentPopFactroy;
    }
    TextView tx_comentCopy;
    TextView tx_comentshare;
    /**
     * isChild hides the praise entry and its divider; shareFlag false hides the share entry and
     * its divider. Returns the same instance so setShowPraise can be chained.
     */
    public CommentPopFactroy showPopRecomd(Context context, View aroundView, int key, OnSelectListener onSelectListener, boolean isChild, boolean shareFlag) {
        this.mOnSelectListener = onSelectListener;
        this.mContext = context;

        View view = null;
        // view is only assigned when the popup is built. The binding block below needs the
        // popup and the text views to be created in the same call, or view would be null there.
        if (mMorePopupWindow == null) {
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.item_pop_listitem, null, false);
            mMorePopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup is given a background drawable so that touches outside it can dismiss it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            mMorePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing these references on dismiss drops the context and listener held by
                    // the singleton, and forces the next show to inflate and bind again.
                    mMorePopupWindow = null;
                    mContext = null;
                    mOnSelectListener = null;
                    tx_praise = null;
                    tx_reply = null;
                    tx_comentshare = null;
                    tx_comentCopy = null;
                    dividerPraise = null;
                    dividerShare = null;
                    dividerReply = null;
                }
            });

            // UNSPECIFIED lets the layout take its natural size, so the popup's width and height
            // are known before it is shown.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mShowMorePopupWindowWidth = view.getMeasuredWidth();
            mShowMorePopupWindowHeight = view.getMeasuredHeight();
        }

        if (tx_praise == null || tx_reply == null) {
            tx_praise = (TextView) view.findViewById(R.id.tx_praise);
            tx_reply = (TextView) view.findViewById(R.id.tx_reply);
            tx_comentshare = (TextView) view.findViewById(R.id.tx_comentshare);
            dividerPraise = view.findViewById(R.id.vv1);
            dividerShare = view.findViewById(R.id.vv2);
            dividerReply = view.findViewById(R.id.vv3);
            tx_comentCopy = Utility.findViewById(view, R.id.tx_comentCopy);

            // Each of the three share channels counts as on only when its string resource is
            // exactly "1".
            boolean isOpenQQShare = "1".equals(context.getResources().getString(R.string.openQQShare));
            boolean isOpenSinaShare = "1".equals(context.getResources().getString(R.string.openSinaShare));
            boolean isOpenWeiXinShare = "1".equals(context.getResources().getString(R.string.openWeiXinShare));

            boolean isNotOpen = !isOpenQQShare && !isOpenSinaShare && !isOpenWeiXinShare;

            // Share is hidden when comment sharing is off, when no share channel is on, or when
            // the caller passes shareFlag false. This runs each time the popup is built.
            if ("0".equals(mContext.getResources().getString(R.string.open_share_comment)) || isNotOpen || !shareFlag) {

                tx_comentshare.setVisibility(View.GONE);
                dividerShare.setVisibility(View.GONE);
            }

            tx_praise.setOnClickListener(this);
            tx_reply.setOnClickListener(this);
            tx_comentshare.setOnClickListener(this);
            tx_comentCopy.setOnClickListener(this);
        }

        // Applied on every call, even when the views are reused, because isChild can differ from
        // comment to comment.
        if (isChild) {
            tx_praise.setVisibility(View.GONE);
            dividerPraise.setVisibility(View.GONE);
        } else {
            tx_praise.setVisibility(View.VISIBLE);
            dividerPraise.setVisibility(View.VISIBLE);
        }


        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            aroundView.getHeight();
            int[] aroundViewParentLocation = new int[2];
            aroundView.getLocationOnScreen(aroundViewParentLocation);
            // 水平居中，垂直方向与触发控件顶部对齐
            int xposition = (mContext.getResources().getDisplayMetrics().widthPixels - mShowMorePopupWindowWidth) / 2;
            int yposition = aroundViewParentLocation[1];
            // Gravity 0 sets no gravity, so x and y are offsets from the top-left of the root
            // view's window.
            mMorePopupWindow.showAtLocation(aroundView.getRootView(), 0, xposition, yposition);
        }
        return this;
    }

    /**
     * true shows the praise entry and its divider, false hides them. Nothing happens when no popup
     * has been built or it was already dismissed.
     */
    public CommentPopFactroy setShowPraise(boolean shareFlag) {
        if (tx_praise != null) {
            tx_praise.setVisibility(shareFlag ? View.VISIBLE : View.GONE);
            dividerPraise.setVisibility(shareFlag ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mOnSelectListener != null) {
            // The listener is copied first because dismiss runs the dismiss listener, which sets
            // mOnSelectListener to null.
            OnSelectListener listener = mOnSelectListener;
            int id = v.getId();
            mMorePopupWindow.dismiss();
            if (id == R.id.tx_praise) {
                listener.onPraise();

            } else if (id == R.id.tx_reply) {
                listener.onReply();

            } else if (id == R.id.tx_comentshare) {
                listener.onShare();

            } else if (id == R.id.tx_comentCopy) {
                listener.onCopy();

            }
        }

    }

    /**
     * Callbacks for the four popup entries; each tap calls one of them after the popup has closed.
     */
    public interface OnSelectListener {
        void onPraise();

        void onReply();

        void onShare();

        void onCopy();
    }


    public static ArticleItem articleItem;
}
