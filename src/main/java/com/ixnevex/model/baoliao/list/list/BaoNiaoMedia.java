/*
 * Flattens a list item's video and image strings into one media list, with all videos first and
 * then all images, so a caller can show them in a single gallery. Each video entry keeps its
 * parsed JSON and a poster as its picture, while each image entry keeps just the string.
 */
package com.ixnevex.model.baoliao.list.list;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaoNiaoMedia {
  public boolean   isVideo;
  public JSONObject videoObj;
  public String img;

  public static List<BaoNiaoMedia> parseBaoLiaoMediaList(BaoNiaoListItem item ){
     List<BaoNiaoMedia> ls = new ArrayList<>();
    // One unparsable video string ends the loop. Entries added before it are kept, and the
    // remaining videos and all images are skipped.
    try {
      if (item.getVideo()!=null && item.getVideo().size()>0){
          for (String s: item.getVideo()){
              // Each video string must hold a JSON object. Its poster field becomes img, or an
              // empty string when that field is absent.
              JSONObject jsonObject = new JSONObject(s);
              BaoNiaoMedia baoNiaoMedia = new BaoNiaoMedia();
              baoNiaoMedia.isVideo = true;
              baoNiaoMedia.videoObj = jsonObject;
              baoNiaoMedia.img = jsonObject.optString("poster");
              ls.add(baoNiaoMedia);
          }
      }

      if (item.getImage()!=null && item.getImage().size()>0){
        for (String s: item.getImage()){
            BaoNiaoMedia baoNiaoMedia = new BaoNiaoMedia();
            // Image entries leave isVideo false and videoObj null.
            baoNiaoMedia.img = s;
            ls.add(baoNiaoMedia);
        }
      }

    }catch (Exception e){
        e.printStackTrace();
    }
    return ls;
  }


}
