/*
 * Lets the user draw a geofence on a Google Map as a circle, a polygon or a rectangle, pick who it
 * is assigned to, and pass the result to a view model to create or update it. For a new geofence,
 * onCreate checks the device location settings and zooms to the current address. Once the map is
 * ready and location permission is held, initFromIntent sets up either a point-of-interest circle
 * or an edit form from geoDetail. Map clicks then build shapes according to geometryType into the
 * shared fields center, radius and points. onSaveClicked checks the form, copies the shape into
 * geoDetail, applies the assignee rules and calls create or update.
 */
package com.renlavel.gps.tracker.geofence

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.renlavel.gps.tracker.enums.AssigneeTypes
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.GeoJsonTypes
import com.renlavel.gps.tracker.enums.PlaceType
import com.renlavel.gps.tracker.model.GeoDetailData
import com.renlavel.gps.tracker.util.Constants
import com.renlavel.gps.tracker.util.LocationPermissionHelper
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.Logger
import com.renlavel.gps.tracker.util.PrefUtils
import databinding.ActivityGeofenceBinding
import app.home.BaseActivity
import co.tbtrack.gps.R
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Callbacks from the map, the selection dialog and the permission helper all write to the same
 * fields. binding and viewModel are lateinit and must be assigned before onMapReady and before any
 * save, because initFromIntent, addMarkerAt and saveGeofence use them directly.
 */
