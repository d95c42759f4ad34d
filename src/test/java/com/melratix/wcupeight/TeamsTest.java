/*
 * Tests the team list opened from grid tile 4, whose teams are those of the point table, and the
 * details screen of one team with its squad and fixtures. The setup waits until the list shows
 * rows, so each test starts with the feed's answer laid out.
 */
package com.melratix.wcupeight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.melratix.wcupeight.activity.EventTeamListActivity;
import com.melratix.wcupeight.activity.Event_team_details_Activity;
import com.melratix.wcupeight.activity.MainActivity;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    EventTeamListActivity teams;
    ListView list;

    @Before
    public void start() throws Exception {
        Feed.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.grid)).getChildAt(4).performClick();
        teams = Feed.started(main);
        list = teams.findViewById(R.id.listView);
        assertTrue(Feed.waitFor(() -> list.getChildCount() > 0));
    }

    /**
     * Reads the text of a view in a row; the row must already be laid out as a child of the list.
     */
    static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theTeamsAreThoseOfThePointTable() {
        // live_data_list is read directly: six teams, with row 1 carrying its name, team id and
        // series id from the feed.
        assertEquals(6, teams.live_data_list.size());
        assertEquals("England", teams.live_data_list.get(1).event_team_name);
        assertEquals("9", teams.live_data_list.get(1).event_team_id);
        assertEquals("3001", teams.live_data_list.get(1).series_id);
        assertEquals("Pakistan", text(list, 2, R.id.title));
    }

    @Test
    public void aTeamShowsItsSquadAndOnlyItsFixtures() throws Exception {
        // The default time zone is set before the details screen is built, so the fixture's start
        // time text matches the expected value.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        list.getChildAt(1).performClick();
        Event_team_details_Activity details = Feed.started(teams);
        assertEquals("England", details.getSupportActionBar().getTitle());
        ListView squad = details.findViewById(R.id.squad_list);
        ListView fixtures = details.findViewById(R.id.match_list);
        assertTrue(Feed.waitFor(() -> squad.getChildCount() > 0 && fixtures.getChildCount() > 0));
        assertEquals(3, squad.getAdapter().getCount());
        assertEquals("Jack Moore", text(squad, 1, R.id.title));
        assertEquals("Allrounder", text(squad, 1, R.id.hline));
        // The fixture count of three checks that the list holds just this team's matches.
        assertEquals(3, fixtures.getAdapter().getCount());
        assertEquals("Headingley Leeds", text(fixtures, 1, R.id.srs));
        assertEquals("England", text(fixtures, 1, R.id.team1));
        assertEquals("Australia", text(fixtures, 1, R.id.team2));
        assertEquals("June 06, 2026    3:00 PM ", text(fixtures, 1, R.id.srs_dot));
    }
}
