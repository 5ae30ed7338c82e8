/*
 * VehicleData holds the live state of one tracked vehicle and feeds it to map clustering, list
 * rows and detail screens. The status and type enums are worked out from the raw state and
 * vehicleType strings when first read, then cached, and setting state refreshes the status cache
 * right away. The battery, signal and satellite helpers read terminalPacketMeta. They fall back to
 * fixed drawables or text for COBAN devices or when no packet meta is present. The address is
 * looked up once per instance and kept in the address field, with isGettingAddress guarding
 * against repeated requests.
 */
package com.renlavel.gps.tracker.model

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.api.AddressLookup
import callbacks.AddressCallback
import callbacks.AddressListener
import co.tbtrack.gps.R
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.renlavel.gps.tracker.enums.DeviceTypes
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.enums.VehicleType
import java.util.Comparator
import java.util.HashMap
import com.google.gson.annotations.SerializedName
import network.ApiException
import app.tracker.vehicles.VehicleIconResolver
import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * Implements ClusterItem so instances can be placed straight into a map cluster manager, using lat
 * and lng as the position.
 */
class VehicleData : ClusterItem {
    var vehicleNo: String? = null
    var transporterUsername: String? = null
    var alias: String? = null
    var chassisNumber: String? = null


    /**
     * Kept nullable and private so callers go through getDirection, which turns a missing heading
     * into 0.
     */
    private var direction: Int? = null
    var driverName: String? = null
    var driverPhoneNo: String? = null
    var imei: String? = null
    var mileage = 0.0
    var poi: String? = null
    @get:JvmName("isAnalog")
    var analog: Boolean = false
    var company: String? = null
    var operator: String? = null
        private set
    var extraRemark: String? = null
    var remark: String? = null
    var since: String? = null
    var simNo: String? = null
    @get:JvmName("isLock")
    var lock: Boolean = false
    @get:JvmName("isLockFromApi")
    var lockFromApi: Boolean = false
    var motorNumber: String? = null
    var overspeed = 0
    var speed: Int? = null

    @get:JvmName("isActive")
    var active = false
    var port = 0
    @get:JvmName("isLockEnable")
    var lockEnable = false
    var vehicleId: String? = null
    @set:JvmName("setIsSetSpeed")
    var isSetSpeed = true
    var ouid: String? = null
    private var devicePassword: String? = null
    var transporterTz: String? = null
        private set
    var videoDeviceImei: String? = null
        private set
    var videoDeviceType: String? = null
        private set
    var todayDu: String? = null

    var durationFromLastStop: String? = null
    var distanceFromLastStop: String? = null
    var elapsedTime: String? = null

    var stoppageHaltTime: String? = null
    var loadingStatus: String? = null

    /**
     * Both coordinates default to 0.0 until set, so an unfilled instance reports a position at
     * 0,0.
     */
    var lat: Double = 0.toDouble()
    @set:JvmName("setLon")
    var lng: Double = 0.toDouble()
    var videoDeviceUsrName: String? = null
        private set
    var state: String? = null
        set(status) {
            // Storing the value first and then calling setVehicleStatusEnum keeps
            // vehicleStatusEnum in step with every new state string.
            field = status
            setVehicleStatusEnum()
        }
    var todayKm = 0
    var vehicleType: String? = null
        get() {
            return field
        }
    var lastUpdated: String? = null
    @get:JvmName("isIgnition")
    var ignition: Boolean = false
    @get:JvmName("isAc")
    var ac: Boolean = false
    @get:JvmName("isAcCompatible")
    var acCompatible: Boolean = false
    var address: String? = null
    /**
     * Nullable flag that is compared with == false and == true. A null value matches neither test,
     * so getAddressFromAPI neither starts a lookup nor shows the searching text; it just writes
     * the current address.
     */
    var isGettingAddress: Boolean? = false
    var sensorDetails: List<SensorDetails>? = null
    var canMeta: CANMeta? = null
    var vehicleTypeEnum: VehicleType? = null
        get() = field ?: setVehicleTypeEnum()
        private set

    var icon: BitmapDescriptor? = null

    var deviceType: String? = null
    var sensor: AnalogRecord? = null
    fun getDirection(): Int {
        return direction ?: 0
    }

    fun setDirection(direction: Int?) {
        this.direction = direction
    }

    var todayFuelConsumed: Double = 0.0
    var maxTankCapacity: Int? = null
        private set
    var vehicleStatusEnum: VehicleStatus? = null
        get() = field ?: setVehicleStatusEnum()
        private set

    // This field will be used to parse btry, gsmSignal and other fields
    var terminalPacketMeta: TerminalPacketMeta? = null
    var odometer: Long = 0

