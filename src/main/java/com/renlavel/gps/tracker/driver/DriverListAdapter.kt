/*
 * Binds DriverData rows into the platform two-line list item and sends each row's gestures to the
 * DriverViewModel of the owning activity. Rows appear only after attach has run, because drivers
 * is filled only by its driverList observer. A removal calls load, which returns a fresh list
 * through that same observer, so the list never has to be edited in place. The constructor's
 * assignMode and vehicleId decide whether a tap assigns or edits.
 */
package com.renlavel.gps.tracker.driver

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.DriverAssignData
import com.renlavel.gps.tracker.model.DriverData

/**
 * Driver rows: name, and phone with the vehicle the driver drives. A tap assigns the driver to
 * the vehicle (assign mode) or opens it for editing; a long press offers to remove it.
 */
class DriverListAdapter(
    private val activity: DriverBaseActivity,
    private val assignMode: Boolean,
    private val vehicleId: String?,
) : RecyclerView.Adapter<DriverListAdapter.DriverViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until the first successful response; each load replaces
     * the whole list.
     */
    private var drivers: List<DriverData> = emptyList()

    /**
     * Holds the platform ids text1 and text2 from simple_list_item_2, which onCreateViewHolder
     * inflates.
     */
    class DriverViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(android.R.id.text1)
        val detail: TextView = view.findViewById<TextView>(android.R.id.text2)
    }

    /**
     * Fills the list from the activity's view model, and reloads it after a removal. An
     * assignment closes the list.
     */
    fun attach(owner: DriverBaseActivity) {
        val presenter = owner.getPresenter()
        // Each observer is tied to the owner's lifecycle, so updates stop when the activity is
        // destroyed.
        presenter.driverList.observe(owner) { response ->
            when (response.state) {
                State.LOADING -> owner.loadingAnimation.show()
                State.SUCCESS -> {
                    owner.loadingAnimation.hide()
                    @Suppress("UNCHECKED_CAST")
                    drivers = (response.apiResponseModel?.data as List<DriverData>?) ?: emptyList()
                    // Refreshes the whole list, because the new list can differ at any position.
                    notifyDataSetChanged()
                }
                State.ERROR -> {
                    owner.loadingAnimation.hide()
                    owner.handleApiError(response.apiErrorModel?.exception)
                }
            }
        }
        presenter.removeResult.observe(owner) { response ->
            when (response.state) {
                State.LOADING -> owner.loadingAnimation.show()
                State.SUCCESS -> {
                    owner.loadingAnimation.hide()
                    Toast.makeText(owner, response.apiResponseModel?.message, Toast.LENGTH_SHORT).show()
                    // Reloads rather than dropping the row locally; the updated list comes back
                    // through the driverList observer.
                    presenter.load()
                }
                State.ERROR -> {
                    owner.loadingAnimation.hide()
                    owner.handleApiError(response.apiErrorModel?.exception)
                }
            }
        }
        presenter.assignResult.observe(owner) { response ->
            when (response.state) {
                State.LOADING -> owner.loadingAnimation.show()
                State.SUCCESS -> {
                    owner.loadingAnimation.hide()
                    Toast.makeText(owner, response.apiResponseModel?.message, Toast.LENGTH_SHORT).show()
                    // Closes the list, returning to the screen that opened it in assign mode.
                    owner.finish()
                }
                State.ERROR -> {
                    owner.loadingAnimation.hide()
                    owner.handleApiError(response.apiErrorModel?.exception)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
        // Passes false for attachToRoot because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return DriverViewHolder(view)
    }

    override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
        val driver = drivers[position]
        holder.name.text = "${driver.firstName} ${driver.lastName}"
        // With no vehicle only the phone shows. With phone 555 and vehicle AB12 the line reads
        // "555  AB12", with two spaces between them.
        holder.detail.text = if (driver.vehicleNo.isNullOrEmpty()) driver.phoneNo else "${driver.phoneNo}  ${driver.vehicleNo}"
        // Listeners are set again on every bind, so a recycled holder acts on the driver it now
        // shows.
        holder.itemView.setOnClickListener { onDriverClicked(driver) }
        holder.itemView.setOnLongClickListener {
            confirmRemove(driver)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    override fun getItemCount(): Int = drivers.size

    private fun onDriverClicked(driver: DriverData) {
        if (assignMode) {
            val assignData = DriverAssignData()
            assignData.driverId = driver.id
            // The vehicle id from the activity's intent is sent as the ouid.
            assignData.ouid = vehicleId
            activity.getPresenter().assign(assignData)
        } else {
            val intent = Intent(activity, DriverDetailActivity::class.java)
            intent.putExtra(DRIVER_KEY, driver)
            // Changes made on the detail screen show here through the reload DriverBaseActivity
            // does in onRestart.
            activity.startActivity(intent)
        }
    }

    private fun confirmRemove(driver: DriverData) {
        // Removal happens only when OK is pressed; cancelling leaves the list untouched.
        AlertDialog.Builder(activity)
            .setTitle("${driver.firstName} ${driver.lastName}")
            .setMessage(R.string.remove_driver)
            .setPositiveButton(R.string.ok) { _, _ -> activity.getPresenter().remove(driver.id) }
            .setNegativeButton(R.string.block_device_cancel, null)
            .show()
    }

    companion object {
        /** Extra carrying the DriverData that the detail screen edits. */
        const val DRIVER_KEY = "driver"
    }
}
