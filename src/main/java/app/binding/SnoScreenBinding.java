/*
 * Abstract data-binding holder for a screen with two recycler lists inside a scroll view, an add
 * button and two included sub-bindings. The constructor stores the ten views and bindings a
 * subclass passes and forwards the component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;

public abstract class SnoScreenBinding extends ViewDataBinding {

    /**
     * These four fields are marked nullable, so code reading them must check for null; the other
     * six are non-null.
     */
    @Nullable
    public final FloatingActionButton addButton;
    @Nullable
    public final TextView noRecordText;
    @Nullable
    public final EmptyStateBinding headerBinding;
    @NonNull
    public final FrameLayout snoContainer;
    @NonNull
    public final LinearLayout snoInnerLayout;
    @NonNull
    public final LinearLayout snoLayout;
    @NonNull
    public final RecyclerView rowDataList;
    @NonNull
    public final RecyclerView snoList;
    @NonNull
    public final ScrollView snoScrollView;
    @Nullable
    public final ToolbarBinding rowDataBinding;
    /**
     * Parameter order differs from the field order, and subclasses must match this list: add
     * button, container, no-record text, header binding, and so on.
     */
    protected SnoScreenBinding(Object bindingComponent, View root, int localFieldCount
        , FloatingActionButton addButton
        , FrameLayout snoContainer
        , TextView noRecordText
        , EmptyStateBinding headerBinding
        , LinearLayout snoLayout
        , RecyclerView rowDataList
        , RecyclerView snoList
        , LinearLayout snoInnerLayout
        , ScrollView snoScrollView
        , ToolbarBinding rowDataBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.snoContainer = snoContainer;
        this.noRecordText = noRecordText;
        this.headerBinding = headerBinding;
        this.snoLayout = snoLayout;
        this.rowDataList = rowDataList;
        this.snoList = snoList;
        this.snoInnerLayout = snoInnerLayout;
        this.snoScrollView = snoScrollView;
        this.rowDataBinding = rowDataBinding;
    }
}
