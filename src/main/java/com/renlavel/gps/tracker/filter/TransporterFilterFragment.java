/*
 * Base fragment for filtering by client or transporter usernames, with selection state held in a
 * FilterListFragment adapter. onCreate loads the client-to-transporter records and a key map from
 * PrefUtils. applyUserFilter builds a candidate set for the chosen label and hands it to the
 * subclass's applySelection together with the saved selection and the all-selected flag.
 * AllSelectListener pushes the select-all checkbox state into the adapter, and the
 * programmaticChange flag lets changes made from code pass its pressed-only guard.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentUserInfoBinding;

import co.tbtrack.gps.R;

import app.home.VehicleListFragment;

import com.renlavel.gps.tracker.model.ClientTransporterData;
import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

/**
 * Subclasses supply applySelection and displayKeysAndValues and attach the adapter; until they do,
 * getSelectedItems and isAllSelected return null.
 */
public abstract class TransporterFilterFragment extends VehicleListFragment implements FilterListFragment.FilterListCallback {
    public FragmentUserInfoBinding binding;
    /**
     * Holds the checked items and the select-all state; it is also used as a RecyclerView.Adapter
     * for refreshes.
     */
    private FilterListFragment adapter;
    /**
     * Each record links one client username to its transporter usernames; null records are skipped
     * wherever this list is read.
     */
    private List clientTransporters;

    /**
     * A new map built from PrefUtils in onCreate; reading it through getKeysAndValues before
     * onCreate throws.
     */
    public Map keysAndValues;
    private String currentUser;
    /**
     * Set true just before code calls setChecked on the select-all box, so onCheckedChanged
     * accepts a change that did not come from a press.
     */
    private boolean programmaticChange;

    /**
     * Arguments are the candidate usernames, the saved selection from PrefUtils and the saved
     * all-selected flag.
     */
    public abstract void applySelection(Set set, Set set2, boolean z);

