/*
 * The start's launcher (README: ./start.sh): plays the host's part for the app under Robolectric.
 * It starts the feed stand-in on the proxy port with the data folder given, starts MainActivity,
 * lets the feed answer, saves a PNG of the window under target/ and prints the texts on the screen;
 * then, for each text given, taps (touch down and up) the centre of the visible part of the view showing it,
 * with a PNG and the texts after each tap. An activity that a tap starts is built and shown; one
 * that finishes gives way to the one below it. It runs only when named (mvn test -Dtest=Start).
 */

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.melratix.wcupeight.activity.MainActivity;
import com.melratix.wcupeight.app.AppController;

import feedstub.FeedServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    final Deque<Activity> activities = new ArrayDeque<>();
    final AtomicInteger pending = new AtomicInteger();
    PrintStream out;
    File dir;

    @Test
    public void run() throws Exception {
        dir = new File(System.getProperty("start.out"));
        out = new PrintStream(new FileOutputStream(new File(dir, "start.txt")), true, "UTF-8");
        FeedServer feed = FeedServer.start(Integer.getInteger("http.proxyPort"), new File(System.getProperty("start.data")));
        try {
            RequestQueue queue = AppController.getInstance().getRequestQueue();
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    pending.incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    pending.decrementAndGet();
                }
            });
            activities.push(Robolectric.buildActivity(MainActivity.class).setup().get());
            show(0, "start");
            String taps = System.getProperty("start.taps", "");
            int step = 1;
            for (String text : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
                View view = find(activities.peek().getWindow().getDecorView(), text);
                if (view == null) {
                    out.println("No visible view shows \"" + text + "\"");
                    break;
                }
                tap(view);
                show(step++, "tap \"" + text + "\"");
            }
        } finally {
            feed.stop();
            out.close();
        }
    }

    /** Lets the app settle and the feed answer, follows started and finished activities, then shows the screen. */
    void show(int step, String what) throws Exception {
        settle();
        Activity top = activities.peek();
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activities.push(Robolectric.buildActivity(cls, next).setup().get());
            settle();
        } else if (top.isFinishing() && activities.size() > 1) {
            activities.pop();
            settle();
        }
        View root = activities.peek().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, "start-" + step + ".png");
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        out.println("== " + what + ": " + activities.peek().getClass().getSimpleName() + " (" + png + ")");
        print(root);
        out.println();
    }

    /** Runs the main looper until no feed request is left and nothing has happened for a moment. */
    void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 30 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            quiet = pending.get() == 0 ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }

    /** Shown and at least partly on the screen. */
    static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    void print(View view) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    View find(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void tap(View view) {
        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        float x = visible.exactCenterX();
        float y = visible.exactCenterY();
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }
}
