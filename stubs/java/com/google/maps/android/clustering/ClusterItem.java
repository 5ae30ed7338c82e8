// Stand-in for android-maps-utils (com.google.maps.android.clustering.ClusterItem): an item the
// cluster manager places on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
