package com.pelvolin.lighthouse.master.biz;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;

/**
 * News requests shared by several screens.
 */
public class NewsBiz {
    /** One page of the 任前公示 (pre-appointment notice) list. */
    public static String getRqgsNewsList(String page, ZResponse<?> response) {
        return HttpHeaderUtil.get("https://app.portal.example/app/rqgs.jspx?page=" + page, response);
    }
}
