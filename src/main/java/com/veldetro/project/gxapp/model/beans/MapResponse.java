package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the map's content list.
 */
public class MapResponse {
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnDataBean returnData) {
        this.returnData = returnData;
    }

    /** The contents placed on the map. */
    public static class ReturnDataBean {
        private List<ArticleListBean> newsList;

        public List<ArticleListBean> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<ArticleListBean> newsList) {
            this.newsList = newsList;
        }

        /** One content placed on the map. */
        public static class ArticleListBean implements Parcelable {
            private int id;
            private int type;
            private String title;
            private String summary;
            private String url;
            private String logo;
            private int hitCount;
            private String prop4;
            private String publishDate;
            private String referName;
            private String latitude;
            private String longitude;
            private SpiderUser spider_user;

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getHitCount() {
                return hitCount;
            }

            public void setHitCount(int hitCount) {
                this.hitCount = hitCount;
            }

            public String getProp4() {
                return prop4;
            }

            public void setProp4(String prop4) {
                this.prop4 = prop4;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public String getReferName() {
                return referName;
            }

            public void setReferName(String referName) {
                this.referName = referName;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public SpiderUser getSpider_user() {
                return spider_user;
            }

            public void setSpider_user(SpiderUser spider_user) {
                this.spider_user = spider_user;
            }

            public ArticleListBean() {
            }

            protected ArticleListBean(Parcel in) {
                id = in.readInt();
                type = in.readInt();
                title = in.readString();
                summary = in.readString();
                url = in.readString();
                logo = in.readString();
                hitCount = in.readInt();
                prop4 = in.readString();
                publishDate = in.readString();
                referName = in.readString();
                latitude = in.readString();
                longitude = in.readString();
                spider_user = in.readParcelable(SpiderUser.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(type);
                dest.writeString(title);
                dest.writeString(summary);
                dest.writeString(url);
                dest.writeString(logo);
                dest.writeInt(hitCount);
                dest.writeString(prop4);
                dest.writeString(publishDate);
                dest.writeString(referName);
                dest.writeString(latitude);
                dest.writeString(longitude);
                dest.writeParcelable(spider_user, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ArticleListBean> CREATOR = new Creator<ArticleListBean>() {
                @Override
                public ArticleListBean createFromParcel(Parcel in) {
                    return new ArticleListBean(in);
                }

                @Override
                public ArticleListBean[] newArray(int size) {
                    return new ArticleListBean[size];
                }
            };
        }
    }
}
