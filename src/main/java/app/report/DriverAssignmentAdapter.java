/*
 * Lists driver-assignment records as rows that show only a zero-padded position number in a cell
 * of fixed height. The list starts empty, and setDriverList swaps it and refreshes. Each bind
 * passes the record and its position to the holder. The holder formats the number and sets the
 * cell height from the screen density.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;

import app.binding.PageNumberItemBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.List;

public final class DriverAssignmentAdapter extends RecyclerView.Adapter<DriverAssignmentAdapter.DriverViewHolder> {
    private Context context;
    /**
     * Never null: it starts as an empty list and setDriverList ignores null.
     */
    private List driverList;

    public DriverAssignmentAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");


        this.context = context;
        this.driverList = new ArrayList();
    }

    public final Context getContext() {
        return this.context;
    }

    public final class DriverViewHolder extends RecyclerView.ViewHolder {
        private final PageNumberItemBinding binding;

        public DriverViewHolder(PageNumberItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        public final void bind(DriverAssignmentReportResponseModel driverAssignmentReportResponseModel, int index) {
            // The record must be non-null even though only the index is displayed.
            Intrinsics.checkNotNullParameter(driverAssignmentReportResponseModel, "data");

            PageNumberItemBinding dataBinding = this.binding;
            DriverAssignmentAdapter adapter = DriverAssignmentAdapter.this;
            // Positions are shown one-based, so adapter position 0 displays as 1.
            int value = index + 1;
            String str;
            // Numbers below 10 are padded to two digits (1 becomes "01", 9 becomes "09"); 10 and
            // above are shown as they are, such as "123".
            if (value < 10) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;

                String str2 = "%02d";
                Object[] array = new Object[1];
                array[0] = Integer.valueOf(value);
                String str3 = String.format(str2, array);
                Intrinsics.checkNotNullExpressionValue(str3, "format(format, *args)");
                str = str3;
            } else {
                str = String.valueOf(value);
            }
            dataBinding.pageNumber.setText(str);

            // Converts 60 dp to pixels with rounding: at density 1.33 this gives 79.8 + 0.5 =
            // 80.3, which becomes 80 px.
            int size = (int) ((adapter.getContext().getResources().getDisplayMetrics().density * 60) + 0.5f);
            ViewGroup.LayoutParams layoutParams = dataBinding.pageNumber.getLayoutParams();
            layoutParams.height = size;
            dataBinding.pageNumber.setLayoutParams(layoutParams);
        }
    }

    @Override
    public DriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater getlayoutInflater = LayoutInflater.from(parent.getContext());
        PageNumberItemBinding inflateData = PageNumberItemBinding.inflate(getlayoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflateData, "inflate(inflater, parent, false)");
        return new DriverViewHolder(inflateData);
    }

    public void bindHolder(DriverViewHolder driverViewHolder, int i) {
        Intrinsics.checkNotNullParameter(driverViewHolder, "holder");
        // The position comes from RecyclerView within getItemCount, so get stays in range.
        driverViewHolder.bind((DriverAssignmentReportResponseModel) this.driverList.get(i), i);
    }

    public final void setDriverList(List list) {
        // A null list keeps the previous data, but the adapter still notifies and rebinds.
        if (list != null) {
            this.driverList = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.driverList.size();
    }

    @Override
    public void onBindViewHolder(DriverViewHolder driverViewHolder, int i) {
        bindHolder(driverViewHolder, i);
    }
}
