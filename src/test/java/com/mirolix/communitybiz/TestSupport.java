package com.mirolix.communitybiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirolix.communitybiz.server.StandInServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: the stand-in server at the app's address, opening screens as the host
 * does (and closing them after each test), waiting for the app's requests, and reading what the
 * screen and its toasts show.
 */
public abstract class TestSupport {

    private static StandInServer server;
    private static HttpServer failing;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The stand-in server with its seed data, started on first use. */
    public static StandInServer server() throws Exception {
        if (failing != null) {
            failing.stop(0);
            failing = null;
        }
        if (server == null) {
            server = StandInServer.start(port());
        }
        server.reset();
        return server;
    }

    /** Stops the server, so that requests find no one listening. */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Stops the server and answers every request with HTTP 500 and no body, until server(). */
    public static void serveErrors() throws IOException {
        stopServer();
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
    }

    private static int port() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    /** Starts the screen with these extras ("name", value, ...) and lets its requests complete. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Class<T> type, Object... extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else if (extras[i + 1] instanceof ArrayList) {
                intent.putStringArrayListExtra((String) extras[i], (ArrayList<String>) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Closes the screens of the test, as a user leaving them, so that none hears the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Clicks view and lets ButterKnife's debounce clear, as between two taps of a person. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's requests are answered and handled. */
    public static void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 10000) {
            shadowOf(Looper.getMainLooper()).idle();
            long waited = System.currentTimeMillis() - start;
            if (server == null ? waited > 1000 : server.isQuietFor(300, start)) {
                break;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The windows added beside the screens' own: toasts and popups. */
    public static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        return shadow.getViews();
    }

    /** The text of the SuperToast last shown, or null. */
    public static String toast() {
        List<View> views = windows();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (!views.get(i).getClass().getName().contains("DecorView")) {
                List<String> texts = texts(views.get(i));
                if (!texts.isEmpty()) {
                    return texts.get(0);
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, false);
        return texts;
    }

    /** The same, without those scrolled or paged out of sight. */
    public static List<String> textsInSight(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, true);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean inSight) {
        if (view.getVisibility() != View.VISIBLE || inSight && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, inSight);
            }
        }
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
