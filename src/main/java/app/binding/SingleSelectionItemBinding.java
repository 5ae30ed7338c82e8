/*
 * Holds the three variables of a single-choice row, an item, a filter text and an adapter, in
 * protected fields that the getters return. Subclasses implement the setters, which must write
 * these same fields for the getters to see the new values.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.SelectionData;
import selection.SelectionAdapter;

/**
 * Base of the single-choice row binding: the item shown, the filter text and the adapter.
 */
public abstract class SingleSelectionItemBinding extends ViewDataBinding {
  @Nullable
  protected SelectionData item;

  @Nullable
  protected String filterText;

  @Nullable
  protected SelectionAdapter adapter;

  protected SingleSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must write the item field, since getItem reads only that.
   */
  public abstract void setItem(@Nullable SelectionData item);

  @Nullable
  public SelectionData getItem() {
    return item;
  }

  public abstract void setFilterText(@Nullable String filterText);

  @Nullable
  public String getFilterText() {
    return filterText;
  }

  public abstract void setAdapter(@Nullable SelectionAdapter adapter);

  @Nullable
  public SelectionAdapter getAdapter() {
    return adapter;
  }
}
