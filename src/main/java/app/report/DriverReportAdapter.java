/*
 * Shows driver-assignment records as data-bound rows, giving each row its record and a one-based
 * index. The list is null until setDriverList is called. While it is null, getItemCount returns
 * zero, so no binds happen. setDriverList replaces the list and refreshes every row.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;

import app.binding.DriverItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DriverReportAdapter extends RecyclerView.Adapter<DriverReportAdapter.DriverItemViewHolder> {
    private Context context;
    /**
     * Null until setDriverList runs; getItemCount treats null as zero rows.
     */
    private List driverList;
    private String title;

    public final class DriverItemViewHolder extends RecyclerView.ViewHolder {

        private final DriverItemBinding binding;

        public DriverItemViewHolder(DriverItemBinding driverItemBinding) {
            super(driverItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(driverItemBinding, "binding");
            this.binding = driverItemBinding;
        }

        public final void bind(DriverAssignmentReportResponseModel driverAssignmentReportResponseModel, int i) {

            DriverItemBinding viewdataBinding = this.binding;
            // The index is bound as a string, so the first row shows "1".
            viewdataBinding.setIndex(String.valueOf(i));
            viewdataBinding.setItem(driverAssignmentReportResponseModel);
        }
    }

    public DriverReportAdapter(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.title = str;
    }

    @Override
    public DriverItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater getlayoutInflater = LayoutInflater.from(parent.getContext());
        DriverItemBinding inflateData = DriverItemBinding.inflate(getlayoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflateData, "inflate(inflater, parent, false)");
        return new DriverItemViewHolder(inflateData);
    }

    public void bindHolder(DriverItemViewHolder driverItemViewHolder, int i) {
        Intrinsics.checkNotNullParameter(driverItemViewHolder, "holder");

        List arrayList = this.driverList;
        // This null check mirrors getItemCount; a null list gives a count of zero, so this path is
        // not reached with data.
        DriverAssignmentReportResponseModel reportModel = arrayList != null ? (DriverAssignmentReportResponseModel) arrayList.get(i) : null;
        // Adds one so that numbering starts at 1 rather than 0.
        driverItemViewHolder.bind(reportModel, i + 1);
    }

    public final void setDriverList(List driverList) {
        // Keeps the caller's list reference and rebinds everything; null clears the rows.
        this.driverList = driverList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List arrayList = this.driverList;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(DriverItemViewHolder driverItemViewHolder, int i) {
        bindHolder(driverItemViewHolder, i);
    }
}
