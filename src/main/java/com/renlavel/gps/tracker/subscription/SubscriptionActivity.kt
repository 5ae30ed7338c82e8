package com.renlavel.gps.tracker.subscription

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.subscription.ReportTableAdapter
import co.tbtrack.gps.R
import com.evrencoskun.tableview.TableView

/**
 * Subscription due date of every vehicle of the user, as the table of SubscriptionDueReportActivity.
 */
class SubscriptionActivity : Hilt_SubscriptionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_due)
        setUpActionBar(findViewById<Toolbar>(R.id.my_toolbar)!!, getString(R.string.subscription_due_date_report))

        tableAdapter = ReportTableAdapter(this)
        findViewById<TableView>(R.id.table_view)!!.setAdapter(tableAdapter)

        // The vehicles of the user, by the ouids stored at login.
        viewModel.fetchSubscriptionDueDates(prefs?.values?.filterNotNull().orEmpty())
    }
}
