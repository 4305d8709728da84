/*
 * Builds a card image of one comment and shares it to a social platform the user picks. The
 * constructor fills the share view holder with the user's icon, name, the article title, the
 * publish date and the quoted comment, then shows a popup grid of share targets. A grid click
 * turns the label into a SHARE_MEDIA and starts the task. onPreExecute reads the card container's
 * measured size and cancels the task on a bad link. doInBackground allocates the card bitmap and
 * the QR code of the link. onPostExecute draws the card and shares it, and the share listener
 * calls dispose once the share completes, is cancelled or fails.
 */
package com.ixnevex.newsmodule.adaptor.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.QRCodeUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.comment.ShareViewHolder;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 卡片式分享
 */
public class CommentShareTask extends AsyncTask<Void, Void, Void> implements AdapterView.OnItemClickListener {
    /**
     * Bitmap the card is drawn into, sized from the container's measured width and height; it is
     * created in doInBackground and recycled in dispose.
     */
    Bitmap container;
    Bitmap qrCode;

    /**
     * Set in onPreExecute from the container's measured size, so the container must already be
     * laid out, because Bitmap.createBitmap rejects a width or height of 0.
     */
    int width = 0;
    int height = 0;
    /**
     * Stays null until onItemClick matches a known label, and execute only runs once it is set.
     */
    SHARE_MEDIA shareMedia = null;
    Context mContext;
    SharePopGridWindow sharePopGridWindow;
    ShareGridDataUtil shareGridDataUtil;


    ShareViewHolder shareViewHolder;
    ShareCommentItem shareCommentItem;

    /**
     * The context is cast to Activity for the popup anchor and for sharing, so it must be an
     * Activity.
     */
    public CommentShareTask(Context context, ShareViewHolder shareViewHolder, ShareCommentItem shareCommentItem) {
        mContext = context;
        sharePopGridWindow = new SharePopGridWindow(mContext);
        shareGridDataUtil = new SBShareUtils();
        this.shareViewHolder = shareViewHolder;
        this.shareCommentItem = shareCommentItem;

        // 绑定资源
        shareViewHolder.comment_print_usericon.defaultBackGroundColor = Color.TRANSPARENT;
        shareViewHolder.comment_print_usericon.defaultRes = R.drawable.new_user_logo_login1;
        shareViewHolder.comment_print_usericon.checkFilesuffix = false;
        shareViewHolder.comment_print_usericon.setDefaultRes();
        shareViewHolder.comment_print_usericon.load(shareCommentItem.userIcon);
        shareViewHolder.comment_print_username.setText(shareCommentItem.userName);
        // The first of the four leading spaces is replaced by a 70x37 title badge (span 0 to 1),
        // and the other three pad it from the title text.
        SpannableString spannableString = new SpannableString("    " + shareCommentItem.title);
        Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.share_comment_orgintitle_img);
        mDrawable.setBounds(0, 0, 70, 37);
        ImageSpan span = new ImageSpan(mDrawable);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        shareViewHolder.tx_article_titles.setText(spannableString);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        shareViewHolder.comment_print_publishdate.setText(format.format(DateParse.parseDate(shareCommentItem.publishDate, null)));


