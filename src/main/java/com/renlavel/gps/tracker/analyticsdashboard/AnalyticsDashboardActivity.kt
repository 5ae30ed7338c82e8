/*
 * Fills an analytics dashboard screen from one AnalyticsDashboardDTO delivered through a view
 * model's LiveData. observeData reacts to each response state. On success it hands every DTO
 * section to its layout binding, then the bind methods turn the data into three kinds of view: top
 * and bottom rankings become list rows, event counters become pie slices, and graph points become
 * index-based bar entries. These go through the setupList, setupPieChart and setupBarChart
 * helpers. bindSections runs last and uses the authority list read when the activity object is
 * built to either bind or hide the ADAS/DMS, driving and fuel sections.
 */
package com.renlavel.gps.tracker.analyticsdashboard

import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View

import analytics.AdasDmsItems
import analytics.AnalyticsDashboardAxisFormatter
import analytics.BarValueFormatter
import analytics.DistanceValueFormatter
import co.tbtrack.gps.R
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.AnalyticsDashboardDTO
import com.renlavel.gps.tracker.model.DistanceDTO
import com.renlavel.gps.tracker.model.DurationDTO
import com.renlavel.gps.tracker.model.GraphListData
import com.renlavel.gps.tracker.model.VehicleEventDTO
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.UnitLabels

import java.util.ArrayList

/**
 * Screen that renders the analytics dashboard; its only entry point is onCreate, which registers
 * the LiveData observers that drive every other method here.
 */
class AnalyticsDashboardActivity : Hilt_AnalyticsDashboardActivity() {

    /**
     * Authority strings read once when the activity object is constructed, before onCreate runs.
     * If this is null, every contains check in bindSections fails, so all gated sections end up
     * hidden.
     */
    private val pref =
        PrefUtils.getAuthorities()

    /**
     * A single dash effect object shared by every legend entry that the three pie builders create.
     */
    private val pathEffect =
        DashPathEffect(
            floatArrayOf(
                1f,
                2f,
                3f,
                4f,
                5f
            ),
            3f
        )

