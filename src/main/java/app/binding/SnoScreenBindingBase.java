/*
 * Base data binding for the activity_driver_assignment_report layout: a generated subclass passes
 * in the views and the bindings of the included layouts, which are kept as final fields. inflate
 * builds the tree with no parent through the default binding component and returns the binding the
 * data-binding mapper creates for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;

import co.tbtrack.gps.R;

/**
 * Base of the driver assignment report binding: the toolbar, the serial-number and report lists, the table header and the empty state.
 */
public abstract class SnoScreenBindingBase extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton filterButton;

  @NonNull
  public final TextView headerSno;

  @NonNull
  public final EmptyStateBinding emptyStateBinding;

  @NonNull
  public final LinearLayout rlSNo;

  @NonNull
  public final RecyclerView reportRecyclerView;

  @NonNull
  public final RecyclerView serialNumberRecyclerView;

  @NonNull
  public final LinearLayout totalsLayout;

  @NonNull
  public final ScrollView snoScrollview;

  @NonNull
  public final NoRecordBinding tableHeaderBinding;

  @NonNull
  public final ToolbarBinding tl;

  /** The table header include under the name the generated subclass uses. */
  @NonNull
  protected final NoRecordBinding includedBinding;

  protected SnoScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , FloatingActionButton filterButton
      , TextView headerSno
      , EmptyStateBinding emptyStateBinding
      , LinearLayout rlSNo
      , RecyclerView reportRecyclerView
      , RecyclerView serialNumberRecyclerView
      , LinearLayout totalsLayout
      , ScrollView snoScrollview
      , NoRecordBinding tableHeaderBinding
      , ToolbarBinding tl) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterButton = filterButton;
    this.headerSno = headerSno;
    this.emptyStateBinding = emptyStateBinding;
    this.rlSNo = rlSNo;
    this.reportRecyclerView = reportRecyclerView;
    this.serialNumberRecyclerView = serialNumberRecyclerView;
    this.totalsLayout = totalsLayout;
    this.snoScrollview = snoScrollview;
    this.tableHeaderBinding = tableHeaderBinding;
    this.tl = tl;
    // includedBinding and tableHeaderBinding are the same object, so both names reach the same
    // views.
    this.includedBinding = tableHeaderBinding;
  }

  @NonNull
  public static SnoScreenBindingBase inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is not added anywhere and the caller must
    // attach it. The call relies on the mapper returning a subclass of this class for the layout.
    return ViewDataBinding.<SnoScreenBindingBase>inflateInternal(inflater, R.layout.activity_driver_assignment_report, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
