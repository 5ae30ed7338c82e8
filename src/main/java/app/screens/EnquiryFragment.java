/*
 * Collects an enquiry type from a spinner and a comment, then passes them to EnquiryViewModel.
 * onCreate gets the view model from this fragment's own ViewModelStore, using the activity's
 * default factory. onViewCreated fills the spinner with every EnquiryTypes value, wires both
 * buttons and starts observing. OK runs submitEnquiry, which checks the comment, builds
 * EnquiryData and calls saveEnquiry. The result returns through the observer, which closes the
 * dialog. Cancel closes it at once without sending anything. The view model must exist before
 * onViewCreated, so onCreate has to run first.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.binding.EnquiryBinding;

import co.tbtrack.gps.R;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel;
import com.renlavel.gps.tracker.enums.EnquiryTypes;
import com.renlavel.gps.tracker.model.EnquiryData;
import com.renlavel.gps.tracker.model.ViewModelsResponse;

import kotlin.Unit;

/**
 * Form that sends an enquiry with a type and a comment. The outcome arrives through the LiveData
 * from viewModel.getEnquiryResponse().
 */
public final class EnquiryFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
  /**
   * Shared Factory instance used to create this fragment.
   */
  public static final EnquiryFragment.Factory factory = new EnquiryFragment.Factory();
  /**
   * Set in onCreate and read by submitEnquiry and observeResult.
   */
  public EnquiryViewModel viewModel;
  public EnquiryBinding binding;

  private void closeScreen() {
    this.dismiss();
  }

  /**
   * The observer is tied to this fragment. SUCCESS and ERROR each show a long toast and then close
   * the dialog; other states are ignored.
   */
  private void observeResult() {
    LiveData data = this.getViewModel().getEnquiryResponse();
    data.observe(this, new LambdaObserver(new kotlin.jvm.functions.Function1() {
      public final void handleResponse(ViewModelsResponse response) {
        Context context;
        String message;
        switch (response.getState()) {
          case SUCCESS:
            context = EnquiryFragment.this.getContext();
            message = EnquiryFragment.this.getResources().getString(R.string.enquiry_respose_string);
            break;
          case ERROR:
            context = EnquiryFragment.this.getContext();
            // Any ERROR state shows this same fixed text, whatever the response holds.
            message = "Unauthorized request";
            break;
          default:
            return;
        }
        // Only SUCCESS and ERROR reach this line; every other state returned above.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        EnquiryFragment.this.dismiss();
      }

      @Override
      public Object invoke(Object response) {
        this.handleResponse((ViewModelsResponse) response);
        // The wrapped function must return a value, so Unit.INSTANCE is returned after the work is done.
        return Unit.INSTANCE;
      }
    }));
  }

  private void submitEnquiry() {
    EnquiryData enquiryData = new EnquiryData();
    // An empty comment only shows a short toast. No EnquiryData is sent and the dialog stays open.
    if (TextUtils.isEmpty((CharSequence) this.getBinding().commentInput.getText())) {
      Toast.makeText(this.getContext(), this.getResources().getString(R.string.enquiry_input_comment), Toast.LENGTH_SHORT).show();
    } else {
      enquiryData.setComment(this.getBinding().commentInput.getText().toString());
      // The spinner holds EnquiryTypes constants, so this stores the selected constant's toString
      // value.
      enquiryData.setEnquiryType(this.getBinding().enquiryTypeSpinner.getSelectedItem().toString());
      this.getViewModel().saveEnquiry(enquiryData);
    }
  }

  public final EnquiryBinding getBinding() {
    return this.binding;
  }

  public final EnquiryViewModel getViewModel() {
    return this.viewModel;
  }

  public final void setBinding(EnquiryBinding binding) {
    this.binding = binding;
  }

  public final void setViewModel(EnquiryViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Passing this fragment's own store scopes the view model to this dialog rather than sharing
    // it with the activity.
    this.setViewModel((EnquiryViewModel) (new androidx.lifecycle.ViewModelProvider(this.getViewModelStore(), this.requireActivity().getDefaultViewModelProviderFactory(), this.getDefaultViewModelCreationExtras())).get(EnquiryViewModel.class));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding must be set before getRoot is read on the next line.
    EnquiryBinding view = EnquiryBinding.bind(inflater.inflate(R.layout.enquiry_view_layout, container, false));
    this.setBinding(view);
    LinearLayout root = this.getBinding().getRoot();
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // simple_list_item_1 shows each enum constant through its toString.
    ArrayAdapter adapter = new ArrayAdapter<>(this.requireContext(), android.R.layout.simple_list_item_1, EnquiryTypes.values());
    this.getBinding().enquiryTypeSpinner.setAdapter(adapter);
    this.getBinding().btnCancel.setOnClickListener(this);
    this.getBinding().btnOk.setOnClickListener(this);
    // Starts observation last, after the spinner and buttons are ready.
    this.observeResult();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Cancel closes the dialog and OK submits the form; clicks on any other id are ignored.
    if (id != R.id.btn_cancel) {
      if (id == R.id.btn_ok) {
        this.submitEnquiry();
      }
    } else {
      this.closeScreen();
    }
  }

  public static final class Factory {
    private Factory() {
    }

    public final EnquiryFragment newInstance(String type) {
      // Returns a new fragment without an arguments bundle.
      return new EnquiryFragment();
    }
  }
}
