/*
 * Binds a FrameLayout root that holds a RecyclerView and a Spinner; bind looks them up in that
 * order and throws, naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.tbtrack.gps.R;

/**
 * Binding for city fuel price fragment layout.
 */
public final class CityFuelPriceBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final Spinner citySpinner;

  private CityFuelPriceBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView cityRecyclerView, @NonNull Spinner citySpinner) {
    this.rootView = rootView;
    this.cityRecyclerView = cityRecyclerView;
    this.citySpinner = citySpinner;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityFuelPriceBinding bind(@NonNull View rootView) {
    // id names the view last looked up, so the message names the first one missing.
    int id;
    missingId: {
      id = R.id.city_recycler_view;
      // findChildViewById searches only below rootView, so the root itself can never match these
      // ids.
      RecyclerView cityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityRecyclerView == null) {
        break missingId;
      }

      id = R.id.city_spinner;
      Spinner citySpinner = ViewBindings.findChildViewById(rootView, id);
      if (citySpinner == null) {
        break missingId;
      }

      // The root must be a FrameLayout, unlike the LinearLayout roots elsewhere; any other type
      // makes the cast throw.
      return new CityFuelPriceBinding((FrameLayout) rootView, cityRecyclerView, citySpinner);
    }
    // id holds city_spinner here only when the RecyclerView was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
