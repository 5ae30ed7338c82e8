/*
 * Process-wide singleton that keeps the last given context behind a weak reference, so holding it
 * does not keep that context alive. getContext returns null before any setContext call, or after
 * the context has been garbage collected.
 */
package app.locale;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();
    private static WeakReference<Context> contextRef;

    private ContextHolder() {
    }

    public final Context getContext() {
        WeakReference weakReference = contextRef;
        return weakReference == null ? null : (Context) weakReference.get();
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        contextRef = new WeakReference(context);
    }
}
