package com.renlavel.gps.tracker.lock

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.LockData
import com.renlavel.gps.tracker.util.Constants

/**
 * Remote lock and unlock of one vehicle, over its lock history. The screen opens on a prompt to
 * lock the vehicle, or to unlock it when the isLock extra says it is locked; a confirmed command
 * goes to the server and the history reloads. Declining closes the prompt and leaves the history.
 */
class LockActivity : LockHistoryActivity() {
    private var locked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locked = intent.getBooleanExtra(Constants.instance.isLockKey, false)
        viewModel.lockResult.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    locked = !locked
                    Toast.makeText(this, response.apiResponseModel?.message, Toast.LENGTH_SHORT).show()
                    loadHistory()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
            }
        }
        confirmCommand()
    }

    private fun confirmCommand() {
        val title = if (locked) R.string.unlock_device else R.string.lock_device
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(intent.getStringExtra(Constants.vehicleNoKey))
            .setPositiveButton(R.string.confirm) { _, _ -> sendCommand() }
            .setNegativeButton(R.string.block_device_cancel, null)
            .show()
    }

    private fun sendCommand() {
        val lockData = LockData()
        lockData.ouid = lockName
        lockData.medium = "Android"
        lockData.requestType = if (locked) "unlock" else "lock"
        viewModel.lockVehicle(lockData)
    }
}