        // The opening quote image covers index 0 of five leading spaces. The trailing "\n  " puts
        // the closing quote on the next line: for comment "ab" the string "     ab\n  " has length
        // 10, and the span covers index 8.
        SpannableString contentString = new SpannableString("     " + shareCommentItem.comment + "\n  ");
        Drawable prefixDrawable = mContext.getResources().getDrawable(R.drawable.share_comment_prefix);
        prefixDrawable.setBounds(0, 0, 37, 27);
        ImageSpan mImageSpan = new ImageSpan(prefixDrawable);
        mDrawable = mContext.getResources().getDrawable(R.drawable.share_comment_suffix);
        mDrawable.setBounds(0, 0, 37, 27);
        span = new ImageSpan(mDrawable);
        contentString.setSpan(mImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentString.setSpan(span, contentString.length() - 2, contentString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        shareViewHolder.tx_comment_content.setText(contentString);

        // Grid clicks come back to onItemClick.
        sharePopGridWindow.setShareGirdListener(this);
        shareGridDataUtil.initBaseShareGridData(mContext);
        // Drops the collect, copy-link, like and comment entries, so BaseShareGridData, handed to
        // the grid next, holds only share targets, and positions in onItemClick index this same
        // list.
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.CopyLink);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        View gridParent = ((Activity) mContext).getWindow().getDecorView();
        sharePopGridWindow.show(gridParent);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        width = shareViewHolder.share_view_container.getMeasuredWidth();
        height = shareViewHolder.share_view_container.getMeasuredHeight();
        // A null, empty or non-http(s) link (checked in lower case) shows a toast and cancels the
        // task, so doInBackground and onPostExecute do not run.
        if (TextUtils.isEmpty(shareCommentItem.url) || (!shareCommentItem.url.toLowerCase(Locale.getDefault()).startsWith("http://") && !shareCommentItem.url.toLowerCase(Locale.getDefault()).startsWith("https://"))) {
            ToastUtil.show(mContext, R.string.social_share_univalidata_linkurl);
            cancel(true);
        }

    }

    @Override
    protected Void doInBackground(Void... params) {
        // ARGB_8888 uses 4 bytes per pixel, so a 720x1280 card takes about 3.7 MB.
        container = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The QR code image is 102x102 pixels.
        qrCode = QRCodeUtil.createQRImage(shareCommentItem.url, 102, 102, null);// 生成二维码图片
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The QR code is set before the capture so it appears in the shared image.
        shareViewHolder.img_qr_code.setImageDrawable(new BitmapDrawable(mContext.getResources(), qrCode));
        Bitmap shareBitmap = BitmapUtil.convertViewToBitmap(shareViewHolder.share_view_container, container);
        // Registered before share() so the result callback reaches this listener.
        SocialShareControl.addSocialShareListener(new ShareListener());
        SocialShareControl.share((Activity) mContext, shareMedia, shareBitmap);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String label = shareGridDataUtil.BaseShareGridData.get(position).label;
        if (ShareGridDataUtil.WeiXinFriend.equals(label)) {//微信好友
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (ShareGridDataUtil.WeiXinCircle.equals(label)) {//微信朋友圈
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (ShareGridDataUtil.SinaWeiBo.equals(label)) {//新浪微博
            shareMedia = SHARE_MEDIA.SINA;
        } else if (ShareGridDataUtil.QQ.equals(label)) {//QQ
            shareMedia = SHARE_MEDIA.QQ;
        } else if (ShareGridDataUtil.QQZone.equals(label)) {//QQ空间
            shareMedia = SHARE_MEDIA.QZONE;
        }
        // A label matching no branch leaves shareMedia as it was, so an unmatched first click
        // starts nothing.
        if (shareMedia != null) {
            execute();
        }
    }

    /**
     * Every outcome unregisters the listener and then releases the task's resources through
     * dispose.
     */
    class ShareListener implements SocialShareControl.SocialShareListener {
        @Override
        public void shareComplete() {
            SocialShareControl.removeSocialShareListener(this);
            dispose();
        }

        @Override
        public void shareCancel(String error) {
            SocialShareControl.removeSocialShareListener(this);
            dispose();
        }

        @Override
        public void shareError(String error, Throwable e) {
            SocialShareControl.removeSocialShareListener(this);
            dispose();
        }
    }


    /**
     * Recycles both bitmaps, empties the grid data list and nulls every reference, so the task
     * cannot be reused afterwards.
     */
    void dispose() {
        mContext = null;
        if (container != null) {
            container.recycle();
            container = null;
        }
        if (qrCode != null) {
            qrCode.recycle();
            qrCode = null;
        }

        shareViewHolder = null;
        shareCommentItem = null;
        sharePopGridWindow = null;
        if (shareGridDataUtil != null) {
            shareGridDataUtil.BaseShareGridData.clear();
        }
        shareGridDataUtil = null;
        shareMedia = null;
    }

}
