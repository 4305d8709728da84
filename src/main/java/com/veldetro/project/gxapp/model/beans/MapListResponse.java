/*
 * Wraps a list of MapResponse.ReturnDataBean.ArticleListBean items so the whole list travels as
 * one Parcelable. writeToParcel stores it with writeTypedList, and the Parcel constructor rebuilds
 * it with the element type's CREATOR.
 */
package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MapListResponse implements Parcelable {

    public MapListResponse() {
    }

    private List<MapResponse.ReturnDataBean.ArticleListBean> listBeans;

    public List<MapResponse.ReturnDataBean.ArticleListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<MapResponse.ReturnDataBean.ArticleListBean> listBeans) {
        this.listBeans = listBeans;
    }

    protected MapListResponse(Parcel in) {
        // A null list was written as a -1 count and comes back null, not empty.
        this.listBeans = in.createTypedArrayList(MapResponse.ReturnDataBean.ArticleListBean.CREATOR);
    }

    public static final Creator<MapListResponse> CREATOR = new Creator<MapListResponse>() {
        @Override
        public MapListResponse createFromParcel(Parcel source) {
            return new MapListResponse(source);
        }

        @Override
        public MapListResponse[] newArray(int size) {
            return new MapListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by its own writeToParcel, matching the CREATOR used when
        // reading.
        dest.writeTypedList(this.listBeans);
    }
}
