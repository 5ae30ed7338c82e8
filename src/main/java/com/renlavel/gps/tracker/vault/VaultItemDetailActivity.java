/*
 * Detail screen that only inflates its view binding and sets it as the content in onCreate;
 * nothing is loaded or filled in here. getBinding throws an uninitialized-property exception if it
 * is read before onCreate stores the binding.
 */
package com.renlavel.gps.tracker.vault;

import android.os.Bundle;

import app.home.BaseActivity;

import binding.VaultItemDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VaultItemDetailActivity extends BaseActivity {
    public VaultItemDetailBinding binding;

    public final VaultItemDetailBinding getBinding() {
        VaultItemDetailBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void setBinding(VaultItemDetailBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate runs before inflation, so the binding is not yet available
        // during it.
        super.onCreate(savedInstanceState);
        VaultItemDetailBinding inflated = VaultItemDetailBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
    }
}
