/*
 * Shared UI, formatting and location helpers, all gathered in the companion object so Java and
 * Kotlin callers reach them without an instance. Most methods are independent and stateless: they
 * build file names and image URLs, format numbers, and set up popups, tooltips, toasts, dialogs
 * and Glide image loads on views the caller supplies. A few depend on each other: formatHours
 * forwards to formatHoursMinutes, showToast hides the keyboard through hideKeyboard, and loadImage
 * relies on buildImageUrl. requestLocation checks location permission before it registers a
 * callback that forwards each fix to the caller.
 */
package com.renlavel.gps.tracker.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import co.tbtrack.gps.R

import app.binding.ProgressAlertBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.razorpay.R as RazorpayR

import www.sanju.motiontoast.MotionToast
import www.sanju.motiontoast.MotionToastStyle

import com.tomergoldst.tooltips.ToolTipsManager
import com.tomergoldst.tooltips.ToolTip

import java.text.DecimalFormat
import java.util.Locale

abstract class AppUiUtils {
    companion object Helpers {
        /**
         * Exposes the companion as a static field so Java code can call these helpers through it.
         */
        @JvmField
        val helpers: Helpers = this

        private val decimalFormat = DecimalFormat("#.##")

        /**
         * Java-friendly static entry point with the same result as formatHoursMinutes.
         */
        @JvmStatic
        fun formatHours(minutes: Long?): String? {
            return formatHoursMinutes(minutes)
        }

        /**
         * Chooses the popup's direction by comparing its measured height with the screen space
         * below the clicked view. Example: screen height 2000, view top 1500, view height 100
         * gives spaceBelow 400, so a 500 px popup opens above.
         */
        fun showPopupAboveOrBelow(popupWindow: PopupWindow, clickedView: TextView) {
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val location = IntArray(2)
            clickedView.getLocationOnScreen(location)
            val spaceBelow = screenHeight - (location[1] + clickedView.height)
            val contentView = popupWindow.contentView
            // The content must be measured unconstrained before measuredHeight can be read,
            // because the popup is not yet laid out.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val popupHeight = contentView.measuredHeight
            popupWindow.width = clickedView.width
            val showAbove = when (clickedView.id) {
                R.id.tv_idle_time_hr -> popupHeight > spaceBelow
                R.id.tv_idle_time_mint -> popupHeight > spaceBelow
                else -> popupHeight > spaceBelow
            }
            // Open upwards when the popup does not fit below the clicked view
            if (showAbove) {
                // The y offset moves the popup up past the view's own height and the popup's
                // height, so it ends flush against the view's top edge, e.g. -100 - 500 = -600.
                popupWindow.showAsDropDown(clickedView, 0, -clickedView.height - popupHeight)
            } else {
                popupWindow.showAsDropDown(clickedView)
            }
        }

        /**
         * Joins the parts with underscores and then strips every space. Example: "Trip Report",
         * user "user1", label "A", suffix "x", ".xlsx" gives "TripReport_user1_A_x.xlsx". A null
         * or empty label drops the "_label" segment completely.
         */
        fun buildExcelFileName(
            fileName: String, label: String?, suffix: String?, excelFileExtension: String
        ): String {
            val labelPart = if (!label.isNullOrEmpty()) "_$label" else ""
            return (fileName + "_" + PrefUtils.getUserName() + labelPart + "_" + suffix + excelFileExtension)
                .replace(" ", "")
        }

        fun buildSimpleExcelFileName(fileName: String, excelFileExtension: String): String {
            // Only fileName loses its spaces here, while the user name is appended unchanged.
            return fileName.replace(" ", "") + "_" + PrefUtils.getUserName() + excelFileExtension
        }

        /**
         * Builds the popup once and wires anchorView so that each click shows that same popup. Its
         * width is read from layoutWidth when this method runs, not when the popup opens.
         */
        fun showSearchableDropdown(
            context: Context, anchorView: TextView, listData: MutableList<Any?>, noItemsText: String,
            layoutRes: Int = R.layout.spinner_item,
            onItemSelected: ((Any) -> Unit),
            layoutWidth: View
        ) {
            val inflater = LayoutInflater.from(context)
            val layout = inflater.inflate(R.layout.activity_new_vehicle_add_item, null)
            val popupWindow =
                PopupWindow(layout, layoutWidth.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // Together with the focusable flag passed to the constructor, this lets a touch
            // outside the popup close it.
            popupWindow.isOutsideTouchable = true

            val searchView = layout.findViewById<SearchView>(R.id.search_view)
            val magIcon = searchView.findViewById<ImageView>(RazorpayR.id.search_mag_icon)
            magIcon?.let {
                it.setImageResource(R.drawable.vehicle_search_icon)
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
            }
            searchView.queryHint = context.getString(R.string.search)
            searchView.setIconifiedByDefault(false)
            val searchEditText = searchView.findViewById<TextView>(RazorpayR.id.search_src_text)
            searchEditText?.apply {
                setHintTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vehicle_sub_header_color
                    )
                )
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vehicle_value_color
                    )
                )
                textSize = 14f
            }

            val listView = layout.findViewById<ListView>(RazorpayR.id.list_item)
            val noRecordText = layout.findViewById<TextView>(R.id.no_record_found)

            // With an empty list only the message is shown, and no search or item listeners are
            // attached, so typing does nothing.
            if (listData.isEmpty()) {
                listView.visibility = View.GONE
                noRecordText.visibility = View.VISIBLE
                noRecordText.text = noItemsText
            } else {
                listView.visibility = View.VISIBLE
                noRecordText.visibility = View.GONE

                val adapter = ArrayAdapter(context, layoutRes, listData)
                listView.adapter = adapter

                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean = false
                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Filtering runs asynchronously, and the callback gets the filtered count.
                        // The list stays visible for an empty query or any match, and the message
                        // appears only when a non-empty query matches nothing.
                        adapter.filter.filter(newText) { count ->
                            if (newText.isNullOrEmpty() || count != 0) {
                                listView.visibility = View.VISIBLE
                                noRecordText.visibility = View.GONE
                            } else {
                                listView.visibility = View.GONE
                                noRecordText.visibility = View.VISIBLE
                            }
                        }
                        // Returning false leaves SearchView's default handling in place.
                        return false
                    }
                })

                // Clearing the query with setQuery does not go through the visibility check in the
                // filter callback, so the list is shown again directly.
                searchView.findViewById<ImageView>(RazorpayR.id.search_close_btn)?.setOnClickListener {
                    searchView.setQuery("", false)
                    searchView.clearFocus()
                    listView.visibility = View.VISIBLE
                    noRecordText.visibility = View.GONE
                }
                listView.setOnItemClickListener { _, _, position, _ ->
                    val selectedItem = adapter.getItem(position)
                    selectedItem?.let { onItemSelected(it) }
                    popupWindow.dismiss()
                }
            }

            anchorView.setOnClickListener {
                popupWindow.showAsDropDown(anchorView, 0, 0)
            }
        }

        /**
         * Builds a tooltip anchored to button inside distanceLayoutContainer and shows it through
         * the supplied manager.
         */
        fun showDistanceTooltip(
            button: View,
            poiMessage: SpannableString,
            context: Context,
            distanceLayoutContainer: ViewGroup,
            infoDialog: ToolTipsManager?
        ) {
            val tooltip = ToolTip.Builder(
                context,
                button,
                distanceLayoutContainer,
                poiMessage,
                0
            ).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.tooltip_bg_color))
                setAlign(1)
                setOffsetX(0)
            }.build()

            val distanceTooltip = infoDialog?.show(tooltip)
            // The tooltip shows at once and is dismissed 3000 ms after this call. Nothing is shown
            // when infoDialog is null.
            Handler(Looper.getMainLooper()).postDelayed({
                infoDialog?.findAndDismiss(button)
            }, 3000)
            // Returning true for ACTION_DOWN consumes that touch on the tooltip view. Every other
            // action is passed on.
            distanceTooltip
                ?.setOnTouchListener { _, motionEvent ->
                    motionEvent.action == MotionEvent.ACTION_DOWN
                }
        }

        /**
         * Replaces slashes and colons with underscores, so "a/b:c" becomes "a_b_c".
         */
        fun sanitizeSearchDate(searchDate: String): String {
            return searchDate.replace("/", "_").replace(":", "_")
        }

        /**
         * Divides by 3600 for hours, then divides the remainder by 60. Example: 7384 gives hours
         * 2, remainder 184, mins 3, so "2H 3M". Only null produces the zero-padded "00H 00M" form.
         */
        fun formatHoursMinutes(minutes: Long?): String? {
            if (minutes == null) return "00H 00M"
            val hours = minutes / 3600
            val mins = (minutes - (hours * 3600)) / 60
            return "${hours}H ${mins}M"
        }

        @JvmOverloads
        fun showToast(
            activityContext: Context, title: String, message: Any?,
            toastStyle: MotionToastStyle = MotionToastStyle.INFO,
            duration: Long = 2000L,

            ) {
            // The context is cast to Activity here and again for the toast, so callers must pass
            // an Activity.
            hideKeyboard(activityContext as Activity)
            // Ensure the Toast is shown on the main thread
            Handler(Looper.getMainLooper()).post {
                MotionToast.createColorToast(
                    activityContext as Activity, title, message.toString(),
                    toastStyle, Gravity.BOTTOM, duration,
                    ResourcesCompat.getFont(
                        activityContext, R
                            .font.helvetica_regular
                    )
                )
            }
        }

        fun roundTwoDecimals(value: Double): Double {
            return String.format(Locale.US, "%.2f", value).toDouble()
        }

        fun formatTwoDecimals(value: Double?): String {
            return String.format(Locale.US, "%.2f", value)
        }

        /**
         * Adding 0.5 before truncating rounds to the nearest pixel. Example: 10 dp at density
         * 2.625 gives 26.25 + 0.5 = 26.75, so 26.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density + 0.5f).toInt()
        }

        fun animateTextView(textView: TextView, toString: String, query: String?) {
            // Delegates to TextHighlighter with CHARACTERS match mode, writing text and query into
            // textView.
            TextHighlighter()
                .setMatchMode(TextHighlighter.MatchMode.CHARACTERS)
                .highlightInto(textView, toString, query)
        }

        fun getColorCompat(context: Context, res: Int) = ContextCompat.getColor(context, res)

        /**
         * Continues only if at least one of fine or coarse location is granted. Otherwise it shows
         * a short toast and never calls onLocationResult.
         */
        fun requestLocation(activity: Activity, onLocationResult: ((Location?) -> Unit)) {
            val fusedLocationProviderClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(activity)

            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(activity, activity.getString(R.string.enable_location_access), Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // Registers a new callback object on each call. The callback forwards every delivered
            // result, not just the first one.
            fusedLocationProviderClient.requestLocationUpdates(
                LocationRequestFactory.INSTANCE.createRequest(true),
                LocationResultCallback(onLocationResult),
                null
            )
        }

        fun getDrawableCompat(context: Context, res: Int) =
            ContextCompat.getDrawable(context, res)

        /**
         * The padding values are raw pixels, not dp.
         */
        fun Context.createTextView(text: String?): View {
            val textView = TextView(this)
            textView.text = text
            textView.setBackgroundColor(Color.WHITE)
            textView.setPadding(10, 10, 10, 10)
            return textView
        }

        /**
         * Builds the URL as base URL, then the root owner from PrefUtils, then "/" and fileName.
         */
        fun buildImageUrl(fileName: String): String {
            val baseUrl =
                "https://files.example/"
            val clientId = PrefUtils.Companion.getRootOwner()
            return "$baseUrl$clientId/$fileName"
        }

        fun hideKeyboard(activity: Activity?, view: View? = null) {
            if (activity == null) return

            // When a view is passed, findFocus searches only that view's hierarchy. If nothing in
            // it has focus, the keyboard is left as it is.
            val focusedView = if (view == null) activity.currentFocus else view.findFocus()
            focusedView?.let {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        fun createProgressDialog(
            context: Context, text: String = "Please wait...", isCancelable: Boolean = false
        ): AlertDialog {
            // progressText is a binding variable, so the layout shows the given text without any
            // view lookup.
            val binding = DataBindingUtil.inflate<ProgressAlertBinding>(
                LayoutInflater.from(context), R.layout.progress_alert, null, false
            ).apply {
                progressText = text
            }
            return AlertDialog.Builder(context)
                .setView(binding.root)
                .setCancelable(isCancelable)
                .create().apply {
                    // The transparent window background leaves only the inflated layout visible,
                    // without the dialog's default frame.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
        }

        fun loadImage(imageView: ImageView, imagePath: String?, progressBar: ProgressBar) {
            // A null or empty path shows the bundled no_image drawable and hides the progress bar
            // immediately.
            if (imagePath.isNullOrEmpty()) {
                Glide.with(imageView.context).load(R.drawable.no_image).into(imageView)
                progressBar.visibility = View.GONE
            } else {
                val baseUrl =
                    "https://files.example/"

                // Full URLs that already carry the base prefix are used as they are, and bare file
                // names are expanded through buildImageUrl.
                val url = if (imagePath.startsWith(baseUrl)) {
                    imagePath
                } else {
                    buildImageUrl(imagePath)
                }
                progressBar.visibility = View.VISIBLE
                Glide.with(imageView.context)
                    .load(url)
                    .placeholder(R.drawable.no_image)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false in both callbacks lets Glide still apply its normal
                            // handling to the target. These callbacks only hide the progress bar.
                            progressBar.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable, model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            progressBar.visibility = View.GONE
                            return false
                        }
                    }).into(imageView)
            }
        }

        /**
         * Caps the list's height at 320 px when it has more than 5 items. Example: 6 items gives
         * 320, while 5 items or a null list gives WRAP_CONTENT.
         */
        fun adjustListHeight(list: List<Any?>?, listView: ListView?) {
            val params: ViewGroup.LayoutParams? = listView?.layoutParams
            if (list != null) {
                if (list.size > 5) {
                    params?.height = 320
                } else {
                    params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Assigning the params back makes the ListView apply the new height.
            listView?.layoutParams = params
        }

        private class LocationResultCallback(
            private val onResult: (Location?) -> Unit,
        ) : LocationCallback() {

            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // lastLocation may be null, and that null is passed straight to the caller.
                onResult(locationResult.lastLocation)
            }
        }
    }
}
