package com.syrelin.quickboost;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the API stand-in once and points the app at it; runs the main looper while answers
 * arrive from the network threads.
 */
public final class TestSupport {
    public static ApiServer server;

    /**
     * Starts the server only once and reuses it; the URL property is set on every call because
     * serverDown() may have pointed the app elsewhere since.
     */
    public static ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("quickboost.api.url", server.baseUrl());
        return server;
    }

    /** Points the app at a local port where nothing listens. */
    public static void serverDown() throws IOException {
        // The socket closes when the block ends, so the port was just free and requests to it find
        // no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("quickboost.api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /**
     * Idles the main looper before each check so answers posted from network threads get
     * delivered; polls every 10 ms and fails after about 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
