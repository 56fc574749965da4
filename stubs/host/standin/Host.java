// Joins the stand-ins to the app under Robolectric, for the start (AppHost) and the tests: fresh
// main-API and Noke-API stand-ins (and, on request, the tracker listener), the app's settings
// pointed at them, and binders registered for the companion app's ShowIDImpl service and the Noke
// SDK service. Not part of the app.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.elvovan.ineos.Settings;
import com.elvovan.ineos.TheApplication;
import com.elvovan.ineos.ui.SplashActivity;
import com.elvovan.maab.ShowIDImpl;
import com.noke.nokemobilelibrary.NokeDeviceManagerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class Host {

    /** The id the companion app's stand-in binder hands out. */
    public static final String COMPANION_ID = "356938035643809";
    /** The tracker listener's port: SendUpdateTask always uses 30000. */
    public static final int TRACKER_PORT = 30000;

    private static TrackerListener tracker;

    public final MainApi mainApi;
    public final NokeApi nokeApi;

    private Host(MainApi mainApi, NokeApi nokeApi) {
        this.mainApi = mainApi;
        this.nokeApi = nokeApi;
    }

    /** Call inside a Robolectric environment, after the Application was created. */
    public static Host start() throws IOException {
        // Retrofit picks its platform from the VM's name: on a device ("Dalvik") it calls back on
        // the main thread, as the app expects; on the host JVM it would call back on OkHttp's
        // threads. This must be set before the app's first Retrofit call.
        System.setProperty("java.vm.name", "Dalvik");
        Host host = new Host(MainApi.start(), NokeApi.start());
        Settings settings = TheApplication.getSettings();
        settings.setServer(host.mainApi.url());
        settings.setNokeServer(host.nokeApi.url());
        settings.setListenerIp("127.0.0.1");
        // Each run is a fresh start of the app, but Robolectric keeps the app's static fields from
        // the previous test: these start as a new process has them.
        SplashActivity.isAccountLoaded = false;
        Settings.bindListener(null);

        Application app = RuntimeEnvironment.getApplication();
        ShowIDImpl.Stub companion = new ShowIDImpl.Stub() {
            @Override
            public String getID() {
                return COMPANION_ID;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("elvovan.maab.share").setPackage("com.elvovan.maab"),
                new ComponentName("com.elvovan.maab", "com.elvovan.maab.ShareService"), companion);
        NokeDeviceManagerService noke = Robolectric.setupService(NokeDeviceManagerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NokeDeviceManagerService.class), noke.onBind(null));
        return host;
    }

    /** The tracker listener, started on first use and kept for the JVM's life (its port is fixed). */
    public static synchronized TrackerListener tracker() throws IOException {
        if (tracker == null) {
            tracker = TrackerListener.start(TRACKER_PORT);
        }
        return tracker;
    }

    public void stop() {
        mainApi.stop();
        nokeApi.stop();
        // The app's ANR watchdog thread would outlive the test's app: a tick it posted to the main
        // looper is dropped when Robolectric resets the looper for the next test, and 10 s later
        // it reports an ANR, which exits the JVM. The app ends with the test, so its watchdog does.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("|ANR-WatchDog|")) {
                thread.interrupt();
            }
        }
    }

    /**
     * Runs the main looper, with its clock kept in step with real time, until the condition holds
     * (network answers come from other threads); false on timeout.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idleFor(10);
        }
        return true;
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
