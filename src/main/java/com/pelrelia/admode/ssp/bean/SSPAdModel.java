/*
 * Models one SSP ad response: a campaign, a list of direct creatives, launch content and a return
 * code, all filled through setters, with getAdResults exposing the creatives through the generic
 * IAdResults interface.
 */
package com.pelrelia.admode.ssp.bean;

import com.pelrelia.admode.IAdResultItem;
import com.pelrelia.admode.IAdResults;

import java.util.ArrayList;
import java.util.List;

public class SSPAdModel implements IAdResults {
    private Campaign_info campaign_info;
    private List<Direct_creatives_info> direct_creatives_info;
    private String launch_content;
    private int return_code;

    public void setCampaign_info(Campaign_info campaign_info) {
        this.campaign_info = campaign_info;
    }

    public Campaign_info getCampaign_info() {
        return campaign_info;
    }

    public void setDirect_creatives_info(List<Direct_creatives_info> direct_creatives_info) {
        this.direct_creatives_info = direct_creatives_info;
    }

    public List<Direct_creatives_info> getDirect_creatives_info() {
        return direct_creatives_info;
    }

    public void setLaunch_content(String launch_content) {
        this.launch_content = launch_content;
    }

    public String getLaunch_content() {
        return launch_content;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public int getReturn_code() {
        return return_code;
    }

    @Override
    public List<IAdResultItem> getAdResults() {
        // A fresh list is built on each call, so callers may modify it without touching the
        // model's own list, and a null creative list yields an empty list rather than null.
        List<IAdResultItem> adResultItemList = new ArrayList<IAdResultItem>();
        if (direct_creatives_info != null) adResultItemList.addAll(direct_creatives_info);
        return adResultItemList;
    }
}
