/*
 * Dialog that lets the user pick a from/to date and time range and hands it to the host activity.
 * onAttach casts the host to OnCompleteListener, and onViewCreated fills default dates and
 * installs the picker callbacks. Tapping a field sets fromSelected and opens a picker; its
 * callback writes into the shared myCalendar and then into the matching text field. OK joins the
 * four fields into one range string, converts it when the twelve-hour preference is on, passes it
 * to onComplete and dismisses. Every dismissal posts false to isDismissed.
 */
package app.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData

import app.binding.FilterReportBinding2

import co.tbtrack.gps.R

import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity
import com.renlavel.gps.tracker.fuel.FuelChartReportActivity
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.report.ELockReportActivity
import com.renlavel.gps.tracker.report.FuelConsumedReportActivity
import com.renlavel.gps.tracker.report.GeofenceReportActivity
import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity
import com.renlavel.gps.tracker.route.RouteActivity
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils

import java.util.Calendar
import java.util.Date

/**
 * The host is finished on Cancel only when finishOnCancel is false; title may be null and is shown
 * as the dialog heading.
 */
class RouteFilterDialog(private val isDismissed: MutableLiveData<Boolean>, private val title: String?, private val finishOnCancel: Boolean) : DialogFragment(), View.OnClickListener {

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    constructor() : this(MutableLiveData(), null, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    private var listener: OnCompleteListener? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var timeSetListener: TimePickerDialog.OnTimeSetListener? = null
    private lateinit var myCalendar: Calendar
    /**
     * How many days past the from date the to picker may reach once the from date is further back
     * than this; updateMaxRange may raise it to 19.
     */
    private var maxRangeDays = 6
    private var defaultDays = 7
    /**
     * Set on first load so the first date pick rewrites both fields, then cleared by that pick.
     */
    private var rangeLocked: Boolean = false
    /**
     * Tells the picker callbacks which side, from or to, to write into; onClick sets it before
     * each picker opens.
     */
    private var fromSelected: Boolean = false
    lateinit var binding: FilterReportBinding2
    private var filter: RouteFilterObject? = null

    /**
     * Splits on " - ", parses each half with the twelve-hour pattern and reformats it with
     * minuteFormat. The input must contain the separator that onClick inserts, or get(1) has no
     * second half.
     */
    private fun formatDateRange(range: String?): String {
        val dateTwelveHourFormat = DateTimeUtils.dateTwelveHourFormat
        val mimuteFormat = DateTimeUtils.minuteFormat

        val fromDate = range?.split(" - ")?.get(0) ?: ""
        val from = dateTwelveHourFormat.parse(fromDate)
        val toDate = range?.split(" - ")?.get(1) ?: ""
        val to = dateTwelveHourFormat.parse(toDate)
        return "${mimuteFormat.format(from)} - ${mimuteFormat.format(to)}"
    }


    /**
     * Whole days by integer division of the millisecond gap, truncated toward zero: a 47 hour gap
     * gives 1, and an earlier date2 gives a negative count.
     */
    private fun daysBetween(date1: Date, date2: Date): Long {
        return (date2.time - date1.time) / (1000 * 60 * 60 * 24)
    }

    private fun today(): Date {
        return Calendar.getInstance().time
    }

    /**
     * A fresh object on each view creation; only its dateRange is filled later, in onClick.
     */
    private fun initFilter() {
        filter = RouteFilterObject(
        )
    }

    /**
     * isToDate is true only for the to field. The picker opens on the date already in the field
     * being edited and limits the range according to the host activity type.
     */
    private fun showDatePicker(isToDate: Boolean) {
        // One second before now, so today stays selectable and nothing after it.
        var max = System.currentTimeMillis() - 1000
        val picker = DatePickerDialog(requireActivity(), dateSetListener,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH))


        val pick = picker.datePicker
        val date = DateTimeUtils.parseDate(
            if (fromSelected) binding.filterDateFromDate.text.toString() else binding.filterDateToDate.text.toString()
        )
        // myCalendar is moved to the field's date so its time of day survives the date callback,
        // which overwrites only the year, month and day.
        myCalendar.setTime(date)
        pick.updateDate(
            myCalendar.get(Calendar.YEAR),
            myCalendar.get(Calendar.MONTH),
            myCalendar.get(Calendar.DAY_OF_MONTH)
        )

        // These five hosts use a short window that ends at now, or at yesterday for the analytics
        // dashboard.
        if (activity is AnalyticsDashboardActivity || activity is RouteActivity || activity is FuelChartReportActivity
            || activity is TemperatureReportActivity || activity is ELockReportActivity) {
            if (fromSelected) {
                if (activity !is AnalyticsDashboardActivity) {
                    pick.maxDate = max
                } else {
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DATE, -1)
                    pick.maxDate = yesterday.timeInMillis
                }
            } else {
                val from = DateTimeUtils.parseDate(binding.filterDateFromDate.text.toString())
                // Example with maxRangeDays 6 and a from date 10 days ago: min and max are both
                // pinned to from plus 6. The isToDate branch then lowers min to the from date, so
                // the to picker spans from through from plus 6.
                if (daysBetween(from, today()) > maxRangeDays) {
                    myCalendar.time = from
                    myCalendar.add(Calendar.DATE, maxRangeDays)
                    pick.maxDate = myCalendar.timeInMillis
                    pick.minDate = myCalendar.timeInMillis
                } else if (activity !is AnalyticsDashboardActivity) {
                    pick.maxDate = max
                } else {
                    val yesterday = Calendar.getInstance()
                    yesterday.add(Calendar.DATE, -1)
                    pick.maxDate = yesterday.timeInMillis
                }
            }
        } else {
            pick.maxDate = max
        }
        if (isToDate) {
            val date = DateTimeUtils.parseDate(binding.filterDateFromDate.text.toString())
            myCalendar.time = date
            // This replaces any minDate set above, so a to date can never precede the from date.
            pick.minDate = date.time
            if (activity is SpeedVsDistanceReportActivity || activity is FuelConsumedReportActivity
                    || activity is GeofenceReportActivity) {
                // Example: a from date 40 days ago caps the to picker at from plus 30; a from date
                // 20 days ago leaves the cap at now.
                if (daysBetween(date, today()) > 30) {
                    myCalendar.add(Calendar.DATE, 30)
                    max = myCalendar.timeInMillis
                }
                pick.maxDate = max
            }
        } else {
            // The from picker has no lower bound.
            pick.minDate = 0
        }
        picker.show()
    }

    private fun updateMaxRange() {
        val pref = PrefUtils.getAuthorities()
        if (pref != null) {
            // Without this authority maxRangeDays stays at its default of 6.
            if (pref.contains("TWENTY_DAY_HISTORY_AUTHORITY")) {
                maxRangeDays = 19
            }
        }
    }

    private fun showTimePicker() {
        // The dashboard hides its time fields, so no time picker is opened there.
        if (activity is AnalyticsDashboardActivity) return
        val date =
            DateTimeUtils.parseTime(if (fromSelected) binding.filterDateFromTime.text.toString() else binding.filterDateToTime.text.toString())
        // If the field's text does not parse, the picker opens on myCalendar's current time.
        if (date != null) {
            myCalendar.time = date
        }

        // The two branches differ only in the 24-hour flag, which is the inverse of the
        // twelve-hour preference.
        val picker = if (PrefUtils.isTweleveHourTimeFormat()) {
            TimePickerDialog(activity, timeSetListener,
                    myCalendar.get(Calendar.HOUR_OF_DAY),
                    myCalendar.get(Calendar.MINUTE),
                    false)
        } else {
            TimePickerDialog(activity, timeSetListener,
                    myCalendar.get(Calendar.HOUR_OF_DAY),
                    myCalendar.get(Calendar.MINUTE),
                    true)
        }
        picker.show()
    }

    /**
     * to is used only on the first pick after load and on later from picks; the first load writes
     * myCalendar's date into both fields.
     */
    private fun updateDateFields(firstLoad: Boolean, to: Calendar = Calendar.getInstance()) {
        val dateFromSring = DateTimeUtils.dateFormat.format(myCalendar.time)
        val dateToString = DateTimeUtils.dateFormat.format(to.time)

        if (firstLoad) {
            binding.filterDateFromDate.text = dateFromSring
            binding.filterDateToDate.text = dateFromSring
            rangeLocked = true
        } else if (rangeLocked) {
            binding.filterDateFromDate.text = dateFromSring
            if (activity is RouteActivity) {
                binding.filterDateToDate.text = dateFromSring
            } else {
                binding.filterDateToDate.text = dateToString
            }
            rangeLocked = false
        } else {
            if (fromSelected) {
                binding.filterDateFromDate.text = dateFromSring
                if (activity !is RouteActivity) {
                    binding.filterDateToDate.text = dateToString
                } else {
                    binding.filterDateToDate.text = dateFromSring
                }
            } else {
                // A later to pick changes only the to field and leaves the from date as it is.
                binding.filterDateToDate.text = dateFromSring
            }
        }
    }

    private fun updateTimeFields() {
        val dateString = if (PrefUtils.isTweleveHourTimeFormat()) {
            DateTimeUtils.twelveHourTimeFormat.format(myCalendar.time)
        } else {
            DateTimeUtils.timeFormat.format(myCalendar.time)
        }

        // The time goes to the side chosen by fromSelected, formatted to match the twelve-hour
        // preference.
        if (fromSelected) {
            binding.filterDateFromTime.text = dateString
        } else {
            binding.filterDateToTime.text = dateString
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the OnCompleteListener so we can send events to the host
            listener = activity as OnCompleteListener
        } catch (e: ClassCastException) {
            // The activity doesn't implement the interface, throw exception
            throw ClassCastException((activity.toString() +
                    " must implement OnCompleteListener"))
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FilterReportBinding2.bind(inflater.inflate(R.layout.route_filter_dialog, container, false))
        binding.filterTitle.text = title
        // A transparent window background lets the layout's own background define the dialog's
        // shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFilter()
        binding.filterDateToDate.setOnClickListener(this)
        binding.filterDateFromDate.setOnClickListener(this)
        binding.filterDateFromTime.setOnClickListener(this)
        binding.filterDateToTime.setOnClickListener(this)
        binding.filterReportCancel.setOnClickListener(this)
        binding.filterReportOk.setOnClickListener(this)

        // myCalendar must exist before updateDateFields, which reads it; the dashboard starts one
        // day back.
        myCalendar = Calendar.getInstance()
        if (activity is AnalyticsDashboardActivity) {
            myCalendar.add(Calendar.DATE, -1)
            binding.filterDateFromTime.visibility = View.GONE
            binding.filterDateToTime.visibility = View.GONE
            // With the time fields gone, the from block and the to-date field are moved to sit
            // right of the middle view, with the to date below the from block.
            val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            val params2 = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.RIGHT_OF, binding.middle.id)
            params2.addRule(RelativeLayout.RIGHT_OF, binding.middle.id)
            params2.addRule(RelativeLayout.BELOW, binding.filterDateFrom.id)
            binding.filterDateFrom.layoutParams = params
            binding.filterDateToDate.layoutParams = params2
        }
        // Twelve-hour defaults cover a whole day; otherwise the layout's own time text stays in
        // place.
        if (PrefUtils.isTweleveHourTimeFormat()) {
            binding.filterDateToTime.text = "11:59 PM"
            binding.filterDateFromTime.text = "12:00 AM"
        }
        // The range limit must be set before any picker opens.
        updateMaxRange()
        updateDateFields(true)
        dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            // Default end of range, capped at today (yesterday for the analytics dashboard)
            val from = Calendar.getInstance()
            from.set(year, monthOfYear, dayOfMonth)
            // Example for RouteActivity: a date picked 3 days ago plus 6 lands in the future, so
            // it is capped at now. Other hosts add 30 days instead.
            from.add(Calendar.DAY_OF_MONTH, if (activity is AnalyticsDashboardActivity || activity is RouteActivity
                    || activity is FuelChartReportActivity
                    || activity is TemperatureReportActivity
                    || activity is ELockReportActivity) 6 else 30)
            val today = Calendar.getInstance()
            if (from.after(today)) {
                if (activity is AnalyticsDashboardActivity) {
                    today.add(Calendar.DATE, -1)
                }
                from.time = today.time
            } else if (activity is AnalyticsDashboardActivity
                    && from.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && from.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                today.add(Calendar.DATE, -1)
                from.time = today.time
            }
            updateDateFields(false, from)
        }
        // Hour and minute go into myCalendar and keep the date it already holds.
        timeSetListener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            myCalendar[Calendar.HOUR_OF_DAY] = hourOfDay
            myCalendar[Calendar.MINUTE] = minute
            updateTimeFields()
        }
    }

    override fun onClick(v: View) {
        var id = v.id
        // The first when opens pickers and the second handles the buttons; both read the same id.
        when (v.id) {
            R.id.filter_date_from_date -> {
                fromSelected = true
                showDatePicker(false)
            }
            R.id.filter_date_from_time -> {
                fromSelected = true
                showTimePicker()
            }

            R.id.filter_date_to_date -> {
                fromSelected = false
                // Passing true makes the picker use the from date as its minimum.
                showDatePicker(true)
            }

            R.id.filter_date_to_time -> {
                fromSelected = false
                showTimePicker()
            }
        }
        when (id) {
            R.id.filter_report_cancel -> {
                dismiss()
                // The dialog is dismissed before the host activity may be finished.
                if (!finishOnCancel)
                    activity?.finish()
            }
            R.id.filter_report_ok -> {

                with(filter) {
                    // The range has the shape "fromDate fromTime - toDate toTime"; filter is
                    // non-null after initFilter.
                    this?.dateRange = (binding.filterDateFromDate.text.toString() + " " + binding.filterDateFromTime.text.toString() + " - " + binding.filterDateToDate.text.toString() + " " + binding.filterDateToTime.text.toString())
                }
                var isTweleveHour = PrefUtils.isTweleveHourTimeFormat()
                var dateRange: String? = filter?.dateRange

                // Only twelve-hour ranges pass through formatDateRange; 24-hour ranges are sent as
                // built.
                if (isTweleveHour) {
                    dateRange = formatDateRange(dateRange)
                }
                filter?.dateRange = dateRange
                // The listener comes from onAttach, and the host receives the range before the
                // dialog closes.
                listener?.onComplete(filter)
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every close, whether from OK, Cancel or the dismiss of a restored copy; setValue
        // must be called on the main thread.
        isDismissed.setValue(false)
    }

    /**
     * The host activity must implement this, or onAttach throws.
     */
    interface OnCompleteListener {
        fun onComplete(filter: RouteFilterObject?)
    }
}
