/*
 * Declares the job detail dialog binding: twelve view fields fixed at construction, plus a
 * nullable TechnicianData variable that a concrete subclass stores through setData. inflate
 * inflates fragment_technician_detail_dialog through the data binding library with the default
 * binding component and returns the binding registered for that layout. Callers thus get every
 * view already found and only supply the data.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlavel.gps.tracker.customviews.DefaultButton;
import com.renlavel.gps.tracker.model.TechnicianData;

import co.tbtrack.gps.R;

/**
 * Base of the job detail dialog binding: the buttons, the job image and the status texts.
 */
public abstract class JobDetailBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButton callButton;

  @NonNull
  public final DefaultButton jobDoneButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView completeStatusView;

  @NonNull
  public final ImageView imageJob;

  @NonNull
  public final TextView jobsUiValuesView;

  @NonNull
  public final TextView jobDoneText;

  @NonNull
  public final TextView pendingStatusView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView imageLabel;

  @NonNull
  public final View imageHint;

  /**
   * Null until setData runs; getData returns whatever the subclass last stored here and triggers
   * no binding itself.
   */
  @Nullable
  protected TechnicianData data;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable local fields the
   * subclass tracks. The view arguments are assigned by position, so the subclass must pass them
   * in this sequence.
   */
  protected JobDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , DefaultButton callButton
      , DefaultButton jobDoneButton
      , LinearLayout buttonContainer
      , ImageView closeButton
      , TextView completeStatusView
      , ImageView imageJob
      , TextView jobsUiValuesView
      , TextView jobDoneText
      , TextView pendingStatusView
      , ProgressBar progressBar
      , TextView imageLabel
      , View imageHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callButton = callButton;
    this.jobDoneButton = jobDoneButton;
    this.buttonContainer = buttonContainer;
    this.closeButton = closeButton;
    this.completeStatusView = completeStatusView;
    this.imageJob = imageJob;
    this.jobsUiValuesView = jobsUiValuesView;
    this.jobDoneText = jobDoneText;
    this.pendingStatusView = pendingStatusView;
    this.progressBar = progressBar;
    this.imageLabel = imageLabel;
    this.imageHint = imageHint;
  }

  public abstract void setData(@Nullable TechnicianData data);

  @Nullable
  public TechnicianData getData() {
    return data;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters and may be null, as with LayoutInflater.inflate.
   */
  @NonNull
  public static JobDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<JobDetailBinding>inflateInternal(inflater, R.layout.fragment_technician_detail_dialog, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
