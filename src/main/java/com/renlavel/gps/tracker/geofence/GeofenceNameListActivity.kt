/*
 * Lists the user's geofences and POIs and lets a search box narrow them without another request.
 * onCreate wires the views, observes the view model's list LiveData and requests the list.
 * onRestart requests it again, so changes made in GeofenceActivity show up on return. Each
 * successful response replaces geofences, and showGeofences applies the current filter to it
 * before handing the rows to the inner adapter. A row tap serializes that geofence into the
 * editor's intent.
 */
package com.renlavel.gps.tracker.geofence

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tbtrack.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.GeoDetailData
import com.renlavel.gps.tracker.util.ActivityCallback

/**
 * The geofences and POIs the user can see. A row opens the editor on that geofence; the add
 * button opens it on a new one. The search box filters by name. The list reloads whenever the
 * screen comes back from the editor.
 */
class GeofenceNameListActivity : GeofenceNameListHiltActivity() {
    /**
     * Set in onCreate, which always runs before onRestart reads it to refetch.
     */
    private lateinit var viewModel: GeofenceViewModel
    private lateinit var emptyText: TextView
    private val adapter = GeofenceAdapter()
    /**
     * The last successful list, unfiltered, so a change of query only refilters it and never
     * refetches.
     */
    private var geofences: List<GeoDetailData> = emptyList()
    /**
     * The trimmed query text. An empty filter keeps every row, including those without a name.
     */
    private var filter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_geofence_list)
        val toolbar = findViewById<Toolbar>(R.id.my_toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.geofence)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.back_action)
        toolbar.setNavigationOnClickListener { finish() }
        emptyText = findViewById<TextView>(R.id.tv_no_geofence)!!
        val recyclerView = findViewById<RecyclerView>(R.id.geofence_list_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<View>(R.id.btn_add_geofence)!!.setOnClickListener {
            startActivity(Intent(this, GeofenceActivity::class.java))
        }
        // Assigned before the observer is attached, since the observer calls show and hide on it.
        loadingAnimation = ActivityCallback(this)
        viewModel = ViewModelProvider(this).get(GeofenceViewModel::class.java)
        // Tied to this activity's lifecycle, so responses posted while it is stopped arrive once
        // it starts again.
        viewModel.getGeofenceListResponse().observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    @Suppress("UNCHECKED_CAST")
                    geofences = (response.apiResponseModel?.data as List<GeoDetailData>?) ?: emptyList()
                    showGeofences()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    // An error leaves geofences and the rows on screen as they were.
                    handleApiError(response.apiErrorModel?.exception)
                }
            }
        }
        viewModel.fetchGeofences()
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.fetchGeofences()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.geofencelist_menu, menu)
        // The menu must define action_search with a SearchView action view; otherwise this cast
        // throws.
        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView.queryHint = getString(R.string.geofenceNameList_searchView_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled. The rows already track each keystroke
            // through onQueryTextChange.
            override fun onQueryTextSubmit(query: String?): Boolean = true

            override fun onQueryTextChange(newText: String?): Boolean {
                // A cleared box arrives as an empty or null string, and either one restores the
                // full list. For example, a query of " depot " becomes "depot".
                filter = newText?.trim() ?: ""
                showGeofences()
                return true
            }
        })
        return true
    }

    private fun showGeofences() {
        // Case-insensitive substring match. With filter "dep", "Main Depot" stays and "Yard" goes.
        // A geofence with a null name stays only while the filter is empty.
        adapter.items = geofences.filter { it.name?.contains(filter, true) ?: filter.isEmpty() }
        adapter.notifyDataSetChanged()
        // Checked on the filtered rows, so a query that matches nothing also shows the empty text.
        emptyText.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openGeofence(geofence: GeoDetailData) {
        val intent = Intent(this, GeofenceActivity::class.java)
        // An edit carries the geofence as Gson JSON plus isEdit true. The add button starts the
        // same activity with neither extra.
        intent.putExtra("selected geofence data", Gson().toJson(geofence))
        intent.putExtra("isEdit", true)
        startActivity(intent)
    }

    /**
     * An inner class so a row tap can reach the activity's openGeofence.
     */
    private inner class GeofenceAdapter : RecyclerView.Adapter<GeofenceAdapter.Holder>() {
        var items: List<GeoDetailData> = emptyList()

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById<TextView>(android.R.id.text1)
            val type: TextView = view.findViewById<TextView>(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val geofence = items[position]
            holder.name.text = geofence.name
            // The label is chosen in order. It is "POI" only when isPoi is true, not false or
            // null. Otherwise it is the geometry type's enum name, then the raw type, and it stays
            // blank if all of them are null.
            holder.type.text = if (geofence.isPoi == true) "POI" else geofence.geometryType?.name ?: geofence.type?.toString()
            // Re-bound on each bind so a recycled holder opens the geofence it now shows.
            holder.itemView.setOnClickListener { openGeofence(geofence) }
        }

        override fun getItemCount(): Int = items.size
    }
}
