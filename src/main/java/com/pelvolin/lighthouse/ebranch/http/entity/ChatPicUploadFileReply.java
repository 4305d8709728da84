/*
 * Reply to a chat file upload: a success flag plus, for each stored file, its suffix, address and
 * file name.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 功能:聊天上传文件
 */
 
public class ChatPicUploadFileReply extends BaseReplyBean85 {

    public boolean success;
    public List<FilesBean> files;

    public static class FilesBean {
        /**
         * suffix : 文件类型
         * address : 文件地址
         * fileName : 文件名
         */

        public String suffix;
        public String address;
        public String fileName;
    }
}
