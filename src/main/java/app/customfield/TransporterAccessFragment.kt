/*
 * Lets the user pick which roles a transporter gets and saves that choice through the view model.
 * When the view is created, the fragment builds an empty access request for the stored transporter
 * id and attaches a RoleAdapter with itself as listener. It then asks for the role list and starts
 * observing results. Roles marked for transporters are flagged by hasAnyAuthority, handed to the
 * adapter, and the save button appears. Role add and remove callbacks edit the request, save sends
 * it, and success is reported to the host only if it implements AccessSaveCallback.
 */
package app.customfield

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentTransporterAccessManageBinding
import app.transporter.AccessSaveCallback
import app.transporter.TransporterRoleListener
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.State
import app.home.BaseActivity
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.TransporterAccessDTO
import com.renlavel.gps.tracker.model.TransporterAssignRole
import com.renlavel.gps.tracker.model.TransporterRoleList
import com.renlavel.gps.tracker.newVehicle.HiltTransporterAccessFragment
import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity
import com.renlavel.gps.tracker.util.PrefUtils

class TransporterAccessFragment : HiltTransporterAccessFragment(), TransporterRoleListener {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: FragmentTransporterAccessManageBinding
    /**
     * Built in onViewCreated before the save listener is set, so the role callbacks and
     * onSaveClicked depend on that having run.
     */
    private lateinit var transporterAccessDTO: TransporterAccessDTO
    /**
     * Stays null when the host is not an AccessSaveCallback, and then a successful save only hides
     * the loader.
     */
    private var callback: AccessSaveCallback? = null
    private lateinit var transporterAccessAdapter: RoleAdapter
    /**
     * Cleared and refilled on each successful roles response, so a repeated emission does not
     * duplicate entries.
     */
    private var assignRoles: MutableList<TransporterAssignRole> = mutableListOf()


    // A role is enabled when it carries at least one of these authorities
    private fun hasAnyAuthority(authorities: java.util.ArrayList<String>): Boolean {

        var result = false

        val myList = listOf(
            Authorities.BASIC_REPORTS_AUTHORITY.toString(),
            Authorities.USER_CHANGE_PASSWORD_AUTHORITY.toString(),
            Authorities.USER_VEHICLE_LOCK_AUTHORITY.toString(),
            Authorities.SHOW_FULE_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY.toString(),
            Authorities.TICKET_RAISE_AUTHORITY.toString(),
            Authorities.DISTANCE_REPORT_AUTHORITY.toString(),
            Authorities.STATUS_REPORT_AUTHORITY.toString()
        )

        // An empty authority list returns false without scanning. Otherwise the first authority
        // found in myList sets true and stops the loop, and a list holding none of them leaves
        // false.
        if (authorities.isNotEmpty()) {
            for (item in myList) {
                if (authorities.contains(item)) {
                    result = true
                    break
                }
            }
        }
        return result

    }


    /**
     * Sends whatever roles the callbacks have collected so far, which may be none.
     */
    private fun onSaveClicked(v: View) = viewModel.saveTransporterAccess(transporterAccessDTO)


    private fun observeViewModel() {

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.transporterAccessSaveResult.observe(viewLifecycleOwner, Observer {

            when (it.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }
                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()


                    callback?.onTransporterAccessSaved()

                }
                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.hide()
                    val apiResponseModel = it.apiErrorModel
                    (activity as BaseActivity).handleApiError(apiResponseModel?.exception)

                }
                else -> {}
            }
        })


        viewModel.transporterRolesResponse
            .observe(viewLifecycleOwner, Observer {

                when (it.state) {
                    State.LOADING -> {
                        (activity as NewVehicleActivity).loadingAnimation.show()
                    }
                    State.SUCCESS -> {
                        // When data is null, the list is not cleared and the adapter receives
                        // whatever assignRoles already held.
                        val apiResponseModel = it.apiResponseModel as ApiResponseModel<List<TransporterRoleList>>?
                        apiResponseModel?.data?.let { roleList ->
                            assignRoles.clear()
                            for (list in roleList) {
                                // Comparing with true also skips roles whose flag is null.
                                if (list.assignToTransporter == true) {
                                    assignRoles.add(
                                        TransporterAssignRole(
                                            list.userText,
                                            hasAnyAuthority(list.authorities)
                                        )
                                    )
                                }
                            }
                        }
                        (activity as NewVehicleActivity).loadingAnimation.hide()
                        // The adapter is given this same mutable list instance.
                        transporterAccessAdapter.setRoles(
                            assignRoles
                        )
                        // Save stays hidden until roles have loaded at least once.
                        binding.saveButton.visibility = View.VISIBLE
                    }
                    State.ERROR -> {

                        (activity as NewVehicleActivity).loadingAnimation.hide()
                        val apiResponseModel = it.apiErrorModel
                        (activity as BaseActivity).handleApiError(apiResponseModel?.exception)

                    }
                    else -> {}
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Hosts that do not implement the callback are accepted silently.
        if (context is AccessSaveCallback)
            callback = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_transporter_access_manage, container, false)
        binding = FragmentTransporterAccessManageBinding.bind(view)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rolesRecyclerView.layoutManager = LinearLayoutManager(context)

        // The request starts with the saved transporter's id and no roles; the adapter's add and remove
        // callbacks fill roles before save.
        transporterAccessDTO = TransporterAccessDTO(
            PrefUtils.getTransporterId(),
            "",
            arrayListOf()
        )

        // Passes this fragment as the TransporterRoleListener that receives onRoleAdded and
        // onRoleRemoved.
        transporterAccessAdapter = RoleAdapter(this@TransporterAccessFragment)

        binding.rolesRecyclerView.adapter = transporterAccessAdapter

        // Observers attach just after, and LiveData gives a new observer the latest value, so a
        // result already posted is still handled.
        viewModel.fetchTransporterRoles()

        binding.saveButton.setOnClickListener(::onSaveClicked)

        observeViewModel()
    }

    override fun onClick(v: View) { }

    override fun onRoleRemoved(role: String) {
        // Removing a role that is not present changes nothing.
        transporterAccessDTO.roles.remove(role)
    }

    override fun onRoleAdded(role: String) {
        // The contains check keeps each role at most once, even if it is added twice.
        if (!transporterAccessDTO.roles.contains(role))
            transporterAccessDTO.roles.add(role)
    }
}
