/*
 * Decodes one FuelSummaryData from the intent's JSON with Gson and lists its dayWiseFuelSummary,
 * reusing the summary layout with the date-range button hidden.
 */
package com.renlavel.gps.tracker.fuelsummary

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FuelSummaryBinding
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.model.FuelSummaryData

/**
 * One vehicle's fuel summary, day by day, as FuelSummaryActivity passed it (JSON in FUEL_SUMMARY).
 */
class DayWiseFuelSummaryReportActivity : Hilt_DayWiseFuelSummaryReportActivity() {
    lateinit var binding: FuelSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FuelSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Gson returns null for a missing extra, so a bare launch shows an empty list and no
        // subtitle.
        val summary = Gson().fromJson(intent.getStringExtra(FUEL_SUMMARY), FuelSummaryData::class.java)
        setUpActionBar(binding.toolbar.myToolbar, getString(R.string.day_wise_fuel_summary))
        binding.toolbar.myToolbar.subtitle = summary?.vehicleNo
        binding.btnDateRange.visibility = View.GONE
        // An empty click handler, so day rows lead nowhere.
        val adapter = FuelSummaryAdapter { }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setItems(summary?.dayWiseFuelSummary ?: emptyList())
    }

    companion object {
        /**
         * FuelSummaryActivity.openDayWise writes this extra as JSON.
         */
        const val FUEL_SUMMARY = "fuelSummary"
    }
}
