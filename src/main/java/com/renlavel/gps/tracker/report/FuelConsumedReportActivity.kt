/*
 * Shows a fuel consumption report as a scrollable table for one unit, identified by ouid, over a
 * date range picked in a RouteFilterDialog. The dialog hands the chosen range to onComplete, which
 * stores a cleaned label and calls requestReport to ask the view model for the summary. The
 * fuelSummaryData observer then rebuilds the column headers, one cell row per report item and
 * numbered row headers, and passes them to tableAdapter. The filterVisibility LiveData is shared
 * with the dialog and keeps isFilterVisible current. Exports first store a file name and call
 * createFile; the launcher built in registerFileResultLauncher then sends the picked location to
 * onSaveResult, which writes reportItems as Excel or PDF.
 */
package com.renlavel.gps.tracker.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import co.tbtrack.gps.R
import binding.FuelConsumedReportBinding
import app.report.CellDataAdapter
import app.screens.RouteFilterDialog
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.FuelConsumptionNewResponseDTO
import com.renlavel.gps.tracker.model.FuelConsumptionReportDTO
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.RowHeader
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.AppUiUtils.Helpers
import com.renlavel.gps.tracker.util.UnitLabels
import java.util.Locale

class FuelConsumedReportActivity : FuelConsumedReportBase(), RouteFilterDialog.OnCompleteListener {

  lateinit var binding: FuelConsumedReportBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = FuelConsumedReportBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val toolbar = binding.tl.myToolbar
    setUpActionBar(toolbar, resources.getString(R.string.fuel_consumption))

    setupContainer(binding.stateContainer)

    // The adapter is stored through the base class first, so the tableAdapter read on the next two
    // lines is this same instance.
    setTableAdapter(CellDataAdapter(this))
    tableAdapter.updateListeners(this)
    tableView?.adapter = tableAdapter

    // The filter opens at once with resetDates false, so no report is requested until the user
    // completes the dialog; the filter button passes true instead.
    showDateRangeFilter()

    observeViewModels()

