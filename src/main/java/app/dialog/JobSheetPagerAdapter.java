/*
 * ViewPager2 adapter for three job-sheet pages, each page a TechnicianJobSheetFragment sharing one
 * TechnicianViewModel. It remembers the fragment it created for each position, so the host can
 * reach a page later through getFragmentAt.
 */
package app.dialog;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.renlavel.gps.tracker.enums.TechnicianJobSheetStatus;
import com.renlavel.gps.tracker.technician.TechnicianViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class JobSheetPagerAdapter extends FragmentStateAdapter {
    private final TechnicianViewModel viewModel;
    /**
     * Maps each position to its fragment; when ViewPager2 asks for a page again, createFragment
     * overwrites the entry, so getFragmentAt returns the latest fragment.
     */
    private final SparseArray<Fragment> fragments;

    public JobSheetPagerAdapter(FragmentActivity fragmentActivity, TechnicianViewModel viewModel) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        fragments = new SparseArray<>();
    }

    @Override
    public Fragment createFragment(int position) {
        TechnicianJobSheetStatus status = TechnicianJobSheetStatus.ALL;
        TechnicianJobSheetFragment fragment = new TechnicianJobSheetFragment(viewModel);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Fixed page count, so positions run from 0 to 2.
        return 3;
    }

    public final TechnicianJobSheetFragment getFragmentAt(int position) {
        // Returns null for any position whose page has not been created yet.
        return (TechnicianJobSheetFragment) fragments.get(position);
    }

}
