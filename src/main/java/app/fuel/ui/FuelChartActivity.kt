/*
 * Shows one vehicle's fuel report as a line chart plus paged tables, and for temperature data a
 * temperature or humidity chart. onCreate reads the vehicle number and report key from the intent
 * and observes three view-model results. Each success replaces the shared reportData list that
 * every chart builder, table renderer and marker reads, so the latest response decides what is
 * drawn. The five series buttons choose a series through isClickable alone: onClick leaves only
 * the tapped one clickable while updateFuelChart runs, then makes all five clickable again.
 * Subclasses supply export, axis styling, the fuel marker and date filtering.
 */
package app.fuel.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.binding.FuelChartReportBinding
import app.chart.TemperatureMarkerView
import app.home.BaseActivity
import app.report.PageNumberAdapter
import app.screens.RouteFilterDialog
import callbacks.StringCallback
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.DownloadReportType
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.fuel.FuelChartReportActivity
import com.renlavel.gps.tracker.fuel.FuelViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelChartFinalResponse
import com.renlavel.gps.tracker.model.FuelChartReportData
import com.renlavel.gps.tracker.model.FuelChartSummaryReport
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.VehicleFuelInfo
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.MeasurementUnits
import com.renlavel.gps.tracker.util.ReportExporter
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.ArrayList
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Abstract, so a subclass must implement exportPdf, exportExcel, configureAxis, createMarkerView
 * and applyDateFilter. It must also assign the three PageNumberAdapter fields before any
 * view-model result arrives. The three interfaces route filter-dialog completion to
 * applyDateFilter, a string callback to the maps intent, and series-button taps to onClick.
 */
