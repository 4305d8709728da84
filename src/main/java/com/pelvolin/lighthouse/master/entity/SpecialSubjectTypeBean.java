/*
 * Plain holder for one subject category: just a title and an id.
 */
package com.pelvolin.lighthouse.master.entity;

/** 专题分类的Bean
 *  
 */
public class SpecialSubjectTypeBean {
    public String title;
    public String id;
}
