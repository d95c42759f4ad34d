/*
 * Tests the commentary tab of the match details. It covers paging by scrolling to the end,
 * refreshing back to the first page, and the reset after leaving the tab and coming back. It also
 * checks the toast for a missing page and that leaving the screen during a held request passes
 * quietly.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melratix.wcupeight.Feed;
import com.melratix.wcupeight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentaryTest {

    @Before
    public void start() throws Exception {
        Feed.start();
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndRefreshStartsAgain() throws Exception {
        Commentary commentary = Feed.openTab(3, Commentary.class);
        RecyclerView lines = commentary.getView().findViewById(R.id.com_list);
        // The first page holds fourteen lines; waiting for children as well makes sure row 0 is
        // laid out before it is read.
        assertTrue(Feed.waitFor(() -> lines.getAdapter().getItemCount() == 14 && lines.getChildCount() > 0));
        assertEquals("30.6", ((TextView) lines.getChildAt(0).findViewById(R.id.ballno)).getText().toString());
        assertEquals("FOUR", ((TextView) lines.getChildAt(0).findViewById(R.id.event)).getText().toString());

        // Scrolling far past the end asks for the next page, whose ten lines are appended: 24
        // items, page 2, and item 14 the first line of the new page.
        lines.scrollBy(0, 100000);
        assertTrue(Feed.waitFor(() -> lines.getAdapter().getItemCount() == 24));
        assertEquals(2, commentary.page);
        assertEquals("30.6", commentary.listAdapter.getAllData().get(0).getBallno());
        assertEquals("28.4", commentary.listAdapter.getAllData().get(14).getBallno());

        // Refresh drops the appended lines and loads page 1 again, back to 14 lines.
        commentary.new CommentRefreshListener().onRefresh();
        assertTrue(Feed.waitFor(() -> lines.getAdapter().getItemCount() == 14));
        assertEquals(1, commentary.page);

        // Scrolling to the top and then to the end again loads page 2 once more.
        lines.scrollBy(0, -100000);
        lines.scrollBy(0, 100000);
        assertTrue(Feed.waitFor(() -> lines.getAdapter().getItemCount() == 24));
        ViewPager pager = commentary.getActivity().findViewById(R.id.pager);
        // Moving to tab 0 and back to 3 without animation must leave the list at 14 lines starting
        // with 30.6.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(3, false);
        assertTrue(Feed.waitFor(() -> commentary.listAdapter.getItemCount() == 14));
        assertEquals("30.6", commentary.listAdapter.getAllData().get(0).getBallno());
    }

    @Test
    public void aMissingPageGivesTheServerToast() throws Exception {
        // Removing the served first page makes its request fail, and the tab shows the server
        // toast.
        Feed.write("sng2.mapps.cricbuzz.com/cbzandroid/2.0/fullComm.php?fileno=1&matchPath=3001_30011", null);
        Feed.openTab(3, Commentary.class);
        assertTrue(Feed.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("The server could not be found. Please try again after some time!!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeThePageAnswersIsQuiet() throws Exception {
        ActivityController<MainDetailsTabViewHome> details = Feed.openMatch();
        ViewPager pager = details.get().findViewById(R.id.pager);
        assertTrue(Feed.waitFor(() -> pager.getAdapter() != null));
        // hold comes after the pager is ready but before tab 3 is shown, so the commentary request
        // stays queued; the test passes if release ends without error after the destroy.
        Feed.hold();
        pager.setCurrentItem(3);
        details.pause().stop().destroy();
        assertTrue(Feed.release());
    }
}
