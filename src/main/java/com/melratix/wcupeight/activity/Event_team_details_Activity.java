/*
 * Shows one team's squad and its fixtures in two lists, filled by two GET requests that onCreate
 * sends together. The intent supplies series_id, team_id and team_name, and the url4 setting
 * supplies the base address. Each response fills its own adapter, so the two may arrive in either
 * order. A parse failure shows a toast through error(), and a failed request shows one through the
 * shared error listener in request().
 */
package com.melratix.wcupeight.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melratix.wcupeight.R;
import com.melratix.wcupeight.adapter.EventTeamMatchDetailsAdapter;
import com.melratix.wcupeight.adapter.EventTeamSquadListAdapter;
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.app.Constants;
import com.melratix.wcupeight.matchdetailstabviewhome.MainDetailsTabViewHome;
import com.melratix.wcupeight.model.PlayerModel;
import com.melratix.wcupeight.utils.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tournament team: its squad and its fixtures in the series. Both feeds sit under the url4
 * setting: cbzios/series/SERIES/squads/TEAM ({"players": [...]}) and cbzios/series/SERIES/matches
 * ({"matches": [...]}, of which only the team's own are shown).
 */
public class Event_team_details_Activity extends AppCompatActivity {

    String seriesId, teamId;
    EventTeamSquadListAdapter squadAdapter;
    EventTeamMatchDetailsAdapter matchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_team_details);
        // The intent must carry team_id, since the fixtures listener calls equals on it for every
        // match.
        seriesId = getIntent().getStringExtra("series_id");
        teamId = getIntent().getStringExtra("team_id");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("team_name"));

        squadAdapter = new EventTeamSquadListAdapter(this, new ArrayList<PlayerModel>());
        matchAdapter = new EventTeamMatchDetailsAdapter(this, new ArrayList<Constants>());
        ((ListView) findViewById(R.id.squad_list)).setAdapter(squadAdapter);
        ((ListView) findViewById(R.id.match_list)).setAdapter(matchAdapter);

        // The paths are appended to url4 directly, so the setting must end with its separator; the
        // squad comes from .../squads/TEAM and the fixtures from .../matches.
        String url = PrefsHelper.readString(this, "url4", "") + "cbzios/series/" + seriesId;
        request(url + "/squads/" + teamId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray players = new JSONObject(response).getJSONArray("players");
                    ArrayList<PlayerModel> squad = new ArrayList<>();
                    for (int i = 0; i < players.length(); i++) {
                        // Each player is parsed the same way the match details screen parses it.
                        squad.add(MainDetailsTabViewHome.parsePlayer(players.getJSONObject(i)));
                    }
                    // The new list is handed over whole, then the adapter is notified so the rows
                    // redraw.
                    squadAdapter.setData(squad);
                    squadAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    error(e);
                }
            }
        });
        request(url + "/matches", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray matches = new JSONObject(response).getJSONArray("matches");
                    ArrayList<Constants> fixtures = new ArrayList<>();
                    for (int i = 0; i < matches.length(); i++) {
                        JSONObject obj = matches.getJSONObject(i);
                        // team1, team2 and venue are read before the filter, so every match in the
                        // feed, even another team's, must carry all three or the whole list fails.
                        JSONObject team1 = obj.getJSONObject("team1");
                        JSONObject team2 = obj.getJSONObject("team2");
                        JSONObject venue = obj.getJSONObject("venue");
                        Constants match = new Constants();
                        match.team1_id = team1.getString("id");
                        match.team2_id = team2.getString("id");
                        // A match is kept only when the team plays in it: for teamId "5", a match
                        // of 5 against 9 stays and one of 3 against 9 is skipped.
                        if (!teamId.equals(match.team1_id) && !teamId.equals(match.team2_id)) {
                            continue;
                        }
                        match.team1_name_new = team1.getString("name");
                        match.team2_name_new = team2.getString("name");
                        match.venuname = venue.getString("name");
                        match.location = venue.getString("location");
                        // start_time is required of a kept match; the three opt fields below give
                        // an empty string when absent.
                        match.start_time = obj.getString("start_time");
                        match.datapath = obj.optString("datapath");
                        match.status = obj.optString("status");
                        match.match_desc = obj.optString("match_desc");
                        // Each fixture keeps the team and series it was listed for.
                        match.event_team_id = teamId;
                        match.series_id = seriesId;
                        fixtures.add(match);
                    }
                    matchAdapter.setData(fixtures);
                    matchAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    error(e);
                }
            }
        });
    }

    /**
     * Queues a GET whose failure shows the connection toast; both calls use the same request tag.
     */
    private void request(String url, Response.Listener<String> listener) {
        StringRequest strReq = new StringRequest(Request.Method.GET, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

    /**
     * Shows the parse failure's message; the list keeps its earlier rows because the new list was
     * never handed over.
     */
    private void error(JSONException e) {
        Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts as Back and returns to the screen below.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
