/*
 * Builds an editable form from the custom field definitions fetched for the vehicle id stored in
 * PrefUtils, then sends the typed values back to be saved. onViewCreated registers two LiveData
 * observers, asks the view model for fields when an id is stored, and wires the save button. The
 * fetch observer adds views to binding.linearLayout. The save observer clears the stored id and
 * tells the host through AccessSaveCallback. Saved values are keyed by input position, so saving
 * depends on the order in which inputs were added, and every state change casts the activity to
 * NewVehicleActivity for its loading animation.
 */
package app.customfield

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import callback.AccessSaveCallback
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.CustomFieldData
import com.renlavel.gps.tracker.model.CustomFieldSaveDTO
import com.renlavel.gps.tracker.model.Field
import com.renlavel.gps.tracker.newVehicle.NewVehicleActivity
import com.renlavel.gps.tracker.newVehicle.HiltCustomFieldFragment
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.PrefUtils
import app.binding.SaveScrollBinding
import java.util.LinkedHashMap

/** Fragment that shows a vehicle's custom fields as editable inputs and saves them. */
class CustomFieldFragment : HiltCustomFieldFragment(), View.OnClickListener {
    lateinit var binding: SaveScrollBinding
    /**
     * Set only in onAttach when the host implements AccessSaveCallback; otherwise it stays null
     * and a successful save notifies nobody.
     */
    private var listener: AccessSaveCallback? = null

    /**
     * Appends one label and one input per field, in list order, so the container ends up holding
     * alternating TextView and EditText children. Inputs start empty, with the field key shown
     * only as a hint.
     */
    private fun addFieldsFrom(fields: List<Field>) {
        val container = binding.linearLayout
        val helpers = AppUiUtils.helpers

        fields.forEach { field ->
            val textView = TextView(requireContext())
            textView.text = field.key
            textView.setTextAppearance(R.style.vehicle_profile_text)

            val params1 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Leaves 16dp above each label, converted to pixels through helpers.dpToPx.
            params1.setMargins(0, helpers.dpToPx(requireContext(), 16F), 0, 0)
            textView.layoutParams = params1

            container.addView(textView)

            val editText = EditText(requireContext())
            editText.hint = field.key
            editText.setTextAppearance(R.style.vehicle_profile_edit)
            editText.setBackgroundResource(R.drawable.user_profile_content_bg_new)
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pencil, 0)
            // Uses 16dp of horizontal and 14dp of vertical padding.
            editText.setPadding(
                helpers.dpToPx(requireContext(), 16F),
                helpers.dpToPx(requireContext(), 14F),
                helpers.dpToPx(requireContext(), 16F),
                helpers.dpToPx(requireContext(), 14F)
            )

            val params2 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Leaves 6dp between a label and its input.
            params2.setMargins(0, helpers.dpToPx(requireContext(), 6F), 0, 0)
            editText.layoutParams = params2

            container.addView(editText)
        }
    }

    private fun observeViewModels() {
        viewModel.customFieldsLiveData.observe(viewLifecycleOwner) { customFieldResponse ->
            when (customFieldResponse.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }

                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.dismiss()

                    // Unchecked cast that shadows the lambda parameter; a null model leaves fields
                    // null, so nothing is added.
                    val customFieldResponse =
                        customFieldResponse.apiResponseModel as ApiResponseModel<List<CustomFieldData>>?
                    val customFieldData: List<CustomFieldData>? = customFieldResponse?.data
                    // Each CustomFieldData contributes one list; for example, entries with 3 and 2
                    // fields yield 5 label and input pairs.
                    val fields = customFieldData?.map { it.fields }

                    fields?.forEach { field ->
                        addFieldsFrom(field)
                    }
                    // Shown after any success, even when no fields were added.
                    binding.btnSave.visibility = View.VISIBLE
                }

                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.dismiss()
                }

                else -> {}
            }
        }

        viewModel.customFieldSaveResult.observe(viewLifecycleOwner) { saveCustomResponse ->
            when (saveCustomResponse.state) {
                State.LOADING -> {
                    (activity as NewVehicleActivity).loadingAnimation.show()
                }

                State.SUCCESS -> {
                    (activity as NewVehicleActivity).loadingAnimation.dismiss()
                    // The saved new-vehicle id is cleared before the host is told the save
                    // finished.
                    PrefUtils.setSaveVehicleId(null)
                    listener?.onCustomFieldsSaved()
                }

                State.ERROR -> {
                    (activity as NewVehicleActivity).loadingAnimation.dismiss()
                }

                else -> {}
            }
        }
    }

    /**
     * Walks the container's children, skips the plain TextView labels, and numbers the inputs from
     * 1 in view order. With three inputs the keys are the prefix followed by _f_1, _f_2 and _f_3,
     * and the LinkedHashMap keeps that order.
     */
    private fun saveCustomFields() {
        val all: MutableMap<String, String> = LinkedHashMap()
        var childAt: View?
        var index = 0

        for (i in 0 until binding.linearLayout.childCount) {
            childAt = binding.linearLayout.getChildAt(i)
            if (childAt is EditText) {
                index += 1
                all[PrefUtils.getFieldKeyPrefix() + "_f_" + index] =
                    childAt.text.toString()
            }
        }

        val dto = CustomFieldSaveDTO()
        // Null when no vehicle id is stored.
        dto.ouid = PrefUtils.getSaveVehicleId()
        dto.dynamicFields = all

        viewModel.saveCustomField(dto)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AccessSaveCallback) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_custom_field, container, false)
        binding = SaveScrollBinding.bind(view)
        return binding.root
    }

    /**
     * A fetch starts only when a vehicle id is stored; without one, no fields load and the form
     * stays empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up views and click listeners here
        observeViewModels()

        val uid = PrefUtils.getSaveVehicleId()
        uid?.let {
            viewModel.fetchCustomFields(it)
        }

        binding.btnSave.setOnClickListener(this)
    }

    /**
     * Only the save button is handled; clicks from any other view are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_save -> {
                saveCustomFields()
            }
        }
    }
}
