/*
 * Abstract data-binding holder for a searchable selection list with apply, clear and select-all
 * controls. A subclass passes the seven views through the constructor, which forwards the
 * component, root and local field count to ViewDataBinding. How the search text is bound is left
 * to the subclass's setSearchText.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final CheckBox selectAllCheckBox;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TextView emptyText;
    @Nullable
    protected String title;
    protected SelectionDialogBinding(Object bindingComponent, View root, int localFieldCount
        , Button clearButton
        , Button applyButton
        , CheckBox selectAllCheckBox
        , RecyclerView itemsList
        , RelativeLayout container
        , EditText searchInput
        , TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        // Parameters arrive clear before apply but are assigned by name, so callers must follow
        // the parameter order, not the field order.
        this.applyButton = applyButton;
        this.clearButton = clearButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.itemsList = itemsList;
        this.container = container;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
    }
    public abstract void setSearchText(@Nullable String SearchText);
}
