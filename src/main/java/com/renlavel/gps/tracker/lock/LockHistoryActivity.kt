package com.renlavel.gps.tracker.lock

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LockHistoryBinding
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.util.Constants
import lock.LockActivity2
import lock.SpreadsheetRow

/**
 * Past lock and unlock commands of one vehicle (vehicleId and vehicleNo extras), newest first as
 * the server lists them.
 */
open class LockHistoryActivity : LockActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LockHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.tabLayout.myToolbar)
        supportActionBar?.title = intent.getStringExtra(Constants.vehicleNoKey)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tabLayout.myToolbar.setNavigationIcon(R.drawable.back_action)
        binding.tabLayout.myToolbar.setNavigationOnClickListener { finish() }
        historyAdapter = SpreadsheetRow()
        binding.lockHistoryRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.lockHistoryRecyclerView.adapter = historyAdapter
        loadHistory()
    }

    fun loadHistory() {
        viewModel.fetchLockHistory(lockName)
    }
}
