/*
 * Shows a vehicle record, passed as JSON in the launching intent, as a two-column table of
 * label/value string pairs, with a serial-number column fed the same list. onCreate builds the
 * full row list in data and hands it to both adapters. The toolbar search narrows the rows by
 * label through filteredData. The download actions first store reportExtension and fileName, then
 * call the inherited createFile, and handleSaveResult reads both fields again when the save result
 * arrives, so the menu handler must run before the result comes back.
 */
package com.renlavel.gps.tracker.candata

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.adapter.DataAdapter
import app.binding.RecyclerLayoutBinding
import app.report.PageNumberAdapter
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.CanVehicleStatus
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter

class CanDataActivity : Hilt_CanDataActivity() {
    lateinit var binding: RecyclerLayoutBinding
    /**
     * Full, unfiltered rows as (label, value) pairs, built once in populateVehicleDetails; exports
     * always use this list, whatever the search shows.
     */
    lateinit var data: MutableList<Pair<String, String>>
    private lateinit var snAdapter: PageNumberAdapter
    private var dataAdapter: DataAdapter? = null
    private var vehicleData: VehicleData? = null
    private var reportExtension: ReportExtension? = null
    /**
     * Rows matching the current search; filter narrows this list and onQueryTextChange resets it
     * to data before each query.
     */
    private var filteredData: List<Pair<String, String>>? = null
    private var userName: String? = null
    private var reportHelper: ReportExporter? = null
    /**
     * Set by the download methods and passed to the exporter in handleSaveResult, so it must still
     * hold the name chosen before the save result arrives.
     */
    private var fileName = ""
    private var deviceId: String? = null

    private fun downloadExcel() {
        // The name joins the CAN data label, the stored user name, deviceId and the inherited
        // modeLabel, and is kept in fileName for the exporter.
        fileName = getString(R.string.can_data) + "_" + PrefUtils.getUserName() + "_" + deviceId + modeLabel
        createFile(fileName, Constants.instance.excelMimeType, data)
    }

    private fun downloadPdf() {
        // Same name pattern as the Excel download, but it ends with a dot and the pdf string
        // resource.
        fileName = getString(R.string.can_data) + "_" + PrefUtils.getUserName() + "_" + deviceId +
                "." + getString(R.string.pdf)
        createFile(fileName, Constants.instance.pdfMimeType, data)
    }

    /**
     * Examples: null gives "--", 0.0 gives "0", 12.0 gives "12" (no ".0" because 12.0 % 1.0 is
     * 0.0), and 12.5 gives "12.5" through toString.
     */
    private fun formatNumber(value: Double?): String {
        return when {
            value == null -> "--"
            value == 0.0 -> "0"
            value % 1.0 == 0.0 -> value.toInt().toString()
            else -> value.toString()
        }
    }

    /**
     * Both adapters get the same list, so each serial number lines up with its row; the list area
     * is shown and the included content view is hidden.
     */
    private fun showData(data: List<Pair<String, String>>?) {
        binding.recyclerView.rlSNo.visibility = View.VISIBLE
        binding.includedContent.root.visibility = View.GONE
        dataAdapter?.setItems(data)
        snAdapter.setItems(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adapters are created before populateVehicleDetails because it calls showData, which
        // reads the lateinit snAdapter and would throw if it were not yet set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_can_data)
        val toolbar = binding.toolbarLayout.myToolbar
        setUpActionBar(toolbar, getString(R.string.can_data))
        val vehicleDataString = intent.getStringExtra("can data")
        deviceId = intent.getStringExtra(Constants.vehicleNoKey)
        // Without the "can data" extra, vehicleData stays null and the table has only the chassis
        // and motor rows, both "--"; malformed JSON makes Gson throw here.
        if (vehicleDataString != null) {
            val gson = Gson()
            vehicleData = gson.fromJson(vehicleDataString, VehicleData::class.java)
        }

        userName = DateTimeUtils.currentDate
        reportHelper = ReportExporter(this, deviceId)
        setupAdapters()
        setupColumns()
        populateVehicleDetails()
        // Registered during onCreate, as the Activity Result API requires before the activity
        // starts; each result from this launcher is passed to handleSaveResult.
        createFileLauncher = (
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                handleSaveResult(result)
            })
        binding.toolbarLayout.myToolbar.subtitle = deviceId
    }

