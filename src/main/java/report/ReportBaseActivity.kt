/*
 * Base for trip summary screens. onCreate gets the TripSummaryViewModel, creates the
 * StatusReportAdapter and observes the summary: it shows the loader while loading, fills the
 * adapter on success and passes errors to handleApiError. Subclasses reach the view model, adapter
 * and loader through the getters.
 */
package report

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.StatusReportDTO
import com.renlavel.gps.tracker.report.StatusReportAdapter
import com.renlavel.gps.tracker.tripSummary.TripSummaryViewModel
import com.renlavel.gps.tracker.util.ActivityCallback

/**
 * Base of the trip summary: its view model, the loader and the list of trips (status report
 * rows) the response fills.
 */
abstract class ReportBaseActivity : BaseActivity() {

    private lateinit var reportViewModel: TripSummaryViewModel
    private lateinit var reportAdapter: StatusReportAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportViewModel = ViewModelProvider(this)[TripSummaryViewModel::class.java]
        reportAdapter = StatusReportAdapter(this, null)
        // The observer is tied to this activity's lifecycle, so it stops when the activity does.
        reportViewModel.getSummary().observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // The response model is cast to a list of status rows; a missing model or
                    // missing data gives null here.
                    val trips = (response.apiResponseModel as ApiResponseModel<List<StatusReportDTO?>>?)?.data
                    // Null becomes an empty list, so an empty response clears any rows shown
                    // earlier, and the toast below then reports that nothing was found.
                    reportAdapter.setItems(trips.orEmpty())
                    if (trips.isNullOrEmpty()) {
                        Toast.makeText(this, getString(R.string.No_data_found), Toast.LENGTH_SHORT).show()
                    }
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    fun getReportViewModel(): TripSummaryViewModel = reportViewModel

    fun getReportAdapter(): StatusReportAdapter = reportAdapter

    /**
     * Returns loadingAnimation, the same loader the observer shows and hides.
     */
    fun getProgressLoader(): ActivityCallback = loadingAnimation
}
