/*
 * Shows the technician job sheet as a three-tab pager (all, complete, pending) with
 * pull-to-refresh and a vehicle-number search. Data comes from a view model whose observer caches
 * a successful list in technicians and rebuilds the tabs. Every path, whether tab change, refresh
 * or search, calls filterTechnicians with the shared searchQuery and statusFilter. It then pushes
 * the result to a page fragment and toggles the empty view. The tab listener is added only after
 * the first successful load, so tab filtering starts working from then on.
 */
package com.renlavel.gps.tracker.technician

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.TechnicianJobSheetBinding
import app.dialog.JobSheetPagerAdapter
import app.dialog.TechnicianJobSheetFragment
import co.tbtrack.gps.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.TechnicianJobSheetStatus
import com.renlavel.gps.tracker.model.TechnicianData

class TechnicianJobSheetActivity : TechnicianBaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Last successful list; null before the first SUCCESS, so filterTechnicians returns null and
     * callers skip the page update until data arrives.
     */
    private  var technicians: List<TechnicianData>? = null

    lateinit var viewModel: TechnicianViewModel
    private lateinit var textPageAdapter: JobSheetPagerAdapter
    /**
     * Redraws the selected page from the cached list straight away, then shows the spinner and
     * asks for fresh data; the observer turns the spinner off on SUCCESS or ERROR.
     */
    override fun onRefresh() {
        filterTechnicians(searchQuery, statusFilter)?.let { technicians ->
            getCurrentPage()?.let { page ->
                page.updateAdapter(technicians, searchQuery)
            }
            toggleEmptyView(technicians)
        }

        binding.swipeRefresh.isRefreshing = true
        viewModel.fetchTechnicianJobSheet()
        updateSelectedTabFont()
    }
    private lateinit var binding: TechnicianJobSheetBinding

    /**
     * Matched case-insensitively against vehicle numbers; empty means no search filter.
     */
    private var searchQuery: String = ""
    /**
     * Starts at ALL to match page 0, which onCreate selects.
     */
    private var statusFilter: TechnicianJobSheetStatus = TechnicianJobSheetStatus.ALL
    /**
     * setupTabs runs on every successful fetch, so this flag keeps the tab listener from being
     * added again on each refresh.
     */
    private var tabListenerAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TechnicianJobSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar( binding.tl.myToolbar,getString(R.string.jobsheet))

        viewModel = ViewModelProvider(this)[TechnicianViewModel::class.java]
        binding.swipeRefresh.setOnRefreshListener(this)
        viewModel.fetchTechnicianJobSheet()
        observeViewModel()


        textPageAdapter = JobSheetPagerAdapter(this, viewModel)
        binding.viewPager.adapter = textPageAdapter
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setCurrentItem(0)

        val tabTitles = arrayOf(
            getString(R.string.all),
            getString(R.string.complete),
            getString(R.string.Pending)
        )

        // Pager position i gets tabTitles[i], so positions 0, 1 and 2 are All, Complete and
        // Pending, the order the tab listener maps to statuses.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, i ->
            tab.text = tabTitles[i]
        }.attach()
    }

    /**
     * LOADING shows the loading dialog, SUCCESS stores the list and rebuilds tabs, and ERROR
     * passes the exception to handleApiError; both end states stop the swipe spinner started by
     * onRefresh, and any other state is ignored.
     */
    private fun observeViewModel() {
        viewModel.getTehnicianJobSheetData().observe(this@TechnicianJobSheetActivity) { apiResult ->

            when (apiResult.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    binding.swipeRefresh.isRefreshing = false
                    technicians = apiResult.apiResponseModel?.data as ArrayList<TechnicianData>
                    setupTabs()
                }

                State.ERROR -> {
                    loadingAnimation.dismiss()
                    binding.swipeRefresh.isRefreshing = false
                    handleApiError(apiResult.apiErrorModel?.exception)
                }

                else -> {

                }
            }
        }
    }

    /**
     * A null list counts as empty, so the empty view also shows before data has loaded.
     */
    private fun toggleEmptyView(list: List<TechnicianData>?) {
        binding.emptyView.root.visibility =
            if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Bolds the selected tab and refills the page at position 0 with the filtered list; the
     * listener is registered on the first call only.
     */
    private fun setupTabs() {

        updateSelectedTabFont()

        filterTechnicians(searchQuery, statusFilter)?.let { filteredList ->
            textPageAdapter.getFragmentAt(0)?.let { fragment ->
                fragment.updateAdapter(filteredList, searchQuery)
            }
            toggleEmptyView(filteredList)
        }

        if (tabListenerAdded) return
        tabListenerAdded = true
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Bolds the tab, takes the status from its position, tells that page its status and
            // refills it with the current query; e.g. position 2 with query "ka" keeps PENDING
            // rows whose vehicle number contains "KA".
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val typeface = tab.view.context?.let { ctx ->
                        ResourcesCompat.getFont(ctx, R.font.inter_bold)
                    }
                    setTabTypeface(tab, typeface)
                }
                // Tab positions follow the titles: all, complete, pending
                val position = tab?.position
                statusFilter = when (position) {
                    1 -> TechnicianJobSheetStatus.COMPLETE
                    2 -> TechnicianJobSheetStatus.PENDING
                    else -> TechnicianJobSheetStatus.ALL
                }
                
                val currentFragment = textPageAdapter.getFragmentAt(tab?.position ?: 0)
                currentFragment?.setStatus(statusFilter)
                
                tab?.let { textPageAdapter.getFragmentAt(it.position) }?.let { fragment ->
                    val filteredList = filterTechnicians(searchQuery, statusFilter)
                    filteredList?.let { filtered ->
                        fragment.updateAdapter(filtered, searchQuery)
                        toggleEmptyView(filtered)
                    }
                }
            }

            // Returns a deselected tab to the medium weight so only the selected one looks bold.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val typeface = tab.view.context?.let { ctx ->
                        ResourcesCompat.getFont(ctx, R.font.inter_medium)
                    }
                    setTabTypeface(tab, typeface)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Reapplies bold to the selected tab after a refresh or reload, since no selection event fires
     * then.
     */
    private fun updateSelectedTabFont() {
        binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.let { tab ->
            setTabTypeface(tab, ResourcesCompat.getFont(this, R.font.inter_bold))
        }
    }

    /**
     * Only direct TextView children of the tab view get the typeface; deeper descendants are not
     * visited.
     */
    private fun setTabTypeface(tab: TabLayout.Tab, typeface: Typeface?) {
        val tabStrip = tab.view
        for (i in 0 until tabStrip.childCount) {
            val childView = tabStrip.getChildAt(i)
            if (childView is TextView) {
                childView.typeface = typeface
            }
        }
    }

    /**
     * A null result is passed on, and callers then skip the page update.
     */
    private fun getCurrentPage(): TechnicianJobSheetFragment? {
        val position = binding.tabLayout.selectedTabPosition
        return textPageAdapter.getFragmentAt(position)
    }

    /**
     * Hides the filter item, and on Android Q and later sets the search field's cursor drawable,
     * since setTextCursorDrawable needs that API level.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        val item = menu?.findItem(R.id.action_filter)
        item?.isVisible = false

        val searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView
        val searchAutoComplete = searchView.findViewById<EditText>(com.razorpay.R.id.search_src_text)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            searchAutoComplete.setTextCursorDrawable(R.color.white)
        }
        setupSearch(searchView)
        return true
    }

    /**
     * Clears the query and redraws the selected page each time the menu is built, so no earlier
     * query stays applied.
     */
    private fun setupSearch(searchView: SearchView) {
        searchQuery = ""
        filterTechnicians(searchQuery, statusFilter)?.let {
            getCurrentPage()?.let { page ->
                page.updateAdapter(it, searchQuery)
            }
            toggleEmptyView(it)
        }

        searchView.setOnCloseListener { 
            searchQuery = ""
            filterTechnicians(searchQuery, statusFilter)?.let {
                getCurrentPage()?.let { page ->
                    page.updateAdapter(it, searchQuery)
                }
                toggleEmptyView(it)
            }
            // Returning false lets SearchView carry out its default close handling after the query
            // is reset.
            false 
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks submit as handled; filtering already happens on every
            // keystroke.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            // Filters live on each change, including deletions down to an empty string, which
            // restores the unsearched list for the current status.
            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                filterTechnicians(searchQuery, statusFilter)?.let {
                    getCurrentPage()?.let { page ->
                        page.updateAdapter(it, searchQuery)
                    }
                    toggleEmptyView(it)
                }
                return true
            }
        })
    }

     /**
      * Returns null while no data is loaded. ALL with an empty query returns the cached list
      * itself, and otherwise the code keeps rows whose vehicleNo contains the query ignoring case.
      * A null vehicleNo never matches a non-empty query. PENDING and COMPLETE also compare status
      * ignoring case, so "pending" matches PENDING.
      */
     fun filterTechnicians(query: String, selectedStatus: TechnicianJobSheetStatus): List<TechnicianData>? {
        return when (selectedStatus) {
            TechnicianJobSheetStatus.ALL -> {
                if (query.isEmpty()) {
                    technicians
                } else {
                    technicians?.filter { it.vehicleNo?.contains(query, true) == true }
                }
            }
            TechnicianJobSheetStatus.PENDING -> {
                technicians?.filter {
                    it.status.equals("PENDING", ignoreCase = true) && (query.isEmpty() || it.vehicleNo?.contains(query, true) == true)
                }
            }
            TechnicianJobSheetStatus.COMPLETE -> {
                technicians?.filter {
                    it.status.equals("COMPLETE", ignoreCase = true) && (query.isEmpty() || it.vehicleNo?.contains(query, true) == true)
                }
            }
        }
    }


}
