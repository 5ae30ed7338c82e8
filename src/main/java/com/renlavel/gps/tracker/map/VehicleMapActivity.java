/*
 * Shows one tracked vehicle live on a Google map, gliding its marker between successive reported
 * positions and optionally drawing a trail coloured by speed status. Position updates wait in the
 * buffered and pending queues returned by getBufferedVehicles and getPendingVehicles.
 * handleVehicleUpdate posts outerRunnable, which takes one vehicle at a time off the buffer on the
 * main-thread handler and passes each move to animateMarker. The frame runnable in animateMarker
 * posts outerRunnable again when its segment ends. The fitBoundsPending flag chooses between a
 * fresh start (initVehicleRoute, or the first-load branch of setVehicleItem) and continuing
 * updates, and every path shares previousLatLng and currentLatLng, which must advance together so
 * each segment starts where the last one ended.
 */
package com.renlavel.gps.tracker.map;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import co.tbtrack.gps.R;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.Constants;
import com.renlavel.gps.tracker.util.Logger;
import com.renlavel.gps.tracker.util.PrefUtils;

import app.screens.ShareTarget;
import app.visibility.AuthVisibility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

abstract public class VehicleMapActivity extends BaseHiltMapActivity
        implements ShareTarget.VehicleListListener {

    /**
     * LinearInterpolator returns its input unchanged, so the animation fraction is simply elapsed
     * time divided by the refresh interval.
     */
    private final Interpolator interpolator = new LinearInterpolator();

    /**
     * Latest position taken from an update; previousLatLng below is the position the marker last
     * moved from, and the two form the start and end of each animated segment.
     */
    private LatLng currentLatLng;
    private LatLng previousLatLng;
    /**
     * Rebuilt by redrawOverlays, setVehicleItem and resetPolyline; routePolyline is the segment
     * currently being extended, drawn in one status colour.
     */
    private PolylineOptions polylineOptions;
    private Polyline routePolyline;
    private Marker vehicleMarker;

    /**
     * Bound to the main looper, so the queue loop, the animation frames and all map calls run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable animate;

    /**
     * Holds exactly two points, start and end of the current segment, and is rewritten by
     * processVehicleQueue before each animateMarker call.
     */
    private List<LatLng> routePoints;
    /**
     * Status of the segment now being drawn; a change starts a new polyline in addRoutePoint.
     */
    private VehicleStatus lastStatus;

    /**
     * Snapshot of the live-map line preference, taken in initVehicleRoute.
     */
    private boolean routeAnimationEnabled;

    /**
     * The queue-draining loop; it stays registered so animation frames and the lifecycle methods
     * can repost or remove it.
     */
    private Runnable outerRunnable;

    /**
     * Uptime at which the current segment began; processVehicleQueue resets it just before each
     * animation.
     */
    private long animationStartTime = SystemClock.uptimeMillis();

    /**
     * Frames since the camera was last recentred during an animation.
     */
    private int animationStep;
    private boolean followCamera;

    /**
     * Subclass hooks: onCreate calls setupLayout, setupListeners and initViews in that order, and
     * loadVehicleData only when a vehicle id exists; the queue loop calls onAnimationFinished,
     * onRouteEmpty and clearRouteOverlay; refreshCluster calls applyLockState or unlockDevice.
     */
    public abstract void loadVehicleData();
    public abstract void setupLayout();
    public abstract void setupListeners();
    public abstract void initViews();
    public abstract Intent createDetailIntent();
    public abstract Intent createLockIntent();
    public abstract void onAnimationFinished();
    public abstract void onRouteEmpty();
    public abstract void clearRouteOverlay();
    public abstract void unlockDevice();
    public abstract void applyLockState(Boolean isLocked);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupLayout();
        setupListeners();
        // The map is initialised before initViews and any data load, so later callbacks can reach
        // getGoogleMap.
        initializeMap(savedInstanceState);
        initViews();

        if (!TextUtils.isEmpty(getVehicleId())) {
            loadVehicleData();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the pending flag means a late redraw continues the update loop instead of
        // rebuilding the route.
        setFitBoundsPending(false);

        // Both the frame runnable and the queue loop must be taken off the handler, or they would
        // keep touching the map after the activity is gone.
        if (animate != null) {
            handler.removeCallbacks(animate);
        }
        if (outerRunnable != null) {
            handler.removeCallbacks(outerRunnable);
        }
        if (getRefreshTimer() != null) {
            Timer timer = getRefreshTimer();
            if (timer != null) {
                timer.cancel();
            }
        }
        Logger.INSTANCE.logInfo("onDestroy method execute");
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!TextUtils.isEmpty(getVehicleId())) {
            // onStop cleared the map, so the flag makes the next redraw or setVehicleItem rebuild
            // the marker and polyline from scratch; the queues are emptied so stale positions are
            // not replayed.
            setFitBoundsPending(true);
            stopCamera();
            if (getBufferedVehicles() != null) {
                getBufferedVehicles().clear();
            }
            if (getPendingVehicles() != null) {
                getPendingVehicles().clear();
            }
            getLoadingAnimation().hide();
            fetchVehicles();
            Logger.INSTANCE.logInfo("onRestart method execute");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (outerRunnable != null) {
            handler.removeCallbacks(outerRunnable);
        }
        if (animate != null) {
            handler.removeCallbacks(animate);
        }
        if (getRefreshTimer() != null) {
            Timer timer = getRefreshTimer();
            if (timer != null) {
                timer.cancel();
            }
        }
        Logger.INSTANCE.logInfo("onStop method execute");
        // Removes every marker and polyline; the references to vehicleMarker and routePolyline
        // remain until a rebuild replaces them.
        if (getGoogleMap() != null) getGoogleMap().clear();
    }



    /**
     * Starts a new polyline that begins at the last point of the old one, so a colour change
     * leaves no gap in the trail; only the reference to the old polyline is dropped here, not the
     * polyline itself.
     */
    private void resetPolyline(LatLng newPoint) {
        LatLng previousPoint;
        if (routePolyline != null && routePolyline.getPoints() != null) {
            int size = routePolyline.getPoints() != null ? routePolyline.getPoints().size() : 0;
            previousPoint = (LatLng) routePolyline.getPoints().get(size - 1);
        } else {
            previousPoint = null;
        }
        routePolyline = null;
        polylineOptions = null;
        polylineOptions = new PolylineOptions();
        // The line width is taken from Constants.instance.getHistoryDays().
        polylineOptions.width(Constants.instance.getHistoryDays());
        if (polylineOptions != null) polylineOptions.add(previousPoint);
        if (polylineOptions != null) polylineOptions.add(newPoint);
        if (polylineOptions != null)
            routePolyline = getGoogleMap() != null ? getGoogleMap().addPolyline(polylineOptions) : null;
    }

    /**
     * Overspeed segments get the route_overspeed colour and every other status gets route_normal;
     * it does nothing when no polyline exists yet.
     */
    private void updatePolylineColor(VehicleStatus status) {

        if (status == VehicleStatus.OVERSPEED) {
            if (routePolyline == null) return;
            routePolyline.setColor(ContextCompat.getColor(this, R.color.route_overspeed));
        } else {
            if (routePolyline == null) return;
            routePolyline.setColor(ContextCompat.getColor(this, R.color.route_normal));
        }
    }

    private void initVehicleRoute() {
        // Read once per session, so a change to the preference affects the trail only after the
        // next initVehicleRoute.
        routeAnimationEnabled = PrefUtils.Companion.isLiveMapAddLine();
        VehicleStatus vehicleStatus = VehicleStatus.Companion.getByUiValue(getSelectedVehicle() == null ? null : getSelectedVehicle().getState());
        // Each session starts with the full 25000 ms per segment, which adjustAnimationDelay later
        // divides among the buffered moves; the next assignment picks the marker's start point and
        // falls back to the vehicle's current lat/lng when it is stationary, unreachable, stale or
        // has no packet metadata.
        setRefreshInterval(25000);

        // A moving vehicle starts from its previous packet location (pLoc holds [lng, lat])
        previousLatLng = checkStaleMovement(getSelectedVehicle(), vehicleStatus) || getSelectedVehicle()==null || getSelectedVehicle().getTerminalPacketMeta()==null ||
                vehicleStatus==VehicleStatus.UNREACHABLE || vehicleStatus==VehicleStatus.STOPPED
                        || vehicleStatus==VehicleStatus.IDLE ?
                getSelectedVehicle()!=null?new LatLng(getSelectedVehicle().getLat(),getSelectedVehicle().getLng()):null:
                getSelectedVehicle().getTerminalPacketMeta().getpLoc() != null
                                && getSelectedVehicle().getTerminalPacketMeta().getpLoc()[1] != null
                                && getSelectedVehicle().getTerminalPacketMeta().getpLoc()[0] != null
                        ? new LatLng(
                        getSelectedVehicle().getTerminalPacketMeta().getpLoc()[1],
                        getSelectedVehicle().getTerminalPacketMeta().getpLoc()[0]
                )
                        : null;

        // A new list replaces any earlier one, so processVehicleQueue always fills a fresh
        // two-point segment.
        routePoints = new ArrayList<>();


        if (routeAnimationEnabled) {
            if (polylineOptions != null) polylineOptions.add(previousLatLng);
            routePolyline = polylineOptions != null && getGoogleMap() != null ? getGoogleMap().addPolyline(polylineOptions) : null;
        }
        // No marker is added when no start point could be found, and vehicleMarker then stays
        // null.
        MarkerOptions options = previousLatLng != null ? new MarkerOptions().icon(getSelectedVehicle() != null ? createStatusIcon(getSelectedVehicle()) : null)
                .position(previousLatLng) : null;
        vehicleMarker = options != null && getGoogleMap() != null ? getGoogleMap().addMarker(options) : null;
        clearRouteOverlay();

        // The camera zooms to level 16 on the start point; animation only begins in onFinish, once
        // the camera has arrived.
        if (previousLatLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(previousLatLng, 16f);
            if (cameraUpdate != null)
                if (getGoogleMap() != null) getGoogleMap().animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        VehicleStatus vehicleStatus = VehicleStatus.Companion.getByUiValue(getSelectedVehicle() == null ? null : getSelectedVehicle().getState());
                        // A stationary vehicle has nothing to animate, so the subclass is told the
                        // animation is finished; any other status starts the queue loop.
                        if(vehicleStatus==VehicleStatus.UNREACHABLE || vehicleStatus==VehicleStatus.STOPPED
                                || vehicleStatus==VehicleStatus.IDLE){
                            onAnimationFinished();
                        }else {
                            handleVehicleUpdate();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        }
        // The route is now built, so later redraws take the handleVehicleUpdate path.
        setFitBoundsPending(false);
    }


    /**
     * Glides the marker from startPoint to endPoint over getRefreshInterval milliseconds, one
     * frame per handler pass, then hands control back to the queue loop through outerRunnable.
     */
    private void animateMarker(final LatLng startPoint, final LatLng endPoint) {
        float bearing = computeBearing(startPoint, endPoint);
        animationStep = 0;
        CameraPosition position;
        if (startPoint != null) {
            // A zoom below 6 is treated as too far out and replaced by 16; otherwise the user's
            // zoom is kept and only the target, bearing and tilt change.
            float currentZoom = getGoogleMap() != null && getGoogleMap().getCameraPosition() != null ? getGoogleMap().getCameraPosition().zoom : 0f;
            Float zoom = currentZoom < 6 ? Float.valueOf(16)
                    : getGoogleMap() != null && getGoogleMap().getCameraPosition() != null ? getGoogleMap().getCameraPosition().zoom : null;
            position = zoom != null ? new CameraPosition
                    .Builder()
                    .target(startPoint)
                    .bearing(bearing)
                    .tilt(30.0F)
                    .zoom(zoom).build() : null;
        } else {
            position = null;
        }
        if (position != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            if (update != null)
                if (getGoogleMap() != null) getGoogleMap().animateCamera(update, 500, null);
        }
        animate = new Runnable() {
            @Override
            public void run() {
                List<LatLng> points = routePoints;
                if (points != null) {
                    long elapsed = SystemClock.uptimeMillis() - getAnimationStartTime();
                    // For example, with a 6250 ms interval and 3125 ms elapsed, the fraction is
                    // 0.5 and the marker sits halfway between the two points.
                    double fraction = interpolator.getInterpolation((float) elapsed / getRefreshInterval());
                    // Linear interpolation between the start and end point of the segment
                    LatLng end = points.get(1);
                    // Each coordinate is a weighted average: end times fraction plus start times
                    // (1 - fraction).
                    LatLng start = points.get(0);
                    double remaining = 1 - fraction;
                    double latitude = (end != null ? end.latitude : 0.0) * fraction
                            + (start != null ? start.latitude : 0.0) * remaining;
                    double longitude = (end != null ? end.longitude : 0.0) * fraction
                            + remaining * (start != null ? start.longitude : 0.0);
                    LatLng animatedPoint = new LatLng(latitude, longitude);
                    Marker marker = getVehicleMarker();
                    if (marker != null) {
                        marker.setPosition(animatedPoint);
                    }
                    // The trail grows frame by frame while the marker moves, so the line follows
                    // the marker rather than jumping to the end point.
                    if (isRouteAnimationEnabled()) {
                        VehicleData vehicle = getSelectedVehicle();
                        addRoutePoint(animatedPoint, vehicle != null ? vehicle.getVehicleStatusEnum() : null);
                    }
                    // The counter is read before it is incremented, so the camera recentres when
                    // the read value reaches 100 and the counter then restarts at 0.
                    int step = getAnimationStep();
                    setAnimationStep(step + 1);
                    // Recenter the camera every 100 frames
                    if (step == 100) {
                        GoogleMap map = getGoogleMap();
                        if (map != null) {
                            map.animateCamera(CameraUpdateFactory.newLatLng(animatedPoint), 500, null);
                        }
                        setAnimationStep(0);
                    }
                    // A zero delay reposts the frame at once, so the frame rate depends on how
                    // fast the main looper cycles; once the fraction reaches 1 the queue loop is
                    // posted to take the next buffered position.
                    if (fraction < 1.0) {
                        getHandler().postDelayed(this, 0L);
                    } else {
                        Logger.INSTANCE.logInfo("on animation end.....");
                        onAnimationFinished();
                        if (outerRunnable != null) {
                            getHandler().removeCallbacks(this);
                        }
                        getHandler().postDelayed(outerRunnable, 0L);
                    }
                }
            }
        };
        handler.post(animate);
    }
    /**
     * A change of status, including the first call while lastStatus is null, starts a new polyline
     * in the new colour instead of extending the old one.
     */
    private void addRoutePoint(LatLng latLng, VehicleStatus status) {

        if (lastStatus != status) {
            resetPolyline(latLng);
            updatePolylineColor(status);
            lastStatus = status;
            return;
        }

        // The extended list is written back with setPoints() so the polyline shows the new point.
        List<LatLng> points = routePolyline != null ? routePolyline.getPoints() : null;
        // An existing point list is required to extend the line; with no polyline the point is
        // dropped.
        if (points != null)
            points.add(latLng);

        if (points != null)
            if (routePolyline != null) routePolyline.setPoints(points);
    }

    /**
     * Location.bearingTo gives degrees east of true north; a null point counts as latitude and
     * longitude 0 through toLocation.
     */
    private float computeBearing(LatLng start, LatLng end) {
        return toLocation(start).bearingTo(toLocation(end));
    }

    /**
     * This has a side effect: when no previous point exists it adopts currentLatLng as previous
     * and reports no movement, so the first fix never animates.
     */
    private boolean isSamePosition() {
        if (previousLatLng == null) {
            previousLatLng = currentLatLng;
            return true;
        }
        // Compares boxed coordinates exactly, so any tiny change counts as movement.
        return Objects.equals(
                currentLatLng != null ? currentLatLng.latitude : null,
                previousLatLng != null ? previousLatLng.latitude : null
        )
                && Objects.equals(
                currentLatLng != null ? currentLatLng.longitude : null,
                previousLatLng != null ? previousLatLng.longitude : null
        );
    }

    private Location toLocation(LatLng latLng) {
        // The provider name is only a label that the Location constructor requires; only latitude
        // and longitude are used.
        Location location = new Location("someLoc");
        location.setLatitude(latLng != null ? latLng.latitude : 0.0);
        location.setLongitude(latLng != null ? latLng.longitude : 0.0);
        return location;
    }


    /**
     * Spreads the fixed 25000 ms budget over the real moves in the buffer, skipping entries that
     * repeat the position before them. For example, five buffered fixes with three distinct moves
     * give 25000 / 3 = 8333 ms per segment (integer division).
     */
    private void adjustAnimationDelay() {
        int count = 0;
        LatLng previousPoint = previousLatLng;
        // Iterates a copy, so changes to the buffer during the loop cannot disturb the count.
        List<VehicleData> elements = new ArrayList<>(getBufferedVehicles());
        for (VehicleData vehicle : elements) {
            if (Objects.equals(vehicle != null ? vehicle.getLat() : null, previousPoint != null ? previousPoint.latitude : null)
                    && previousPoint != null && vehicle.getLng() == previousPoint.longitude) {  // Compare lat & lng
                continue;
            }
            previousPoint = new LatLng(vehicle.getLat(), vehicle.getLng());
            count++;
        }
        // When every buffered fix repeats the last position, the interval is left unchanged.
        if (count != 0) {
            setRefreshInterval(25000 / count);
            Logger.INSTANCE.logInfo("DifferentPoint" + count);
        }
        Logger.INSTANCE.logInfo("count" + count);
        Logger.INSTANCE.logInfo("Delay" + getRefreshInterval());
    }

    /**
     * Returns the vehicle's own lock flag when the lock state comes from the API, otherwise the
     * locally stored flag for its id, and null when there is no vehicle or id to look up.
     */
    private Boolean fetchLockStatus() {
        Boolean isLocked = false;

        if(getSelectedVehicle()!=null && getSelectedVehicle().isLockFromApi()){
            if (getSelectedVehicle() != null) {
                isLocked = getSelectedVehicle().isLock();
            } else {
                return null;
            }
        }else {
            Logger.INSTANCE.logError("isDeviceLock==============" + PrefUtils.Companion.isLockEnabled(
                    String.valueOf(getSelectedVehicle() != null ? getSelectedVehicle().getVehicleId() : null)));

            if (getSelectedVehicle() != null && getSelectedVehicle().getVehicleId() != null) {
                isLocked = PrefUtils.Companion.isLockEnabled(
                        getSelectedVehicle().getVehicleId());
            } else {
                return null;
            }
        }
        return isLocked;
    }


    public boolean isFollowCamera() {
        return followCamera;
    }

    public Marker getVehicleMarker() {
        return vehicleMarker;
    }

    public Handler getHandler() {
        return handler;
    }

    public long getAnimationStartTime() {
        return animationStartTime;
    }

    public int getAnimationStep() {
        return animationStep;
    }

    /**
     * Callback from the time-to-live dialog: it stores the chosen page and list, then asks the
     * view model to filter with the same map string and page.
     */
    @Override
    public void onVehicleListUpdated(
            int page,
            List<String> vehicleList,
            String ouidsVehicleNameMap,
            Collection<String> keys
    ) {
        setPageIndex(page);
        setNearbyVehicles(vehicleList);
        setSearchQuery(ouidsVehicleNameMap);
        getViewModel().filterVehicles(ouidsVehicleNameMap,page);
    }

    public boolean isRouteAnimationEnabled() {
        return routeAnimationEnabled;
    }

    /**
     * Replaces any earlier loop runnable, so removeCallbacks elsewhere always targets the latest
     * one.
     */
    public void handleVehicleUpdate() {
        outerRunnable = () -> processVehicleQueue(this);
        handler.post(outerRunnable);
    }

    /**
     * One pass of the queue loop. When the buffer has entries, one vehicle is taken and either
     * skipped or animated; when it is empty, pending updates are moved into the buffer, the move
     * delay is recomputed, and the loop stops only when nothing is left. Most paths post
     * outerRunnable again, but an animated move returns without posting, because the animation's
     * final frame posts it.
     */
    private static void processVehicleQueue(VehicleMapActivity instance) {
        int size = instance.getBufferedVehicles() != null ? instance.getBufferedVehicles().size() : 0;
        if (size > 0) {
            // poll removes the head, so each position is consumed exactly once and becomes the
            // selected vehicle.
            instance.setSelectedVehicle(instance.getBufferedVehicles() != null ? instance.getBufferedVehicles().poll() : null);
            if (instance.getSelectedVehicle() != null)
                instance.currentLatLng = new LatLng(instance.getSelectedVehicle().getLat(), instance.getSelectedVehicle().getLng());
            VehicleStatus vehicleStatus = VehicleStatus.Companion.getByUiValue(instance.getSelectedVehicle() == null ? null : instance.getSelectedVehicle().getState());
            // A stationary vehicle that has not moved just clears the overlay; the removeCallbacks
            // is followed by the shared post at the end, so the loop goes on to the next entry.
            if ((vehicleStatus == VehicleStatus.UNREACHABLE || vehicleStatus == VehicleStatus.STOPPED
                    || vehicleStatus == VehicleStatus.IDLE) && instance.isSamePosition()) {
                instance.clearRouteOverlay();
                if (instance.outerRunnable != null) instance.handler.removeCallbacks(instance.outerRunnable);
            } else {
                // A moving status with no position change skips the entry; when the buffer is now
                // empty the subclass is told the route ran out, but the loop is still posted
                // again.
                if (instance.isSamePosition()) {
                    Logger.INSTANCE.logInfo("points are same ........");
                    if (instance.getBufferedVehicles() != null && instance.getBufferedVehicles().size() == 0) {
                        instance.onRouteEmpty();
                    }
                    if (instance.outerRunnable != null) instance.handler.removeCallbacks(instance.outerRunnable);

                    instance.handler.post(instance.outerRunnable);
                    return;
                }
                if (instance.routePoints != null) instance.routePoints.clear();
                if (instance.routePoints != null) instance.routePoints.add(instance.previousLatLng);
                if (instance.routePoints != null) instance.routePoints.add(instance.currentLatLng);
                // The previous point advances before the animation starts, so the next entry is
                // measured from this end point.
                instance.previousLatLng = instance.currentLatLng;
                Logger.INSTANCE.logInfo("on live animation animate ..");
                instance.clearRouteOverlay();
                // Any unfinished frame runnable is cancelled so two animations never move the
                // marker at once.
                if (instance.animate != null) {
                    instance.handler.removeCallbacks(instance.animate);
                }
                instance.animationStartTime = SystemClock.uptimeMillis();
                if (instance.routePoints != null && !instance.routePoints.isEmpty())
                    instance.animateMarker(instance.routePoints != null ? instance.routePoints.get(0) : null, instance.routePoints != null ? instance.routePoints.get(1) : null);
                return;
            }

        } else {
            // Pending updates that arrived during animation are moved into the buffer in one batch
            // and the pending list is cleared.
            if (instance.getPendingVehicles() != null) {
                if (instance.getBufferedVehicles() != null)
                    instance.getBufferedVehicles().addAll(instance.getPendingVehicles());
            }
            if (instance.getPendingVehicles() != null) instance.getPendingVehicles().clear();

            if (instance.getBufferedVehicles() != null
                    && instance.getBufferedVehicles().size() == 0) {
                if (instance.outerRunnable != null) {
                    instance.handler.removeCallbacks(instance.outerRunnable);
                }
                // With nothing left to play the loop stops here, and the data-ready flag is
                // cleared.
                instance.setDataReady(false);
                return;
            }
            instance.adjustAnimationDelay();
        }
        instance.handler.post(instance.outerRunnable);
    }

    public void setFollowCamera(boolean followCamera) {
        this.followCamera = followCamera;
    }

    /**
     * Sets the pending flag so the next redrawOverlays rebuilds the route through
     * initVehicleRoute.
     */
    public void showLoading() {
        setFitBoundsPending(true);
    }

    public void setAnimationStep(int animationStep) {
        this.animationStep = animationStep;
    }

    /**
     * Points the camera at the latest position, facing from the previous point; it zooms to 16
     * when the map or camera is missing or the zoom is below 6.
     */
    private void moveCameraToVehicle() {
        CameraPosition position = currentLatLng != null ? new CameraPosition.Builder()
                .target(currentLatLng)
                .bearing(computeBearing(previousLatLng, currentLatLng))
                .tilt(30.0F)
                .zoom(getGoogleMap() != null && getGoogleMap().getCameraPosition() != null
                        ? (getGoogleMap().getCameraPosition().zoom < 6 ? 16 : getGoogleMap().getCameraPosition().zoom) : 16f)
                .build() : null;
        if (position != null) {
            if (getGoogleMap() != null) getGoogleMap().animateCamera(CameraUpdateFactory.newCameraPosition(position), 500, null);
        }
    }

    /**
     * Each redraw starts a new normal-coloured polyline, then either rebuilds the route (pending
     * flag set) or resumes the queue loop.
     */
    @Override
    public void redrawOverlays() {
        PolylineOptions options = (polylineOptions = new PolylineOptions()).color(ContextCompat.getColor(this, R.color.route_normal));
        if (options != null) {
            options.width(Constants.instance.getHistoryDays());
        }
        if (getFitBoundsPending()) {
            initVehicleRoute();
        } else {
            handleVehicleUpdate();
        }
    }

    @Override
    public void setVehicleItem(VehicleData vehicle) {
        setSelectedVehicle(vehicle);
        PolylineOptions options = (polylineOptions = new PolylineOptions()).color(ContextCompat.getColor(this, R.color.route_normal));
        if (options != null) {
            options.width(Constants.instance.getHistoryDays());
        }
        if (vehicle != null) {
            currentLatLng = new LatLng(vehicle.getLat(), vehicle.getLng());
        }
        if (getFitBoundsPending()) {
            refreshCluster();
            MarkerOptions markerOptions = currentLatLng != null ? new MarkerOptions().icon(getSelectedVehicle() != null ? createStatusIcon(getSelectedVehicle()) : null)
                    .position(currentLatLng) : null;
            vehicleMarker = markerOptions != null && getGoogleMap() != null ? getGoogleMap().addMarker(markerOptions) : null;
            if (polylineOptions != null) polylineOptions.add(currentLatLng);
            routePolyline = polylineOptions != null && getGoogleMap() != null ? getGoogleMap().addPolyline(polylineOptions) : null;
            setFitBoundsPending(false);
            if (vehicle != null && vehicle.getTerminalPacketMeta() != null
                    && vehicle.getTerminalPacketMeta().getpLoc() != null) {
                Double[] location = vehicle.getTerminalPacketMeta().getpLoc();
                // The previous point comes from pLoc, stored longitude first, so a first update
                // can draw the move from the prior packet to the current one.
                previousLatLng = location[1] != null && location[0] != null
                        ? new LatLng(location[1], location[0]) : null;
            }
            moveCameraToVehicle();
        }
        clearRouteOverlay();
        if (currentLatLng != null && vehicleMarker != null) {
            vehicleMarker.setPosition(currentLatLng);
        }
        // No camera move or trail point is added when the position did not change; this is also
        // the exit taken when previousLatLng was still null.
        if (isSamePosition()) {
            return;
        }
        moveCameraToVehicle();
        if (PrefUtils.Companion.isLiveMapAddLine()) {
            if (currentLatLng != null) {
                addRoutePoint(currentLatLng, vehicle != null ? vehicle.getVehicleStatusEnum() : null);
            }
        }
        // The previous point advances only after a real move has been drawn.
        previousLatLng = currentLatLng;
    }

    /**
     * The lock branch requires isLockFromApi, so fetchLockStatus here returns the vehicle's own
     * lock flag; any other vehicle is shown as unlocked.
     */
    public void refreshCluster() {
        AuthVisibility.instance.apply(this, null, null);
        if (getSelectedVehicle() != null && getSelectedVehicle().isLockEnable() && getSelectedVehicle() != null && getSelectedVehicle().isLockFromApi()) {
            applyLockState(fetchLockStatus());
        } else {
            unlockDevice();
        }
    }

    /**
     * The int is passed to BitmapDescriptorFactory.fromResource as a resource id. If setting the
     * icon throws, a new marker with the status icon is added at the vehicle's position and
     * replaces the vehicleMarker reference.
     */
    public void setMarkerIcon(Marker marker, int color) {
        if (marker != null) {
            try {
                marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(color));
            } catch (Exception e) {
                MarkerOptions options = getSelectedVehicle() != null && getSelectedVehicle().getPosition() != null
                        ? new MarkerOptions().position(getSelectedVehicle().getPosition()).icon(getSelectedVehicle() != null ? createStatusIcon(getSelectedVehicle()) : null) : null;
                vehicleMarker = options != null && getGoogleMap() != null ? getGoogleMap().addMarker(options) : null;
            }
        }
    }

    public void openVehicleDetails() {
        // setIntent replaces this activity's own intent, so getIntent then returns the detail
        // intent that is filled and started.
        setIntent(createDetailIntent());
        if (getIntent() != null)
            getIntent().putExtra(Constants.vehicleNoKey, getVehicleNo());
        if (getIntent() != null)
            getIntent().putExtra(Constants.vehicleTypeKey, getSelectedVehicle() == null ? null : getSelectedVehicle().getVehicleType());
        if (getIntent() != null) {
            getIntent().putExtra("mileage", getSelectedVehicle() != null ? getSelectedVehicle().getMileage() : null);
        }
        startActivity(getIntent());
    }

    public void openLockScreen() {
        // The lock screen gets the vehicle id, number, device type (under the vehicle type key),
        // the API-lock flag, the lock flag and the SIM number; each extra is null when no vehicle
        // is selected.
        setIntent(new Intent(this, LockActivity.class));
        if (getIntent() != null)
            getIntent().putExtra(Constants.vehicleIdKey, getSelectedVehicle() == null ? null : getSelectedVehicle().getVehicleId());
        if (getIntent() != null)
            getIntent().putExtra(Constants.vehicleNoKey, getSelectedVehicle() == null ? null : getSelectedVehicle().getVehicleNo());
        if (getIntent() != null)
            getIntent().putExtra(Constants.vehicleTypeKey, getSelectedVehicle() == null ? null : getSelectedVehicle().getDeviceType());
        if (getIntent() != null)
            getIntent().putExtra(Constants.instance.getApiLockKey(), getSelectedVehicle() != null ? getSelectedVehicle().isLockFromApi() : null);
        if (getIntent() != null)
            getIntent().putExtra(Constants.instance.getIsLockKey(), getSelectedVehicle() != null ? getSelectedVehicle().isLock() : null);
        if (getIntent() != null)
            getIntent().putExtra(Constants.instance.getSimNumberKey(), getSelectedVehicle() != null ? getSelectedVehicle().getSimNo() : null);
        startActivity(getIntent());
    }

    public void openDeviceScreen() {
        // The subclass supplies the target intent; only the vehicle id and number are added.
        setIntent(createLockIntent());
        if (getIntent() != null)
            getIntent().putExtra(Constants.vehicleIdKey, getSelectedVehicle() == null ? null : getSelectedVehicle().getVehicleId());
        if (getIntent() != null)
            getIntent().putExtra(Constants.vehicleNoKey, getSelectedVehicle() == null ? null : getSelectedVehicle().getVehicleNo());
        startActivity(getIntent());
    }

    public void showTimeToLiveDialog() {
        // This activity is registered as the listener, so choices made in the dialog arrive in
        // onVehicleListUpdated; the dialog is shown only when a fragment manager is available.
        ShareTarget dialog = ShareTarget.Companion.newInstance(getVehicleId(), getVehicleNo(), true);
        dialog.setListener(this);
        setShareDialog(dialog);
        FragmentManager fragmentManager = getHostFragmentManager();
        if (fragmentManager != null) {
            dialog.show(fragmentManager, "fragment_time_to_live");
        }
    }

}
