/*
 * Shows error, success and warning toasts through a Context kept in a static field. Constructing
 * an AlertNotifier stores the given Context through the companion. The companion's show methods
 * then read that Context back, load a localized title from its resources, and pass the title, the
 * caller's message and a style to AppUiUtils.helpers.showToast. An instance must be created before
 * any show call, because getContext throws while the field is still null. Each new instance
 * replaces the stored Context for every caller.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlertNotifier {

    /**
     * Shared by all instances and the companion. It is null until the first constructor call or
     * setContext.
     */
    public static Context context;

    /**
     * Keeps no per-instance state; its only effect is to overwrite the shared static context.
     */
    public AlertNotifier(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        companion.setContext(mContext);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The message is passed on untyped. The title comes from R.string.error of the stored
         * context.
         */
        public final void showError(Object message) {
            AppUiUtils.Helpers helpers = AppUiUtils.helpers;
            Context context = getContext();
            String string = getContext().getResources().getString(R.string.error);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.error)");
            // The duration is left out, so the toast uses its default.
            helpers.showToast(context, string, message, www.sanju.motiontoast.MotionToastStyle.ERROR);
        }

        public final void showSuccess(Object message) {
            AppUiUtils.Helpers helpers = AppUiUtils.helpers;
            Context context = getContext();
            String string = getContext().getResources().getString(R.string.success);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.success)");

            helpers.showToast(context, string, message, www.sanju.motiontoast.MotionToastStyle.SUCCESS);
        }

        public final void showWarning(Object message) {
            AppUiUtils.Helpers helpers = AppUiUtils.helpers;
            Context context = getContext();
            String string = getContext().getResources().getString(R.string.warning);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.warning)");

            helpers.showToast(context, string, message, www.sanju.motiontoast.MotionToastStyle.WARNING);
        }


        /**
         * Throws an uninitialized-property exception instead of returning null, so the return
         * after it is never reached.
         */
        public final Context getContext() {
            Context context = AlertNotifier.context;
            if (context != null) {
                return context;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }
        public final void setContext(Context context) {
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            AlertNotifier.context = context;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    /**
     * The single companion object, through which callers reach the show methods and the context
     * accessors.
     */
    public static final Companion companion = new Companion(null);
}