    /**
     * Fills the ADAS/DMS section's most and least efficient lists and builds its ADAS pie. Each
     * list row pairs resolveName(ouid) with the total event count as text, and the pie is built
     * from the ten adasEvents counters.
     */
    private fun bindAdasDms(
        model: AnalyticsDashboardDTO
    ) {

        val rows =
            ArrayList<PieEntry>()

        val colors =
            ArrayList<Int>()

        val labels =
            ArrayList<LegendEntry>()

        val listRows =
            ArrayList<GraphListData>()

        // A null dmsAndAdasEventDTO or a null ranking list adds no rows, but setupList is still
        // called with the empty list.
        model.dmsAndAdasEventDTO
            ?.top5Efficient
            ?.forEach {

                listRows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        it.totalEventCount
                            .toString()
                    )
                )
            }

        setupList(
            binding.adasDmsLayout.topLayout,
            R.drawable.most_eff_icon,
            listRows
        )

        // The same list is emptied and refilled with the least efficient entries before the second
        // setupList call.
        listRows.clear()

        model.dmsAndAdasEventDTO
            ?.least5Efficient
            ?.forEach {

                listRows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        it.totalEventCount
                            .toString()
                    )
                )
            }

        setupList(
            binding.adasDmsLayout.leastLayout,
            R.drawable.least_eff_icon,
            listRows
        )

        // Null when the DTO or its adasEvents is missing; every counter then falls back to 0 in
        // the loop below.
        val adas =
            model.dmsAndAdasEventDTO?.adasEvents

        // Same order as AdasDmsItems.adasItems()
        val adasValues = adas?.let {

            listOf(

                it.ldwRight,

                it.ldwLeft,

                it.safeDistanceAlarm,

                it.frontVehicleStart,

                it.forwardProximity,

                it.forwardCollision,

                it.pedestrianCollision,

                it.lowVisiblity,

                it.cameraBlocking,

                it.errorCode
            )
        }

        // The loop walks the item catalogue, and index i picks the counter at the same position; a
        // missing list or a null counter counts as 0. Only positive counts become slices, and
        // colors grows only together with rows, so slice n always gets color n. The legend still
        // gets an entry for every catalogue item. Example: ldwRight 4, ldwLeft 0 and the rest null
        // give one slice of 4.0 in ldwRight's color.
        AdasDmsItems.adasItems()
            .forEachIndexed { i, item ->

                val value =
                    adasValues?.get(i) ?: 0

                if (value > 0) {

                    rows.add(
                        PieEntry(
                            value.toFloat(),
                            item.title
                        )
                    )

                    colors.add(item.color)
                }

                labels.add(
                    LegendEntry(
                        item.title,
                        Legend.LegendForm.CIRCLE,
                        10f,
                        10f,
                        pathEffect,
                        item.color
                    )
                )
            }

        // The total passed here is the DTO's own totalAdasEvents, not a sum of the slices, and it
        // may be null.
        setupPieChart(
            binding.adasDmsLayout.adasChart,
            colors,
            labels,
            rows,
            model.dmsAndAdasEventDTO?.totalAdasEvents
        )
    }

    /**
     * Builds the DMS pie the same way as the ADAS pie, from seven dmsEvents counters. bindSections
     * passes dmsAndAdasEventDTO here, so this pie and the ADAS pie read the same object.
     */
    private fun bindDms(
        model: VehicleEventDTO?
    ) {

        val rows =
            ArrayList<PieEntry>()

        val labels =
            ArrayList<LegendEntry>()

        val colors =
            ArrayList<Int>()

        val dms =
            model?.dmsEvents

        // Same order as AdasDmsItems.dmsItems()
        val dmsValues = dms?.let {

            listOf(

                it.drowsiness,

                it.distraction,

                it.yawning,

                it.phone,

                it.smoking,

                it.driverAbsence,

                it.cameraBlocking
            )
        }

        // A null model, null dmsEvents or null counter gives 0 and so no slice. For example,
        // drowsiness 2 and phone 5 with the rest 0 give two slices in catalogue order, with colors
        // holding their two colors in that same order.
        AdasDmsItems.dmsItems()
            .forEachIndexed { i, item ->

                val value =
                    dmsValues?.get(i)
                        ?: 0

                if (value > 0) {

                    rows.add(
                        PieEntry(
                            value.toFloat(),
                            item.title
                        )
                    )

                    colors.add(item.color)
                }

                labels.add(
                    LegendEntry(
                        item.title,
                        Legend.LegendForm.CIRCLE,
                        10f,
                        10f,
                        pathEffect,
                        item.color
                    )
                )
            }

        // Unlike the ADAS pie, no ranking lists are built here; only the pie and its total.
        setupPieChart(
            binding.adasDmsLayout.dmsChart,
            colors,
            labels,
            rows,
            model?.totalDmsEvents
        )
    }

    /**
     * Driving behaviour section: the most and least efficient rankings become list rows, then four
     * violation counters become a pie. The method accepts a null model and then builds empty lists
     * and an empty pie.
     */
    private fun bindDriving(
        model: VehicleEventDTO?
    ) {

        val rows =
            ArrayList<GraphListData>()

        model?.top5Efficient
            ?.forEach {

                rows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        it.totalEventCount
                            .toString()
                    )
                )
            }

        setupList(
            binding.driverLayout.mostEfficientLayout,
            R.drawable.most_eff_icon,
            rows
        )

        // The list is reused for the least efficient rankings after the first setupList call.
        rows.clear()

        model?.least5Efficient
            ?.forEach {

                rows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        it.totalEventCount
                            .toString()
                    )
                )
            }

        setupList(
            binding.driverLayout.leastEfficientLayout,
            R.drawable.least_eff_icon,
            rows
        )

        val panel =
            ArrayList<PieEntry>()

        val colors =
            ArrayList<Int>()

        val labels =
            ArrayList<LegendEntry>()

        val driving =
            model?.drivingViolationEvents

        // Same order as AdasDmsItems.drivingItems()
        val drivingValues = driving?.let {

            listOf(

                it.harshAcceleration,

                it.harshBraking,

                it.harshCornering,

                it.overSpeed
            )
        }

        // The same slice rule as the other pies applies: a counter reaches the pie only when it is
        // above 0, and its color is added in step with it.
        AdasDmsItems.drivingItems()
            .forEachIndexed { i, item ->

                val value =
                    drivingValues
                        ?.get(i)
                        ?: 0

                if (value > 0) {

                    panel.add(
                        PieEntry(
                            value.toFloat(),
                            item.title
                        )
                    )

                    colors.add(item.color)
                }

                labels.add(
                    LegendEntry(
                        item.title,
                        Legend.LegendForm.CIRCLE,
                        10f,
                        10f,
                        pathEffect,
                        item.color
                    )
                )
            }

        // The total shown comes from totalDBViolationEvents on the DTO, independent of which
        // slices survived the positive-count filter.
        setupPieChart(
            binding.driverLayout.drivingBehaviourChart,
            colors,
            labels,
            panel,
            model?.totalDBViolationEvents
        )
    }

    /**
     * Duration section: the longest and shortest rankings are shown as compact duration text, then
     * graphData becomes a bar chart.
     */
    private fun bindDuration(model: DurationDTO?) {

        val rows =
            ArrayList<GraphListData>()

        model?.top5Durations
            ?.forEach {

                // A missing duration is formatted as 0L rather than skipped, so every ranking
                // entry still produces a row.
                rows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        DateTimeUtils.formatCompactDuration(
                            it.duration ?: 0L
                        )
                    )
                )
            }

        setupList(
            binding.durationLayout.longestDurationLayout,
            R.drawable.long_duration_icon,
            rows
        )

        rows.clear()

        model?.least5Durations
            ?.forEach {

                rows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        DateTimeUtils.formatCompactDuration(
                            it.duration ?: 0L
                        )
                    )
                )
            }

        setupList(
            binding.durationLayout.shortestDurationLayout,
            R.drawable.short_duration_icon,
            rows
        )

        val chartRows =
            ArrayList<BarEntry>()

        val labels =
            ArrayList<String>()

        // Bars are placed at their list index, not at x. Each label is added in the same pass, so
        // label n always names bar n. Example: graphData [(x=A, yaxis=5), (x=B, yaxis=null)] gives
        // entries (0,5) and (1,0) with labels [A, B].
        model?.graphData
            ?.forEachIndexed { index, value ->

                chartRows.add(
                    BarEntry(
                        index.toFloat(),
                        value.yaxis?.toFloat()
                            ?: 0f
                    )
                )

                labels.add(
                    value.x.toString()
                )
            }

        // IndexAxisValueFormatter maps each integer x position back to labels[position]. The last
        // argument, AnalyticsDashboardAxisFormatter, is the one piece that differs from the other
        // bar charts.
        setupBarChart(
            binding.durationLayout.durationBarchart,
            chartRows,
            IndexAxisValueFormatter(labels),
            AnalyticsDashboardAxisFormatter()
        )
    }

    /**
     * Mileage section: the longest and shortest distance rankings become list rows with a unit
     * suffix, then graphData becomes a bar chart.
     */
    private fun bindDistance(model: DistanceDTO?) {

        val rows =
            ArrayList<GraphListData>()

        model?.top5Distance
            ?.forEach {

                // The row text is the distance, a space, then the label UnitLabels gives for this
                // context. For example, 12.5 becomes "12.5 " followed by that label.
                rows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        "${it.distance} " +
                                UnitLabels.getDistanceLabel(this)
                    )
                )
            }

        setupList(
            binding.mileageLayout.longestDistanceLayout,
            R.drawable.long_distance_icon,
            rows
        )

        rows.clear()

        model?.least5Distance
            ?.forEach {

                rows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        "${it.distance} " +
                                UnitLabels.getDistanceLabel(this)
                    )
                )
            }

        setupList(
            binding.mileageLayout.shortestDistanceLayout,
            R.drawable.short_distance_icon,
            rows
        )

        val chartRows =
            ArrayList<BarEntry>()

        val labels =
            ArrayList<String>()

        // This graph reads the y property; a null y becomes a 0 height bar at that index instead
        // of dropping the point.
        model?.graphData
            ?.forEachIndexed { index, value ->

                chartRows.add(
                    BarEntry(
                        index.toFloat(),
                        value.y?.toFloat()
                            ?: 0f
                    )
                )

                labels.add(
                    value.x.toString()
                )
            }

        // DistanceValueFormatter is built with this activity, as the distance labels above are.
        setupBarChart(
            binding.mileageLayout.barchart,
            chartRows,
            IndexAxisValueFormatter(labels),
            DistanceValueFormatter(this)
        )
    }

    /**
     * Fuel consumption section: topFuel and leastFuel become volume rows with the unit label, then
     * graphData becomes a bar chart formatted by BarValueFormatter.
     */
    private fun bindFuelConsume(
        model: AnalyticsDashboardDTO
    ) {

        val rows =
            ArrayList<GraphListData>()

        // A null fuelConsumeDTO leaves both lists and the chart empty, but all three setup calls
        // still run.
        model.fuelConsumeDTO
            ?.topFuel
            ?.forEach {

                rows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        "${it.fuel} " +
                                UnitLabels.getVolumeLabel(this)
                    )
                )
            }

        setupList(
            binding.fuelConsumeLayout.topLayout,
            R.drawable.fuel_gain_icon,
            rows
        )

        rows.clear()

        model.fuelConsumeDTO
            ?.leastFuel
            ?.forEach {

                rows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        "${it.fuel} " +
                                UnitLabels.getVolumeLabel(this)
                    )
                )
            }

        setupList(
            binding.fuelConsumeLayout.leastLayout,
            R.drawable.fuel_leak_icon,
            rows
        )

        rows.clear()

        val chartRows =
            ArrayList<BarEntry>()

        val labels =
            ArrayList<String>()

        // Bars again take their list index as x and yAxis as height, with null heights drawn as 0.
        model.fuelConsumeDTO
            ?.graphData
            ?.forEachIndexed { i, value ->

                chartRows.add(
                    BarEntry(
                        i.toFloat(),
                        value.yAxis?.toFloat()
                            ?: 0f
                    )
                )

                labels.add(
                    value.x.toString()
                )
            }

        setupBarChart(
            binding.fuelConsumeLayout.barchart,
            chartRows,
            IndexAxisValueFormatter(labels),
            BarValueFormatter(this)
        )
    }

    /**
     * Fuel fill section: works like fuel consumption but keeps top and least rows in two separate
     * lists instead of clearing one between the setupList calls.
     */
    private fun bindFuelFill(
        model: AnalyticsDashboardDTO
    ) {

        val rows =
            ArrayList<GraphListData>()

        val leakRows =
            ArrayList<GraphListData>()

        model.fuelFillDTO
            ?.topFuel
            ?.forEach {

                rows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        "${it.fuel} " +
                                UnitLabels.getVolumeLabel(this)
                    )
                )
            }

        // Rows that resolveName and UnitLabels produced for topFuel go to the fill section's top
        // list with the gain icon.
        setupList(
            binding.fuelFillLayout.topLayout,
            R.drawable.fuel_gain_icon,
            rows
        )

        model.fuelFillDTO
            ?.leastFuel
            ?.forEach {

                leakRows.add(
                    GraphListData(
                        resolveName(it.ouid),
                        "${it.fuel} " +
                                UnitLabels.getVolumeLabel(this)
                    )
                )
            }

        setupList(
            binding.fuelFillLayout.leastLayout,
            R.drawable.fuel_leak_icon,
            leakRows
        )

        val chartRows =
            ArrayList<BarEntry>()

        val labels =
            ArrayList<String>()

        // Graph points become bars at their list index, with each x turned into the label at the
        // same position.
        model.fuelFillDTO
            ?.graphData
            ?.forEachIndexed { i, value ->

                chartRows.add(
                    BarEntry(
                        i.toFloat(),
                        value.yAxis?.toFloat()
                            ?: 0f
                    )
                )

                labels.add(
                    value.x.toString()
                )
            }

        setupBarChart(
            binding.fuelFillLayout.fuelFillChart,
            chartRows,
            IndexAxisValueFormatter(labels),
            BarValueFormatter(this)
        )

        // Both lists are emptied only after every setup call has been made.
        rows.clear()

        leakRows.clear()
    }

    /**
     * Fuel theft section, bound into the fuelEject layouts. All the data is read inside one let
     * block on fuelTheftDTO.
     */
    private fun bindFuelEject(
        model: AnalyticsDashboardDTO
    ) {

        val rows =
            ArrayList<GraphListData>()

        val leakRows =
            ArrayList<GraphListData>()

        val chartRows =
            ArrayList<BarEntry>()

        val labels =
            ArrayList<String>()

        // When fuelTheftDTO is null, neither setupList call runs, so the two lists keep whatever
        // they showed before. The setupBarChart call below still runs, with empty entries and
        // labels.
        model.fuelTheftDTO
            ?.let { fuel ->

                fuel.topFuel
                    ?.forEach {
                        rows.add(
                            GraphListData(
                                resolveName(it.ouid),
                                "${it.fuel} " +
                                        UnitLabels.getVolumeLabel(this)
                            )
                        )
                    }

                setupList(
                    binding.fuelEjectLayout.topLayout,
                    R.drawable.fuel_gain_icon,
                    rows
                )

                fuel.leastFuel
                    ?.forEach {
                        leakRows.add(
                            GraphListData(
                                resolveName(it.ouid),
                                "${it.fuel} " +
                                        UnitLabels.getVolumeLabel(this)
                            )
                        )
                    }

                setupList(
                    binding.fuelEjectLayout.leastLayout,
                    R.drawable.fuel_leak_icon,
                    leakRows
                )

                // Bars are indexed by position and null yAxis values become 0, as in the other
                // fuel charts.
                fuel.graphData
                    ?.forEachIndexed { i, v ->

                        chartRows.add(
                            BarEntry(
                                i.toFloat(),
                                v.yAxis?.toFloat()
                                    ?: 0f
                            )
                        )

                        labels.add(
                            v.x.toString()
                        )
                    }
            }

        // The chart call sits outside the let block, so it runs whether or not any theft data
        // arrived.
        setupBarChart(
            binding.fuelEjectLayout.fuelEjectChart,
            chartRows,
            IndexAxisValueFormatter(labels),
            BarValueFormatter(this)
        )

        rows.clear()

        leakRows.clear()
    }

    /**
     * Registers two observers with this activity as lifecycle owner. LiveData only delivers to
     * them while the activity is at least started, and removes them when it is destroyed.
     */
    private fun observeData() {

        dashboardViewModel()
            .dashboardResponse
            .observe(this) {

                when (it.state) {

                    // LOADING only shows the animation; the previously drawn dashboard stays in
                    // place.
                    State.LOADING ->
                        loadingAnimation.show()

                    State.SUCCESS -> {

                        loadingAnimation.hide()

                        // A response without data leaves the dashboard as it was.
                        val model =
                            it.apiResponseModel?.data
                                    as AnalyticsDashboardDTO? ?: return@observe

                        // Each layout binding receives its DTO section first; the list and chart
                        // builders below then fill the views inside those layouts.
                        binding.mileageLayout.setData(model.distanceDTO)

                        binding.durationLayout.setData(model.durationDTO)

                        binding.driverLayout.setData(model.drivingBehaviourDTO)

                        binding.adasDmsLayout.setData(model.dmsAndAdasEventDTO)

                        binding.fuelConsumeLayout.setData(model.fuelConsumeDTO)

                        binding.fuelFillLayout.setData(model.fuelFillDTO)

                        binding.fuelEjectLayout.setData(model.fuelTheftDTO)

                        // These binders run for every successful response. The fuel ones run again
                        // inside bindSections when a fuel authority is held, and are hidden there
                        // otherwise.
                        bindDistance(model.distanceDTO)

                        bindDuration(model.durationDTO)

                        bindFuelConsume(model)

                        bindFuelFill(model)

                        bindFuelEject(model)

                        // Runs last, so visibility is decided only after every section has been
                        // built.
                        bindSections(model)
                    }

                    // The exception passed on may be null when the response carries no error
                    // model.
                    State.ERROR -> {

                        loadingAnimation.hide()

                        handleApiError(it.apiErrorModel?.exception)
                    }

                    else -> {}
                }
            }

        // A separate progress stream drives setLoading, independent of the loadingAnimation
        // handled above.
        progressLiveData()
            .observe(this) {

                setLoading(it)
            }
    }

    // Shows or hides each section according to the user's authorities
    private fun bindSections(model: AnalyticsDashboardDTO) {

        // Both the DMS and the ADAS authority are required. Once the first check is true, pref is
        // known to be non-null, so the second contains needs no safe call. Each check compares the
        // enum's toString() with the stored strings.
        if (pref?.contains(Authorities.DMS_REPORT_AUTHORITY.toString()) == true &&
            pref.contains(Authorities.ADAS_REPORT_AUTHORITY.toString())
        ) {

            bindAdasDms(model)

            bindDms(model.dmsAndAdasEventDTO)
        } else {

            binding.adasDmsLayout.container.visibility = View.GONE
        }

        // Needs only the driving-behaviour violation authority. Without it the whole driver
        // container is hidden, although bindDriving has not run.
        if (pref?.contains(Authorities.DB_VIOLATION_REPORT_AUTHORITY.toString()) == true) {

            bindDriving(model.drivingBehaviourDTO)
        } else {

            binding.driverLayout.container.visibility = View.GONE
        }

        // Either fuel authority is enough to keep all three fuel sections. A null pref makes both
        // checks false.
        if (pref?.contains(Authorities.FUEL_CREATE_AUTHORITY.toString()) == true ||
            pref?.contains(Authorities.FUEL_VIEW_AUTHORITY.toString()) == true
        ) {

            bindFuelLayout(model, binding.fuelConsumeLayout.root)

            bindFuelLayout(model, binding.fuelFillLayout.root)

            bindFuelLayout(model, binding.fuelEjectLayout.root)
        } else {

            // No path in this method sets a section back to VISIBLE, so once a section is hidden
            // it stays hidden for later responses.
            listOf(

                binding.fuelConsumeLayout.root,
                binding.fuelFillLayout.root,
                binding.fuelEjectLayout.root

            ).forEach {

                it.visibility = View.GONE
            }
        }
    }

    /**
     * With a non-null model, each call binds all three fuel sections whatever root is passed. root
     * is used only to hide that one section when the model is null.
     */
    private fun bindFuelLayout(
        model: AnalyticsDashboardDTO?,
        root: View
    ) {

        if (model == null) {

            root.visibility = View.GONE

            return
        }

        bindFuelConsume(model)

        bindFuelFill(model)

        bindFuelEject(model)
    }

    /**
     * super.onCreate runs before the observers are registered, and observeData is the only setup
     * this activity does itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        observeData()
    }
}
