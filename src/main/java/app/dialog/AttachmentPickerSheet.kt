/*
 * A bottom sheet that offers three attachment sources (file, camera, gallery) and reports the
 * chosen ImageSource through a ResultCallback. The host must call setAttachmentListener before the
 * user can tap an option. The listener is lateinit, so a tap before it is set throws
 * UninitializedPropertyAccessException. Each tap reports its source first and then closes the
 * sheet.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.tbtrack.gps.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlavel.gps.tracker.util.ImageSource
import com.renlavel.gps.tracker.util.ResultCallback

class AttachmentPickerSheet : BottomSheetDialogFragment() {
    /**
     * Set only through setAttachmentListener. An instance the framework re-creates with the
     * no-argument constructor starts with this unset.
     */
    private lateinit var onItemSelected: ResultCallback

    fun setAttachmentListener(listener: ResultCallback) {
        this.onItemSelected = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.bottom_sheet_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundResource(android.R.color.transparent)

        // Each option reports its ImageSource to the listener first, then calls dismiss().
        view.findViewById<TextView>(R.id.option_file)!!.setOnClickListener {
            onItemSelected.onResult(ImageSource.FILE)
            this.dismiss()
        }
        view.findViewById<TextView>(R.id.option_camera)!!.setOnClickListener {
            onItemSelected.onResult(ImageSource.CAMERA)
            this.dismiss()
        }
        view.findViewById<TextView>(R.id.option_gallery)!!.setOnClickListener {
            onItemSelected.onResult(ImageSource.GALLERY)
            this.dismiss()
        }

    }

}
