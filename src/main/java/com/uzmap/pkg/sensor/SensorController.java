/*
 * Starts and stops Android sensor listeners chosen by an integer code from 0 to 6, and forwards
 * each reading to a ModuleCallback as a JSON object with the keys x, y, z, proximity and status.
 * startSensor gets the SensorManager from the AppRuntime context on first use, creates at most one
 * listener per code and registers it. stopSensor unregisters one listener, clears its field and
 * interrupts its callback. release unregisters all listeners and drops the manager without
 * interrupting any callback. A non-null listener field marks a running sensor, which is why a
 * repeated start for the same code returns true without replacing the callback.
 */
package com.uzmap.pkg.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.uzmap.pkg.uzcore.AppRuntime;
import com.uzmap.pkg.uzcore.external.JsonBuilder;
import com.uzmap.pkg.uzcore.uzmodule.callback.ModuleCallback;

public class SensorController {

	private AccelerometerListener accelerometerListener;

	private GyroscopeListener gyroscopeListener;

	private MagneticListener magneticListener;

	private ProximityListener proximityListener;

	private OrientationListener orientationListener;

	private PressureListener pressureListener;

	private StepListener stepListener;

	/**
	 * Fetched on the first start and nulled by release. Listeners are only created after the
	 * manager is obtained, and release clears them together with it, so a non-null listener always
	 * comes with a non-null manager.
	 */
	private SensorManager sensorManager;

	/**
	 * After unregistering and clearing everything, a later startSensor fetches the manager again
	 * and builds fresh listeners. Unlike stopSensor, this does not call interrupt on the
	 * callbacks.
	 */
	public void release() {
		if (null != sensorManager) {
			sensorManager.unregisterListener(accelerometerListener);
			sensorManager.unregisterListener(gyroscopeListener);
			sensorManager.unregisterListener(magneticListener);
			sensorManager.unregisterListener(proximityListener);
			sensorManager.unregisterListener(orientationListener);
			sensorManager.unregisterListener(pressureListener);
			sensorManager.unregisterListener(stepListener);
			sensorManager = null;
			accelerometerListener = null;
			gyroscopeListener = null;
			magneticListener = null;
			proximityListener = null;
			orientationListener = null;
			pressureListener = null;
			stepListener = null;
		}
	}

