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

        /** One content placed on the map: a list content with its place. */
        public static class ArticleListBean extends MatrixListBean implements Parcelable {
            private String latitude;
            private String longitude;

            /** The inherited publishdate, under the name the map's list reads and some answers send. */
            public String getPublishDate() {
                return getPublishdate();
            }

            public void setPublishDate(String publishDate) {
                setPublishdate(publishDate);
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

            public ArticleListBean() {
            }

            protected ArticleListBean(Parcel in) {
                setId(in.readInt());
                setType(in.readInt());
                setTitle(in.readString());
                setSummary(in.readString());
                setUrl(in.readString());
                setLogo(in.readString());
                setHitCount(in.readInt());
                setProp4(in.readString());
                setPublishdate(in.readString());
                setReferName(in.readString());
                latitude = in.readString();
                longitude = in.readString();
                setSpider_user(in.<SpiderUser>readParcelable(SpiderUser.class.getClassLoader()));
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(getId());
                dest.writeInt(getType());
                dest.writeString(getTitle());
                dest.writeString(getSummary());
                dest.writeString(getUrl());
                dest.writeString(getLogo());
                dest.writeInt(getHitCount());
                dest.writeString(getProp4());
                dest.writeString(getPublishdate());
                dest.writeString(getReferName());
                dest.writeString(latitude);
                dest.writeString(longitude);
                dest.writeParcelable(getSpider_user(), flags);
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
