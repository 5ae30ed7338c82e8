/*
 * Loads a speed-band distance report for one vehicle and shows it both as a list, through the
 * adapter, and as a pie chart. onCreate builds the adapter, reads the vehicle key from the intent,
 * gets the view model and the key map, then subscribes to the view model. A subclass must assign
 * binding and call setupPieChart before a success result arrives, because both are lateinit and
 * are read there. A date range picked in the filter dialog reaches onComplete and becomes a
 * request. The view model's LOADING, SUCCESS and ERROR states then toggle the loading animation,
 * fill the list and redraw the chart.
 */
package app.report

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.SpeedDistanceReportBinding
import app.home.BaseActivity
import app.screens.RouteFilterDialog
import app.report.PieValueFormatter
import co.tbtrack.gps.R
import com.github.mikephil.charting.charts.PieChart
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.SpeedVsDistanceReport
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.PrefUtils
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import kotlin.math.roundToInt

abstract class SpeedVsDistanceActivity : BaseActivity(), RouteFilterDialog.OnCompleteListener {

    lateinit var binding: SpeedDistanceReportBinding
    /**
     * Reading this before setupPieChart runs throws UninitializedPropertyAccessException, so
     * updateChart depends on the subclass setting it first.
     */
    lateinit var pieChart: PieChart

    /** The subclass hands in its chart here; results are drawn on it. */
    fun setupPieChart(chart: PieChart) {
        pieChart = chart
    }

    fun getChart(): PieChart = pieChart
    /**
     * Rebuilt on each updateChart call; entries and colors are added in the same step, so slice i
     * always gets color i.
     */
    private var pieEntries: ArrayList<PieEntry>? = null
    private var pieColors: ArrayList<Int>? = null

