package app.tracker.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.view.EmptyRecyclerView

/**
 * The home screen's vehicle list for every role but the technician: one row per vehicle, pull to
 * refresh, and a tap opens the vehicle's action sheet. Its Hilt base hands it the view models.
 */
class VehicleHomeFragment : InjectableFragment() {
    private var noVehicleView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_vehicle_home, container, false)
    }

    /**
     * The list views are set before super.onViewCreated, which builds the adapter and reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById<EmptyRecyclerView>(R.id.vehicle_recycler_view)!!
        swipeRefreshLayout = view.findViewById(R.id.vehicle_refresh_layout)
        noVehicleView = view.findViewById(R.id.tv_no_vehicle)
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setEmptyView(noVehicleView)
    }

    override fun setListEnabled(enabled: Boolean) {
        vehicleListAdapter = VehicleListAdapter2(requireActivity(), enabled, noVehicleView)
    }

    override fun onDismissed(state: Boolean) {
        handleDismissed(state)
    }

    override fun onClick(v: View) {
    }
}
