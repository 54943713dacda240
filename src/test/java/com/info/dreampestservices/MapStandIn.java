package com.info.dreampestservices;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Proxy;

/**
 * A GoogleMap for a screen's onMapReady under Robolectric, where Google's map service (and so
 * getMapAsync's callback) can't run: every call to the map answers a plain default, the camera
 * at 0,0 and zoom 10 (or where the screen last moved it, up to the closest zoom, 21) and the whole
 * world as the visible region. It keeps the screen's tap listener, so that tap plays a user's tap
 * on the map.
 */
final class MapStandIn {

    private static zzaj taps;
    private static LatLng next, camera;
    private static float nextZoom, zoom;

    private MapStandIn() {
    }

    /** A tap on the map at that point, as the map hands it to the screen's listener. */
    static void tap(LatLng point) throws Exception {
        taps.onMapClick(point);
    }

    static GoogleMap map() {
        camera = new LatLng(0, 0);
        zoom = 10;
        CameraUpdateFactory.zza(answer(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(answer(com.google.android.gms.internal.maps.zze.class));
        return new GoogleMap(answer(IGoogleMapDelegate.class));
    }

    @SuppressWarnings("unchecked")
    private static <T> T answer(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Class<?> r = method.getReturnType();
            if (method.getName().equals("setOnMapClickListener")) {
                taps = (zzaj) args[0];
            } else if (method.getName().startsWith("newLatLng") && args[0] instanceof LatLng) {
                next = (LatLng) args[0];
                nextZoom = method.getName().equals("newLatLngZoom") ? Math.min((Float) args[1], 21) : zoom;
            } else if (method.getName().startsWith("moveCamera") || method.getName().startsWith("animateCamera")) {
                camera = next;
                zoom = nextZoom;
            }
            if (method.getName().equals("equals")) {
                return self == args[0];
            } else if (method.getName().equals("hashCode")) {
                return System.identityHashCode(self);
            } else if (r == boolean.class) {
                return false;
            } else if (r == int.class) {
                return 0;
            } else if (r == float.class) {
                return method.getName().equals("getMaxZoomLevel") ? 21f : 0f;
            } else if (r == String.class) {
                return "";
            } else if (r == CameraPosition.class) {
                return new CameraPosition(camera, zoom, 0, 0);
            } else if (r == VisibleRegion.class) {
                LatLng sw = new LatLng(-80, -179), ne = new LatLng(80, 179);
                return new VisibleRegion(new LatLng(-80, -179), new LatLng(-80, 179), new LatLng(80, -179), new LatLng(80, 179), new LatLngBounds(sw, ne));
            }
            return r.isInterface() ? answer(r) : null;
        });
    }
}
