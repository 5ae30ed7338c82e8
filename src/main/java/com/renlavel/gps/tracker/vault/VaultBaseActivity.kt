/*
 * Shows a vehicle's vault as a grid and routes taps from it. onCreate reads the vehicle id and
 * number from the intent, builds the adapter and the VaultViewModel, and observes the vault
 * result. loadItems asks the view model to fetch, and each result rebuilds the whole tile list. A
 * document tile opens the detail screen with its URL and title, and the plus tile opens the upload
 * screen with the same vehicle extras.
 */
package com.renlavel.gps.tracker.vault

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.GridViewItem
import com.renlavel.gps.tracker.model.Vault
import com.renlavel.gps.tracker.util.Constants

/**
 * The vault of the vehicle in the extras (vehicle id and number): its documents as grid tiles,
 * then a plus tile that opens the upload screen. A tile opens the document.
 */
abstract class VaultBaseActivity : BaseActivity(), GridAdapter.OnItemActionListener {

    lateinit var viewModel: VaultViewModel
    var adapter: GridAdapter? = null
        private set
    var vehicleId: String? = null
        private set
    var vehicleNo: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vehicleId = intent.getStringExtra(Constants.vehicleIdKey)
        vehicleNo = intent.getStringExtra(Constants.vehicleNoKey)
        adapter = GridAdapter(this)
        // ViewModelProvider ties the view model to this activity, so it and its last result
        // outlive a configuration change, and LiveData hands that result to the observer again
        // when it subscribes.
        viewModel = ViewModelProvider(this)[VaultViewModel::class.java]
        viewModel.getVaultResult().observe(this) { apiResult ->
            when (apiResult.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.dismiss()
                    // The response data must be a Vault or null; a null response, null data or no
                    // images leaves no document tiles.
                    val vault = (apiResult.apiResponseModel as ApiResponseModel<*>?)?.data as Vault?
                    val items = ArrayList<GridViewItem>()
                    vault?.images?.forEach {
                        items.add(GridViewItem(it.imageUrl, it.title, GridViewItem.REQUIRED))
                    }
                    // The plus tile always comes last, so an empty vault still shows one tile, and
                    // two stored images give three tiles.
                    items.add(GridViewItem(GridViewItem.PLUS))
                    adapter?.setItems(items)
                }
                State.ERROR -> {
                    loadingAnimation.dismiss()
                    handleApiError(apiResult.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    /**
     * onCreate does not fetch, so the grid stays empty until this is called; each call posts a
     * loading state and then a new result to the same observer.
     */
    fun loadItems() {
        viewModel.fetchVault(vehicleId)
    }

    override fun onItemClick(item: GridViewItem) {
        val intent = Intent(this, VaultItemDetailActivity::class.java)
        intent.putExtra(IMAGE_URL, item.imageUrl)
        intent.putExtra(TITLE, item.title)
        startActivity(intent)
    }

    override fun onPlusClick() {
        val intent = Intent(this, VaultImageUploadActivity::class.java)
        intent.putExtra(Constants.vehicleIdKey, vehicleId)
        intent.putExtra(Constants.vehicleNoKey, vehicleNo)
        startActivity(intent)
    }

    override fun onItemTitleError(itemTitle: String?) {
        Toast.makeText(this, itemTitle, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val IMAGE_URL = "imageUrl"
        const val TITLE = "title"
    }
}
