package com.ixnevex.newsmodule.fragment.baoliao.api;

import com.ixnevex.newsmodule.fragment.baoliao.model.LocalMediaWithState;
import com.ixnevex.newsmodule.fragment.baoliao.model.add.SubmitVideoReturnData;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * The tip-off video uploads of the video server. The server is the system property "vmshost",
 * else the content server (apihost).
 */
public class VMSApi {

    public interface BlApi {
        @Multipart
        @POST
        Call<SubmitVideoReturnData> uploadVideo(@Url String url, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);
    }

    private static String baseUrl;
    private static BlApi blApi;

    public static synchronized BlApi getBlApi() {
        String url = CMSApi.withSlash(System.getProperty("vmshost", DataInvokeUtil.ServerURL));
        if (blApi == null || !url.equals(baseUrl)) {
            baseUrl = url;
            blApi = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build().create(BlApi.class);
        }
        return blApi;
    }

    public static RequestBody convertToRequestBody(String value) {
        return CMSApi.convertToRequestBody(value);
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(Map<LocalMediaWithState, File> files,
                                                                   Map<LocalMediaWithState, ProgressRequestBody.UploadCallbacks> callbacks) {
        return CMSApi.filesToMultipartBodyParts(files, callbacks);
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        return CMSApi.filesToMultipartBodyParts(files);
    }
}
