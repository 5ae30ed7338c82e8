/*
 * Lists sensor report rows through data binding with a one-based index. Each row's location is
 * underlined and opens a map view for that location when tapped. bindHolder fetches the record,
 * and the holder sets the bound variables, builds the underlined span and attaches the click
 * listener. The listener builds a map query URI and starts an activity through the adapter's
 * context. setItems and setReportList both replace the list and refresh every row.
 */
package app.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.SensorReportData;

import app.binding.SensorItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SensorReportAdapter extends RecyclerView.Adapter<SensorReportAdapter.SensorViewHolder> {

    /**
     * Null until set; getItemCount treats null as zero rows.
     */
    private List reportList;

    private Context context;

    public SensorReportAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public final class SensorViewHolder extends RecyclerView.ViewHolder {
        private final SensorItemBinding binding;

        public SensorViewHolder(SensorItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        /**
         * Appends the raw location string to a map query URI and opens it with ACTION_VIEW through
         * the adapter's context.
         */
        private final void openLocation(String str) {
            String str2 = "http://maps.google.com/maps?q=loc:" + str;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str2));
            SensorReportAdapter.this.getContext().startActivity(intent);
        }

        private static final void onLocationClicked(SensorViewHolder sensorViewHolder, SensorReportData sensorReportData, View view) {
            Intrinsics.checkNotNullParameter(sensorViewHolder, "this$0");
            // A null record passes null, which the concatenation in openLocation turns into
            // "null".
            sensorViewHolder.openLocation(sensorReportData != null ? sensorReportData.getLoc() : null);
        }

        public final void bind(SensorReportData sensorReportData, int index) {
            SensorItemBinding dataBinding = this.binding;
            dataBinding.setIndex(String.valueOf(index));
            dataBinding.setItem(sensorReportData);

            // Set text to span
            SpannableString mapSpannable = new SpannableString(sensorReportData != null ? sensorReportData.getLoc() : null);
            UnderlineSpan underlineSpan = new UnderlineSpan();

            // Underlines the whole text from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge from being underlined.
            mapSpannable.setSpan(underlineSpan, 0, mapSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = this.binding.tvLocation;
            textView.setText(mapSpannable);

            // The listener is replaced on each bind, so a recycled holder opens the location of
            // the row it currently shows.
            dataBinding.tvLocation.setOnClickListener((view) -> onLocationClicked(this, sensorReportData, view));
        }
    }

    @Override
    public SensorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater getlayoutInflater = LayoutInflater.from(parent.getContext());
        SensorItemBinding inflateData = SensorItemBinding.inflate(getlayoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflateData, "inflate(inflater, parent, false)");
        return new SensorViewHolder(inflateData);
    }

    public void bindHolder(SensorViewHolder sensorViewHolder, int index) {
        Intrinsics.checkNotNullParameter(sensorViewHolder, "holder");

        List arrayList = this.reportList;
        // Passes position + 1 as the index, so the first row shows "1".
        sensorViewHolder.bind(arrayList != null ? (SensorReportData) arrayList.get(index) : null, index + 1);
    }

    public final void setReportList(List list) {
        this.reportList = list;
        notifyDataSetChanged();
    }

    /**
     * Typed alias for setReportList with the same replace-and-refresh behaviour.
     */
    public final void setItems(List<SensorReportData> list) {
        setReportList(list);
    }

    @Override
    public int getItemCount() {
        List list = this.reportList;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(SensorViewHolder sensorViewHolder, int i) {
        bindHolder(sensorViewHolder, i);
    }
}
