package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 文件描述：学习资料详情的返回实体
 */

public class StudyMaterialDetailReply extends BaseReplyBean85 {

    /**
     * createTime : 0
     * studyMaterialContent : studyMaterialContent
     * studyMaterialTitle : studyMaterialTitle
     * updateBy : updateBy
     * updateTime : 0
     * version : 0
     * attachmentList : [{"attachmentAddr":"attachmentAddr","attachmentId":"attachmentId","attachmentType":"attachmentType","belongTypeId":"belongTypeId","createBy":"createBy","createTime":0,"delFlag":"delFlag","updateBy":"updateBy","updateTime":0,"version":0}]
     */

    public long                            createTime;                    //创建的时间
    /**
     * This class is not Parcelable, unlike the mail list reply.
     */
    public String                          studyMaterialContent;        //学习资料内容
    public String                          studyMaterialTitle;        //学习资料标题
    public String                          updateBy;            //更新Id
    public long                            updateTime;                    //更新的时间
    /**
     * Version is an int here, while the mail entities keep version as a string.
     */
    public int                             version;
    public List<AttachmentListBean> attachmentList;            //附件列表

    /**
     * Has the same fields as StudyMaterialListReply.AttachmentListBean but is a distinct type.
     * Items are not interchangeable, so edit both together.
     */
    public static class AttachmentListBean {
        /**
         * attachmentAddr : attachmentAddr
         * attachmentId : attachmentId
         * attachmentType : attachmentType
         * belongTypeId : belongTypeId
         * createBy : createBy
         * createTime : 0
         * delFlag : delFlag
         * updateBy : updateBy
         * updateTime : 0
         * version : 0
         */

        public String attachmentAddr;        //附件地址
        public String attachmentId;            //附件Id
        public String attachmentType;        //附件类型
        public String belongTypeId;            //类型Id
        public String createBy;                //创建Id
        public long   createTime;            //创建的时间
        /**
         * delFlag is a string, so compare it with equals.
         */
        public String delFlag;                //删除标记
        public String updateBy;                //更新的Id
        public long   updateTime;            //更新的时间
        public int    version;
    }
}
