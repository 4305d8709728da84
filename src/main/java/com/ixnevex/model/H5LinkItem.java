package com.ixnevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the user centre's function list (the server's "other-interface"): a native page
 * named by its type, or a web page at its url, with its share texts; token_url lists the hosts
 * whose pages get the user's token.
 */
public class H5LinkItem implements Parcelable {
    private String type;
    private String title;
    private String icon;
    private String url;
    private int tag;
    private int is_share;
    private String share_title;
    private String share_abstract;
    private String share_url;
    private String share_qrcode;
    public List<String> token_url = new ArrayList<>();

    public H5LinkItem() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_abstract() {
        return share_abstract;
    }

    public void setShare_abstract(String share_abstract) {
        this.share_abstract = share_abstract;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_qrcode() {
        return share_qrcode;
    }

    public void setShare_qrcode(String share_qrcode) {
        this.share_qrcode = share_qrcode;
    }

    protected H5LinkItem(Parcel in) {
        type = in.readString();
        title = in.readString();
        icon = in.readString();
        url = in.readString();
        tag = in.readInt();
        is_share = in.readInt();
        share_title = in.readString();
        share_abstract = in.readString();
        share_url = in.readString();
        share_qrcode = in.readString();
        token_url = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeInt(tag);
        dest.writeInt(is_share);
        dest.writeString(share_title);
        dest.writeString(share_abstract);
        dest.writeString(share_url);
        dest.writeString(share_qrcode);
        dest.writeStringList(token_url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<H5LinkItem> CREATOR = new Creator<H5LinkItem>() {
        @Override
        public H5LinkItem createFromParcel(Parcel in) {
            return new H5LinkItem(in);
        }

        @Override
        public H5LinkItem[] newArray(int size) {
            return new H5LinkItem[size];
        }
    };
}