    /**
     * Data class, so two records compare equal only when every sensor value and every numbered
     * fuel, temperature and load entry matches.
     */
    data class AnalogRecord(
        var fuel: Double? = null,
        var temp: Double = 0.0,
        var load: Double? = null,

        val fuelVoltage: Double? = null,
        val loadVoltage: Double? = null,
        val tempVoltage: Double? = null,
        val fuelData1: FuelData? = null,
        val fuelData2: FuelData? = null,
        val fuelData3: FuelData? = null,
        val fuelData4: FuelData? = null,
        val temperatureData1: TemperatureData? = null,
        val temperatureData2: TemperatureData? = null,
        val temperatureData3: TemperatureData? = null,
        val temperatureData4: TemperatureData? = null,
        val loadData1: LoadData? = null,
        val loadData2: LoadData? = null,
        val loadData3: LoadData? = null,
        val loadData4: LoadData? = null
    )

    /**
     * Per-packet device telemetry that batteryIcon, batteryIconForTechnician, gsmSignalIcon and
     * satelliteText branch on.
     */
    class TerminalPacketMeta {
        @get:JvmName("getpLoc")
        @set:JvmName("setpLoc")
        var pLoc: Array<Double?>? = null

        @SerializedName("e_battery")
        var eBattery = 0
        var battery = 0
        var gsmSignals = 0
        var satellites = 0
        @get:JvmName("isTempered")
        var tempered = false
        @get:JvmName("isELock")
        @set:JvmName("setELock")
        var e_seal = false
        @get:JvmName("isBatteryConnected")
        var batteryConnected: Boolean = false
        @get:JvmName("isPanic")
        var panic: Boolean = false
        @get:JvmName("isParked")
        var parked: Boolean = false
    }

    /**
     * Public so the state setter and the vehicleStatusEnum getter can both use it. It returns the
     * resolved value so the getter can hand it back in the same step.
     */
    fun setVehicleStatusEnum(): VehicleStatus? {
        val statusEnum = VehicleStatus.getByUiValue(state)
        vehicleStatusEnum = statusEnum
        return statusEnum
    }


    private fun setVehicleTypeEnum(): VehicleType? {
        val typeEnum = VehicleType.getByType(vehicleType)
        vehicleTypeEnum = typeEnum
        return typeEnum
    }

    fun getSinceText(): String? {
        return elapsedTime
    }

    /**
     * Makes sure both enums are resolved before handing them to VehicleIconResolver, which picks
     * the drawable from the status and type pair.
     */
    val vehicleIcon: Int
        get() {
            if (vehicleTypeEnum == null) {
                setVehicleTypeEnum()
            }
            if (vehicleStatusEnum == null) {
                setVehicleStatusEnum()
            }
            return VehicleIconResolver.getVehicleIcon(vehicleStatusEnum, vehicleTypeEnum)
        }

    fun getLastUpdatedWith2Lines(): String? {
        // Every space becomes a line break, so "10:30 AM" is shown as "10:30" over "AM". A null
        // lastUpdated stays null.
        return lastUpdated?.replace(" ", "\n")
    }

    fun getAddressFromAPI(mContext: Context, addressText: TextView, listener: AddressListener?) {
        // A lookup starts only when no address is cached and none is in flight. Any other call
        // reuses the cached text or the pending placeholder.
        if (address == null && isGettingAddress == false) {
            addressText.text = mContext.resources.getString(R.string.searching)
            // Set before the request so that rebinding the same row while it is pending shows the
            // searching text instead of firing another lookup.
            isGettingAddress = true
            AddressLookup().lookupAddress(lat.toDouble(), lng.toDouble(), object : AddressCallback {
                override fun onApiResponse(model: AddressResponseModel?, exception: ApiException?) {
                    try {
                        if (model != null) {
                            // The result is cached on the instance, so later calls take the else
                            // branch and show it without another request.
                            address = model.getAddressFromResponse()

                            isGettingAddress = false
                            addressText.text = address
                        } else {
                            // Clearing the flag on a null model, or in the catch block below, lets
                            // the next call try again.
                            isGettingAddress = false
                        }
                    } catch (e: Exception) {
                        isGettingAddress = false
                    }
                }

                override fun onRefKApiResponse(model: ApiResponseModel<HashMap<String, String>>?, exception: ApiException?) {
                }
            })
        } else {
            // Shows the searching text while a lookup is pending. Otherwise it shows the cached
            // address, which may be null.
            var addressString = if (address == null && isGettingAddress == true) {
                mContext.resources.getString(R.string.searching)
            } else {
                address
            }
            addressText.text = addressString
        }

    }

