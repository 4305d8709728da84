package com.evmetro.znj.zjfm.bean.radio;

/** A radio topic. */
public class ZJTopicDTO {
}
