/*
 * Collects the details of a new vehicle in a form, feeds its pick-lists from ViewModel results,
 * checks the input and sends one add request. When the view is created, the fragment shows or
 * hides the coin and client sections based on the stored role, coin flag and authorities, then
 * asks the ViewModel for the lists that user may pick from. LiveData observers store those lists
 * in nullable fields, which the popup-filling methods later read. A single shared PopupWindow
 * serves every selector, and each opening rebinds its search and click listeners to the current
 * list. Saving runs through onClick, validates in a fixed order and hands the result to the host
 * through AccessSaveCallback.
 */
package app.customfield

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.VehicleAddBinding
import app.callback.AccessSaveCallback
import com.tomergoldst.tooltips.ToolTipsManager
import app.home.BaseActivity
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.VehicleType
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.NewVehicleAddModel
import com.renlavel.gps.tracker.model.TransporterDataForRelay
import com.renlavel.gps.tracker.model.UserClientData
import com.renlavel.gps.tracker.newVehicle.BaseVehicleFragment
import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.Calendar

/**
 * Many of the helpers called here (calendar, popup views, tooltip sheet, ViewModel) come from
 * BaseVehicleFragment, and this fragment acts as its own click listener for the date labels and
 * the save button.
 */
class AddVehicleFragment : BaseVehicleFragment() {

    // -------------------- Binding --------------------
    lateinit var binding: VehicleAddBinding

    // -------------------- Dates --------------------
    private var dateTargetView: TextView? = null
    /**
     * The label that opened the shared popup; it is set on every opening, so a picked item is
     * written back to that label.
     */
    private var selectedTextView: TextView? = null
    /**
     * Millis of the last start date picked in the dialog; only start-date picks set it, and it
     * stays null until the first one.
     */
    private var selectedDateMillis: Long? = null

    // -------------------- Lists from VM --------------------
    private var deviceNames: List<String>? = null
    /**
     * Keys of the clientDetailResult map; they fill the transporter selector, and null or empty
     * shows the no-record view.
     */
    private var transporterNames: List<String>? = null
    /**
     * The last relay list received, read only by its observer to decide whether the lock checkbox
     * is shown.
     */
    private var transporterRelays: List<TransporterDataForRelay>? = null
    /**
     * Display values of the coin map, listed after the fixed "New Coin" entry in the coin
     * selector.
     */
    private var coinNames: List<String>? = null
    /**
     * Coin keys mapped to display names; at save time the chosen display name is looked up here to
     * find its key.
     */
    private var coinMap: Map<String, String>? = null
    /**
     * Publicly readable, but only this class may replace it: the relay observer appends to it, and
     * for non-technicians setTransporterData replaces it from stored client data.
     */
    var transporterUsernames = mutableListOf<String>()
        private set
    /**
     * Stays null when the host activity does not implement the callback, and then a successful
     * save notifies no one.
     */
    private var callback: AccessSaveCallback? = null
    /**
     * Key sent as attachedCoin. Technicians get "NewCoin" in onViewCreated and keep it. For other
     * users submitVehicle works it out from the coin selector, and it stays empty when nothing
     * matches.
     */
    private var selectedCoinKey = ""

