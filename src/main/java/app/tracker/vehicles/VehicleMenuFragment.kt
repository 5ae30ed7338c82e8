/*
 * Shows the vehicle list with pull-to-refresh and turns a left swipe on a row into a bottom sheet
 * of actions for that vehicle, each identified by a numeric menu id. buildMenuItems or
 * buildSchoolMenuItems decides which ids appear, based on the stored authorities, the user's role
 * and the selected vehicle's device data. onMenuItemClicked then maps the tapped id to an activity
 * launch, a web view, a maps intent or a dialog. Dialog callbacks such as onConfirm and
 * onParkingChanged turn the user's choice into a SensorDTO for viewModel.updateSensor. Every
 * action reads selectedVehicle, so it must be set before the sheet opens, and the reportPending
 * flag carries an open report filter across pause and resume.
 */
package app.tracker.vehicles

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.ActionCallback
import app.dialog.DashboardFragment
import app.drivers.VehicleDriverDialog
import app.screens.AlphaAnimationAdapter
import app.screens.AnimatedAdapter
import app.screens.NearbyPlacesDialogFragment
import app.screens.PanicModeDialog
import app.screens.ParkingDialogFragment
import app.screens.ReportFilterFragment2
import app.screens.ReportsFragment
import app.screens.ShareTarget
import app.screens.SwipeToDeleteCallback
import app.views.VehicleListView
import co.tbtrack.gps.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity
import com.renlavel.gps.tracker.candata.CanDataActivity
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.DeviceTypes
import com.renlavel.gps.tracker.enums.VideoDeviceTypes
import com.renlavel.gps.tracker.livemap.LiveMapActivity
import com.renlavel.gps.tracker.lock.LockActivity
import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity
import com.renlavel.gps.tracker.map.MenuItem
import com.renlavel.gps.tracker.model.DefaultVehicleStatusCount
import com.renlavel.gps.tracker.model.SensorDTO
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.notifications.NotificationsActivity
import com.renlavel.gps.tracker.route.RouteActivity
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.vault.VaultActivity
import com.renlavel.gps.tracker.view.EmptyRecyclerView
import com.renlavel.gps.tracker.view.WebViewActivity

/**
 * Abstract base for subclasses to extend. It registers itself as the listener for the list
 * adapter, the refresh layout and every dialog it opens, so all the callbacks below arrive on this
 * one instance and act on the shared selectedVehicle.
 */
