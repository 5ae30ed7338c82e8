/*
 * Holds typed references to the views of an announcement layout whose root is a LinearLayout. bind
 * looks up each required child by id and stops at the first one that is absent, throwing with that
 * id's resource name. Otherwise it passes all eight views to the private constructor, so every
 * instance has each view set.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.tbtrack.gps.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class AnnouncementBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout and exposed through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAnnounceClose;

  @NonNull
  public final Button btnAnnounceProfile;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final CheckBox chbxDontShowAgain;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final TextView tvAnnouncementTitle;

  @NonNull
  public final TextView tvTextMessage;

  @NonNull
  public final WebView webViewMessage;

  private AnnouncementBinding(@NonNull LinearLayout rootView, @NonNull Button btnAnnounceClose,
      @NonNull Button btnAnnounceProfile, @NonNull Button btnPayment,
      @NonNull CheckBox chbxDontShowAgain, @NonNull ImageView ivAnnouncement,
      @NonNull TextView tvAnnouncementTitle, @NonNull TextView tvTextMessage,
      @NonNull WebView webViewMessage) {
    this.rootView = rootView;
    this.btnAnnounceClose = btnAnnounceClose;
    this.btnAnnounceProfile = btnAnnounceProfile;
    this.btnPayment = btnPayment;
    this.chbxDontShowAgain = chbxDontShowAgain;
    this.ivAnnouncement = ivAnnouncement;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvTextMessage = tvTextMessage;
    this.webViewMessage = webViewMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, or the cast in the final return throws ClassCastException;
   * each lookup searches the children of rootView for one id.
   */
  @NonNull
  public static AnnouncementBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup tried last, so after a break it names the view that was
    // missing.
    int id;
    // break missingId leaves this block and skips the return, so reaching the lines after it means
    // a lookup failed.
    missingId: {
      id = R.id.btn_announce_close;
      Button btnAnnounceClose = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAnnounceClose == null) {
        break missingId;
      }

      id = R.id.btn_announce_profile;
      Button btnAnnounceProfile = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAnnounceProfile == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      Button btnPayment = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.chbox_dont_show_again;
      CheckBox chbxDontShowAgain = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chbxDontShowAgain == null) {
        break missingId;
      }

      id = R.id.iv_announcement;
      ImageView ivAnnouncement = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_announcement_title;
      TextView tvAnnouncementTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.tv_textMessage;
      TextView tvTextMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessage == null) {
        break missingId;
      }

      id = R.id.webViewMessage;
      WebView webViewMessage = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webViewMessage == null) {
        break missingId;
      }

      return new AnnouncementBinding((LinearLayout) rootView, btnAnnounceClose, btnAnnounceProfile,
          btnPayment, chbxDontShowAgain, ivAnnouncement, tvAnnouncementTitle, tvTextMessage,
          webViewMessage);
    }
    // getResourceName gives the full name in package:type/entry form; for example, if only
    // chbox_dont_show_again is absent, the first three lookups succeed and the message ends with
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, when bind is called, instead of later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
