package com.evmetro.znj.zjfm;

import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.net.ZjRxUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Uploads files and answers with what the server made of each, in order. */
public class ZjUploadUtil {

    public static Observable<List<ImageInfo>> uploadData(int type, List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        return RetrofitManager.getInstance().getZjUploadService()
                .upload(RequestBody.create(MediaType.parse("text/plain"), String.valueOf(type)), parts)
                .map(ZjRxUtil.<List<ImageInfo>>transformerJson())
                .compose(RxUtil.<List<ImageInfo>>transformerRetryWhen());
    }
}
