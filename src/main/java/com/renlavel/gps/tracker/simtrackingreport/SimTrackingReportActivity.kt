/*
 * onCreate inflates the layout, wires a ReportLogAdapter into a linear list and gets the view
 * model. It then observes simTrackingData and starts the load. The observer turns each schedule
 * into a four-cell row of vehicle, start, end and frequency and hands the rows to the adapter. An
 * empty result shows a short toast.
 */
package com.renlavel.gps.tracker.simtrackingreport

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SimTrackingReportBinding
import app.report.ReportLogAdapter
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.SimTrackingData

/**
 * The SIM tracking report (drawer): one row per SIM tracking schedule of the user's vehicles,
 * with the vehicle, the tracking window and the frequency.
 */
class SimTrackingReportActivity : Hilt_SimTrackingReportActivity() {

    private lateinit var binding: SimTrackingReportBinding
    private lateinit var viewModel: SimTackingReportViewModel
    private lateinit var adapter: ReportLogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimTrackingReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar(binding.toolbar, getString(R.string.sim_tracking_report))
        adapter = ReportLogAdapter(this, null)
        binding.recyclerViewSimReport.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewSimReport.adapter = adapter
        viewModel = ViewModelProvider(this)[SimTackingReportViewModel::class.java]
        // Observing before loading lets the observer show the spinner for the loading state that
        // the load posts first.
        observeReport()
        viewModel.loadSimTrackingReport()
    }

    private fun observeReport() {
        viewModel.simTrackingData.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val report = (response.apiResponseModel as ApiResponseModel<SimTrackingData>?)?.data
                    // A null model, null data or null schedule list all become an empty list,
                    // which leads to the toast.
                    val rows = report?.schedules.orEmpty().map {
                        // A null vehicle, start or end shows "--".
                        listOf(it.vehicleNo ?: "--", it.start ?: "--", it.end ?: "--", it.frequency.toString())
                    }
                    // Set even when empty, so the adapter always gets the latest result.
                    adapter.setItems(rows)
                    if (rows.isEmpty()) {
                        Toast.makeText(this, getString(R.string.No_data_found), Toast.LENGTH_SHORT).show()
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }
}
