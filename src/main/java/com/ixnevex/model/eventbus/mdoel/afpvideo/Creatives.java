/*
 * Holds the raw creative JSON text and, whenever it is set, the list of Creative objects parsed
 * from it.
 */
package com.ixnevex.model.eventbus.mdoel.afpvideo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class Creatives {
    private String Creative;
    ArrayList<Creative> adCreativeList;

    public ArrayList<Creative> getAdCreativeList() {
        return adCreativeList;
    }

    public void setAdCreativeList(ArrayList<Creative> adCreativeList) {
        this.adCreativeList = adCreativeList;
    }

    public String getCreative() {
        return Creative;
    }

    @SuppressWarnings("unchecked")
    public void setCreative(String creative) {
        Creative = creative;
        try {
            // An array such as [{"id":1},{"id":2}] yields two items; a lone object makes this
            // throw and falls through to the single-object parse. If both parses fail the list is
            // left empty rather than null.
            adCreativeList = (ArrayList<Creative>) JSONArray.parseArray(creative,Creative.class);
        } catch (Exception e) {
            // Not an array: parse it as a single creative object
            adCreativeList = new ArrayList();
            try {
                Creative obj = JSONObject.parseObject(creative, Creative.class);
                adCreativeList.add(obj);
            } catch (Exception e1) {

            }
        }
    }
}
