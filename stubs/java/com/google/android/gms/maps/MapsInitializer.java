// Stand-in for Google Maps (com.google.android.gms.maps.MapsInitializer): there is no renderer to
// load here, so it reports the requested renderer at once.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public enum Renderer { LEGACY, LATEST }

    private MapsInitializer() {
    }

    /** Returns 0, ConnectionResult.SUCCESS. */
    public static synchronized int initialize(Context context, Renderer preferredRenderer,
                                              OnMapsSdkInitializedCallback callback) {
        if (callback != null) {
            callback.onMapsSdkInitialized(preferredRenderer != null ? preferredRenderer : Renderer.LEGACY);
        }
        return 0;
    }
}
