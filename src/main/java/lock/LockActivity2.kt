/*
 * Shows a lock's history list. On creation it reads the lock number and name from the launching
 * intent, obtains a LockViewModel and subscribes to its lockHistory data. Each response toggles
 * the loading animation, then either hands a non-empty list to historyAdapter or shows the
 * no-record view. binding is lateinit and is not assigned here, so it must be set before the first
 * SUCCESS response arrives.
 */
package lock

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.LockHistoryBinding
import app.home.BaseActivity
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.lock.LockViewModel
import com.renlavel.gps.tracker.model.LockHistoryDTO
import com.renlavel.gps.tracker.util.ActivityCallback
import com.renlavel.gps.tracker.util.Constants

abstract class LockActivity2 : BaseActivity() {
    lateinit var binding: LockHistoryBinding
    /**
     * When this is null, a non-empty result is dropped, yet the no-record view is still hidden.
     */
    var historyAdapter: SpreadsheetRow? = null
    private var lockNumber: String? = null
    var lockName: String?=null
        private set
    lateinit var viewModel: LockViewModel

    private fun observeLockHistory() {
        // LiveData delivers values only while the activity is at least started, so no handler runs
        // during onCreate itself.
        viewModel.lockHistory.observe(this) { response ->
            when (response.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    (response.apiResponseModel?.data as List<LockHistoryDTO?>?)?.let { res ->
                        if (res.isNotEmpty()) {
                            historyAdapter?.submitList(res as MutableList<LockHistoryDTO>)
                            binding.noRecordFound.root.visibility = View.GONE
                        } else {
                            binding.noRecordFound.root.visibility = View.VISIBLE
                        }
                    } ?: run {
                        binding.noRecordFound.root.visibility = View.VISIBLE
                    }
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each value is null when the intent carries no such extra.
        lockNumber = intent.getStringExtra(Constants.vehicleNoKey)
        lockName = intent.getStringExtra(Constants.vehicleIdKey)
        viewModel = ViewModelProvider(this).get(LockViewModel::class.java)
        loadingAnimation = ActivityCallback(this)
        // Observing comes after loadingAnimation is assigned, because every state handler calls
        // it.
        observeLockHistory()
    }
}
