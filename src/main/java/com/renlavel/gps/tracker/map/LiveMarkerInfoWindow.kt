/*
 * Builds the info window for live vehicle markers on a Google Map. One layout is inflated once in
 * the constructor, and render2 refills its binding from the marker's VehicleData tag each time, so
 * every marker shares the same view. Maps calls getInfoWindow first: untitled markers get the full
 * custom window there, while titled ones return null and fall through to getInfoContents, which
 * gives them a plain text view.
 */
package com.renlavel.gps.tracker.map

import android.app.Activity
import android.view.View
import co.tbtrack.gps.R
import app.binding.VehicleStatusBinding
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.MeasurementUnits
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class LiveMarkerInfoWindow(private val activity: Activity) : GoogleMap.InfoWindowAdapter {
    private val contents: View
    private val binding: VehicleStatusBinding

    init {
        contents = activity.layoutInflater.inflate(R.layout.live_marker_window, null)
        binding = VehicleStatusBinding.bind(contents)
    }

    private fun render2(marker: Marker) {
        // The marker tag must be a VehicleData; a missing tag or any other type makes this cast
        // throw.
        val vehicleData = marker.getTag() as VehicleData
        binding.status.text = vehicleData.state
        Logger.INSTANCE.logError("===========since====" + vehicleData.elapsedTime)
        binding.since.text =
            DateTimeUtils.timeAgo(vehicleData.since, activity, vehicleData.transporterTz)
        binding.vehicleNo.text = vehicleData.vehicleNo
        binding.speed.text = """${vehicleData.speed} ${MeasurementUnits.companion.getSpeedLabel(activity)}"""
        // lastUpdated is reformatted only in twelve-hour mode; otherwise the stored string is
        // shown as is.
        if (PrefUtils.isTweleveHourTimeFormat()) {
            val lastUpdated = DateTimeUtils.toDisplayDateTime(
                vehicleData.lastUpdated
            )
            binding.lastUpdate.text = lastUpdated
        } else {
            binding.lastUpdate.text = vehicleData.lastUpdated
        }
        val address = vehicleData.address
        // A null or empty address hides the row instead of leaving a blank line.
        if (!address.isNullOrEmpty()) {
            binding.address.visibility = View.VISIBLE
            binding.address.text = address
        } else {
            binding.address.visibility = View.GONE
        }
    }

    // Untitled markers show the vehicle details; titled ones get the parking info view.
    override fun getInfoContents(marker: Marker): View? {
        if (marker.getTitle().isNullOrEmpty()) {
            render2(marker)
            return binding.root
        } else return with(AppUiUtils.Helpers) { activity.createTextView(marker.getTitle()) }
    }

    override fun getInfoWindow(marker: Marker): View? {
        if (!marker.getTitle().isNullOrEmpty()) return null
        render2(marker)
        return binding.root
    }
}
