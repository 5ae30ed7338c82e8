/*
 * Shows one vehicle's stoppages in ReportLogAdapter as rows of strings. A stoppage list passed in
 * the intent is used directly; without one, StoppageViewModel is asked for the stoppage summary of
 * the vehicle id and date range taken from the intent. Both paths end in showStoppages, which
 * builds a header row and one row per stoppage. observeStoppages is wired up before any request is
 * made, and its SUCCESS branch feeds the same showStoppages.
 */
package com.renlavel.gps.tracker.stoppageSummary

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.BaseActivity
import app.report.ReportLogAdapter
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.StoppageReport
import com.renlavel.gps.tracker.model.TravelSummaryRecord
import com.renlavel.gps.tracker.util.Constants
import databinding.TripSummaryBinding

/**
 * The stoppages of one vehicle over the travel summary's date range, opened from a travel summary
 * record: the record's own stoppage list when it came with the intent, otherwise the vehicle's
 * stoppage summary requested for the range.
 */
class StopppageSummaryActivity : BaseActivity() {

    private lateinit var binding: TripSummaryBinding
    private lateinit var viewModel: StoppageViewModel
    private lateinit var adapter: ReportLogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TripSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives null, which is passed as is to the subtitle and to the adapter.
        val vehicleNo = intent.getStringExtra(Constants.vehicleNoKey)
        setUpActionBar(binding.toolbarLayout.toolbar, getString(R.string.stoppage_summary))
        supportActionBar?.subtitle = vehicleNo
        adapter = ReportLogAdapter(this, vehicleNo)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel = ViewModelProvider(this)[StoppageViewModel::class.java]
        observeStoppages()

        // getSerializableExtra returns null when the extra is absent, and only that case falls
        // through to the network request; a present but empty list goes straight to showStoppages
        // and its "no data" toast.
        val stoppages = intent.getSerializableExtra(Constants.instance.stoppageListTitle) as List<StoppageReport>?
        if (stoppages != null) {
            showStoppages(stoppages)
        } else {
            // ouid and dateRange are copied straight from the extras, so either is null when the
            // caller did not set it.
            val request = ReportRequestData()
            request.ouid = intent.getStringExtra(Constants.vehicleIdKey)
            request.dateRange = intent.getStringExtra(Constants.instance.dateRangeKey)
            viewModel.loadStoppageSummary(request)
        }
    }

    private fun observeStoppages() {
        viewModel.stoppageData.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // Only the first travel summary record's stoppageReports are shown. A null
                    // model, null data, an empty record list or a first record without stoppages
                    // all reach showStoppages as an empty list and end in the toast.
                    val records = (response.apiResponseModel as ApiResponseModel<List<TravelSummaryRecord>>?)?.data
                    showStoppages(records?.firstOrNull()?.stoppageReports.orEmpty())
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    /** A header row, then one row per stoppage; an empty list leaves only a "no data" toast. */
    private fun showStoppages(stoppages: List<StoppageReport>) {
        // Clearing the adapter first keeps rows from an earlier response from staying on screen
        // under the toast.
        if (stoppages.isEmpty()) {
            adapter.setItems(emptyList())
            Toast.makeText(this, getString(R.string.No_data_found), Toast.LENGTH_SHORT).show()
            return
        }
        val header = listOf(
            getString(R.string.s_no), getString(R.string.arrival_time), getString(R.string.departure_time),
            getString(R.string.halt_time), getString(R.string.address)
        )
        // Each row has five strings in header order; a missing time or halt becomes "--", and the
        // last column prefers poi over address. For example, poi null and address "A" gives "A",
        // and both null gives "--".
        adapter.setItems(listOf(header) + stoppages.map {
            listOf(
                it.number.toString(), it.arrivalTime ?: "--", it.departureTime ?: "--",
                it.stoppageHaltTime ?: "--", it.poi ?: it.address ?: "--"
            )
        })
    }
}
