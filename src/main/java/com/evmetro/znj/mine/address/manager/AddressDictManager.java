package com.evmetro.znj.mine.address.manager;

import com.evmetro.znj.mine.address.bean.AdressBean;

import java.util.ArrayList;
import java.util.List;

/** The regions of the address book, as last loaded. */
public class AddressDictManager {
    private static final List<AdressBean> sRegions = new ArrayList<>();

    public void insertAddress(List<AdressBean> regions) {
        synchronized (sRegions) {
            sRegions.clear();
            sRegions.addAll(regions);
        }
    }
}
