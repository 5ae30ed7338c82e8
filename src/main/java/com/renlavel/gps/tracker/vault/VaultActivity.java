/*
 * Shows vault items in a two-column grid under a toolbar with a back arrow. onCreate inflates the
 * view binding, sets up the toolbar, attaches the adapter from the base class with this activity
 * as its listener, and loads the items. onRestart loads them again, so coming back to the screen
 * refreshes the list. The binding must be set before any getBinding call.
 */
package com.renlavel.gps.tracker.vault;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.VaultLayoutBinding;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.Intrinsics;

public final class VaultActivity extends HiltVaultActivity {
    /**
     * Set in onCreate; getBinding throws if it is read earlier.
     */
    public VaultLayoutBinding binding;

    private final void setupToolbar() {
        this.setSupportActionBar(this.getBinding().toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Vault");
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.getBinding().toolbar.setNavigationIcon(R.drawable.back_action);
        this.getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Closes this screen rather than navigating to a parent activity.
                finish();
            }
        });
    }

    public final VaultLayoutBinding getBinding() {
        VaultLayoutBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void setBinding(VaultLayoutBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so AppCompat's view factory goes in first.
        getDelegate().installViewFactory();
        VaultLayoutBinding inflated = VaultLayoutBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        super.onCreate(savedInstanceState);
        this.setupToolbar();
        // Two columns, with each item taking one span.
        this.getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        GridAdapter adapter = this.getAdapter();
        // getAdapter may return null. In that case the grid gets no adapter and no listener is
        // attached.
        if (adapter != null) {
            adapter.setListener(this);
        }

        this.loadItems();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.loadItems();
    }
}
