package drivercommon

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel
import com.renlavel.gps.tracker.driver.DriverListAdapter
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.util.ActivityCallback
import java.util.Calendar
import java.util.Locale

/**
 * Base of the driver form. The driver to edit comes with the intent (none when adding one). A
 * saved or updated driver closes the form; an error keeps it open.
 */
abstract class DetailBaseActivity : BaseActivity() {
    private var driver: DriverData? = null
    private var vehicleNo: String? = null
    lateinit var driverRepository: DriverViewModel
    lateinit var progressDialog: ActivityCallback
    var datePickerDialog: DatePickerDialog? = null
    val calendar: Calendar = Calendar.getInstance(Locale.US)

    /** Stores the picked day in calendar and shows it in the field being edited. */
    val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        updateDateField()
    }

    fun getDriver(): DriverData? = driver

    fun setDriver(driver: DriverData?) {
        this.driver = driver
    }

    fun setVehicleNo(vehicleNo: String?) {
        this.vehicleNo = vehicleNo
    }

    abstract fun updateDateField()

    override fun onCreate(savedInstanceState: Bundle?) {
        driver = intent.getParcelableExtra(DriverListAdapter.DRIVER_KEY)
        super.onCreate(savedInstanceState)
        driverRepository = ViewModelProvider(this).get(DriverViewModel::class.java)
        progressDialog = ActivityCallback(this)
        driverRepository.saveResult.observe(this) { response ->
            when (response.state) {
                State.SUCCESS -> {
                    progressDialog.hide()
                    Toast.makeText(this, response.apiResponseModel?.message, Toast.LENGTH_SHORT).show()
                    finish()
                }
                State.ERROR -> {
                    progressDialog.hide()
                    // A new driver the server refused is dropped, as saveDriver does after a failed
                    // check, so the next press saves it again instead of updating a driver with no id.
                    if (intent.getParcelableExtra<DriverData>(DriverListAdapter.DRIVER_KEY) == null) driver = null
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }
}
