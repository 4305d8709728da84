/*
 * Builds share links for several backend services and sends webpage share requests to WeChat,
 * either to a chat session or to the timeline. The public share methods first settle on a
 * thumbnail and default texts. The thumbnail is downloaded from a URL on a background task,
 * decoded from a drawable, or taken from the app logo. Every share path ends in the private byte[]
 * overload of shareToWeChat, which builds the SendMessageToWX request and sends it through the
 * single IWXAPI held by the singleton. Results arrive later through MMPay's share listener, and
 * onResp routes each one to the IShareCallBack registered with setmShareCallBack.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.IShareCallBack;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.zjfm.ZjConfig;
import com.lorverio.lib.janalytics.JAnalyticsManager;
import com.lorverio.lib.mmpay.MMPay;
import com.lorverio.lib.mmpay.wechatpay.ShareListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URL;

public class ShareUtil {

    /**
     * Created eagerly when the class loads, so the constructor's call to
     * ZNJApplication.getInstance() needs the application to exist before ShareUtil is first
     * touched.
     */
    private static final ShareUtil instance = new ShareUtil();
    /**
     * Width and height bound passed to decodeBitmapFromByteArray when a downloaded image is larger
     * than 32 KB.
     */
    private static final int THUMB_SIZE = 80;
    // Minimum WeChat API level that supports sharing to the timeline
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    private final IWXAPI api;

    public static ShareUtil getInstance() {
        return instance;
    }

    /**
     * Produces the union api path plus the service name, then shareCode=<module>, then id=<id>,
     * then appSchema. The id pair is added only when the enum's getId() is non-empty, but the
     * value written is the id argument.
     */
    public static String getUnionShareUrl(ShareEnum serviceName, String id) {
        StringBuffer sf = new StringBuffer();
        sf.append("https://union.example/gdmm/union/api/"
                .concat(serviceName.getName())
                .concat("?"));
        sf.append("shareCode=");
        sf.append(serviceName.getModule());
        sf.append("&");
        if (!TextUtils.isEmpty(serviceName.getId())) {
            sf.append("id=");
            sf.append(id);
        }
        sf.append("&").append("appSchema=gdmm-mingchengbeihai");

        return sf.toString();
    }

    /**
     * Produces <root>?service_name=<name>&resourceId=<value>&<APP_SCHEME>, leaving out the
     * resourceId pair when the enum has no id.
     */
    public static String getZjfmShareUrl(ShareEnum serviceName, String value) {
        StringBuffer sf = new StringBuffer();
        sf.append(ZjConfig.ZJFM_SHARE_ROOT_URL.concat("?"));
        sf.append("service_name=");
        sf.append(serviceName.getName());
        if (!TextUtils.isEmpty(serviceName.getId())) {
            sf.append("&");
            sf.append("resourceId=");
            sf.append(value);
        }
        sf.append("&").append(Constants.APP_SCHEME);

        return sf.toString();
    }

    /**
     * Unlike getZjfmShareUrl, the service name becomes a path segment right after the root, giving
     * <root><name>?resourceId=<value>&<APP_SCHEME>.
     */
    public static String getZjfmShareUrlV2(ShareEnum serviceName, String value) {
        StringBuffer sf = new StringBuffer();
        sf.append(ZjConfig.ZJFM_SHARE_ROOT_URL.concat(serviceName.getName()).concat("?"));
        if (!TextUtils.isEmpty(serviceName.getId())) {
            sf.append("resourceId=");
            sf.append(value);
        }
        sf.append("&").append(Constants.APP_SCHEME);

        return sf.toString();
    }

    /**
     * getId() both gates the pair and supplies its parameter name. For example, an enum whose
     * getId() is "id", with id 7, yields
     * gdmm/jsp?service_name=<name>&method_name=<module>&id=7&<APP_SCHEME>.
     */
    public static String getShareUrl(ShareEnum serviceName, String id) {
        StringBuffer sf = new StringBuffer();
        sf.append(Constants.Host.ROOT_URL.concat("gdmm/jsp?"));
        sf.append("service_name=");
        sf.append(serviceName.getName());
        sf.append("&method_name=");
        sf.append(serviceName.getModule());
        if (!TextUtils.isEmpty(serviceName.getId())) {
            sf.append("&");
            sf.append(serviceName.getId());
            sf.append("=");
            sf.append(id);
        }
        sf.append("&").append(Constants.APP_SCHEME);

        return sf.toString();
    }

    /**
     * Path form <ROOT_URL><name>/<module>?<getId()>=<id>&<APP_SCHEME>. Unlike the other builders,
     * the id pair is appended even when getId() is empty.
     */
    public static String getShareUrl2(ShareEnum serviceName, String id) {
        StringBuffer sf = new StringBuffer();
        sf.append(Constants.Host.ROOT_URL);
        sf.append(serviceName.getName());
        sf.append("/");
        sf.append(serviceName.getModule());
        sf.append("?");
        sf.append(serviceName.getId());
        sf.append("=");
        sf.append(id);
        sf.append("&").append(Constants.APP_SCHEME);
        return sf.toString();
    }

    private ShareUtil() {
        api = WXAPIFactory.createWXAPI(ZNJApplication.getInstance().getApplicationContext(), "YOUR_WECHAT_APP_ID");
    }

    /**
     * Uses the app logo as thumbnail and sends no description; passing byte[] selects the private
     * overload directly, so nothing is downloaded.
     */
    public void shareToWeChatTimeline(final String url, final String title) {
        byte[] imgData = getThumbByteArray();
        shareToWeChat(url, title, null, imgData, true);
    }

    public void shareToWeChatTimeline(final String url, final String title, final String content, final String imageUrl) {
        String desc = content == null ? ZNJApplication.getInstance().getString(R.string.app_name) : content;
        shareToWeChat(url, title, desc, imageUrl, true);
    }

    /**
     * Title and content each fall back to the app name when null, and the thumbnail is fetched
     * from imageUrl asynchronously.
     */
    public void shareToWeChatSession(final String url, final String title, String content, final String imageUrl) {
        String appName = ZNJApplication.getInstance().getString(R.string.app_name);
        String desc = content == null ? appName : content;
        shareToWeChat(url, title == null ? appName : title, desc, imageUrl, false);
    }

    public void shareToWeChat(final String url, final String title, String content, final String imageUrl,
                              final boolean isTimeLine) {

        // The download runs off the main thread, and the request is built and sent in
        // onPostExecute, so the share happens only after the fetch ends.
        new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... params) {
                byte[] imgData;
                try {
                    // A null or malformed imageUrl throws MalformedURLException, which is an
                    // IOException, so the catch below substitutes the logo.
                    imgData = BitmapUtils.readStream(new URL(imageUrl).openStream());
                    if (imgData == null) {
                        imgData = getThumbByteArray();
                    }
                    // Images over 32768 bytes are reduced with the 80 by 80 bound. For example, a
                    // 40,000-byte download is reduced, while a 20,000-byte one is sent unchanged.
                    if (imgData.length > 32 * 1024) {
                        imgData = BitmapUtils.decodeBitmapFromByteArray(imgData, THUMB_SIZE, THUMB_SIZE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    imgData = getThumbByteArray();
                }
                return imgData;
            }

            @Override
            protected void onPostExecute(byte[] imgData) {
                // Because imgData is byte[], this call resolves to the private overload, not back
                // into this String-based one.
                shareToWeChat(url, title, content, imgData, isTimeLine);
            }
        }.execute();
    }

    /**
     * Thumbnail comes from the given drawable, recoloured via changeColor and decoded
     * synchronously on the calling thread.
     */
    public void shareToWeChatSession(final String url, final String title, final String content, @DrawableRes int defIcon) {
        String appName = ZNJApplication.getInstance().getString(R.string.app_name);

        String desc = content == null ? appName : content;
        byte[] imgData = BitmapUtils.bmpToByteArray(BitmapUtils.changeColor(BitmapFactory.decodeResource(ZNJApplication.getInstance().getResources(), defIcon)));
        shareToWeChat(url, title == null ? appName : title, desc, imgData, false);
    }

    public void shareToWeChatTimeline(final String url, final String title, int defIcon) {
        byte[] imgData = BitmapUtils.bmpToByteArray(BitmapUtils.changeColor(BitmapFactory.decodeResource(ZNJApplication.getInstance().getResources(), defIcon)));
        shareToWeChat(url, title, null, imgData, true);
    }

    private byte[] getThumbByteArray() {
        return BitmapUtils.bmpToByteArray(BitmapUtils.changeColor(BitmapFactory.decodeResource(ZNJApplication.getInstance().getResources(), R.drawable.logo)));
    }

    private void shareToWeChat(final String url, final String title, final String content, final byte[] imgData,
                               final boolean isTimeLine) {
        // The event is logged before the version check below, so it also counts timeline attempts
        // that end in the toast.
        JAnalyticsManager.onEvent(ZNJApplication.getInstance().getContext(), "WannaToShare");
        // Descriptions keep only their first 50 characters, so a 120-character text keeps
        // characters 0 to 49; null passes through unchanged.
        String desc = (content != null && content.length() > 50) ? content.substring(0, 50) : content;

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = title;
        message.description = desc;
        message.thumbData = imgData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = message;
        req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        // Timeline shares are sent only when WeChat reports at least TIMELINE_SUPPORTED_VERSION,
        // and otherwise a toast replaces the request. Session shares skip this check.
        final int wxSdkVersion = api.getWXAppSupportAPI();
        if (isTimeLine && wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
            Toast.makeText(ZNJApplication.getInstance().getApplicationContext(), R.string.share_friend_circle_not_support,
                    Toast.LENGTH_SHORT).show();
        } else {
            api.sendReq(req);
        }
    }

    private String buildTransaction(final String type) {
        // Appends the current millisecond time to type, so "webpage" becomes "webpage" followed by
        // those digits; a null type yields only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Receives the outcome of the next share; it is set by setmShareCallBack and nulled by onResp
     * after one result.
     */
    IShareCallBack mShareCallBack;

    /**
     * Must be called before sharing for the result to be reported. The MMPay listener is one-shot:
     * it forwards the code to onResp and then unregisters itself.
     */
    public void setmShareCallBack(IShareCallBack mShareCallBack) {
        MMPay.setShareListener(new ShareListener() {
            @Override
            public void onShareResult(int code,String msg) {
                onResp(code);
                MMPay.setShareListener(null);
            }
        });
        this.mShareCallBack = mShareCallBack;
    }



    /**
     * Maps each code to one callback: ERR_OK to success and ERR_USER_CANCEL to cancel.
     * ERR_AUTH_DENIED and any other code go to failure. Nothing is called when no callback is set.
     */
    public void onResp(int code) {

        switch (code){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (mShareCallBack != null) {
                    mShareCallBack.shareFailure();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (mShareCallBack != null) {
                    mShareCallBack.shareCancel();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (mShareCallBack != null) {
                    mShareCallBack.shareSuccess();
                }
                break;
            default:
                if (mShareCallBack != null) {
                    mShareCallBack.shareFailure();
                }
                break;
        }

        // After this, a later result reaches no callback unless setmShareCallBack is called again.
        mShareCallBack = null;
    }



    public void showShareDialog(Context context, final String title, final String contxt, final String shareUrl, final String imgUrl) {

        DialogUtil.showShareDialog(context, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                String content = contxt;
                // Only a non-empty description is trimmed, to the same 50-character limit
                // shareToWeChat applies.
                if (!TextUtils.isEmpty(content) && content.length() > 50) {
                    content = content.substring(0, 50);
                }
                ShareUtil.getInstance().shareToWeChatSession(shareUrl, title, content, imgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                // Passes title as both title and content, so contxt is not used on the timeline
                // path.
                ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, title, title, imgUrl);
            }
        });
    }
}
