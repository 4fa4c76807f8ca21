/*
 * Robolectric test of VideoWebview's full-screen handling through the WebChromeClient it installs
 * on its inner WebView. onShowCustomView must put the given view into R.id.fullScreenContainer,
 * show the container and hide the WebView. onHideCustomView must reverse that. A
 * FullScreenListener and the custom-view callback record their calls, which must run in the order
 * hide, hidden, show.
 */
package com.caltetra.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.caltetra.lib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import callbacks.FullScreenListener;

/** The article web view moves full-screen video into its own container and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoWebviewTest {
    @Test
    public void fullScreenVideoTakesTheContainerAndHidesTheActionBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoWebview videoWebview = new VideoWebview(activity);
        List<String> calls = new ArrayList<>();
        videoWebview.setFullScreenListener(new FullScreenListener() {
            @Override
            public void onShowActionBar() {
                calls.add("show");
            }

            @Override
            public void onHideActionBar() {
                calls.add("hide");
            }
        });
        // Set before the chrome client is driven; the test passes the same activity the widget was
        // made with.
        videoWebview.setActivity(activity);
        FrameLayout container = videoWebview.findViewById(R.id.fullScreenContainer);
        WebChromeClient chrome = videoWebview.getWebView().getWebChromeClient();
        View video = new View(activity);

        // The callback records "hidden" when the widget calls it to close the custom view.
        chrome.onShowCustomView(video, () -> calls.add("hidden"));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(video, container.getChildAt(0));
        assertEquals(View.GONE, videoWebview.getWebView().getVisibility());

        chrome.onHideCustomView();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertEquals(View.VISIBLE, videoWebview.getWebView().getVisibility());
        // Showing hides the action bar; hiding calls the custom-view callback first, then shows
        // the action bar again.
        assertEquals(List.of("hide", "hidden", "show"), calls);
    }
}
