package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galsatix.property.activity.login.LoadingActivity;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.login.UserLoginActivity;
import com.galsatix.propertymanagement.activity.main.WelcomeActivity;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;

import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Drives the app the way a user does: from its launcher, through the screens it opens itself. */
public final class AppDriver {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();
    private static final Map<Class<?>, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    private static Application servicesApp;

    private AppDriver() {
    }

    /** Starts the server stand-in on the port that the app's asset settings point at. */
    public static StubServer startServer() throws Exception {
        Properties settings = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.properties")) {
            settings.load(in);
        }
        return StubServer.start(URI.create(settings.getProperty("base_http_url")).getPort());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the manifest's launcher. The host plays any sound the app asks for (ringtones), and draws frames as the
     * app's clock passes, not at once (an endless animation, such as a loading spinner, would keep the looper busy for ever).
     */
    public static Activity launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0)); // a day long: never ends here
        ShadowChoreographer.setPaused(true);
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            settle(300);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves a screen that has finished (or is left with Back): the screen that started it gets its
     * result if it asked for one, then resumes.
     */
    public static void back(Activity closed, Activity opener) {
        Object asked = ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, closed.getIntent()));
        CONTROLLERS.remove(closed).pause().stop().destroy();
        ActivityController<?> controller = CONTROLLERS.get(opener);
        controller.pause();
        if ((int) ReflectionHelpers.getField(asked, "requestCode") >= 0) {
            shadowOf(opener).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
        controller.resume();
        settle(300);
    }

    /** Opens the screen the app started last, which must be of the given type. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent next = waitForStart();
        assertTrue("expected " + type.getName() + " but the app opened " + next.getComponent().getClassName(),
                next.getComponent().getClassName().equals(type.getName()));
        return type.cast(start(next));
    }

    /** The next screen the app started, waiting for background work if needed. */
    public static Intent waitForStart() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** Hands an intent to a running screen, as the system does for a singleTask or singleTop screen. */
    public static void newIntent(Activity screen, Intent intent) {
        CONTROLLERS.get(screen).newIntent(intent);
        settle(300);
    }

    /**
     * Runs the starts of this service that the app has made, as the system does: one instance, created
     * on its first start and destroyed once it stops itself. Starts of other services are dropped.
     */
    public static void runStartedServices(Class<? extends Service> type) {
        if (servicesApp != app()) {
            SERVICES.clear();
            servicesApp = app();
        }
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (!intent.getComponent().getClassName().equals(type.getName())) {
                continue;
            }
            ServiceController<? extends Service> service = SERVICES.get(type);
            if (service == null) {
                SERVICES.put(type, service = Robolectric.buildService(type, intent).create());
            }
            service.withIntent(intent).startCommand(0, 1);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                SERVICES.remove(type).destroy();
            }
        }
        settle(100);
    }

    /** Runs the main looper for the given time, letting timers, posts, frames and network replies through. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            nextFrame();
            sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the frames the app asks for, moving the app's clock on to each, at most 20 in a row (an endless animation). */
    private static void nextFrame() {
        for (int i = 0; i < 20; i++) {
            long wait = ShadowChoreographer.getNextVsyncTime() - SystemClock.uptimeMillis();
            if (wait <= 0) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(wait));
        }
    }

    /** Runs the main looper (and the app's clock) until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            sleep(20);
        }
    }

    /** A first start: consent, the guide, and the login screen. */
    public static UserLoginActivity toLoginScreen() {
        launch();
        click(dialog().getWindow().getDecorView(), R.id.btn_agreement);
        WelcomeActivity welcome = follow(WelcomeActivity.class);
        click(welcome, R.id.ic_guide_past);
        follow(LoadingActivity.class);
        return follow(UserLoginActivity.class);
    }

    /** Logs in on the login screen with the agreement box ticked; the caller follows the next screen. */
    public static void login(UserLoginActivity screen, String account, String password) {
        type(screen, R.id.xEd_user_account, account);
        type(screen, R.id.xEd_user_password, password);
        ((CheckBox) screen.findViewById(R.id.cb_agreed)).setChecked(true);
        click(screen, R.id.btn_login);
    }

    /** From a first start to the main screen, logged in as the stand-in's full-permission account. */
    public static JWGMainActivity toMainScreen() {
        login(toLoginScreen(), "admin", "Admin@123");
        JWGMainActivity main = follow(JWGMainActivity.class);
        settle(1000);
        return main;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
        assertTrue(view.performClick());
        settle(100);
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the shown view with this text, or the nearest ancestor that takes clicks. */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        settle(100);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Every text the view tree shows, joined by newlines. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
