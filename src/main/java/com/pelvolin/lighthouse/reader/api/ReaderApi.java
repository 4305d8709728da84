package com.pelvolin.lighthouse.reader.api;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCollectStateApply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderOperateCollectStateApply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderResourceListApply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderSearchApply;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 数字阅读 calls: the categories, lists, search and collects on the portal's server, the pages,
 * catalogues and past issues of a resource on the reading server (bookan). Each returns the
 * request's tag for ZHttp.cancelRequest.
 */
public class ReaderApi {
    public static final String PORTAL_URL = "https://app.portal.example/app/";
    public static final String BOOKAN_URL = "https://reader.portal.example/bookan/";

    /** 资源分类（期刊、图书） */
    public static String requestCategories(ZResponse<?> response) {
        return HttpHeaderUtil.get(PORTAL_URL + "readercategory.jspx", response);
    }

    /** 分类下的资源列表, page from 1 */
    public static String requestResourceList(int resourceType, int categoryId, int page, ZResponse<?> response) {
        ReaderResourceListApply apply = new ReaderResourceListApply();
        apply.resourceType = resourceType;
        apply.categoryId = categoryId;
        apply.page = page;
        return HttpHeaderUtil.get(PORTAL_URL + "readerresourcelist.jspx", apply, response);
    }

    /** 搜索, resourceType 0 for all types */
    public static String requestSearch(int resourceType, String keyword, String page, ZResponse<?> response) {
        ReaderSearchApply apply = new ReaderSearchApply();
        apply.resourceType = resourceType;
        apply.keyword = keyword;
        apply.page = page;
        return HttpHeaderUtil.get(PORTAL_URL + "readersearch.jspx", apply, response);
    }

    /** 收藏状态 */
    public static String requestCollectState(long id, ZResponse<?> response) {
        ReaderCollectStateApply apply = new ReaderCollectStateApply();
        apply.id = id;
        return HttpHeaderUtil.get(PORTAL_URL + "readercollectstate.jspx", apply, response);
    }

    /** 收藏(state 1)或取消收藏(state 0) */
    public static String setCollectState(long id, int state, ZResponse<?> response) {
        ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
        apply.id = id;
        apply.operate = state;
        return HttpHeaderUtil.post(PORTAL_URL + "readercollect.jspx", apply, response);
    }

    /** 每页图片地址 */
    public static String requestBookData(ReaderResourceInfo info, ZStringResponse response) {
        return ZHttp.get(BOOKAN_URL + "resource/pages", issue(info), response);
    }

    /** 目录 */
    public static String requestCatalogue(ReaderResourceInfo info, ZStringResponse response) {
        return ZHttp.get(BOOKAN_URL + "resource/catalogue", issue(info), response);
    }

    /** 期刊的往期年份 */
    public static String requestMagazineYears(String resourceId, ZResponse<?> response) {
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("resourceId", resourceId);
        return ZHttp.get(BOOKAN_URL + "magazine/years", apply, response);
    }

    /** 期刊某年的各期 */
    public static String requestMagazineIssues(String resourceId, int year, ZResponse<?> response) {
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("resourceId", resourceId);
        apply.put("year", year);
        return ZHttp.get(BOOKAN_URL + "magazine/issues", apply, response);
    }

    private static Map<String, Object> issue(ReaderResourceInfo info) {
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("resourceType", info.resourceType);
        apply.put("resourceId", info.resourceId);
        apply.put("issueId", info.issueId);
        return apply;
    }
}
