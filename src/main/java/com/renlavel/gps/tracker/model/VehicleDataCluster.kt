package com.renlavel.gps.tracker.model

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws each unclustered vehicle with the icon the map gave it (its status and direction).
 */
class VehicleDataCluster(
    context: Context,
    map: GoogleMap?,
    clusterManager: ClusterManager<VehicleData>?,
) : DefaultClusterRenderer<VehicleData>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: VehicleData, markerOptions: MarkerOptions) {
        markerOptions.icon(item.icon)
    }
}
