package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Runs stubs/server/StubServer.java on 127.0.0.1:443 as a child JVM, once per test JVM (Robolectric loads test
 * classes anew per sandbox, so the running process is kept in the System properties), and stops it when the test
 * JVM exits. Its request log goes to target/stub-server.log. If another JVM holds port 443, this waits for it.
 */
public final class StubServer {
    private static final String PROCESS = "stubserver.process", SETTINGS = "stubserver.settings";

    private StubServer() {}

    public static void start() {
        start("");
    }

    /** Stops the running server, so that the app's calls fail as with no network. */
    public static synchronized void stop() throws InterruptedException {
        Process old = (Process) System.getProperties().remove(PROCESS);
        System.getProperties().remove(SETTINGS);
        if (old != null) {
            old.destroy();
            old.waitFor();
        }
    }

    /** settings: a Remote Config file laid over stubs/server/data/remote-config.json ("" for none); asking for
     *  other settings than the running server's restarts it. */
    public static synchronized void start(String settings) {
        Properties props = System.getProperties();
        if (settings.equals(props.get(SETTINGS))) return;
        try {
            Process old = (Process) props.remove(PROCESS);
            if (old != null) {
                old.destroy();
                old.waitFor();
            }
            props.remove(SETTINGS);
            long deadline = System.currentTimeMillis() + 600_000;
            while (true) {
                Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StubServer.java", "443", settings)
                        .redirectError(ProcessBuilder.Redirect.appendTo(new File("target/stub-server.log"))).start();
                String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
                if (line != null && line.startsWith("READY")) {
                    props.put(PROCESS, p);
                    props.put(SETTINGS, settings);
                    Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
                    return;
                }
                p.destroy();
                if (!"BUSY 443".equals(line) || System.currentTimeMillis() > deadline)
                    throw new IllegalStateException("stub server did not start (" + line + "), see target/stub-server.log");
                Thread.sleep(2000);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
