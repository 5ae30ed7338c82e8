/*
 * Wraps an inflated layout that holds a text input, two image views, a title text, a separator
 * view and three container layouts, so callers reach each view through a typed field instead of
 * doing their own lookups. bind searches the root's descendants for eight ids in a fixed order and
 * passes what it finds to the private constructor, which only stores the views. The first id that
 * yields no view stops the search and becomes a NullPointerException naming that resource. A
 * caller therefore gets either a binding with every field set or no binding at all.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views
 * that bind found.
 */
public final class EmailReportDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emailButtonLayout;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView okButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final View titleSeparator;

  @NonNull
  public final RelativeLayout topLayout;

  private EmailReportDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emailButtonLayout, @NonNull ImageView cancelButton,
      @NonNull ImageView okButton, @NonNull TextView titleText, @NonNull LinearLayout titleLayout,
      @NonNull EditText emailEditText, @NonNull View titleSeparator,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.emailButtonLayout = emailButtonLayout;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.emailEditText = emailEditText;
    this.titleSeparator = titleSeparator;
    this.topLayout = topLayout;
  }

  @NonNull
  public static EmailReportDialogBinding bind(@NonNull View rootView) {
    // id of the view being looked up; named in the error when it is missing
    int id;
    // Each lookup assigns id before it searches, so a break leaves id holding the id that failed.
    // Only a pass that finds all eight views reaches the return.
    missingId: {
      id = R.id.email_button_layout;
      LinearLayout emailButtonLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailButtonLayout == null) {
        break missingId;
      }

      id = R.id.email_report_cancel;
      ImageView cancelButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.email_report_ok;
      ImageView okButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.email_title_layout;
      LinearLayout titleLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText emailEditText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.filter_title_separator;
      // Kept as a plain View, so a view of any type with this id is accepted.
      View titleSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleSeparator == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a RelativeLayout throws
      // ClassCastException here, after every child has been found.
      return new EmailReportDialogBinding((RelativeLayout) rootView, emailButtonLayout, cancelButton,
          okButton, titleText, titleLayout, emailEditText, titleSeparator, topLayout);
    }
    // getResourceName returns a full name such as package:id/et_email, and that name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