abstract class FuelChartActivity : BaseActivity(), RouteFilterDialog.OnCompleteListener,
    StringCallback,
    View.OnClickListener {
    /**
     * Replaces whatever series is plotted with the humidity of each reportData row, styled in
     * R.color.humidity, with one entry per row and x equal to the row index. It shares its styling
     * steps with showTemperatureChart. It differs in the axis formatter, the marker flag, and a
     * visible-range cap in place of fitScreen.
     */
    private fun showHumidityChart() {
        // clear drops the current dataset, so no earlier series remains while the new one is
        // built.
        binding.lineChart.clear()
        binding.lineChart.invalidate()

        // The label is never shown, because the legend is disabled below.
        chartDataSet =
            com.github.mikephil.charting.data.LineDataSet(buildHumidityEntries(reportData), "Humidity")

        chartDataSet!!.setCircleColor(
            ContextCompat.getColor(
                this,
                R.color.humidity
            )
        )
        chartDataSet!!.setFillColor(
            ContextCompat.getColor(
                this,
                R.color.humidity
            )
        )
        chartDataSet!!.setColor(
            ContextCompat.getColor(
                this,
                R.color.humidity
            )
        )
        // Circles are drawn only for a single entry, because one point gives no line segment and
        // would not show without a circle. With two or more entries only the filled line is drawn.
        chartDataSet!!.setDrawCircles(chartDataSet!!.getEntryCount() == 1)
        chartDataSet!!.setDrawFilled(true)
        chartDataSet!!.setLineWidth(2f)
        chartDataSet!!.setCircleRadius(1f)
        chartDataSet!!.setDrawHorizontalHighlightIndicator(true)
        chartDataSet!!.setDrawCircleHole(false)
        chartDataSet!!.setDrawValues(false)

        // configureAxis runs first, so the percent formatter set next replaces any formatter the
        // subclass installs.
        val leftAxis = binding.lineChart.getAxisLeft()
        configureAxis(leftAxis)
        leftAxis.setValueFormatter(PercentValueFormatter())

        val rightAxis = binding.lineChart.getAxisRight()
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawLabels(false)

        val xAxis = binding.lineChart.getXAxis()
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)
        xAxis.setXOffset(5f)
        xAxis.setDrawGridLines(false)
        // x values are row indices, so granularity 1 keeps axis steps on whole rows, while the
        // labels themselves stay hidden.
        xAxis.setGranularity(1f)
        xAxis.setDrawLabels(false)

        // Wraps the one data set, so this chart shows a single series at a time.
        val data =
            com.github.mikephil.charting.data.LineData(chartDataSet)

        binding.lineChart.apply {
            val description =
                com.github.mikephil.charting.components.Description()
            description.setText("")
            setDescription(description)
            setData(data)
            getLegend().setEnabled(false)
            // Replays the left-to-right draw over 1000 ms each time this chart is rebuilt.
            animateX(1000)
            setTouchEnabled(true)
            setScaleEnabled(true)
            setPinchZoom(true)
            // The second argument is false here and true in showTemperatureChart, and the same
            // reportData the entries came from is passed in.
            val marker =
                TemperatureMarkerView(
                    this@FuelChartActivity,
                    false,
                    reportData
                )
            setMarker(marker)
            // Caps the view at 100 x units, which is 100 rows, at a time. It is set after setData
            // so that it applies to the new data's x range. With more rows, the user scrolls or
            // zooms to reach the rest.
            setVisibleXRangeMaximum(100f)
            invalidate()
        }
    }

    /**
     * Follows the same steps as showHumidityChart, but plots each row's temp in
     * R.color.temperature and labels the left axis with TemperatureValueFormatter. It also calls
     * fitScreen so that no zoom from an earlier chart carries over.
     */
    private fun showTemperatureChart() {
        binding.lineChart.clear()
        binding.lineChart.invalidate()

        chartDataSet =
            com.github.mikephil.charting.data.LineDataSet(buildTemperatureEntries(reportData), "Temperature")

        chartDataSet!!.setCircleColor(
            ContextCompat.getColor(
                this,
                R.color.temperature
            )
        )
        chartDataSet!!.setFillColor(
            ContextCompat.getColor(
                this,
                R.color.temperature
            )
        )
        chartDataSet!!.setColor(
            ContextCompat.getColor(
                this,
                R.color.temperature
            )
        )
        chartDataSet!!.setDrawCircles(chartDataSet!!.getEntryCount() == 1)
        chartDataSet!!.setDrawFilled(true)
        chartDataSet!!.setLineWidth(2f)
        chartDataSet!!.setCircleRadius(1f)
        chartDataSet!!.setDrawHorizontalHighlightIndicator(true)
        chartDataSet!!.setDrawCircleHole(false)
        chartDataSet!!.setDrawValues(false)

        val leftAxis = binding.lineChart.getAxisLeft()
        configureAxis(leftAxis)
        // Set after configureAxis, so it overrides the subclass formatter for this chart.
        leftAxis.setValueFormatter(
            TemperatureValueFormatter()
        )

        val rightAxis = binding.lineChart.getAxisRight()
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawLabels(false)

        val xAxis = binding.lineChart.getXAxis()
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)
        xAxis.setXOffset(5f)
        xAxis.setDrawGridLines(false)
        xAxis.setGranularity(1f)
        xAxis.setDrawLabels(false)

        val data =
            com.github.mikephil.charting.data.LineData(chartDataSet)

        binding.lineChart.apply {
            val description =
                com.github.mikephil.charting.components.Description()
            description.setText("")
            setDescription(description)
            setData(data)
            getLegend().setEnabled(false)
            animateX(1000)
            setTouchEnabled(true)
            setScaleEnabled(true)
            setPinchZoom(true)
            // Resets any zoom left from an earlier chart, so all rows start in view.
            fitScreen()
            val marker =
                TemperatureMarkerView(
                    this@FuelChartActivity,
                    true,
                    reportData
                )
            setMarker(marker)
            invalidate()
        }
    }

    /**
     * Opens the date-range filter only if none is already up. filterDialogShown blocks a second
     * dialog until loadingFlag's observer writes false into it. fromSelected goes straight to the
     * dialog, and the filter button passes true.
     */
    fun showFilterDialog(fromSelected: Boolean = false) {
        if (filterDialogShown) return
        filterDialogShown = true
        // loadingFlag is handed to the dialog. Its observer in observeViewModel is the only other
        // place in this class that changes filterDialogShown.
        filterDialog =
            RouteFilterDialog(
                loadingFlag,
                vehicleNo,
                fromSelected
            )
        // Not cancelable, so a back press or a touch outside does not dismiss it.
        filterDialog?.isCancelable = false
        filterDialog?.show(
            supportFragmentManager,
            "date range filter view"
        )
    }

    /**
     * Inflated in onCreate, and almost every method here touches it, so none of them may run
     * earlier.
     */
    lateinit var binding: FuelChartReportBinding
    private var selectedView: TextView? = null
    /**
     * After any onClick on a series button, exactly one of these five flags is true. The marker
     * reads them through the accessors below, and updateFuelChart reads them for its zoom rule.
     * Which series is built, however, comes from the buttons' isClickable state, not from these
     * flags.
     */
    var fuelSelected = false
        private set
    var rawFuelSelected = false
    var speedSelected = false
    var statusSelected = false
    /**
     * Read only in updateFuelChart's zoom rule, and the fuel success resets it to false.
     */
    private var temperatureSelected = false
    var mileageSelected = false

    /** The marker asks through these which series is drawn. */
    fun isFuelChart() = fuelSelected
    fun isRawFuelChart() = rawFuelSelected
    fun isSpeedChart() = speedSelected
    fun isStatusChart() = statusSelected
    fun isMileageChart() = mileageSelected

    /**
     * Maximum fuel for this vehicle, taken from the max-fuel response and converted with toInt. It
     * stays 0 until that response arrives, or when the response holds no entry for reportType.
     */
    var maxFuel = 0
    private var isTempReport = false
    /**
     * True while a filter dialog is up; showFilterDialog sets it and loadingFlag's observer clears
     * it.
     */
    var filterDialogShown = false
    lateinit var finalResponse: FuelChartFinalResponse
    private lateinit var boldTypeface: Typeface
    private lateinit var normalTypeface: Typeface
    private lateinit var rotateItem: MenuItem
    /**
     * Paged row-number adapters, one per table: snoLoadDataAdapter goes with the summary table,
     * snLoadMyDataAdapter with the hourly table and sntempDataAdapter with the wide table. They
     * are lateinit and called without a check. A subclass must assign them before any result or
     * tab handler uses them, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var snoLoadDataAdapter: PageNumberAdapter
    lateinit var snLoadMyDataAdapter: PageNumberAdapter
    lateinit var sntempDataAdapter: PageNumberAdapter
    /**
     * Nullable table adapters that are always called through ?., so one left null is skipped while
     * its row-number adapter is still updated.
     */
    var summaryTableAdapter: FuelChartAdapter? = null
    var hourlyTableAdapter: LocationAdapter? = null
    /**
     * summaryTableAdapter is this package's FuelChartAdapter, while wideTableAdapter is the class
     * of the same name in app.fuel.
     */
    var wideTableAdapter: app.fuel.FuelChartAdapter? = null

    /**
     * Read from the intent extra under Constants.vehicleIdKey, and used as the key into the
     * max-fuel map.
     */
    var reportType: String? = null
        private set
    var vehicleNo: String? = null
        private set
    protected abstract fun exportPdf()
    private var cachedRows: ArrayList<FuelChartReportData>? = ArrayList()

    lateinit var viewModel: FuelViewModel
    /**
     * Holds the rows of whichever report arrived last. The fuel success, renderSummaryTable,
     * renderWideTable and the temperature success all replace it, and every chart builder reads
     * it. It starts as an empty list in onCreate.
     */
    lateinit var reportData: ArrayList<FuelChartReportData>
    /**
     * The subset of reportData whose reportType is non-null. It is rebuilt on each fuel success
     * and shown by the hourly tab, and it is assigned only in that success branch.
     */
    lateinit var filteredReportData: ArrayList<FuelChartReportData>
    /**
     * null means the last fuel response had no summary. Both exports then show a toast, and
     * toggleOrientation will not bring the tab bar back.
     */
    var summaryReport: FuelChartSummaryReport? = null
    /**
     * The series currently plotted; each chart method replaces it before styling.
     */
    private var chartDataSet: com.github.mikephil.charting.data.LineDataSet? = null
    var filterText = ""
    var reportName: String? = null
    var reportHelper: ReportExporter? = null
        private set
    var reportExtension: ReportExtension? = null
    private var filterDialog: RouteFilterDialog? = null
    /**
     * Shared with the filter dialog; each value posted to it is copied into filterDialogShown.
     */
    private val loadingFlag = MutableLiveData<Boolean>()

    /**
     * Switches the plotted series and passes the choice to updateFuelChart only through
     * isClickable. Afterwards the tapped button is the only clickable one. buildFuelEntries and
     * the colour choice take the first clickable button in the order fuel, speed, status, mileage,
     * raw fuel. For example, tapping speed makes fuel, status, raw fuel and mileage unclickable,
     * so speed is the first clickable button found.
     */
    override fun onClick(view: View?) {
        // All five buttons are made clickable first, so the tapped button passes its isClickable
        // check below.
        binding.fuelValue.isClickable = true
        binding.rawFuelValue.isClickable = true
        binding.statusValue.isClickable = true
        binding.speedValue.isClickable = true
        binding.mileageValue.isClickable = true
        when (view?.id) {
            R.id.idFuel -> {
                fuelSelected = true
                rawFuelSelected = false
                statusSelected = false
                speedSelected = false
                mileageSelected = false

                // The tapped button was just made clickable, so this block runs. It highlights
                // fuel and turns off the other four, leaving fuel the only clickable button while
                // updateFuelChart runs.
                if (view!!.isClickable) {

                    binding.fuelValue.setTextColor(Color.WHITE)
                    binding.fuelValue.setBackgroundResource(R.drawable.fuel_button)
                    binding.rawFuelValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.speedValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.statusValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.mileageValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.rawFuelValue.setTextColor(getColor(R.color.black))
                    binding.statusValue.setTextColor(getColor(R.color.black))
                    binding.speedValue.setTextColor(getColor(R.color.black))
                    binding.mileageValue.setTextColor(getColor(R.color.black))
                    binding.rawFuelValue.isClickable = false
                    binding.statusValue.isClickable = false
                    binding.speedValue.isClickable = false
                    binding.mileageValue.isClickable = false
                }
                // fitScreen resets any zoom the previous series left, and clear removes that
                // series before the new one is built.
                binding.lineChart.fitScreen()
                binding.lineChart.clear()
                binding.lineChart.invalidate()
                // The cast holds because each matched id belongs to one of the five TextView
                // buttons.
                selectedView = view as TextView
                updateFuelChart()
            }

            R.id.idrawFuel -> {
                rawFuelSelected = true
                fuelSelected = false
                statusSelected = false
                speedSelected = false
                mileageSelected = false
                // Same pattern as the fuel branch: raw fuel stays clickable and the other four are
                // turned off, so updateFuelChart sees only raw fuel.
                if (view!!.isClickable) {
                    binding.fuelValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.rawFuelValue.setBackgroundResource(R.drawable.raw_fuel_button)
                    binding.speedValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.statusValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.mileageValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.fuelValue.setTextColor(getColor(R.color.black))
                    binding.statusValue.setTextColor(getColor(R.color.black))
                    binding.speedValue.setTextColor(getColor(R.color.black))
                    binding.mileageValue.setTextColor(getColor(R.color.black))
                    binding.fuelValue.isClickable = false
                    binding.statusValue.isClickable = false
                    binding.speedValue.isClickable = false
                    binding.mileageValue.isClickable = false

                }
                binding.lineChart.fitScreen()
                binding.lineChart.clear()
                binding.lineChart.invalidate()
                selectedView = view as TextView
                // In this branch and in the status, speed and mileage branches, the tapped view's
                // white text is set after the block, whereas the fuel branch sets it inside.
                view.setTextColor(getColor(R.color.white))
                updateFuelChart()
            }

            // Status, speed and mileage follow the same steps as raw fuel, each with its own
            // highlight drawable.
            R.id.idStatus -> {
                statusSelected = true
                rawFuelSelected = false
                fuelSelected = false
                speedSelected = false
                mileageSelected = false
                if (view!!.isClickable) {

                    binding.fuelValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.rawFuelValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.speedValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.statusValue.setBackgroundResource(R.drawable.status_button)
                    binding.mileageValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.fuelValue.setTextColor(getColor(R.color.black))
                    binding.rawFuelValue.setTextColor(getColor(R.color.black))
                    binding.speedValue.setTextColor(getColor(R.color.black))
                    binding.mileageValue.setTextColor(getColor(R.color.black))
                    binding.fuelValue.isClickable = false
                    binding.rawFuelValue.isClickable = false
                    binding.speedValue.isClickable = false
                    binding.mileageValue.isClickable = false
                }
                binding.lineChart.fitScreen()
                binding.lineChart.clear()
                binding.lineChart.invalidate()
                selectedView = view as TextView
                view.setTextColor(getColor(R.color.white))
                updateFuelChart()
            }

            R.id.idSpeed -> {
                speedSelected = true
                rawFuelSelected = false
                fuelSelected = false
                statusSelected = false
                mileageSelected = false
                if (view!!.isClickable) {


                    binding.fuelValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.rawFuelValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.speedValue.setBackgroundResource(R.drawable.speed_button)
                    binding.statusValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.mileageValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.fuelValue.setTextColor(getColor(R.color.black))
                    binding.statusValue.setTextColor(getColor(R.color.black))
                    binding.rawFuelValue.setTextColor(getColor(R.color.black))
                    binding.mileageValue.setTextColor(getColor(R.color.black))
                    binding.fuelValue.isClickable = false
                    binding.statusValue.isClickable = false
                    binding.rawFuelValue.isClickable = false
                    binding.mileageValue.isClickable = false
                }
                binding.lineChart.fitScreen()
                binding.lineChart.clear()
                binding.lineChart.invalidate()
                selectedView = view as TextView
                view.setTextColor(getColor(R.color.white))
                updateFuelChart()
            }

            R.id.idMileage -> {
                mileageSelected = true
                rawFuelSelected = false
                fuelSelected = false
                statusSelected = false
                speedSelected = false
                if (view!!.isClickable) {

                    binding.fuelValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.rawFuelValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.speedValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.statusValue.setBackgroundResource(R.drawable.default_fuel_button)
                    binding.mileageValue.setBackgroundResource(R.drawable.mileage_button)
                    binding.fuelValue.setTextColor(getColor(R.color.black))
                    binding.statusValue.setTextColor(getColor(R.color.black))
                    binding.speedValue.setTextColor(getColor(R.color.black))
                    binding.rawFuelValue.setTextColor(getColor(R.color.black))
                    binding.fuelValue.isClickable = false
                    binding.statusValue.isClickable = false
                    binding.speedValue.isClickable = false
                    binding.rawFuelValue.isClickable = false
                }
                binding.lineChart.fitScreen()
                binding.lineChart.clear()
                binding.lineChart.invalidate()

                selectedView = view as TextView
                view.setTextColor(getColor(R.color.white))
                updateFuelChart()
            }
        }
        // Every button is made clickable again after updateFuelChart has run, so the next tap can
        // reach any button. A later updateFuelChart call made without a tap, such as the one from
        // the fuel success, then finds fuel first and plots fuel.
        binding.fuelValue.isClickable = true
        binding.rawFuelValue.isClickable = true
        binding.statusValue.isClickable = true
        binding.speedValue.isClickable = true
        binding.mileageValue.isClickable = true
    }

    /**
     * Truncates to a whole number before adding the percent sign, so 45.7 becomes "45%" and -0.5
     * becomes "0%".
     */
    class PercentValueFormatter : ValueFormatter() {
        override fun getFormattedValue(f: Float): String = "${f.toInt()}%"
    }

    /**
     * Uses Float's default text form, so 23.5 gives "23.5 ℃" and 20 gives "20.0 ℃".
     */
    class TemperatureValueFormatter : ValueFormatter() {
        override fun getFormattedValue(f: Float): String = "$f ℃"
    }

    /**
     * Every chart method calls this on the left axis. The temperature and humidity charts set
     * their own formatter afterwards, while the fuel chart keeps whatever the subclass sets here.
     */
    protected abstract fun configureAxis(axis: com.github.mikephil.charting.components.YAxis)
    /**
     * Supplies the marker for the fuel-report chart; the temperature and humidity charts use
     * TemperatureMarkerView directly.
     */
    protected abstract fun createMarkerView(): com.github.mikephil.charting.components.MarkerView

    /**
     * Sets up the screen in order: binding and intent extras, then the view model, empty data
     * holders, button listeners, typefaces and observers. The typefaces are lateinit and are read
     * by the success observer and the tab handlers, so they are loaded before the observers are
     * registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FuelChartReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Either extra may be absent, which leaves the field null.
        vehicleNo = intent.getStringExtra(Constants.vehicleNoKey)
        reportType = intent.getStringExtra(Constants.vehicleIdKey)
        // A missing extra gives false.
        isTempReport = intent.getBooleanExtra("isTemp", false)
        // Built with the vehicle number, which may be null.
        reportHelper = ReportExporter(this, vehicleNo)
        // ViewModelProvider returns the same FuelViewModel for this activity across configuration
        // changes.
        viewModel =
            ViewModelProvider(this)
                .get(FuelViewModel::class.java)
        cachedRows = ArrayList()

        finalResponse = FuelChartFinalResponse()
        // reportData starts empty, so the chart builders and the marker have a list before the
        // first response arrives.
        reportData = ArrayList()
        // The five series buttons route to onClick, and the tab buttons get their own lambdas
        // below.
        setupButtonClicks()

        boldTypeface =
            Typeface.createFromAsset(
                assets,
                "fonts/roboto_bold.ttf"
            )
        normalTypeface =
            Typeface.createFromAsset(
                assets,
                "fonts/roboto_regular.ttf"
            )

        // Observers are registered once here, and LiveData delivers to them only while the
        // activity is at least started.
        observeViewModel()

        binding.filterButton.setOnClickListener { showFilterDialog(true) }
        // The temperature and humidity tabs only redraw the chart from the current reportData and
        // recolour their two labels.
        binding.tempButton.setOnClickListener { binding1: View? ->
            onTemperatureTabClick(
                binding1
            )
        }
        binding.humidityButton.setOnClickListener { binding1: View? ->
            onHumidityTabClick(
                binding1
            )
        }
        // The summary, hourly and wide tabs switch which table container is visible, and only the
        // hourly tab also fills its table.
        binding.summaryButton.setOnClickListener { binding1: View? ->
            onSummaryTabClick(
                binding1
            )
        }
        binding.fuelFillEjectButton.setOnClickListener { binding1: View? ->
            onHourlyTabClick(
                binding1
            )
        }
        binding.fuelDataButton.setOnClickListener { binding1: View? ->
            onWideTabClick(
                binding1
            )
        }
    }

    /**
     * Keeps the rotate item so the fuel observer can enable or disable it. Until this runs,
     * rotateItem is uninitialized and that observer skips it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fuel_char_report_menu, menu)
        rotateItem = menu.findItem(R.id.rotate_activity)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both downloads need a loaded summary. reportExtension is set before the check, so it changes
     * even when only the toast is shown. Every item, including unmatched ones, returns true
     * without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_excel -> {
                reportExtension = ReportExtension.excel
                if (summaryReport == null) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.No_data_found),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return true
                } else {
                    exportExcel()
                    return true
                }
            }

            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                if (summaryReport == null) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.No_data_found),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return true
                } else {
                    exportPdf()
                    return true
                }
            }

            // No data check is made here; the fuel observer disables the item instead when there
            // is no summary.
            R.id.rotate_activity -> {
                toggleOrientation()
                return true
            }
        }
        return true
    }

    protected abstract fun exportExcel()

    /**
     * Switches between forced landscape and the default orientation, hiding the tab bar and series
     * buttons while in landscape.
     */
    fun toggleOrientation() {
        val orientation = resources.configuration.orientation
        // Reads the current configuration rather than requestedOrientation, so a device already in
        // landscape returns to unspecified on the first press.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            binding.tabContainer.visibility = View.GONE
            binding.btnView.visibility = View.GONE

        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            // The tab bar and buttons return only when a summary is loaded and this is a
            // FuelChartReportActivity; otherwise they stay hidden after leaving landscape.
            if (summaryReport != null && this is FuelChartReportActivity) {
                binding.btnView.visibility = View.VISIBLE
                binding.tabContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * All five series buttons share onClick, which tells them apart by view id.
     */
    private fun setupButtonClicks() {
        binding.mileageValue.setOnClickListener(this)
        binding.statusValue.setOnClickListener(this)
        binding.speedValue.setOnClickListener(this)
        binding.fuelValue.setOnClickListener(this)
        binding.rawFuelValue.setOnClickListener(this)
    }

    /**
     * Registers the fuel, max-fuel, loading-flag and temperature observers. Each view-model
     * response goes from LOADING to SUCCESS or ERROR. SUCCESS and ERROR hide the loading animation
     * that LOADING showed, and any other state does nothing.
     */
    private fun observeViewModel() {
        // The response is assumed non-null, and a null one throws here.
        viewModel.fuelChartResult.observe(this) { response: ViewModelsResponse<Any?>? ->
            when (response!!.state) {
                State.LOADING -> loadingAnimation.show()

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // This local shadows the finalResponse property and is what the branch reads.
                    // A payload of any other type throws ClassCastException, while a missing model
                    // gives null.
                    val finalResponse: FuelChartFinalResponse? =
                        (response.apiResponseModel as ApiResponseModel<*>?)?.data as FuelChartFinalResponse?
                    binding.scrollView.scrollTo(0, 0)
                    // No summary means no report. Everything except the table view root is hidden,
                    // summaryReport is cleared so exports show a toast, and the rotate item is
                    // disabled and tinted with disable_rotate.
                    if (finalResponse?.fuelChartSummaryReport == null) {
                        summaryReport = null
                        binding.tableView.root.visibility = View.VISIBLE
                        binding.fuelChartView.visibility = View.GONE
                        binding.lineChart.visibility = View.GONE
                        binding.btnView.visibility = View.GONE
                        binding.tabContainer.visibility = View.GONE
                        // rotateItem is lateinit and set in onCreateOptionsMenu, so it is only
                        // touched once the menu has been created.
                        if (::rotateItem.isInitialized) {
                            rotateItem.setEnabled(false)
                            rotateItem.icon?.setTint(getColor(R.color.disable_rotate))
                        }
                        return@observe
                    }
                    if (::rotateItem.isInitialized) {
                        rotateItem.setEnabled(true)
                        rotateItem.icon?.setTint(getColor(R.color.enable_rotate))
                    }
                    // From here on summaryReport is non-null, so exports and toggleOrientation's
                    // restore are allowed.
                    summaryReport = finalResponse.fuelChartSummaryReport!!
                    // The cast requires an ArrayList. Any other List type throws, and so does a
                    // null list, because the target type is not nullable.
                    reportData = finalResponse.fuelChartReportData as ArrayList<FuelChartReportData>
                    // Keeps only rows with a non-null reportType for the hourly tab. For example,
                    // rows typed fill, null, eject, null give a two-row list.
                    filteredReportData = ArrayList()
                    for (data in reportData) {
                        if (data.reportType != null) {
                            filteredReportData.add(data)
                        }
                    }
                    // The hourly and wide containers start hidden, and only the summary card below
                    // may be shown.
                    binding.fuelFillEjectRecyclerView.visibility = View.GONE
                    binding.hourlyBinding.visibility = View.GONE
                    binding.fuelDataBinding.visibility = View.GONE
                    binding.separatorView.visibility = View.VISIBLE
                    binding.noDataText.visibility = View.GONE
                    // A non-empty report opens on the summary tab with its values filled in, which
                    // relies on the non-null summaryReport set above.
                    if (reportData.isNotEmpty()) {
                        binding.btnView.visibility = View.VISIBLE
                        binding.tabContainer.visibility = View.VISIBLE
                        binding.summaryBinding.root.setVisibility(View.VISIBLE)
                        binding.summaryButton.setTextColor(getColor(R.color.black))
                        binding.summaryButton.typeface = boldTypeface
                        binding.separatorView.visibility = View.GONE
                        binding.summaryButton.setBackgroundResource(R.drawable.left_rounded_bg)
                        binding.fuelDataButton.setBackgroundResource(R.drawable.right_rounded_white_bg)
                        binding.fuelFillEjectButton.setBackgroundResource(R.drawable.rectangular_white_bg)
                        binding.fuelFillEjectButton.typeface = normalTypeface
                        binding.fuelDataButton.typeface = normalTypeface
                        binding.fuelFillEjectButton.setTextColor(getColor(R.color.text_color))
                        binding.fuelDataButton.setTextColor(getColor(R.color.text_color))
                        fillSummaryValues(summaryReport!!)
                    } else {
                        binding.summaryBinding.root.setVisibility(View.GONE)
                    }
                    // Headers are built before the rows are rendered, and the chart then defaults
                    // to the fuel series.
                    if (reportData.isNotEmpty()) {
                        buildSummaryColumns()
                        renderSummaryTable(reportData)
                        binding.tableView.root.visibility = View.GONE
                        binding.fuelChartView.visibility = View.GONE
                        binding.lineChart.visibility = View.VISIBLE
                        binding.fuelValue.setBackgroundResource(R.drawable.fuel_button)
                        binding.rawFuelValue.setBackgroundResource(R.drawable.default_fuel_button)
                        binding.speedValue.setBackgroundResource(R.drawable.default_fuel_button)
                        binding.statusValue.setBackgroundResource(R.drawable.default_fuel_button)
                        binding.mileageValue.setBackgroundResource(R.drawable.default_fuel_button)
                        binding.rawFuelValue.setTextColor(getColor(R.color.black))
                        binding.statusValue.setTextColor(getColor(R.color.black))
                        binding.speedValue.setTextColor(getColor(R.color.black))
                        binding.mileageValue.setTextColor(getColor(R.color.black))
                        // fuelSelected is set here. With all buttons clickable,
                        // updateFuelChart plots fuel, matching the fuel_button background set
                        // above.
                        fuelSelected = true
                        temperatureSelected = false
                        speedSelected = false
                        rawFuelSelected = false
                        statusSelected = false
                        mileageSelected = false
                        updateFuelChart()
                        binding.fuelFillEjectRecyclerView.visibility = View.GONE
                        binding.fuelChartView.visibility = View.VISIBLE
                    } else {
                        // An empty row list clears both row tables and shows the table view root.
                        resetSummaryTable()
                        resetHourlyTable()
                        binding.btnView.visibility = View.GONE
                        binding.lineChart.visibility = View.GONE
                        binding.fuelChartView.visibility = View.GONE
                        binding.noDataText.visibility = View.GONE
                        binding.tableView.root.visibility = View.VISIBLE
                    }
                    // All four adapters are notified after their items were replaced, on the empty
                    // path as well.
                    hourlyTableAdapter?.notifyDataSetChanged()
                    summaryTableAdapter?.notifyDataSetChanged()
                    snoLoadDataAdapter.notifyDataSetChanged()
                    snLoadMyDataAdapter.notifyDataSetChanged()
                }


                // The exception passed to handleApiError is null when the error model carries
                // none.
                State.ERROR -> {
                    loadingAnimation.hide()
                    val exception = response.apiErrorModel?.exception
                    handleApiError(exception)
                }

                else -> {}
            }
        }

        // Stores the vehicle's maximum fuel. The payload is a map keyed by report key, and a
        // missing map or entry leaves maxFuel at 0.
        viewModel.maxFuelResult.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // reportType selects this vehicle's entry, which must be a VehicleFuelInfo or
                    // the cast throws.
                    val responseData =
                        (response.apiResponseModel as ApiResponseModel<*>?)?.data as Map<*, *>?
                    val info: VehicleFuelInfo? = responseData?.get(reportType) as VehicleFuelInfo?
                    maxFuel = info?.maxFuel?.toInt() ?: 0
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
        // Copies every value the filter dialog posts into filterDialogShown; posting false is what
        // lets showFilterDialog open a dialog again.
        loadingFlag.observe(
            this
        ) { shown -> filterDialogShown = shown }
        // Temperature results replace reportData with temperature rows. They then show the wide
        // table and the temperature chart, or the empty table view when there are no rows.
        viewModel.temperatureResult
            .observe(this) { response: ViewModelsResponse<Any?>? ->
                when (response!!.state) {
                    State.LOADING -> loadingAnimation.show()

                    State.SUCCESS -> {
                        loadingAnimation.hide()
                        // A null payload becomes an empty list, while a List that is not an
                        // ArrayList throws on the cast.
                        val data: List<FuelChartReportData>? =
                            (response.apiResponseModel as ApiResponseModel<*>?)?.data as List<FuelChartReportData>?
                        reportData = data as ArrayList<FuelChartReportData>? ?: ArrayList()
                        if (reportData.isNotEmpty()) {
                            binding.tableView.root.visibility = View.GONE
                            binding.wideBinding.visibility = View.VISIBLE
                            binding.lineChart.visibility = View.VISIBLE
                            // Headers are built before the chart and rows, and the temperature
                            // label is then coloured to match the chart shown by default.
                            buildWideColumns()
                            showTemperatureChart()
                            renderWideTable(reportData)
                            binding.fuelChartView.visibility = View.GONE
                            binding.humidityButton.setTextColor(getColor(R.color.black))
                            binding.tempButton.setTextColor(getColor(R.color.temperature))
                        } else {
                            resetWideTable()
                            binding.fuelFillEjectRecyclerView.visibility = View.GONE
                            binding.wideBinding.visibility = View.GONE
                            binding.lineChart.visibility = View.GONE
                            binding.tableView.root.visibility = View.VISIBLE
                        }
                        wideTableAdapter?.notifyDataSetChanged()
                        sntempDataAdapter.notifyDataSetChanged()
                    }

                    State.ERROR -> {
                        loadingAnimation.hide()
                        handleApiError(response.apiErrorModel?.exception)
                    }
                    else -> {}
                }
            }
    }

    /**
     * Fills the summary rows into the fuelDataBinding container with their row numbers, and points
     * reportData at the given list.
     */
    private fun renderSummaryTable(data: ArrayList<FuelChartReportData>) {
        binding.fuelDataBinding.rlSNo.setVisibility(View.VISIBLE)
        binding.tableView.root.visibility = View.GONE
        reportData = data
        summaryTableAdapter?.setItems(data)
        snoLoadDataAdapter.setItems(data)
        binding.fuelDataBinding.refresh()
    }

    /**
     * Fills the hourly table; an empty list clears it, which onHourlyTabClick relies on when no
     * rows qualify.
     */
    private fun renderHourlyTable(data: ArrayList<FuelChartReportData>) {
        binding.hourlyBinding.rlSNo.setVisibility(View.VISIBLE)
        binding.tableView.root.visibility = View.GONE
        hourlyTableAdapter?.setItems(data)
        snLoadMyDataAdapter.setItems(data)
        binding.hourlyBinding.refresh()
    }

    /**
     * Fills the wide table and points reportData at the given rows; unlike the other two
     * renderers, it calls no refresh.
     */
    private fun renderWideTable(data: ArrayList<FuelChartReportData>) {
        binding.wideBinding.rlSNo.setVisibility(View.VISIBLE)
        binding.tableView.root.visibility = View.GONE
        reportData = data
        wideTableAdapter?.setItems(data)
        sntempDataAdapter.setItems(data)
    }

    /**
     * For the summary table, hides the row-number column and headers, shows the table view root
     * and empties both adapters. The hourly and wide resets below do the same for their tables.
     */
    private fun resetSummaryTable() {
        binding.fuelDataBinding.rlSNo.setVisibility(View.GONE)
        binding.fuelDataBinding.headerContainer.setVisibility(View.GONE)
        binding.tableView.root.visibility = View.VISIBLE
        summaryTableAdapter?.setItems(ArrayList<FuelChartReportData>())
        snoLoadDataAdapter.setItems(ArrayList<FuelChartReportData>())
    }

    private fun resetHourlyTable() {
        binding.hourlyBinding.rlSNo.setVisibility(View.GONE)
        binding.hourlyBinding.headerContainer.setVisibility(View.GONE)
        binding.tableView.root.visibility = View.VISIBLE
        hourlyTableAdapter?.setItems(ArrayList<FuelChartReportData>())
        snLoadMyDataAdapter.setItems(ArrayList<FuelChartReportData>())
    }

    private fun resetWideTable() {
        binding.wideBinding.rlSNo.setVisibility(View.GONE)
        binding.wideBinding.headerContainer.setVisibility(View.GONE)
        binding.tableView.root.visibility = View.VISIBLE
        wideTableAdapter?.setItems(ArrayList<FuelChartReportData>())
        sntempDataAdapter.setItems(ArrayList<FuelChartReportData>())
    }

    /**
     * Redraws the temperature chart from the current reportData and marks the temperature label as
     * active.
     */
    private fun onTemperatureTabClick(v: View?) {
        showTemperatureChart()
        binding.tempButton.setTextColor(getColor(R.color.temperature))
        binding.humidityButton.setTextColor(getColor(R.color.black))
    }

    private fun onHumidityTabClick(v: View?) {
        showHumidityChart()
        binding.humidityButton.setTextColor(getColor(R.color.humidity))
        binding.tempButton.setTextColor(getColor(R.color.black))
    }

    /**
     * Shows only the summary card and styles the summary tab as selected, without reloading any
     * data.
     */
    private fun onSummaryTabClick(v: View?) {
        val binding1 = binding
        binding.summaryButton.setTextColor(getColor(R.color.black))
        binding.fuelDataButton.setTextColor(getColor(R.color.text_color))
        binding1.fuelFillEjectButton.setTextColor(getColor(R.color.text_color))
        binding1.summaryButton.setBackgroundResource(R.drawable.left_rounded_bg)
        binding1.fuelFillEjectButton.setBackgroundResource(R.drawable.rectangular_white_bg)
        binding1.fuelDataButton.setBackgroundResource(R.drawable.right_rounded_white_bg)
        binding.separatorView.visibility = View.GONE
        binding1.noDataText.visibility = View.GONE
        binding.summaryButton.typeface = boldTypeface
        binding.fuelDataButton.typeface = normalTypeface
        binding.fuelFillEjectButton.typeface = normalTypeface
        binding.hourlyBinding.visibility = View.GONE
        binding.fuelDataBinding.visibility = View.GONE
        binding.summaryBinding.root.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the hourly table filled from filteredReportData, or the no-data text when that list is
     * empty. filteredReportData is lateinit and assigned only by a fuel success, so this tab needs
     * one to have arrived first.
     */
    private fun onHourlyTabClick(v: View?) {
        val binding1 = binding
        binding1.fuelFillEjectButton.setTextColor(getColor(R.color.black))
        binding1.fuelDataButton.setTextColor(getColor(R.color.text_color))
        binding1.summaryButton.setTextColor(getColor(R.color.text_color))
        binding1.fuelFillEjectButton.setBackgroundResource(R.drawable.rectangular_bg)
        binding1.summaryButton.setBackgroundResource(R.drawable.left_rounded_white_bg)
        binding1.fuelDataButton.setBackgroundResource(R.drawable.right_rounded_white_bg)
        binding1.separatorView.visibility = View.GONE
        binding1.fuelFillEjectButton.typeface = boldTypeface
        binding1.fuelDataButton.typeface = normalTypeface
        binding1.summaryButton.typeface = normalTypeface
        binding1.fuelDataBinding.visibility = View.GONE
        binding1.summaryBinding.root.setVisibility(View.GONE)
        var hourlyData = ArrayList<FuelChartReportData>()
        if (filteredReportData.isNotEmpty()) {
            binding1.hourlyBinding.visibility = View.VISIBLE
            binding1.noDataText.visibility = View.GONE
            // Headers are built only when there are rows to show.
            buildHourlyColumns()
            hourlyData = filteredReportData
        } else {
            binding1.hourlyBinding.visibility = View.GONE
            binding1.noDataText.visibility = View.VISIBLE
        }
        // Rendering the empty list on the no-data path clears rows left from an earlier report.
        renderHourlyTable(hourlyData)
    }

    /**
     * Shows fuelDataBinding, the container renderSummaryTable fills, without reloading it.
     */
    private fun onWideTabClick(v: View?) {
        val binding1 = binding
        binding1.fuelDataButton.setTextColor(getColor(R.color.black))
        binding1.fuelFillEjectButton.setTextColor(getColor(R.color.text_color))
        binding1.summaryButton.setTextColor(getColor(R.color.text_color))
        binding1.fuelDataButton.setBackgroundResource(R.drawable.right_rounded_bg)
        binding1.fuelFillEjectButton.setBackgroundResource(R.drawable.rectangular_white_bg)
        binding1.summaryButton.setBackgroundResource(R.drawable.left_rounded_white_bg)
        binding1.separatorView.visibility = View.GONE
        binding1.fuelDataButton.typeface = boldTypeface
        binding1.fuelFillEjectButton.typeface = normalTypeface
        binding1.summaryButton.typeface = normalTypeface
        binding1.hourlyBinding.visibility = View.GONE
        binding1.summaryBinding.root.setVisibility(View.GONE)
        binding1.fuelDataBinding.visibility = View.VISIBLE
    }

    /**
     * Writes the summary card. Each label gets its unit from MeasurementUnits, each value is shown
     * with two decimals, and mileage is derived from distance over consumption.
     */
    private fun fillSummaryValues(report: FuelChartSummaryReport) {
        binding.summaryBinding.sNo.text = getString(R.string.s_no)
        binding.summaryBinding.initialFuelLabel.text =
            getString(R.string.initial_fuel) + " (${MeasurementUnits.companion.getVolumeLabel(this)})"
        binding.summaryBinding.finalFuelLabel.text =
            getString(R.string.final_fuel) + " (${MeasurementUnits.companion.getVolumeLabel(this)})"
        binding.summaryBinding.totalDistanceLabel.text =
            getString(R.string.total_distance) + " (${MeasurementUnits.companion.getDistanceLabel(this)})"
        binding.summaryBinding.totalFuelFillLabel.text =
            getString(R.string.total_fuel_fill) + " (${MeasurementUnits.companion.getVolumeLabel(this)})"

        binding.summaryBinding.totalFuelTheftLabel.text =
            getString(R.string.total_fuel_theft) + " (${MeasurementUnits.companion.getVolumeLabel(this)})"

        binding.summaryBinding.totalFuelConsumptionLabel.text =
            getString(R.string.total_fuel_consumption) + " (${MeasurementUnits.companion.getVolumeLabel(this)})"

        // Kotlin's String.format uses the default locale, so the decimal separator follows the
        // device: 12.5 becomes "12.50" or "12,50". A null value prints as "null".
        binding.summaryBinding.initialFuelValue.text = "%.2f".format(report.initialFuel)
        binding.summaryBinding.finalFuelValue.text = "%.2f".format(report.finalFuel)
        binding.summaryBinding.totalDistanceValue.text =
            "%.2f".format(report.totalDistance)
        binding.summaryBinding.totalFuelFillValue.text =
            "%.2f".format(report.totalFuelFill)
        binding.summaryBinding.totalFuelTheftValue.text =
            "%.2f".format(report.totalFuelTheft)
        binding.summaryBinding.totalFuelConsumptionValue.text =
            "%.2f".format(report.totalFuelConsumption)

        // Mileage is distance divided by consumption, so 120.0 over 8.0 gives "15.00". A null
        // value or zero consumption gives "N/A" instead of a division.
        val totalDistance: Double? = report.totalDistance
        val totalFuelConsumption: Double? = report.totalFuelConsumption
        binding.summaryBinding.mileageValue.text = if (totalDistance != null &&
            totalFuelConsumption != null && totalFuelConsumption != 0.0
        ) "%.2f".format(totalDistance / totalFuelConsumption) else "N/A"

        // Scrolls the card back to the top for each new report.
        binding.summaryBinding.scrollView.scrollTo(0, 0)
    }

    /**
     * Great-circle distance in kilometres between two points given in degrees, using the spherical
     * law of cosines.
     */
    private fun distanceBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Identical points return 0 at once; otherwise rounding can push the cosine just above 1,
        // and acos of that gives NaN.
        if ((lat1 == lat2) && (lon1 == lon2)) {
            return 0.0
        }

        val theta: Double = lon1 - lon2
        var dist: Double = sin(toRadians(lat1)) *
                sin(toRadians(lat2)) +
                cos(toRadians(lat1)) *
                cos(toRadians(lat2)) * cos(toRadians(theta))
        // acos gives the central angle in radians, which is converted to degrees next.
        dist = acos(dist)
        dist = toDegrees(dist)
        // One degree is 60 nautical miles; multiplying by 1.1515 gives statute miles and then by
        // 1.609344 gives kilometres, about 111.2 km per degree. For example, 0.01 degree of
        // latitude comes to about 1.11 km.
        dist *= 60 * 1.1515
        dist *= 1.609344
        return if (dist.isNaN()) 0.0 else dist // to KM
    }

    /**
     * Degrees to radians, so 180.0 gives π.
     */
    fun toRadians(deg: Double): Double {
        return (deg * Math.PI / 180.0)
    }

    fun toDegrees(rad: Double): Double {
        return (rad * 180.0 / Math.PI)
    }

    /**
     * Sets each row's mileage to the running kilometre total along the rows' coordinates, and
     * leaves a null or empty list alone. Rows are changed in place, so every series that shares
     * them sees the new mileage.
     */
    private fun computeMileage(data: List<FuelChartReportData>?) {
        if (data != null && data.isNotEmpty()) {
            var totalDistance = 0.0

            // Starting from the first row makes its own leg zero, so its mileage is 0.
            var previousLat = data[0].latitude
            var previousLon = data[0].longitude

            for (coord in data) {
                val currentLat = coord.latitude
                val currentLon = coord.longitude

                val distance = distanceBetween(previousLat, previousLon, currentLat, currentLon)
                // Legs over 10 km add nothing. For three rows with legs of 2 km and 15 km, the
                // mileages run 0, 2, 2.
                totalDistance += if (distance > 10) 0.0 else distance

                previousLat = currentLat
                previousLon = currentLon

                coord.setMileage(totalDistance)
            }
        }
    }

    /**
     * Headers and widths for the summary table, paired by position: seven of each.
     */
    private fun buildSummaryColumns() {
        val columns = ArrayList<String>()
        columns.add(getString(R.string.fuel) + " (${MeasurementUnits.companion.getVolumeLabel(this)})")
        columns.add(getString(R.string.status))
        columns.add(getString(R.string.time))
        columns.add(getString(R.string.speed) + " (${MeasurementUnits.companion.getSpeedLabel(this)})")
        // The mileage header is always in km to match computeMileage, while fuel and speed use
        // MeasurementUnits labels.
        columns.add(getString(R.string.mileage) + " (" + resources.getString(R.string.k_m) + ")")
        columns.add(getString(R.string.duration))
        columns.add(getString(R.string.address))
        val widths = listOf(
            150, 150, 150, 170, 170, 150, 500
        )
        binding.fuelDataBinding.setHeaders(columns, widths, true)
    }

    /**
     * Eight headers and eight widths for the hourly table, in the same order.
     */
    private fun buildHourlyColumns() {
        val columns = ArrayList<String>()
        columns.add(getString(R.string.fuel_type))
        columns.add(getString(R.string.fuel) + " (${MeasurementUnits.companion.getVolumeLabel(this)})")
        columns.add(
            getString(R.string.start_time_fuel_litre) + " (${
                MeasurementUnits.companion.getVolumeLabel(
                    this
                )
            })"
        )
        columns.add(
            getString(R.string.end_time_fuel_litre) + " (${
                MeasurementUnits.companion.getVolumeLabel(
                    this
                )
            })"
        )
        columns.add(getString(R.string.start_time))
        columns.add(getString(R.string.end_time))
        columns.add(getString(R.string.location))
        columns.add(getString(R.string.address))
        val widths = listOf(150, 150, 250, 250, 170, 150, 250, 500)
        binding.hourlyBinding.setHeaders(columns, widths, true)
    }

    /**
     * Four headers and four widths for the wide table; the temperature header is fixed to ℃, like
     * TemperatureValueFormatter.
     */
    private fun buildWideColumns() {
        val columns = ArrayList<String>()
        columns.add(getString(R.string.time))
        columns.add(getString(R.string.temperature) + " ℃")
        columns.add(getString(R.string.location))
        columns.add(getString(R.string.address))
        val widths = listOf(150, 250, 250, 500)
        binding.wideBinding.setHeaders(columns, widths, true)
    }

    /**
     * Builds one entry per row, with x as the row index, for the series of the first clickable
     * button in the order fuel, speed, status, mileage, raw fuel. Fuel plots y and marks fill and
     * eject rows with icons, and status plots running as 50 and stopped as 0.
     */
    private fun buildFuelEntries(data: List<FuelChartReportData>?): ArrayList<com.github.mikephil.charting.data.Entry> {
        val entries = ArrayList<com.github.mikephil.charting.data.Entry>()
        var entry: com.github.mikephil.charting.data.Entry = com.github.mikephil.charting.data.Entry()
        // Recomputed on every call, so the mileage series reflects the current rows.
        computeMileage(data)
        if (data != null) {
            for (i in data.indices) {
                // When every button is clickable, as on the fuel success, this first branch is
                // taken and fuel is plotted.
                if (binding.fuelValue.isClickable) {
                    entry = com.github.mikephil.charting.data.Entry(i.toFloat(), data[i].y.toFloat())
                    // reportTpe is compared with the fill and eject report values, and matching
                    // rows carry that icon on the chart.
                    if (data[i].reportTpe == DownloadReportType.FUEL_FILL.report) {
                        entry.setIcon(getDrawable(R.drawable.fuel_fill_icon))
                    }
                    if (data[i].reportTpe == DownloadReportType.FUEL_EJECT.report) {
                        entry.setIcon(getDrawable(R.drawable.fuel_eject_icon))
                    }
                } else if (binding.speedValue.isClickable) {
                    entry = com.github.mikephil.charting.data.Entry(i.toFloat(), data[i].speed.toFloat())
                } else if (binding.statusValue.isClickable) {
                    // Only running and stopped rows are plotted, and rows with any other status
                    // are skipped by continue, leaving gaps in x. For example, running, another
                    // status, stopped gives entries at x 0 and 2.
                    if (data[i].status == VehicleStatus.RUNNING.uiValue) {
                        entry = com.github.mikephil.charting.data.Entry(i.toFloat(), 50f)
                    } else if (data[i].status == VehicleStatus.STOPPED.uiValue) {
                        entry = com.github.mikephil.charting.data.Entry(i.toFloat(), 0f)
                    } else {
                        continue
                    }
                } else if (binding.mileageValue.isClickable) {
                    entry = com.github.mikephil.charting.data.Entry(i.toFloat(), data[i].mileage.toFloat())
                } else if (binding.rawFuelValue.isClickable) {
                    entry = com.github.mikephil.charting.data.Entry(i.toFloat(), data[i].rawFuelQuantity.toFloat())
                }
                entries.add(entry)
            }
        }
        return entries
    }

    /**
     * One entry per row, with x as the row index and y as the row's temp; null gives an empty
     * list.
     */
    private fun buildTemperatureEntries(data: List<FuelChartReportData>?): ArrayList<com.github.mikephil.charting.data.Entry> {
        val entries = ArrayList<com.github.mikephil.charting.data.Entry>()
        if (data != null) {
            for ((index, item) in data.withIndex()) {
                entries.add(com.github.mikephil.charting.data.Entry(index.toFloat(), item.temp.toFloat()))
            }
        }
        return entries
    }

    /**
     * Same as buildTemperatureEntries, but with humidity as y.
     */
    private fun buildHumidityEntries(data: List<FuelChartReportData>?): ArrayList<com.github.mikephil.charting.data.Entry> {
        val entries = ArrayList<com.github.mikephil.charting.data.Entry>()
        if (data != null) {
            for ((index, item) in data.withIndex()) {
                entries.add(com.github.mikephil.charting.data.Entry(index.toFloat(), item.humidity.toFloat()))
            }
        }
        return entries
    }

    /**
     * Rebuilds the fuel-report chart from reportData for the series chosen through isClickable. It
     * colours the series using the same order of checks and attaches the subclass marker.
     */
    private fun updateFuelChart() {
        // Resets zoom before the data is replaced.
        binding.lineChart.fitScreen()
        val entries = buildFuelEntries(reportData)
        var colorRes = 0
        chartDataSet = com.github.mikephil.charting.data.LineDataSet(
            entries, resources.getString(R.string.fuel_consumption)
        )

        // Uses the same order of checks as buildFuelEntries, so the colour matches the series just
        // built.
        if (binding.fuelValue.isClickable) {
            colorRes = R.color.fuel
        } else if (binding.speedValue.isClickable) {
            colorRes = R.color.n_card_text_normal_speed
        } else if (binding.statusValue.isClickable) {
            colorRes = R.color.pink_pressed
        } else if (binding.mileageValue.isClickable) {
            colorRes = R.color.route_overspeed
        } else if (binding.rawFuelValue.isClickable) {
            colorRes = R.color.route_normal
        }
        // With no clickable button, colorRes stays 0 and the data set keeps the library's default
        // colours.
        if (colorRes != 0) {
            chartDataSet?.setCircleColor(
                ContextCompat.getColor(
                    this,
                    colorRes
                )
            )
            chartDataSet?.setFillColor(
                ContextCompat.getColor(
                    this,
                    colorRes
                )
            )
            chartDataSet?.setColor(
                ContextCompat.getColor(
                    this,
                    colorRes
                )
            )
        }
        // A single entry gets a circle, because one point draws no line.
        if (chartDataSet != null && chartDataSet!!.getEntryCount() == 1) {
            chartDataSet!!.setDrawCircles(true)
        } else {
            chartDataSet!!.setDrawCircles(false)
        }
        chartDataSet!!.setDrawFilled(true)
        chartDataSet!!.setLineWidth(2f)
        chartDataSet!!.setCircleRadius(1f)
        chartDataSet!!.setDrawHorizontalHighlightIndicator(true)
        chartDataSet!!.setDrawCircleHole(false)
        chartDataSet!!.setDrawValues(false)

        val leftAxis = binding.lineChart.getAxisLeft()
        // The subclass axis setup is kept as is, and no formatter is applied here.
        configureAxis(leftAxis)

        val rightAxis = binding.lineChart.getAxisRight()
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawLabels(false)

        val xAxis = binding.lineChart.getXAxis()
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)
        xAxis.setXOffset(5f)
        xAxis.setDrawGridLines(false)
        xAxis.setGranularity(1f)
        xAxis.setDrawLabels(false)

        val data =
            com.github.mikephil.charting.data.LineData(chartDataSet)
        val description =
            com.github.mikephil.charting.components.Description()
        description.setText("")

        binding.lineChart.apply {
            setDescription(description)
            setData(data)
            getLegend().setEnabled(false)
            animateX(1000)
            setTouchEnabled(true)
            // Scaling and pinch zoom are allowed only when none of these flags is set, so the fuel
            // series can be zoomed while speed, status, mileage and raw fuel cannot.
            if (!temperatureSelected && !statusSelected && !speedSelected && !mileageSelected && !rawFuelSelected) {
                setScaleEnabled(true)
                setPinchZoom(true)
            } else {
                setScaleEnabled(false)
                setPinchZoom(false)
            }
            // A fresh marker from createMarkerView is attached on each rebuild.
            setMarker(createMarkerView())
            invalidate()
        }
    }

    /**
     * Called from onComplete with the dialog's date range, which may be null.
     */
    protected abstract fun applyDateFilter(dateRange: String?)

    /**
     * Opens the location in a maps app through an ACTION_VIEW intent on a q=loc: query, inserting
     * the string without encoding. If no app handles the URI, startActivity throws
     * ActivityNotFoundException.
     */
    fun openLocationInMaps(location: String) {
        val uri = "http://maps.google.com/maps?q=loc:$location"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(intent)
    }

    /**
     * A StringCallback result is treated as a location and opened in maps.
     */
    override fun onResult(locationString: String) {
        openLocationInMaps(locationString)
    }

    /**
     * Filter dialog completion; a null result passes a null date range to applyDateFilter.
     */
    override fun onComplete(obj: RouteFilterObject?) {
        applyDateFilter(obj?.dateRange)
    }
}
