package com.evmetro.znj.zjfm.net;

import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.zjfm.ZjUploadUtil;

import io.reactivex.Observable;

import java.util.List;

public class ZJApi {

    /** Uploads the files and answers with their addresses joined by ",". */
    public static Observable<String> compressAndUpload(List<String> paths, int type) {
        return ZjUploadUtil.uploadData(type, paths).map(infos -> {
            StringBuilder sb = new StringBuilder();
            for (ImageInfo info : infos) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(info.getImgUrl());
            }
            return sb.toString();
        });
    }
}