    public abstract void displayKeysAndValues(Map map);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PrefUtils.Companion companion = PrefUtils.Companion;
        // Both values must be loaded here, before any applyUserFilter call reads them.
        this.clientTransporters = companion.getClientTransporterData();
        setKeysAndValues(MapsKt.toMap(companion.getKeysAndOuids()));
    }

    public final FragmentUserInfoBinding getBinding() {
        FragmentUserInfoBinding fragmentUserInfoBinding = this.binding;
        if (fragmentUserInfoBinding != null) {
            return fragmentUserInfoBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(FragmentUserInfoBinding fragmentUserInfoBinding) {
        Intrinsics.checkNotNullParameter(fragmentUserInfoBinding, "<set-?>");
        this.binding = fragmentUserInfoBinding;
    }

    public final FilterListFragment getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(FilterListFragment filterListFragment) {
        this.adapter = filterListFragment;
    }

    public final Map getKeysAndValues() {
        Map map = this.keysAndValues;
        if (map != null) {
            return map;
        }
        // Always throws, so the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("keysAndvalues");
        return null;
    }

    public final void setKeysAndValues(Map map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.keysAndValues = map;
    }

    public final Set getSelectedItems() {
        FilterListFragment filterListFragment = this.adapter;
        if (filterListFragment == null || filterListFragment == null) {
            return null;
        }
        return filterListFragment.getSelectedItems();
    }

    /**
     * For each selected client, scans every record and adds the transporters of records with that
     * client username; the HashSet merges duplicates. Example: selection {c1} with records c1 to
     * [t1,t2], c2 to [t3] and c1 to [t2,t4] gives {t1,t2,t4}. An empty selection or a missing
     * record list gives an empty set.
     */
    public final Set expandToTransporters(Set selectedItems) {
        Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
        Set<String> hashSet = new HashSet<>();
        for (String str : (Set<String>) selectedItems) {
            List list = this.clientTransporters;
            if (list != null) {
                Iterator it = list.iterator();

                while (it.hasNext()) {
                    ClientTransporterData next = (ClientTransporterData) it.next();
                    if (Intrinsics.areEqual(str, next != null ? next.getClientUsername() : null) && next != null) {
                        List<String> transporterUsernames = next.getTransporterUsernames();

                        if (transporterUsernames != null) {
                            hashSet.addAll(transporterUsernames);
                        }
                    }
                }
            }
        }
        return hashSet;
    }

    /**
     * Null when there is no adapter; FilterActivity turns that into false.
     */
    public final Boolean isAllSelected() {
        FilterListFragment filterListFragment = this.adapter;
        if (filterListFragment != null) {
            return Boolean.valueOf(filterListFragment.isAllSelected());
        }
        return null;
    }

    /**
     * Serves as both the click listener and the checked-change listener for the select-all
     * checkbox and its label.
     */
    public final class AllSelectListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private CheckBox allSelectCheckBox;
        private TextView allSelectText;

        public AllSelectListener(CheckBox allSelectcb, TextView allSelecttv) {
            Intrinsics.checkNotNullParameter(allSelectcb, "allSelectcb");
            Intrinsics.checkNotNullParameter(allSelecttv, "allSelecttv");
            this.allSelectCheckBox = allSelectcb;
            this.allSelectText = allSelecttv;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            Intrinsics.checkNotNullParameter(compoundButton, "compoundButton");
            // Goes on only if the box was pressed, or if an adapter exists and programmaticChange
            // is set; a setChecked call from code without the flag is ignored, so it cannot change
            // the adapter.
            if ((TransporterFilterFragment.this.getAdapter() == null || !TransporterFilterFragment.this.isProgrammaticChange()) && !compoundButton.isPressed()) {
                return;
            }
            FilterListFragment adapter = TransporterFilterFragment.this.getAdapter();
            if (adapter != null) {
                // Reads the state from the box itself, not from the callback argument.
                adapter.selectAll(this.allSelectCheckBox.isChecked());
            }
            RecyclerView.Adapter adapter2 = TransporterFilterFragment.this.getAdapter();
            if (adapter2 != null) {
                // Rows are redrawn so their checkboxes show the new select-all state.
                adapter2.notifyDataSetChanged();
            }
        }

        @Override
        public void onClick(View view) {
            boolean z;
            Intrinsics.checkNotNullParameter(view, "view");
            // Flips the box: checked becomes unchecked and the reverse. The flag is set first so
            // the resulting onCheckedChanged passes the guard even though the box was not pressed.
            if (this.allSelectCheckBox.isChecked()) {
                TransporterFilterFragment.this.setProgrammaticChange(true);
                z = false;
            } else {
                TransporterFilterFragment.this.setProgrammaticChange(true);
                z = true;
            }
            this.allSelectCheckBox.setChecked(z);
        }
    }

    public final boolean isProgrammaticChange() {
        return this.programmaticChange;
    }

    public final void setProgrammaticChange(boolean z) {
        this.programmaticChange = z;
    }

    public final void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * The three label checks are separate ifs; a label matching none of them does nothing. The
     * adapter's selection is read once at the start and used by the transporter branch.
     */
    public final void applyUserFilter(String str) {
        Intrinsics.checkNotNullParameter(str, "user");
        FilterListFragment filterListFragment = this.adapter;
        Set selectedItems = filterListFragment != null ? filterListFragment.getSelectedItems() : null;
        Set<String> hashSet = new HashSet<>();
        // Exact match on the literal "vehicles", compared with the resource-based labels below.
        if (Intrinsics.areEqual(str, "vehicles")) {
            displayKeysAndValues(getKeysAndValues());
        }
        if (Intrinsics.areEqual(str, getResources().getString(R.string.filter_transpoter))) {
            // Without an adapter, every transporter of every client becomes a candidate. With an
            // adapter, only transporters of the selected clients count, so an empty selection
            // gives an empty set.
            if (selectedItems == null) {
                List list = this.clientTransporters;
                if (list != null) {
                    Iterator it = list.iterator();

                    while (it.hasNext()) {
                        ClientTransporterData next = (ClientTransporterData) it.next();
                        if (next != null) {
                            List<String> transporterUsernames = next.getTransporterUsernames();
                            if (transporterUsernames != null) {
                                hashSet.addAll(transporterUsernames);
                            }
                        }
                    }
                }
            } else {
                hashSet = expandToTransporters(selectedItems);
            }
            PrefUtils.Companion companion = PrefUtils.Companion;
            // The saved transporter selection and all-selected flag are read from PrefUtils, not
            // from the adapter.
            applySelection(hashSet, companion.getSelectedTransporterKey(), companion.isAllTransporterSelected());
        }
        // The client branch ignores the current selection and offers every client username, merged
        // through the HashSet.
        if (Intrinsics.areEqual(str, getResources().getString(R.string.filter_Client))) {
            List list2 = this.clientTransporters;
            if (list2 != null) {
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    ClientTransporterData next2 = (ClientTransporterData) it2.next();
                    if (next2 != null) {
                        String clientUsername = next2.getClientUsername();
                        if (clientUsername != null) {
                            hashSet.add(clientUsername);
                        }
                    }
                }
            }
            PrefUtils.Companion companion2 = PrefUtils.Companion;
            // The saved client set is logged at debug level before it is applied.
            StringBuilder sb = new StringBuilder();
            sb.append("");
            Set<String> selectedClientSet = companion2.getSelectedClientSet();
            sb.append(selectedClientSet);
            Log.d("selected clients", sb.toString());
            applySelection(hashSet, companion2.getSelectedClientSet(), companion2.isAllClientSelected());
        }
    }
}
