// Stand-in for android-maps-utils (com.google.maps.android.collections.MarkerManager): groups
// markers into collections, each with its own click listener; a tap is handed to the collection
// that owns the marker.
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerManager implements GoogleMap.OnMarkerClickListener {
    private final GoogleMap map;
    private final List<Collection> collections = new ArrayList<>();
    private final Map<String, Collection> named = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
    }

    public Collection newCollection() {
        Collection collection = new Collection();
        collections.add(collection);
        return collection;
    }

    /**
     * A repeated id replaces the earlier collection in the lookup here; the library throws
     * IllegalArgumentException for an id already in use.
     */
    public Collection newCollection(String id) {
        Collection collection = newCollection();
        named.put(id, collection);
        return collection;
    }

    public Collection getCollection(String id) {
        return named.get(id);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        for (Collection collection : collections) {
            if (collection.markers.contains(marker)) {
                return collection.clickListener != null && collection.clickListener.onMarkerClick(marker);
            }
        }
        return false;
    }

    /**
     * Lacks the library collection's per-marker remove and show or hide calls.
     */
    public class Collection {
        private final List<Marker> markers = new ArrayList<>();
        private GoogleMap.OnMarkerClickListener clickListener;

        public Marker addMarker(MarkerOptions opts) {
            Marker marker = map.addMarker(opts);
            markers.add(marker);
            return marker;
        }

        public void clear() {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener markerClickListener) {
            clickListener = markerClickListener;
        }
    }
}
