/*
 * Shows kilometre totals as a sortable table and a horizontal bar chart for a chosen date range,
 * driven by the view model's summaryData LiveData. onCreate binds the layout, wires the range
 * buttons, attaches SummaryView as the table adapter, opens the range dialog and then starts
 * observing. Range buttons and the dialog callback start a load. Each successful result replaces
 * summaryKMList, chartList and summaryRows, which the search box then filters locally without a
 * new request. The isLoaded flag gates showDateRangeDialog; it is set when a dialog opens and
 * overwritten by each value eventSource emits.
 */
package com.renlavel.gps.tracker.lannoLix

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.DayEnum
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.util.AnalyticsLogger
import com.renlavel.gps.tracker.util.Constants
import databinding.GroupSummaryKmBinding
import java.util.Collections
import java.util.Locale
import lannolix.SummaryView

class GroupSummaryKMActivity  : GroupSummaryKMBaseActivity(), DateRangeFilterDialog.OnFilterSelectedListener, View.OnClickListener{
    lateinit var binding: GroupSummaryKmBinding

    /**
     * All four range buttons share onClick, which tells them apart by view id.
     */
    private fun bindClickListeners() {
        binding.groupSummaryActionToday.setOnClickListener(this)
        binding.groupSummaryActionYesterday.setOnClickListener(this)
        binding.groupSummaryActionWeek.setOnClickListener(this)
        binding.groupSummaryActionCustom.setOnClickListener(this)
    }

