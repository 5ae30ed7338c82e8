/*
 * Shows a coin distribution report. On start it opens a filter dialog, and the dialog's callback
 * sends a query to the view model. An observer on the view model's data then shows a loading
 * animation, a filled two-adapter table, an empty-state view, or error handling. The last
 * successful result is kept in items, and the Excel and PDF menu actions use it for export.
 * Exporting takes two steps: the menu action records extension and fileName and calls createFile,
 * and when the file picker returns, the launcher registered in onCreate picks the writer and
 * writes to the chosen uri.
 */
package com.renlavel.gps.tracker.report

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import callbacks.SuccessCallback
import app.report.PageNumberAdapter
import app.report.UserCoinAdapter
import app.screens.CoinFilterDialog
import co.tbtrack.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.CoinDistributionDto
import com.renlavel.gps.tracker.model.UserCoinDistributionModel
import com.renlavel.gps.tracker.util.AppUiUtils
import com.renlavel.gps.tracker.util.MimeTypes

class CoinDistributionReportActivity : CoinDistributionReportActivityBase() {
    private var items: List<*>? = emptyList<UserCoinDistributionModel>()
    private lateinit var snAdapter: PageNumberAdapter
    private var dataAdapter: UserCoinAdapter? = null
    /**
     * Shared between the export methods and the result launcher, so the writer uses the name built
     * when the menu item was chosen.
     */
    private var fileName = ""
    /**
     * Set from the filter dialog's desc, then used as the date range of the query, in file names
     * and by both writers.
     */
    private var filterDescription: String? = null

    override fun initViews() {
        viewModel.coinDistributionData.observe(this) { response ->
            when (response.state) {
                State.LOADING -> {
                    loadingAnimation.show()
                }

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val data = response.apiResponseModel?.data as List<UserCoinDistributionModel>?

                    if(data.isNullOrEmpty()){
                        clearList()
                    }else{
                        setupHeaders()
                        renderList(data)
                    }

                    // Both adapters are notified after either branch, keeping the page-number
                    // column and the data rows in step.
                    dataAdapter?.notifyDataSetChanged()
                    snAdapter.notifyDataSetChanged()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    this.handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // The same liveData is handed to the filter dialog, and each value it emits drives
        // setRefreshing.
        liveData.observe(this) { setRefreshing(it) }
    }
    override fun loadData() {
        dataAdapter = UserCoinAdapter(this)

        // snAdapter is lateinit and the observer calls it on every SUCCESS, so loadData must run
        // before the first result arrives.
        snAdapter = PageNumberAdapter(this)
        binding.snoDataRecyclerView.setSnoAdapter(snAdapter)
        binding.snoDataRecyclerView.setDataAdapter(dataAdapter)
    }

    private fun exportExcel(){
        fileName = AppUiUtils.helpers.buildExcelFileName(getString(R.string.coin_distribution),vehicleId,filterDescription,modeLabel)
        // Exports whatever the last result left in items, which is an empty list after clearList.
        createFile(fileName,MimeTypes.excelMimeType,items as List<UserCoinDistributionModel>)
    }

    private fun exportPdf(){
        // Uses the same name helper as Excel, passing a dot plus the pdf string resource where
        // exportExcel passes modeLabel.
        fileName = AppUiUtils.helpers.buildExcelFileName(getString(R.string.coin_distribution),vehicleId,filterDescription,"."+getString(R.string.pdf))
        createFile(fileName,MimeTypes.pdfMimeType,items as List<UserCoinDistributionModel>)
    }

    override fun onRefresh(isRefresh: Boolean) {
        val dialog = CoinFilterDialog(liveData,isRefresh,false,false,false,false,true, object : SuccessCallback {
            override fun onSuccess(data: Any?, desc: String?, tab: List<*>?, second: ArrayList<*>?) {
                filterDescription = desc
                // The selected data is treated as a list of user strings, and desc doubles as the
                // date range.
                viewModel.submitCoinDistribution(CoinDistributionDto(toUsers = data as List<String>?, dateRange = desc))
            }

        })

        // Not cancelable, so the first query of the screen always comes through this dialog, since
        // onCreate calls onRefresh(false).
        dialog.isCancelable = false
        dialog.show(supportFragmentManager,null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()

        onRefresh(false)

        // Writes the report into the file the user picked
        createFileLauncher = (registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                RESULT_OK -> {
                    val uri = activityResult.data?.data
                    // extension was set in onOptionsItemSelected just before the file picker was
                    // launched, so it tells which writer to use.
                    when (extension) {
                        ReportExtension.excel -> {

                            uri?.let {
                                prefUtils?.exportCoinDistributionExcel(fileName, it,items as List<UserCoinDistributionModel>,filterDescription)
                            }
                        }

                        ReportExtension.pdf -> {
                            uri?.let {
                               prefUtils?.exportCoinDistributionPdf(fileName, it,items as List<UserCoinDistributionModel>,filterDescription)
                            }
                        }

                        else -> {
                        }
                    }
                }

                else -> {
                    // Any result other than RESULT_OK, including a cancelled picker, writes
                    // nothing and only shows this message.
                    Toast.makeText(
                        this,
                        this.resources.getString(R.string.save_file_first),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.travel_summary_menu, menu)
        // The shared menu resource is reused, and its search action is dropped for this screen.
        menu.removeItem(R.id.action_search)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass result is ignored, and every item, handled or not, returns true.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
           android.R.id.home ->{
               finish()
           }

            R.id.download_excel -> {
                extension = ReportExtension.excel
                exportExcel()
            }

            R.id.download_pdf -> {
                extension = ReportExtension.pdf
                exportPdf()
            }

            else -> {

            }
        }
        return true
    }

    private fun setupToolbar() {
        val mToolbar = binding.tabLayout.toolbar
        setSupportActionBar(mToolbar)
        mToolbar.setNavigationIcon(R.drawable.back_action)

        supportActionBar?.let {
            it.title = getString(R.string.coin_distribution)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun renderList(list:List<UserCoinDistributionModel>) {
        binding.snoDataRecyclerView.rlSNo.visibility = View.VISIBLE
        binding.noRecordFound.root.visibility = View.GONE

        // items holds the list of the last result, and clearList resets it to an empty list. The
        // export methods cast it to a non-null list, so it starts as an empty list.
        items = list
        dataAdapter?.setItems(list)
        snAdapter.setItems(list)
    }

    private fun setupHeaders(){
        binding.snoDataRecyclerView.populateHeaders(
            arrayListOf(
                getString(R.string.from_user),
                getString(R.string.to_user),
                getString(R.string.action_performed),
                getString(R.string.coins_transferred),
                getString(R.string.action_performed_on)
            ), listOf(150,150,150,150,170),true
        )
    }

    private fun clearList(){
        binding.snoDataRecyclerView.rlSNo.visibility = View.GONE
        // The header row is hidden too, which is why setupHeaders runs before each non-empty
        // render.
        binding.snoDataRecyclerView.headerContainer.visibility = View.GONE

        binding.noRecordFound.root.visibility = View.VISIBLE
        items = ArrayList<UserCoinDistributionModel>()
        dataAdapter?.setItems(ArrayList<UserCoinDistributionModel>())
        snAdapter.setItems(ArrayList<Any?>())
    }
}
