package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * The cell's root view is itself the LinearLayout, so rootView and cellLayout refer to the same
 * object.
 */
public final class CellItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cellData;

    @NonNull
    public final LinearLayout cellLayout;

    /** The cell's one text view, as the table adapters name it for the label's width and gravity. */
    @NonNull
    public final TextView cellLabel;

    /** The cell's one text view, as the table adapters name it for the value's text. */
    @NonNull
    public final TextView cellValue;

    private CellItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellLayout,
            @NonNull TextView cellData) {
        this.rootView = rootView;
        this.cellLayout = cellLayout;
        this.cellData = cellData;
        this.cellLabel = cellData;
        this.cellValue = cellData;
    }

    /**
     * Throws ClassCastException if the root is not a LinearLayout. Throws NullPointerException
     * naming the id if cell_data is missing.
     */
    @NonNull
    public static CellItemBinding bind(@NonNull View rootView) {

        LinearLayout cellLayout = (LinearLayout) rootView;

        int id = R.id.cell_data;
        TextView cellData = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (cellData == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CellItemBinding(cellLayout, cellLayout, cellData);
    }
}
