/*
 * Holds the check box of a multiple-choice row plus the two values a subclass shows in it, an item
 * and a filter text. Subclasses implement both setters, store the value in the protected field and
 * rebind. The getters here only read those fields back, so they return null until a setter has
 * run.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.SelectionData;

/**
 * Base of the multiple-choice row binding: the check box, the item shown and the filter text.
 */
public abstract class MultiSelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @Nullable
  protected SelectionData item;

  @Nullable
  protected String filterText;

  protected MultiSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
  }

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
}
