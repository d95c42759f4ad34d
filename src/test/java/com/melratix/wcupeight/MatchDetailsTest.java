/*
 * Tests the match details screen that opens when the first ODI match is tapped. It checks the four
 * tabs and the squads, the toast shown when the match feed is missing, and that the tabs keep
 * their data after the screen is recreated. It also checks that a screen left before its feed
 * answers adds no tabs. Feed.start resets the served files before each test, so a file removed
 * with Feed.write affects only that test.
 */
package com.melratix.wcupeight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.melratix.wcupeight.activity.MainActivity;
import com.melratix.wcupeight.matchdetailstabviewhome.MainDetailsTabViewHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailsTest {

    @Before
    public void start() throws Exception {
        Feed.start();
    }

    @Test
    public void theMatchFeedGivesFourTabsAndTheSquads() throws Exception {
        MainDetailsTabViewHome details = Feed.openMatch().get();
        ViewPager pager = details.findViewById(R.id.pager);
        // The pager gets its adapter once the match feed has answered, so every later check on the
        // tabs first waits for it.
        assertTrue(Feed.waitFor(() -> pager.getAdapter() != null));
        assertEquals("IND VS ENG 1st ODI", details.getSupportActionBar().getTitle());
        TabLayout tabs = details.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Squad", "Score Card", "Point Table", "Commentary"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        assertTrue(Feed.waitFor(() -> details.findViewById(R.id.team1_list) != null));
        assertEquals("India", ((TextView) details.findViewById(R.id.team1)).getText().toString());
        assertEquals("England", ((TextView) details.findViewById(R.id.team2)).getText().toString());
        ListView team2 = details.findViewById(R.id.team2_list);
        // The adapter already holds three England players, but its rows are laid out later, so the
        // check on child rows waits on the looper.
        assertEquals(3, team2.getAdapter().getCount());
        assertTrue(Feed.waitFor(() -> team2.getChildCount() > 0));
        assertEquals("Tom Hale", ((TextView) team2.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Batsman", ((TextView) team2.getChildAt(0).findViewById(R.id.hline)).getText().toString());
    }

    @Test
    public void aMissingMatchFeedShowsTheServerToastAndNoTabs() throws Exception {
        // Deleting the served match index file makes the app's request fail, which it reports with
        // the server toast.
        Feed.write("mapps.cricbuzz.com/cbzios/match/30011/index", null);
        MainDetailsTabViewHome details = Feed.openMatch().get();
        assertTrue(Feed.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("The server could not be found. Please try again after some time!!",
                ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) details.findViewById(R.id.pager)).getAdapter());
    }

    @Test
    public void theTabsKeepTheirMatchWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainDetailsTabViewHome> details = Feed.openMatch();
        ViewPager pager = details.get().findViewById(R.id.pager);
        assertTrue(Feed.waitFor(() -> pager.getAdapter() != null));
        // Moving to the last tab first makes the pager build the tabs next to it too, so recreate
        // has fragments to restore; pagerTab finds them by their switcher tag.
        pager.setCurrentItem(3);
        details.recreate();
        ViewPager again = details.get().findViewById(R.id.pager);
        assertTrue(Feed.waitFor(() -> again.getAdapter() != null));
        // Six point-table rows on tab 2 and fourteen commentary rows on tab 3 show that the
        // restored fragments loaded their match again.
        assertTrue(Feed.waitFor(() -> rows(details.get(), 2) == 6 && rows(details.get(), 3) == 14));
        again.setCurrentItem(1);
        assertTrue(Feed.waitFor(() -> ((TextView) details.get().findViewById(R.id.status)).getText()
                .toString().equals("India need 36 runs in 28 balls")));
    }

    /**
     * Returns -1 while the tab's fragment or its view does not exist yet, so waitFor keeps polling
     * instead of failing on a null.
     */
    static int rows(MainDetailsTabViewHome details, int tab) {
        Fragment fragment = Feed.pagerTab(details, tab);
        if (fragment == null || fragment.getView() == null) {
            return -1;
        }
        return ((RecyclerView) fragment.getView().findViewById(R.id.com_list)).getAdapter().getItemCount();
    }

    @Test
    public void leavingBeforeTheMatchFeedAnswersAddsNoTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Feed.matches(main, 0).getChildAt(0).performClick();
        // hold is called after the tap but before the details activity is built, so the match feed
        // request that the activity sends stays queued.
        Feed.hold();
        ActivityController<MainDetailsTabViewHome> details = Feed.startedController(main);
        // The activity is destroyed while its request is held; release then delivers the answer
        // after destruction, and the pager must still have no adapter.
        details.pause().stop().destroy();
        assertTrue(Feed.release());
        assertNull(((ViewPager) details.get().findViewById(R.id.pager)).getAdapter());
    }
}
