/*
 * Shows one vehicle's drivers in a dialog. newInstance stores the vehicle id and number as
 * arguments, and onCreateView reads them, sets up the list, observes the activity's
 * DriverViewModel and only then asks it to load that vehicle's drivers. Each successful answer
 * replaces the contents of drivers, which the inner adapter reads by position. Errors are passed
 * to the host BaseActivity.
 */
package app.drivers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.VehicleDriverBinding
import app.home.BaseActivity
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel
import com.renlavel.gps.tracker.driver.DriverListActivity
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.util.Constants

/**
 * The drivers of one vehicle. Tapping a driver calls them; "assign" opens the driver list in
 * assign mode for this vehicle. The view model is the host activity's, whose factory supplies the
 * repository.
 */
class VehicleDriverDialog : DialogFragment() {
    private lateinit var binding: VehicleDriverBinding
    private var vehicleId: String? = null
    private var vehicleNo: String? = null
    /**
     * The adapter's only data source. It is cleared and refilled on every SUCCESS, so positions
     * always index into the latest answer.
     */
    private val drivers = ArrayList<DriverData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VehicleDriverBinding.inflate(inflater, container, false)
        // A missing id stays null and is passed as null to loadVehicleDrivers and to the assign
        // intent.
        vehicleId = arguments?.getString(Constants.vehicleIdKey)
        vehicleNo = arguments?.getString(Constants.vehicleNoKey)
        binding.reportTitle.text = vehicleNo
        binding.cancelIcon.setOnClickListener { dismiss() }
        binding.assignButton.setOnClickListener { openAssign() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = DriverAdapter()

        // Scoped to requireActivity(), so this view model outlives the dialog. Observing with
        // viewLifecycleOwner stops updates once the dialog's view is destroyed.
        val viewModel = ViewModelProvider(requireActivity()).get(DriverViewModel::class.java)
        viewModel.vehicleDrivers.observe(viewLifecycleOwner) { response ->
            when (response.state) {
                State.LOADING -> binding.progressLayout.visibility = View.VISIBLE
                State.SUCCESS -> {
                    binding.progressLayout.visibility = View.GONE
                    // The list is cleared before the null check, so a SUCCESS with null data shows
                    // an empty list. The cast is unchecked, so element types are only checked when
                    // onBindViewHolder reads a driver.
                    drivers.clear()
                    @Suppress("UNCHECKED_CAST")
                    (response.apiResponseModel?.data as List<DriverData>?)?.let { drivers.addAll(it) }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
                // The list keeps its previous rows. The error is shown only when the host is a
                // BaseActivity; otherwise it is dropped.
                State.ERROR -> {
                    binding.progressLayout.visibility = View.GONE
                    (activity as? BaseActivity)?.handleApiError(response.apiErrorModel?.exception)
                }
            }
        }
        viewModel.loadVehicleDrivers(vehicleId)
        return binding.root
    }

    private fun openAssign() {
        val intent = Intent(requireContext(), DriverListActivity::class.java)
        // With assigningFlag set to true, DriverListActivity receives this vehicle's id and
        // number. The dialog is dismissed after the activity starts, so it does not remain on
        // screen.
        intent.putExtra(Constants.instance.assigningFlag, true)
        intent.putExtra(Constants.vehicleIdKey, vehicleId)
        intent.putExtra(Constants.vehicleNoKey, vehicleNo)
        startActivity(intent)
        dismiss()
    }

    private inner class DriverAdapter : RecyclerView.Adapter<DriverAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById<TextView>(android.R.id.text1)
            val phone: TextView = view.findViewById<TextView>(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val driver = drivers[position]
            holder.name.text = "${driver.firstName} ${driver.lastName}"
            holder.phone.text = driver.phoneNo
            // The listener is set on every bind, so a recycled row always calls the driver it now
            // shows. A null phone number is passed to makeCall as an empty string.
            holder.itemView.setOnClickListener {
                (activity as? BaseActivity)?.makeCall(driver.phoneNo ?: "")
            }
        }

        override fun getItemCount(): Int = drivers.size
    }

    companion object {
        /**
         * The id and number go in the arguments Bundle, so onCreateView can still read them after
         * the fragment is re-created.
         */
        @JvmStatic
        fun newInstance(vehicleId: String?, vehicleNo: String?): VehicleDriverDialog {
            val dialog = VehicleDriverDialog()
            val args = Bundle()
            args.putString(Constants.vehicleIdKey, vehicleId)
            args.putString(Constants.vehicleNoKey, vehicleNo)
            dialog.arguments = args
            return dialog
        }
    }
}
