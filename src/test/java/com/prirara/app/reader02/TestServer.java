package com.prirara.app.reader02;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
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

    public static synchronized HongBaoServer start() throws Exception {
        if (server == null) {
            server = new HongBaoServer(Paths.get("stubs", "server"));
            try {
                server.start("127.0.0.1", Integer.getInteger("hongbao.port"));
            } catch (BindException alreadyStartedByAnotherSandbox) {
                // Robolectric loads this class once per sandbox; the first one serves them all.
            }
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds; the looper's clock
     * moves on with real time.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
