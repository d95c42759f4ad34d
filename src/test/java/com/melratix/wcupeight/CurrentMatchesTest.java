/*
 * Robolectric tests of MainActivity's current-match list against a feed stored under the directory
 * named by the feed.data property. Before each test, start launches the activity and obtains the
 * match list, which every test expects to hold two rows. The tests check the row text, the extras
 * of the details intent on tap, and the list's behaviour when the body is not JSON, when the
 * device is offline, when the TW key is missing, and when the activity is recreated.
 */
package com.melratix.wcupeight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melratix.wcupeight.activity.MainActivity;
import com.melratix.wcupeight.matchdetailstabviewhome.MainDetailsTabViewHome;
import com.melratix.wcupeight.matchdetailstabviewhome.OdiTestTtFragment;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CurrentMatchesTest {

    /**
     * A path relative to the feed.data directory, as aMatchWithoutATossWinnerIsStillListed shows
     * when it reads the same file.
     */
    static final String FEED = "mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json";
    ActivityController<MainActivity> screen;
    MainActivity main;
    ListView list;

    @Before
    public void start() throws Exception {
        Feed.start();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // The list from the activity launched above, which the following tests inspect directly.
        list = Feed.matches(main, 2);
    }

    @Test
    public void aFormatListsOnlyItsMatchesAndATapOpensTheMatch() {
        assertEquals(2, list.getAdapter().getCount());
        // Rows keep the feed's order: the IND match comes first and the NZ match second.
        assertEquals("IND", ((TextView) list.getChildAt(0).findViewById(R.id.team1)).getText().toString());
        assertEquals("NZ", ((TextView) list.getChildAt(1).findViewById(R.id.team1)).getText().toString());
        // The score cell joins the team, runs/wickets and overs in parentheses.
        assertEquals("IND 208/3 (34.2)", ((TextView) list.getChildAt(0).findViewById(R.id.bat_score)).getText().toString());

        // Tapping the second row should open the details screen with that match's extras.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainDetailsTabViewHome.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        // The datapath joins the series id and match id with an underscore: "3001" and "30032"
        // give "3001_30032", matching serieseID and matchID below.
        assertEquals("3001_30032", extras.getString("datapath"));
        assertEquals("England need 51 runs in 30 balls", extras.getString("status"));
        assertEquals("NZ vs ENG", extras.getString("matchDesc"));
        assertEquals("30032", extras.getString("matchID"));
        assertEquals("3001", extras.getString("serieseID"));
        assertEquals("NZ", extras.getString("team1name"));
        assertEquals("ENG", extras.getString("team2name"));
        assertEquals("2nd T20I", extras.getString("str"));
    }

    @Test
    public void aBodyThatIsNotJsonKeepsTheRowsAndStopsTheSpinner() throws Exception {
        Feed.write(FEED, "<html>down</html>");
        refresh();
        // The rows from the first load stay when a refresh gets a body that is not JSON.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void anOfflineRefreshStopsTheSpinner() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the refresh has to end without loading, and the two rows must
        // remain.
        shadowOf(cm).setActiveNetworkInfo(null);
        Feed.write(FEED, null);
        refresh();
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aMatchWithoutATossWinnerIsStillListed() throws Exception {
        String feed = new String(Files.readAllBytes(Paths.get(System.getProperty("feed.data"), FEED)), "UTF-8");
        // Only the TW entry is removed, and the rest of the match is left as it was.
        Feed.write(FEED, feed.replace("\"TW\": \"India\",", ""));
        // A new activity is built so the edited feed is the one it loads.
        ListView other = Feed.matches(Robolectric.buildActivity(MainActivity.class).setup().get(), 2);
        assertEquals(2, other.getAdapter().getCount());
        assertEquals("IND", ((TextView) other.getChildAt(0).findViewById(R.id.team1)).getText().toString());
    }

    @Test
    public void theOpenFormatStaysWhenTheScreenIsRecreated() throws Exception {
        screen.recreate();
        main = screen.get();
        ListView again = main.findViewById(R.id.listView);
        // Fails if the recreated list never lays out a row within Feed.waitFor's wait.
        assertTrue(Feed.waitFor(() -> again.getChildCount() > 0));
        assertEquals(2, again.getAdapter().getCount());
        // A hidden grid and the "T20" title show that the chosen format screen survived
        // recreation.
        assertEquals(View.GONE, main.findViewById(R.id.grid).getVisibility());
        assertEquals("T20", main.getSupportActionBar().getTitle());
    }

    /**
     * Calls onRefresh on the fragment in the content container directly, then checks that the
     * spinner turns on at once and turns off again, so each failure path must stop it.
     */
    void refresh() throws InterruptedException {
        SwipeRefreshLayout spinner = main.findViewById(R.id.swipe_refresh_layout);
        ((OdiTestTtFragment) main.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        assertTrue(spinner.isRefreshing());
        assertTrue(Feed.waitFor(() -> !spinner.isRefreshing()));
        assertFalse(spinner.isRefreshing());
    }
}
