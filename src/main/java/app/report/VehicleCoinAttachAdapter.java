/*
 * Lists vehicle coin attachment records through data binding, giving each row its record and a
 * one-based index. The list is null until setCoinList, so the adapter starts with no rows.
 * setCoinList replaces the list and refreshes every row.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.VehicleCoinAttachModel;

import app.binding.AbstractVehicleCoinAttachBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VehicleCoinAttachAdapter extends RecyclerView.Adapter<VehicleCoinAttachAdapter.CoinAttachViewHolder> {
    /**
     * Null until setCoinList runs; getItemCount then reports zero.
     */
    private List coinList;
    private Context context;

    public VehicleCoinAttachAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final class CoinAttachViewHolder extends RecyclerView.ViewHolder {
        private final AbstractVehicleCoinAttachBinding binding;

        public CoinAttachViewHolder(AbstractVehicleCoinAttachBinding abstractVehicleCoinAttachBinding) {
            super(abstractVehicleCoinAttachBinding.getRoot());
            Intrinsics.checkNotNullParameter(abstractVehicleCoinAttachBinding, "binding");
            this.binding = abstractVehicleCoinAttachBinding;
        }

        public final void bind(VehicleCoinAttachModel vehicleCoinAttachModel, int i) {
            AbstractVehicleCoinAttachBinding dataBinding = this.binding;
            // The index is bound as text, so the first row shows "1".
            dataBinding.setIndex(String.valueOf(i));
            dataBinding.setItem(vehicleCoinAttachModel);
        }
    }

    @Override
    public CoinAttachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater getlayoutInflater = LayoutInflater.from(parent.getContext());
        AbstractVehicleCoinAttachBinding inflateData = AbstractVehicleCoinAttachBinding.inflate(getlayoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflateData, "inflate(inflater, parent, false)");
        return new CoinAttachViewHolder(inflateData);
    }

    public void bindHolder(CoinAttachViewHolder coinAttachViewHolder, int i) {
        Intrinsics.checkNotNullParameter(coinAttachViewHolder, "holder");

        List arrayList = this.coinList;
        VehicleCoinAttachModel coinData = arrayList != null ? (VehicleCoinAttachModel) arrayList.get(i) : null;
        // Adds one so that numbering starts at 1.
        coinAttachViewHolder.bind(coinData, i + 1);
    }

    public final void setCoinList(List list) {
        // Keeps the given reference and rebinds every row; null empties the list.
        this.coinList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.coinList;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(CoinAttachViewHolder coinAttachViewHolder, int i) {
        bindHolder(coinAttachViewHolder, i);
    }
}
