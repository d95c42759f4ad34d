package com.melratix.wcupeight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import feedstub.FeedServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Test helper: the feed stand-in on the proxy port, serving a fresh copy of the sample data, and
 * waiting for the app's asynchronous answers.
 */
public final class Feed {
    private static File folder;

    /** Serves a fresh copy of stubs/data (a test may change files in it with write). */
    public static synchronized void start() throws IOException {
        if (folder == null) {
            folder = Files.createTempDirectory("feed").toFile();
            FeedServer.start(Integer.getInteger("http.proxyPort"), folder);
        }
        Path to = folder.toPath();
        try (Stream<Path> old = Files.walk(to)) {
            old.sorted((a, b) -> b.compareTo(a)).filter(p -> !p.equals(to)).forEach(p -> p.toFile().delete());
        }
        Path from = new File(System.getProperty("feed.data")).toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target);
                }
            }
        }
    }

    /** Replaces (or adds) a served file, named as host/path?query; null removes it. */
    public static void write(String name, String body) throws IOException {
        File file = new File(folder, name);
        if (body == null) {
            file.delete();
        } else {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