    // ------------------------------------------------------------------------------------
    // region Lifecycle
    // ------------------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is taken as the callback only if it implements the interface; no error is
        // raised otherwise.
        if (context is AccessSaveCallback) {
            callback = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_vehicle_add, container, false)
        // The view is inflated by hand and then bound, so the binding wraps this exact root.
        binding = VehicleAddBinding.bind(root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The asterisks are added before anything else, and only once per created view, because
        // each call appends another " *" to the labels.
        markMandatoryFields()
        setupSearchPopup()
        bindDateClicks()
        observeViewModel()
        setDefaultDates()
        // The date listener writes year, month and day into the shared calendar from the base
        // class, if there is one; the time of day is left as it was.
        setDateListener { _, y, m, d ->
            getCalendar()?.apply {
                set(Calendar.YEAR, y)
                set(Calendar.MONTH, m)
                set(Calendar.DAY_OF_MONTH, d)
            }
        }
        // Technician coin users only get the new-coin checkbox, and their coin key is fixed to
        // "NewCoin". Non-technician coin users see the whole attach-coin section and load coin
        // data for their own username.
        if (PrefUtils.isCoinUser() && PrefUtils.getRole() == "TECHNICIAN") {
            binding.cbNewCoin.visibility = View.VISIBLE
            selectedCoinKey = "NewCoin"
        } else if (PrefUtils.isCoinUser()) {
            binding.attachCoinLayout.visibility = View.VISIBLE
            binding.cbNewCoin.visibility = View.VISIBLE

            getViewModel().loadVehicleClient(PrefUtils.getUserName().toString())
        }
        // A user whose stored authorities lack client creation, and who is not a technician, acts
        // only for themselves. The client selector is hidden, and device and transporter data load
        // for their own username. Null authorities skip this branch.
        val authority = PrefUtils.getAuthorities()
        if (authority != null && (
                    !(authority.contains(Authorities.CREATE_CLIENT_AUTHORITY.authority))) && (PrefUtils.getRole() != "TECHNICIAN")
        ) {
            binding.clientLayout.visibility = View.GONE
            getViewModel().fetchClientDetail(PrefUtils.getUserName().toString())
            getViewModel().fetchClientList(PrefUtils.getUserName().toString())
        }
        // Technicians work for the client stored in preferences as JSON. That JSON is parsed into
        // UserClientData, and its username drives the device, transporter and relay requests.
        if (PrefUtils.getRole() == "TECHNICIAN") {
            val clientData = PrefUtils.getClientDetail()
            val gson = Gson()
            binding.clientLayout.visibility = View.GONE
            val client = gson.fromJson(clientData, UserClientData::class.java)
            getViewModel().fetchClientDetail(client.username.toString())
            getViewModel().fetchClientList(client.username.toString())
            getViewModel().fetchTransporterRelays(client.username.toString())
        }
        // The info icon opens an idle-time tooltip anchored to itself.
        binding.idleTimeInfo.setOnClickListener {
            showIdleTimeHint(it)
        }
    }

    private fun showIdleTimeHint(siteView: View) {
        // A new tooltip manager is stored on each tap and read back through getSheet for the call
        // below.
        setSheet(ToolTipsManager())
        val message = SpannableString("Minutes must be greater than 1. Because default idle time is 2 minutes")
        AppUiUtils.helpers.showDistanceTooltip(
            siteView,
            message,
            requireContext(),
            binding.distanceLayoutContainer,
            getSheet()
        )
    }

    // endregion

    // ------------------------------------------------------------------------------------
    // region Observers
    // ------------------------------------------------------------------------------------

