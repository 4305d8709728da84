/*
 * Plain holder for one subject item: title, id and image link, all strings.
 */
package com.pelvolin.lighthouse.master.entity;

/**
 * 专题Bean
 */
public class SpecialSubjectBean {
    public String title;
    public String id;
    public String img_url;

}
