/*
 * Exposes the single TextView of the serial-number cell under three field names, all set from one
 * constructor argument, and inflates that cell through the data-binding library.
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

import co.tbtrack.gps.R;

/**
 * Base of the serial-number cell binding. The cell is one TextView, which the screens call pageNumber, snoText or tvSerialNumber.
 */
public abstract class PageNumberItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final TextView snoText;

  @NonNull
  public final TextView tvSerialNumber;

  protected PageNumberItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView pageNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageNumber = pageNumber;
    this.snoText = pageNumber;
    // All three fields refer to the same object, so text set through any one of them shows in the
    // single cell.
    this.tvSerialNumber = pageNumber;
  }

  @NonNull
  public static PageNumberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates sno_textview with the default binding component; with attachToRoot
    // true the view is added to root.
    return ViewDataBinding.<PageNumberItemBinding>inflateInternal(inflater, R.layout.sno_textview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
