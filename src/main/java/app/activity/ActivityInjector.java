/*
 * Declares one member-injection method for each of the fifteen activities that have no injector of
 * their own. Each method takes an activity instance and fills its injected members, as done by
 * whatever component implements this interface. A new activity of this kind needs a method here,
 * and the implementation must provide it.
 */
package app.activity;

import com.renlavel.gps.tracker.fuelsummary.DayWiseFuelSummaryReportActivity;
import com.renlavel.gps.tracker.fuelsummary.FuelSummaryActivity;
import com.renlavel.gps.tracker.livemap.LiveMapActivity;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.lock.LockHistoryActivity;
import com.renlavel.gps.tracker.notifications.NotificationsActivity;
import com.renlavel.gps.tracker.payment.PaymentActivity;
import com.renlavel.gps.tracker.simtrackingreport.SimTrackingReportActivity;
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity;
import com.renlavel.gps.tracker.subscription.SubscriptionActivity;
import com.renlavel.gps.tracker.subscription.SubscriptionChangedReport;
import com.renlavel.gps.tracker.subscription.SubscriptionExpiredReport;
import com.renlavel.gps.tracker.support.RaisedAnsweredTicketsActivity;
import com.renlavel.gps.tracker.support.TicketChatActivity;
import login.Login2Activity;

/**
 * Injects the activities that have no injector of their own; the activity component implements it.
 */
public interface ActivityInjector {
    /**
     * The parameter type alone selects which activity's members are filled, so each activity class
     * appears in exactly one method.
     */
    void injectLiveMapActivity(LiveMapActivity liveMapActivity);
    void injectSimTrackingReportActivity(SimTrackingReportActivity simTrackingReportActivity);
    void injectRaisedAnsweredTicketsActivity(RaisedAnsweredTicketsActivity raisedAnsweredTicketsActivity);
    void injectLockHistoryActivity(LockHistoryActivity lockHistoryActivity);
    void injectFuelSummaryActivity(FuelSummaryActivity fuelSummaryActivity);
    void injectTicketChatActivity(TicketChatActivity ticketChatActivity);
    void injectPaymentActivity(PaymentActivity paymentActivity);
    void injectLockActivity(LockActivity lockActivity);
    void injectDayWiseFuelSummaryReportActivity(DayWiseFuelSummaryReportActivity dayWiseFuelSummaryReportActivity);
    void injectNotificationsActivity(NotificationsActivity notificationsActivity);
    void injectSubscriptionExpiredReport(SubscriptionExpiredReport subscriptionExpiredReport);
    void injectSubscriptionChangedReport(SubscriptionChangedReport subscriptionChangedReport);
    /**
     * This is the only activity here from the login package; it is imported from there.
     */
    void injectLogin2Activity(Login2Activity login2Activity);
    /**
     * The method name repeats the class name exactly as spelled, with its tripled p.
     */
    void injectStopppageSummaryActivity(StopppageSummaryActivity stopppageSummaryActivity);
    void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);
}