    private fun setupColumns() {
        val columns = arrayListOf(getString(R.string.can_field), getString(R.string.can_value))
        // Both columns get a width of 150, in the same order as the two headers above.
        val widths = listOf(150, 150)
        binding.recyclerView.populateHeaders(columns, widths, true)
    }

    private fun setupAdapters() {
        dataAdapter = DataAdapter(this)
        snAdapter = PageNumberAdapter(this)
        binding.recyclerView.snoAdapter = snAdapter
        binding.recyclerView.dataAdapter = dataAdapter
    }

    private fun populateVehicleDetails() {
        // These two rows are always present, so the table is never empty even when canMeta is
        // null.
        data = mutableListOf(
            "Chassis Number" to (vehicleData?.chassisNumber ?: "--"),
            "Motor Number" to (vehicleData?.motorNumber ?: "--")
        )

        // All CAN rows are added only when canMeta exists; a missing field shows as "--" or goes
        // through formatNumber for Double values.
        vehicleData?.canMeta?.let { meta ->
            data.addAll(
                listOf(
                    "A_SOC_Value (%)" to (meta.soc?.toString() ?: "--"),
                    "State of Health (SoH %)" to (meta.soh?.toString() ?: "--"),
                    "Total Distance travelled (KM)" to (meta.canOdometer?.toString() ?: "--"),
                    "CAN Data timestamp" to (meta.canLu ?: "--"),
                    "Charge time" to (meta.chargingDuration?.toString() ?: "--"),
                    "Ideal time" to (meta.idealDuration?.toString() ?: "--"),
                    "Running time" to (meta.runningDuration?.toString() ?: "--"),
                    "Down time" to (meta.downDuration?.toString() ?: "--"),
                    "Speed of Vehicle (kmph)" to (meta.vehicleSpeed?.toString() ?: "--"),
                    "Vehicle Registration Number" to (meta.vehicleRegistrationNumber
                        ?: "--"),
                    "Current location of the vehicle" to (meta.currentLocation?.let { location ->
                        if (location.size == 2 &&
                            location[0]!!.toDouble() == 0.0 &&
                            location[1]!!.toDouble() == 0.0
                        ) {
                            "0,0"
                        } else {
                            "${location[0]!!.toDouble()},${location[1]!!.toDouble()}"
                        }
                    } ?: "--"),
                    "Direction of Vehicle" to (meta.direction?.toString() ?: "--"),
                    "Ignition Status" to (meta.ignition?.toString() ?: "--"),
                    "Vehicle_Status" to (CanVehicleStatus.getByUiValue(meta.vehicleStatus)),
                    "GPS Data timestamp" to (meta.gpsLu ?: "--"),
                    "Harsh Acceleration Intimation" to (meta.harsh_Acc_Intimation ?: "--"),
                    "Harsh Braking Intimation" to (meta.harsh_Brak_Intimation ?: "--"),
                    "Harsh Cornering Intimation" to (meta.harsh_Cor_Intimation ?: "--"),
                    "Overspeed Intimation" to (meta.overSpdIntimation ?: "--"),
                    "Battery_fault" to (meta.battery_cut_off?.toString() ?: "--"),
                    "canFuel" to formatNumber(meta.canFuel),
                    "canFuelPercentage" to formatNumber(meta.canFuelPercentage),
                    "canFuelLevel" to formatNumber(meta.canFuelLevel),
                    "canEngineTotalHoursOfOperations" to formatNumber(meta.canEngineTotalHoursOfOperations),
                    "canEngineRPM" to (meta.canEngineRPM?.toString() ?: "--"),
                    "canEngineCoolantTemp" to formatNumber(meta.canEngineCoolantTemp),
                    "canEngineLoad" to formatNumber(meta.canEngineLoad),
                    "canTotalFuelUsed" to formatNumber(meta.canTotalFuelUsed),
                    "canFuelConsumed" to formatNumber(meta.canFuelConsumed),
                    "frontDoorStatus" to (meta.frontDoorStatus?.toString() ?: "--"),
                    "middleDoorStatus" to (meta.middleDoorStatus?.toString() ?: "--"),
                    "interlockDoorStatus" to (meta.interlockDoorStatus?.toString() ?: "--"),
                    "Distance to Empty" to formatNumber(meta.distance_to_Empty),
                    "Remote Immobilization" to (meta.remoteImmobilization ?: "--"),
                    "A_Pack_Curr_Value (A)" to (meta.total_Battery_Current?.toString() ?: "--"),
                    "A_Pack_Voltage_Value (V)" to (meta.total_Battery_Voltage?.toString()
                        ?: "--"),
                    "A_Max_Cell_Volt (V)" to (meta.battery_Cell_Max_Voltage?.toString()
                        ?: "--"),
                    "A_Min_Cell_Volt (V)" to (meta.battery_Cell_Min_Voltage?.toString()
                        ?: "--"),
                    "A_Max_Cell_temp (°C)" to (meta.battery_Cell_Max_Temp?.toString()
                        ?: "--"),
                    "A_Min_Cell_temp (°C)" to (meta.battery_Cell_Min_Temp?.toString()
                        ?: "--"),
                    "Undervoltage_fault" to (meta.underVoltage_indication?.toString()
                        ?: "--"),
                    "Vehicle_fault" to (meta.vehicle_Fault?.toString() ?: "--"),
                    "Motor_fault" to (meta.motor_overheat?.toString() ?: "--"),
                    "MCU_fault" to (meta.system_Error_Motor_Controller?.toString()
                        ?: "--"),
                    "Motor_temp (°C)" to (meta.motor_Temperature?.toString() ?: "--"),
                    "MCU_temp (°C)" to (meta.mcu_Temperature?.toString() ?: "--"),
                    "DCDC_input_voltage (V)" to (meta.dcdc_Iout?.toString() ?: "--"),
                    "Charging_current (A)" to (meta.obc_AC_Current?.toString()
                        ?: "--"),
                    "BFNR Details (Drive Mode)" to (meta.drive_Mode ?: "--"),
                    "Energy consumption for 1% SOC (KWh)" to (meta.energy_Consumption_For_One_Percent_SOC?.toString()
                        ?: "--"),

                    )
            )
        }
        // Starts the search source from every row before the first query.
        filteredData = data
        showData(data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.travel_summary_menu, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The search item's action view is cast to the AppCompat SearchView, so the menu must
        // declare that class for action_search.
        val searchView = searchItem.actionView as SearchView
        setupSearch(searchView)
        return true
    }

    private fun setupSearch(searchView: SearchView) {
        searchView.setOnCloseListener { onSearchClose() }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens only on text change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Reset to all rows on each keystroke, so deleting characters widens the result
                // again instead of filtering an already narrowed list.
                filteredData = data
                filter(newText)
                return true
            }
        })
    }

    private fun onSearchClose(): Boolean {
        // Restores every row; returning false lets the SearchView carry out its default close
        // behaviour.
        showData(data)
        return false
    }

    // Filters the rows by their field name
    fun filter(text: String?) {
        // The local val shadows the field. Empty or null text shows all of data; otherwise the
        // field is narrowed by a case-insensitive match on the label only, stored back, and shown.
        // For example, "volt" keeps five rows: the pack voltage, both cell voltage rows,
        // Undervoltage_fault and DCDC_input_voltage. Called directly without the reset in
        // onQueryTextChange, it narrows the previous result further.
        val filteredData = if (text.isNullOrEmpty()) {
            data
        } else {
            filteredData = this.filteredData?.filter { pair ->
                pair.first.contains(text, ignoreCase = true)
            }
            this.filteredData
        }
        showData(filteredData)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass result is ignored and every item returns true, including ids not listed
        // below.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.download_excel -> {
                // reportExtension must be set before the download starts, since handleSaveResult
                // uses it to pick the exporter once the launcher returns.
                reportExtension = ReportExtension.excel
                downloadExcel()
            }

            R.id.download_pdf -> {
                reportExtension = ReportExtension.pdf
                downloadPdf()
            }
        }
        return true
    }

    private fun handleSaveResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as a cancelled picker, only shows the toast. An OK
        // result with no Uri, or a null reportExtension, writes nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            when (reportExtension) {
                ReportExtension.excel -> {
                    // Exports the full data list under the stored fileName, ignoring any active
                    // search filter.
                    result.data?.data?.let { uri ->
                        reportHelper?.exportCanDataSheet(
                            fileName,
                            uri,
                            data
                        )
                    }
                }

                ReportExtension.pdf -> {
                    result.data?.data?.let { uri ->
                        reportHelper?.exportCanDataPdf(
                            fileName,
                            uri,
                            data
                        )
                    }
                }

                else -> {}
            }
        } else {
            Toast.makeText(
                this, resources.getString(R.string.save_file_first),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
