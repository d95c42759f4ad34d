/*
 * Shows Test, ODI and T20 team rankings in one ListView, with three layouts acting as tabs.
 * onCreateView binds the views, gives the adapter an empty Test list, sets the three click
 * handlers, then starts a GET request. The handlers and the reply share rankModel and
 * rankingAdapter. The reply builds a new rankModel with three lists and shows the Test rows. A tap
 * changes the tab colours and then points the same adapter at one of the three lists. A tap only
 * changes the rows once onResponse has begun replacing rankModel. Errors dismiss the progress
 * dialog and leave the rows as they are.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.melratix.wcupeight.adapter.TeamRankingAdapter;
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.model.PlayerRandModel;
import com.melratix.wcupeight.model.RankModel;
import com.melratix.wcupeight.model.TeamRankModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class TeamRankingFragment extends Fragment {

    ListView listView;
    LinearLayout testLayout, odiLayout, t20Layout;
    TextView t20Text, odiText, testText;

    String statusText = "";
    /**
     * Holds the lists the tabs switch between; onResponse replaces the whole object, so handlers
     * read whatever the latest reply built.
     */
    RankModel rankModel;
    /**
     * One adapter serves all three tabs; its data is swapped with setdata rather than creating a
     * new adapter.
     */
    public TeamRankingAdapter rankingAdapter;

    /**
     * The constructor is empty and takes no arguments, and the fragment keeps no constructor
     * state.
     */
    @SuppressLint("ValidFragment")
    public TeamRankingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this inflate call.
        View rootView = inflater.inflate(R.layout.team_rand_view, container, false);
        // Any exception while binding views or setting listeners falls into the empty catch below,
        // and the request at the end still starts.
        try {
            listView=rootView.findViewById(R.id.listView);
            testLayout=rootView.findViewById(R.id.testlin);
            odiLayout=rootView.findViewById(R.id.odilin);
            t20Layout=rootView.findViewById(R.id.t20lin);

            t20Text=rootView.findViewById(R.id.t20);
            odiText=rootView.findViewById(R.id.odi);
            testText=rootView.findViewById(R.id.test);

            // This starting model has only an empty Test list; the ODI and T20 lists stay null
            // until a reply is parsed.
            rankModel=new RankModel();
            rankModel.teamRankModel=new TeamRankModel();
            rankModel.teamRankModel.testTeamRank=new ArrayList<>();

            // The adapter starts on that empty list, so the ListView shows no rows until setdata
            // is given a filled list.
            rankingAdapter=new TeamRankingAdapter(getActivity(), rankModel.teamRankModel.testTeamRank);
            listView.setAdapter(rankingAdapter);

            testLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped layout gets fill_primary and white text, and the other two get
                    // fill_empty and black text; each handler repeats this pattern.
                    testLayout.setBackgroundResource(R.drawable.fill_primary);
                    odiLayout.setBackgroundResource(R.drawable.fill_empty);
                    t20Layout.setBackgroundResource(R.drawable.fill_empty);

                    testText.setTextColor(Color.WHITE);
                    odiText.setTextColor(Color.BLACK);
                    t20Text.setTextColor(Color.BLACK);

                    // The guard tests t20TeamRank even on the Test tab; that list is null until
                    // onResponse builds a new model, so early taps only restyle the tabs.
                    if (rankModel != null && rankModel.teamRankModel != null && rankModel.teamRankModel.t20TeamRank != null) {
                        rankingAdapter.setdata(rankModel.teamRankModel.testTeamRank);
                        // Without this call the ListView keeps drawing the rows of the list it had
                        // before setdata.
                        rankingAdapter.notifyDataSetChanged();
                    }
                }
            });


            odiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    testLayout.setBackgroundResource(R.drawable.fill_empty);
                    odiLayout.setBackgroundResource(R.drawable.fill_primary);
                    t20Layout.setBackgroundResource(R.drawable.fill_empty);

                    testText.setTextColor(Color.BLACK);
                    odiText.setTextColor(Color.WHITE);
                    t20Text.setTextColor(Color.BLACK);

                    // Same rule as the Test tab. Before the first reply the rows do not change.
                    if (rankModel != null && rankModel.teamRankModel != null && rankModel.teamRankModel.t20TeamRank != null) {
                        // If parsing stopped before the ODI section, this list is empty and the
                        // view clears instead of keeping the old rows.
                        rankingAdapter.setdata(rankModel.teamRankModel.odiTeamRank);
                        rankingAdapter.notifyDataSetChanged();
                    }
                }
            });


            t20Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    testLayout.setBackgroundResource(R.drawable.fill_empty);
                    odiLayout.setBackgroundResource(R.drawable.fill_empty);
                    t20Layout.setBackgroundResource(R.drawable.fill_primary);

                    testText.setTextColor(Color.BLACK);
                    odiText.setTextColor(Color.BLACK);
                    t20Text.setTextColor(Color.WHITE);

                    // Same rule as the other tabs. The list changes only once a reply has arrived.
                    if (rankModel != null && rankModel.teamRankModel != null && rankModel.teamRankModel.t20TeamRank != null) {
                        rankingAdapter.setdata(rankModel.teamRankModel.t20TeamRank);
                        rankingAdapter.notifyDataSetChanged();
                    }
                }
            });

        }catch (Exception e){}

        // This runs on every onCreateView, so each time the view is recreated a new dialog appears
        // and a new fetch starts.
        makeJsonArrayRequest();
        return rootView;
    }


    /**
     * Fetches current team ranks as text and parses the TEST, ODI and T20 sections into fresh
     * lists, then shows the Test list. A progress dialog covers the wait and is dismissed on
     * success, on a parse failure and on a network error.
     */
    private void makeJsonArrayRequest() {
        // getActivity() is attached here because this method is called from onCreateView; the
        // dialog is shown before the request is queued.
        final ProgressDialog loading = new ProgressDialog(getActivity());
        loading.setMessage("Loading...");
        loading.show();

        // The body is fetched as plain text and parsed by hand below, so the reply must be a JSON
        // object at its top level.
        String url="http://webclient.cricbuzz.com/statistics/team/ranks/current/json/";

        // Volley calls these listeners on the main thread, so they may touch the views and the
        // adapter directly.
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Once the fragment has left its activity, the dialog went with it and nothing is
                // left to show.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // The new model replaces the old one before any parsing. If parsing fails
                    // partway, the handlers see only the lists filled so far, and the earlier data
                    // is gone.
                    rankModel=new RankModel();
                    rankModel.teamRankModel=new TeamRankModel();
                    rankModel.teamRankModel.t20TeamRank = new ArrayList<>();
                    rankModel.teamRankModel.testTeamRank = new ArrayList<>();
                    rankModel.teamRankModel.odiTeamRank = new ArrayList<>();

                    // A body that is not a JSON object throws JSONException here; control jumps to
                    // the catch, and the dialog is still dismissed after it.
                    JSONObject jsonObject = new JSONObject(response);

                    // If the TEST key is missing or is not an object, getJSONObject throws
                    // JSONException. The ODI and T20 sections and the display step are then
                    // skipped.
                    JSONObject test=jsonObject.getJSONObject("TEST");
                    if(test!=null && test.length()>0){
                        JSONArray array=test.getJSONArray("teamCurrentRanks");
                        if (array!=null && array.length()>0){
                            // Rows are added in the order of the array, with no sorting; for
                            // example, an array of 10 entries gives 10 rows, with entry 0 first.
                            for (int i=0; i<array.length(); i++){
                                JSONObject json=array.getJSONObject(i);
                                PlayerRandModel model=new PlayerRandModel();

                                // Each field is read in its own try, so a missing key leaves only
                                // that field at its empty-string default while the other fields
                                // are still read.
                                try{
                                    model.setId(json.getString("id"));
                                }catch (Exception e){}

                                try{
                                    model.setName(json.getString("name"));
                                }catch (Exception e){}

                                try{
                                    model.setCountry(json.getString("country"));
                                }catch (Exception e){}

                                try{
                                    model.setRating(json.getString("currentRating"));
                                }catch (Exception e){}

                                try{
                                    model.setMatches(json.getString("matches"));
                                }catch (Exception e){}

                                rankModel.teamRankModel.testTeamRank.add(model);
                            }
                        }
                    }


                    // Same parsing as the TEST section; it runs only if TEST was parsed without
                    // throwing.
                    JSONObject odi=jsonObject.getJSONObject("ODI");
                    if(odi!=null && odi.length()>0){
                        JSONArray array=odi.getJSONArray("teamCurrentRanks");
                        if (array!=null && array.length()>0){
                            for (int i=0; i<array.length(); i++){
                                JSONObject json=array.getJSONObject(i);
                                PlayerRandModel model=new PlayerRandModel();

                                try{
                                    model.setId(json.getString("id"));
                                }catch (Exception e){}

                                try{
                                    model.setName(json.getString("name"));
                                }catch (Exception e){}

                                try{
                                    model.setCountry(json.getString("country"));
                                }catch (Exception e){}

                                try{
                                    model.setRating(json.getString("currentRating"));
                                }catch (Exception e){}

                                try{
                                    model.setMatches(json.getString("matches"));
                                }catch (Exception e){}

                                rankModel.teamRankModel.odiTeamRank.add(model);

                            }
                        }
                    }


                    // Reached only after TEST and ODI both parsed, since a throw in either skips
                    // straight to the catch.
                    JSONObject t20=jsonObject.getJSONObject("T20");
                    if(t20!=null && t20.length()>0){
                        JSONArray array=t20.getJSONArray("teamCurrentRanks");
                        if (array!=null && array.length()>0){
                            for (int i=0; i<array.length(); i++){
                                JSONObject json=array.getJSONObject(i);
                                PlayerRandModel model=new PlayerRandModel();

                                try{
                                    model.setId(json.getString("id"));
                                }catch (Exception e){}

                                try{
                                    model.setName(json.getString("name"));
                                }catch (Exception e){}

                                try{
                                    model.setCountry(json.getString("country"));
                                }catch (Exception e){}

                                try{
                                    model.setRating(json.getString("currentRating"));
                                }catch (Exception e){}

                                try{
                                    model.setMatches(json.getString("matches"));
                                }catch (Exception e){}

                                rankModel.teamRankModel.t20TeamRank.add(model);

                            }
                        }
                    }

                    // The first view shows the Test list once it has rows.
                    if (rankModel!=null && rankModel.teamRankModel!=null && rankModel.teamRankModel.t20TeamRank!=null){
                        // An empty Test list is not shown, so the adapter keeps whatever list it
                        // held before this reply.
                        if (rankModel.teamRankModel.testTeamRank.size()>0){
                            rankingAdapter.setdata(rankModel.teamRankModel.testTeamRank);
                            rankingAdapter.notifyDataSetChanged();
                        }
                    }

                    // setSelected leaves the backgrounds and text colours alone; only the click
                    // handlers set those.
                    testLayout.setSelected(true);

                } catch (JSONException e) {
                    // The parse error is only printed to the log, and execution falls through to
                    // the dismiss below.
                    e.printStackTrace();
                }
                // The dismiss sits after the try, so the dialog closes both when parsing succeeds
                // and when it throws JSONException.
                loading.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same check as in onResponse: once the fragment has left its activity, nothing is
                // dismissed or updated.
                if (getActivity() == null) {
                    return;
                }
                // Every error type ends the same way: the dialog is dismissed and the list keeps
                // its current rows.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                loading.dismiss();
            }
        })
        {

        };
        // The request is queued through the shared AppController instance with the tag string_req;
        // it runs asynchronously, so this method returns before any reply.
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

}
