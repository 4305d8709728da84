package com.lanmelor.details.been.menufragmentlist;

/** A row of a menu entry's content list, and what opening it needs. */
public interface IMenuItemList {
    int getType();

    void setType(int type);

    String getLogo();

    void setLogo(String logo);

    long getId();

    void setId(long id);

    String getTitle();

    void setTitle(String title);

    String getUrl();

    void setUrl(String url);

    String getPublishDate_format();

    void setPublishDate_format(String publishDate_format);

    int getImage_counts();

    void setImage_counts(int image_counts);
}
