/*
 * Tests the ranking screen opened from grid tile 3 of the home screen. It covers player tabs that
 * switch format on their tiles, the team tab with its own first format, and rankings kept across
 * recreation. It also checks that no tabs are added when the screen is left before the feed
 * answers. The setup keeps the home activity, the ranking controller and its pager in fields, and
 * waits for the pager adapter before any test runs.
 */
package com.melratix.wcupeight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melratix.wcupeight.activity.MainActivity;
import com.melratix.wcupeight.activity.RankingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    MainActivity main;
    ActivityController<RankingActivity> ranking;
    ViewPager pager;

    @Before
    public void start() throws Exception {
        Feed.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.grid)).getChildAt(3).performClick();
        // The tap only records an intent; startedController builds the ranking activity from it
        // and returns the controller, which recreate needs.
        ranking = Feed.startedController(main);
        pager = ranking.get().findViewById(R.id.pager);
        assertTrue(Feed.waitFor(() -> pager.getAdapter() != null));
        assertEquals("Team", pager.getAdapter().getPageTitle(3));
    }

    /**
     * Selects a pager page and waits for its fragment and view; the fragment is looked up by tag
     * each time, since ranking.get() returns a new activity after recreate.
     */
    View page(int index) throws InterruptedException {
        pager.setCurrentItem(index);
        Feed.waitFor(() -> Feed.pagerTab(ranking.get(), index) != null
                && Feed.pagerTab(ranking.get(), index).getView() != null);
        return Feed.pagerTab(ranking.get(), index).getView();
    }

    static String firstName(View page) throws InterruptedException {
        ListView list = page.findViewById(R.id.listView);
        // Waits for laid-out rows because the list fills only after its feed answers; the name is
        // then read from the first row.
        Feed.waitFor(() -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void aPlayerTabSwitchesFormatsOnItsTiles() throws Exception {
        View bowlers = page(1);
        assertEquals("Liam Ward", firstName(bowlers));
        // Tapping the ODI tile reloads the same list view in place, so the bowlers view stays
        // valid; the selected tile's text turns white and the test tile's turns black.
        bowlers.findViewById(R.id.odilin).performClick();
        assertEquals("Pieter Botha", firstName(bowlers));
        assertEquals(Color.WHITE, ((TextView) bowlers.findViewById(R.id.odi)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) bowlers.findViewById(R.id.test)).getCurrentTextColor());
        ListView list = bowlers.findViewById(R.id.listView);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.rank)).getText().toString());
        assertEquals("South Africa", ((TextView) list.getChildAt(0).findViewById(R.id.country)).getText().toString());
    }

    @Test
    public void theTeamTabShowsTestFirstAndSwitchesOnItsTiles() throws Exception {
        View teams = page(3);
        assertTrue(Feed.waitFor(() -> ((ListView) teams.findViewById(R.id.listView)).getAdapter().getCount() == 4));
        assertEquals("India", firstName(teams));
        teams.findViewById(R.id.t20lin).performClick();
        assertEquals("Pakistan", firstName(teams));
        ListView list = teams.findViewById(R.id.listView);
        assertEquals("32", ((TextView) list.getChildAt(0).findViewById(R.id.matches)).getText().toString());
    }

    @Test
    public void thePlayerTabsKeepTheirRankingsWhenTheScreenIsRecreated() throws Exception {
        page(1);
        ranking.recreate();
        // recreate builds a new activity, so the pager field must be read again from it.
        pager = ranking.get().findViewById(R.id.pager);
        assertTrue(Feed.waitFor(() -> pager.getAdapter() != null));
        assertEquals("Liam Ward", firstName(page(1)));
    }

    @Test
    public void leavingBeforeTheRankingsAnswerAddsNoTabs() throws Exception {
        ((RecyclerView) main.findViewById(R.id.grid)).getChildAt(3).performClick();
        Feed.hold();
        ActivityController<RankingActivity> left = Feed.startedController(main);
        left.pause().stop().destroy();
        assertTrue(Feed.release());
        assertNull(((ViewPager) left.get().findViewById(R.id.pager)).getAdapter());
    }
}