    binding.filterButton.setOnClickListener { onFilterButtonClick(it) }
  }

  private fun observeViewModels() {
    viewModel.fuelSummaryData.observe(this) {
      when (it.state) {
        State.LOADING -> {
          loadingAnimation.show()
        }
        State.SUCCESS -> {
          // The toolbar subtitle is set only when a load succeeds.
          binding.tl.myToolbar.subtitle = subtitle

          loadingAnimation.dismiss()

          // list response
          val fuelConsumptionReportDTOS =
            (it.apiResponseModel as ApiResponseModel<FuelConsumptionNewResponseDTO>?)?.data
              ?.fuelConsumptionReportDTOS

          // put the list
          setReportItems(fuelConsumptionReportDTOS as List<FuelConsumptionReportDTO>)

          if (reportItems.isNotEmpty()) {
            // hide extra view
            binding.emptyView.root.visibility = View.GONE

            // clear current data
            columnHeaders.clear()
            // Clearing before rebuilding keeps a second load from adding its rows after those of
            // the previous one.
            rowHeaders?.clear()
            rows?.clear()

            // rebuild column headers
            addColumnHeaders()

            // Post-increment at the row header gives labels 1, 2, 3 in report order.
            var id = 1

            // prepare new data
            reportItems.forEach { trip ->
              val cellRow = arrayListOf<Cell>()

              // Cells must follow the same order as addColumnHeaders, 17 in each, or values appear
              // under the wrong headers.
              cellRow.add(Cell(trip.added))
              // Locale.US keeps a dot as the decimal separator whatever the device locale, so
              // 12.345 becomes "12.35".
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.initialFuel)))
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.finalFuel)))
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.distance)))
              // Total engine time is running plus idle duration, so running 3600 and idle 600
              // format a sum of 4200.
              cellRow.add(
                Cell(DateTimeUtils.formatDurationHms(trip.runningDuration + trip.idleDuration)),
              )
              cellRow.add(Cell(DateTimeUtils.formatDurationHms(trip.runningDuration)))
              cellRow.add(Cell(DateTimeUtils.formatDurationHms(trip.idleDuration)))
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.fuelConsume)))
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.runningFuelConsumption)))
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.idleFuelConsumption)))
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.fuelFilled)))
              cellRow.add(Cell(trip.fuelFillCount))
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.fuelTheft)))
              cellRow.add(Cell(trip.fuelEjectCount))
              // Distance per unit of fuel; 120.0 over 8.0 gives "15.00". A consumption of exactly
              // 0.0 yields the Int 0 rather than dividing, which would give Infinity or NaN.
              cellRow.add(
                Cell(
                  if (trip.fuelConsume == 0.0) 0 else String.format(Locale.US, "%.2f", trip.distance / trip.fuelConsume),
                ),
              )
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.averageSpeed).toDouble().toInt()))
              cellRow.add(Cell(String.format(Locale.US, "%.2f", trip.maxSpeed).toDouble().toInt()))

              rows?.add(cellRow)
              rowHeaders?.add(RowHeader("${id++}"))
            }

            // update data
            tableAdapter.setAllItems(columnHeaders, rowHeaders, rows)
          } else {
            // clear
            tableAdapter.setAllItems(arrayListOf<ColumnHeader>(), arrayListOf<RowHeader>(), arrayListOf<List<Cell>>())

            // show placeholder
            binding.emptyView.root.visibility = View.VISIBLE
          }

          // notify table
          tableAdapter.refresh()
        }
        // On error the spinner is closed and handling is left to handleApiError.
        State.ERROR -> {
          loadingAnimation.dismiss()

          handleApiError(it.apiErrorModel?.exception)
        }
        else -> {
          /* NOP */
        }
      }
    }

    // The dialog receives filterVisibility and reports through it whether it is showing.
    filterVisibility.observe(this) {
      isFilterVisible = it
    }
  }

  private fun showDateRangeFilter(resetDates: Boolean = false) {
    // This guard stops a second dialog from stacking on one already open. The filterVisibility
    // observer resets the flag.
    if (!isFilterVisible) {
      // The flag is set before show, so a second call made before the observer fires still sees
      // the dialog as open.
      isFilterVisible = true

      filterFragment =
        RouteFilterDialog(
          filterVisibility,
          subtitle,
          resetDates,
        )

      // With isCancelable false, the back button and taps outside the dialog do not dismiss it.
      filterFragment?.isCancelable = false

      filterFragment?.show(supportFragmentManager, "date range filter view")
    }
  }

  private fun onFilterButtonClick(v: View) {
    showDateRangeFilter(true)
  }

  fun requestReport(dateRange: String?) {
    val fuelReportRequestData =
      FuelReportRequestData().also {
        // The request carries a single unit id, converted to a string.
        it.ouids = listOf(ouid.toString())
        it.dateRange = dateRange
      }

    viewModel.loadFuelSummary(fuelReportRequestData)

    // The spinner is shown here as well as on the LOADING state, so it is visible even before the
    // first state arrives.
    loadingAnimation.show()
  }

  /**
   * Headers that carry a unit append the label for the current volume, distance or speed setting
   * in parentheses.
   */
  private fun addColumnHeaders() {
    columnHeaders.apply {
      add(ColumnHeader(getString(R.string.date)))
      add(ColumnHeader("${getString(R.string.initial_fuel)} (${UnitLabels.getVolumeLabel(this@FuelConsumedReportActivity)})"))
      add(ColumnHeader("${getString(R.string.final_fuel)} (${UnitLabels.getVolumeLabel(this@FuelConsumedReportActivity)})"))
      add(ColumnHeader("${getString(R.string.distance)} (${UnitLabels.getDistanceLabel(this@FuelConsumedReportActivity)})"))
      add(ColumnHeader(getString(R.string.engine_hrs)))
      add(ColumnHeader(getString(R.string.engine_hrs_motion)))
      add(ColumnHeader(getString(R.string.engine_hrs_idle)))
      add(ColumnHeader("${getString(R.string.fuel_consumed)} (${UnitLabels.getVolumeLabel(this@FuelConsumedReportActivity)})"))
      add(ColumnHeader("${getString(R.string.consumed_in_motion)} (${UnitLabels.getVolumeLabel(this@FuelConsumedReportActivity)})"))
      add(ColumnHeader("${getString(R.string.fuel_in_idle)} (${UnitLabels.getVolumeLabel(this@FuelConsumedReportActivity)})"))
      add(ColumnHeader("${getString(R.string.total_fuel_filled)} (${UnitLabels.getVolumeLabel(this@FuelConsumedReportActivity)})"))
      add(ColumnHeader(getString(R.string.total_fillings)))
      add(ColumnHeader("${getString(R.string.fuel_theft)} (${UnitLabels.getVolumeLabel(this@FuelConsumedReportActivity)})"))
      add(ColumnHeader(getString(R.string.total_thefts)))
      add(ColumnHeader(getString(R.string.average)))
      add(ColumnHeader("${getString(R.string.avg_speed)} (${UnitLabels.getSpeedLabel(this@FuelConsumedReportActivity)})"))
      add(ColumnHeader("${getString(R.string.max_speed)} (${UnitLabels.getSpeedLabel(this@FuelConsumedReportActivity)})"))
    }
  }

  override fun onComplete(filter: RouteFilterObject?) {
    // A null filter gives an empty label, yet requestReport still receives the null dateRange
    // itself.
    val selectedDateRange = filter?.dateRange ?: ""

    dateRangeLabel = Helpers.sanitizeSearchDate(selectedDateRange)

    requestReport(filter?.dateRange)
  }

  /* save result handler */
  private fun onSaveResult(result: ActivityResult) {
    // Any result other than RESULT_OK, such as a cancelled file picker, writes nothing and only
    // shows a toast.
    if (result.resultCode == Activity.RESULT_OK) {
      when (reportExtension) {
        ReportExtension.excel -> {
          val data: Intent? = result.data
          // Without a destination URI in the returned intent, nothing is exported.
          val uri = data?.data ?: return

          reportExporter?.exportExcel(
            pendingFileName,
            uri,
            reportItems,
            dateRangeLabel.toString(),
          )
        }
        ReportExtension.pdf -> {
          val data: Intent? = result.data
          val uri = data?.data ?: return

          reportExporter?.exportPdf(
            pendingFileName,
            uri,
            reportItems,
            dateRangeLabel.toString(),
          )
        }
        else -> {
          /* nothing */
        }
      }
    } else {
      Toast.makeText(this, getString(R.string.save_file_first), Toast.LENGTH_SHORT).show()
    }
  }

  override fun exportExcel() {
    // The name is kept in pendingFileName because the file is written later, in onSaveResult, once
    // the picker returns.
    pendingFileName =
      Helpers.buildExcelFileName(
        getString(R.string.fuel_consumption),
        subtitle,
        dateRangeLabel,
        modeLabel,
      )

    createFile(pendingFileName, Constants.instance.excelMimeType, reportItems)
  }

  /**
   * The PDF name uses the same builder, passing the pdf string prefixed with a dot where the Excel
   * export passes modeLabel.
   */
  override fun exportPdf() {
    pendingFileName =
      Helpers.buildExcelFileName(
        getString(R.string.fuel_consumption),
        subtitle,
        dateRangeLabel,
        ".${getString(R.string.pdf)}",
      )

    createFile(pendingFileName, Constants.instance.pdfMimeType, reportItems)
  }

  override fun registerFileResultLauncher() {
    // Every result from the file creation screen is routed to onSaveResult, which chooses the
    // format from reportExtension.
    createFileLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSaveResult(it)
      }
  }
}
