/* Stand-in for the Baidu map utility library's Cluster (com.baidu.mapapi.clusterutil), which can't be had: items close together. */
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
