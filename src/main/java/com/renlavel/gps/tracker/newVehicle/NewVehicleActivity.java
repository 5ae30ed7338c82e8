/*
 * Runs a multi-step wizard for adding a vehicle. The role stored in PrefUtils selects three steps
 * for "TECHNICIAN" or seven otherwise, with a matching list of labels. currentStep, counted from
 * 1, decides which fragment fills fragment_container1, the progress bar value and the previous,
 * current and next labels. Steps move forward from fragments through onStepComplete, or from the
 * skip and back buttons; each path changes currentStep, then calls updateProgress, then the show
 * method for the role. The step survives recreation through the saved instance state. The
 * transporter-saved flag fed by the view model decides whether skip jumps past the access step.
 */
package com.renlavel.gps.tracker.newVehicle;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.binding.NewVehicleBinding;
import app.customfield.AbstractNewVehicleFragment;
import app.customfield.AddDeviceFragment;
import app.customfield.AddVehicleFragment;
import app.customfield.CustomFieldFragment;
import app.customfield.PaymentDetailFragment;
import app.customfield.TransporterAccessFragment;
import app.customfield.TransporterAddFragment;
import app.customfield.VehicleDetailFragment;
import app.listener.OnStepCompleteListener;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NewVehicleActivity extends HiltActivityBase implements OnStepCompleteListener {
    /**
     * Counted from 1; the button handlers and onStepComplete keep it within 1..totalSteps.
     */
    private int currentStep = 1;
    /**
     * 0 until onCreate sets it to 3 or 7 from the role; setupListeners reads it, so it must be set
     * first.
     */
    private int totalSteps;

    /**
     * Indexed by currentStep - 1; onCreate replaces it with a list whose size equals totalSteps.
     */
    private List stepLabels = new ArrayList();
    public NewVehicleBinding binding;
    public AddVehicleViewModel viewModel;

    public final NewVehicleBinding getBinding() {
        return binding;
    }

    public final AddVehicleViewModel getViewModel() {
        return viewModel;
    }

    public final void setBinding(NewVehicleBinding binding) {
        this.binding = binding;
    }

    public final void setViewModel(AddVehicleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private final void observeViewModel() {
        // Each value of transporterSaved is written to PrefUtils' transporter-saved flag, which
        // the skip button reads; the observer follows this activity's lifecycle.
        getViewModel().getTransporterSaved().observe(this, new FunctionObserver(SaveBooleanAction.INSTANCE));
    }


    @Override
    public void onStepComplete() {
        // Below the last step, this moves forward one step and shows the fragment for the role; at
        // the last step it finishes the activity. For example, a technician at step 2 moves to 3,
        // and at step 3 of 3 the screen closes.
        int step = currentStep;
        if (step < totalSteps) {
            int next = step + 1;
            currentStep = next;
            updateProgress(next);
            if (Intrinsics.areEqual(PrefUtils.Companion.getRole(), "TECHNICIAN")) {
                showTechnicianFragment();
            } else showStepFragment();

        } else finish();
    }

    private void showStepFragment() {
        AbstractNewVehicleFragment fragment;
        // Seven-step order for other roles; any out-of-range value falls back to the first
        // fragment.
        switch (currentStep) {
            case 1:
                fragment = new TransporterAddFragment();
                break;
            case 2:
                fragment = new TransporterAccessFragment();
                break;
            case 3:
                fragment = new AddDeviceFragment();
                break;
            case 4:
                fragment = new AddVehicleFragment();
                break;
            case 5:
                fragment = new PaymentDetailFragment();
                break;
            case 6:
                fragment = new VehicleDetailFragment();
                break;
            case 7:
                fragment = new CustomFieldFragment();
                break;
            default:
                fragment = new TransporterAddFragment();
                break;
        }
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // so a step change at that point is not rejected, though it may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container1, fragment).commitAllowingStateLoss();
    }




    private void showTechnicianFragment() {
        // The technician flow has three steps: transporter, then device, then vehicle. Any other
        // value falls back to the first fragment.
        int step = currentStep;

        AbstractNewVehicleFragment fragment;
        if (step == 1) {
            fragment = new TransporterAddFragment();
        } else if (step == 2) {
            fragment = new AddDeviceFragment();
        } else if (step == 3) {
            fragment = new AddVehicleFragment();
        } else {
            fragment = new TransporterAddFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container1, fragment).commitAllowingStateLoss();
    }




    private void setupListeners() {
        // The bar's max equals totalSteps; updateStepLabels reads it back for the "Step n/m" text.
        getBinding().progressBar.setMax(totalSteps);
        updateProgress(currentStep);

        getBinding().skipButton.setOnClickListener(v -> {
            // Non-technicians skip the transporter access step when no transporter was saved
            if (!"TECHNICIAN".equals(PrefUtils.Companion.getRole()) && currentStep==1 && !PrefUtils.Companion.isTransporterSave()) {
                currentStep = 3;
            } else {
                // In the seven-step flow at step 1, a true flag moves to step 2 here, and a false
                // one went to 3 above. At the last step the value stays, though updateProgress
                // hides skip there.
                if (currentStep < totalSteps) {
                    currentStep++;
                }
            }
            updateProgress(currentStep);
            if ("TECHNICIAN".equals(PrefUtils.Companion.getRole())) {
                showTechnicianFragment();
            } else {
                showStepFragment();
            }

        });

        getBinding().backButton.setOnClickListener(v -> {
            // Clears the saved vehicle id on every back press, before the step changes.
            PrefUtils.Companion.setSaveVehicleId(null);
            // Mirrors the skip jump: a non-technician at step 3 returns to 1, passing over step 2
            // even if it was visited; step 1 stays at 1.
            if (!"TECHNICIAN".equals(PrefUtils.Companion.getRole()) && currentStep==3) {
                currentStep = 1;
            } else {
                if (currentStep > 1) {
                    currentStep--;
                }
            }


            updateProgress(currentStep);
            if ("TECHNICIAN".equals(PrefUtils.Companion.getRole())) {
                showTechnicianFragment();
            } else {
                showStepFragment();
            }

        });
    }


    private void updateStepLabels() {
        // Example with seven labels at step 3: current is index 2, previous index 1 and next index
        // 3. At step 1 the previous label is empty, and at step 7 the next label is empty. A step
        // outside the list gives empty strings instead of throwing.
        boolean hasCurrent = currentStep >= 1 &&
                currentStep <= stepLabels.size();
        String currentLabel = hasCurrent ? (String) stepLabels.get(currentStep - 1) : "";

        String previousLabel = (currentStep > 1 &&
                (currentStep - 1) <= stepLabels.size()) ?
                (String) stepLabels.get(currentStep - 2) : "";

        String nextLabel = (currentStep < stepLabels.size() &&
                (currentStep + 1) <= stepLabels.size()) ?
                (String) stepLabels.get(currentStep) : "";

        NewVehicleBinding binding = getBinding();
        binding.tvCurrentPage.setText(currentLabel);
        // The denominator comes from the progress bar's max, which setupListeners set to
        // totalSteps.
        binding.tvNew.setText("Step " + currentStep + "/" + getBinding().progressBar.getMax());
        binding.tvPrePage.setText(previousLabel);
        binding.tvNextPage.setText(nextLabel);
    }


    private void updateProgress(int i) {
        getBinding().progressBar.setProgress(i);

        // The first step hides the back button and the previous labels, and shows the forward
        // controls.
        if (i == 1) {
            NewVehicleBinding binding = getBinding();
            binding.tvPrePage.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.GONE);
            binding.tvPrevious.setVisibility(View.GONE);
            binding.tvNextPage.setVisibility(View.VISIBLE);
            binding.skipButton.setVisibility(View.VISIBLE);
            binding.tvNext.setVisibility(View.VISIBLE);

        } else if (i == totalSteps) {
            NewVehicleBinding binding = getBinding();
            binding.tvNextPage.setVisibility(View.GONE);
            binding.skipButton.setVisibility(View.GONE);
            binding.tvNext.setVisibility(View.GONE);
        } else {
            NewVehicleBinding binding = getBinding();
            binding.tvPrePage.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.VISIBLE);
            binding.tvPrevious.setVisibility(View.VISIBLE);
            binding.tvNextPage.setVisibility(View.VISIBLE);
            binding.skipButton.setVisibility(View.VISIBLE);
            binding.tvNext.setVisibility(View.VISIBLE);
        }

        // Labels are refreshed on every progress change, after the visibility is set.
        updateStepLabels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewVehicleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpActionBar(binding.toolbarLayout.myToolbar, getString(R.string.new_vehicles));
        viewModel = new ViewModelProvider(this).get(AddVehicleViewModel.class);
        observeViewModel();

        // The role decides both the step count and the labels; their sizes match, so label indexes
        // stay in range.
        if (Intrinsics.areEqual(PrefUtils.Companion.getRole(), "TECHNICIAN")) {
            totalSteps = 3;
            stepLabels = CollectionsKt.listOf(
                    getString(R.string.add_transporter),
                    getString(R.string.drawer_add_sim_device),
                    getString(R.string.add_vehicle));
        } else {
            totalSteps = 7;
            stepLabels = CollectionsKt.listOf(
                    getString(R.string.add_transporter),
                    getString(R.string.trans_access_manage),
                    getResources().getString(R.string.drawer_add_sim_device),
                    getString(R.string.add_vehicle),
                    getString(R.string.payment_detail),
                    getString(R.string.vehicle_detail),
                    getString(R.string.custom_fields)
            );
        }
        if (savedInstanceState != null) {
            // The restored step must be in place before setupListeners draws the progress and
            // labels.
            currentStep = savedInstanceState.getInt("currentStep", 1);
        }
        // Order matters here: this sets the progress max and draws the current step before the
        // fragment is shown.
        setupListeners();
        // On recreation the fragment manager restores the fragment that was shown, so a new one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            if ("TECHNICIAN".equals(PrefUtils.Companion.getRole())) {
                showTechnicianFragment();
            } else {
                showStepFragment();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back, with 1 as the default.
        outState.putInt("currentStep", currentStep);
    }


}
