package com.evmetro.znj.zjfm.net;

import com.evmetro.znj.photo.choose.ImageInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** Uploads of the radio's pictures, audio and video. */
public interface ZjUploadService {

    @Multipart
    @POST("https://radio.example/api/upload/file")
    Observable<ZjJsonCallback<List<ImageInfo>>> upload(@Part("type") RequestBody type, @Part List<MultipartBody.Part> files);
}
