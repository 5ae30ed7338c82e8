/*
 * Builds the info window contents for route history markers on a Google Map. One inflated layout
 * and its binding are reused, and render3 refills them from the marker's VehicleCoordinate tag.
 * Because getInfoWindow always returns null, Maps keeps its default frame and calls
 * getInfoContents. That shows route details for untitled markers and a text view for titled ones.
 */
package com.renlavel.gps.tracker.map

import android.app.Activity
import android.view.View
import co.tbtrack.gps.R
import app.binding.RouteInfoBinding
import com.renlavel.gps.tracker.model.VehicleCoordinate
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.MeasurementUnits
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class RouteMarkerInfoWindow(private val activity: Activity) : GoogleMap.InfoWindowAdapter {
    private val contents: View
    private val binding: RouteInfoBinding

    init {
        contents = activity.layoutInflater.inflate(R.layout.route_marker_window, null)
        binding = RouteInfoBinding.bind(contents)
    }

    private fun render3(marker: Marker) {
        // The cast throws unless the marker tag is a VehicleCoordinate.
        val coordinate = marker.getTag() as VehicleCoordinate
        val speed = coordinate.speed.toString()
        binding.routeInfoSpeed.text = """$speed ${MeasurementUnits.companion.getSpeedLabel(activity)}"""
        binding.routeInfoDistance.text =
            """${DateTimeUtils.formatValue(coordinate.totalDistance)} ${MeasurementUnits.getDistanceLabel(activity)}"""
        binding.routeInfoDuration.text =
            DateTimeUtils.formatDurationWithSeconds(coordinate.totalDuration)
        // The added time is reformatted only in twelve-hour mode; otherwise the raw string is
        // shown.
        if (PrefUtils.isTweleveHourTimeFormat()) {
            val added = DateTimeUtils.toDisplayDateTime(coordinate.added)
            binding.routeInfoTime.text = added
        } else {
            binding.routeInfoTime.text = coordinate.added
        }
        // The address is written as given, with no null or empty check.
        binding.routeInfoAddress.text = coordinate.address
    }

    // Untitled markers show the route point details; titled ones get the parking info view.
    override fun getInfoContents(marker: Marker): View? {
        if (marker.getTitle().isNullOrEmpty()) {
            render3(marker)
            return binding.root
        } else return with(AppUiUtils.Helpers) { activity.createTextView(marker.getTitle()) }
    }

    override fun getInfoWindow(marker: Marker): View? {
        return null
    }
}
