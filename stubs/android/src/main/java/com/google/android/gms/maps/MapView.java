// Stand-in for Google Maps' com.google.android.gms.maps.MapView, because play-services-maps is not
// served and no map tiles can be had. It draws a plain placeholder (one solid background) with a
// dot for each marker, placed by a Mercator projection around the recorded camera position, and
// turns taps into marker or map clicks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    static final float MARKER_RADIUS = 12;

    private final GoogleMap map = new GoogleMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
        markerPaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
    }

    /**
     * Empty body: the map works without it, unlike Google Maps, whose MapView must be sent
     * onCreate and its other lifecycle calls before it shows a map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    GoogleMap getMap() {
        return map;
    }

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.getCameraZoom());
    }

    private static double[] mercator(LatLng point) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
        return new double[]{(point.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    float[] project(LatLng point) {
        double[] p = mercator(point);
        double[] c = mercator(map.getCameraTarget());
        double size = worldSize();
        return new float[]{(float) (getWidth() / 2.0 + (p[0] - c[0]) * size), (float) (getHeight() / 2.0 + (p[1] - c[1]) * size)};
    }

    LatLng unproject(float x, float y) {
        double[] c = mercator(map.getCameraTarget());
        double size = worldSize();
        double mx = c[0] + (x - getWidth() / 2.0) / size;
        double my = c[1] + (y - getHeight() / 2.0) / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each marker is a plain dot; its icon, title and info window are never drawn, unlike
        // Google Maps.
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition() != null) {
                float[] p = project(marker.getPosition());
                canvas.drawCircle(p[0], p[1], MARKER_RADIUS, markerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
