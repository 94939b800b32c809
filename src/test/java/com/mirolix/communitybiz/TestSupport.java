package com.mirolix.communitybiz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirolix.communitybiz.server.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: the stand-in server at the app's address, waiting for the app's requests,
 * and reading what the screen and its toasts show.
 */
public class TestSupport {

    private static StandInServer server;

    /** The stand-in server with its seed data, started on first use. */
    public static StandInServer server() throws Exception {
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
            server = StandInServer.start(URI.create(url).getPort());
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
            if ((server == null || server.isQuietFor(300, start)) && System.currentTimeMillis() - start > 300) {
                break;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the SuperToast on screen, or null. */
    public static String toast() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(wm);
        List<View> views = shadow.getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            List<String> texts = texts(views.get(i));
            if (!texts.isEmpty()) {
                return texts.get(0);
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
