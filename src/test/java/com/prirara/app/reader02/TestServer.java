package com.prirara.app.reader02;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirara.app.reader02.network.HttpUrls;

import java.io.InputStream;
import java.net.BindException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import hongbao.HongBaoServer;

/**
 * Starts the server replacement on 127.0.0.1 at the port that hongbao.server names, and runs the
 * main looper until background work has answered.
 */
public final class TestServer {
    private static HongBaoServer server;

    /**
     * Starts the server at most once per loaded copy of this class; later calls return the same
     * server.
     */
    public static synchronized HongBaoServer start() throws Exception {
        if (server == null) {
            server = new HongBaoServer(Paths.get("stubs", "server"));
            try {
                // The port comes from the hongbao.port system property.
                server.start("127.0.0.1", Integer.getInteger("hongbao.port"));
            } catch (BindException alreadyStartedByAnotherSandbox) {
                // Robolectric loads this class once per sandbox; the first one serves them all.
            }
        }
        return server;
    }

    /** A test's own call of the server, such as the payment gateway's report; returns the answer. */
    public static String call(String pathAndQuery) throws Exception {
        // The same host the app uses, so the test reaches the same server.
        URL url = new URL(HttpUrls.HOST_SERVER + "/" + pathAndQuery);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Reports the order that the app keeps as payOrder paid, with the extra it posted. */
    public static void reportPaid(String postData) throws Exception {
        // "" when no order is kept.
        String order = AppConfig.getInstance().getString("payOrder", "");
        // Takes the value after "&extra=" up to the next "&". When postData has no "&extra=", the
        // whole string is sent.
        String extra = postData.replaceAll(".*&extra=([^&]*).*", "$1");
        call("WxWapCallback?payOrder=" + order + "&extra=" + extra);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds; the looper's clock
     * moves on with real time.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before each step, so one that already holds returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Advances the looper's clock by 20 ms and then waits 20 ms of real time, so the two
            // keep pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
