package com.lanmelor.details.been.article;

/** One of an author's items in their list: what the row shows and what opening it needs. */
public class ArticleMeta {
    private long id;
    private int type;
    private String title;
    private String logo;
    private String publishDate_format;
    private int image_counts;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPublishDate_format() {
        return publishDate_format;
    }

    public void setPublishDate_format(String publishDate_format) {
        this.publishDate_format = publishDate_format;
    }

    public int getImage_counts() {
        return image_counts;
    }

    public void setImage_counts(int image_counts) {
        this.image_counts = image_counts;
    }
}
