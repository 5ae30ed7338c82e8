/*
 * Abstract data-binding base for a recycler layout. It holds a floating action menu, an
 * empty-state include, a custom recycler view and a toolbar include, all set once by the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerLayoutBinding2 extends ViewDataBinding {

  // views
  @Nullable
  public final com.getbase.floatingactionbutton.FloatingActionButton reportFabMenu;
  @NonNull
  public final EmptyStateBinding noRecordFound;  
  protected RecyclerLayoutBinding2(Object bindingComponent, View rootView, int localFieldCount, com.getbase.floatingactionbutton.FloatingActionButton reportFabMenu
    , EmptyStateBinding noRecordFound, com.renlavel.gps.tracker.view.SnoDataRecyclerView snoDataRecyclerView, ToolbarBinding tabLayout){
    super(bindingComponent, rootView, localFieldCount);
    this.reportFabMenu = reportFabMenu;
    this.noRecordFound = noRecordFound;
    this.snoDataRecyclerView = snoDataRecyclerView;
    this.tabLayout = tabLayout;
  }



  @NonNull
  public final com.renlavel.gps.tracker.view.SnoDataRecyclerView snoDataRecyclerView;
  @NonNull
  // included layout 
  public final ToolbarBinding tabLayout;

}
