/*
 * Abstract data binding for a layout built from a toolbar, a SnoDataRecyclerView list and an
 * included empty-state layout. The two included layouts are exposed as their own binding objects
 * rather than as raw views, and subclasses pass all three through the protected constructor
 * together with the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.view.SnoDataRecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding{
    @NonNull
    public final EmptyStateBinding includedContent;

    @NonNull
    public final SnoDataRecyclerView recyclerView;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    EmptyStateBinding includedContent, SnoDataRecyclerView recyclerView,
                                    ToolbarBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedContent = includedContent;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }

}