    /**
     * The custom-range button hides while the search field is expanded and returns when it closes.
     * Returning false from the close listener lets SearchView still collapse itself. Every
     * keystroke re-filters through filterByQuery, and submit gets the default handling.
     */
    private fun setupSearchView(searchView: SearchView) {
        searchView.setOnCloseListener {
            binding.groupSummaryActionCustom.visibility = View.VISIBLE
            false
        }
        searchView.setOnSearchClickListener {
            binding.groupSummaryActionCustom.visibility = View.GONE
        }
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(query: String): Boolean {
                    filterByQuery(query)
                    return true
                }
                override fun onQueryTextSubmit(query: String?): Boolean = false
            },
        )
    }

    /**
     * isLoaded is set before the dialog opens, so repeat taps do nothing until eventSource posts
     * false. The dialog cannot be cancelled, so a range must be picked. showPreLoadData is false
     * on the first open from onCreate and true from the custom button.
     */
    private fun showDateRangeDialog(showPreLoadData: Boolean) {
        if (!isLoaded) {
            isLoaded = true
            val dialog =
                DateRangeFilterDialog(
                    eventSource,
                    showPreLoadData,
                    selectedVehicle,
                    false,
                )
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, Constants.instance.groupSummaryTag)
        }
    }

    fun selectToday() {
        // The label shows the chosen period while loading; a successful result then overwrites it
        // with the formatted searchDate.
        binding.tvDateRange.text = resources.getString(R.string.today)
        applyDayRange(DayEnum.TODAY)
    }

    fun selectYesterday() {
        binding.tvDateRange.text = resources.getString(R.string.group_lannolix_yesterday)
        applyDayRange(DayEnum.YESTERDAY)
    }

    fun selectLastWeek() {
        binding.tvDateRange.text = resources.getString(R.string.group_lannolix_last_week)
        applyDayRange(DayEnum.WEEK)
    }

    fun observeViewModel() {
        viewModel.summaryData.observe(this) { resource ->
            when (resource.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    // The subtitle names the vehicle only when one is selected; otherwise it is
                    // left as it was.
                    if (selectedVehicle.isNullOrEmpty().not()) {
                        binding.tl.myToolbar.subtitle = selectedVehicle
                    }

                    AnalyticsLogger.instance.logKmPage()
                    loadingAnimation.hide()
                    // The payload is cast without a check. A null payload or an empty list goes to
                    // the no-data branch.
                    val apiResponse = resource.apiResponseModel?.data as List<*>?
                    if (apiResponse != null && apiResponse.size > 0) {
                        binding.tvDateRange.visibility = View.VISIBLE
                        binding.hzntlBarChartView.visibility = View.VISIBLE
                        binding.summaryTable.visibility = View.VISIBLE
                        binding.noDataLayout.root.visibility = View.GONE
                        val rawDateRange = searchDate
                        // Every underscore becomes a slash, and then only the 00:00 and 23:59
                        // times get their colon back. For example, "a_b 00_00 - c_d 23_59" becomes
                        // "a/b 00:00 - c/d 23:59". Any other time would keep a slash.
                        val formattedDateRange =
                            rawDateRange
                                .replace("_", "/")
                                .replace("00/00", "00:00")
                                .replace("23/59", "23:59")
                        binding.tvDateRange.text = formattedDateRange
                        // The casts do not copy the list, so summaryKMList and summaryRows refer
                        // to one list. chartList is a separate copy, so its sort leaves the table
                        // order alone.
                        summaryKMList = apiResponse as MutableList<Map<String, String>>?
                        chartList = ArrayList(apiResponse as List<Map<String, String>>)
                        summaryRows = apiResponse as MutableList<Map<String, String>>
                        // Sorting the shared list ascending sets the order for both the table and
                        // later filtering. refreshTable runs only after the sort.
                        summaryKMList?.let {
                            Collections.sort(it, AscendingSummaryComparator())
                            refreshTable()
                        }
                        chartList?.let {
                            // The chart is drawn from the copy in descending order.
                            Collections.sort(it, DescendingSummaryComparator())
                            drawChart(it)
                        }
                    } else {
                        Toast
                            .makeText(
                                this,
                                resources.getString(R.string.No_data_found),
                                Toast.LENGTH_LONG,
                            ).show()
                        // The chart, table and date label keep their earlier visibility here. Only
                        // the no-data layout is shown on top.
                        binding.noDataLayout.root.visibility = View.VISIBLE
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(resource.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        // Each emitted value replaces isLoaded, re-enabling the range dialog when it is false.
        eventSource.observe(this) { isLoaded ->
            this.isLoaded = isLoaded as Boolean
        }
    }

    /**
     * A row matches when any of its values, lowercased, contains the query, ignoring case. The
     * break adds each row at most once. An empty or null query points summaryRows back at
     * summaryKMList itself. Table and chart both redraw from summaryRows, so after a search the
     * chart follows the ascending table order rather than the descending load order.
     */
    fun filterByQuery(query: String?) {
        if (TextUtils.isEmpty(query)) {
            // if filter text is empty then display the original list
            summaryRows = summaryKMList
        } else {
            // Iterate in the original List and add it to filter list...
            val filterList: MutableList<Map<String, String>> = ArrayList()
            summaryKMList?.let {
                for (group in it) {
                    for (property in (group as Map<String, String>).entries) {
                        if ((property.value as String).lowercase(Locale.getDefault()).contains(query.toString(), true)) {
                            filterList.add(group)
                            break
                        }
                    }
                }
            }
            summaryRows = filterList
        }
        // An empty filter result hides the chart, table and date label, and shows the no-data
        // layout instead.
        if (summaryRows != null && summaryRows!!.size != 0) {
            binding.hzntlBarChartView.visibility = View.VISIBLE
            binding.tvDateRange.visibility = View.VISIBLE
            binding.summaryTable.visibility = View.VISIBLE
            binding.noDataLayout.root.visibility = View.GONE
            refreshTable()
            summaryRows?.let { drawChart(it) }
            summaryView?.refresh()
        } else {
            binding.hzntlBarChartView.visibility = View.GONE
            binding.summaryTable.visibility = View.GONE
            binding.tvDateRange.visibility = View.GONE
            binding.noDataLayout.root.visibility = View.VISIBLE
        }
    }

    override fun onFilterSelected(routeFilterObject: RouteFilterObject?) {
        // The same range string both starts the load and becomes the header label, until a
        // successful result overwrites it.
        loadSummary(routeFilterObject?.dateRange)
        binding.tvDateRange.text = routeFilterObject?.dateRange
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.group_summary_action_today -> {
                selectToday()
            }
            R.id.group_summary_action_yesterday -> {
                selectYesterday()
            }
            R.id.group_summary_action_week -> {
                selectLastWeek()
            }
            R.id.group_summary_action_custom -> {
                showDateRangeDialog(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupSummaryKmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpActionBar(
            binding.tl.myToolbar,
            getString(R.string.group_lannolix_title),
        )
        setBarChart(binding.hzntlBarChartView)
        bindClickListeners()
        // SummaryView is created and attached before observing starts, because each successful
        // result refreshes the table.
        summaryView = SummaryView(this)
        binding.summaryTable.adapter = summaryView
        // The range dialog opens at once, so the first load waits for a range from the user.
        showDateRangeDialog(false)
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.km_summary_menu, menu)
        val searchViewItem = menu.findItem(R.id.action_search)
        val searchView = searchViewItem.actionView as SearchView
        val sortItem = menu.findItem(R.id.sort_action)
        // The sort submenu's km and vehicle-number items go to the base class. If there is no
        // submenu, null is passed.
        setSortKmItem(menu.findItem(R.id.sort_action).subMenu?.findItem(R.id.sort_km))
        setSortVehicleItem(menu.findItem(R.id.sort_action).subMenu?.findItem(R.id.sort_vehicleNo))
        searchView.maxWidth = 1000
        // When a single vehicle is selected, the search and sort items are hidden.
        if ((selectedVehicle != null)) {
            searchViewItem.isVisible = false
            sortItem?.isVisible = false
        }
        setupSearchView(searchView)

        return true
    }

}
