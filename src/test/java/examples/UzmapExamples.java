/*
 * Uses four components the way a host engine would, each in its own test that prints rather than
 * asserts. BottomMenuDialog is built from module params, ThemedDialog from its builder,
 * PermissionManager asks for the camera and gets a granted answer, and SensorController reports
 * one accelerometer reading. settle and tap are public static helpers that other tests import:
 * settle advances the main looper by one second, and tap clicks a TextView in a view tree whose
 * text equals the given string.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uzmap.pkg.dialog.ThemedDialog;
import com.uzmap.pkg.permission.PendingRequest;
import com.uzmap.pkg.permission.PermissionManager;
import com.uzmap.pkg.permission.PermissionResult;
import com.uzmap.pkg.sensor.SensorController;
import com.uzmap.pkg.shadow.dialog.BottomMenuDialog;
import com.uzmap.pkg.uzcore.AppRuntime;
import com.uzmap.pkg.uzcore.uzmodule.ModuleParams;
import com.uzmap.pkg.uzcore.uzmodule.callback.ModuleCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Arrays;

/**
 * The APICloud parts (com.uzmap.pkg) as their host, the engine, would use them; each method prints what it saw.
 * Run: mvn test -Dtest=UzmapExamples
 */
@RunWith(RobolectricTestRunner.class)
public class UzmapExamples {

    /**
     * One activity per test instance, created when the instance is built, owns every dialog and
     * the permission request.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** a page's script opens the bottom menu; the user taps the second item */
    @Test
    public void bottomMenuDialog() throws Exception {
        ModuleParams params = new ModuleParams(new JSONObject(
                "{title:'选择图片', message:'取消', items:['拍照','从相册选择']}"));
        BottomMenuDialog dialog = new BottomMenuDialog(activity) {
            @Override
            public void onItemClick(DialogInterface d, int which) {
                System.out.println("BottomMenuDialog picked: " + which);
            }
        };
        // One params object feeds both obtainStyle and obtainData, so style and content come from
        // the same JSON.
        dialog.setMenuStyle(BottomMenuDialog.obtainStyle(params));
        dialog.setMenuData(BottomMenuDialog.obtainData(params));
        dialog.show();
        // The looper is advanced before the tap so the dialog's views are in place, and again
        // after it so the work the click posted runs and onItemClick prints.
        settle();
        tap(dialog.getWindow().getDecorView(), "从相册选择");
        settle();
    }

    /** a dialog with two buttons; the user taps 确定 */
    @Test
    public void themedDialog() {
        DialogInterface.OnClickListener print = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                System.out.println("ThemedDialog picked: " + (which == DialogInterface.BUTTON_POSITIVE ? "确定" : "取消"));
            }
        };
        // The builder's second argument is passed as null; both buttons share one listener, which
        // tells them apart by which.
        ThemedDialog dialog = new ThemedDialog.Builder(activity, null).setTitle("提示").setMessage("确定退出吗？")
                .setPositiveButton("确定", print).setNegativeButton("取消", print).create();
        dialog.show();
        // tap looks for a TextView whose whole text is the positive button's label.
        tap(dialog.getWindow().getDecorView(), "确定");
    }

    /** ask for the camera; the system's dialog (played here) grants it and the activity hands the answer on */
    @Test
    public void permissionManager() {
        String[] camera = {Manifest.permission.CAMERA};
        // Robolectric grants nothing by default, so this shows the camera as not yet held.
        System.out.println("before: " + PermissionManager.checkSelfPermissions(activity, Arrays.asList(camera)));
        PermissionManager.requestPermissions(1, camera, new PendingRequest(activity, Arrays.asList(camera)) {
            @Override
            public void deliverResult(int requestCode, PermissionResult result) {
                System.out.println("PermissionManager answered: " + result);
            }
        });
        // The shadow activity records what was asked of the system, which shows the request went
        // out instead of being answered at once.
        System.out.println("system asked for: " + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // Granting before onRequestPermissionsResult keeps the application's state in line with
        // the PERMISSION_GRANTED result passed for request code 1.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(camera);
        PermissionManager.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** a page's script listens to the accelerometer; the device (played here) reports one reading */
    @Test
    public void sensorController() {
        Context app = RuntimeEnvironment.getApplication();
        // AppRuntime gets the context before the controller is created, in the same order as
        // SensorControllerTest.
        AppRuntime.getInstance().setContext(app);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        SensorController controller = new SensorController();
        // Type 0 starts the accelerometer added above; the callback prints each reading, and also
        // the interrupt that stopSensor causes.
        boolean started = controller.startSensor(0, -1, new ModuleCallback() {
            @Override
            public void success(JSONObject ret, boolean delete) {
                System.out.println("SensorController read: " + ret);
            }

            @Override
            public void interrupt() {
                System.out.println("SensorController stopped");
            }
        });
        System.out.println("accelerometer started: " + started);
        // The shadow manager hands the event to the registered listener within this call, so the
        // reading prints before stopSensor runs.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0.5f, 1.5f, 9.8f}).build());
        controller.stopSensor(0);
    }

    public static void settle() {
        // idleFor moves the main looper's clock on by one second and runs everything due in that
        // time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** clicks the view showing the text */
    public static boolean tap(View view, String text) {
        // Only a TextView whose whole text equals the string matches; Button extends TextView, so
        // buttons are found too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        // Children are searched depth-first in index order. The search stops at the first match
        // whose performClick returns true; a match with no click listener gives false, and the
        // search goes on.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // false means no view with that text took the click.
        return false;
    }
}
