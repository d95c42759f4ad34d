/*
 * Checks the home screen of MainActivity against the sample feed. Starting it must store the feed
 * settings and fill the section grid and the drawer. Each section must then either open its list
 * in place or start its own activity. Every test gets a fresh copy of the sample data and a newly
 * built, fully set-up activity from start.
 */
package com.melratix.wcupeight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melratix.wcupeight.activity.EventTeamListActivity;
import com.melratix.wcupeight.activity.MainActivity;
import com.melratix.wcupeight.activity.RankingActivity;
import com.melratix.wcupeight.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;

    @Before
    public void start() throws Exception {
        // Feed.start runs before the activity is built, so the activity's first requests find the
        // freshly copied sample data.
        Feed.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startWritesTheSettingsAndListsTheSections() {
        assertEquals("http://mapps.cricbuzz.com/", PrefsHelper.readString(activity, "url1", null));
        assertEquals("http://mapps.cricbuzz.com/", PrefsHelper.readString(activity, "url4", null));
        assertEquals("3001", PrefsHelper.readString(activity, "series_id", null));
        RecyclerView grid = activity.findViewById(R.id.grid);
        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(5, drawer.getAdapter().getItemCount());
        assertEquals("Ranking", ((TextView) grid.getChildAt(3).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void eachSectionOpens() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.grid);
        // Section 0 is the ODI format, and Feed.matches waits until its list shows rows, so the
        // count of two is read after the feed has answered.
        assertEquals(2, Feed.matches(activity, 0).getAdapter().getCount());
        assertEquals("ODI", activity.getSupportActionBar().getTitle());

        activity.onBackPressed();
        assertEquals(android.view.View.VISIBLE, grid.getVisibility());

        RecyclerView drawer = activity.findViewById(R.id.drawer_list);
        // Drawer row 3 and grid tile 4 do not open in place; each records a started intent, which
        // getNextStartedActivity reads and takes off the list.
        drawer.getChildAt(3).performClick();
        assertEquals(RankingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        grid.getChildAt(4).performClick();
        assertEquals(EventTeamListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