abstract class GeofenceBaseActivity :
    BaseActivity(), OnMapReadyCallback,
    OnMapClickListener, OnMarkerClickListener,
    GeofenceSelectionFragment.SelectionListener,
    LocationPermissionHelper.LocationPermissionListener {
    lateinit var binding: ActivityGeofenceBinding

    /**
     * Only the value "poi" is acted on; any other value, or none, leads to the edit path in
     * initFromIntent.
     */
    private var mode: String? = null
    private var poiLat: Double = 0.0
    private var poiLng: Double = 0.0

    lateinit var viewModel: GeofenceViewModel
    /**
     * Holds the polygon vertices, or for a rectangle exactly two opposite corners. While it is
     * null, polygon clicks in onMapClick add nothing.
     */
    private var points: MutableList<LatLng>? = null
    private var googleMap: GoogleMap? = null
    private var markerOptions: MarkerOptions? = null
    /**
     * Decides what onMapClick draws, which check onSaveClicked runs and how populateFields redraws
     * a stored geofence.
     */
    private var geometryType: GeoJsonTypes = GeoJsonTypes.CIRCLE
    private var assignType: AssigneeTypes = AssigneeTypes.CLIENT
    private var radius: Int = 100
    /**
     * Distance from the center to each side that drawRectangle uses for every rectangle click;
     * nothing in this class changes it.
     */
    private var rectangleSize: Int = 200
    /**
     * Holds the stored ids, not the labels shown in the dialog. applyAssignment hands this same
     * set object to geoDetail.geoAssignTo in most branches.
     */
    private var selectedAssignees = HashSet<String>()

    /**
     * Registered as a field initializer because AndroidX only allows registerForActivityResult
     * before the activity is started.
     */
    private val resolutionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            onLocationResult(result)
        }

    /**
     * Read from preferences once, when the activity is constructed. Its keys match the items the
     * selection dialog reports, and its values are what onSelectionChanged stores.
     */
    private var vehicleMap: Map<String, String> = PrefUtils.getKeysAndOuids()
    /**
     * Empty until setGroupMap is called. For groups the dialog items match the values, and the
     * keys are stored.
     */
    private var groupMap: Map<String, String> = HashMap()

    // Read when needed; the activity has no intent yet while it is being constructed
    private val startIntent: Intent?
        get() = intent
    private var name: String? = null
    private var isPoi: Boolean = false
    /**
     * A null value means a new geofence; saveCircleGeofence and savePolygonGeofence create one on
     * first save. It must be set before onMapReady for initFromIntent to fill the form.
     */
    private var geoDetail: GeoDetailData? = null

    /**
     * Only one place marker is tracked here; addMarkerAt removes the previous one before adding
     * the next.
     */
    private var marker: Marker? = null
    private var markerPosition: LatLng? = null
    /**
     * True when an existing geofence is opened; it turns off the settings check and the zoom to
     * the current location.
     */
    private var isEdit = false

    private var locationRequest: LocationRequest? = null
    private var fragment: GeofenceSelectionFragment? = null

    /**
     * Kept so updateCircleRadius can resize the drawn circle in place; center is shared by circle
     * and rectangle drawing.
     */
    private var circle: Circle? = null
    private var center: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isEdit = intent.getBooleanExtra("isEdit", false)
        // Only new geofences check location settings, because their first view zooms to the user's
        // address.
        if (!this.isEdit) {
            requestLocationSettings()
        }
    }

    /* --------------------------------------------------- MAP READY ------------------------------------------------------ */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Without fine or coarse permission the method returns early, so no click listeners are
        // set, initFromIntent never runs and no style is loaded. Enabling the my-location layer
        // without permission would throw a SecurityException.
        if (ContextCompat.checkSelfPermission(
                this,
                ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        googleMap.isMyLocationEnabled = true
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)
        // Runs after the listeners are attached, so a circle drawn for POI or edit mode can be
        // changed by a click right away.
        initFromIntent()
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this,
                R.raw.geofence_map_style
            )
        )
    }

    /**
     * Asks for high-accuracy settings with setAlwaysShow so the system dialog offers to turn
     * location on. On success the current address is looked up. A resolvable failure opens the
     * system dialog through resolutionLauncher, whose result goes to onLocationResult. Other
     * failures are not handled here.
     */
    private fun requestLocationSettings() {
        locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest!!)
            .setAlwaysShow(true)

        val settingsClient = LocationServices.getSettingsClient(this)
        val task = settingsClient.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            if (!isEdit) {
                fetchLastLocation()
            }
        }

        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    // The exception's resolution is a PendingIntent; IntentSenderRequest wraps it
                    // so the activity-result launcher can start it.
                    val req = IntentSenderRequest.Builder(e.resolution).build()
                    resolutionLauncher.launch(req)
                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                }
            }
        }
    }

    private fun initFromIntent() {
        // Resellers start on CLIENT and everyone else on All_Vehicles; updateAssigneeVisibility
        // then hides the selector for All_Vehicles.
        assignType =
            if (PrefUtils.getAuthorities()?.contains(Authorities.ROLE_RESELLER.toString()) == true) {
                AssigneeTypes.CLIENT
            } else {
                AssigneeTypes.All_Vehicles
            }
        updateAssigneeVisibility()

        mode = startIntent?.getStringExtra(Constants.instance.geofenceUserKey)
        // In POI mode the assignee UI is hidden and a circle of the current radius is drawn at the
        // given coordinates. The vehicle id extra is added as the only assignee and kept in
        // poiName, so applyAssignment adds it again at save time.
        if (mode == "poi") {
            binding.layoutForm.tvAssignees.visibility = View.GONE
            binding.layoutForm.assigneeSelector.visibility = View.GONE

            binding.layoutRadius.visibility = View.VISIBLE
            // These defaults apply when the intent lacks the coordinate extras.
            poiLat = startIntent?.getDoubleExtra(Constants.instance.latitudeKey, 28.5355) ?: 28.5355
            poiLng = startIntent?.getDoubleExtra(Constants.instance.longitudeKey, 77.3910) ?: 77.3910

            center = LatLng(poiLat, poiLng)
            isPoi = true
            poiName = startIntent?.getStringExtra(Constants.vehicleIdKey)
            startIntent?.getStringExtra(Constants.vehicleIdKey)?.let {
                selectedAssignees.add(it)
            }

            drawCircle(radius)
        } else if (geoDetail != null) {
            populateFields()
        }

    }

    private var poiName: String? = null

    /**
     * Geocoder.getFromLocation blocks, so it runs on a plain background thread, and the toast or
     * camera move is posted back with runOnUiThread. An IOException becomes a null result and
     * shows the address-not-found toast. A null location does nothing.
     */
    private fun fetchLastLocation() {
        AppUiUtils.requestLocation(this) { location: Location? ->
            if (location != null) {
                Thread {
                    val geocoder = Geocoder(this)
                    val result = try {
                        geocoder.getFromLocation(
                            location.latitude,
                            location.longitude,
                            1
                        )
                    } catch (e: IOException) {
                        null
                    }

                    runOnUiThread {
                        if (!result.isNullOrEmpty()) {
                            zoomToAddress(result)
                        } else {
                            Toast.makeText(
                                this, getString(R.string.address_not_found),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }.start()
            }
        }
    }

    /**
     * Only reports a declined settings dialog; neither the settings check nor the location fetch
     * is retried.
     */
    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, "GPS Not Enabled!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The caller ensures the list is non-empty. Zoom level 5 gives a wide regional view around the
     * first address.
     */
    private fun zoomToAddress(result: List<Address>?) {
        val latLng = LatLng(result!![0].latitude, result[0].longitude)

        val cameraPosition = CameraPosition.Builder()
            .target(latLng)
            .zoom(5f)
            .build()

        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }


    /**
     * Chooses assignType and geoAssignTo for geoDetail, in this order. POI mode stores VEHICLE
     * with the POI vehicle id. A client choosing All_Vehicles stores CLIENT with a null list. A
     * transporter choosing All_Vehicles stores TRANSPORTER with the list reduced to the user's own
     * name. Anyone else stores the chosen type and set. A user with both client and transporter
     * roles matches the client branch first.
     */
    private fun applyAssignment() {
        if (mode != null && mode == "poi") {
            poiName?.let { selectedAssignees.add(it) }
            geoDetail?.isPoi = isPoi
            geoDetail?.assignType = AssigneeTypes.VEHICLE
            geoDetail?.geoAssignTo = selectedAssignees
        } else if (PrefUtils.getAuthorities()
                ?.contains(Authorities.ROLE_CLIENT.toString()) == true && assignType == AssigneeTypes.All_Vehicles
        ) {
            geoDetail?.assignType = AssigneeTypes.CLIENT
            geoDetail?.geoAssignTo = null
        } else if (PrefUtils.getAuthorities()
                ?.contains(Authorities.ROLE_TRANSPORTER.toString()) == true && assignType == AssigneeTypes.All_Vehicles
        ) {
            geoDetail?.assignType = AssigneeTypes.TRANSPORTER
            selectedAssignees.clear()
            PrefUtils.getUserName()?.let { selectedAssignees.add(it) }
            geoDetail?.geoAssignTo = selectedAssignees
        } else {
            geoDetail?.assignType = assignType
            geoDetail?.geoAssignTo = selectedAssignees
        }
    }

    /**
     * applyAssignment runs first so the assignee fields are set before the request is built. A
     * null id creates a geofence and any other id updates it.
     */
    private fun saveGeofence() {
        applyAssignment()
        geoDetail?.createdBy = PrefUtils.getUserName()
        geoDetail?.name = binding.layoutForm.etGeofenceName.text.toString().trim()
        geoDetail?.geometryType = geometryType
        // The spinner position indexes PlaceType.values() directly, so the spinner entries must
        // follow the enum order.
        geoDetail?.type = PlaceType.values()[binding.layoutForm.spinnerPlaceType.selectedItemPosition].type
        if (geoDetail?.id == null) {
            viewModel.createGeofence(geoDetail)
        } else {
            viewModel.updateGeofence(geoDetail)
        }
    }

    /**
     * Copies geoDetail into the form and redraws its shape. It is called only from initFromIntent
     * once the map exists.
     */
    private fun populateFields() {
        Log.d("detailDataD", "$geoDetail")
        name = geoDetail?.name?.trim()
        binding.layoutForm.etGeofenceName.setText(name)

        // Every stored point must have lat and lng, or the !! throws. The list becomes points, so
        // polygon clicks after loading keep adding to it.
        points = geoDetail?.points?.map { LatLng(it.lat!!, it.lng!!) } as MutableList<LatLng>

        geometryType = geoDetail?.geometryType ?: GeoJsonTypes.CIRCLE

        Logger.INSTANCE.logError("======assignedType=========" + geoDetail?.assignType)
        // Without a stored type, the first entry of getAssigneeOptions is used, converted back
        // through its label.
        assignType = geoDetail?.assignType
            ?: AssigneeTypes.getTypeByValue(this, getAssigneeOptions().first())

        updateAssigneeVisibility()

        Logger.INSTANCE.logError("======assignedType=========" + resources.getString(assignType.resourceId))
        Logger.INSTANCE.logError("======assignedType=========" + getAssigneeOptions())

        // The spinner position is found by matching the localized label, so getAssigneeOptions and
        // the resourceId strings must use the same text.
        binding.layoutForm.spinnerAssigneeType.setSelection(
            getAssigneeOptions().indexOf(resources.getString(assignType.resourceId))
        )

        // The geometry spinner follows GeoJsonTypes order; the when branches below then set
        // positions 1 for polygon and 0 for circle.
        binding.layoutForm.spinnerGeometry.setSelection(GeoJsonTypes.values().indexOf(geoDetail?.geometryType))

        // A missing type is looked up as 0.
        binding.layoutForm.spinnerPlaceType.setSelection(PlaceType.values().indexOf(PlaceType.getType((geoDetail?.type ?: 0))))

        geoDetail?.geoAssignTo?.let { selectedAssignees.addAll(it) }
        updateAssigneeLabel()

        when (geometryType) {
            GeoJsonTypes.POLYGON -> {
                drawPolygon()
                binding.layoutForm.spinnerGeometry.setSelection(1)
            }

            GeoJsonTypes.CIRCLE -> {
                binding.layoutRadius.visibility = View.VISIBLE
                // A missing radius becomes 0, and the center is the first stored point.
                radius = geoDetail?.radius?.toInt() ?: 0
                center = LatLng(
                    geoDetail?.points?.get(0)?.lat ?: 0.0,
                    geoDetail?.points?.get(0)?.lng ?: 0.0
                )
                binding.layoutForm.spinnerGeometry.setSelection(0)
                drawCircle(radius)
            }

            GeoJsonTypes.RECTANGLE -> {
                // The first two stored points are passed as the two opposite corners. This branch
                // neither clears the map nor adds a place marker.
                geoDetail?.points?.let { coords ->
                    val northEast = LatLng(coords.first().lat!!, coords.first().lng!!)
                    val southWest = LatLng(coords[1].lat!!, coords[1].lng!!)
                    drawRectangleFromCorners(southWest, northEast)
                }
            }

            else -> {}
        }
    }

    /**
     * Turns size into degree offsets around center and draws a four-corner box. Example: size 200
     * at latitude 0 gives halfLat = 200 / 111111 ≈ 0.0018 and the same halfLng because cos 0 = 1.
     * At latitude 60, cos = 0.5 doubles halfLng to about 0.0036. center must be set; onMapClick
     * sets it just before calling.
     */
    private fun drawRectangle(size: Int) {
        val lat = center!!.latitude
        val lng = center!!.longitude

        val halfLat = size / 111111.0
        // Degrees of longitude get shorter with the cosine of the latitude
        val halfLng = size / (111111.0 * cos(Math.toRadians(lat)))

        val nor = lat + halfLat
        val sou = lat - halfLat
        val wb = lng + halfLng
        val ea = lng - halfLng

        // The corners are added in order around the box, so the outline does not cross itself.
        val polygon = PolygonOptions()
            .add(LatLng(nor, ea))
            .add(LatLng(nor, wb))
            .add(LatLng(sou, wb))
            .add(LatLng(sou, ea))

        polygon.strokeWidth(1f)
        polygon.strokeColor(Color.BLACK)
        polygon.fillColor(Color.argb(50, 255, 0, 0))

        val gonPolygon = googleMap?.addPolygon(polygon)
        gonPolygon?.let { zoomToPolygon(it) }
        // points is replaced by two opposite corners. onSaveClicked needs at least two points for
        // a rectangle, and populateFields reads the first two back as corners. points must already
        // be non-null, or the first() call below throws.
        points?.clear()
        points?.add(LatLng(sou, ea))
        points?.add(LatLng(nor, wb))
        addMarkerAt(points?.first()!!)
    }

    /**
     * A circle is saved as one point, the center, plus radius. onSaveClicked has already checked
     * that center is not null.
     */
    private fun saveCircleGeofence() {
        if (geoDetail == null) {
            geoDetail = GeoDetailData()
        }
        geoDetail?.radius = radius.toDouble()
        val points = ArrayList<GeoDetailData.GeoFencePoint>()
        val pointD: GeoDetailData.GeoFencePoint? = GeoDetailData.GeoFencePoint()
        pointD?.lat = center?.latitude
        pointD?.lng = center?.longitude
        pointD?.let { points.add(it) }
        geoDetail?.points = points

        saveGeofence()
    }

    /**
     * Serves both polygons and rectangles; for a rectangle the list holds the two corners that
     * drawRectangle stored.
     */
    private fun savePolygonGeofence() {
        if (geoDetail == null) {
            geoDetail = GeoDetailData()
        }
        val gp = ArrayList<GeoDetailData.GeoFencePoint>()
        points?.forEach {
            val pointD: GeoDetailData.GeoFencePoint? = GeoDetailData.GeoFencePoint()
            pointD?.lat = it.latitude
            pointD?.lng = it.longitude
            pointD?.let { point -> gp.add(point) }
        }
        geoDetail?.points = gp

        saveGeofence()
    }

    /**
     * Clearing the map first removes any earlier shape, polyline and marker. The camera then fits
     * the circle's square bounds with 20 px padding. center must be set, because
     * addMarkerAt(center!!) throws otherwise.
     */
    private fun drawCircle(radius: Int) {
        googleMap?.clear()
        val circleOptions = CircleOptions()
        center?.let { circleOptions.center(it) }
        circleOptions.radius(radius.toDouble())
        circleOptions.strokeWidth(1f)
        circleOptions.strokeColor(Color.BLACK)
        circleOptions.fillColor(0x40ff0000)

        circle = googleMap?.addCircle(circleOptions)

        val latLngBound = getCircleBounds(circle)
        latLngBound?.let {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(it, 20)
            )
        }

        addMarkerAt(center!!)
    }

    /**
     * Removes the previous tracked marker and adds one at position, using the icon of the place
     * type selected in the spinner. The icon drawable must be a BitmapDrawable or the cast fails,
     * and it is scaled to 50 × 50 pixels.
     */
    fun addMarkerAt(position: LatLng) {
        val placeType = PlaceType.values()[binding.layoutForm.spinnerPlaceType.selectedItemPosition]
        marker?.let { it.remove() }
        val drawable = resources.getDrawable(placeType.icon, theme)
        val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 50, 50, false)
        markerOptions = MarkerOptions()
            .position(position)
            .title(PlaceType.getBySpanishType(this, placeType.uiValue).toString())
            .icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))

        marker = markerOptions?.let { googleMap?.addMarker(it) }
    }

    /**
     * SphericalUtil.computeOffset moves a distance in metres along a compass heading. Going
     * radius·√2 at 225° and 45° reaches the south-west and north-east corners of the square that
     * encloses the circle. Example: radius 100 gives about 141.4 m, which lands about 100 m south
     * and 100 m west, and 100 m north and 100 m east.
     */
    private fun getCircleBounds(circle: Circle?): LatLngBounds? {
        return circle?.let {
            // Calculate the south-west and north-east corners
            val distance = it.radius * sqrt(2.0) // Approximate diagonal distance
            val southWest = SphericalUtil.computeOffset(it.center, distance, 225.0)
            val northEast = SphericalUtil.computeOffset(it.center, distance, 45.0)

            // Create LatLngBounds from SW and NE
            LatLngBounds.Builder()
                .include(northEast)
                .include(southWest)
                .build()
        }
    }

    /**
     * Resizes the existing circle in place from the current radius field, so setRadius must be
     * called first. The marker is left as it is and only the camera refits. If nothing has been
     * drawn yet, the user is asked to choose a center.
     */
    fun updateCircleRadius() {
        if (circle != null) {
            circle!!.radius = radius.toDouble()
            val latLngBound = getCircleBounds(circle)

            latLngBound?.let {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(it, 20)
                )
            }
        } else {
            Toast.makeText(this, getString(R.string.choose_center), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Closes the shape: clears the map, puts the place marker on the first vertex and draws all
     * points as one polygon. points must be non-null and non-empty, or the first() call throws. It
     * runs when a marker is tapped in polygon mode.
     */
    private fun drawPolygon() {
        googleMap?.clear()
        addMarkerAt(points?.first()!!)
        val polygonOptions = PolygonOptions()
        Logger.INSTANCE.logError("=====geofencePointSize=========" + points?.size)

        points?.let { pointList ->
            polygonOptions.addAll(pointList)
            polygonOptions.strokeWidth(1f)
            polygonOptions.strokeColor(Color.BLACK)
            polygonOptions.fillColor(0x40ff0000)

            polygonOptions.clickable(true)
            polygonOptions.let { poly ->
                val polygon = googleMap?.addPolygon(poly)
                polygon?.let { zoomToPolygon(it) }
            }
        }
    }

    /**
     * Fits the camera to every vertex of the drawn polygon with 40 px padding.
     */
    private fun zoomToPolygon(polygon: Polygon) {
        val builder = LatLngBounds.Builder()
        for (point in polygon.points) {
            builder.include(point)
        }

        val bounds = builder.build()
        val padding = 40
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        googleMap?.animateCamera(cu)
    }

    /**
     * Polygon clicks add vertices without clearing, so the segments build up until drawPolygon
     * redraws. Circle and rectangle clicks replace center and redraw from scratch. The radius
     * panel is shown only for circles.
     */
    override fun onMapClick(latLng: LatLng) {
        when (geometryType) {
            GeoJsonTypes.POLYGON -> {
                this.points?.add(latLng)
                drawLastSegment()
            }

            GeoJsonTypes.CIRCLE -> {
                googleMap?.clear()
                center = latLng
                drawCircle(radius)
                binding.layoutRadius.visibility = View.VISIBLE
            }

            GeoJsonTypes.RECTANGLE -> {
                googleMap?.clear()
                center = latLng
                drawRectangle(rectangleSize)
                binding.layoutRadius.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Geocodes on the calling thread and always draws a circle at the first match, whatever
     * geometryType is. An empty result list makes get(0) throw, which the catch turns into the
     * address-not-found toast.
     */
    fun searchLocation(searchStr: String) {
        if (searchStr.isNotEmpty()) {
            val geocoder = Geocoder(this)
            try {
                val addressList = geocoder.getFromLocationName(searchStr, 1)
                val address = addressList?.get(0)
                center = LatLng(address?.latitude ?: 0.0, address?.longitude ?: 0.0)
                drawCircle(radius)
                binding.layoutRadius.visibility = View.VISIBLE
            } catch (e: Exception) {
                Toast.makeText(
                    this, getString(R.string.address_not_found),
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the other two corners by swapping coordinates. Example: topLeft (10, 20) and
     * bottomRight (5, 30) give topRight (5, 20) and bottomLeft (10, 30). Both arguments must be
     * non-null. It neither clears the map nor changes points.
     */
    fun drawRectangleFromCorners(topLeft: LatLng?, bottomRight: LatLng?) {
        val topRight = LatLng(bottomRight!!.latitude, topLeft!!.longitude)
        val bottomLeft = LatLng(topLeft.latitude, bottomRight.longitude)

        // Add corners to the PolygonOptions
        val polygon = PolygonOptions()
            .add(bottomRight)    // Bottom-Right
            .add(topRight)       // Top-Right
            .add(topLeft)        // Top-Left
            .add(bottomLeft)     // Bottom-Left

        polygon.strokeWidth(1f)
        polygon.strokeColor(Color.BLACK)
        polygon.fillColor(Color.argb(50, 255, 0, 0))

        val gonPolygon = googleMap?.addPolygon(polygon)
        gonPolygon?.let { zoomToPolygon(it) }
    }

    /**
     * The first vertex gets the "completed" start marker. From the second vertex on, the last two
     * points are joined with a magenta line, so each click adds one segment.
     */
    fun drawLastSegment() {
        if (this.points?.size == 1) {
            addCompletedMarker()
        }
        if ((this.points?.size ?: 0) < 2) return
        val segment = PolylineOptions()
        segment.add(this.points!![this.points!!.size - 2], this.points!![this.points!!.size - 1])
        segment.width(5f)
        segment.color(Color.MAGENTA)
        val line = this.googleMap?.addPolyline(segment)
        line?.let {
            val builder = LatLngBounds.Builder()
            for (point in segment.points) {
                builder.include(point)
            }
            val bounds = builder.build()
        }
    }

    /**
     * This start marker is not kept in marker, so only a map clear removes it. Tapping it reaches
     * onMarkerClick, which closes the polygon.
     */
    private fun addCompletedMarker() {
        markerOptions = this.points?.get(0)?.let {
            MarkerOptions()
                .position(it)
                .title(getString(R.string.completed))
        }

        markerOptions?.let { this.googleMap?.addMarker(markerOptions!!) }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        if (geometryType == GeoJsonTypes.POLYGON) {
            drawPolygon()
        }
        markerPosition = marker.position
        // Returning false lets the map also run its default marker behaviour of showing the info
        // window and centering the camera.
        return false
    }

    override fun onLocationPermissionResult(granted: Boolean) {
        if (granted) {
            // After permission is granted, the current-location zoom is retried only for a new
            // geofence.
            if (!isEdit) fetchLastLocation()
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.Please_provide_location_permission_for_better_results),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Turns dialog items into stored ids. Example: with vehicleMap {"A"→"1", "B"→"2"}, selecting
     * {"B"} stores {"2"}. With groupMap {"g1"→"North"}, selecting {"North"} stores {"g1"}. Other
     * types keep the given set object. An empty selection clears the set and names the type in a
     * toast. Either way the label is refreshed and the dialog is dismissed.
     */
    override fun onSelectionChanged(selectedItems: HashSet<String>) {
        var message = getString(R.string.no_item_selected)
        if (selectedItems.size > 0) {
            selectedAssignees = when (assignType) {
                // Selected vehicle keys are stored as their ids
                AssigneeTypes.VEHICLE -> HashSet(vehicleMap.filter { selectedItems.contains(it.key) }.values)
                // Selected group names are stored as their keys
                AssigneeTypes.GROUP -> HashSet(groupMap.filter { selectedItems.contains(it.value) }.keys)
                else -> selectedItems
            }
        } else {
            when (assignType) {
                AssigneeTypes.VEHICLE -> message = getString(AssigneeTypes.VEHICLE.resourceId)
                AssigneeTypes.GROUP -> message = getString(AssigneeTypes.GROUP.resourceId)
                AssigneeTypes.CLIENT -> message = getString(AssigneeTypes.CLIENT.resourceId)
                AssigneeTypes.TRANSPORTER -> message = getString(AssigneeTypes.TRANSPORTER.resourceId)
                else -> {}
            }
            selectedAssignees.clear()
            Toast.makeText(this, "No $message is selected", Toast.LENGTH_SHORT).show()
        }
        updateAssigneeLabel()
        fragment?.dismiss()
    }

    /**
     * Resellers get CLIENT, VEHICLE, TRANSPORTER, GROUP. Non-reseller clients get All_Vehicles,
     * VEHICLE, TRANSPORTER, GROUP. Every other user gets only All_Vehicles and VEHICLE. The order
     * matters, because populateFields takes first() as a default and matches positions by label.
     */
    fun getAssigneeOptions(): ArrayList<String> {
        val assignees = ArrayList<String>()
        if (PrefUtils.getAuthorities()?.contains(Authorities.ROLE_RESELLER.toString()) == true) {
            assignees.add(resources.getString(AssigneeTypes.CLIENT.resourceId))
            assignees.add(resources.getString(AssigneeTypes.VEHICLE.resourceId))
        } else {
            val isClient = PrefUtils.getAuthorities()?.contains(Authorities.ROLE_CLIENT.toString()) == true

            assignees.add(resources.getString(AssigneeTypes.All_Vehicles.resourceId))
            assignees.add(resources.getString(AssigneeTypes.VEHICLE.resourceId))

            if (!isClient) {
                return assignees
            }
        }
        assignees.add(resources.getString(AssigneeTypes.TRANSPORTER.resourceId))
        assignees.add(resources.getString(AssigneeTypes.GROUP.resourceId))

        return assignees
    }

    /**
     * Hides the selector for All_Vehicles, and also for a TRANSPORTER user whose chosen type's
     * label equals the transporter string. The check compares localized strings, not enum values.
     */
    fun updateAssigneeVisibility() {
        val transporter =
            if (PrefUtils.getRole() == "TRANSPORTER") resources.getString(R.string.transporter) else null
        if (assignType == AssigneeTypes.All_Vehicles || transporter == resources.getString(
                assignType.resourceId
            )
        ) {
            binding.layoutForm.tvAssignees.visibility = View.GONE
            binding.layoutForm.assigneeSelector.visibility = View.GONE
        } else {
            binding.layoutForm.tvAssignees.visibility = View.VISIBLE
            binding.layoutForm.assigneeSelector.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the type's label resource followed by the count and a closing parenthesis; for
     * example, three vehicles give the vehicles string then "3)". All_Vehicles and other types
     * return early and leave the text unchanged.
     */
    fun updateAssigneeLabel() {
        val idForString = when (assignType) {
            AssigneeTypes.VEHICLE -> R.string.vehicles
            AssigneeTypes.GROUP -> R.string.groups
            AssigneeTypes.CLIENT -> R.string.clients
            AssigneeTypes.TRANSPORTER -> R.string.transporters
            else -> return
        }
        binding.layoutForm.tvAssignees.text = "${
            resources.getString(
                idForString
            )
        }${selectedAssignees.size})"
    }

    /**
     * Checks are made in a fixed order: assignees (skipped for All_Vehicles), then a non-empty
     * name, then the shape. A circle needs center, while a polygon or rectangle needs at least two
     * points. The first failed check shows a toast. A passing check saves and returns without one,
     * and geometry types outside the three shapes return silently.
     */
    fun onSaveClicked() {
        Logger.INSTANCE.logError("====selectedVehicles========" + selectedAssignees.size)
        val typeLabel = when (assignType) {
            AssigneeTypes.VEHICLE -> "Vehicle"
            AssigneeTypes.GROUP -> "Group"
            AssigneeTypes.CLIENT -> "Client"
            AssigneeTypes.TRANSPORTER -> "Transporter"
            AssigneeTypes.All_Vehicles -> "All Vehicles"
            else -> ""
        }
        val message: String
        if (assignType != AssigneeTypes.All_Vehicles && selectedAssignees.size == 0) {
            message = "Select $typeLabel"
        } else {
            val resId: Int
            if (!TextUtils.isEmpty(binding.layoutForm.etGeofenceName.text)) {
                when (geometryType) {
                    GeoJsonTypes.POLYGON -> {
                        if ((points?.size ?: 0) < 2) {
                            resId = R.string.draw_polygon
                        } else {
                            savePolygonGeofence()
                            return
                        }
                    }

                    GeoJsonTypes.CIRCLE -> {
                        if (center == null) {
                            resId = R.string.draw_circle
                        } else {
                            saveCircleGeofence()
                            return
                        }
                    }

                    GeoJsonTypes.RECTANGLE -> {
                        if ((points?.size ?: 0) < 2) {
                            resId = R.string.draw_rectangle
                        } else {
                            savePolygonGeofence()
                            return
                        }
                    }

                    else -> return
                }
            } else {
                resId = R.string.enter_geofence_name
            }
            message = getString(resId)
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Changes only the mode for later clicks; the map is neither cleared nor redrawn.
     */
    fun setGeometryType(geometryType: GeoJsonTypes) {
        this.geometryType = geometryType
    }

    fun setGeoDetail(geoDetail: GeoDetailData?) {
        this.geoDetail = geoDetail
    }

    fun setAssignType(assignType: AssigneeTypes) {
        this.assignType = assignType
    }

    fun setFragment(fragment: GeofenceSelectionFragment?) {
        this.fragment = fragment
    }

    fun setGroupMap(groupMap: Map<String, String>) {
        this.groupMap = groupMap
    }

    fun setCenter(latLng: LatLng?) {
        center = latLng
    }

    /**
     * Does not redraw; call updateCircleRadius afterwards to apply the value to a drawn circle.
     */
    fun setRadius(radius: Int) {
        this.radius = radius
    }

    /**
     * Polygon clicks append to this same list, so it must be a non-null mutable list before
     * drawing starts.
     */
    fun setPoints(points: MutableList<LatLng>?) {
        this.points = points
    }

    fun getCenter(): LatLng? {
        return center
    }

    fun getAssignType(): AssigneeTypes {
        return assignType
    }

    fun getRadius(): Int {
        return radius
    }

    fun getPoints(): MutableList<LatLng>? {
        return points
    }

    fun getVehicleMap(): Map<String, String> {
        return vehicleMap
    }

    fun getGroupMap(): Map<String, String> {
        return groupMap
    }

    fun getFragment(): GeofenceSelectionFragment? {
        return fragment
    }

    /**
     * Returns the live set, so changes by the caller affect what the next save sends.
     */
    fun getSelectedAssignees(): HashSet<String> {
        return selectedAssignees
    }

    fun getMap(): GoogleMap? {
        return googleMap
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored geofence and selection preferences each time the activity is
        // destroyed.
        PrefUtils.clearSelectedGeofenceData()
        PrefUtils.clearSelectedOuids()
    }
}