	/**
	 * Returns false when no SensorManager is available, the device lacks the sensor, or the code
	 * is outside 0 to 6. Returns true when the listener is registered or was already running. freq
	 * goes to registerListener as its sampling argument, where 0 to 3 are the SENSOR_DELAY
	 * constants and larger values are read as microseconds.
	 */
	public boolean startSensor(int type, int freq, ModuleCallback listener) {

		// Any negative value, for example -1, falls back to SENSOR_DELAY_GAME.
		if (freq < 0) {
			freq = SensorManager.SENSOR_DELAY_GAME;
		}

		if (null == sensorManager)
			sensorManager = (SensorManager) AppRuntime.getInstance().getContext()
					.getSystemService(Context.SENSOR_SERVICE);

		if (null == sensorManager) {
			return false;
		}

		switch (type) {
		case 0:
			Sensor accelerometerMeter = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (null == accelerometerMeter) {
				return false;
			}
			// If the accelerometer listener already exists, this returns true at once: the new
			// callback is ignored and events keep going to the first one. Codes 1 to 6 below
			// follow the same rule.
			if (null == accelerometerListener)
				accelerometerListener = new AccelerometerListener(listener);
			else
				return true;
			sensorManager.registerListener(accelerometerListener,
					accelerometerMeter, freq);
			return true;

		case 1:
			Sensor gyroscope = sensorManager
					.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
			if (null == gyroscope) {
				return false;
			}
			if (null == gyroscopeListener)
				gyroscopeListener = new GyroscopeListener(listener);
			else
				return true;
			sensorManager.registerListener(gyroscopeListener, gyroscope, freq);
			return true;

		case 2:
			Sensor magneticField = sensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			if (null == magneticField) {
				return false;
			}
			if (null == magneticListener)
				magneticListener = new MagneticListener(listener);
			else
				return true;
			sensorManager
					.registerListener(magneticListener, magneticField, freq);
			return true;

		case 3:
			Sensor proximitySensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			if (null == proximitySensor)
				return false;
			if (proximityListener == null)
				proximityListener = new ProximityListener(listener);
			else
				return true;
			sensorManager.registerListener(proximityListener, proximitySensor,
					freq);
			return true;

		// Code 4 registers the same listener on both the accelerometer and the magnetometer, and
		// only if both sensors exist; the listener tells their events apart by sensor type.
		case 4:
            /* 拆分为加速度计和磁场传感器 */
			Sensor sensorOrientation = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (null == sensorOrientation)
				return false;
			Sensor sensorMagnetic = sensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			if (null == sensorMagnetic)
				return false;
			if (orientationListener == null)
				orientationListener = new OrientationListener(listener);
			else
				return true;
			sensorManager.registerListener(orientationListener,
					sensorOrientation, freq);
			sensorManager.registerListener(orientationListener, sensorMagnetic,
					freq);
			return true;

		case 5:
			Sensor pressureSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_PRESSURE);
			if (null == pressureSensor)
				return false;
			if (pressureListener == null)
				pressureListener = new PressureListener(listener);
			else
				return true;
			// The pressure sensor ignores freq and always uses SENSOR_DELAY_NORMAL; the step
			// counter below does the same.
			sensorManager.registerListener(pressureListener, pressureSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
			return true;

		case 6:
			Sensor stepCounterSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
			if (null == stepCounterSensor)
				return false;
			if (stepListener == null)
				stepListener = new StepListener(listener);
			else
				return true;
			sensorManager.registerListener(stepListener, stepCounterSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
			return true;

		default:
			return false;
		}

	}

	/**
	 * Unknown codes and sensors that are not running do nothing. The callback is read before the
	 * field is cleared so that interrupt can run after the switch. A later start for the same code
	 * creates a new listener with the callback it is given.
	 */
	public void stopSensor(int type) {
		ModuleCallback callback = null;
		switch (type) {
		case 0:
			if (accelerometerListener != null) {
				// sensorManager needs no null check here, because a running listener implies the
				// manager was obtained and not yet released.
				sensorManager.unregisterListener(accelerometerListener);
				callback = accelerometerListener.getCallback();
				accelerometerListener = null;
			}
			break;
		case 1:
			if (gyroscopeListener != null) {
				sensorManager.unregisterListener(gyroscopeListener);
				callback = gyroscopeListener.getCallback();
				gyroscopeListener = null;
			}
			break;
		case 2:
			if (magneticListener != null) {
				sensorManager.unregisterListener(magneticListener);
				callback = magneticListener.getCallback();
				magneticListener = null;
			}
			break;
		case 3:
			if (proximityListener != null) {
				sensorManager.unregisterListener(proximityListener);
				callback = proximityListener.getCallback();
				proximityListener = null;
			}
			break;
		case 4:
			if (orientationListener != null) {
				sensorManager.unregisterListener(orientationListener);
				callback = orientationListener.getCallback();
				orientationListener = null;
			}
			break;
		case 5:
			if (pressureListener != null) {
				sensorManager.unregisterListener(pressureListener);
				callback = pressureListener.getCallback();
				pressureListener = null;
			}
			break;
		case 6:
			if (stepListener != null) {
				sensorManager.unregisterListener(stepListener);
				callback = stepListener.getCallback();
				stepListener = null;
			}
			break;
		}

		if (null != callback) {
			callback.interrupt();
		}
	}

	/**
	 * Reports the three acceleration axes in m/s², gravity included, with their signs flipped. For
	 * example, a device lying flat face up reads about 9.81 on z and reports z as about -9.81.
	 * Like every listener in this class, it calls success with false as the second argument.
	 */
	private class AccelerometerListener implements SensorEventListener {

		private ModuleCallback callback;

		public AccelerometerListener(ModuleCallback callback) {
			super();
			this.callback = callback;
		}

		public ModuleCallback getCallback() {
			return callback;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
            float x = event.values[0] * -1;
            float y = event.values[1] * -1;
            float z = event.values[2] * -1;
			JsonBuilder json = new JsonBuilder();
			json.put("x", x);
			json.put("y", y);
			json.put("z", z);
			json.put("proximity", false);
			json.put("status", true);
			callback.success(json.build(), false);
		}

	}

	/**
	 * Reports angular speed around each axis in rad/s, with signs flipped the same way as the
	 * accelerometer.
	 */
	private class GyroscopeListener implements SensorEventListener {

		private ModuleCallback callback;

		public GyroscopeListener(ModuleCallback callback) {
			super();
			this.callback = callback;
		}

		public ModuleCallback getCallback() {
			return callback;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0] * -1;
			float y = event.values[1] * -1;
			float z = event.values[2] * -1;
			JsonBuilder json = new JsonBuilder();
			json.put("x", x);
			json.put("y", y);
			json.put("z", z);
			json.put("proximity", false);
			json.put("status", true);
			callback.success(json.build(), false);
		}
	}

	/**
	 * Passes the magnetic field in microtesla through unchanged, without the sign flip used for
	 * the accelerometer and gyroscope.
	 */
	private class MagneticListener implements SensorEventListener {

