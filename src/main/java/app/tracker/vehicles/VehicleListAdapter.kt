/*
 * Keeps a RecyclerView list of vehicles that can be narrowed by a vehicle status and a search over
 * plate number and alias, and reports taps and addresses to the screen. setVehicles replaces the
 * full list, then rebuilds the shown list either at once through applyFilter or in the background
 * through the Filter from getFilter, depending on filterActive. Both paths read allVehicles and
 * the shared statusFilter and searchText, and both show the host screen's no-record view when
 * nothing matches. Subclasses create and bind the rows and call bindClick, bindAddress,
 * highlightText and resetStaleSpeed while binding.
 */
package app.tracker.vehicles

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.home.HomeActivity
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.DistanceCalculator
import com.renlavel.gps.tracker.util.DistanceUnit
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.TextHighlighter
import app.views.VehicleListView
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class VehicleListAdapter(
    activity: FragmentActivity,
    private val enabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Shared by every row, so each highlightText call marks the current searchText inside the
     * row's text.
     */
    private val highlighter: TextHighlighter = TextHighlighter()
        .setMatchMode(TextHighlighter.MatchMode.CHARACTERS)

    /**
     * Backs getItemCount and the rows; the getters below return this list itself, so callers see
     * later filtering changes.
     */
    private var visibleVehicles = ArrayList<VehicleData>()
    /**
     * Read by the Filter's performFiltering, which Android runs on a worker thread, while
     * setVehicles replaces it on the main thread.
     */
    @Volatile
    private var allVehicles = ArrayList<VehicleData>()
    private var context: Context = activity
    private var statusFilter: VehicleStatus? = null
    private var searchText = ""

    private var filterActive = false
    private var freezeSnapshot = false

    /**
     * Holds the vehicles that pass the status filter alone, ignoring the search text; applyFilter
     * fills it.
     */
    private var matchingVehicles = ArrayList<VehicleData>()
    private var clickListener: VehicleListView? = null

    /**
     * The new list always replaces allVehicles; with a search in progress the background Filter
     * redoes the match against it, and otherwise applyFilter rebuilds the shown list straight
     * away.
     */
    fun setVehicles(vehicles: List<VehicleData>) {
        val sortedVehicles = ArrayList(vehicles)
        if (PrefUtils.isSortEnable()) {
            // Only the copy is sorted, before it replaces allVehicles, so the caller's list keeps
            // its order.
            Collections.sort(sortedVehicles, VehicleData.StateComparator)
        }
        allVehicles = sortedVehicles
        if (filterActive) {
            filter.filter(searchText)
        } else {
            if (!freezeSnapshot) {
                visibleVehicles.clear()
                visibleVehicles.addAll(vehicles)
            }
            applyFilter()
        }
        notifyDataSetChanged()
    }

    fun resetFilter() {
        searchText = ""
        filterActive = false
        // An empty query still keeps the status filter, so after a reset the list shows every
        // vehicle of the chosen status.
        filter.filter("")
        notifyDataSetChanged()
    }

    // Rebuilds the visible list from the status filter and search text and toggles the empty-state view.
    fun applyFilter() {
        // With a status and the text "ab", a vehicle of that status named "XAB1" goes into both
        // lists, but one named "X12" goes only into matchingVehicles.
        visibleVehicles.clear()
        matchingVehicles.clear()
        val filter = statusFilter
        if (filter != null) {
            for (vehicle in allVehicles) {
                val status = VehicleStatus.getByUiValue(vehicle.state)
                if (searchText != "" && status == filter) {
                    if (searchableText(vehicle).contains(searchText)) {
                        visibleVehicles.add(vehicle)
                    }
                    matchingVehicles.add(vehicle)
                } else if (status == filter) {
                    visibleVehicles.add(vehicle)
                    matchingVehicles.add(vehicle)
                }
            }
        } else if (searchText != "") {
            for (vehicle in allVehicles) {
                if (searchableText(vehicle).contains(searchText)) {
                    visibleVehicles.add(vehicle)
                }
                matchingVehicles.add(vehicle)
            }
        } else {
            visibleVehicles.clear()
            visibleVehicles.addAll(allVehicles)
            matchingVehicles.addAll(allVehicles)
            if (PrefUtils.isSortEnable()) {
                Collections.sort(visibleVehicles, VehicleData.StateComparator)
            }
        }
        // This cast needs the context to be a HomeActivity, unlike publishResults, which skips the
        // view for any other context.
        val vehicleViewDetailBinding = (context as HomeActivity).binding.appBar.noRecordFound
        if (visibleVehicles.isEmpty()) {
            vehicleViewDetailBinding.root.visibility = View.VISIBLE
        } else {
            vehicleViewDetailBinding.root.visibility = View.GONE
        }
        notifyDataSetChanged()
    }

    fun getStatusFilter(): VehicleStatus? = statusFilter

    fun getContext(): Context = context

    fun getVisibleVehicles(): ArrayList<VehicleData> = visibleVehicles

    fun getMFilteredList(): ArrayList<VehicleData> = visibleVehicles

    /**
     * Picks the closest vehicle by straight-line distance in metres, skipping unreachable and new
     * vehicles and the given vehicle itself; missing coordinates count as 0.0. The strict
     * comparison keeps the earlier vehicle on a tie, and the result is null when nothing is left
     * to compare.
     */
    fun findNearestVehicle(vehicleData: VehicleData?): VehicleData? {
        var minDistance: Double? = null
        var nearestVehicle: VehicleData? = null
        for (vehicle in allVehicles) {
            val status = VehicleStatus.getByUiValue(vehicle?.state)
            if (status == VehicleStatus.UNREACHABLE || status == VehicleStatus.NEW) {
                continue
            }
            if (vehicle?.vehicleId == vehicleData?.vehicleId) {
                continue
            }

            val distance = DistanceCalculator.calculateDistance(
                vehicleData?.lat ?: 0.0,
                vehicleData?.lng ?: 0.0,
                vehicle?.lat ?: 0.0,
                vehicle?.lng ?: 0.0,
                DistanceUnit.METER
            )

            // A null minDistance means no distance has been taken yet, so the first candidate
            // always wins; with distances 120, 80 and 80 the vehicle at the first 80 is returned.
            if (minDistance == null || distance < minDistance) {
                minDistance = distance
                nearestVehicle = vehicle
            }
        }
        return nearestVehicle
    }

    fun getSearchText(): String = searchText

    fun getAllVehicles(): ArrayList<VehicleData> = allVehicles

    fun bindAddress(data: VehicleData, addressView: TextView) = loadAddress(data, addressView)

    fun loadAddress(data: VehicleData, addressView: TextView) {
        var areaName = ""
        Logger.INSTANCE.logError("===address_check=======================================================")
        // With no stored address the lookup is passed to getAddressFromAPI with the view, which is
        // expected to fill it later; otherwise the stored text is shown at once.
        if (TextUtils.isEmpty(data.address)) {
            data.getAddressFromAPI(context, addressView, null)
        } else {
            areaName += data.address
            addressView.text = areaName
        }
    }

    fun setFreezeSnapshot(freezeSnapshot: Boolean) {
        this.freezeSnapshot = freezeSnapshot
    }

    fun setStatusFilter(statusFilter: VehicleStatus?) {
        this.statusFilter = statusFilter
    }

    fun setClickListener(clickListener: VehicleListView?) {
        this.clickListener = clickListener
    }

    /**
     * The shared handler reads the VehicleData from the view's tag, so the subclass must set that
     * tag when it binds the row.
     */
    fun bindClick(root: View?) {
        root?.setOnClickListener { v: View -> onItemClick(this, v) }
    }

    fun setFilterActive(filterActive: Boolean) {
        this.filterActive = filterActive
    }

    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    override fun getItemCount(): Int = visibleVehicles?.size ?: 0

    /**
     * Each call builds a new Filter; performFiltering runs off the main thread and returns a new
     * list, and publishResults swaps it into the shown list on the main thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // The query is lowercased and stored before matching, so applyFilter and
                // highlightText later use this form; searchableText is lowercased too, which makes
                // the match ignore case.
                setSearchText(charSequence.toString().lowercase(Locale.getDefault()))
                val filteredList = ArrayList<VehicleData>()
                // A blank query such as "  " counts as no search here, so only the status filter
                // applies.
                if (getSearchText().isBlank()) {
                    if (getStatusFilter() != null) {
                        for (vehicle in getAllVehicles()) {
                            if (VehicleStatus.getByUiValue(vehicle.state) == getStatusFilter()) {
                                filteredList.add(vehicle)
                            }
                        }
                    } else {
                        filteredList.addAll(getAllVehicles())
                    }
                } else {
                    if (getStatusFilter() != null) {
                        for (vehicle in getAllVehicles()) {
                            if (VehicleStatus.getByUiValue(vehicle.state) == getStatusFilter()
                                && searchableText(vehicle).contains(getSearchText())
                            ) {
                                filteredList.add(vehicle)
                            }
                        }
                    } else {
                        for (vehicle in getAllVehicles()) {
                            if (searchableText(vehicle).contains(getSearchText())) {
                                filteredList.add(vehicle)
                            }
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredList
                return results
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Null results leave the shown list and the empty view as they were.
                if (filterResults?.values != null) {
                    val filtered =
                        filterResults.values as ArrayList<VehicleData>
                    visibleVehicles.clear()
                    visibleVehicles.addAll(filtered)
                    val vehicleViewDetailBinding =
                        (context as? HomeActivity)?.binding?.appBar?.noRecordFound
                    if (visibleVehicles.isEmpty()) {
                        vehicleViewDetailBinding?.root?.visibility = View.VISIBLE
                    } else {
                        vehicleViewDetailBinding?.root?.visibility = View.GONE
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun highlightText(textView: TextView, text: String) {
        highlighter?.highlightInto(textView, text, getSearchText())
    }

    // Moving vehicles without an update for more than 15 minutes are shown with zero speed.
    fun resetStaleSpeed(vehicle: VehicleData?, vehicleStatus: VehicleStatus?) {
        try {
            val lastUpdatedDate = DateTimeUtils.parseMinuteDate(vehicle?.lastUpdated)
            val currentDate = DateTimeUtils.parseMinuteDate(DateTimeUtils.currentTimestamp)
            val timeDiffMinutes = DateTimeUtils.elapsedTime(lastUpdatedDate, currentDate, TimeUnit.MINUTES)

            if ((vehicleStatus == VehicleStatus.RUNNING || vehicleStatus == VehicleStatus.OVERSPEED)
                && timeDiffMinutes > 15
            ) {
                vehicle?.speed = 0
            }
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Joins the plate number and the alias with a space, leaving the alias out when empty; "AB12"
     * with alias "Van" gives "ab12 van", which the query "b12 v" matches.
     */
    private fun searchableText(vehicle: VehicleData): String {
        return (vehicle.vehicleNo + " " + (if (TextUtils.isEmpty(vehicle.alias)) "" else vehicle.alias)).lowercase(
            Locale.ROOT
        )
    }

    companion object {
        @JvmStatic
        private fun onItemClick(adapter: VehicleListAdapter, v: View) {
            val vehicle = v.tag as VehicleData?
            val status = VehicleStatus.getByUiValue(vehicle?.state)

            // Inactive vehicles ignore the tap; a vehicle in the new state shows a
            // location-not-available message instead of reaching the listener.
            if (vehicle == null || vehicle.active == true) {
                if (status == VehicleStatus.NEW) {
                    Toast.makeText(
                        adapter.getContext(),
                        adapter.getContext().resources.getString(R.string.Location_is_not_available),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    adapter.clickListener?.onVehicleRefreshed(vehicle)
                }
            }
        }
    }
}
