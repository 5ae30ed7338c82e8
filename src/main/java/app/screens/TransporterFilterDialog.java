/*
 * Lets the user pick a transporter, and first a client when they hold the create-client authority,
 * then reports both to the host activity. onViewCreated fills either clientItems or
 * transporterItems from the client-transporter data kept in PrefUtils, depending on that
 * authority. Choosing a client through a SelectionDialog rebuilds transporterItems via
 * loadTransporters. OK checks that the placeholder texts were replaced and passes the two shown
 * texts to the SelectionListener set by attachListener.
 */
package app.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.binding.TransporterFilterBinding;
import callbacks.SelectionCallback;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.model.ClientTransporterData;
import com.renlavel.gps.tracker.model.SelectionData;
import com.renlavel.gps.tracker.util.PrefUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import selection.SelectionDialog;
import selection.SelectionMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TransporterFilterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Read only by the cancel branch of onClick.
     */
    private final boolean finishOnCancel;
    /**
     * Options for the client picker. It is filled once in onViewCreated, and only for users who
     * hold the create-client authority or whose authorities are null.
     */
    private List clientItems = new ArrayList();
    /**
     * Options for the transporter picker. Other users get it filled in onViewCreated; for the
     * rest, loadTransporters rebuilds it on every client choice.
     */
    private List transporterItems = new ArrayList();
    public TransporterFilterBinding binding;
    private TransporterFilterDialog.SelectionListener listener;

    public TransporterFilterDialog(boolean finishOnCancel) {
        this.finishOnCancel = finishOnCancel;
    }

    /**
     * The framework re-creates a shown dialog through this after a rotation or a process
     * restore. That copy has lost its host's callbacks, so onCreate closes it.
     */
    public TransporterFilterDialog() {
        this(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismiss();
    }

    public final TransporterFilterBinding getBinding() {
        TransporterFilterBinding transporterFilterBinding = this.binding;
        if (transporterFilterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return transporterFilterBinding;
    }

    public final void setBinding( TransporterFilterBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * The cast throws ClassCastException unless the activity implements SelectionListener. If this
     * is never called, pressing OK throws when it reaches the listener.
     */
    public final void attachListener(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.listener = (TransporterFilterDialog.SelectionListener)activity;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_client_transpoter_filter, (ViewGroup)container, false);
        // Binding here, rather than in onViewCreated, lets onViewCreated and every later click use
        // getBinding safely.
        TransporterFilterBinding mBinding = TransporterFilterBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(mBinding, "bind(view)");
        this.setBinding(mBinding);
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * One listener serves both picker fields and both buttons; onClick tells them apart by view
     * id.
     */
    private final void setupClickListeners() {
        View[] views = new View[]{this.getBinding().spnrClient, this.getBinding().spnrTransporters, this.getBinding().btnOk, this.getBinding().btnCancel};
        List<View> targetViews = CollectionsKt.listOf(views);

        for (View view : targetViews) {
            view.setOnClickListener(this);
        }

    }

    private final void showToast( String message) {
        Toast.makeText(this.requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clearing first makes each client choice replace the previous options instead of adding to
     * them. Example: client A has transporters t1 and t2, so choosing A gives the list All, t1,
     * t2. If the matching client has no transporters, a toast shows and the list stays empty.
     * Opening the transporter picker afterwards then shows the same message again.
     */
    private final void loadTransporters( String selectedClient) {
        this.transporterItems.clear();
        List clientTransporterData = PrefUtils.Companion.getClientTransporterData();
        if (clientTransporterData != null) {
            for (ClientTransporterData client : (List<ClientTransporterData>) clientTransporterData) {
                if (Intrinsics.areEqual(client != null ? client.getClientUsername() : null, selectedClient)) {
                    List transporters = client != null ? client.getTransporterUsernames() : null;
                    if (transporters == null) {
                        transporters = CollectionsKt.emptyList();
                    }

                    if (transporters.isEmpty()) {
                        String message = this.getString(R.string.no_transporters_available_for_the_selected_client);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_tr…_for_the_selected_client)");
                        this.showToast(message);
                        continue;
                    }

                    // An All entry goes ahead of the usernames, with the same string as both label
                    // and value.
                    this.transporterItems.add(new SelectionData(this.getString(R.string.all), this.getString(R.string.all), false, 4, (DefaultConstructorMarker)null));
                    for (String transporter : (List<String>) transporters) {
                        this.transporterItems.add(new SelectionData(transporter, transporter, false, 4, (DefaultConstructorMarker)null));
                    }
                }
            }
        }

    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupClickListeners();
        // Null authorities fail this test and fall into the else branch, so they are handled like
        // a user who holds the create-client authority.
        Set authorities = PrefUtils.Companion.getAuthorities();
        if (authorities != null && !authorities.contains(Authorities.CREATE_CLIENT_AUTHORITY.getAuthority())) {
            // users that cannot create clients only pick a transporter
            this.getBinding().clientLabel.setVisibility(View.GONE);
            this.getBinding().spnrClient.setVisibility(View.GONE);
            // Every client's transporters go into one list. Each client with any transporters adds
            // its own All entry followed by its usernames, so two such clients give two All
            // entries. Each client without transporters shows its own toast, so several can appear
            // at once.
            List clientTransporterData = PrefUtils.Companion.getClientTransporterData();
            if (clientTransporterData != null) {
                for (ClientTransporterData client : (List<ClientTransporterData>) clientTransporterData) {
                    List transporters = client != null ? client.getTransporterUsernames() : null;
                    if (transporters == null) {
                        transporters = CollectionsKt.emptyList();
                    }

                    if (transporters.isEmpty()) {
                        String message = this.getString(R.string.no_transporters_available_for_the_selected_client);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_tr…_for_the_selected_client)");
                        this.showToast(message);
                        continue;
                    }

                    this.transporterItems.add(new SelectionData(this.getString(R.string.all), this.getString(R.string.all), false, 4, (DefaultConstructorMarker)null));
                    for (String transporter : (List<String>) transporters) {
                        this.transporterItems.add(new SelectionData(transporter, transporter, false, 4, (DefaultConstructorMarker)null));
                    }
                }
            }

        } else {
            // Clients with a null username are skipped. transporterItems stays empty here until a
            // client is chosen in the picker.
            List clientTransporterData = PrefUtils.Companion.getClientTransporterData();
            if (clientTransporterData != null) {
                for (ClientTransporterData client : (List<ClientTransporterData>) clientTransporterData) {
                    if (client != null) {
                        String clientUsername = client.getClientUsername();
                        if (clientUsername != null) {
                            // The username serves as both the shown label and the value later used
                            // to match transporters.
                            SelectionData data = new SelectionData(client.getClientUsername(), clientUsername, false, 4, (DefaultConstructorMarker)null);
                            this.clientItems.add(data);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onClick( View v) {
        Integer id = v != null ? v.getId() : null;
        FragmentManager fragmentManager;
        DialogFragment dialog;
        if (id != null && id == R.id.spnr_client) {
            // The picker is shown through the activity's fragment manager; without an attached
            // activity the click does nothing.
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            String hint = this.getString(R.string.Search_client);
            Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.Search_client)");
            dialog = new SelectionDialog(this.clientItems, new SelectionCallback() {
                @Override
                public void onSelectionChanged(boolean selected, List selectedItems, SelectionData item) {
                    SelectionCallback.DefaultImpls.onSelectionChanged(this, selected, selectedItems, item);
                }

                @Override
                public void onItemsSelected(List selectedItems) {
                    SelectionCallback.DefaultImpls.onItemsSelected(this, selectedItems);
                }

                @Override
                public void onItemSelected( SelectionData selectedItem) {
                    Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
                    SelectionCallback.DefaultImpls.onItemSelected(this, selectedItem);
                    // After a client is chosen, the transporter field returns to its placeholder,
                    // so a transporter from the previous client cannot be confirmed.
                    TransporterFilterDialog.this.getBinding().spnrClient.setText(selectedItem.getValue());
                    TransporterFilterDialog.this.loadTransporters(selectedItem.getValue());
                    TransporterFilterDialog.this.getBinding().spnrTransporters.setText(TransporterFilterDialog.this.getString(R.string.select_transporter));
                }
            }, SelectionMode.SINGLE, hint, true, null);
        } else if (id != null && id == R.id.spnr_transporters) {
            Set authorities = PrefUtils.Companion.getAuthorities();
            // Users with the create-client authority must choose a client first. Field text equal
            // to select_client counts as no choice made.
            if (authorities != null && authorities.contains(Authorities.CREATE_CLIENT_AUTHORITY.getAuthority())
                    && Intrinsics.areEqual(this.getBinding().spnrClient.getText(), this.getString(R.string.select_client))) {
                String message = this.getString(R.string.Select_client);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.Select_client)");
                this.showToast(message);
                return;
            }

            // Empty options mean either the chosen client has none or no data was loaded; the
            // picker is not opened.
            if (this.transporterItems.isEmpty()) {
                String message = this.getString(R.string.no_transporters_available_for_the_selected_client);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_tr…_for_the_selected_client)");
                this.showToast(message);
                return;
            }

            FragmentActivity activity = this.getActivity();
            if (activity == null || (fragmentManager = activity.getSupportFragmentManager()) == null) {
                return;
            }

            String hint = this.getString(R.string.transporter_search_hint);
            Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.transporter_search_hint)");
            dialog = new SelectionDialog(this.transporterItems, new SelectionCallback() {
                @Override
                public void onSelectionChanged(boolean selected, List selectedItems, SelectionData item) {
                    SelectionCallback.DefaultImpls.onSelectionChanged(this, selected, selectedItems, item);
                }

                @Override
                public void onItemsSelected(List selectedItems) {
                    SelectionCallback.DefaultImpls.onItemsSelected(this, selectedItems);
                }

                @Override
                public void onItemSelected( SelectionData selectedItem) {
                    Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
                    SelectionCallback.DefaultImpls.onItemSelected(this, selectedItem);
                    TransporterFilterDialog.this.getBinding().spnrTransporters.setText(selectedItem.getValue());
                }
            }, SelectionMode.SINGLE, hint, true, null);
        } else if (id != null && id == R.id.btn_ok) {
            Set authorities = PrefUtils.Companion.getAuthorities();
            // This client check applies only to create-client users. For others, the hidden client
            // field's text is passed on as it is.
            if (authorities != null && authorities.contains(Authorities.CREATE_CLIENT_AUTHORITY.getAuthority())
                    && Intrinsics.areEqual(this.getBinding().spnrClient.getText(), this.getString(R.string.select_client))) {
                String message = this.getString(R.string.please_select_client);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.please_select_client)");
                this.showToast(message);
                return;
            }

            // The transporter field must differ from the select_transporter placeholder for any
            // user.
            if (Intrinsics.areEqual(this.getBinding().spnrTransporters.getText(), this.getString(R.string.select_transporter))) {
                String message = this.getString(R.string.please_select_transporter);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.please_select_transporter)");
                this.showToast(message);
                return;
            }

            TransporterFilterDialog.SelectionListener selectionListener = this.listener;
            if (selectionListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("callbackListener");
            }

            // The listener receives the texts currently shown in the two fields, not SelectionData
            // objects, and the dialog closes only after it returns.
            selectionListener.onSelectionConfirmed(this.getBinding().spnrClient.getText().toString(), this.getBinding().spnrTransporters.getText().toString());
            this.dismiss();
            return;
        } else if (id != null && id == R.id.btn_cancel) {
            this.dismiss();
            if (!this.finishOnCancel) {
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            return;
        } else {
            return;
        }

        // Reached only from the two picker branches, which both assign dialog and fragmentManager;
        // every other branch returns before this point.
        dialog.show(fragmentManager, (String)null);
    }


    /**
     * Implemented by the host activity and attached through attachListener.
     */
    public interface SelectionListener {
        void onSelectionConfirmed( String selectedClient,  String selectedTransporter);
    }
}
