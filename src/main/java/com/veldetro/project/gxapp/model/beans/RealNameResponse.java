/*
 * Carries a list of RealNameTypeBean entries through an Android Parcel. writeToParcel stores the
 * list as a typed list, and the Parcel constructor rebuilds it with RealNameTypeBean.CREATOR, so
 * the two must stay paired. A null list is written as a null marker and is read back as null
 * rather than as an empty list.
 */
package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RealNameResponse implements Parcelable {


  private List<RealNameTypeBean> realNameTypeBeans;

  public List<RealNameTypeBean> getRealNameTypeBeans() {
    return realNameTypeBeans;
  }

  public void setRealNameTypeBeans(List<RealNameTypeBean> realNameTypeBeans) {
    this.realNameTypeBeans = realNameTypeBeans;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.realNameTypeBeans);
  }

  public RealNameResponse() {
  }

  protected RealNameResponse(Parcel in) {
    this.realNameTypeBeans = in.createTypedArrayList(RealNameTypeBean.CREATOR);
  }

  public static final Parcelable.Creator<RealNameResponse> CREATOR = new Parcelable.Creator<RealNameResponse>() {
    @Override
    public RealNameResponse createFromParcel(Parcel source) {
      return new RealNameResponse(source);
    }

    @Override
    public RealNameResponse[] newArray(int size) {
      return new RealNameResponse[size];
    }
  };
}
