/*
 * Edits one maintenance alert in a dialog and hands the result to a save callback. All date fields
 * share one DatePickerDialog. onClick records in fromDate which field is being edited,
 * showDatePicker loads that field's date into the picker, and the date-set listener writes the
 * chosen day back through updateDateViews. maintenanceType decides the views: SERVICE uses last
 * and expiry dates plus odometer readings, any other type uses from and to dates. On OK the view
 * contents are copied into maintenanceAlertData and passed to the OnSaveListener before the dialog
 * closes.
 */
package app.screens

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.MaintenanceType
import com.renlavel.gps.tracker.model.MaintenanceAlertData
import com.renlavel.gps.tracker.util.DateTimeUtils
import java.util.Calendar

open class MaintenanceAlertFragment : DialogFragment(), View.OnClickListener {

    private var typeAdapter: ArrayAdapter<String?>? = null
    /**
     * Resolved in onAttach. It stays null when neither the parent fragment nor the host implements
     * OnSaveListener, and then OK closes the dialog without reporting anything.
     */
    private var saveListener: OnSaveListener? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * True while the start-side field (from date or last service date) is being edited, false for
     * the end-side field. onClick sets it before the picker opens, and it is read again when the
     * date comes back.
     */
    private var fromDate: Boolean = false
    private var maintenanceType: MaintenanceType? = null
    /**
     * This and the lateinit views below must be assigned before onViewCreated runs, because that
     * method reads the alert's code and attaches listeners; otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var maintenanceAlertData: MaintenanceAlertData
    lateinit var myCalendar: Calendar
    lateinit var filterDateToDate: TextView
    lateinit var tvLastDate: TextView
    lateinit var tvExpiryDate: TextView
    lateinit var tvRemark: TextView
    lateinit var filterDateFromDate: TextView
    lateinit var tvOdometer: TextView
    lateinit var tvNextOdometer: TextView
    lateinit var filterReportCancel: ImageView
    lateinit var filterReportOk: ImageView

    interface OnSaveListener {
        fun onSaveAlertData(alertData: MaintenanceAlertData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the hosting context as the receiver of saved
        // data.
        saveListener = parentFragment as? OnSaveListener ?: context as? OnSaveListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no MaintenanceType has this code, and every branch below then treats the alert
        // like a non-SERVICE type.
        maintenanceType = MaintenanceType.values().firstOrNull { it.code == maintenanceAlertData.code }
        myCalendar = Calendar.getInstance()
        filterDateToDate.setOnClickListener(this)
        filterDateFromDate.setOnClickListener(this)
        tvLastDate.setOnClickListener(this)
        tvExpiryDate.setOnClickListener(this)
        filterReportCancel.setOnClickListener(this)
        filterReportOk.setOnClickListener(this)
        // The due date is one year after the picked day minus one day, so picking 10 March gives 9
        // March of the following year. Only the non-SERVICE start-date case shows it.
        dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                myCalendar[Calendar.YEAR] = year
                myCalendar[Calendar.MONTH] = month
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val dueDate = Calendar.getInstance()
                dueDate.setTime(myCalendar.getTime())
                dueDate.add(Calendar.YEAR, 1)
                dueDate.add(Calendar.DAY_OF_MONTH, -1)
                updateDateViews(false, dueDate)
            }
        // Created once with today's date; showDatePicker moves it to the edited field's current
        // value before each show.
        datePickerDialog = DatePickerDialog(
            requireActivity(),
            dateSetListener,
            myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        )
        // Adapter listing the localized maintenance types
        val list = MaintenanceType.getLocale(this)
        val doFil: ArrayAdapter<String?> =
            ArrayAdapter<String?>(requireActivity(), R.layout.spinner_item, list as List<String?>
            )
        typeAdapter = doFil
        doFil.setDropDownViewResource(R.layout.spinner_dropdown_item)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.filter_date_from_date -> {
                fromDate = true
                // Only the end date of a non-SERVICE alert is limited to days on or after the from
                // date; the other fields clear the limit.
                showDatePicker(false)
            }
            R.id.filter_date_to_date -> {
                fromDate = false
                showDatePicker(true)
            }
            R.id.tv_last_date -> {
                fromDate = true
                showDatePicker(false)
            }
            R.id.tv_expiry_date -> {
                fromDate = false
                showDatePicker(false)
            }
            R.id.filter_report_cancel -> dismiss()
        }
        if (view?.id == R.id.filter_report_ok) {
            if (maintenanceType == MaintenanceType.SERVICE) {
                maintenanceAlertData.lastServiceDate = tvLastDate.text.toString()

                // toInt throws NumberFormatException when the odometer field is empty or not a
                // whole number.
                maintenanceAlertData.lastOdometerReading = tvOdometer.text.toString().toInt()

                maintenanceAlertData.nextOdometerReading =
                    tvNextOdometer.text.toString().toInt()
                maintenanceAlertData.dueDate = tvExpiryDate.text.toString()
                maintenanceAlertData.remark = tvRemark.text.toString()
                maintenanceType?.code?.let { maintenanceAlertData.code = it }

                val lastOdometerReading = (tvOdometer.text.toString()).toInt()
                val nextOdometerReading = (tvNextOdometer.text.toString()).toInt()
                // A zero in either reading shows a notice and returns, so the listener is not
                // called and the dialog stays open.
                if (lastOdometerReading == 0 || nextOdometerReading == 0) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                    builder.setTitle("")
                    builder.setMessage("Please Fill Odometer Reading")
                    builder.setCancelable(false)
                    builder.setPositiveButton(
                        "Ok"
                    ) { dialog, _ -> dialog?.cancel() }
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog: DialogInterface, _: Int -> dialog.cancel() }

                    val alertDialog: AlertDialog = builder.create()
                    alertDialog.show()
                    return
                }
            } else {
                maintenanceAlertData.startDate = filterDateFromDate.text.toString()
                maintenanceAlertData.dueDate = filterDateToDate.text.toString()
                maintenanceAlertData.remark = tvRemark.text.toString()
                maintenanceType?.code?.let { maintenanceAlertData.code = it }
            }
            saveListener?.onSaveAlertData(maintenanceAlertData)
            dismiss()
        }
    }

    /**
     * Chooses the view from maintenanceType and fromDate and parses its text with
     * DateTimeUtils.parseDate to preset the picker. It then sets or clears the picker's minimum
     * date.
     */
    private fun showDatePicker(withMinDateTime: Boolean) {
        val datePicker = datePickerDialog?.datePicker
        val textView = if (maintenanceType == MaintenanceType.SERVICE) {
            if (fromDate) {
                tvLastDate
            } else {
                tvExpiryDate
            }
        } else {
            if (fromDate) {
                filterDateFromDate
            } else {
                filterDateToDate
            }
        }
        val dateTimeString = textView.text.toString()
        val dateTime = DateTimeUtils.parseDate(dateTimeString)
        myCalendar.time = dateTime
        datePicker?.updateDate(
            myCalendar[Calendar.YEAR],
            myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        )
        if (withMinDateTime) {
            val dateTimeString1 = filterDateFromDate.text.toString()
            val dateTime1 =
                DateTimeUtils.parseDate(dateTimeString1)
            // myCalendar holds the from date until the user picks a day, when the listener
            // overwrites its year, month and day.
            myCalendar.time = dateTime1
            datePicker?.minDate = dateTime1.time
        } else {
            // Zero resets the minimum to the epoch, undoing a limit left by an earlier end-date
            // pick.
            datePicker?.minDate = (0).toLong()
        }
        datePickerDialog?.show()
    }

    /**
     * Writes myCalendar's day into the field chosen by maintenanceType and fromDate, and single
     * fills both fields of the pair with it. dueDate appears only for a non-SERVICE start-date
     * pick, where it also fills the end field, so choosing a start proposes a one-year period.
     */
    fun updateDateViews(single: Boolean, dueDate: Calendar) {
        val dateFormat = DateTimeUtils.dateFormat
        val startDateFormat = dateFormat.format(myCalendar.time)
        val dueDateFormat = dateFormat.format(dueDate.time)
        if (maintenanceType == MaintenanceType.SERVICE) {
            if (single) {
                tvExpiryDate.setText(startDateFormat)
                tvLastDate.setText(startDateFormat)
            } else {
                if (fromDate) {
                    tvLastDate.setText(startDateFormat)
                } else {
                    tvExpiryDate.setText(startDateFormat)
                }
            }
        } else {
            if (single) {
                filterDateToDate.setText(startDateFormat)
                filterDateFromDate.setText(startDateFormat)
            } else {
                if (fromDate) {
                    filterDateFromDate.setText(startDateFormat)
                    filterDateToDate.setText(dueDateFormat)
                } else {
                    filterDateToDate.setText(startDateFormat)
                }
            }
        }
    }
}
