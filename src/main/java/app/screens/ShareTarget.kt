package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.ShareReportBinding
import app.callbacks.ActionCallback
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.util.PrefUtils

/**
 * Share dialog: the vehicles whose live location is shared and for how long. OK hands the choice
 * to the listener, which creates the share; cancel tells the callback the dialog was dismissed.
 * With singleVehicle set only the vehicle it was opened for is shared; otherwise more vehicles
 * can be picked from the stored vehicle numbers.
 */
class ShareTarget : DialogFragment(), View.OnClickListener {

    /**
     * Receives the share choice: the duration code (hours, or ONCE for a one-off location link),
     * the chosen vehicles' ouids, their ouid-to-number map as JSON, and their vehicle numbers.
     */
    interface VehicleListListener {
        fun onVehicleListUpdated(
            page: Int,
            vehicleList: MutableList<String?>?,
            ouidsVehicleNameMap: String,
            keys: MutableCollection<String>
        )
    }

    private var listener: VehicleListListener? = null
    private var callback: ActionCallback? = null
    private lateinit var binding: ShareReportBinding
    private var vehicleId: String? = null
    private var vehicleNo: String? = null
    private var singleVehicle: Boolean = false

    /** Vehicle number to ouid of every vehicle to share, in the order picked. */
    private val selected = LinkedHashMap<String, String?>()

    fun setListener(listener: VehicleListListener?) {
        this.listener = listener
    }

    fun setCallback(callback: ActionCallback?) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.share_report, container, false)
        binding = ShareReportBinding.bind(view)
        vehicleId = arguments?.getString(VEHICLE_ID)
        vehicleNo = arguments?.getString(VEHICLE_NO)
        singleVehicle = arguments?.getBoolean(SINGLE_VEHICLE) ?: false
        vehicleNo?.let { selected[it] = vehicleId }
        showSelection()
        binding.shareReportOk.setOnClickListener(this)
        binding.shareReportCancel.setOnClickListener(this)
        if (!singleVehicle) binding.tvSelectVehicle.setOnClickListener(this)
        return view
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.share_report_ok -> share()
            R.id.share_report_cancel -> {
                callback?.onDismiss()
                dismiss()
            }
            R.id.tv_select_vehicle -> pickVehicles()
        }
    }

    private fun showSelection() {
        binding.tvSelectVehicle.text = selected.keys.joinToString(", ")
    }

    /**
     * Lists every stored vehicle number; the ones already chosen start checked.
     */
    private fun pickVehicles() {
        val keysAndOuids = PrefUtils.getKeysAndOuids()
        val numbers = keysAndOuids.keys.toTypedArray()
        val checked = BooleanArray(numbers.size) { selected.containsKey(numbers[it]) }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_vehicle)
            .setMultiChoiceItems(numbers, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.ok) { _, _ ->
                selected.clear()
                for (i in numbers.indices) {
                    if (checked[i]) selected[numbers[i]] = keysAndOuids[numbers[i]]
                }
                showSelection()
            }
            .show()
    }

    private fun durationCode(): Int = when (binding.radioGroup.checkedRadioButtonId) {
        R.id.radio_one_hr -> 1
        R.id.radio_twelve_hr -> 12
        R.id.radio_one_day -> 24
        R.id.radio_one_week -> 24 * 7
        R.id.radio_two_week -> 24 * 14
        else -> ONCE
    }

    /**
     * Nothing is shared without a vehicle; the dialog stays open so one can be picked.
     */
    private fun share() {
        if (selected.isEmpty()) {
            binding.tvSelectVehicle.error = getString(R.string.select_vehicle)
            return
        }
        val ouids = ArrayList<String?>()
        val ouidsVehicleNameMap = LinkedHashMap<String?, String>()
        for ((number, ouid) in selected) {
            ouid?.let { ouids.add(it) }
            ouidsVehicleNameMap[ouid] = number
        }
        listener?.onVehicleListUpdated(durationCode(), ouids, Gson().toJson(ouidsVehicleNameMap), ArrayList(selected.keys))
    }

    companion object {
        /** Duration code of a one-off link to the current location (BaseActivity.shareLocation type 300). */
        const val ONCE = 300
        private const val VEHICLE_ID = "vehicleId"
        private const val VEHICLE_NO = "vehicleNo"
        private const val SINGLE_VEHICLE = "singleVehicle"

        @JvmStatic
        fun newInstance(vehicleId: String?, vehicleNo: String?, singleVehicle: Boolean): ShareTarget {
            val fragment = ShareTarget()
            val args = Bundle()
            args.putString(VEHICLE_ID, vehicleId)
            args.putString(VEHICLE_NO, vehicleNo)
            args.putBoolean(SINGLE_VEHICLE, singleVehicle)
            fragment.arguments = args
            return fragment
        }
    }
}
