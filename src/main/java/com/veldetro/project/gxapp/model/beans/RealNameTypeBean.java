/*
 * Holds one author type entry and makes it Parcelable: a type id and name, material, author id,
 * icon address and three integer audit settings. writeToParcel and the Parcel constructor move the
 * eight fields declared here in one fixed order, five strings and then three ints. Only those
 * eight fields are handled by the two parcel methods.
 */
package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RealNameTypeBean extends DataList<HomeListBean> implements Parcelable {


  private String authorTypeId;
  private String authorTypeName;
  private String authMaterial;
  private String authorId;
  private String authorIconUrl;
  private int dynamicAudit;
  private int articleAudit;
  private int liveAudit;

  public String getAuthorTypeId() {
    return authorTypeId;
  }

  public void setAuthorTypeId(String authorTypeId) {
    this.authorTypeId = authorTypeId;
  }

  public String getAuthorTypeName() {
    return authorTypeName;
  }

  public void setAuthorTypeName(String authorTypeName) {
    this.authorTypeName = authorTypeName;
  }

  public String getAuthMaterial() {
    return authMaterial;
  }

  public void setAuthMaterial(String authMaterial) {
    this.authMaterial = authMaterial;
  }

  public String getAuthorId() {
    return authorId;
  }

  public void setAuthorId(String authorId) {
    this.authorId = authorId;
  }

  public String getAuthorIconUrl() {
    return authorIconUrl;
  }

  public void setAuthorIconUrl(String authorIconUrl) {
    this.authorIconUrl = authorIconUrl;
  }

  public int getDynamicAudit() {
    return dynamicAudit;
  }

  public void setDynamicAudit(int dynamicAudit) {
    this.dynamicAudit = dynamicAudit;
  }

  public int getArticleAudit() {
    return articleAudit;
  }

  public void setArticleAudit(int articleAudit) {
    this.articleAudit = articleAudit;
  }

  public int getLiveAudit() {
    return liveAudit;
  }

  public void setLiveAudit(int liveAudit) {
    this.liveAudit = liveAudit;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order here is the wire format. The constructor reads back in exactly this sequence, so
   * adding or moving a field means changing both methods together; otherwise every later value is
   * read from the wrong slot.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.authorTypeId);
    dest.writeString(this.authorTypeName);
    dest.writeString(this.authMaterial);
    dest.writeString(this.authorId);
    dest.writeString(this.authorIconUrl);
    dest.writeInt(this.dynamicAudit);
    dest.writeInt(this.articleAudit);
    dest.writeInt(this.liveAudit);
  }

  public RealNameTypeBean() {
  }

  /**
   * Mirrors writeToParcel field by field. Strings written as null come back as null, and ints come
   * back with their exact written value.
   */
  protected RealNameTypeBean(Parcel in) {
    this.authorTypeId = in.readString();
    this.authorTypeName = in.readString();
    this.authMaterial = in.readString();
    this.authorId = in.readString();
    this.authorIconUrl = in.readString();
    this.dynamicAudit = in.readInt();
    this.articleAudit = in.readInt();
    this.liveAudit = in.readInt();
  }

  /**
   * RealNameResponse uses this through createTypedArrayList to rebuild each list element. newArray
   * only allocates a sized array of nulls.
   */
  public static final Parcelable.Creator<RealNameTypeBean> CREATOR = new Parcelable.Creator<RealNameTypeBean>() {
    @Override
    public RealNameTypeBean createFromParcel(Parcel source) {
      return new RealNameTypeBean(source);
    }

    @Override
    public RealNameTypeBean[] newArray(int size) {
      return new RealNameTypeBean[size];
    }
  };
}
