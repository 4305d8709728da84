/*
 * One static flag shared across the whole process; it starts as false.
 */
package com.pelvolin.lighthouse.master.entity;

// 收藏管理是否处于编辑状态
public class CollectCheckBean {

    public static boolean isEditing = false;
}
