package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 文件描述：学习资料列表的返回实体
 */
public class StudyMaterialListReply extends BaseReplyBean85 {
    //<editor-fold desc="实体的声明">

    /**
     * count : 2
     * pageNo : 1
     * pageSize : 10
     * data : [{"attachmentList":[{"attachmentAddr":"attachmentAddr","attachmentId":"attachmentId","attachmentType":"attachmentType","belongTypeId":"belongTypeId","createBy":"createBy","createTime":1483430400000,"delFlag":"delFlag","updateBy":"updateBy","updateTime":1483430400000,"version":1}],"branchId":"branchId","branchName":"branchName","createTime":1483430400000,"formatDate":"formatDate","studyMaterialContent":"studyMaterialContent","studyMaterialId":"studyMaterialId","studyMaterialLog":"studyMaterialLog","studyMaterialTitle":"studyMaterialTitle"}]
     */

    public int             count;                        //总条数
    /**
     * count is the total across all pages. For example, count 25 with pageSize 10 gives 3 pages.
     */
    public int             pageNo;                        //当前页
    public int             pageSize;                    //每页个数
    /**
     * Holds one page of items, at most pageSize of them.
     */
    public List<DataBean> data;                           //数据列表

    //</editor-fold>

    //<editor-fold desc="数据列表的实体">
    public static class DataBean {
        /**
         * attachmentList : [{"attachmentAddr":"attachmentAddr","attachmentId":"attachmentId","attachmentType":"attachmentType","belongTypeId":"belongTypeId","createBy":"createBy","createTime":1483430400000,"delFlag":"delFlag","updateBy":"updateBy","updateTime":1483430400000,"version":1}]
         * branchId : branchId
         * branchName : branchName
         * createTime : 1483430400000
         * formatDate : formatDate
         * studyMaterialContent : studyMaterialContent
         * studyMaterialId : studyMaterialId
         * studyMaterialLog : studyMaterialLog
         * studyMaterialTitle : studyMaterialTitle
         */

        public String                          branchId;                    //党组织ID
        public String                          branchName;                //党组织名
        public long                            createTime;                //创建的时间
        /**
         * formatDate is a separate string, so it is not derived from createTime on the client.
         */
        public String                          formatDate;                //时间格式化输出
        public String                          studyMaterialContent;        //学习资料内容
        public String                          studyMaterialId;            //学习资料Id
        public String                          studyMaterialLog;            //学习资料日志
        public String                          studyMaterialTitle;        //学习资料标题
        /**
         * Uses the top-level AttachmentListBean below, not the one in StudyMaterialDetailReply.
         */
        public List<AttachmentListBean> attachmentList;                //附件列表
    }

    /**
     * Sits directly in StudyMaterialListReply, not inside DataBean. It has the same fields as the
     * detail reply's attachment bean, but the types are distinct.
     */
    public static class AttachmentListBean {
        /**
         * attachmentAddr : attachmentAddr
         * attachmentId : attachmentId
         * attachmentType : attachmentType
         * belongTypeId : belongTypeId
         * createBy : createBy
         * createTime : 1483430400000
         * delFlag : delFlag
         * updateBy : updateBy
         * updateTime : 1483430400000
         * version : 1
         */

        public String attachmentAddr;            //附件地址
        public String attachmentId;                //附件Id
        public String attachmentType;            //附件类型
        public String belongTypeId;                //类型Id
        public String createBy;                    //创建Id
        /**
         * Times are milliseconds held as long, since values like 1483430400000 do not fit an int.
         */
        public long   createTime;                //创建的时间
        public String delFlag;                //删除的标记
        public String updateBy;                //更新Id
        public long   updateTime;            //更新的时间
        /**
         * Attachment version is an int.
         */
        public int    version;                //附件版本号
    }

    //</editor-fold>
}
