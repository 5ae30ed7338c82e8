/*
 * Shows a vehicle's maintenance alerts in a swipeable list and forwards list, dialog and swipe
 * events to MaintenanceViewModel, then reacts to the LiveData results it publishes. onCreate sets
 * up the RecyclerView, adapter and swipe helper, requests the alerts and registers the observers.
 * A successful delete, update, add or edit triggers a fresh fetch, and that fetch's result
 * replaces the adapter's rows. Deletion is deferred: a swiped row is removed locally at once, and
 * the server call is scheduled for four seconds later unless the user taps UNDO on the snackbar.
 */
package maintenance

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.maintenance.MaintenanceViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.MaintenanceAlertData
import com.renlavel.gps.tracker.model.VehicleServiceAndMaintenanceAlertsModel
import com.renlavel.gps.tracker.util.PrefUtils
import app.screens.MaintenanceAlertDialog
import app.screens.MaintenanceAlertFragment
import java.util.Timer
import java.util.TimerTask

abstract class MaintenanceActivity : HiltBaseActivity(), MaintenanceAlertAdapter.OnMaintenanceAlertClickListener,
        MaintenanceAlertSwipeCallback.OnItemSwipedListener, MaintenanceAlertFragment.OnSaveListener,
        MaintenanceAlertDialog.AlertSubmitListener {

    /**
     * Set in onCreate before anything else, because fetchAlerts and every observer go through it.
     */
    lateinit var viewModel: MaintenanceViewModel;

    var adapter: MaintenanceAlertAdapter? = null
        private set
    private lateinit var recyclerView: RecyclerView
    /**
     * Created empty in onCreate and handed to the adapter; onItemSwiped reads the swiped alert
     * from it by adapter position.
     */
    private var alertList: ArrayList<MaintenanceAlertData>? = null
    /**
     * Anchor for the undo snackbar; being lateinit, it must be assigned before a permitted swipe,
     * or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var coordinatorLayout: CoordinatorLayout
    var vehicleId: String? = null
    var vehicleType: String? = null
    /**
     * Holds the last dialog opened by onMaintenanceAlertClicked, so a successful add or edit can
     * dismiss it.
     */
    var fragment: MaintenanceAlertDialog? = null

    /**
     * Requests the list for vehicleId. It runs once at creation and again after each successful
     * delete, update, add or edit, so the list follows the server's state.
     */
    private fun fetchAlerts() {
        viewModel.loadMaintenanceAlerts(vehicleId)
    }

    private fun observeViewModel() {
        // A success with a null or empty list leaves the adapter's current rows unchanged; only a
        // list with at least one alert replaces them.
        viewModel.alertsResponse.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val responseModel = response.apiResponseModel as ApiResponseModel?
                    val fetchAlertList = responseModel?.maintenanceAlertDataArrayList
                    if (fetchAlertList != null && fetchAlertList.size > 0) {
                        adapter?.replaceItems(fetchAlertList as MutableList<MaintenanceAlertData>)
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.getException())
                }
                else -> {}
            }
        }

        // Outcome of the delayed delete started in onItemSwiped; on success the list is fetched
        // again.
        viewModel.deleteResponse.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    fetchAlerts()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.getException())
                }
                else -> {}
            }
        }

        viewModel.alertUpdateResponse.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    fetchAlerts()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.getException())
                }
                else -> {}
            }
        }

        // On success the user sees a toast, the list is refetched and the open dialog is
        // dismissed; on error the dialog stays open.
        viewModel.addResponse.observe(this) { response ->
                when (response.state) {
                    State.LOADING -> loadingAnimation.show()
                    State.SUCCESS -> {
                        loadingAnimation.hide()
                        Toast.makeText(this, "Save Successfully", Toast.LENGTH_SHORT).show()
                        fetchAlerts()
                        fragment?.dismiss()
                    }
                    State.ERROR -> {
                        loadingAnimation.hide()
                        handleApiError(response.apiErrorModel?.getException())
                    }
                    else -> {}
                }
            }

        viewModel.editResponse.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    Toast.makeText(this, "Edit Successfully", Toast.LENGTH_SHORT).show()
                    fetchAlerts()
                    fragment?.dismiss()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.getException())
                }
                else -> {}
            }
        }
    }

    /**
     * Called from MaintenanceAlertFragment's save; the result arrives on alertUpdateResponse.
     */
    override fun onSaveAlertData(maintenanceAlertData: MaintenanceAlertData) {
        viewModel.updateAlert(maintenanceAlertData)
    }

    /**
     * isEditMode chooses between editAlert and addAlert; the results arrive on editResponse or
     * addResponse, and both paths dismiss fragment on success.
     */
    override fun submit(model: VehicleServiceAndMaintenanceAlertsModel?, isEditMode: Boolean) {
        if(isEditMode) {
            viewModel.editAlert(model)
        }
        else {
            viewModel.addAlert(model)
        }
    }

    /**
     * fetchAlerts runs before observeViewModel, but LiveData delivers its latest value to a new
     * observer, so the first result still reaches the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MaintenanceViewModel::class.java)
        recyclerView = findViewById<RecyclerView>(R.id.maintenance_alert_recycler_view)!!
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        alertList = ArrayList()
        adapter = MaintenanceAlertAdapter(this, alertList, this)
        recyclerView.setAdapter(adapter)
        // 0 disables dragging; only left swipes reach onItemSwiped.
        val actionCallback = MaintenanceAlertSwipeCallback(0, ItemTouchHelper.LEFT, this)
        val itemTouchHelper = ItemTouchHelper(actionCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        fetchAlerts()
        observeViewModel()
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        if (viewHolder is MaintenanceAlertAdapter.MaintenanceAlertViewHolder) {
            // Uses the holder's current adapter position, not the position argument, both to read
            // the alert and to remove or restore it.
            val index = viewHolder.getAdapterPosition()
            val alertName = alertList?.get(index)?.serviceName
            val data = alertList?.get(index)
            // Only the creator of an alert may remove it
            if (PrefUtils.getUserName() != data?.createdBy) {
                Toast.makeText(this, getString(R.string.can_not_remove_item), Toast.LENGTH_SHORT).show()
                // Rebinds the swiped row so it slides back into view instead of staying swiped
                // away.
                adapter?.notifyItemChanged(index)
            } else {
                // Each permitted swipe gets its own timer, so UNDO cancels only the deletion of
                // that one alert.
                val timer = Timer()
                adapter?.removeItem(index)
                val snackbar: Snackbar  = Snackbar
                        .make(coordinatorLayout, "$alertName alert deleted !", Snackbar.LENGTH_LONG)
                // Cancelling the timer stops the pending delete request, and the alert is put back
                // at the index it was removed from.
                snackbar.setAction("UNDO") { _ ->
                    timer.cancel()
                    if (data != null) {
                        adapter?.insertItem(data, index)
                    }
                }
                snackbar.setActionTextColor(Color.YELLOW)
                snackbar.show()
                // The deletion is sent only if it was not undone in the meantime
                timer.schedule(object : TimerTask() {
                    // Fires once after 4 * 1000 = 4000 ms on the Timer's own thread; cancelling
                    // the timer afterwards ends that thread.
                    override fun run() {
                       viewModel.deleteAlert(data?.serviceEntityId)
                       timer.cancel()
                    }
                }, (4 * 1000).toLong())
            }
        }
    }

    override fun onMaintenanceAlertClicked(maintenanceAlertData: MaintenanceAlertData) {
        val fragmentManager = supportFragmentManager
        // The alert is serialized to JSON so the dialog receives it as a string through
        // newInstance.
        val serializedData = Gson().toJson(maintenanceAlertData, MaintenanceAlertData::class.java)
        fragment = MaintenanceAlertDialog.newInstance(vehicleType, true, serializedData)
        // Setting the listener to this makes the dialog's submit call come back to this activity.
        fragment?.listener = this
        fragment?.show(fragmentManager, "fragment_maintenance")
    }
}
