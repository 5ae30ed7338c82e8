/*
 * Shows a fuel fill and eject report as a table. A filter dialog supplies a date range and report
 * types, the activity asks the view model for the report, and an observer turns each returned
 * record into one six-cell row. The adapter, header and row lists, fuelFillList, viewModel, ouid
 * and filterVisibility are shared between the request path and the observer. onCreate creates and
 * attaches the adapter before it opens the dialog and starts observing, so the first result always
 * has an adapter to fill. Tapping a row opens that record's location in a maps view.
 */
package com.renlavel.gps.tracker.report

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import app.fuel.ui.CellAdapter
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.FuelFillReportData
import com.renlavel.gps.tracker.model.FuelFillReportNewDto
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RowHeader
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import databinding.ActivityFillEjectReportBinding
import app.screens.ReportFilterFragment.FilterReportListener
import app.screens.ReportFilterFragment.FuelFilterListener
import app.screens.FuelFilterDialogFragment

class FillAndEjectReportActivity : FillAndEjectReportBase(), FuelFilterListener,
    FilterReportListener {

    private lateinit var binding: ActivityFillEjectReportBinding
    fun setBinding(binding: ActivityFillEjectReportBinding) {
        this.binding = binding
    }

    fun getBinding(): ActivityFillEjectReportBinding = binding
    private var fuelFilterView: FuelFilterDialogFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFillEjectReportBinding.inflate(layoutInflater)
        setBinding(binding)
        setContentView(getBinding().root)
        setUpActionBar(
            getBinding().tl.myToolbar,
            resources.getString(R.string.fuel_fill_eject)
        )
        setupContainer(getBinding().bottomSheet)
        tableAdapter = CellAdapter(this)
        tableAdapter.updateListeners(this)
        // tableView is nullable, so when it is null the adapter is created but never attached.
        tableView?.adapter = tableAdapter
        showFilterView()
        observeData()
        getBinding().filterButton.setOnClickListener {
            showFilterView(true)
        }

    }

    override fun onReportFilterReady(reportRequest: ReportRequestData?) {

    }

    override fun onFuelFilterReady(reportRequest: FuelReportRequestData?) {
        // A null request or null date range gives the label an empty string, while requestReport
        // still receives the raw, possibly null, date range.
        setDateRangeLabel(AppUiUtils.helpers.sanitizeSearchDate(reportRequest?.dateRange ?: ""))
        requestReport(reportRequest?.dateRange, reportRequest)
    }

    override fun onRowClicked(pos: Int) {
        // The tapped position indexes fuelFillList directly, which works because rows are built in
        // list order. A null location is inserted by the string template as the text "null".
        openLocationInMaps(fuelFillList[pos]?.location)
    }

    private fun observeData() {
        viewModel.fuelReportData.observe(this) {
            // LOADING shows the spinner, SUCCESS rebuilds the table, and ERROR hides the spinner
            // and passes the exception on; any other state is ignored.
            when (it.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    getBinding().tl.myToolbar.subtitle = subtitle



                    loadingAnimation.hide()

                    val data = it.apiResponseModel?.data as FuelFillReportNewDto?

                    // A response without a report list is treated as an empty one
                    setFuelFillList(data?.fuelFillReportData as MutableList<FuelFillReportData?>? ?: mutableListOf())

                    Log.d("FuelFillReportData", "${fuelFillList.size}")


                    if (fuelFillList.isNotEmpty()) {
                        getBinding().noDataView.root.visibility = View.GONE
                        // All three lists are cleared before the rebuild so that repeated filter
                        // runs do not stack rows from earlier results.
                        columnHeaders.clear()
                        rowHeaders?.clear()
                        rows?.clear()
                        addColumnHeaders()
                        var count = 1
                        fuelFillList.forEach { rowData ->
                            val singleRow = ArrayList<Cell>()
                            singleRow.add(Cell(rowData?.reportType))

                            // In 12-hour mode both dates are reformatted for display; otherwise
                            // they are shown exactly as received.
                            if (PrefUtils.isTweleveHourTimeFormat()) {

                                singleRow.add(Cell(DateTimeUtils.toDisplayDateTime(rowData?.startDate)))
                                singleRow.add(Cell(DateTimeUtils.toDisplayDateTime(rowData?.endDate)))

                            } else {

                                singleRow.add(Cell(rowData?.startDate))
                                singleRow.add(Cell(rowData?.endDate))


                            }
                            // The quantity is shown with two decimals, for example 12.5 becomes
                            // "12.50". A null quantity is formatted as "null".
                            singleRow.add(Cell(String.format("%.2f", rowData?.fuelQuntity)))
                            singleRow.add(Cell(rowData?.location))

                            if (rowData?.address == null) {
                                singleRow.add(Cell("Not Found"))
                            } else {
                                singleRow.add(Cell(rowData.address))


                            }

                            rows?.add(singleRow)
                            // Row numbers start at 1, so each number is the record's list index
                            // plus one.
                            rowHeaders?.add(RowHeader("$count"))
                            count++
                        }
                        tableAdapter.setAllItems(columnHeaders, rowHeaders, rows)
                    } else {
                        // With no records the table gets empty lists, which clears any earlier
                        // report, and the no-data view is shown in its place.
                        tableAdapter.setAllItems(
                            ArrayList<ColumnHeader>(),
                            ArrayList<RowHeader>(),
                            ArrayList<List<Cell>>()
                        )
                        getBinding().noDataView.root.visibility = View.VISIBLE
                    }
                    tableAdapter.refresh()

                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(it.apiErrorModel?.exception)


                }

                else -> {

                }
            }
        }
        // The dialog receives this same LiveData, and the observer copies each change into
        // setFilterVisible. That keeps the guard in showFilterView in step with whether a dialog
        // is open.
        filterVisibility.observe(this) {
            setFilterVisible(it)
        }

    }


    private fun showFilterView(update:Boolean = false) {
        // The guard stops a second dialog from opening while one is already showing. The dialog
        // cannot be cancelled, so a back press or an outside tap does not close it.
        if (isFilterVisible().not()) {
            setFilterVisible(true)
            fuelFilterView=FuelFilterDialogFragment(filterVisibility, subtitle,update)
            fuelFilterView!!.isCancelable=false
            fuelFilterView!!.show(supportFragmentManager, "date range filter view")
        }
    }

    private fun openLocationInMaps(location: String?) {
        // The location is inserted into the query without encoding.
        val uri = "http://maps.google.com/maps?q=loc:$location"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(intent)
    }

    /**
     * The header order must match the order in which observeData adds cells: type, start, end,
     * quantity, location, address.
     */
    private fun addColumnHeaders() {
        columnHeaders.add(ColumnHeader(getString(R.string.fuel_type)))
        columnHeaders.add(ColumnHeader(getString(R.string.start_date)))
        columnHeaders.add(ColumnHeader(getString(R.string.end_date)))
        columnHeaders.add(ColumnHeader("${getString(R.string.fuel_l)} (${UnitLabels.getFuelUnitLabel(this)})"))
        columnHeaders.add(ColumnHeader(getString(R.string.loc)))
        columnHeaders.add(ColumnHeader(resources.getString(R.string.address)))
    }


    fun requestReport(dateRange: String?, reportRequestData: FuelReportRequestData?) {


        // A fresh request carries only the organisation id, the date range and the report types,
        // and no other field of the passed request is copied. The spinner is shown at once, before
        // the LOADING state arrives.
        val requestBody = FuelReportRequestData()
        requestBody.ouids = listOf(ouid.toString())
        requestBody.dateRange = dateRange
        requestBody.reportTypes = reportRequestData?.reportTypes
        viewModel.loadFuelReport(requestBody)
        loadingAnimation.show()

    }


}
