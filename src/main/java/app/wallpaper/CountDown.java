/*
 * Listens to the rotation-vector sensor and turns each reading into orientation angles through a
 * rotation matrix. The same two arrays are reused for every sample. running records whether
 * registration succeeded, so start and stop can be called repeatedly without registering twice.
 */
package app.wallpaper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tilt ticker: between start() and stop() it samples the rotation-vector sensor rate times a second
 * and hands each sample to Listener.onOrientationChanged (azimuth, pitch, roll in radians). Without
 * that sensor it never ticks.
 */
public class CountDown implements SensorEventListener {
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final Listener listener;
    private final int periodUs;
    private boolean running;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    public CountDown(Context context, Listener listener, int rate) {
        this.listener = listener;
        // Samples per second become a period in microseconds. A rate of 30 gives 33333. A rate of
        // 0 or less is clamped to 1, giving 1000000.
        this.periodUs = 1000000 / Math.max(1, rate);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void start() {
        if (!running && sensor != null) {
            // registerListener returns false when registration fails; running then stays false, so
            // a later start can try again.
            running = sensorManager.registerListener(this, sensor, periodUs);
        }
    }

    public void stop() {
        if (running) {
            sensorManager.unregisterListener(this);
            running = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // The same array is passed on every sample, so a listener that keeps it sees later
        // readings overwrite it.
        listener.onOrientationChanged(orientation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface Listener {
        void onOrientationChanged(float[] angle);
    }
}