    override fun getPosition(): LatLng {
        return LatLng(lat, lng)
    }


    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }



    /**
     * Identity is the vehicle number, ignoring case, so "ab12" equals "AB12". Two instances with
     * null numbers are also equal.
     */
    override fun equals(other: Any?): Boolean {
        val vehicleNum: VehicleData = other as? VehicleData ?: return false
        return vehicleNo.equals(vehicleNum.vehicleNo,true)
    }

    override fun hashCode(): Int {
        // Lowercasing before hashing keeps the hash consistent with the case-insensitive equals.
        return vehicleNo?.lowercase()?.hashCode() ?: 0
    }

    //Fetch ac drawable
    fun getACDrawable(ivAc: ImageView) {
        // The AC icon is shown only for compatible vehicles, and the ac flag then picks the on or
        // off drawable.
        if (acCompatible) {
            ivAc.visibility = View.VISIBLE
            ivAc.setImageResource(if (ac) R.drawable.ac_on else R.drawable.ac_off)
        } else {
            ivAc.visibility = View.GONE
        }
    }

    fun getStatusColor(
        context: Context
    ): Int {
        // A state with no matching status gets the same yellow as IDLE. Any status not listed
        // below, such as a running one, falls to green.
        val statusEnum: VehicleStatus = VehicleStatus.getByUiValue(state)
            ?: return context.resources.getColor(R.color.n_yellow_dot)
        return when (statusEnum) {
            VehicleStatus.STOPPED -> context.resources.getColor(R.color.n_red_dot)
            VehicleStatus.UNREACHABLE -> context.resources.getColor(R.color.n_blue_dot)
            VehicleStatus.OVERSPEED -> context.resources.getColor(R.color.n_orange_dot)
            VehicleStatus.IDLE -> context.resources.getColor(R.color.n_yellow_dot)
            VehicleStatus.NEW -> context.resources.getColor(R.color.n_grey_dot)
            else -> context.resources.getColor(R.color.n_green_dot)
        }
    }

    val isUnreachable: Int
        get() = if (state == VehicleStatus.UNREACHABLE.uiValue) View.VISIBLE else View.GONE

    @get: DrawableRes
    val batteryIcon: Int
        get() {
            // COBAN devices always keep btry3. For other devices, no packet meta gives btry2 and a
            // disconnected battery gives btry_disconnected. Levels 0, 1 and 2 to 5 map to their
            // drawables, and any other level, for example 6, keeps btry3.
            var drawableRes = R.drawable.btry3
            if (DeviceTypes.getByUiValue(deviceType) != DeviceTypes.COBAN) {
                if (terminalPacketMeta != null) {
                    if (terminalPacketMeta?.batteryConnected == true) {
                        drawableRes =
                            when (terminalPacketMeta?.battery) {
                                0 -> R.drawable.btry0
                                1 -> R.drawable.btry1
                                2, 3, 4, 5 -> R.drawable.btry2
                                else -> drawableRes
                            }
                    } else drawableRes = R.drawable.btry_disconnected
                } else drawableRes = R.drawable.btry2
            }
            return drawableRes
        }

    @get: DrawableRes
    val batteryIconForTechnician: Int?
        get() {
            // Same branching as batteryIcon, but a disconnected battery yields null, so callers
            // must handle a missing drawable.
            var drawableRes: Int? = R.drawable.btry_full
            if (DeviceTypes.getByUiValue(deviceType) != DeviceTypes.COBAN) {
                if (terminalPacketMeta != null) {
                    if (terminalPacketMeta?.batteryConnected == true) {
                        drawableRes =
                            when (terminalPacketMeta?.battery) {
                                0 -> R.drawable.battery_empty
                                1 -> R.drawable.btry_low
                                2, 3, 4, 5 -> R.drawable.btry_mid
                                else -> drawableRes
                            }
                    } else drawableRes = null
                } else drawableRes = R.drawable.btry_mid
            }
            return drawableRes
        }

    @get: DrawableRes
    @get:JvmName("getGSMSignalIcon")
    val gsmSignalIcon: Int
        get() {
            // Signal levels 0 to 3 map to their own drawables. COBAN devices, missing meta and any
            // other level, such as 4, keep network4.
            var drawableId = R.drawable.network4
            if (DeviceTypes.getByUiValue(deviceType) != DeviceTypes.COBAN) {
                if (terminalPacketMeta != null) {
                    drawableId = when (terminalPacketMeta?.gsmSignals) {
                        0 -> R.drawable.no_network
                        1 -> R.drawable.network1
                        2 -> R.drawable.network2
                        3 -> R.drawable.network3
                        else -> drawableId
                    }
                }
            }
            return drawableId
        }

    val satelliteText: String
        get() {
            // COBAN devices and vehicles without packet meta both report the fixed text "20".
            return if (DeviceTypes.getByUiValue(deviceType) == DeviceTypes.COBAN) "20" else
                terminalPacketMeta?.satellites?.toString() ?: "20"
        }

    companion object {
        /**
         * Orders by the VehicleStatus ordinal first, then by vehicle number ignoring case. If a
         * has no vehicle number, the tie counts as 0.
         */
        val StateComparator: Comparator<VehicleData?> = object : Comparator<VehicleData?> {
            override fun compare(a: VehicleData?, b: VehicleData?): Int {
                val statusA: VehicleStatus = VehicleStatus.getByUiValue(a?.state)
                val statusB: VehicleStatus = VehicleStatus.getByUiValue(b?.state)
                var difference = statusA.ordinal - statusB.ordinal
                if (difference == 0) {
                    difference = a?.vehicleNo?.compareTo(b?.vehicleNo.toString(), true) ?: 0
                }
                return difference
            }
        }
    }


}
