package com.ixnevex.newsmodule.fragment.baoliao.api;

import android.text.TextUtils;

import com.ixnevex.newsmodule.fragment.baoliao.model.LocalMediaWithState;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.CatalogListBeen;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.SubmitImageReturnData;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.SubmitRevelationReturnData;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The tip-off (爆料) API of the content management server: its columns, image uploads and the
 * tip-off itself. The server is the system property "cmshost", else the content server (apihost).
 */
public class CMSApi {

    public interface BlApi {
        @GET("api/revelation/catalogList")
        Call<CatalogListBeen> getRevelationCatalogList(@Query("TenantID") String tenantId);

        @Multipart
        @POST("api/revelation/uploadImg")
        Call<SubmitImageReturnData> uploadImg(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

        @FormUrlEncoded
        @POST("api/revelation/add")
        Call<SubmitRevelationReturnData> addRevelation(@Field("TenantID") String tenantId, @Field("catalogId") String catalogId,
                                                       @Field("content") String content, @Field("isAnonymous") String isAnonymous,
                                                       @Field("nickName") String nickName, @Field("realName") String realName,
                                                       @Field("resourceList") String resourceList, @Field("source") String source,
                                                       @Field("sourceType") String sourceType, @Field("mobile") String mobile,
                                                       @Field("avatar") String avatar, @Field("title") String title,
                                                       @Field("platform") String platform, @Field("email") String email,
                                                       @Field("isPublic") String isPublic, @Field("phone") String phone,
                                                       @Field("isTop") String isTop, @Field("remark") String remark,
                                                       @Field("uid") String uid, @Field("address") String address,
                                                       @Field("latitude") String latitude, @Field("longitude") String longitude);
    }

    private static String baseUrl;
    private static BlApi blApi;

    public static synchronized BlApi getBlApi() {
        String url = withSlash(System.getProperty("cmshost", DataInvokeUtil.ServerURL));
        if (blApi == null || !url.equals(baseUrl)) {
            baseUrl = url;
            blApi = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build().create(BlApi.class);
        }
        return blApi;
    }

    static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public static RequestBody convertToRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /** Each file as a "file" part whose upload reports its progress to that media's callbacks. */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(Map<LocalMediaWithState, File> files,
                                                                   Map<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> callbacks) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<LocalMediaWithState, File> entry : files.entrySet()) {
            String type = entry.getKey().getLocalMedia().getPictureType();
            RequestBody body = new ProgressRequestBody(entry.getValue(), MediaType.parse(TextUtils.isEmpty(type) ? "application/octet-stream" : type),
                    entry.getValue().getName(), callbacks.get(entry.getKey()));
            parts.add(MultipartBody.Part.createFormData("file", entry.getValue().getName(), body));
        }
        return parts;
    }

    /** Each file as a "file" part. */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        return parts;
    }
}
