/*
 * Shows one vehicle's lock and unlock history, and acts as the base LockActivity builds on. It
 * keeps its own lazily built Hilt component manager and wraps the superclass view-model factory
 * with Hilt's. onCreate inflates the binding and sets up the toolbar. It then attaches a
 * SpreadsheetRow adapter and calls loadHistory, which asks the inherited view model for the
 * history under lockName.
 */
package com.renlavel.gps.tracker.lock

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LockHistoryBinding
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.util.Constants
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import lock.LockActivity2
import lock.SpreadsheetRow

/**
 * Past lock and unlock commands of one vehicle (vehicleId and vehicleNo extras), newest first as
 * the server lists them.
 */
open class LockHistoryActivity : LockActivity2(), GeneratedComponentManagerHolder {
    /**
     * by lazy builds the manager on first access, and that access is synchronized by default.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The app's Hilt factory builds the lock view model with its repository. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before any view in it is used below.
        binding = LockHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.tabLayout.myToolbar)
        // The vehicle number from the intent becomes the title. A missing extra leaves the title
        // empty.
        supportActionBar?.title = intent.getStringExtra(Constants.vehicleNoKey)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tabLayout.myToolbar.setNavigationIcon(R.drawable.back_action)
        binding.tabLayout.myToolbar.setNavigationOnClickListener { finish() }
        // Attached before loadHistory, so the adapter is in place when the response is delivered.
        historyAdapter = SpreadsheetRow()
        binding.lockHistoryRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.lockHistoryRecyclerView.adapter = historyAdapter
        loadHistory()
    }

    /**
     * Public so LockActivity can reload the list after a lock or unlock command succeeds.
     */
    fun loadHistory() {
        viewModel.fetchLockHistory(lockName)
    }
}
