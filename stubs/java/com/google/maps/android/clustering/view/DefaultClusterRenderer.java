// Stand-in for android-maps-utils (com.google.maps.android.clustering.view.DefaultClusterRenderer):
// puts one marker per cluster of four or more items and one per item otherwise, in the cluster
// manager's marker collections, at once and without animation, and routes taps on those markers to
// the cluster and item click listeners.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int MIN_CLUSTER_SIZE = 4;
    private final ClusterManager<T> clusterManager;
    private final Map<Marker, T> markerItems = new HashMap<>();
    private final Map<Marker, Cluster<T>> markerClusters = new HashMap<>();
    private ClusterManager.OnClusterClickListener<T> clusterClickListener;
    private ClusterManager.OnClusterItemClickListener<T> itemClickListener;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * Empty here, so cluster markers keep the default pin; the library's version draws a circle
     * icon labelled with the item count.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        clusterManager.getMarkerCollection().clear();
        clusterManager.getClusterMarkerCollection().clear();
        markerItems.clear();
        markerClusters.clear();
        clusterManager.getMarkerCollection().setOnMarkerClickListener(marker ->
                itemClickListener != null && itemClickListener.onClusterItemClick(markerItems.get(marker)));
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(marker ->
                clusterClickListener != null && clusterClickListener.onClusterClick(markerClusters.get(marker)));
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                markerClusters.put(clusterManager.getClusterMarkerCollection().addMarker(options), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    // Only the title is set here; the library's renderer also uses the item's
                    // snippet.
                    if (item.getTitle() != null) {
                        options.title(item.getTitle());
                    }
                    onBeforeClusterItemRendered(item, options);
                    markerItems.put(clusterManager.getMarkerCollection().addMarker(options), item);
                }
            }
        }
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }
}