    private fun observeViewModel() {
        // Save response
        getViewModel().addVehicleResult.observe(viewLifecycleOwner) { viewModelResponse ->
            when (viewModelResponse.state) {
                // All five observers share the activity's single loading animation. Each shows it
                // on LOADING and hides it on SUCCESS or ERROR, and any other state leaves it
                // alone.
                State.LOADING -> (activity as NewVehicleActivity).loadingAnimation.show()
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    // On success the new vehicle's ouid is saved to preferences, or null if the
                    // response has no data, and only then is the host told that the vehicle was
                    // saved.
                    Toast.makeText(requireContext(), getString(R.string.vehicle_added_successfully), Toast.LENGTH_SHORT).show()
                    var id: String? = null
                    // The cast is unchecked, so the payload type is assumed rather than verified
                    // at runtime.
                    val responseModel: ApiResponseModel<NewVehicleAddModel>? = viewModelResponse.apiResponseModel as ApiResponseModel<NewVehicleAddModel>?
                    responseModel?.data?.let { data -> id = data.ouid }
                    PrefUtils.setSaveVehicleId(id)
                    callback?.onVehicleSaved()
                }
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    (activity as BaseActivity?)?.handleApiError(viewModelResponse.apiErrorModel?.exception)
                }
                else -> Unit
            }
        }

        // Device names
        getViewModel().clientListResult.observe(viewLifecycleOwner) { viewModelResponse ->
            when (viewModelResponse.state) {
                // Device choices are the values of the client-list response map; a null response
                // or null data gives an empty list and so the no-record view.
                State.LOADING -> (activity as NewVehicleActivity).loadingAnimation.show()
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    val responseModel: ApiResponseModel<Map<String, String>>? = viewModelResponse.apiResponseModel as ApiResponseModel<Map<String, String>>?
                    deviceNames = (responseModel?.data?.values?.toCollection(ArrayList()) ?: mutableListOf())
                }
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    (activity as BaseActivity?)?.handleApiError(viewModelResponse.apiErrorModel?.exception)
                }
                else -> Unit
            }
        }

        // Transporters relays
        getViewModel().transporterRelayLiveData.observe(viewLifecycleOwner) { viewModelResponse ->
            when (viewModelResponse.state) {
                State.LOADING -> (activity as NewVehicleActivity).loadingAnimation.show()
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    // For each relay, its transporter name is added to transporterUsernames. The
                    // lock checkbox is shown and the loop stops at the first relay whose
                    // transporter equals the shown transporter label and has lock enabled. Any
                    // other relay hides the checkbox.
                    val responseModel: ApiResponseModel<List<TransporterDataForRelay>>? = viewModelResponse.apiResponseModel as ApiResponseModel<List<TransporterDataForRelay>>?
                    transporterRelays = responseModel?.data
                    this.transporterRelays?.let { relays ->
                        for (relay in relays) {
                            relay.transporter?.let { it1 ->
                                this.transporterUsernames.add(it1)
                            }
                            // Example: relays [A without lock, B with lock] with label "B" hides
                            // the checkbox for A, then shows it for B and stops. With label "C",
                            // it ends hidden and both names are added.
                            if (relay.transporter == binding.tvSelectTransporter.text.toString() && relay.lockEnable) {
                                this.binding.cbLock?.visibility = View.VISIBLE
                                break
                            } else {
                                this.binding.cbLock?.visibility = View.GONE
                            }
                        }
                    }
                }
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    (activity as BaseActivity?)?.handleApiError(viewModelResponse.apiErrorModel?.exception)
                }
                else -> Unit
            }
        }

        // Coins list
        getViewModel().invoiceResult.observe(viewLifecycleOwner) { viewModelResponse ->
            when (viewModelResponse.state) {
                // The coin response gives both the display list (map values) and coinMap (the
                // whole map), so a picked name can be turned back into its key.
                State.LOADING -> (activity as NewVehicleActivity).loadingAnimation.show()
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    val responseModel: ApiResponseModel<Map<String, String>>? = viewModelResponse.apiResponseModel as ApiResponseModel<Map<String, String>>?
                    coinNames = (responseModel?.data?.values?.toCollection(ArrayList()) ?: mutableListOf())
                    // coinMap is null whenever the response or its data is null.
                    coinMap = responseModel?.data as MutableMap<String, String>?
                }
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    (activity as BaseActivity?)?.handleApiError(viewModelResponse.apiErrorModel?.exception)
                }
                else -> Unit
            }
        }

        // Transporters
        getViewModel().clientDetailResult.observe(viewLifecycleOwner) { viewModelResponse ->
            when (viewModelResponse.state) {
                State.LOADING -> (activity as NewVehicleActivity).loadingAnimation.show()
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    // Unlike the device list, transporter choices are the map keys, not its
                    // values.
                    val responseModel: ApiResponseModel<Map<String, String>>? = viewModelResponse.apiResponseModel as ApiResponseModel<Map<String, String>>?
                    transporterNames = (responseModel?.data?.keys?.toCollection(ArrayList()) ?: mutableListOf())
                }
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    (activity as BaseActivity?)?.handleApiError(viewModelResponse.apiErrorModel?.exception)
                }
                else -> Unit
            }
        }
    }

    // endregion

    // ------------------------------------------------------------------------------------
    // region Popups & Search
    // ------------------------------------------------------------------------------------

    private fun setupSearchPopup() {
        // Builds one popup that all seven selectors share. Its search view, list and no-record
        // view are handed to the base class, and each selector's click only changes what the list
        // shows.
        val inflater = LayoutInflater.from(requireContext())
        val popupView = inflater.inflate(R.layout.activity_new_vehicle_add_item, null)
        // The popup is created focusable, which lets its search field take keyboard input.
        val popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Width ~ screen - margins
        val size = Point()
        // Width is the display width less 80 pixels; on a 1080-pixel-wide display the popup is
        // 1000 wide.
        requireActivity().windowManager.defaultDisplay.getSize(size)
        popupWindow.width = size.x - 80


        // Search view and empty-state view inside the popup
        setSearchView(popupView.findViewById(R.id.search_view))
        // The no-record view registered here is the one the search filter toggles in
        // bindItemListener.
        setNoRecordFound(popupView.findViewById(R.id.no_record_found))

        // Replace the magnifier icon and drop its start margin
        val magView = getSearchView()?.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
        // The search view's own magnifier icon is replaced, and its start margin is zeroed so the
        // icon lines up with the text.
        magView?.setImageResource(R.drawable.vehicle_search_icon)
        val lp = magView?.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = 0
        magView.layoutParams = lp

        // Text size + hint
        getSearchView()?.queryHint = getString(R.string.search)
        val searchTextView = getSearchView()?.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        searchTextView?.setHintTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.vehicle_sub_header_color
            )
        )
        searchTextView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.vehicle_value_color))
        searchTextView?.textSize = 14f
        searchTextView?.setPadding(0, 0, 0, 0)

        // Each listener below passes a method that fills the shared list, plus the label that will
        // receive the choice.
        setListView(popupView.findViewById(R.id.list_item))
        binding.apply {
            tvSelectVehicleType.setOnClickListener {
                // Vehicle Type
                openSelectionPopup(popupWindow, ::setVehicleTypeData, tvSelectVehicleType)
            }

            tvSelectClient.setOnClickListener {
                // Client
                openSelectionPopup(popupWindow, ::setClientData, tvSelectClient)
            }

            tvSelectDevice.setOnClickListener {
                // Device
                openSelectionPopup(popupWindow, ::setDeviceData, tvSelectDevice)
            }

            tvSelectTransporter.setOnClickListener {
                // Transporter
                openSelectionPopup(popupWindow, ::setTransporterData, tvSelectTransporter)
            }

            tvIdleTimeHr.setOnClickListener {
                // Idle Hours
                openSelectionPopup(popupWindow, ::setIdleHours, tvIdleTimeHr)
            }

            tvIdleTimeMint.setOnClickListener {
                // Idle Minutes
                openSelectionPopup(popupWindow, ::setIdleMinutes, tvIdleTimeMint)
            }

            tvSelectAttachCoin.setOnClickListener {
                // Coin Attach
                openSelectionPopup(popupWindow, ::setCoinAttach, tvSelectAttachCoin)
            }
        }
    }

    /**
     * Opening order matters. The query is cleared before the list is filled, so an old filter does
     * not carry over, then the popup is shown, and the opener is recorded as the label to write
     * back to.
     */
    private fun openSelectionPopup(
        popupWindow: PopupWindow,
        populateOperation: (PopupWindow) -> Unit,
        clickView: TextView
    ) {
        getSearchView()?.setQuery("", false)
        getSearchView()?.clearFocus()

        // Hide the close button
        val closeButton = getSearchView()?.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        closeButton?.visibility = View.GONE

        // Filling also rebinds the search and item-click listeners to the new adapter, so one
        // PopupWindow can serve every selector.
        populateOperation(popupWindow)
        AppUiUtils.helpers.showPopupAboveOrBelow(popupWindow, clickView)
        selectedTextView = clickView
    }

    /**
     * Vehicle types come from the enum's UI values. The list height is sized to the item count
     * before it is filled, and an empty list shows the no-record view.
     */
    private fun setVehicleTypeData(popupWindow: PopupWindow) {
        val items = VehicleType.getUiValues(requireContext())

        AppUiUtils.helpers.adjustListHeight(items, getListView())

        val noRecord = popupWindow.contentView?.findViewById<TextView>(R.id.no_record_found)
        if (items.isEmpty()) {
            getListView()?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            getListView()?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, items)
            getListView()?.adapter = adapter

            bindItemListener(adapter, popupWindow,false,false)
        }
    }

    /**
     * Client choices come from the client set stored in preferences rather than from a ViewModel
     * stream; a null or empty set shows the no-record view.
     */
    private fun setClientData(popupWindow: PopupWindow) {
        val clientListFromPref = PrefUtils.getSelectedClientSet()
        clientListFromPref?.let {
            val list = it.toList()
            AppUiUtils.helpers.adjustListHeight(
                list, getListView()
            )
        }

        val noRecord = popupWindow.contentView?.findViewById<TextView>(R.id.no_record_found)
        if (clientListFromPref.isNullOrEmpty()) {
            getListView()?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            getListView()?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, clientListFromPref.toList())
            getListView()?.adapter = adapter
            // Transporter and device depend on the client, so their labels go back to their
            // placeholder prompts as soon as this popup opens with clients listed, even if the
            // user then closes it without picking.
            binding.tvSelectTransporter.text = getString(R.string.select_transporter)
            binding.tvSelectDevice.text = getString(R.string.select_device)
            // Passing true as the client flag makes a pick reload device, transporter and, for
            // coin users, coin data for the chosen client.
            bindItemListener(adapter, popupWindow,true,false)
        }
    }

    /**
     * "New Coin" always comes first, so the list is never empty and the no-record branch cannot
     * run; loaded coin names, if any, follow it.
     */
    private fun setCoinAttach(popupWindow: PopupWindow) {
        val items = arrayListOf("New Coin")
        coinNames.also { list ->
            list?.let {
                items.addAll(it)
            }
        }
        AppUiUtils.helpers.adjustListHeight(items, getListView())

        val noRecord = popupWindow.contentView?.findViewById<TextView>(R.id.no_record_found)
        if (items.isEmpty()) {
            getListView()?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            getListView()?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, items)
            getListView()?.adapter = adapter
            bindItemListener(adapter, popupWindow,false,false)
        }
    }

    /**
     * Reads deviceNames as the client-list observer last set it; before any response it is null,
     * and the no-record view is shown.
     */
    private fun setDeviceData(popupWindow: PopupWindow) {

        AppUiUtils.helpers.adjustListHeight(deviceNames, getListView())

        val noRecord = popupWindow.contentView?.findViewById<TextView>(R.id.no_record_found)
        if (deviceNames.isNullOrEmpty()) {
            getListView()?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            getListView()?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, deviceNames ?: emptyList())
            getListView()?.adapter = adapter
            bindItemListener(adapter, popupWindow,false,false)
        }
    }

    /**
     * Transporter names come from the detail observer. For non-technicians, transporterUsernames
     * is also replaced with the stored usernames of the client now shown in the client label, or
     * an empty list if that client has none.
     */
    private fun setTransporterData(popupWindow: PopupWindow) {
        val openedFrom = binding.tvSelectClient.text.toString()

        if (PrefUtils.getRole() != "TECHNICIAN") {
            val allUserTransporterData = PrefUtils.getClientTransporterData()
            val clientTransporterData = allUserTransporterData?.find { it?.clientUsername == openedFrom }
            transporterUsernames = clientTransporterData?.transporterUsernames ?: mutableListOf()
        }
        // Only the transporter adapter passes true as the last flag, so that a pick reloads relay
        // data.
        AppUiUtils.helpers.adjustListHeight(transporterNames, getListView())

        val noRecord = popupWindow.contentView?.findViewById<TextView>(R.id.no_record_found)
        if (transporterNames.isNullOrEmpty()) {
            getListView()?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            getListView()?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, transporterNames ?: emptyList())
            getListView()?.adapter = adapter
            bindItemListener(adapter, popupWindow,false,true)
        }
    }

    /**
     * Offers hours 0 to 24 inclusive (25 items) and feeds the Int values straight to the adapter,
     * so a pick writes their toString into the label.
     */
    private fun setIdleHours(popupWindow: PopupWindow) {
        // Since the sequence is lazy, each toList or map call below walks it again from zero.
        val hours = generateSequence(0) { it + 1 }.takeWhile { it <= 24 }

        AppUiUtils.helpers.adjustListHeight(hours.map { it.toString() }.toList(), getListView())

        val noRecord = popupWindow.contentView?.findViewById<TextView>(R.id.no_record_found)
        if (hours.toList().isEmpty()) {
            getListView()?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            getListView()?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, hours.toList())
            getListView()?.adapter = adapter
            bindItemListener(adapter, popupWindow,false,false)
        }
    }

    private fun setIdleMinutes(popupWindow: PopupWindow) {
        // Same as the hours list, but 0 to 60 inclusive, which makes 61 items.
        val mins = generateSequence(0) { it + 1 }.takeWhile { it <= 60 }

        AppUiUtils.helpers.adjustListHeight(mins.map { it.toString() }.toList(), getListView())

        val noRecord = popupWindow.contentView?.findViewById<TextView>(R.id.no_record_found)
        if (mins.toList().isEmpty()) {
            getListView()?.visibility = View.GONE
            noRecord?.visibility = View.VISIBLE
        } else {
            getListView()?.visibility = View.VISIBLE
            noRecord?.visibility = View.GONE

            val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, mins.toList())
            getListView()?.adapter = adapter
            bindItemListener(adapter, popupWindow,false,false)
        }
    }

    /**
     * Binds the shared search view and list to one adapter. Both flags decide what extra data a
     * pick reloads, and any earlier listeners are replaced.
     */
    private fun bindItemListener(
        adapter: ArrayAdapter<out Any>,
        popupWindow: PopupWindow,
        isClientAdapter: Boolean,
        isTransporterAdapter: Boolean
    ) {
        getSearchView()?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // Filtering runs asynchronously, and its callback gets the number of matches; zero
                // matches hides the list and shows the no-record view.
                adapter.filter.filter(newText) { count ->
                    if (count == 0) {
                        getListView()?.visibility = View.GONE
                        getNoRecordFound()?.visibility = View.VISIBLE
                    } else {
                        getListView()?.visibility = View.VISIBLE
                        getNoRecordFound()?.visibility = View.GONE
                    }
                }
                return false
            }
        })

        // The item is read from the adapter at the clicked position, which after filtering refers
        // to the filtered items.
        getListView()?.setOnItemClickListener { _, _, position, _ ->
            val selected = adapter.getItem(position)
            // The label is written first, so the fetches below already see the new client name.
            selectedTextView?.text = selected.toString()

            // A new client reloads device and transporter lists; coin users also reload coin data
            // for that client.
            if (isClientAdapter) {
                getViewModel().fetchClientList(binding.tvSelectClient.text.toString())
                getViewModel().fetchClientDetail(binding.tvSelectClient.text.toString())
                if (PrefUtils.isCoinUser()) {
                    getViewModel().loadVehicleClient(binding.tvSelectClient.text.toString())
                }
            }
            // Relays load for the client decided as described below, and the relay observer then
            // sets the lock checkbox against the label just written.
            if (isTransporterAdapter) {
                val openedFrom = binding.tvSelectClient.text.toString()
                // A hidden client selector means the user acts for themselves, so relays load for
                // the logged-in username. Technicians load relays for the stored client.
                if (PrefUtils.getRole() == "TECHNICIAN") {
                    val client = Gson().fromJson(PrefUtils.getClientDetail(), UserClientData::class.java)
                    getViewModel().fetchTransporterRelays(client.username.toString())
                } else if (binding.clientLayout.visibility == View.GONE) {
                    getViewModel().fetchTransporterRelays(PrefUtils.getUserName().toString())
                } else {
                    getViewModel().fetchTransporterRelays(openedFrom)
                }
            }
            // Dismissed after every pick, which leaves the popup ready for the next selector's
            // opening.
            popupWindow.dismiss()
        }
    }

    // endregion

    // ------------------------------------------------------------------------------------
    // region Date Picker
    // ------------------------------------------------------------------------------------

    private fun bindDateClicks() {
        // A fresh calendar is installed here, before the date labels can be tapped; showDatePicker
        // returns without a dialog if the base class has none.
        setCalendar(Calendar.getInstance())

        val clickableViews = listOf(binding.subsEndDate, binding.subsStartDate,
            binding.btnSave)
        // These three views all go to onClick, which tells them apart by ID.
        clickableViews.forEach { it.setOnClickListener(this) }
    }

    /**
     * The start label defaults to today and the end label to the same day one year later, both in
     * DateTimeUtils.dateFormat.
     */
    private fun setDefaultDates() {
        val now = Calendar.getInstance()
        binding.subsStartDate.text = DateTimeUtils.dateFormat.format(now.time)
        now.add(Calendar.YEAR, 1)
        binding.subsEndDate.text = DateTimeUtils.dateFormat.format(now.time)
    }

    /**
     * Source 1 is the start label and 2 is the end label, as onClick passes them; dateTargetView
     * must already be set, because the picked date is written there.
     */
    private fun showDatePicker(source: Int) {
        val calendar = getCalendar() ?: return
        // After a start date is picked, its millis are kept and the end label moves to one year
        // later; for example, day D of month M in year Y gives the same day and month in year Y+1.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            dateTargetView?.text = DateTimeUtils.dateFormat.format(calendar.time)

            if (source == 1) { // start date + 1 year
                selectedDateMillis = calendar.timeInMillis
                selectedDateMillis?.let { baseMillis ->
                    calendar.timeInMillis = baseMillis
                    calendar.add(Calendar.YEAR, 1)
                    binding.subsEndDate.text = DateTimeUtils.dateFormat.format(calendar.timeInMillis)
                }
            }
        }

        // For the start label the dialog opens on today until the first start pick, then on that
        // pick. For the end label, the last start pick, if any, sets the calendar first, but the
        // end-label parse below then replaces it.
        if (source == 1 && selectedDateMillis == null) {
            calendar.timeInMillis = System.currentTimeMillis()
        } else {
            selectedDateMillis?.let { calendar.timeInMillis = it }
        }

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // With a non-empty target label, the dialog is set again to the calendar values it was
        // just built with.
        val text = dateTargetView?.text?.toString()?.trim()
        if (!text.isNullOrEmpty()) {
            datePickerDialog.datePicker.updateDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        // For the end label, the dialog opens on the date in the end label, and days before the
        // start label's date cannot be picked; both labels must parse with
        // DateTimeUtils.parseDate.
        datePickerDialog.datePicker.let { picker ->
            if (source == 2) {
                calendar.time = DateTimeUtils.parseDate(binding.subsEndDate.text.toString())
                datePickerDialog.datePicker.updateDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                picker.minDate = DateTimeUtils.parseDate(binding.subsStartDate.text.toString()).time
            }
        }

        datePickerDialog.show()
    }

    // endregion

    // ------------------------------------------------------------------------------------
    // region Save & Helpers
    // ------------------------------------------------------------------------------------

    private fun submitVehicle() {
        // Checks run in a fixed order and stop at the first failure with one toast. The order is
        // vehicle number, its characters, mileage, required selectors, coin, client, then
        // overspeed range.
        val vehicleNo = binding.etVehicleNo.text?.toString()?.trim()
        if (vehicleNo.isNullOrEmpty()) {
            showToast(getString(R.string.please_enter_vehicle_no)); return
        }
        // Allowed characters are letters, digits, dot, underscore, asterisk, at sign and hyphen,
        // with at least one of them; "AB-12" passes while "AB 12" fails on the space.
        val regex = "^[A-Za-z0-9._*@-]+$"
        // The untrimmed text is tested here, so leading or trailing spaces fail the check even
        // though vehicleNo was trimmed above.
        val result = regex.toRegex().matches(binding.etVehicleNo.text.toString())
        if (!result) {
            Toast.makeText(
                context,
                getString(R.string.vehicle_no_not_contain_special_char),
                Toast.LENGTH_SHORT
            ).show()
            return

        }
        // Mileage must parse as a Double; blank or non-numeric text such as "12a" stops the save.
        val mileage = binding.etMileage.text?.toString()?.toDoubleOrNull()
        if (mileage == null) {
            showToast(getString(R.string.enter_valid_mileage)); return
        }

        // Each required view is paired with its own error message for the required-field check
        // below.
        val required = listOf(
            binding.tvSelectVehicleType to R.string.please_select_vehicle_type,
            binding.tvSelectDevice to R.string.please_select_device,
            binding.etOverSpeed to R.string.please_enter_overSpeed,
            binding.tvSelectTransporter to R.string.please_select_transporter,
        )
        // Only the first empty or unselected field, in list order, is reported.
        val missing = required.firstOrNull {
            // A field counts as missing when it is empty or still shows the transporter or device
            // placeholder prompt.
            it.first?.text.isNullOrEmpty() ||
                it.first?.text.toString() == getString(R.string.select_transporter) ||
                it.first?.text.toString() == getString(R.string.select_device)
        }
        if (missing != null) {
            showToast(getString(missing.second)); return
        }
        // The coin and client checks apply only while their sections are visible, so hidden
        // sections never block a save.
        if (binding.attachCoinLayout.isVisible && binding.tvSelectAttachCoin.text.toString().isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.please_attach_coin), Toast.LENGTH_SHORT).show()
            return
        }
        if (binding.clientLayout.isVisible && binding.tvSelectClient.text.toString().isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.please_select_client), Toast.LENGTH_SHORT).show()
            return
        }
        // Overspeed must be a whole number from 40 to 200 inclusive: 39 and "" are rejected, 40
        // and 200 pass.
        binding.etOverSpeed.text.toString().toIntOrNull().let {
            if (it == null || it !in 40..200) {
                Toast.makeText(context, getString(R.string.overspeed_range), Toast.LENGTH_SHORT).show()
                return
            }
        }
        // A blank or non-numeric idle-minutes field is sent as 0.
        val idleMinutes = binding.etIdleMinutes.text?.toString()?.toIntOrNull() ?: 0
        // Non-technicians get their coin key from the selector: the "New Coin" entry maps to
        // "NewCoin", another name maps to its coinMap key, and no match gives "".
        if (PrefUtils.getRole() != "TECHNICIAN") {
            selectedCoinKey = when {
                binding.tvSelectAttachCoin.text.equals("New Coin") -> {
                    "NewCoin"
                }
                else -> {
                    coinMap?.let {
                        it.entries.find { entry ->
                            entry.value == binding.tvSelectAttachCoin.text.toString()
                        }?.key ?: ""
                    } ?: ""
                }
            }
        }

        // Overspeed is parsed again here, which the range check above guarantees will work. A
        // non-numeric SIM ICCID is sent as 0, and the request's result arrives through the
        // addVehicleResult observer.
        getViewModel().addNewVehicle(
            NewVehicleAddModel(
                type = binding.tvSelectVehicleType.text.toString(),
                vehicleNo = vehicleNo,
                clientUsername = binding.tvSelectClient.text.toString(),
                transporterUsername = binding.tvSelectTransporter.text.toString(),
                overspeed = binding.etOverSpeed.text.toString().toInt(),
                mileage = mileage,
                idleMinute = idleMinutes,
                subscriptionStart = binding.subsStartDate.text.toString(),
                subscriptionDue = binding.subsEndDate.text.toString(),
                deviceImei = binding.tvSelectDevice.text.toString(),
                simNo = binding.etSim.text.toString(),
                simIccId = binding.etSimIccId.text.toString().toLongOrNull() ?: 0,
                createdBy = binding.etCreatedBy.text.toString(),
                active = true,
                chassisNumber = binding.etChassisNo.text.toString(),
                compressorNo = binding.etCompressorNo.text.toString(),
                coinAssign = binding.cbCoinAssign.isChecked,
                newCoin = binding.cbNewCoin.isChecked,
                lockEnable = binding.cbLock.isChecked,
                attachedCoin = selectedCoinKey
            )
        )
    }

    /**
     * Short toast that uses the nullable context, unlike several direct calls in the save checks
     * that use requireContext.
     */
    private fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    // endregion

    // Appends a red asterisk to the labels of the required fields.
    private fun markMandatoryFields() {
        // One span-styled " *" is built once and appended to every listed label; labels that are
        // null are skipped.
        val spannable = SpannableString(" *")

        val redColor = ContextCompat.getColor(requireContext(), R.color.red_color)
        spannable.setSpan(
            ForegroundColorSpan(redColor),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        listOf(
            binding.tvVehicleNoLabel,
            binding.tvMileageLabel,
            binding.tvVehicleTypeLabel,
            binding.tvOverSpeedLabel,
            binding.tvClientLabel,
            binding.tvDeviceLabel,
            binding.tvTransporterLabel,
            binding.tvSubsStartDateLabel,
            binding.tvSubsEndDateLabel,
            binding.tvAttachCoinLabel
        ).forEach { view ->
            view?.append(spannable)
        }

    }

    /**
     * Date labels first record themselves as the target and then open the picker with their source
     * code; the save button runs the full validation and submit.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.subs_start_date -> {
                dateTargetView = v as TextView
                showDatePicker(1)
            }

            R.id.subs_end_date -> {
                dateTargetView = v as TextView
                showDatePicker(2)
            }

            R.id.btn_save -> {
                submitVehicle()
            }
        }
    }

}
