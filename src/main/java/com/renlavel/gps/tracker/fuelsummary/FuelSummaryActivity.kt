package com.renlavel.gps.tracker.fuelsummary

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FuelSummaryBinding
import app.screens.RouteFilterDialog
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelSummaryData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject

/**
 * Fleet fuel summary: asks for a date range, then lists each vehicle's distance, speeds and fuel
 * for that range. A tap on a vehicle opens its day-wise summary.
 */
class FuelSummaryActivity : Hilt_FuelSummaryActivity(), RouteFilterDialog.OnCompleteListener {
    lateinit var binding: FuelSummaryBinding
    lateinit var viewModel: FuelSummaryViewModel
    private lateinit var adapter: FuelSummaryAdapter
    private var dateRange: String? = null
    private val filterShown = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FuelSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar(binding.toolbar.myToolbar, getString(R.string.fuel_summary))
        viewModel = ViewModelProvider(this).get(FuelSummaryViewModel::class.java)
        adapter = FuelSummaryAdapter { openDayWise(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.btnDateRange.setOnClickListener { showFilterDialog() }
        observeViewModel()
        showFilterDialog()
    }

    private fun showFilterDialog() {
        val dialog = RouteFilterDialog(filterShown, getString(R.string.fuel_summary), false)
        dialog.show(supportFragmentManager, "date range filter view")
    }

    private fun observeViewModel() {
        viewModel.fuelSummaryResult.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val rows = (response.apiResponseModel as ApiResponseModel<List<FuelSummaryData>>?)?.data ?: emptyList()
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

    override fun onComplete(filter: RouteFilterObject?) {
        dateRange = filter?.dateRange
        val request = ReportRequestData()
        request.dateRange = dateRange
        viewModel.fetchFuelSummary(request)
    }

    private fun openDayWise(item: FuelSummaryData) {
        val intent = Intent(this, DayWiseFuelSummaryReportActivity::class.java)
        intent.putExtra(DayWiseFuelSummaryReportActivity.FUEL_SUMMARY, Gson().toJson(item))
        startActivity(intent)
    }
}
