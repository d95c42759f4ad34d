package com.melratix.wcupeight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.melratix.wcupeight.activity.MainActivity;
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.matchdetailstabviewhome.MainDetailsTabViewHome;

import feedstub.FeedServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: the feed stand-in on the proxy port, serving a fresh copy of the sample data, and
 * waiting for the app's asynchronous answers.
 */
public final class Feed {
    private static File folder;
    private static Set<Request<?>> held;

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

    /** Starts the app, opens a format and returns its list of current matches once it shows rows. */
    public static ListView matches(MainActivity main, int section) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.grid);
        grid.getChildAt(section).performClick();
        waitFor(() -> main.findViewById(R.id.listView) != null
                && ((ListView) main.findViewById(R.id.listView)).getChildCount() > 0);
        return main.findViewById(R.id.listView);
    }

    /** Taps the first ODI match (IND v ENG) and starts the activity that the tap asks for. */
    public static ActivityController<MainDetailsTabViewHome> openMatch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        matches(main, 0).getChildAt(0).performClick();
        return startedController(main);
    }

    /** Builds the activity that the given one last started, as the system would. */
    public static <T extends Activity> T started(Activity from) throws Exception {
        return Feed.<T>startedController(from).get();
    }

    /** The same, returning the controller that can recreate or destroy the activity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startedController(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Keeps the app's next requests in its queue, as a slow feed would, until release. */
    public static void hold() {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.stop();
        Set<Request<?>> requests = ConcurrentHashMap.newKeySet();
        held = requests;
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                requests.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requests.remove(request);
            }
        });
    }

    /** Lets the held requests go and runs the main looper until each one is done. */
    public static boolean release() throws InterruptedException {
        AppController.getInstance().getRequestQueue().start();
        return waitFor(() -> held.isEmpty());
    }

    /** Opens the first ODI match on the given tab and returns that tab's fragment once its view is there. */
    public static <T extends Fragment> T openTab(int tab, Class<T> cls) throws Exception {
        AppCompatActivity details = openMatch().get();
        ViewPager pager = details.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(tab);
        waitFor(() -> pagerTab(details, tab) != null && pagerTab(details, tab).getView() != null);
        return pagerTab(details, tab);
    }

    /** The fragment on a tab of the activity's pager, also when the system restored it; null before it is made. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T pagerTab(AppCompatActivity activity, int tab) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
    }
}
