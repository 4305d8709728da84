package com.pelvolin.lighthouse.master.biz;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.http.entity.ZCFGKNewsApply;

/**
 * Requests of the policy and regulation library (政策法规库).
 */
public class ZcfgkBiz {
    /** The library's sites, each with its channels. */
    public static String getChannels(ZResponse<?> response) {
        return HttpHeaderUtil.get("https://app.portal.example/app/zcfgkChannels.jspx", response);
    }

    /** One page of the library; siteId (a site or channel id) and keyword may be null. */
    public static String getNews(String siteId, String keyword, String page, ZResponse<?> response) {
        ZCFGKNewsApply apply = new ZCFGKNewsApply();
        apply.channel_id = siteId;
        apply.search_text = keyword;
        apply.page = page;
        return HttpHeaderUtil.post("https://app.portal.example/app/zcfgkList.jspx", apply, response);
    }
}
