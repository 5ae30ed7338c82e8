// Stand-in for Google Maps (com.google.android.gms.maps.SupportMapFragment): the real map needs
// Play services to draw, so this fragment shows an empty frame and hands out, on the main thread once getMapAsync has returned, a
// GoogleMap that keeps the shapes, camera and listeners the app sets.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        // As on a device, the callback runs on the main thread after getMapAsync has returned.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
