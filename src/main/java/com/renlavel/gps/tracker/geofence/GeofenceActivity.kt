/*
 * Drives the geofence editing screen: it parses the geofence passed in the launching intent, loads
 * the map asynchronously, and lets the user pick a shape, radius, place type and assignees before
 * saving. Most state (points, center, radius, geometry type, assignee selections, group map) lives
 * behind getters and setters on GeofenceHiltActivity, and the listeners here only read and reset
 * it. Spinner listeners ignore selections until the user has touched the spinner. A companion flag
 * stops the assignee dialog opening twice. ViewModel responses drive the loading dialog and close
 * the screen on a successful save or update.
 */
package com.renlavel.gps.tracker.geofence

import adapter.SelectionAdapter
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import co.tbtrack.gps.R
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.AssigneeTypes
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.GeoJsonTypes
import com.renlavel.gps.tracker.enums.PlaceType
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.GeoDetailData
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import databinding.ActivityGeofenceBinding

class GeofenceActivity : GeofenceHiltActivity() {
    /**
     * Kept as a field so getMapAsync can be called on it with this activity as the map-ready
     * callback.
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * Serves as both the touch listener and the selection listener of the geometry spinner.
     * userTouched becomes true on the first touch and is never reset, so the selection callback
     * that fires when setupSpinners attaches the adapter is ignored.
     */
    inner class GeoTypeListener : View.OnTouchListener, AdapterView.OnItemSelectedListener {
        private var userTouched: Boolean = false

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            userTouched = true
            // Returning false leaves the touch unconsumed, so the spinner still opens its
            // dropdown.
            return false
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
            if (userTouched) {
                // Positions follow the label order built in setupSpinners, for example 0 for
                // circle and 2 for rectangle.
                when (pos) {
                    0 -> {
                        // Only the circle uses a radius, so the seek bar is shown here and hidden
                        // in the other cases.
                        binding!!.radiusSeekBar.visibility = View.VISIBLE
                        getMap()?.clear()
                        setGeometryType(GeoJsonTypes.CIRCLE)
                    }

                    1 -> {
                        binding!!.radiusSeekBar.visibility = View.GONE
                        setGeometryType(GeoJsonTypes.POLYGON)
                        // Polygon and rectangle clear the collected points along with the map, so
                        // vertices from the previous shape do not carry into the new one.
                        getPoints()?.clear()
                        getMap()?.clear()
                    }

                    2 -> {
                        binding!!.radiusSeekBar.visibility = View.GONE
                        setGeometryType(GeoJsonTypes.RECTANGLE)
                        getPoints()?.clear()
                        getMap()?.clear()
                    }
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Uses the same touch gate as GeoTypeListener, so the initial adapter selection does not wipe
     * the assignee choices.
     */
    inner class AssigneeTypeListener : View.OnTouchListener, AdapterView.OnItemSelectedListener {
        private var userTouched = false

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            userTouched = true
            return false
        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (userTouched) {
                // position indexes getAssigneeOptions(), the same list given to the spinner
                // adapter in setupSpinners, so index and type line up. The selected IDs are
                // cleared afterwards because they belong to the previous type, and the label is
                // refreshed only after the set is emptied.
                setAssignType(
                    AssigneeTypes.getTypeByValue(this@GeofenceActivity, getAssigneeOptions()[position] ))
                updateAssigneeVisibility()
                getSelectedAssignees().clear()
                updateAssigneeLabel()
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }


    override fun onSupportNavigateUp(): Boolean {
        finish() // Close the activity
        return true
    }


    /**
     * binding must be inflated before any binding!! access below. viewModel must exist before
     * observeViewModel runs. The spinner listeners are attached before setupSpinners sets the
     * adapters, which is why the touch gates are needed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeofenceBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setSupportActionBar(binding!!.toolbarLayout.toolbar)
        supportActionBar?.title = getString(R.string.geofence)
        binding!!.toolbarLayout.toolbar.setNavigationIcon(R.drawable.back_action)
        binding!!.toolbarLayout.toolbar.setNavigationOnClickListener {
            onBackClick(
                this,
                it
            )
        }
        checkLocationPermission(this)

        // ** Bottom Sheet Setup ** //
        val bottomSheetBehavior: BottomSheetBehavior<View> =
            BottomSheetBehavior.from(binding!!.infoLayout.bottomSheetLayout)
        // The sheet opens fully expanded. The callback only logs state changes and slide offsets.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Add listener to track state changes
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                Logger.INSTANCE.logError("=======onStateChanged=========" + newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Logger.INSTANCE.logError("=======onStateChanged=========" + slideOffset)
            }
        })


        // Get the geofence data from the intent
        var jsonString: String? = intent.getStringExtra("selected geofence data")
        val gson = Gson()
        // Gson returns null for a null JSON string, so geoDetailData is null when the extra is
        // absent, and that null is passed to setGeoDetail.
        var geoDetailData = gson.fromJson<GeoDetailData>(jsonString, GeoDetailData::class.java)
        setGeoDetail(geoDetailData)

        binding!!.infoLayout.focusContainer.setFocusableInTouchMode(true)
        // Starts with an empty point list, so map taps before any shape change have somewhere to
        // go.
        setPoints(ArrayList())

        // load map
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.myMap) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        Log.d("oncreate", "oncreate")

        viewModel = ViewModelProvider(this).get(
            GeofenceViewModel::class.java
        )

        observeViewModel()

        // spinner listeners
        val typeListener = GeoTypeListener()
        val assigneeListener = AssigneeTypeListener()
        binding!!.infoLayout.spinnerGeoType.setOnTouchListener(typeListener)
        binding!!.infoLayout.spinnerGeoType.onItemSelectedListener = typeListener
        binding!!.infoLayout.spinnerAssigneeType.onItemSelectedListener = assigneeListener
        binding!!.infoLayout.spinnerAssigneeType.setOnTouchListener(assigneeListener)

        // assignee selection button
        binding!!.infoLayout.btnSelectAssignees.setOnClickListener {
            // The flag is set before the dialog is created, so repeated taps are ignored until
            // updateSaveInProgress(false) clears it. Because the flag is in the companion, it is
            // shared by every instance of this activity.
            if (saveInProgress) return@setOnClickListener
            saveInProgress = true

            setFragment(GeofenceSelectionFragment.newInstance())
            // The dialog receives the candidate keys for the current type, the type itself and the
            // already-selected IDs. A null set from either helper is replaced by an empty HashSet.
            getFragment()?.setDataList(getAssigneeKeys() ?: HashSet<Any?>())
            getFragment()?.setAssigneeType(getAssignType())
            getFragment()?.setSelectedItems(getFilteredAssigneeIds() ?: HashSet<Any?>())
            getFragment()?.setSelectionListener(this)
            getFragment()?.show(supportFragmentManager, "vehicleDialog")
        }

        // seekbar radius
        binding!!.radiusSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is scaled by 100 with a floor of 100. For example, progress 0 gives 0,
                // which is raised to 100, and progress 7 gives 700. The circle is then redrawn
                // with the new value.
                setRadius((progress) * 100)
                if (getRadius() < 100) setRadius(100)
                updateCircleRadius()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // search button
        binding!!.btnSearch.setOnClickListener {
            // An empty query shows a toast instead of starting a search.
            if (binding!!.etSearch.text.isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_loc), Toast.LENGTH_LONG).show()
            } else {
                searchLocation(binding!!.etSearch.text.toString())
            }
        }

        setupSpinners()
        // Fetch the groups unless a transporter or temporary user is logged in
        if (PrefUtils.Companion.getAuthorities()
                ?.contains(Authorities.ROLE_TRANSPORTER.toString()) == false && PrefUtils.Companion.getAuthorities()
                ?.contains(Authorities.ROLE_TEMPUSER.toString()) == false
        ) {
            viewModel!!.fetchGroups()
        }
    }

    /**
     * Gets the list of assignee keys based on the current assign type.
     *
     * @return Set of assignee keys.
     */
    private fun getAssigneeKeys(): Set<*>? {
        return when (getAssignType()) {
            AssigneeTypes.VEHICLE -> PrefUtils.getKeysAndOuids().keys
            AssigneeTypes.GROUP -> HashSet(getGroupMap().values)
            AssigneeTypes.CLIENT -> PrefUtils.getSelectedClientSet()
            AssigneeTypes.TRANSPORTER -> PrefUtils.getSelectedTransporterKey()
            else -> HashSet<Set<*>>()
        }
    }

    /**
     * Gets the filtered set of assignee IDs based on the selected assignees.
     *
     * @return HashSet of filtered assignee IDs.
     */

    private fun getFilteredAssigneeIds(): HashSet<*>? {
        return when (getAssignType()) {
            AssigneeTypes.VEHICLE -> HashSet(
                getVehicleMap().filterValues { getSelectedAssignees().contains(it) }.keys
            )
            // if groups are selected then this set holds the groupmap values of the selected keys
            AssigneeTypes.GROUP -> HashSet(
                getGroupMap().filterKeys { getSelectedAssignees().contains(it) }.values
            )

            else -> getSelectedAssignees()
        }
    }

    /**
     * The save and update observers behave alike: LOADING shows the loading dialog, SUCCESS
     * dismisses it, toasts and finishes, and ERROR dismisses it and reports the exception. Other
     * states are ignored.
     */
    private fun observeViewModel() {
        viewModel!!.getSaveResponse()!!.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    Toast.makeText(this, "Save Successfully", Toast.LENGTH_SHORT).show()
                    finish()
                }

                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        viewModel!!.getUpdateResponse()!!.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    Toast.makeText(this, "Updated Successfully", Toast.LENGTH_SHORT).show()
                    finish()
                }

                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        viewModel!!.getGroupsResponse()!!.observe(this) { response ->
            when (response.state) {
                // A successful groups response replaces the group map that getAssigneeKeys and
                // getFilteredAssigneeIds read from.
                State.SUCCESS -> setGroupMap(response.apiResponseModel?.data as Map<String, String>)
                State.ERROR -> handleApiError(response.apiErrorModel?.exception)
                else -> {}
            }
        }
    }

    /**
     * Submitting returns true, marking the query handled without acting on it. Text changes return
     * false.
     */
    inner class QueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            return false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = this.menuInflater
        inflater.inflate(R.menu.geofence_menu, menu)
        val menuItem: MenuItem = menu.findItem(R.id.action_search)
        // The search item's action view is cast to the AndroidX SearchView, so the menu item must
        // declare that class.
        val m: SearchView = menuItem.getActionView() as SearchView
        m.setQueryHint(this.getResources().getString(R.string.geofenceNameList_searchView_hint))
        m.setOnQueryTextListener(this.QueryTextListener())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // Cancel resets the drawn shape and the center but leaves the selected geometry type
            // unchanged.
            R.id.geofence_title_cancel_btn -> {
                getMap()?.clear()
                getPoints()?.clear()
                binding!!.radiusSeekBar.visibility = View.GONE
                setCenter(null)
            }

            R.id.geofence_title_save_btn -> {
                this.onSaveClicked()
            }
        }
        // Both handled items still fall through to the superclass, so the returned value comes
        // from there.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        // Guards against opening the assignee dialog more than once
        private var saveInProgress = false

        fun updateSaveInProgress(inProgress: Boolean) {
            saveInProgress = inProgress
        }
    }


