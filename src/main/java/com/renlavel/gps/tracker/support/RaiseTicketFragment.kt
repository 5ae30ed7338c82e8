/*
 * Shows a form for raising a support ticket, fills its spinners, and passes the finished ticket to
 * the host. In onCreate it subscribes to the profile result of ProfileViewModel. Once the view
 * exists it shows a loading indicator and requests the profile, and a success result fills the
 * profile field. On submit, the click handler reads the phone number and email from that profile
 * and the description from the input, builds a TicketDetailData, and hands it to the listener
 * taken from the host in onAttach.
 */
package com.renlavel.gps.tracker.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.RaiseTicketDialogBinding
import app.home.BaseActivity
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.enums.TicketType
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.MyProfileData
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.profile.ProfileActivity
import com.renlavel.gps.tracker.profile.ProfileViewModel
import com.renlavel.gps.tracker.util.ActivityCallback
import com.renlavel.gps.tracker.util.PrefUtils

class RaiseTicketFragment : BaseFragment() {

    /**
     * Snapshot of PrefUtils.keysAndOuids taken in onCreate; only its keys are used, as the entries
     * of the key spinner.
     */
    private var prefs: Map<String, *>? = null
    lateinit var viewModel: ProfileViewModel
    /**
     * Stays empty unless the stored role is CLIENT; then it holds the selected client set from
     * PrefUtils, or an empty set if none is stored.
     */
    private var clientSet: Set<String> = LinkedHashSet()
    private var regionSet: Set<String> = LinkedHashSet()
    private var profile: MyProfileData? = null
    private var listener: OnTicketSubmitListener? = null
    lateinit var binding: RaiseTicketDialogBinding
    /**
     * Built in onCreateView around the root view, so it is null until the view exists and the ?.
     * calls skip it before then.
     */
    var loadingDialog: ActivityCallback? = null
        private set

    /**
     * Missing contact data is checked before a missing description. Until the profile arrives,
     * profile is null and both fields become empty strings, so a click then opens ProfileActivity
     * instead of submitting.
     */
    private var onSubmitClicked = View.OnClickListener { v ->
        val mobileNumber: String = profile?.myProfileMobileNumber ?: ""
        val email: String = profile?.myProfileEmailId ?: ""
        val userDescription: String = binding.descriptionInput.text.toString()

        if (TextUtils.isEmpty(mobileNumber) || TextUtils.isEmpty(email)) {
            startActivity(Intent(activity, ProfileActivity::class.java))
        } else if (TextUtils.isEmpty(userDescription)) {
            Toast.makeText(
                activity, context?.resources?.getString(R.string.enter_desc),
                Toast.LENGTH_SHORT,
            ).show()
        } else {
            val ticketDetails = TicketDetailData().apply {
                phoneNo = mobileNumber
                this.email = email
                description = userDescription
                // The spinner is filled from TicketType.getListOfUiValues, so the selected label
                // is passed back through TicketType before it is stored on the ticket.
                type = TicketType.getLocalizedTypeToEnglish(
                    this@RaiseTicketFragment,
                    binding.ticketTypeSpinner.selectedItem.toString(),
                )
            }

            // With no listener nothing is sent, but dismiss() is still called.
            listener?.onTicketSubmit(ticketDetails)
            dismiss()
        }
    }

    private fun observeProfile() {
        // Registered once in onCreate with the fragment as lifecycle owner, before onViewCreated
        // starts the fetch, so that fetch's results reach this observer.
        viewModel.getProfileResponse().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> loadingDialog?.showLoading()
                State.SUCCESS -> {
                    loadingDialog?.dismiss()
                    val apiResponse =
                        apiResult.apiResponseModel as ApiResponseModel<*>?
                    profile = apiResponse?.data as MyProfileData?
                }
                State.ERROR -> {
                    loadingDialog?.dismiss()
                    (activity as BaseActivity).handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    interface OnTicketSubmitListener {
        fun onTicketSubmit(ticketDetails: TicketDetailData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement OnTicketSubmitListener,
        // so every host must implement it.
        listener = context as OnTicketSubmitListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PrefUtils.keysAndOuids
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        observeProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RaiseTicketDialogBinding.bind(
            inflater.inflate(
                R.layout.raise_ticket_dialog_layout,
                container,
                false,
            ),
        )
        loadingDialog = ActivityCallback(activity, binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The SUCCESS or ERROR branch of observeProfile closes this indicator.
        loadingDialog?.showLoading()
        viewModel.fetchProfile()

        val ticketTypes = TicketType.getListOfUiValues(this)
        val ticketAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_list_item_1, ticketTypes,
        )
        binding.ticketTypeSpinner.adapter = ticketAdapter

        // Empty when prefs is null; the order follows the iteration order of the stored map.
        val regions = ArrayList(prefs?.keys.orEmpty())

        val regionsAdapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_list_item_1,
            ArrayList(regions),
        )
        binding.keySpinner.adapter = regionsAdapter

        // Set client and region sets and configure spinner visibility
        if (PrefUtils.getRole() == "CLIENT") {
            clientSet = PrefUtils.getSelectedClientSet() ?: LinkedHashSet()
            regionSet = PrefUtils.getSelectedTransporterKey() ?: LinkedHashSet()
            // Only the CLIENT branch makes these controls visible; for other roles they keep the
            // visibility given in the layout.
            binding.clientSpinner.visibility = View.VISIBLE
            binding.clientLabel.visibility = View.VISIBLE
            binding.regionLabel.visibility = View.VISIBLE
            binding.regionSpinner.visibility = View.VISIBLE
            binding.clientSpinner.setAdapter(
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_list_item_1,
                    ArrayList(clientSet),
                ),
            )
            binding.regionSpinner.setAdapter(
                ArrayAdapter(
                    requireActivity(),
                    android.R.layout.simple_list_item_1,
                    ArrayList(regionSet),
                ),
            )
        }

        // Attached last, after the spinners have adapters, because the handler reads the selected
        // item of the ticket type spinner.
        binding.submitButton.setOnClickListener(onSubmitClicked)
    }

    companion object {
        fun newInstance(): RaiseTicketFragment {
            return RaiseTicketFragment()
        }
    }
}