abstract class VehicleMenuFragment : VehicleListFragment(), View.OnClickListener, VehicleListView, SwipeRefreshLayout.OnRefreshListener,ParkingDialogFragment.ParkingDialogListener,PanicModeDialog.PanicConfirmListener,SwipeToDeleteCallback.OnSwipeLeftListener, ShareTarget.VehicleListListener,
        ReportFilterFragment2.ReportFilterListener, ActionCallback {
    /**
     * True while the report filter should be on screen. showReportFilterDialog sets it,
     * handleDismissed overwrites it, most menu actions and showPanicDialog clear it, and onResume
     * reads it to decide whether to reopen the dialog.
     */
    var reportPending: Boolean = false
    /**
     * Must be assigned before onViewCreated runs here, because that method reads it right after
     * super.onViewCreated; reading a lateinit before assignment throws.
     */
    lateinit var recyclerView: EmptyRecyclerView
    /**
     * Nullable, so every use goes through a null check or a safe call; without a refresh layout,
     * both refreshing and the scroll-based enabling are skipped.
     */
    var swipeRefreshLayout: SwipeRefreshLayout?=null
    private lateinit var animationAdapter: AnimatedAdapter
    /**
     * Created fresh in onCreate; it is open so subclasses may override the property.
     */
    open lateinit var vehicleStatusCount: DefaultVehicleStatusCount
    /**
     * Set in onAttach and used for toasts and for the sheet's grid layout, so those calls need the
     * fragment to be attached.
     */
    lateinit var mContext: Context


    /**
     * Subclasses can override these two factories to send the route and live map actions to other
     * activities; onMenuItemClicked and showVehicles(Boolean) add their extras to whatever intent
     * comes back.
     */
    open fun createRouteIntent(): Intent {
        return Intent(activity, RouteActivity::class.java)
    }

    open fun createLiveMapIntent(): Intent {
        return Intent(activity, LiveMapActivity::class.java)
    }

    /**
     * Items are appended in the order shown, which is also the order the five-column grid lays
     * them out. An entry guarded by a NO_ACCESS authority appears only when the authority list is
     * non-null and lacks that entry, so a null list hides all of them; an entry guarded by a
     * positive authority needs that authority present. Example: a null list and a vehicle with no
     * panic flag and neither dash cam device type give ids 1, 10, 16, 17 and 18 only.
     */
    open fun buildMenuItems(): List<MenuItem> {
        val authorities = PrefUtils.getAuthorities()
        val bottomSheetItem = ArrayList<MenuItem>()
        val liveMap = MenuItem(1, R.drawable.location_btm, resources.getString(R.string.drawer_Live_Map))
        bottomSheetItem.add(liveMap)
        if (authorities != null && !authorities.contains(Authorities.HISTORY_NO_ACCESS.toString())) {
            val route = MenuItem(2, R.drawable.vehicehistory_btm, resources.getString(R.string.vehicle_history_title))
            bottomSheetItem.add(route)
        }
        if (authorities != null && !authorities.contains(Authorities.REPORTS_NO_ACCESS.toString())) {
            val reports = MenuItem(3, R.drawable.report_btm, resources.getString(R.string.reports))
            bottomSheetItem.add(reports)
        }
        if (authorities != null && !authorities.contains(Authorities.SHARE_NO_ACCESS.toString())) {
            val share = MenuItem(5, R.drawable.share_btm, resources.getString(R.string.bottomSheet_share))
            bottomSheetItem.add(share)
        }
        if (authorities != null && !authorities.contains(Authorities.NOTIFICATION_NO_ACCESS.toString())) {
            val alerts = MenuItem(6, R.drawable.notification_sidebar, resources.getString(R.string.notification))
            bottomSheetItem.add(alerts)
        }
        // Unlike the entries above, the service alert requires the transporter role to be present
        // rather than absent.
        if (authorities != null && authorities.contains(Authorities.ROLE_TRANSPORTER.toString())) {
            val serviceAlert = MenuItem(7, R.drawable.service_alert_btm, resources.getString(R.string.bottomSheet_servieAlerts))
            bottomSheetItem.add(serviceAlert)
        }
        if (authorities != null && !authorities.contains(Authorities.PARKING_NO_ACCESS.toString())) {
            val parking = MenuItem(9, R.drawable.parked_btm, resources.getString(R.string.vehicle_parking))
            bottomSheetItem.add(parking)
        }
        val nearby = MenuItem(10, R.drawable.nearby_btm, resources.getString(R.string.near_by))
        bottomSheetItem.add(nearby)
        // The driver entry needs both the DRIVER_NO_ACCESS entry to be missing and a role value
        // other than the string "CLIENT".
        if (authorities != null && !authorities.contains(Authorities.DRIVER_NO_ACCESS.toString())
                && PrefUtils.getRole() != "CLIENT") {
            val driver = MenuItem(14, R.drawable.btm_driver_icon, resources.getString(R.string.drivers))
            bottomSheetItem.add(driver)
        }
        // Shown only when the last terminal packet reports panic as true; a null packet or a false
        // value hides it.
        if (selectedVehicle.terminalPacketMeta?.panic == true) {
            val panic = MenuItem(15, R.drawable.panic_badge, "Panic")
            bottomSheetItem.add(panic)
        }
        // Both device types map to id 11, whose handler picks the stream path from the same device
        // type.
        if (DeviceTypes.getByUiValue(selectedVehicle.deviceType) === DeviceTypes.HOWEN
                || DeviceTypes.getByUiValue(selectedVehicle.deviceType) === DeviceTypes.STREMAX) {
            val dashCam = MenuItem(11, R.drawable.dash_cam, resources.getString(R.string.dash_cam))
            bottomSheetItem.add(dashCam)
        }
        // A T9_4G video device gets its own id 13, so a vehicle that matches both checks shows two
        // dash cam entries with the same label.
        if (VideoDeviceTypes.getByUiValue(selectedVehicle.videoDeviceType) === VideoDeviceTypes.T9_4G) {
            val t9DashCam = MenuItem(13, R.drawable.dash_cam, resources.getString(R.string.dash_cam))
            bottomSheetItem.add(t9DashCam)
        }
        // The document vault needs the vault authority.
        if (authorities != null && authorities.contains(Authorities.VAULT_ACCESS_AUTHORITY.toString())) {
            val vault = MenuItem(12, R.drawable.lock_icon, "Vault")
            bottomSheetItem.add(vault)
        }
        val analytics = MenuItem(16, R.drawable.analytics_ico, "Analytics")
        bottomSheetItem.add(analytics)
        // The vehicle's CAN data screen, which onMenuItemClicked opens for id 17.
        val canData = MenuItem(17, R.drawable.analytics_ico, resources.getString(R.string.can_data))
        bottomSheetItem.add(canData)
        val streetView = MenuItem(18, R.drawable.btm_streetview, "Street View")
        bottomSheetItem.add(streetView)
        // This check uses a literal authority string instead of an Authorities constant, and it
        // also needs the vehicle's lockFromApi flag to be true.
        if (authorities != null && authorities.contains("USER_VEHICLE_LOCK_AUTHORITY") && selectedVehicle.lockFromApi) {
            val lock = MenuItem(19, R.drawable.lock_btm, resources.getString(R.string.lock_device))
            bottomSheetItem.add(lock)
        }
        return bottomSheetItem
    }

    /**
     * onAttach runs before onCreate and onViewCreated, so mContext is ready for everything below.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vehicleStatusCount = DefaultVehicleStatusCount()
    }

    /**
     * Only stops the refresh spinner; the list argument is not used here.
     */
    override fun showVehicles(vehicles: List<VehicleData>?) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setRefreshing(false)
        }
    }

    /**
     * A null item, or an id with no branch, returns at once. Ids 3 and 18 also return early, so
     * only the other known ids clear reportPending at the end. Id 3 leaves the flag true because
     * showReportFilterDialog has just set it.
     */
    open fun onMenuItemClicked(item: MenuItem?) {

        when (item?.id) {
            1 -> {
                // The live map and route screens both receive the vehicle number and id under the
                // shared Constants keys.
                val liveMapIntent = createLiveMapIntent()
                liveMapIntent.putExtra(Constants.vehicleNoKey, selectedVehicle.vehicleNo);
                liveMapIntent.putExtra(Constants.vehicleIdKey, selectedVehicle.vehicleId);
                requireActivity().startActivity(liveMapIntent)
            }
            2 -> {
                val routeIntent = createRouteIntent();
                routeIntent.putExtra(Constants.vehicleNoKey, selectedVehicle.vehicleNo);
                routeIntent.putExtra(Constants.vehicleIdKey, selectedVehicle.vehicleId);
                routeIntent.putExtra(Constants.vehicleTypeKey, selectedVehicle.vehicleType);
                // Mileage travels under the plain key "mileage" rather than a Constants key.
                routeIntent.putExtra("mileage", selectedVehicle.mileage)
                requireActivity().startActivity(routeIntent)
            }
            3 -> {
                showReportFilterDialog()
                return;
            }
            5 -> {
                val fm = requireActivity().supportFragmentManager
                // The dialog is kept in mapHelper and given this fragment as both list listener
                // and action callback, so its results come back to the overrides in this class.
                val shareDialog = ShareTarget.newInstance(selectedVehicle.vehicleId, selectedVehicle.vehicleNo, false);
                mapHelper = shareDialog
                shareDialog.setListener(this)
                shareDialog.setCallback(this)
                shareDialog.show(fm, "fragment_time_to_live")
            }
            6 -> {
                val i = Intent(activity, NotificationsActivity::class.java)
                i.putExtra(Constants.vehicleIdKey, selectedVehicle.vehicleId)
                i.putExtra(Constants.vehicleNoKey, selectedVehicle.vehicleNo)
                requireActivity().startActivity(i)
            }
            9->{
                showParkingDialog()
            }
            15->{
                showPanicDialog()
            }
            10->{
                showNearbyDialog()
            }
            7 -> {
                val i = Intent(activity, MaintenanceAlertActivity::class.java)
                i.putExtra(Constants.vehicleIdKey, selectedVehicle.vehicleId)
                i.putExtra(Constants.vehicleNoKey, selectedVehicle.vehicleNo)
                requireActivity().startActivity(i)
            }
            14->{
                showDriverDialog()
            }
            11->{
                // Maps the device type to the path segment of the live stream address; any other
                // type gives an empty segment.
                val deviceTypeStr = if(DeviceTypes.getByUiValue(selectedVehicle.deviceType) === DeviceTypes.STREMAX) {
                    "streamx"
                } else if(DeviceTypes.getByUiValue(selectedVehicle.deviceType) === DeviceTypes.HOWEN) {
                    "howen"
                }else {
                    ""
                }


                // The URL is the configured base, then the web video path, the segment, and the
                // vehicle IMEI as the imei query value. For example, segment "howen" and IMEI 123
                // produce a URL ending in "howen/live/stream?imei=123".
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                // The system property tracker.video.url points the live streams at another server.
                var urlLink =
                    System.getProperty("tracker.video.url", "http://video.example/gps/") + "web/video/" + deviceTypeStr + "/live/stream?imei=" + selectedVehicle.imei
                intent.putExtra("URL", urlLink)
                intent.putExtra("TITLE", resources.getString(R.string.dash_cam))
                startActivity(intent);
            }
            13->{
                Logger.INSTANCE.logError("livestreamvideo==========" + "http://video.example/gps/web/video/trueview/live/stream?imei=" + selectedVehicle.videoDeviceImei +
                        "&videoUser=" + selectedVehicle.videoDeviceUsrName);
                // Uses the same base as id 11, but with the fixed trueview path and the separate
                // video device's IMEI and user name as query values.
                var urlLink =
                    System.getProperty("tracker.video.url", "http://video.example/gps/") + "web/video/trueview/live/stream?imei=" + selectedVehicle.videoDeviceImei +
                    "&videoUser=" + selectedVehicle.videoDeviceUsrName;
                var i = Intent(requireContext(), WebViewActivity::class.java);
                i.putExtra("URL", urlLink);
                i.putExtra("TITLE", resources.getString(R.string.dash_cam));
                startActivity(i);
            }
            12->{
                val i = Intent(activity, VaultActivity::class.java)
                i.putExtra(Constants.vehicleIdKey, selectedVehicle.vehicleId)
                i.putExtra(Constants.vehicleNoKey, selectedVehicle.vehicleNo);
                startActivity(i)
            }
            17->{
                val intent = Intent(requireContext(), CanDataActivity::class.java)
                // The whole selected vehicle is serialized with Gson and passed as a JSON string
                // under the key "can data" for the CAN screen to read.
                var canDataStr = Gson().toJson(selectedVehicle);
                intent.putExtra(Constants.vehicleNoKey, selectedVehicle.vehicleNo);
                intent.putExtra("can data", canDataStr)
                startActivity(intent)
            }
            16->{
                val intent = Intent(requireContext(), AnalyticsDashboardActivity::class.java)
                intent.putExtra(Constants.vehicleIdKey, selectedVehicle.vehicleId)
                intent.putExtra(Constants.vehicleNoKey, selectedVehicle.vehicleNo)
                startActivity(intent)
            }
            18->{
                // Returns early, so a street view request leaves reportPending as it was.
                openStreetView(selectedVehicle.lat,selectedVehicle.lng)
                return
            }
            19->{
                // Passes the lock state flags and SIM number along with the ids; the e-seal flag
                // is read through a safe call, so a missing terminal packet yields null.
                val intent =  Intent(activity, LockActivity::class.java)
                intent.putExtra(Constants.vehicleIdKey, selectedVehicle.vehicleId)
                intent.putExtra(Constants.vehicleNoKey, selectedVehicle.vehicleNo)
                intent.putExtra(Constants.vehicleTypeKey, selectedVehicle.deviceType);
                intent.putExtra(Constants.instance.apiLockKey, selectedVehicle.lockFromApi);
                intent.putExtra(Constants.instance.isLockKey, selectedVehicle.lock);
                intent.putExtra(Constants.instance.simNumberKey, selectedVehicle.simNo)
                intent.putExtra(Constants.instance.isElockKey, selectedVehicle.terminalPacketMeta?.e_seal)
                requireActivity().startActivity(intent)
            }
            // Unknown items leave the pending report flag untouched
            else -> return
        }
        // Reached by every branch except 3, 18 and the else case.
        reportPending = false
    }


    /**
     * Both paths ask the list adapter for the vehicle nearest to selectedVehicle and show a toast
     * when there is none. When directions are wanted, the two positions become "lat,lng" pairs in
     * a Google Maps directions URL; otherwise both vehicles go to the live map as JSON.
     */
    override fun showVehicles(wantsDirection: Boolean) {
        if(wantsDirection){
           var nearestVehicle: VehicleData? = vehicleListAdapter.findNearestVehicle(selectedVehicle)
            if(nearestVehicle == null){
                Toast.makeText(mContext, context?.getString(R.string.no_nearest_vehicle), Toast.LENGTH_SHORT)?.show()
                return
            }
            // Example: a selected vehicle at 12.5, 77.1 gives the origin "12.5,77.1", and the
            // nearest vehicle's position forms the destination the same way.
            var originCoordinates = selectedVehicle.lat.toString() + "," +selectedVehicle.lng.toString()
            var destinationCoordinates = nearestVehicle.lat.toString() +"," +nearestVehicle.lng.toString()
            var navigationIntentUri =  Uri.parse("https://www.google.com/maps/dir/?api=1&origin=" + originCoordinates +"&destination=" +destinationCoordinates);
            var mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri);
            // Restricting the intent to the Maps package makes resolveActivity return null when
            // Maps is missing. The toast then shows instead of startActivity throwing
            // ActivityNotFoundException.
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity( requireActivity().packageManager) != null) {
                startActivity(mapIntent);
            } else {
                Toast.makeText(activity, resources.getString(R.string.Google_Map_application_not_found), Toast.LENGTH_LONG).show()
            }
        }else{
            var nearestVehicle: VehicleData? = vehicleListAdapter.findNearestVehicle(selectedVehicle)
            if(nearestVehicle != null){
                // The selected vehicle is always first and the nearest one second in the JSON
                // array passed under "nearest vehicles".
                var vehiclesArray: ArrayList<VehicleData> = ArrayList<VehicleData>()
                vehiclesArray.add(selectedVehicle)
                vehiclesArray.add(nearestVehicle)
               var vehicles =  Gson(). //Creates a GSON instance
                        toJson(vehiclesArray) //Returns JSON text
                var liMapIntent = createLiveMapIntent()
                liMapIntent.putExtra("nearest vehicles", vehicles)
                startActivity(liMapIntent)
            }else{
                Toast.makeText(mContext, "no nearest vehicle", Toast.LENGTH_SHORT)?.show()
            }
        }
    }

    /**
     * Opening the panic dialog clears reportPending itself, so a report filter left pending will
     * not reopen on resume. With no terminal packet, the vehicle counts as not connected and only
     * a toast appears.
     */
    private fun showPanicDialog() {
        reportPending = false
        var panicDialogFragment: PanicModeDialog?
        if(selectedVehicle.terminalPacketMeta == null){
            Toast.makeText(mContext, "vehicle is not connected", Toast.LENGTH_SHORT)?.show()
            return
        }
        // The dialog starts from the packet's current panic value.
        panicDialogFragment = if(selectedVehicle.terminalPacketMeta != null){
            val panicValue = selectedVehicle.terminalPacketMeta!!.panic
            PanicModeDialog.factory.newInstance(panicValue)
        }else{
            null
        }
        panicDialogFragment?.setListener(this)
        panicDialogFragment?.show(requireActivity().supportFragmentManager, "panicFragment")
    }

    /**
     * Called back by the panic dialog; the vehicle number and the chosen flag go to
     * viewModel.updateSensor, tagged with medium "Android".
     */
    override fun onConfirm(panicEnabled: Boolean) {
        val sensorDTO = SensorDTO()
        sensorDTO.vehicleNo = selectedVehicle.vehicleNo
        sensorDTO.panic = panicEnabled
        sensorDTO.medium = "Android"
        sensorDTO.notificationType = "PANIC_OFF"
        viewModel.updateSensor(sensorDTO)
    }

    /**
     * The fragment acts as both the vehicle listener and the dismiss listener of the nearby
     * dialog.
     */
    private fun showNearbyDialog() {
        val nearByFragment = NearbyPlacesDialogFragment.factory.newInstance(selectedVehicle.lat,selectedVehicle.lng)
        nearByFragment.setVehicleListener(this)
        nearByFragment.setDismissListener(this)
        nearByFragment.show(requireActivity().supportFragmentManager, "nearByFragment")
    }

    /**
     * Mirrors showPanicDialog: with no terminal packet there is a toast and no dialog; otherwise
     * the dialog starts from the packet's parked value and its cancel callback goes to this
     * fragment. Unlike the panic path, it leaves reportPending alone.
     */
    open fun showParkingDialog() {
        var parkingFragment: ParkingDialogFragment?
        if(selectedVehicle.terminalPacketMeta == null){
            Toast.makeText(mContext, "vehicle is not connected", Toast.LENGTH_SHORT)?.show()
            return
        }
        parkingFragment = if(selectedVehicle.terminalPacketMeta != null){
            val parkingValue = selectedVehicle.terminalPacketMeta!!.parked
            ParkingDialogFragment.FACTORY.newInstance(parkingValue)
        }else{
            null
        }
        parkingFragment?.setParkingListener(this)
        parkingFragment?.setCancelCallback(this)
        parkingFragment?.show(requireActivity().supportFragmentManager, "parkingFragment")
    }

    /**
     * Sends the parked choice for the selected vehicle with notification type "PARKED" through the
     * same updateSensor call the panic dialog uses.
     */
    override fun onParkingChanged(parked: Boolean) {
        val sensorDTO = SensorDTO()
        sensorDTO.vehicleNo = selectedVehicle.vehicleNo
        sensorDTO.parked = parked
        sensorDTO.medium = "Android"
        sensorDTO.notificationType = "PARKED"
        viewModel.updateSensor(sensorDTO)
    }

    /**
     * The driver dialog gets no listener or callback from this fragment.
     */
    open fun showDriverDialog(){
        val driverDialog = VehicleDriverDialog.newInstance(selectedVehicle.vehicleId, selectedVehicle.vehicleNo)
        driverDialog.show(requireActivity().supportFragmentManager,"vehicle driver");
    }

    // Pull-to-refresh is only enabled while the list is scrolled to the top
    private fun attachScrollListener(){
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Takes the top of the first laid-out child. With no children it counts as 0, so
                // refresh stays enabled; a row pushed 12 pixels above the edge gives -12 and
                // disables refresh.
                var topRowVerticalPosition = if (recyclerView.getChildCount() == 0) 0 else recyclerView.getChildAt(0).getTop()
                swipeRefreshLayout?.setEnabled(topRowVerticalPosition >= 0)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The RecyclerView holds the animation wrapper around vehicleListAdapter, while click
        // handling is registered on the inner adapter itself.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        animationAdapter = AlphaAnimationAdapter(vehicleListAdapter)
        animationAdapter.setAnimateFirstOnly(false)
        vehicleListAdapter.setClickListener(this)
        recyclerView.adapter = animationAdapter
        swipeRefreshLayout?.setOnRefreshListener(this)
        attachScrollListener()
    }

    /**
     * Stores the chosen filter state in the fields shared with the base list fragment, then asks
     * the view model to filter by the name map string and the selected index.
     */
    override fun onVehicleListUpdated(
        selectedVehicleIndex: Int,
        filterTags: MutableList<String?>?,
        ouidsVehicleNameMap: String,
        keys: MutableCollection<String>
    ) {
        this.selectedPosition = selectedVehicleIndex
        this.filterTags = filterTags
        this.filterQuery = ouidsVehicleNameMap
        this.selectedIds = keys
        viewModel.filterVehicles(ouidsVehicleNameMap, selectedVehicleIndex)
    }

    /**
     * Pull-to-refresh reloads through the view model; showVehicles(List) is where the spinner is
     * turned off.
     */
    override fun onRefresh() {
        viewModel.refreshVehicles()
    }

    /**
     * A null row keeps the previous selectedVehicle, so the sheet then shows actions for that
     * vehicle.
     */
    override fun onSwipedLeft(data: VehicleData?) {
        data?.let { selectedVehicle = it }
        showActionsSheet()
    }

    open fun showActionsSheet() {
        // The dialog is stored in bottomSheet before it is shown, and its grid uses five columns.
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.HomeBottomDialog)
        bottomSheet = bottomSheetDialog
        val view = requireActivity().layoutInflater.inflate(R.layout.bottom_sheet_dialog, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.bottomsheet_recyclerView)!!
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(mContext, 5)
        // School users get the short list. Both branches send a tap back to onMenuItemClicked, so
        // an overriding subclass sees every sheet tap.
        if(Authorities.isAuthorityExist(Authorities.ROLE_SCHOOLUSER.toString())){
            var list = buildSchoolMenuItems()
            val actionAdapter = BottomSheetAdapter(selectedVehicle, list, mContext,object : BottomSheetAdapter.OnItemClickListener {
                override fun onItemClick(item: MenuItem?) {
                    onMenuItemClicked(item);
                }
            })
            recyclerView.adapter = actionAdapter
        }else{
            var list = buildMenuItems()
            val actionAdapter = BottomSheetAdapter(selectedVehicle, list, mContext,object : BottomSheetAdapter.OnItemClickListener {
                override fun onItemClick(item: MenuItem?) {
                    onMenuItemClicked(item);
                }
            })
            recyclerView.adapter = actionAdapter
        }
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    /**
     * A school user sees at most ids 1, 2, 5, 6 and 10. Live map and nearby are always present,
     * and the rest depend on the same NO_ACCESS entries as the full list, so a null authority list
     * leaves only 1 and 10.
     */
    private fun buildSchoolMenuItems(): List<MenuItem?> {
        val authorities = PrefUtils.getAuthorities()
        val bottomSheetItem = ArrayList<MenuItem>()
        val liveMap = MenuItem(1, R.drawable.location_btm, resources.getString(R.string.drawer_Live_Map))
        bottomSheetItem.add(liveMap)
        if (authorities != null && !authorities.contains(Authorities.HISTORY_NO_ACCESS.toString())) {
            val route = MenuItem(2, R.drawable.vehicehistory_btm, resources.getString(R.string.vehicle_history_title))
            bottomSheetItem.add(route)
        }
        if (authorities != null && !authorities.contains(Authorities.SHARE_NO_ACCESS.toString())) {
            val share = MenuItem(5, R.drawable.share_btm, resources.getString(R.string.bottomSheet_share))
            bottomSheetItem.add(share)
        }
        if (authorities != null && !authorities.contains(Authorities.NOTIFICATION_NO_ACCESS.toString())) {
            val alerts = MenuItem(6, R.drawable.notification_sidebar, resources.getString(R.string.notifications_title))
            bottomSheetItem.add(alerts)
        }
        val nearby = MenuItem(10, R.drawable.nearby_btm, resources.getString(R.string.near_by))
        bottomSheetItem.add(nearby)


        return bottomSheetItem
    }

    /**
     * The report filter closed: false (cancelled) drops the pending reopen.
     */
    fun handleDismissed(isEnabled: Boolean) {
        // True keeps the flag set so onResume can show the filter again.
        reportPending = isEnabled
    }

    /**
     * Sets reportPending before showing the dialog and makes it non-cancelable, so it closes only
     * through its own controls; both the filter and dialog callbacks return to this fragment.
     */
    open fun showReportFilterDialog() {
        reportPending = true
        var reportsFragment: ReportFilterFragment2 = ReportsFragment.Companion.create(selectedVehicle.vehicleNo,selectedVehicle.vehicleType, selectedVehicle.vehicleId, selectedVehicle.analog, selectedVehicle.mileage)
        reportsFragment.setCancelable(false);
        reportsFragment.setFilterListener(this)
        reportsFragment.setDialogListener(this)
        // This tag string is the one onResume looks up, so the two must stay identical.
        reportsFragment.show(parentFragmentManager,"report filter Dialog")
    }

    /**
     * A null refresh keeps the old selection; the actions sheet reopens for every subclass except
     * DashboardFragment.
     */
    override fun onVehicleRefreshed(vehicleData: VehicleData?) {
        if(vehicleData != null){
            selectedVehicle = vehicleData
        }
        if(!(this is DashboardFragment)){
            showActionsSheet()
        }
    }

    override fun onLocationGranted() {

    }

    /**
     * The adapter is told to redraw every row before the parent's resume runs.
     */
    override fun onResume() {
        vehicleListAdapter.notifyDataSetChanged()
        super.onResume()
        // Reopen the report filter if it was still pending when the fragment paused
        if (reportPending && parentFragmentManager.findFragmentByTag("report filter Dialog") == null)
            showReportFilterDialog()
    }

    /**
     * Builds a street view URI with cbll set to the "lat,lng" pair, for example "cbll=12.5,77.1",
     * and hands it to the Maps app only.
     */
    private fun openStreetView(lat: Double, lng: Double){
        val uri: Uri = Uri.parse("google.streetview:cbll=" + lat + "," + lng)
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        mapIntent.setPackage("com.google.android.apps.maps")
        Logger.INSTANCE.logError("streetView=========================" + uri);
        val packageManager = context?.packageManager
        // With no context, the package manager is null and the else branch runs, the same as when
        // Maps is missing.
        val componentName = if (packageManager != null) mapIntent.resolveActivity(packageManager) else null
        if (componentName != null) {
            startActivity(mapIntent)
        } else {
            Toast.makeText(context, "Google Maps is not installed", Toast.LENGTH_SHORT).show()
        }
    }

}
