/*
 * Gives typed access to the views of one screen layout by looking them up once from an
 * already-inflated root and keeping them in final fields. The static bind method searches beneath
 * that root for each resource id in a fixed sequence and casts each result to the widget type its
 * field declares. If all lookups succeed, bind passes them to the private constructor; otherwise
 * it throws an exception that names the first id it could not find. getRoot hands back the root
 * that bind received, so callers can add it to a window or parent while still using the fields.
 * Fields are assigned only once, in the constructor, so an instance always points at the view tree
 * it was bound to; a freshly inflated tree needs a new bind call.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import co.tbtrack.gps.R;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can be created only through bind, because the constructor is private; the class stores
 * references and has no behaviour beyond getRoot.
 */
public final class ServiceEditBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as RelativeLayout only because bind
   * casts the incoming root to that type at the end.
   */
  private final RelativeLayout rootView;

  public final ImageView addFile;

  public final TextView btnCancel;

  public final TextView btnSave;

  public final CheckBox cbDaysInterval;

  public final CheckBox cbDaysLeft;

  public final CheckBox cbEmail;

  public final CheckBox cbEngineInterval;

  public final CheckBox cbEngineLeft;

  public final CheckBox cbMobile;

  public final CheckBox cbOdometerInterval;

  public final CheckBox cbOdometerLeft;

  public final CheckBox cbSms;

  public final CheckBox cbTelegram;

  public final CheckBox cbUpdateRecord;

  public final ImageView deleteFile;

  public final LinearLayout docLayout;

  public final EditText etDaysInterval;

  public final EditText etDaysLeft;

  public final EditText etEngineInterval;

  public final EditText etEngineLeft;

  /**
   * Although the name starts with et, this is looked up and stored as a TextView, so only TextView
   * methods are reachable here without a further cast by the caller.
   */
  public final TextView etLastServiceDate;

  public final EditText etLastServiceEngine;

  public final EditText etLastServiceOdometer;

  public final EditText etOdometerInterval;

  public final EditText etOdometerLeft;

  /**
   * Stored as TextView rather than EditText, in the same way as etLastServiceDate; any TextView
   * subclass in the layout satisfies the cast in bind.
   */
  public final TextView etPurchaseDate;

  public final EditText etRemark;

  public final EditText etServiceName;

  /**
   * Also typed as TextView despite the et prefix; code that reads or sets its text works through
   * the TextView API.
   */
  public final TextView etTemplateName;

  public final EditText etThresholdDays;

  public final EditText etThresholdKm;

  public final LinearLayout fifthValueContainer;

  /**
   * Declared as a plain View, and bind assigns it without a cast, so the layout may use any view
   * class for this id.
   */
  public final View filterTitleSeparator;

  public final LinearLayout firstLabelContainer;

  public final LinearLayout firstValueContainer;

  public final LinearLayout firstView;

  /**
   * Filled from the id five_header_lbl, not an id spelled with fifth, so the field name and the
   * layout id do not match textually; renaming either side alone breaks the lookup.
   */
  public final TextView fifthHeaderLbl;

  /**
   * Filled from the id five_label_container, following the same naming mismatch as fifthHeaderLbl.
   */
  public final LinearLayout fifthLabelContainer;

  public final TextView fourthHeaderLbl;

  public final LinearLayout fourthLabelContainer;

  public final LinearLayout fourthValueContainer;

  public final LinearLayout fourthView;

  public final TextView headerLbl;

  public final TextView lblAddDoc;

  public final TextView lblLastServiceDate;

  public final TextView lblLastServiceEngine;

  public final TextView lblLastServiceOdometer;

  public final TextView lblNot;

  public final TextView lblPurchaseDate;

  public final TextView lblSelectType;

  public final TextView lblServiceName;

  public final TextView lblTemplateName;

  public final TextView lblThresholdDays;

  public final TextView lblThresholdKm;

  public final TextView lblTitle;

  /**
   * Despite the lbl prefix this is a CheckBox, separate from cbUpdateRecord; both are required and
   * are looked up under different ids.
   */
  public final CheckBox lblUpdateRecord;

  public final TextView lblVehicle;

  public final LinearLayout mainTemplateLabelContainer;

  /**
   * Comes from the id progressBar, which is written in camel case unlike most ids in this layout.
   */
  public final ProgressBar progressBar;

  public final RelativeLayout rlTop;

  public final TextView secondHeaderLbl;

  public final LinearLayout secondLabelContainer;

  public final LinearLayout secondValueContainer;

  public final LinearLayout secondView;

  public final LinearLayout serviceNotificationContainer;

  public final LinearLayout sevenLabelContainer;

  public final LinearLayout sevenValueContainer;

  public final LinearLayout sixLabelContainer;

  public final LinearLayout sixValueContainer;

  public final TextView smsEmailTemplate;

  public final TextView smsEmailTemplateValue;

  public final LinearLayout templateValueContainer;

  public final TextView thirdHeaderLbl;

  public final LinearLayout thirdLabelContainer;

  public final LinearLayout thirdValueContainer;

  public final LinearLayout thirdView;

  /**
   * Filled from the id threashold_label_container as spelled there, while its value partner
   * thresholdValueContainer uses threshold_value_container.
   */
  public final LinearLayout thresholdLabelContainer;

  public final LinearLayout thresholdValueContainer;

  public final TextView tvSelectServiceType;

  public final TextView tvSelectVehicle;

  /**
   * The four viewLine fields are plain View references taken without a cast, so the layout may use
   * any view class for them.
   */
  public final View viewLine1;

  public final View viewLine2;

  public final View viewLine3;

  public final View viewLine4;

  /**
   * Parameter order must match the argument order in the return statement of bind exactly. Many
   * neighbouring parameters share a type (dozens of TextView and LinearLayout entries), so
   * swapping two of them still compiles but silently wires the wrong widget to a field.
   */
  private ServiceEditBinding(RelativeLayout rootView, ImageView addFile, TextView btnCancel,
      TextView btnSave, CheckBox cbDaysInterval, CheckBox cbDaysLeft, CheckBox cbEmail,
      CheckBox cbEngineInterval, CheckBox cbEngineLeft, CheckBox cbMobile, CheckBox cbOdometerInterval,
      CheckBox cbOdometerLeft, CheckBox cbSms, CheckBox cbTelegram, CheckBox cbUpdateRecord,
      ImageView deleteFile, LinearLayout docLayout, EditText etDaysInterval, EditText etDaysLeft,
      EditText etEngineInterval, EditText etEngineLeft, TextView etLastServiceDate,
      EditText etLastServiceEngine, EditText etLastServiceOdometer, EditText etOdometerInterval,
      EditText etOdometerLeft, TextView etPurchaseDate, EditText etRemark, EditText etServiceName,
      TextView etTemplateName, EditText etThresholdDays, EditText etThresholdKm,
      LinearLayout fifthValueContainer, View filterTitleSeparator, LinearLayout firstLabelContainer,
      LinearLayout firstValueContainer, LinearLayout firstView, TextView fifthHeaderLbl,
      LinearLayout fifthLabelContainer, TextView fourthHeaderLbl, LinearLayout fourthLabelContainer,
      LinearLayout fourthValueContainer, LinearLayout fourthView, TextView headerLbl,
      TextView lblAddDoc, TextView lblLastServiceDate, TextView lblLastServiceEngine,
      TextView lblLastServiceOdometer, TextView lblNot, TextView lblPurchaseDate,
      TextView lblSelectType, TextView lblServiceName, TextView lblTemplateName,
      TextView lblThresholdDays, TextView lblThresholdKm, TextView lblTitle,
      CheckBox lblUpdateRecord, TextView lblVehicle, LinearLayout mainTemplateLabelContainer,
      ProgressBar progressBar, RelativeLayout rlTop, TextView secondHeaderLbl,
      LinearLayout secondLabelContainer, LinearLayout secondValueContainer, LinearLayout secondView,
      LinearLayout serviceNotificationContainer, LinearLayout sevenLabelContainer,
      LinearLayout sevenValueContainer, LinearLayout sixLabelContainer,
      LinearLayout sixValueContainer, TextView smsEmailTemplate, TextView smsEmailTemplateValue,
      LinearLayout templateValueContainer, TextView thirdHeaderLbl,
      LinearLayout thirdLabelContainer, LinearLayout thirdValueContainer, LinearLayout thirdView,
      LinearLayout thresholdLabelContainer, LinearLayout thresholdValueContainer,
      TextView tvSelectServiceType, TextView tvSelectVehicle, View viewLine1, View viewLine2,
      View viewLine3, View viewLine4) {
    // Each parameter is assigned as given, with no null checks, because bind has already rejected
    // every null lookup before calling this constructor.
    this.rootView = rootView;
    this.addFile = addFile;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.cbDaysInterval = cbDaysInterval;
    this.cbDaysLeft = cbDaysLeft;
    this.cbEmail = cbEmail;
    this.cbEngineInterval = cbEngineInterval;
    this.cbEngineLeft = cbEngineLeft;
    this.cbMobile = cbMobile;
    this.cbOdometerInterval = cbOdometerInterval;
    this.cbOdometerLeft = cbOdometerLeft;
    this.cbSms = cbSms;
    this.cbTelegram = cbTelegram;
    this.cbUpdateRecord = cbUpdateRecord;
    this.deleteFile = deleteFile;
    this.docLayout = docLayout;
    this.etDaysInterval = etDaysInterval;
    this.etDaysLeft = etDaysLeft;
    this.etEngineInterval = etEngineInterval;
    this.etEngineLeft = etEngineLeft;
    this.etLastServiceDate = etLastServiceDate;
    this.etLastServiceEngine = etLastServiceEngine;
    this.etLastServiceOdometer = etLastServiceOdometer;
    this.etOdometerInterval = etOdometerInterval;
    this.etOdometerLeft = etOdometerLeft;
    this.etPurchaseDate = etPurchaseDate;
    this.etRemark = etRemark;
    this.etServiceName = etServiceName;
    this.etTemplateName = etTemplateName;
    this.etThresholdDays = etThresholdDays;
    this.etThresholdKm = etThresholdKm;
    this.fifthValueContainer = fifthValueContainer;
    this.filterTitleSeparator = filterTitleSeparator;
    this.firstLabelContainer = firstLabelContainer;
    this.firstValueContainer = firstValueContainer;
    this.firstView = firstView;
    this.fifthHeaderLbl = fifthHeaderLbl;
    this.fifthLabelContainer = fifthLabelContainer;
    this.fourthHeaderLbl = fourthHeaderLbl;
    this.fourthLabelContainer = fourthLabelContainer;
    this.fourthValueContainer = fourthValueContainer;
    this.fourthView = fourthView;
    this.headerLbl = headerLbl;
    this.lblAddDoc = lblAddDoc;
    this.lblLastServiceDate = lblLastServiceDate;
    this.lblLastServiceEngine = lblLastServiceEngine;
    this.lblLastServiceOdometer = lblLastServiceOdometer;
    this.lblNot = lblNot;
    this.lblPurchaseDate = lblPurchaseDate;
    this.lblSelectType = lblSelectType;
    this.lblServiceName = lblServiceName;
    this.lblTemplateName = lblTemplateName;
    this.lblThresholdDays = lblThresholdDays;
    this.lblThresholdKm = lblThresholdKm;
    this.lblTitle = lblTitle;
    this.lblUpdateRecord = lblUpdateRecord;
    this.lblVehicle = lblVehicle;
    this.mainTemplateLabelContainer = mainTemplateLabelContainer;
    this.progressBar = progressBar;
    this.rlTop = rlTop;
    this.secondHeaderLbl = secondHeaderLbl;
    this.secondLabelContainer = secondLabelContainer;
    this.secondValueContainer = secondValueContainer;
    this.secondView = secondView;
    this.serviceNotificationContainer = serviceNotificationContainer;
    this.sevenLabelContainer = sevenLabelContainer;
    this.sevenValueContainer = sevenValueContainer;
    this.sixLabelContainer = sixLabelContainer;
    this.sixValueContainer = sixValueContainer;
    this.smsEmailTemplate = smsEmailTemplate;
    this.smsEmailTemplateValue = smsEmailTemplateValue;
    this.templateValueContainer = templateValueContainer;
    this.thirdHeaderLbl = thirdHeaderLbl;
    this.thirdLabelContainer = thirdLabelContainer;
    this.thirdValueContainer = thirdValueContainer;
    this.thirdView = thirdView;
    this.thresholdLabelContainer = thresholdLabelContainer;
    this.thresholdValueContainer = thresholdValueContainer;
    this.tvSelectServiceType = tvSelectServiceType;
    this.tvSelectVehicle = tvSelectVehicle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  /**
   * Returns the same object that was passed to bind, now typed as RelativeLayout, so callers can
   * attach it without casting.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be the root of the already-inflated layout that contains every id
   * listed below. A missing id makes this throw NullPointerException. A view with a matching id
   * but the wrong class makes the cast throw ClassCastException. Nothing is cached, so every call
   * repeats the full sequence of lookups.
   */
  public static ServiceEditBinding bind(View rootView) {
    // Every lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block separates success from failure: a successful pass returns from inside the
    // block, so control reaches the code after it only through a break, with id still holding the
    // id of the lookup that failed. For example, if cb_email is absent, the break leaves id equal
    // to R.id.cb_email, and the views already found are discarded.
    missingId: {
      id = R.id.add_file;
      // The cast runs before the null check, which is fine because casting null succeeds in Java;
      // a non-null view of the wrong class, however, fails right here with ClassCastException and
      // never reaches the null test.
      ImageView addFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first absent view, so only that one is reported. If both cb_sms and
      // view_line4 were missing, the message would name cb_sms because it comes earlier in the
      // sequence.
      if (addFile == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_days_interval;
      CheckBox cbDaysInterval = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbDaysInterval == null) {
        break missingId;
      }

      id = R.id.cb_days_left;
      CheckBox cbDaysLeft = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbDaysLeft == null) {
        break missingId;
      }

      id = R.id.cb_email;
      CheckBox cbEmail = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbEmail == null) {
        break missingId;
      }

      id = R.id.cb_engine_interval;
      CheckBox cbEngineInterval = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbEngineInterval == null) {
        break missingId;
      }

      id = R.id.cb_engine_left;
      CheckBox cbEngineLeft = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbEngineLeft == null) {
        break missingId;
      }

      id = R.id.cb_mobile;
      CheckBox cbMobile = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMobile == null) {
        break missingId;
      }

      id = R.id.cb_odometer_interval;
      CheckBox cbOdometerInterval = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbOdometerInterval == null) {
        break missingId;
      }

      id = R.id.cb_odometer_left;
      CheckBox cbOdometerLeft = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbOdometerLeft == null) {
        break missingId;
      }

      id = R.id.cb_sms;
      CheckBox cbSms = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSms == null) {
        break missingId;
      }

      id = R.id.cb_telegram;
      CheckBox cbTelegram = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbTelegram == null) {
        break missingId;
      }

      // This checkbox and the one under lbl_update_record are distinct widgets; both must exist or
      // bind fails.
      id = R.id.cb_update_record;
      CheckBox cbUpdateRecord = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbUpdateRecord == null) {
        break missingId;
      }

      id = R.id.delete_file;
      ImageView deleteFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteFile == null) {
        break missingId;
      }

      id = R.id.doc_layout;
      LinearLayout docLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (docLayout == null) {
        break missingId;
      }

      id = R.id.et_days_interval;
      EditText etDaysInterval = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDaysInterval == null) {
        break missingId;
      }

      id = R.id.et_days_left;
      EditText etDaysLeft = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDaysLeft == null) {
        break missingId;
      }

      id = R.id.et_engine_interval;
      EditText etEngineInterval = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEngineInterval == null) {
        break missingId;
      }

      id = R.id.et_engine_left;
      EditText etEngineLeft = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEngineLeft == null) {
        break missingId;
      }

      // Looked up as TextView even though the field name suggests an edit field, so any TextView
      // subclass in the layout passes the cast.
      id = R.id.et_last_service_date;
      TextView etLastServiceDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etLastServiceDate == null) {
        break missingId;
      }

      id = R.id.et_last_service_engine;
      EditText etLastServiceEngine = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLastServiceEngine == null) {
        break missingId;
      }

      id = R.id.et_last_service_odometer;
      EditText etLastServiceOdometer = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLastServiceOdometer == null) {
        break missingId;
      }

      id = R.id.et_odometer_interval;
      EditText etOdometerInterval = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOdometerInterval == null) {
        break missingId;
      }

      id = R.id.et_odometer_left;
      EditText etOdometerLeft = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOdometerLeft == null) {
        break missingId;
      }

      // Cast to TextView like et_last_service_date, so the field offers TextView methods only.
      id = R.id.et_purchase_date;
      TextView etPurchaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etPurchaseDate == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_service_name;
      EditText etServiceName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etServiceName == null) {
        break missingId;
      }

      // Cast to TextView; a layout that used a different base type here would fail with
      // ClassCastException, not with the missing-view message.
      id = R.id.et_template_name;
      TextView etTemplateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etTemplateName == null) {
        break missingId;
      }

      id = R.id.et_threshold_days;
      EditText etThresholdDays = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etThresholdDays == null) {
        break missingId;
      }

      id = R.id.et_threshold_km;
      EditText etThresholdKm = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etThresholdKm == null) {
        break missingId;
      }

      id = R.id.fifth_value_container;
      LinearLayout fifthValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthValueContainer == null) {
        break missingId;
      }

      // No cast is applied here, so any view class is accepted, and only absence of the id can
      // make this step fail.
      id = R.id.filter_title_separator;
      View filterTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleSeparator == null) {
        break missingId;
      }

      id = R.id.first_label_container;
      LinearLayout firstLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLabelContainer == null) {
        break missingId;
      }

      id = R.id.first_value_container;
      LinearLayout firstValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstValueContainer == null) {
        break missingId;
      }

      id = R.id.first_view;
      LinearLayout firstView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      // The id spelling five_header_lbl differs from the field name fifthHeaderLbl; a change to
      // one must be made to the other or the lookup returns null and bind throws.
      id = R.id.five_header_lbl;
      TextView fifthHeaderLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthHeaderLbl == null) {
        break missingId;
      }

      // Same naming pattern as the previous id: five_label_container fills fifthLabelContainer.
      id = R.id.five_label_container;
      LinearLayout fifthLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthLabelContainer == null) {
        break missingId;
      }

      id = R.id.fourth_header_lbl;
      TextView fourthHeaderLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthHeaderLbl == null) {
        break missingId;
      }

      id = R.id.fourth_label_container;
      LinearLayout fourthLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabelContainer == null) {
        break missingId;
      }

      id = R.id.fourth_value_container;
      LinearLayout fourthValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthValueContainer == null) {
        break missingId;
      }

      id = R.id.fourth_view;
      LinearLayout fourthView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = R.id.header_lbl;
      TextView headerLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerLbl == null) {
        break missingId;
      }

      id = R.id.lbl_add_doc;
      TextView lblAddDoc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblAddDoc == null) {
        break missingId;
      }

      // The id is used exactly as written, with a capital S, as are the two ids that follow;
      // resource ids are case-sensitive, so lbl_last_service_date would be a different id.
      id = R.id.lbl_last_Service_date;
      TextView lblLastServiceDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblLastServiceDate == null) {
        break missingId;
      }

      id = R.id.lbl_last_Service_engine;
      TextView lblLastServiceEngine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblLastServiceEngine == null) {
        break missingId;
      }

      id = R.id.lbl_last_Service_odometer;
      TextView lblLastServiceOdometer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblLastServiceOdometer == null) {
        break missingId;
      }

      id = R.id.lbl_not;
      TextView lblNot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblNot == null) {
        break missingId;
      }

      id = R.id.lbl_purchase_date;
      TextView lblPurchaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblPurchaseDate == null) {
        break missingId;
      }

      id = R.id.lbl_select_type;
      TextView lblSelectType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblSelectType == null) {
        break missingId;
      }

      id = R.id.lbl_service_name;
      TextView lblServiceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblServiceName == null) {
        break missingId;
      }

      id = R.id.lbl_template_name;
      TextView lblTemplateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblTemplateName == null) {
        break missingId;
      }

      id = R.id.lbl_threshold_days;
      TextView lblThresholdDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblThresholdDays == null) {
        break missingId;
      }

      id = R.id.lbl_threshold_km;
      TextView lblThresholdKm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblThresholdKm == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // Cast to CheckBox although its name begins with lbl, so the layout element under this id
      // must be a CheckBox or a subclass of it.
      id = R.id.lbl_update_record;
      CheckBox lblUpdateRecord = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (lblUpdateRecord == null) {
        break missingId;
      }

      id = R.id.lbl_vehicle;
      TextView lblVehicle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblVehicle == null) {
        break missingId;
      }

      id = R.id.main_template_label_container;
      LinearLayout mainTemplateLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainTemplateLabelContainer == null) {
        break missingId;
      }

      // The id progressBar is camel case; it must stay that way in the layout for this lookup to
      // succeed.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.second_header_lbl;
      TextView secondHeaderLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondHeaderLbl == null) {
        break missingId;
      }

      id = R.id.second_label_container;
      LinearLayout secondLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLabelContainer == null) {
        break missingId;
      }

      id = R.id.second_value_container;
      LinearLayout secondValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondValueContainer == null) {
        break missingId;
      }

      id = R.id.second_view;
      LinearLayout secondView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.service_notification_container;
      LinearLayout serviceNotificationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serviceNotificationContainer == null) {
        break missingId;
      }

      id = R.id.seven_label_container;
      LinearLayout sevenLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sevenLabelContainer == null) {
        break missingId;
      }

      id = R.id.seven_value_container;
      LinearLayout sevenValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sevenValueContainer == null) {
        break missingId;
      }

      id = R.id.six_label_container;
      LinearLayout sixLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixLabelContainer == null) {
        break missingId;
      }

      id = R.id.six_value_container;
      LinearLayout sixValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixValueContainer == null) {
        break missingId;
      }

      id = R.id.sms_email_template;
      TextView smsEmailTemplate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smsEmailTemplate == null) {
        break missingId;
      }

      id = R.id.sms_email_template_value;
      TextView smsEmailTemplateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (smsEmailTemplateValue == null) {
        break missingId;
      }

      id = R.id.template_value_container;
      LinearLayout templateValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (templateValueContainer == null) {
        break missingId;
      }

      id = R.id.third_header_lbl;
      TextView thirdHeaderLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdHeaderLbl == null) {
        break missingId;
      }

      id = R.id.third_label_container;
      LinearLayout thirdLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabelContainer == null) {
        break missingId;
      }

      id = R.id.third_value_container;
      LinearLayout thirdValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdValueContainer == null) {
        break missingId;
      }

      id = R.id.third_view;
      LinearLayout thirdView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The id is spelled threashold_label_container and fills thresholdLabelContainer; correcting
      // the spelling in only one place makes this lookup return null.
      id = R.id.threashold_label_container;
      LinearLayout thresholdLabelContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thresholdLabelContainer == null) {
        break missingId;
      }

      id = R.id.threshold_value_container;
      LinearLayout thresholdValueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thresholdValueContainer == null) {
        break missingId;
      }

      id = R.id.tv_select_service_type;
      TextView tvSelectServiceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectServiceType == null) {
        break missingId;
      }

      id = R.id.tv_select_vehicle;
      TextView tvSelectVehicle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVehicle == null) {
        break missingId;
      }

      // The four line views are taken without a cast, matching their plain View fields; only a
      // missing id stops binding here.
      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, every required view has been found and the block
      // returns without reaching the error path.
      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens only after all lookups have passed, so a
      // root of another class fails with ClassCastException at this point, not with the
      // missing-view message. Argument order must follow the constructor's parameter list exactly,
      // because many neighbouring arguments share a type and the compiler cannot catch a swap.
      return new ServiceEditBinding((RelativeLayout) rootView, addFile, btnCancel, btnSave,
          cbDaysInterval, cbDaysLeft, cbEmail, cbEngineInterval, cbEngineLeft, cbMobile,
          cbOdometerInterval, cbOdometerLeft, cbSms, cbTelegram, cbUpdateRecord, deleteFile, docLayout,
          etDaysInterval, etDaysLeft, etEngineInterval, etEngineLeft, etLastServiceDate,
          etLastServiceEngine, etLastServiceOdometer, etOdometerInterval, etOdometerLeft,
          etPurchaseDate, etRemark, etServiceName, etTemplateName, etThresholdDays, etThresholdKm,
          fifthValueContainer, filterTitleSeparator, firstLabelContainer, firstValueContainer,
          firstView, fifthHeaderLbl, fifthLabelContainer, fourthHeaderLbl, fourthLabelContainer,
          fourthValueContainer, fourthView, headerLbl, lblAddDoc, lblLastServiceDate,
          lblLastServiceEngine, lblLastServiceOdometer, lblNot, lblPurchaseDate, lblSelectType,
          lblServiceName, lblTemplateName, lblThresholdDays, lblThresholdKm, lblTitle, lblUpdateRecord,
          lblVehicle, mainTemplateLabelContainer, progressBar, rlTop, secondHeaderLbl,
          secondLabelContainer, secondValueContainer, secondView, serviceNotificationContainer,
          sevenLabelContainer, sevenValueContainer, sixLabelContainer, sixValueContainer,
          smsEmailTemplate, smsEmailTemplateValue, templateValueContainer, thirdHeaderLbl,
          thirdLabelContainer, thirdValueContainer, thirdView, thresholdLabelContainer,
          thresholdValueContainer, tvSelectServiceType, tvSelectVehicle, viewLine1, viewLine2, viewLine3,
          viewLine4);
    }
    // Reached only through a break, so id names the first failed lookup. getResourceName turns the
    // integer id into its full resource name in the package:type/entry form, which makes the
    // message readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches only ClassCastException or resource
    // exceptions will not intercept a missing view. No binding is returned in this case, and the
    // layout must be changed to contain the named id before bind can succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
