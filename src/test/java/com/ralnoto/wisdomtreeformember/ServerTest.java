package com.ralnoto.wisdomtreeformember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * Base of the tests that talk to the server: starts the stand-in server (stubs/java/stubserver)
 * once per JVM on the port of http.proxyPort with the data folder of stub.data, so the app's
 * requests (pointed at it by the JVM's proxy settings) are answered from src/test/resources/server.
 * Subclasses run with {@code @RunWith(RobolectricTestRunner.class)}.
 */
public abstract class ServerTest {

    /** Key of the request log in the system properties: shared by every Robolectric sandbox. */
    private static final String LOG_KEY = "stubserver.log";

    @BeforeClass
    public static void startServer() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(LOG_KEY) != null) {
                return;
            }
            if (System.getProperty("javax.net.ssl.trustStore") == null) {
                File trust = File.createTempFile("stubserver-trust", ".jks");
                System.setProperty("javax.net.ssl.trustStore", trust.getPath());
                System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            }
            StubServer server = new StubServer(Integer.getInteger("http.proxyPort"),
                    new File(System.getProperty("stub.data"))).start();
            System.getProperties().put(LOG_KEY, server.log());
        }
    }

    /**
     * What a fresh process starts with. Robolectric makes a new Application for each test but keeps
     * library statics: xUtils keeps the first Application it was given (the app reads its stored
     * member through x.app()), the member's VIP flag keeps its last value, and ButterKnife lets
     * one click through until the main looper runs again, which a test may end before.
     */
    @Before
    public void freshProcess() throws Exception {
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
        MemberApplication.isVip = false;
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @SuppressWarnings("unchecked")
    private static List<String> log() {
        return (List<String>) System.getProperties().get(LOG_KEY);
    }

    /**
     * Runs the taps before the stand-in answers any of their requests: it logs each request before
     * it answers, and the log is held meanwhile.
     */
    protected static void beforeAnyReply(Runnable taps) {
        synchronized (log()) {
            taps.run();
        }
    }

    /** The requests the stand-in has had, "METHOD URL params", oldest first. */
    protected static List<String> requests() {
        List<String> log = log();
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    protected static void clearRequests() {
        log().clear();
    }

    /**
     * The Intent of the screen that from opens next, waited for. A player asks for storage (to keep
     * subtitle files) when their list arrives, which on a loaded machine can come after a later
     * tap: that permission request is not a screen, so it is passed over.
     */
    protected static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction());
        });
        return next[0];
    }

    /** The Intent of the screen that from opens next, checked to be for type. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the screen that from opens next, as the system would with the Intent it built. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return next(started(from, type), type);
    }

    /** Builds whichever screen from opens next. */
    protected static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = started(from);
        return next(intent, Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
    }

    private static <T extends Activity> T next(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until cond holds; fails after about 30 s. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 30 s; requests: " + requests());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
