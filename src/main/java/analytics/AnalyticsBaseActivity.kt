/*
 * onCreate inflates the layout, sets up the toolbar and the view model, and then opens the filter
 * right away, so no data is requested until the user chooses. The filter's callback sets the
 * progress LiveData to true and asks the view model to load. The view model, the progress LiveData
 * and the chart and list helpers are public so that subclasses can draw the sections.
 */
package analytics

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.binding.ReportBindingBase
import app.home.BaseActivity
import callbacks.SuccessCallback
import co.tbtrack.gps.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard.AnalyticsViewModel
import com.renlavel.gps.tracker.model.GraphListData
import com.renlavel.gps.tracker.model.SearchDTO
import com.renlavel.gps.tracker.util.PrefUtils

/**
 * Base of the analytics dashboard: the layout, the filter (vehicles and a date range) that starts
 * each request, and the chart and list helpers the dashboard's sections are drawn with.
 */
abstract class AnalyticsBaseActivity : BaseActivity() {

    /**
     * Set in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReportBindingBase
    private lateinit var viewModel: AnalyticsViewModel
    /**
     * This class only ever sets it to true, when a request starts.
     */
    private val progress = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_analytics_dashboard)
        setUpActionBar(binding.tl.myToolbar, getString(R.string.analytics_dashboard))
        // Scoped to this activity, so it outlives configuration changes; dashboardViewModel
        // returns this same instance.
        viewModel = ViewModelProvider(this)[AnalyticsViewModel::class.java]
        // Must come after the view model is assigned, because the filter's callback calls it.
        showFilter()
    }

    /** Opens the filter; its choice requests the dashboard for those vehicles and that range. */
    fun showFilter() {
        val filter = AnalyticsFilterFragment(false, object : SuccessCallback {
            override fun onSuccess(result: Any?, message: String?, items: List<*>?, extraItems: ArrayList<*>?) {
                progress.value = true
                // message is passed on as SearchDTO's first field. Each element of result is
                // stringified, so [101, 102] becomes ["101", "102"]; a null result gives a null
                // list, and a non-List result fails the cast.
                viewModel.loadDashboard(SearchDTO(message, (result as List<*>?)?.map { it.toString() }))
            }
        })
        // Back and outside taps cannot dismiss the filter, so the user must make a choice before
        // the dashboard gets its data.
        filter.isCancelable = false
        filter.show(supportFragmentManager, "analyticsFilter")
    }

    fun dashboardViewModel(): AnalyticsViewModel = viewModel

    fun progressLiveData(): LiveData<Boolean> = progress

    fun setLoading(loading: Boolean) {
        if (loading) loadingAnimation.show() else loadingAnimation.hide()
    }

    /** The vehicle number stored for an ouid, or the ouid itself when none is stored. */
    fun resolveName(ouid: String?): String =
        PrefUtils.getKeysAndOuids()?.entries?.firstOrNull { it.value == ouid }?.key ?: ouid.orEmpty()

    fun setupBarChart(chart: BarChart, entries: ArrayList<BarEntry>, xFormatter: ValueFormatter, valueFormatter: ValueFormatter) {
        // One data set in the accent colour; its empty label leaves no name for the series.
        val dataSet = BarDataSet(entries, "")
        dataSet.setColors(getColor(R.color.colorAccent))
        val data = BarData(dataSet)
        data.setValueFormatter(valueFormatter)
        // xFormatter labels the axis ticks, while valueFormatter labels the value drawn on each
        // bar.
        chart.xAxis.valueFormatter = xFormatter
        val description = Description()
        description.text = ""
        // An empty description keeps the chart library's default description text from being
        // drawn.
        chart.setDescription(description)
        chart.data = data
        // The chart must be redrawn after its data is replaced, or the old bars stay on screen.
        chart.invalidate()
    }

    /** One line per row, icon first, then the vehicle and its figure. */
    fun setupList(layout: LinearLayout, icon: Int, rows: ArrayList<GraphListData>) {
        // Old rows are cleared first, so a repeated call replaces the list instead of adding to
        // it.
        layout.removeAllViews()
        rows.forEach { row ->
            layout.addView(TextView(this).apply {
                // Name and value are joined by two spaces, with null parts left empty: name "MH12"
                // and value "45" give "MH12  45".
                text = "${row.name.orEmpty()}  ${row.value.orEmpty()}"
                gravity = Gravity.CENTER_VERTICAL
                // This is 8 raw pixels, not density-scaled.
                compoundDrawablePadding = 8
                setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            })
        }
    }

    fun setupPieChart(chart: PieChart, colors: ArrayList<Int>, legend: ArrayList<LegendEntry>, entries: ArrayList<PieEntry>, total: Int?) {
        val dataSet = PieDataSet(entries, "")
        dataSet.setColors(colors)
        val data = PieData(dataSet)
        // No values are drawn on the slices; the total appears in the centre.
        data.setDrawValues(false)
        val description = Description()
        description.text = ""
        chart.setDescription(description)
        // A null total shows "0".
        chart.setCenterText((total ?: 0).toString())
        // A custom legend means the legend entries need not match the slices one for one.
        chart.legend.setCustom(legend)
        chart.data = data
        chart.invalidate()
    }
}
