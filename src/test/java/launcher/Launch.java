package launcher;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.animation.RenderNodeAnimator;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNativeRenderNodeAnimator;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import stubserver.StubServer;

/**
 * The host's part of a device, for README's start command (not a test: surefire runs it only when named).
 * Starts the stub server, then the app's own start (KsfApplication, then LuncherActivity) with the intent given by
 * -Dlaunch.uri (a VIEW link) or -Dlaunch.extras (notification extras, "key=value,key=value"), starts each activity
 * the app starts in turn, runs the looper until the app settles, taps what -Dlaunch.taps names (texts or id names,
 * ","-separated, in order; "field=text" types into that field), prints each step's message (toast), prints the screen on top and its visible texts, and writes target/screen.png.
 * Each WebView on screen prints as WEB: the URL it loaded with the headers sent, or the text of a page given as data.
 * Where Robolectric leaves out a device's part, the launcher plays it: a validated network, the render thread's end of
 * a circular reveal, a WebView's frame and its page started/finished calls.
 * -Dlaunch.settings names a Remote Config file for the stub server (e.g. stubs/server/data/remote-config-walls.json).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {SystemMediaSession.Session.class, SystemMediaSession.Controller.class, SystemMediaSession.Controls.class,
                Launch.RenderThread.class, Launch.DeviceWebView.class})
public class Launch {
    @Test
    public void start() throws Exception {
        StubServer.start(System.getProperty("launch.settings", ""));
        Application app = ApplicationProvider.getApplicationContext();
        // online, as a phone on a network that reaches the internet (WorkManager waits for VALIDATED)
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = network.getNetworkCapabilities(network.getActiveNetwork());
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        // the process lifecycle, which a device's startup provider sets going (library providers are not merged here)
        androidx.lifecycle.ProcessLifecycleOwner.init$lifecycle_process_release(app);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String uri = System.getProperty("launch.uri", "");
        if (!uri.isEmpty()) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        intent.setClassName(app, "com.caltetra.LuncherActivity");
        Activity top = follow(start(intent));
        SystemMediaSession.bindPlayer(app);   // once the start has stored the book's settings
        for (String label : System.getProperty("launch.taps", "").split(",")) {
            if (label.isEmpty()) continue;
            String[] typed = label.split("=", 2);   // "field=text" types into that field and sends its keyboard action
            View view = find(top.getWindow().getDecorView(), typed[0].trim());
            System.out.println((view == null ? "NO TAP " : "TAP ") + label);
            if (view instanceof TextView && typed.length == 2) {
                ((TextView) view).setText(typed[1]);
                ((TextView) view).onEditorAction(((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                top = follow(top);
            } else if (view != null) {
                // a touch on a plain text or image is taken by the clickable view around it (a tab, a list row)
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                top = follow(top);
            }
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        System.out.println("SCREEN " + top.getClass().getName());
        for (Notification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("NOTIFICATION " + shown.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        printTexts(top.getWindow().getDecorView());
        Bitmap bitmap = draw(top);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("START " + type.getName() + " " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the app until it settles, starting each activity it starts; returns the one on top. */
    private static Activity follow(Activity top) throws Exception {
        for (int i = 0; i < 100; i++) {   // up to 10 s of the app's time with nothing new started
            settle();
            draw(top);   // a frame, as a device draws one: it also moves scroll animations on
            Intent next = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = start(next);
                i = 0;
            } else if (next != null) {   // for another app (a share sheet, the browser): what it is handed
                Intent sent = next.hasExtra(Intent.EXTRA_INTENT) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                System.out.println("SENT " + sent.getAction() + " " + (sent.getDataString() != null ? sent.getDataString() : sent.getStringExtra(Intent.EXTRA_TEXT)));
            }
        }
        return top;
    }

    /** A view on screen whose text or id name is the label, as a user's tap would find it. */
    private static View find(View view, String label) {
        if (!onScreen(view)) return null;
        if (view instanceof TextView && label.equalsIgnoreCase(((TextView) view).getText().toString())
                || view.getId() > 0x00FFFFFF && label.equals(view.getResources().getResourceEntryName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View root = view.getRootView();
        return view.isShown() && at[0] < root.getWidth() && at[0] + view.getWidth() > 0
                && at[1] < root.getHeight() && at[1] + view.getHeight() > 0;
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private static void printTexts(View view) {
        if (!onScreen(view)) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) view).getText());
        }
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            if (web.getLastLoadedUrl() != null) {
                System.out.println("WEB " + web.getLastLoadedUrl() + " " + Objects.requireNonNullElse(web.getLastAdditionalHttpHeaders(), Map.of()));
            }
            String data = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                    : web.getLastLoadData() != null ? web.getLastLoadData().data : null;
            if (data != null) System.out.println("WEB " + Jsoup.parse(data).text().replaceAll("^(.{300}).+", "$1…"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The render thread's part for an animator it runs (the side menu's circular reveal): it ends when its time is up. */
    @Implements(value = RenderNodeAnimator.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class RenderThread extends ShadowNativeRenderNodeAnimator {
        @RealObject RenderNodeAnimator animator;

        @Implementation protected void doStart() {
            reflector(Running.class, animator).doStart();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (animator.isRunning()) reflector(Running.class, animator).onFinished();
            }, animator.getDuration());
        }
    }

    @ForType(RenderNodeAnimator.class)
    interface Running {
        @Direct void doStart();
        void onFinished();
    }

    /** A device's WebView: it takes the place its layout gives it and tells its WebViewClient that each page started and finished. */
    @Implements(WebView.class)
    public static class DeviceWebView extends ShadowWebView {
        @RealObject WebView web;

        { performSuccessfulPageLoadClientCallbacks(); }

        @Implementation protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(Framed.class, web).setFrame(left, top, right, bottom);
        }
    }

    @ForType(View.class)
    interface Framed {
        @Direct boolean setFrame(int left, int top, int right, int bottom);
    }
}
