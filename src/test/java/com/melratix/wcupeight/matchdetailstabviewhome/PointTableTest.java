/*
 * Tests the point-table tab: rows follow the group order in the feed, and a refresh after the
 * served file is changed loads the new table.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melratix.wcupeight.Feed;
import com.melratix.wcupeight.R;
import com.melratix.wcupeight.activity.PointtableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointTableTest {

    @Test
    public void groupsFollowTheirOrderAndRefreshLoadsAgain() throws Exception {
        Feed.start();
        PointtableActivity table = Feed.openTab(2, PointtableActivity.class);
        RecyclerView rows = table.getView().findViewById(R.id.com_list);
        // The sample table gives six rows; row 3 is checked for its team name and two more
        // columns.
        assertTrue(Feed.waitFor(() -> rows.getChildCount() == 6));
        assertEquals("India", cell(rows, 0, R.id.stricker_player));
        assertEquals("Australia", cell(rows, 3, R.id.stricker_player));
        assertEquals("+1.020", cell(rows, 3, R.id.stricker_player_6s));
        assertEquals("6", cell(rows, 3, R.id.stricker_player_sr));

        // The new file lists group B before A, each with one team, so after refresh Australia from
        // B comes first and two rows remain.
        Feed.write("mapps.cricbuzz.com/cbzios/pointtable/3001", "{\"order\":[\"B\",\"A\"],\"group\":{"
                + "\"A\":[{\"id\":\"2\",\"name\":\"India\",\"p\":\"4\",\"w\":\"3\",\"l\":\"1\",\"nrr\":\"+0.5\",\"points\":\"6\"}],"
                + "\"B\":[{\"id\":\"4\",\"name\":\"Australia\",\"p\":\"4\",\"w\":\"4\",\"l\":\"0\",\"nrr\":\"+1.1\",\"points\":\"8\"}]}}");
        table.onRefresh();
        assertTrue(Feed.waitFor(() -> rows.getChildCount() == 2));
        assertEquals("Australia", cell(rows, 0, R.id.stricker_player));
        assertEquals("4", cell(rows, 1, R.id.stricker_player_run));
    }

    /**
     * Reads a cell from a row that is already laid out in the recycler view.
     */
    static String cell(RecyclerView rows, int row, int id) {
        View view = rows.getChildAt(row);
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
