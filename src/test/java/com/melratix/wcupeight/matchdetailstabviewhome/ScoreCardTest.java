/*
 * Tests the score card tab. It covers innings cards with batsmen, bowlers, extras and fall of
 * wickets, and the error toast for an innings without an id. It also checks that no toast appears
 * when the screen is left while the card request is held. Each test starts from the fresh sample
 * data of Feed.start and changes it with Feed.write where needed.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
public class ScoreCardTest {

    @Before
    public void start() throws Exception {
        Feed.start();
    }

    @Test
    public void theInningsCardsShowBatsmenBowlersExtrasAndWickets() throws Exception {
        Full_ScoreCard card = Feed.openTab(1, Full_ScoreCard.class);
        View v = card.getView();
        // The second innings card becomes visible once the card is filled while the third stays
        // gone, so the sample holds two innings.
        assertTrue(Feed.waitFor(() -> v.findViewById(R.id.expandable2).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, v.findViewById(R.id.expandable3).getVisibility());
        assertEquals("India need 36 runs in 28 balls", text(v, R.id.status));
        assertEquals("England", text(v, R.id.headerText1));
        assertEquals("97-2(27.2)", text(v, R.id.headerText11));
        assertEquals("Extras: 8", text(v, R.id.extra1));

        ((View) v.findViewById(R.id.headerText1).getParent()).performClick();
        Feed.waitFor(() -> ((RecyclerView) v.findViewById(R.id.fow)).getChildCount() > 0);
        View batsman = ((RecyclerView) v.findViewById(R.id.list)).getChildAt(0);
        assertEquals("Tom Hale", text(batsman, R.id.stricker_player));
        assertEquals("45", text(batsman, R.id.stricker_player_run));
        assertEquals("38", text(batsman, R.id.stricker_player_bowl));
        assertEquals("118.42", text(batsman, R.id.stricker_player_sr));
        assertEquals("c Das b Nair", text(((RecyclerView) v.findViewById(R.id.list1)).getChildAt(0), R.id.stricker_player_sr));
        View bowler = ((RecyclerView) v.findViewById(R.id.list_bowlings)).getChildAt(2);
        assertEquals("Ravi Nair", text(bowler, R.id.bowler_name));
        assertEquals("9.2", text(bowler, R.id.bowler_over));
        assertEquals("2", text(bowler, R.id.bowler_wicket));
        View fow = ((RecyclerView) v.findViewById(R.id.fow)).getChildAt(1);
        assertEquals("Jack Moore", text(fow, R.id.fow_name));
        assertEquals("98-2", text(fow, R.id.fow_score));
        assertEquals("19.4", text(fow, R.id.fow_over));

        // The interstitial ad's listener must be an AdLoadListener whose owner is this card.
        assertSame(card, ((Full_ScoreCard.AdLoadListener) card.interstitialAd.getAdListener()).owner);
    }

    @Test
    public void anInningsWithoutIdGivesTheErrorToast() throws Exception {
        // An innings object without innings_id makes the JSON reading fail, and the exception
        // message goes into the toast, while the status read earlier still shows.
        Feed.write("mapps.cricbuzz.com/cbzios/match/30011/scorecard.json", "{\"status\":\"Live\",\"Innings\":[{}]}");
        Full_ScoreCard card = Feed.openTab(1, Full_ScoreCard.class);
        assertTrue(Feed.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Error: No value for innings_id", ShadowToast.getTextOfLatestToast());
        assertEquals("Live", text(card.getView(), R.id.status));
    }

    @Test
    public void leavingBeforeTheCardAnswersShowsNoToast() throws Exception {
        ActivityController<MainDetailsTabViewHome> details = Feed.openMatch();
        ViewPager pager = details.get().findViewById(R.id.pager);
        // Waits until the status starts with India, so tab 1 has loaded its card as the neighbour
        // of the first tab before the test goes on.
        assertTrue(Feed.waitFor(() -> details.get().findViewById(R.id.status) != null
                && text(details.get().getWindow().getDecorView(), R.id.status).startsWith("India")));
        // Jumping to tab 3 and waiting for its fourteen lines takes the pager away from tab 1, so
        // returning there later sends a new card request.
        pager.setCurrentItem(3, false);
        Commentary commentary = Feed.pagerTab(details.get(), 3);
        assertTrue(Feed.waitFor(() -> commentary.listAdapter.getItemCount() == 14));
        Feed.hold();
        // With the card file removed and requests held, tab 1's new request can only fail after
        // the destroy, and no toast may appear.
        Feed.write("mapps.cricbuzz.com/cbzios/match/30011/scorecard.json", null);
        pager.setCurrentItem(1, false);
        details.pause().stop().destroy();
        assertTrue(Feed.release());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads a TextView's text by id anywhere under the given parent view.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
