/*
 * Binds table cells for a report table using the parent fuel table's cell holder. Each cell gets a
 * width picked by its column and is centred, and the Cell's data is shown as text.
 * onBindCellViewHolder casts the item to Cell and forwards it to bindCell.
 */
package app.report;

import android.content.Context;
import android.view.ViewGroup;

import app.fuel.ui.FuelTableAdapter;

import com.renlavel.gps.tracker.model.Cell;

import kotlin.jvm.internal.Intrinsics;

public final class CellDataAdapter extends FuelTableAdapter {

    public CellDataAdapter(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    public void bindCell(com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder viewHolder, Cell cellData, int columnIndex, int rowIndex) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        // Assumes every holder passed here was created by FuelTableAdapter as a CellViewHolder;
        // any other holder type fails the cast.
        FuelTableAdapter.CellViewHolder holderExtended = (FuelTableAdapter.CellViewHolder) viewHolder;
        ViewGroup.LayoutParams layoutParams = holderExtended.getBinding().cellLabel.getLayoutParams();
        // Columns 2 and 6 use -2 (WRAP_CONTENT) to size to their content; every other column is
        // fixed at 280 px.
        layoutParams.width = (columnIndex == 2 || columnIndex == 6) ? -2 : 280;
        // 17 is Gravity.CENTER, centring both label and value.
        holderExtended.getBinding().cellLabel.setGravity(17);
        holderExtended.getBinding().cellValue.setGravity(17);
        holderExtended.getBinding().cellLabel.setLayoutParams(layoutParams);
        // Appending "" turns a null cell or null data into the text "null".
        holderExtended.getBinding().cellValue.setText((cellData != null ? cellData.getmData() : null) + "");
    }

    @Override
    public void onBindCellViewHolder(com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder viewHolder, Object obj, int i, int i2) {
        bindCell(viewHolder, (Cell) obj, i, i2);
    }
}
