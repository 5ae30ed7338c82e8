/*
 * Base data binding for the technician_jobsheet_list_item layout: five labels passed in by a
 * generated subclass are kept as public finals. The label and technician variables sit in
 * protected fields that the subclass's setters fill and the getters here return. inflate delegates
 * to the data-binding mapper with the default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.model.TechnicianData;

import co.tbtrack.gps.R;

/**
 * Base of the technician job row binding: the date and status labels and the job shown.
 */
public abstract class TechnicianItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView completedDateLabel;

  @NonNull
  public final TextView completedLabel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView pendingDateLabel;

  @NonNull
  public final TextView pendingLabel;

  @Nullable
  protected String label;

  @Nullable
  protected TechnicianData technician;

  protected TechnicianItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , TextView completedDateLabel
      , TextView completedLabel
      , TextView dateText
      , TextView pendingDateLabel
      , TextView pendingLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completedDateLabel = completedDateLabel;
    this.completedLabel = completedLabel;
    this.dateText = dateText;
    this.pendingDateLabel = pendingDateLabel;
    this.pendingLabel = pendingLabel;
  }

  @Nullable
  protected String searchText;

  /**
   * Only stores the value; it requests no rebind, so views are not refreshed by this call alone.
   */
  public void setSearchText(@Nullable String searchText) {
    this.searchText = searchText;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return label;
  }

  /**
   * Implementations must write the technician field for getTechnician to return it.
   */
  public abstract void setTechnician(@Nullable TechnicianData technician);

  @Nullable
  public TechnicianData getTechnician() {
    return technician;
  }

  @NonNull
  public static TechnicianItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged: with attachToRoot true, the row's root
    // is added to root during inflation.
    return ViewDataBinding.<TechnicianItemBindingBase>inflateInternal(inflater, R.layout.technician_jobsheet_list_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
