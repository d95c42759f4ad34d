/*
 * Shows the tournament's teams from the point-table feed of the series named by the series_id
 * setting. onCreate builds the adapter around the activity itself and queues one GET request. Its
 * listener walks the feed's group order, collects every group's teams into a new list, swaps that
 * list into live_data_list and notifies the adapter. A parse failure or a failed request only
 * shows a toast and leaves the list as it was.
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
import com.melratix.wcupeight.adapter.EventTeamListAdapter;
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.app.Constants;
import com.melratix.wcupeight.utils.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tournament's teams: every team of the series' point table, in group order, with its flag.
 * A tap opens the team's squad and fixtures.
 */
public class EventTeamListActivity extends AppCompatActivity {

    /**
     * In this class the list is replaced whole by a good response, never appended to; it stays
     * empty until the feed answers.
     */
    public ArrayList<Constants> live_data_list = new ArrayList<>();
    EventTeamListAdapter adapter;
    String seriesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_team_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Teams");
        // This is the setting MainActivity writes on start; with none stored, the id is empty.
        seriesId = PrefsHelper.readString(this, "series_id", "");
        adapter = new EventTeamListAdapter(this);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                "http://mapps.cricbuzz.com/cbzios/pointtable/" + seriesId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ArrayList<Constants> teams = new ArrayList<>();
                    JSONObject res = new JSONObject(response);
                    // order names the groups, and each name keys an array under group: with order
                    // ["A","B"] and group {"A":[x,y],"B":[z]}, the list comes out x, y, z.
                    JSONArray orders = res.getJSONArray("order");
                    JSONObject groupObj = res.getJSONObject("group");
                    for (int q = 0; q < orders.length(); q++) {
                        // A name in order with no array under group throws here, which drops the
                        // whole response into the catch.
                        JSONArray groupTeams = groupObj.getJSONArray(orders.getString(q));
                        for (int t = 0; t < groupTeams.length(); t++) {
                            JSONObject obj = groupTeams.getJSONObject(t);
                            Constants team = new Constants();
                            team.event_team_id = obj.getString("id");
                            team.event_team_name = obj.getString("name");
                            team.series_id = seriesId;
                            teams.add(team);
                        }
                    }
                    // The teams are built into a local list first, so a failure partway through
                    // keeps the earlier rows intact.
                    live_data_list = teams;
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
