/*
 * Tests SensorController against Robolectric's sensor manager. A sensor is added to the shadow
 * manager and started through startSensor with a ModuleCallback that collects each JSON reading
 * and records interrupt; events are then pushed to the registered listeners. sensors sets the
 * AppRuntime context to the application before returning the manager, and each test calls it
 * before creating a controller.
 */
package com.uzmap.pkg.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.uzmap.pkg.uzcore.AppRuntime;
import com.uzmap.pkg.uzcore.uzmodule.callback.ModuleCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SensorControllerTest {

    /**
     * Every reading passed to success is appended here, so the assertions index readings by
     * arrival order.
     */
    private final List<JSONObject> readings = new ArrayList<JSONObject>();
    private boolean interrupted;

    private final ModuleCallback callback = new ModuleCallback() {
        public void success(JSONObject ret, boolean delete) {
            readings.add(ret);
        }

        public void interrupt() {
            interrupted = true;
        }
    };

    @Test
    public void readsTheAccelerometerTurnedRoundAndStopsOnRequest() throws Exception {
        SensorManager sensors = sensors();
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        SensorController controller = new SensorController();
        // startSensor is expected to return true once the accelerometer is present in the manager.
        assertTrue(controller.startSensor(0, -1, callback));
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{1f, -2f, 9.5f}).build());
        // The event's values 1, -2 and 9.5 are expected back negated: x -1, y 2, z -9.5.
        assertEquals(-1.0, readings.get(0).getDouble("x"), 1e-6);
        assertEquals(2.0, readings.get(0).getDouble("y"), 1e-6);
        assertEquals(-9.5, readings.get(0).getDouble("z"), 1e-6);

        controller.stopSensor(0);
        // stopSensor is expected to call interrupt, and later events no longer reach the callback,
        // so the zero event below leaves the count at 1.
        assertTrue(interrupted);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 0f}).build());
        assertEquals(1, readings.size());
    }

    @Test
    public void reportsTheOneValueOfThePressureAndStepSensors() throws Exception {
        SensorManager sensors = sensors();
        SensorController controller = new SensorController();
        // The post-increment in the loop hands 5 to the pressure sensor and 6 to the step counter.
        int type = 5; // pressure (hPa), then the step counter (steps): each hands one value
        float value = 1013f;
        for (int sensorType : new int[]{Sensor.TYPE_PRESSURE, Sensor.TYPE_STEP_COUNTER}) {
            Sensor sensor = ShadowSensor.newInstance(sensorType);
            shadowOf(sensors).addSensor(sensor);
            assertTrue(controller.startSensor(type++, -1, callback));
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{value}).build());
            // Each sensor's single value is expected under x: 1013 for the pressure sensor, then
            // 12 for the step counter after value changes at the loop's end.
            assertEquals(value, readings.get(readings.size() - 1).getDouble("x"), 1e-6);
            value = 12f;
        }
    }

    private static SensorManager sensors() {
        Context app = RuntimeEnvironment.getApplication();
        // AppRuntime gets the application context before the manager is returned; each test
        // creates its controller only after this call.
        AppRuntime.getInstance().setContext(app);
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }
}
