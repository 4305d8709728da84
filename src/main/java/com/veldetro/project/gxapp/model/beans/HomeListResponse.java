package com.veldetro.project.gxapp.model.beans;

/** A page of a navigation's live contents. */
public class HomeListResponse extends DataList<HomeListBean> {
}
