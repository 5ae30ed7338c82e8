package com.renlavel.gps.tracker.driver

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel
import com.renlavel.gps.tracker.util.ActivityCallback
import com.renlavel.gps.tracker.util.Constants

/**
 * Base of the driver list. In assign mode (the assigning flag set by the vehicle's driver dialog)
 * a tapped driver is assigned to the vehicle whose id came with the intent; otherwise it is opened
 * for editing. The list reloads whenever the screen comes back, so edits show at once.
 */
abstract class DriverBaseActivity : BaseActivity(), View.OnClickListener {
    private lateinit var presenter: DriverViewModel
    private var listAdapter: DriverListAdapter? = null

    fun getPresenter(): DriverViewModel = presenter

    fun isAssignMode(): Boolean = intent.getBooleanExtra(Constants.instance.assigningFlag, false)

    /** The vehicle a driver is assigned to in assign mode. */
    fun getVehicleId(): String? = intent.getStringExtra(Constants.vehicleIdKey)

    fun setListAdapter(adapter: DriverListAdapter?) {
        listAdapter = adapter
    }

    fun createAdapter(): DriverListAdapter? = listAdapter

    abstract fun requestDriverList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ViewModelProvider(this).get(DriverViewModel::class.java)
        loadingAnimation = ActivityCallback(this)
        requestDriverList()
    }

    override fun onRestart() {
        super.onRestart()
        presenter.load()
    }
}
