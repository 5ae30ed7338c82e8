// Stand-in for Razorpay checkout's R class (com.razorpay.R): the app reads library resource ids
// through it; they are the app's own ids (co.tbtrack.gps.R), as tools/prepare.py writes for the
// library packages in the build.
package com.razorpay;

public final class R {
    public static final class attr extends co.tbtrack.gps.R.attr {}
    public static final class id extends co.tbtrack.gps.R.id {}
}
