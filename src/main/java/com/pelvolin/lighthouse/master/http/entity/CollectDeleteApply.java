package com.pelvolin.lighthouse.master.http.entity;

/**
 * Removes collected news: their ids, joined by commas.
 */
public class CollectDeleteApply {
    public String ids;
}