		private ModuleCallback callback;

		public MagneticListener(ModuleCallback callback) {
			super();
			this.callback = callback;
		}

		public ModuleCallback getCallback() {
			return callback;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			JsonBuilder json = new JsonBuilder();
			json.put("x", event.values[0]);
			json.put("y", event.values[1]);
			json.put("z", event.values[2]);
			json.put("proximity", false);
			json.put("status", true);
			callback.success(json.build(), false);

		}

	}

	/**
	 * Turns the distance reading into a boolean; x, y and z are reported as 0.
	 */
	private class ProximityListener implements SensorEventListener {
		private ModuleCallback callback;

		public ProximityListener(ModuleCallback callback) {
			super();
			this.callback = callback;
		}

		public ModuleCallback getCallback() {
			return this.callback;
		}

		@Override
		public void onAccuracyChanged(Sensor s, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float distance = event.values[0];
			float maxDistance = 1.0f; // 小于 1cm 视为接近
			// The comparison is strict: a reading of 0.0 gives true, while 1.0 or more gives
			// false.
			boolean proximity = distance < maxDistance;

			JsonBuilder json = new JsonBuilder();
			json.put("x", 0);
			json.put("y", 0);
			json.put("z", 0);
			json.put("proximity", proximity);
			json.put("status", true);
			callback.success(json.build(), false);
		}
	}

	/**
	 * Keeps the latest accelerometer and magnetometer vectors. On every event from either sensor
	 * it recomputes the rotation matrix and the azimuth, pitch and roll, so output is twice as
	 * frequent as from one sensor. Until both sensors have reported, one of the inputs is still
	 * its initial zero array.
	 */
	private class OrientationListener implements SensorEventListener {
		/**
		 * These start as zero arrays and are then pointed at each event's own values array instead
		 * of receiving a copy.
		 */
		private float[] mGravity = new float[3];
		private float[] mGeomagnetic = new float[3];
		private float[] mValues = new float[3];
		private float[] mR = new float[9];
		private ModuleCallback callback;

		public OrientationListener(ModuleCallback callback) {
			super();
			this.callback = callback;
		}

		public ModuleCallback getCallback() {
			return callback;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
				mGravity = event.values;
			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
				mGeomagnetic = event.values;
			SensorManager.getRotationMatrix(mR, null, mGravity, mGeomagnetic);
			SensorManager.getOrientation(mR, mValues);
			// Only the azimuth is converted to degrees; pitch and roll stay in radians. For
			// example, an azimuth of 1.5708 rad becomes 90 degrees and is reported as x = -90,
			// while a pitch of 0.5 rad is reported as y = -0.5.
			mValues[0] = (float) Math.toDegrees(mValues[0]);
			JsonBuilder json = new JsonBuilder();
			json.put("x", mValues[0] * -1);
			json.put("y", mValues[1] * -1);
			json.put("z", mValues[2] * -1);
			json.put("proximity", false);
			json.put("status", true);
			callback.success(json.build(), false);
		}
	}

	/**
	 * Reports atmospheric pressure in hPa as x, with y and z set to 0.
	 */
	private class PressureListener implements SensorEventListener {
		private ModuleCallback callback;

		public PressureListener(ModuleCallback callback) {
			super();
			this.callback = callback;
		}

		public ModuleCallback getCallback() {
			return callback;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			JsonBuilder json = new JsonBuilder();
			json.put("x", event.values[0]);
			json.put("y", 0);
			json.put("z", 0);
			json.put("proximity", false);
			json.put("status", true);
			callback.success(json.build(), false);
		}
	}

	/**
	 * x carries the first value of each event as received; for the step counter this is the number
	 * of steps counted since the last reboot, not since startSensor.
	 */
	class StepListener implements SensorEventListener {

		float stepCount;
		private ModuleCallback callback;
		private float counterValue;

		public StepListener(ModuleCallback callback) {
			super();
			this.callback = callback;
		}

		private void setCounterValue(float counterValue) {
			this.counterValue = counterValue;
		}

		public ModuleCallback getCallback() {
			return callback;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			// Step counter events overwrite counterValue with the running total.
			if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
				setCounterValue(event.values[0]);
			}
			if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
				// A step detector event carries 1.0 for each detected step, so each such event
				// adds one to stepCount.
				if (event.values[0] == 1.0) {
					stepCount = stepCount + 1;
				}
			}
			JsonBuilder json = new JsonBuilder();
			json.put("x", event.values[0]);
			json.put("y", 0);
			json.put("z", 0);
			json.put("proximity", false);
			json.put("status", true);
			callback.success(json.build(), false);
		}

	}
}
