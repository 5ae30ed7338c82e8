/*
 * RecyclerView adapter that shows one toggle row per transporter role and reports role choices to
 * a listener by authority string. setRoles stores the list and redraws every row. Each bind writes
 * the role name and its saved enabled state into the row and reports an already-enabled role as
 * added. It then installs a toggle listener that updates the role's enabled flag and reports the
 * addition or removal. The list is stored as given, so toggles change the caller's role objects
 * directly.
 */
package app.customfield;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RoleItemBinding;

import com.renlavel.gps.tracker.model.TransporterAssignRole;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.transporter.TransporterRoleListener;

public final class RoleAdapter extends RecyclerView.Adapter {
    /**
     * Null until setRoles runs; until then getItemCount reports 0 and no rows are bound.
     */
    private List<TransporterAssignRole> roles;
    private final TransporterRoleListener roleCheckListener;

    public static final class RoleViewHolder extends RecyclerView.ViewHolder {
        private final RoleItemBinding binding;

        /**
         * Writes the new checked state back into the role first, so a recycled row shows the
         * toggled value when it is bound again.
         */
        private static final void bind$handleCheckChanged(TransporterAssignRole transporterAssignRole, TransporterRoleListener transporterRoleListener, CompoundButton compoundButton, boolean isChecked) {
            Intrinsics.checkNotNullParameter(transporterRoleListener, "$roleCheckListener");
            if (transporterAssignRole != null) {
                transporterAssignRole.setEnabled(isChecked);
            }
            // A role with a null authority still has its flag updated but causes no listener call.
            if (isChecked) {
                if (transporterAssignRole != null) {
                    String authority = transporterAssignRole.getAuthority();
                    if (authority != null) {
                        transporterRoleListener.onRoleAdded(authority);
                    }
                }
            } else if (transporterAssignRole != null) {
                String authority = transporterAssignRole.getAuthority();
                if (authority != null) {
                    transporterRoleListener.onRoleRemoved(authority);
                }
            }
        }

        public RoleViewHolder(RoleItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(TransporterAssignRole transporterAssignRole, TransporterRoleListener transporterRoleListener) {
            boolean enabled = true;
            Intrinsics.checkNotNullParameter(transporterRoleListener, "roleCheckListener");
            this.binding.roleName.setText(transporterAssignRole == null ? null : transporterAssignRole.getAuthority());
            // Detach the listener so that restoring the checked state does not report a change.
            this.binding.roleToggle.setOnCheckedChangeListener(null);
            this.binding.roleToggle.setChecked(transporterAssignRole != null && transporterAssignRole.isEnabled());
            if (transporterAssignRole == null || !transporterAssignRole.isEnabled()) {
                enabled = false;
            }
            // onRoleAdded fires on every bind of an enabled role, including rebinds after
            // scrolling, so the listener can get the same authority more than once.
            if (enabled) {
                String authority = transporterAssignRole.getAuthority();
                if (authority != null) {
                    transporterRoleListener.onRoleAdded(authority);
                }
            }
            // Attached only after the state is restored. The lambda captures this row's role, and
            // the next bind replaces it.
            this.binding.roleToggle.setOnCheckedChangeListener((button, isChecked) ->
                    bind$handleCheckChanged(transporterAssignRole, transporterRoleListener, button, isChecked));
        }
    }

    public RoleAdapter(TransporterRoleListener transporterRoleListener) {
        Intrinsics.checkNotNullParameter(transporterRoleListener, "roleCheckListener");
        this.roleCheckListener = transporterRoleListener;
    }

    @Override
    public int getItemCount() {
        // With no list set, the count is 0 rather than an error.
        List<TransporterAssignRole> list = this.roles;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void onBindViewHolder(RoleViewHolder roleViewHolder, int position) {
        Intrinsics.checkNotNullParameter(roleViewHolder, "holder");
        List<TransporterAssignRole> list = this.roles;
        // The null branch passes null to bind, which then shows an empty, unchecked row that
        // reports nothing.
        roleViewHolder.bind(list == null ? null : list.get(position), this.roleCheckListener);
    }

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Object obj = RoleItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(obj, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new RoleViewHolder((RoleItemBinding) obj);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Raw adapter entry point; the cast holds because onCreateViewHolder always returns a
        // RoleViewHolder.
        onBindViewHolder((RoleViewHolder) holder, position);
    }

    public final void setRoles(List<TransporterAssignRole> list) {
        Intrinsics.checkNotNullParameter(list, "mRole");
        this.roles = list;
        // Rebinds all visible rows, which repeats the added reports for every enabled role on
        // screen.
        notifyDataSetChanged();
    }
}
