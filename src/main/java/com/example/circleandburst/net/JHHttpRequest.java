/*
 * Maps each screen-level request of the circle, hot-topic and burst features onto a call to the
 * JHHttpManager singleton, passing along the context it was created with. Circle and hot-topic
 * methods read their host from the base_url preference on every call, so a changed preference
 * applies to the next request, while burst methods use the fixed JHBaseUrl.burst_url. Reads go
 * through doGet with a params map, writes through doPost with a JSONObject, and uploads and
 * submission through dedicated multipart methods. The order argument passes through untouched and
 * comes back with the result.
 */
package com.example.circleandburst.net;

import android.content.Context;

import com.example.circleandburst.bean.burst.JHBurstSubmitResBean;
import com.example.circleandburst.utils.JHPreferencesUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class JHHttpRequest {
    /**
     * Passed to every manager call, both for the connectivity check and for the finishing test
     * made before callbacks run.
     */
    private Context context;

    public static JHHttpRequest getInstance(Context context) {
        // Each getInstance returns an instance bound to the caller's context, so its requests,
        // including finishing checks, use that context and nothing static keeps it referenced.
        JHHttpRequest request = new JHHttpRequest();
        request.context = context;
        return request;
    }

    //圈子相关
    public void requestAllCircle(JHRequestCallBack iPost, HashMap<String, String> params,int order){
        // Fetches circles; params become the query string, so every value must be non-null or the
        // request ends in errorBack.
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circle/findPage", params, iPost,order);
    }

    /**
     * The JSON object becomes the whole POST body sent to the circleUser save path.
     */
    public void changeCircleStatus(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleUser/save", jsonObject, iPost,order);
    }

    /**
     * The caller supplies the relative path, which is joined as base_url/url, so a leading slash
     * in url would produce a double slash.
     */
    public void requestCircleDetail(JHRequestCallBack iPost, String url, HashMap<String, String> params,int order){
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                url, params, iPost,order);
    }

    public void requestCirclePost(JHRequestCallBack iPost, HashMap<String, String> params,int order){
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circlePost/findPage", params, iPost,order);
    }

    public void changePostStatus(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circlePostLike/save", jsonObject, iPost,order);
    }

    public void changeFollowStatus(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleFocus/save", jsonObject, iPost,order);
    }

    /**
     * Creates a circle post by POSTing the JSON to the circlePost save path.
     */
    public void circlePost(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circlePost/save", jsonObject, iPost,order);
    }

    /**
     * Caller-supplied path under base_url, joined the same way as in requestCircleDetail.
     */
    public void requestCirclePostDetail(JHRequestCallBack iPost, String url, HashMap<String, String> params,int order){
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                url, params, iPost,order);
    }

    public void requestcirclePostComment(JHRequestCallBack iPost, HashMap<String, String> params,int order){
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circlePostComment/findPage", params, iPost,order);
    }

    public void circleEvaluateZan(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circlePostCommentLike/save", jsonObject, iPost,order);
    }

    public void  circleEvaluate(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circlePostComment/save", jsonObject, iPost,order);
    }

    public void requestCircleFollow(JHRequestCallBack iPost, HashMap<String, String> params,int order){
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleUser/findPage", params, iPost,order);
    }

    /**
     * Builds exactly the same request as requestCirclePost for the same params, since both use the
     * circlePost findPage path.
     */
    public void requestCircleFriend(JHRequestCallBack iPost, HashMap<String, String> params,int order) {
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circlePost/findPage", params, iPost, order);
    }

    /**
     * Caller-supplied path under base_url, as in requestCircleDetail.
     */
    public void requestCircleRecommend(JHRequestCallBack iPost, String url, HashMap<String, String> params,int order) {
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                url, params, iPost, order);
    }

    //全民话题接口
    public void requestHotDiscuss(JHRequestCallBack iPost, HashMap<String, String> params,int order){
        // Hot-topic methods mirror the circle ones under circleHot paths on the same base_url
        // host.
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleHot/findPage", params, iPost,order);
    }

    public void requestMyPost(JHRequestCallBack iPost, HashMap<String, String> params,int order){
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleHotPost/findPage", params, iPost,order);
    }

    public void hotPost(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleHotPost/save", jsonObject, iPost,order);
    }

    /**
     * Caller-supplied path under base_url, as in requestCircleDetail.
     */
    public void requestHotPostDetail(JHRequestCallBack iPost, String url, HashMap<String, String> params,int order){
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                url, params, iPost,order);
    }

    public void requestHotPostComment(JHRequestCallBack iPost, HashMap<String, String> params,int order){
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleHotPostComment/findPage", params, iPost,order);
    }

    public void hotEvaluate(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleHotPostComment/save", jsonObject, iPost,order);
    }

    public void hotEvaluateZan(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleHotPostCommentLike/save", jsonObject, iPost,order);
    }

    public void changeHotPostStatus(JHRequestCallBack iPost, JSONObject jsonObject,int order){
        JHHttpManager.getInstance().doPost(context, JHPreferencesUtils.getString(context, "base_url"),
                "circle/circleHotPostLike/save", jsonObject, iPost,order);
    }

    /**
     * Also takes its path from the caller; whatever that GET returns is handed to dataBack without
     * interpretation here.
     */
    public void isFollow(JHRequestCallBack iPost, String url, HashMap<String, String> params, int order){
        JHHttpManager.getInstance().doGet(context, JHPreferencesUtils.getString(context, "base_url"),
                url, params, iPost,order);
    }

    //吐槽相关接口
    public void checkBurst(JHRequestCallBack iPost, HashMap<String, String> params, int order) {
        // Burst methods ignore the base_url preference and always go to JHBaseUrl.burst_url.
        JHHttpManager.getInstance().doGet(context, JHBaseUrl.burst_url, "api/site/getSiteConfigByTenantID", params, iPost, order);
    }

    public void getBurstColumn(JHRequestCallBack iPost, HashMap<String, String> params, int order) {
        JHHttpManager.getInstance().doGet(context, JHBaseUrl.burst_url, "api/catalog/getCatalogListByTenantID", params, iPost, order);
    }

    public void getBurstList(JHRequestCallBack iPost, HashMap<String, String> params, int order) {
        JHHttpManager.getInstance().doGet(context, JHBaseUrl.burst_url, "api/article/getTipoffArticleList", params, iPost, order);
    }

    public void getBurstType(JHRequestCallBack iPost, HashMap<String, String> params, int order) {
        JHHttpManager.getInstance().doGet(context, JHBaseUrl.burst_url, "api/revelation/catalogList", params, iPost, order);
    }

    /**
     * Uploads delegate straight to the manager, which picks the host itself: the upload_img
     * preference for images and JHBaseUrl.upload_video for videos.
     */
    public void upLoadImg(JHRequestCallBack iPost, String path, int order) {
        JHHttpManager.getInstance().upLoadImg(context, path, iPost, order);
    }

    public void upLoadVideo(JHRequestCallBack iPost, String path, int order) {
        JHHttpManager.getInstance().upLoadVideo(context, path, iPost, order);
    }

    /**
     * Submits the bean as a multipart form to the add endpoint under burst_url rather than as a
     * JSON body.
     */
    public void submitBurst(JHRequestCallBack iPost, JHBurstSubmitResBean bean, int order){
        JHHttpManager.getInstance().submitBurst(context, bean, iPost, order);
    }

    public void getMyBurst(JHRequestCallBack iPost, HashMap<String, String> params, int order){
        // Lists through the getMyTipoffArticleList path on burst_url, with the caller's params as
        // the query string.
        JHHttpManager.getInstance().doGet(context, JHBaseUrl.burst_url, "api/article/getMyTipoffArticleList", params, iPost, order);
    }
}
