package com.ixnevex.model.baoliao.list.list;

import java.util.ArrayList;
import java.util.List;

/** One tip-off (bao liao) entry of a list, as the server sends it. */
public class BaoNiaoListItem {
	private long id;
	private String title;
	private String content;
	private String nickName;
	private String avatar;
	private int catalogId;
	private String catalogName;
	private int commentCount;
	private int favorCount;
	private int status;
	private String shareHtml;
	private List<String> image = new ArrayList<>();
	private List<String> video = new ArrayList<>();
	private String addTime_format;
	private int hitCount;
	private int is_display;
	/** the pictures and videos, parsed once by the list row that shows them */
	public transient List<BaoNiaoMedia> baoNiaoMediaList;
	/** the row shows the whole text */
	public transient boolean showAll;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(int catalogId) {
		this.catalogId = catalogId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getFavorCount() {
		return favorCount;
	}

	public void setFavorCount(int favorCount) {
		this.favorCount = favorCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getShareHtml() {
		return shareHtml;
	}

	public void setShareHtml(String shareHtml) {
		this.shareHtml = shareHtml;
	}

	public List<String> getImage() {
		return image;
	}

	public void setImage(List<String> image) {
		this.image = image;
	}

	public List<String> getVideo() {
		return video;
	}

	public void setVideo(List<String> video) {
		this.video = video;
	}

	public String getAddTime_format() {
		return addTime_format;
	}

	public void setAddTime_format(String addTime_format) {
		this.addTime_format = addTime_format;
	}

	public int getHitCount() {
		return hitCount;
	}

	public void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}

	/** 0: the tip-off is not shown yet (under review) */
	public int getIs_display() {
		return is_display;
	}

	public void setIs_display(int is_display) {
		this.is_display = is_display;
	}
}
