/*
 * Keeps one shared listener for the default light sensor. start registers it, each light event
 * stores the latest lux, and stop unregisters it and resets the reading.
 */
package com.sdk.interaction.interactionidentity.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 环境光传感器：start 后记录最新的照度，stop 后不再更新。尚无读数时报告为明亮，不算光线不足。
 */
public class LightSensorManager implements SensorEventListener {

    private static final LightSensorManager INSTANCE = new LightSensorManager();

    private SensorManager sensorManager;
    private float lux = Float.MAX_VALUE;

    public static LightSensorManager getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        // A non-null manager means start already ran, so repeat calls do nothing until stop. If
        // the service lookup returned null, the field stays null and the next start tries again.
        if (sensorManager != null) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor light = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Without a light sensor nothing is registered and getLux keeps returning Float.MAX_VALUE.
        // The manager is still kept, so later calls to start return early.
        if (light != null) {
            sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        lux = Float.MAX_VALUE;
    }

    public float getLux() {
        return lux;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            lux = event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