    /**
     * Geometry labels are added in GeoJsonTypes declaration order, and only the circle, polygon
     * and rectangle types get a label. GeoTypeListener maps positions 0, 1 and 2 to those types,
     * so the enum order and that mapping must agree.
     */
    private fun setupSpinners() {
        binding!!.infoLayout.spinnerPlaceType.adapter = SelectionAdapter(
            this, PlaceType.getUiValues(
                this
            ), true
        )
        val geoJsonTypes: MutableList<String> = ArrayList()
        for (type in GeoJsonTypes.entries.toTypedArray()) {
            if (type == GeoJsonTypes.CIRCLE) {
                geoJsonTypes.add(getString(R.string.circle))
            }
            if (type == GeoJsonTypes.POLYGON) {
                geoJsonTypes.add(getString(R.string.polygon))
            }
            if (type == GeoJsonTypes.RECTANGLE) {
                geoJsonTypes.add(getString(R.string.rectangle))
            }
        }
        binding!!.infoLayout.spinnerGeoType.adapter = SelectionAdapter(
            this, geoJsonTypes, false
        )
        // Update the assignee spinner adapter
        val assigneeAdapter = ArrayAdapter(
            this,
            R.layout.geofence_spinner_item,
            getAssigneeOptions()
        )
        binding!!.infoLayout.spinnerAssigneeType.adapter = assigneeAdapter
        // Changing the place type redraws the marker at the current center, and does nothing if no
        // center is set yet.
        binding!!.infoLayout.spinnerPlaceType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (getCenter() != null) addMarkerAt(getCenter()!!)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }


    /**
     * The view argument is unused. The call simply finishes the given activity.
     */
    private fun onBackClick(activity: GeofenceActivity, view: View?) {
        activity.finish()
    }


}
