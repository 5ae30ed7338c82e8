package lannolix;

import android.content.Context;

import app.fuel.ui.FuelTableAdapter;

import com.renlavel.gps.tracker.model.Cell;

import kotlin.jvm.internal.Intrinsics;

/**
 * The group kilometre summary table: each cell shows its value as text, sized to its content.
 */
public final class SummaryView extends FuelTableAdapter {
    public SummaryView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onBindCellViewHolder(com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder holder, Object data, int columnPosition, int rowPosition) {
        CellViewHolder cellViewHolder = (CellViewHolder) holder;
        Cell cell = (Cell) data;
        cellViewHolder.getBinding().cellData.setText((cell != null ? cell.getMData() : null) + "");
    }
}
