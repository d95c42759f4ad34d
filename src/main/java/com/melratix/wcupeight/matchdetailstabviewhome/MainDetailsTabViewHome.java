/*
 * Shows one match's detail screen. It copies the match's ids from the intent extras into public
 * static fields, builds four tab fragments and then fetches the match details. The response fills
 * the team names, the squad id lists and the full player list, and addPlayerintoList matches squad
 * ids to players to fill team1PlayerList and team2PlayerList. Only after that is the adapter
 * attached to the ViewPager, so the tabs appear after a successful first answer. The request is
 * kept in a field so that onDestroy can cancel it.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melratix.wcupeight.R;
import com.melratix.wcupeight.activity.PointtableActivity;
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.model.PlayerModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spencerstudios.com.bungeelib.Bungee;

public class MainDetailsTabViewHome extends AppCompatActivity {

    /**
     * These statics are reset at the start of onCreate and then filled from the intent extras.
     */
    public static String matchID = "";
    public static String datapath;
    public static String matchDesc = "";
    public static String cur_status;
    public static String series_id;
    /**
     * Filled by the response listener; addPlayerintoList builds the two team lists from it.
     */
    public static ArrayList<PlayerModel> AllPlayers = new ArrayList<>();
    public static ArrayList<PlayerModel> team1PlayerList = new ArrayList<>();
    public static ArrayList<PlayerModel> team2PlayerList = new ArrayList<>();
    /**
     * Set from the response's team objects; onCreate does not reset these two.
     */
    public static String team1name = "";
    public static String team2name = "";
    /**
     * Player ids in squad order, replaced by a new list for each team present in the response.
     */
    public ArrayList<String> team1Squard = new ArrayList<>();
    public ArrayList<String> team2Squard = new ArrayList<>();
    ProgressDialog progressDialog;
    /** The match request, cancelled if the screen is destroyed before it is answered. */
    StringRequest strReq;
    /**
     * Built in onCreate but attached to the pager only once the response has been parsed.
     */
    private TabAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_details_tab_view);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The reset comes before the extras are read, so values from an earlier match do not carry
        // over.
        matchID = "";
        datapath = "";
        matchDesc = "";
        cur_status = "";
        series_id = "";
        AllPlayers = new ArrayList<>();
        team1PlayerList = new ArrayList<>();
        team2PlayerList = new ArrayList<>();
        // Bundle.getString returns null for a missing key, so an absent extra leaves that field
        // null.
        datapath = getIntent().getExtras().getString("datapath");
        cur_status = getIntent().getExtras().getString("status");
        matchDesc = getIntent().getExtras().getString("matchDesc");
        matchID = getIntent().getExtras().getString("matchID");
        series_id = getIntent().getExtras().getString("serieseID");

        // Example: team names "A" and "B" with str "Final" give the title "A VS B Final".
        getSupportActionBar().setTitle(getIntent().getExtras().getString("team1name") + " VS " + getIntent().getExtras()
                .getString("team2name") + " " + getIntent().getExtras().getString("str"));
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tablayout);
        adapter = new TabAdapter(getSupportFragmentManager());

        // Insertion order sets the tab order: Squad, Score Card, Point Table, Commentary. Score
        // Card gets matchID, Point Table gets series_id and Commentary gets datapath as read above.
        adapter.addFragment(new SquadFragment(), "Squad");

        adapter.addFragment(new Full_ScoreCard(matchID), "Score Card");
        adapter.addFragment(new PointtableActivity(series_id), "Point Table");
        adapter.addFragment(new Commentary(datapath), "Commentary");

        // Selecting a tab moves the pager to the same position.
        tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

        // The tabs stay empty until this request's response attaches the adapter.
        score_board();

    }

    /**
     * Fetches match details for matchID. The dialog is dismissed by whichever listener runs.
     */
    public void score_board() {
        // The dialog is shown before the request is queued; the request is kept in strReq for
        // cancelling.
        progressDialog = new ProgressDialog(MainDetailsTabViewHome.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // The URL ends with the matchID read in onCreate.
        strReq = new StringRequest(Request.Method.GET,
                "http://mapps.cricbuzz.com/cbzios/match/" + matchID, new MatchDetailsResponseListener(), new MatchDetailsErrorListener()) {
        };
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

    /**
     * For each squad id, in squad order, every player in AllPlayers with that id is added, e.g.
     * squad ["7","3"] against players 3, 7 and 9 gives [7, 3]. A team list is replaced only when
     * both its squad and AllPlayers are non-empty; otherwise it keeps the list set in onCreate. An
     * exception in one team's loop leaves that list as far as it got, and the other team is still
     * built.
     */
    private void addPlayerintoList() {

        try {

            if (team1Squard != null && team1Squard.size() > 0) {
                if (AllPlayers != null && AllPlayers.size() > 0) {
                    team1PlayerList = new ArrayList<>();
                    for (int i = 0; i < team1Squard.size(); i++) {
                        for (int j = 0; j < AllPlayers.size(); j++) {
                            if (team1Squard.get(i).equals(AllPlayers.get(j).getId())) {
                                team1PlayerList.add(AllPlayers.get(j));
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
        try {
            if (team2Squard != null && team2Squard.size() > 0) {
                if (AllPlayers != null && AllPlayers.size() > 0) {
                    team2PlayerList = new ArrayList<>();
                    for (int i = 0; i < team2Squard.size(); i++) {
                        for (int j = 0; j < AllPlayers.size(); j++) {
                            if (team2Squard.get(i).equals(AllPlayers.get(j).getId())) {
                                team2PlayerList.add(AllPlayers.get(j));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * One player of a feed's players array. Each field is read in its own try block.
     */
    public static PlayerModel parsePlayer(JSONObject mObj) {
        // A field that is missing or unreadable leaves its setter uncalled, and the rest of the
        // fields are still read.
        PlayerModel pm = new PlayerModel();
        try {
            pm.setId(mObj.getString("id"));
        } catch (Exception e) {

        }
        try {
            pm.setF_name(mObj.getString("f_name"));
        } catch (Exception e) {

        }
        try {
            pm.setName(mObj.getString("name"));
        } catch (Exception e) {

        }
        try {
            pm.setBat_style(mObj.getString("bat_style"));
        } catch (Exception e) {

        }
        try {
            pm.setSpeciality(mObj.getString("speciality"));
        } catch (Exception e) {

        }
        try {
            pm.setImage(mObj.getString("image"));
        } catch (Exception e) {

        }
        return pm;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow, enabled in onCreate, acts like Back, including the swipe
        // transition.
        if (id == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after super.onBackPressed has begun finishing the activity.
        Bungee.swipeRight(MainDetailsTabViewHome.this);
    }

    @Override
    protected void onDestroy() {
        // An answer that comes after the screen is gone is not delivered.
        strReq.cancel();
        super.onDestroy();
    }

    class MatchDetailsResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            try {

                // Dismissing first means the dialog goes away even if parsing throws below.
                progressDialog.dismiss();
                JSONObject jObj = new JSONObject(response);
                // team2 is read before team1; the two blocks touch separate fields.
                if (jObj.has("team2")) {
                    JSONObject teamObj = null;
                    try {
                        teamObj = jObj.getJSONObject("team2");
                    } catch (Exception e) {

                    }

                    try {
                        teamObj.getString("id");
                    } catch (Exception e) {

                    }

                    try {
                        // A null teamObj or a missing name throws inside this try, so team2name
                        // keeps its earlier value.
                        team2name = teamObj.getString("name");
                    } catch (Exception e) {

                    }

                    JSONArray squardJArray = null;
                    try {
                        squardJArray = teamObj.getJSONArray("squad");
                    } catch (Exception e) {

                    }

                    // Replaced even when the squad array is missing, which leaves team2's squad
                    // empty.
                    team2Squard = new ArrayList<>();
                    if (squardJArray != null && squardJArray.length() > 0) {
                        for (int i = 0; i < squardJArray.length(); i++) {
                            // If an id cannot be read, the JSONException goes to the outer catch
                            // and the tabs are not attached.
                            team2Squard.add(squardJArray.getString(i));
                        }
                    }

                }
                if (jObj.has("team1")) {
                    JSONObject teamObj = null;
                    try {
                        teamObj = jObj.getJSONObject("team1");
                    } catch (Exception e) {

                    }

                    try {
                        team1name = teamObj.getString("name");
                    } catch (Exception e) {

                    }

                    JSONArray squardJArray = null;
                    try {
                        squardJArray = teamObj.getJSONArray("squad");
                    } catch (Exception e) {

                    }

                    team1Squard = new ArrayList<>();
                    if (squardJArray != null && squardJArray.length() > 0) {
                        for (int i = 0; i < squardJArray.length(); i++) {
                            team1Squard.add(squardJArray.getString(i));
                        }
                    }

                }

                if (jObj.has("players")) {
                    JSONArray players = null;
                    try {
                        players = jObj.getJSONArray("players");
                    } catch (Exception e) {

                    }

                    // The list is replaced whenever players is present, even if the array could
                    // not be read.
                    AllPlayers = new ArrayList<>();
                    if (players != null && players.length() > 0) {
                        for (int i = 0; i < players.length(); i++) {
                            AllPlayers.add(parsePlayer(players.getJSONObject(i)));
                        }
                    }
                }
                // The team lists are built before the pager gets its adapter below.
                addPlayerintoList();
                // Attaching the adapter here is what makes the tabs appear, so a failed parse
                // leaves the pager empty.
                viewPager.setAdapter(adapter);
                // The tabs are built from the pager's adapter and stay in step with it.
                tabLayout.setupWithViewPager(viewPager);
                progressDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Error: " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    class MatchDetailsErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The dialog is dismissed before the error message is shown.
            progressDialog.dismiss();

            // Error types are checked in order and the first match chooses the message; other
            // errors keep this default.
            String message = "Something went wrong! Please try again after some time!!";
            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof NoConnectionError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }

            progressDialog.dismiss();

            // The application context is used, so the toast does not depend on this activity's
            // window.
            Toast.makeText(getApplicationContext(),
                    message, Toast.LENGTH_SHORT).show();
        }
    }
}
