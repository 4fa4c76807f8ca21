package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Temporary check until the app's own login code builds: the subscriber logs in to the stub accounts API over
 *  HTTPS (host name and trust from the surefire argLine) and gets the "on-web" entitlement with the issued token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTest {
    @Test
    public void subscriberLogsInAndHasTheWebEntitlement() throws Exception {
        StubServer.start();
        String base = "https://accounts.api.publisher.example/v1/";
        HttpURLConnection login = open(base + "login/");
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write("{\"username\":\"prenumerant@example.com\",\"password\":\"hemligt123\",\"mergeToken\":\"\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, login.getResponseCode());
        JSONObject user = new JSONObject(new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8));

        HttpURLConnection entitlement = open(base + "users/" + user.getString("uuid") + "/entitlement/");
        entitlement.setRequestProperty("Authorization", "OAuth " + user.getString("token"));
        assertEquals(200, entitlement.getResponseCode());
        JSONArray granted = new JSONArray(new String(entitlement.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(granted.toString(), granted.toString().contains("\"on-web\""));
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setRequestProperty("Content-Type", "application/json");
        return c;
    }
}