    var adapter: SpeedVsDistanceAdapter? = null
        private set
    var ouid: String? = null
        private set
    lateinit var viewModel: ReportViewModel
    var filterDialog: RouteFilterDialog? = null
    /**
     * Maps the intent's vehicle key to the id sent in the report request; it is loaded once in
     * onCreate.
     */
    private var vehicleMap: MutableMap<String?, String?>? = null
    var loading = false
    /**
     * Observed in observeViewModel, where each posted value is copied into isDialogShowing.
     */
    val loadingState = MutableLiveData<Boolean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SpeedVsDistanceAdapter(this)
        ouid = intent.getStringExtra(Constants.vehicleNoKey)
        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
        vehicleMap = PrefUtils.getKeysAndOuids()
        observeViewModel()
    }

    /**
     * If the map is null or has no entry for ouid, the request still goes out with an empty ouids
     * list.
     */
    private fun requestReport(dateRange: String?) {
        val reportRequestData = ReportRequestData()
        val strings = java.util.ArrayList<String>()
        val id = vehicleMap?.get(ouid)
        if (id != null)
            strings.add(id)
        reportRequestData.ouids = strings
        reportRequestData.dateRange = dateRange
        loadingAnimation.show()
        viewModel.loadReportTotals(reportRequestData)
    }

    private fun observeViewModel() {
        val observer = Observer<ViewModelsResponse<Any?>> { viewModelsResponse ->
            when (viewModelsResponse.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    binding.toolbarLayout.toolbar.subtitle = ouid

                    loadingAnimation.hide()
                    // The same response data is cast three times here and below; the casts are
                    // unchecked, so the elements are only assumed to be SpeedVsDistanceReport.
                    Log.d("SpeedVsDistance", "${(viewModelsResponse.apiResponseModel as ApiResponseModel?)?.data as List<*>?}")

                    // Null data becomes an empty list, so the list is cleared instead of keeping
                    // old rows.
                    adapter?.setReportList((viewModelsResponse.apiResponseModel as ApiResponseModel?)?.data as MutableList<SpeedVsDistanceReport?>? ?: mutableListOf<SpeedVsDistanceReport?>())
                    adapter?.notifyDataSetChanged()
                    // Gets the raw nullable list; updateChart turns null into a zero total and a
                    // chart with no slices.
                    updateChart((viewModelsResponse.apiResponseModel as ApiResponseModel?)?.data as MutableList<SpeedVsDistanceReport?>?)

                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(viewModelsResponse.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // Tied to this activity's lifecycle, so results are delivered only while it is started.
        viewModel.reportTotalsData.observe(this, observer)
        val loadingObserver =
            Observer<Boolean> { loading ->
                this.isDialogShowing = loading
            }
        // The filter dialog posts false here on dismissal, which lets the filter button open it again.
        this.loadingState.observe(this, loadingObserver)
    }

    override fun onComplete(`object`: RouteFilterObject?) {
        requestReport(`object`?.dateRange)
    }

    /**
     * Uses only the first report in the list; the center text is the sum of the four bands,
     * rounded. Example: 12.4 + 30.3 + 0 + 5.0 = 47.7, which shows as "48".
     */
    fun updateChart(speedList: List<SpeedVsDistanceReport?>?) {
        val totalRunning: Double?
        val speedVsDistReport = speedList?.firstOrNull()
        totalRunning = (
                speedVsDistReport?.let {
                    // If there is no report, this inner sum falls back to 0.0 and the other two
                    // terms also add 0.0, so the total is 0.
                    it.zeroToForty +
                            it.eightyPlus
                }
                    ?: 0.0) +
                ((speedVsDistReport)?.fortyToSixty ?: 0.0) +
                ((speedVsDistReport)?.sixtyToEighty ?: 0.0)
        // The total is never actually null: each term falls back to 0.0.
        pieChart.centerText = totalRunning.roundToInt().toString()

        pieEntries = ArrayList()
        pieColors = ArrayList()
        // Bands of zero or below are skipped, so the chart has no empty slices; an all-zero report
        // gives a chart with no slices at all.
        if ((speedVsDistReport?.zeroToForty ?: 0.0) > 0.0) {
            val float = speedVsDistReport?.zeroToForty?.toFloat() ?: 0.0f
            pieEntries?.add(PieEntry(float, resources.getString(R.string.normal)))
            pieColors?.add(ContextCompat.getColor(this, R.color.n_green_dot))
        }
        if ((speedVsDistReport?.fortyToSixty ?: 0.0) > 0.0) {
            val float = speedVsDistReport?.fortyToSixty?.toFloat() ?: 0.0f
            pieEntries?.add(PieEntry(float, resources.getString(R.string.Within_Normal)))
            pieColors?.add(ContextCompat.getColor(this, R.color.n_yellow_dot))
        }
        if ((speedVsDistReport?.sixtyToEighty ?: 0.0) > 0.0) {
            val float = speedVsDistReport?.sixtyToEighty?.toFloat() ?: 0.0f
            pieEntries?.add(PieEntry(float, resources.getString(R.string.speed_text)))
            pieColors?.add(ContextCompat.getColor(this, R.color.n_orange_dot))
        }
        if ((speedVsDistReport?.eightyPlus ?: 0.0) > 0.0) {
            val float = speedVsDistReport?.eightyPlus?.toFloat() ?: 0.0f
            pieEntries?.add(PieEntry(float, resources.getString(R.string.speed_plus)))
            pieColors?.add(
                ContextCompat.getColor(
                    this,
                    R.color.n_red_dot
                )
            )
        }

        // The empty label keeps a data-set name out of the legend, which lists the band names
        // instead.
        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setValueTextColor(this.getColor(R.color.title_color))
        pieDataSet.setValueTypeface(Typeface.DEFAULT_BOLD)
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        pieDataSet.setValueTextSize(10f)
        pieDataSet.setColors(pieColors)

        pieChart.setCenterTextColor(
            ContextCompat.getColor(
                this,
                R.color.title_color
            )
        )
        pieChart.setCenterTextSize(20F)
        pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD)
        val pieData = PieData(pieDataSet)
        pieChart.setData(pieData)
        // The formatter is set after setData, on the same PieData object, so it still applies when
        // invalidate draws.
        pieData.setValueFormatter(PieValueFormatter())

        val legend: Legend = pieChart.legend
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)
        legend.setOrientation(Legend.LegendOrientation.VERTICAL)
        legend.setDrawInside(false)
        legend.setTextSize(13F)
        legend.setEnabled(true)
        legend.setYOffset(20f)
        // Forces a redraw so the new data and style show at once.
        pieChart.invalidate()
    }

}
