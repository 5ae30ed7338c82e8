/*
 * Shows distances per day as a list and a horizontal bar chart, under a toolbar whose title ends
 * with getKey(). onCreate builds the view binding, gives the RecyclerView a vertical layout and an
 * empty LannoLixAdapter, and passes that adapter and the chart to the inherited setters. It does
 * all this before calling super.onCreate and sets up the toolbar last.
 */
package com.renlavel.gps.tracker.lannoLix;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.tbtrack.gps.R;

import app.binding.DaywiseKmBinding;

import java.util.ArrayList;

import lannolix.LannoLixAdapter;

public class DayWiseKmActivity extends DayWiseKmBaseActivity {

    public DaywiseKmBinding binding;

    public final DaywiseKmBinding getBinding() {
        return binding;
    }

    public final void setBinding(DaywiseKmBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so AppCompat's view factory goes in first.
        getDelegate().installViewFactory();
        binding = DaywiseKmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.kmDateRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.kmDateRecyclerView.setLayoutManager(linearLayoutManager);
        // Adapter and chart are handed over before super.onCreate, so they are already set
        // whenever superclass onCreate code runs.
        setAdapter(new LannoLixAdapter(new ArrayList<>()));
        binding.kmDateRecyclerView.setAdapter(getAdapter());
        setBarChart(binding.horizontalBarChart);
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.timelineLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is the localized day-km label, a space, then the inherited key.
            actionBar.setTitle(getString(R.string.km_day_title) + " " + getKey());
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.timelineLayout.toolbar.setNavigationIcon(R.drawable.back_action);
        // The back arrow finishes this activity.
        binding.timelineLayout.toolbar.setNavigationOnClickListener(view -> finish());
    }

}
