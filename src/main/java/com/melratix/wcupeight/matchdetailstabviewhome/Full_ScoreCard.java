/*
 * Shows a full cricket scorecard for one match in up to four innings panels. onCreateView binds
 * every view and gives each innings four adapters over fresh empty lists. It then starts an
 * interstitial ad load and calls score_board, which queues a GET request for the match's scorecard
 * JSON. On arrival, ScoreCardResponseListener fills each panel whose innings_id is "1" to "4",
 * builds new batting, bowling and fall-of-wicket lists, and hands them to the adapters;
 * VolleyErrorListener turns a failed request into a toast. Both listeners use the view and adapter
 * fields that onCreateView sets, so score_board has to run after that binding.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melratix.wcupeight.R;
import com.melratix.wcupeight.activity.bat_inig1_Adapter;
import com.melratix.wcupeight.activity.bat_inig_fow_Adapter;
import com.melratix.wcupeight.activity.bat_inig_out_Adapter;
import com.melratix.wcupeight.activity.bowl_ining1_Adapter;
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.app.Constants;
import com.melratix.wcupeight.utils.PrefsHelper;
import com.robertlevonyan.views.expandable.Expandable;
import com.robertlevonyan.views.expandable.ExpandingListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint check that warns of the constructor that takes a match id. That constructor
 * also saves the id in the arguments bundle, which the system hands back to the no-argument
 * constructor when it re-creates the fragment.
 */
@SuppressLint("ValidFragment")
public class Full_ScoreCard extends Fragment{


    /**
     * Class-level string fields; because they are static, one copy is shared by every instance of
     * this fragment rather than held per instance.
     */
    public static String outdescription_ing1;
    public static String batsmanId_ing1;
    public static  String ball_ing1;
    public static String four_ing1;
    public static String six_ing1;
    public static String run_ing1;
    public static String sr_ing1;
    public static String bowlerId;
    public static String noball;
    public static String wideball;
    public static String bowler_over;
    public static String maiden;
    public static String run;
    public static String sr;
    public static String bowler_wicket;
    public static String cur_status;
    /**
     * matchDesc alone gets an initial value, so it starts as a non-null string while the other
     * statics here start as null.
     */
    public static String matchDesc = "";
    public static String datapath;



    /**
     * One collapsible panel per innings id, 1 to 4; the response listener calls
     * setVisibility(VISIBLE) on a panel only when the reply contains that innings.
     */
    Expandable expandable1;
    Expandable expandable2;
    Expandable expandable3;
    Expandable expandable4;
    /**
     * Each innings has two headers: the one with a single digit gets the batting team name, the
     * one with a doubled digit gets the score line, so headerText1 and headerText11 both belong to
     * innings 1.
     */
    TextView headerText1;
    TextView headerText11;
    TextView headerText2;
    TextView headerText22;
    TextView headerText3;
    TextView headerText33;
    TextView headerText4;
    TextView headerText44;



    /**
     * Innings 1 lists and their data. The batsmen list object feeds two adapters, the batting one
     * and the dismissal one, so both show rows built from the same entries.
     */
    RecyclerView batsmenList1;
    RecyclerView batOutList1;
    RecyclerView bowlingList1;
    public bat_inig1_Adapter bat_inig1_adapterfor1;
    public bowl_ining1_Adapter bowl_ining1_adapterfor1;
    public bat_inig_out_Adapter bat_inig_out_Adapterfor1;
    public ArrayList<Constants> batsmen_data_listfor1;
    public ArrayList<Constants> bowling_data_listfor1;
    /**
     * Scratch holder shared by every batsman and bowler loop in all four innings; each pass
     * assigns a new Constants, so the rows added to the lists are distinct objects.
     */
    Constants currentItem;
    /**
     * Also scratch: the JSON of the batsman being read, overwritten on each pass of every batsman
     * loop.
     */
    public JSONObject batsmen_object;
    /**
     * The fall-of-wicket list for innings 1, with its own adapter and list, separate from the
     * batsmen and bowlers.
     */
    RecyclerView fowList1;
    bat_inig_fow_Adapter fowAdapter1;
    public ArrayList<Constants> matchFowfor1;

    /**
     * Innings 2 views and data, set up like innings 1 but bound to the ids with a 2 in them
     * (list2, list12, fow2, list_bowlings2).
     */
    RecyclerView batsmenList2;
    RecyclerView batOutList2;
    RecyclerView bowlingList2;
    public bat_inig1_Adapter bat_inig1_adapterfor2;
    public bowl_ining1_Adapter bowl_ining1_adapterfor2;
    public bat_inig_out_Adapter bat_inig_out_Adapterfor2;
    public ArrayList<Constants> batsmen_data_listfor2;
    public ArrayList<Constants> bowling_data_listfor2;
    RecyclerView fowList2;
    bat_inig_fow_Adapter fowAdapter2;
    public ArrayList<Constants> matchFowfor2;

    /**
     * Innings 3 views and data, bound to list3, list13, fow3 and list_bowlings3.
     */
    RecyclerView batsmenList3;
    RecyclerView batOutList3;
    RecyclerView bowlingList3;
    public bat_inig1_Adapter bat_inig1_adapterfor3;
    public bowl_ining1_Adapter bowl_ining1_adapterfor3;
    public bat_inig_out_Adapter bat_inig_out_Adapterfor3;
    public ArrayList<Constants> batsmen_data_listfor3;
    public ArrayList<Constants> bowling_data_listfor3;
    RecyclerView fowList3;
    bat_inig_fow_Adapter fowAdapter3;
    public ArrayList<Constants> matchFowfor3;

    /**
     * Innings 4 views and data, bound to list4, list14, fow4 and list_bowlings4.
     */
    RecyclerView batsmenList4;
    RecyclerView batOutList4;
    RecyclerView bowlingList4;
    public bat_inig1_Adapter bat_inig1_adapterfor4;
    public bowl_ining1_Adapter bowl_ining1_adapterfor4;
    public bat_inig_out_Adapter bat_inig_out_Adapterfor4;
    public ArrayList<Constants> batsmen_data_listfor4;
    public ArrayList<Constants> bowling_data_listfor4;
    RecyclerView fowList4;
    bat_inig_fow_Adapter fowAdapter4;
    public ArrayList<Constants> matchFowfor4;






    /**
     * Both layouts are made visible as soon as a reply parses as a JSON object, before any innings
     * is read, so they show even when the reply lists no innings.
     */
    LinearLayout battingTabLayout;
    LinearLayout bowlingTabLayout;
    /**
     * Gets the reply's "status" string when that key is present; otherwise it keeps the text the
     * layout gave it.
     */
    TextView statusText;
    /**
     * Extras labels for innings 3. Each is set to a prefix plus the raw value from that innings'
     * extras object, for example "WB: 4".
     */
    TextView pointText3;
    TextView wideBallText3;
    TextView noBallText3;
    TextView extrasText3;
    TextView byeText3;
    TextView legByeText3;
    TextView batsmanLeftText3;

    /**
     * Extras labels for innings 4, filled the same way from the fourth innings' extras.
     */
    TextView pointText4;
    TextView wideBallText4;
    TextView noBallText4;
    TextView extrasText4;
    TextView byeText4;
    TextView legByeText4;
    TextView batsmanLeftText4;


    /**
     * Extras labels for innings 1; the digit at the end of each name is the innings number that
     * fills it.
     */
    TextView pointText1;
    TextView wideBallText1;
    TextView noBallText1;
    TextView extrasText1;
    TextView byeText1;
    TextView legByeText1;
    TextView batsmanLeftText1;

    /**
     * Extras labels for innings 2.
     */
    TextView pointText2;
    TextView wideBallText2;
    TextView noBallText2;
    TextView extrasText2;
    TextView byeText2;
    TextView legByeText2;
    TextView batsmanLeftText2;


    private LinearLayout descion_layout;
    private LinearLayout contain_body;
    String pendingText="";
    private AdView mAdView;
    private ActionBar actionBar;
    /**
     * Replaced from the arguments in onCreateView before score_board puts it into the request
     * path.
     */
    String matchId = "";

    // Google Interstitial Ad
    InterstitialAd interstitialAd;

    /**
     * Leaves matchId at its initial value; onCreateView reads the id from the arguments instead,
     * so an instance made this way needs a bundle with a "matchId" entry set before its view is
     * created.
     */
    public Full_ScoreCard(){
    }

    /**
     * The match id is kept in this field and in the arguments, and used only to build the request
     * path in score_board.
     */
    public Full_ScoreCard(String matchId){
        this.matchId = matchId;
        // The key "matchId" must match the one read back in onCreateView, or the request path gets
        // no id.
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        setArguments(args);
    }





    /**
     * Inflates full_score and binds all views in one pass, then starts the ad load and the network
     * request last. getArguments() is called without a null check, so the fragment must have
     * arguments by this point.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.full_score, container, false);
        // Reading from the arguments rather than trusting the field covers instances made by the
        // no-argument constructor, whose field was never set.
        matchId = getArguments().getString("matchId");

        // Bound before the request is queued, because the response listener writes to it.
        statusText = v.findViewById(R.id.status);


        // Header pairs are bound per innings so that the listener can set the team name and the
        // score line independently.
        headerText1 = v.findViewById(R.id.headerText1);
        headerText11 = v.findViewById(R.id.headerText11);

        headerText2 = v.findViewById(R.id.headerText2);
        headerText22 = v.findViewById(R.id.headerText22);

        headerText3 = v.findViewById(R.id.headerText3);
        headerText33 = v.findViewById(R.id.headerText33);

        headerText4 = v.findViewById(R.id.headerText4);
       headerText44 = v.findViewById(R.id.headerText44);

        // Panels are looked up here and shown later only for innings present in the reply.
        expandable1 = v.findViewById(R.id.expandable1);
        expandable2 = v.findViewById(R.id.expandable2);
        expandable3 = v.findViewById(R.id.expandable3);
        expandable4 = v.findViewById(R.id.expandable4);


        // All four expanding listeners have empty bodies, so opening or closing a panel runs no
        // code of this fragment; only the Expandable view itself reacts.
        expandable1.setExpandingListener(new ExpandingListener() {
            @Override
            public void onExpanded() {

            }

            @Override
            public void onCollapsed() {

            }
        });
        expandable2.setExpandingListener(new ExpandingListener() {
            @Override
            public void onExpanded() {

            }

            @Override
            public void onCollapsed() {

            }
        });
        expandable3.setExpandingListener(new ExpandingListener() {
            @Override
            public void onExpanded() {

            }

            @Override
            public void onCollapsed() {

            }
        });
        expandable4.setExpandingListener(new ExpandingListener() {
            @Override
            public void onExpanded() {

            }

            @Override
            public void onCollapsed() {

            }
        });



        // The batting and bowling tab layouts; the listener sets both visible once the reply
        // parses.
        battingTabLayout = v.findViewById(R.id.tabllayout);
        bowlingTabLayout = v.findViewById(R.id.tabllayout_bowl);





        //tab 1 ***************************************************
        batsmen_data_listfor1 = new ArrayList<Constants>();
        // Empty lists exist before any reply so that each adapter has a list to show from the
        // start; an innings missing from the reply keeps these empty lists when the adapters are
        // refreshed.
        bowling_data_listfor1 = new ArrayList<Constants>();
        matchFowfor1 = new ArrayList<Constants>();

        // batsmen recyclerView
        batsmenList1 = v.findViewById(R.id.list);
        // Every RecyclerView in the four panels gets its own vertical LinearLayoutManager; a
        // RecyclerView with no layout manager lays out no rows.
        batsmenList1.setLayoutManager(new LinearLayoutManager(getActivity()));

        // batsmen out recyclerView
        batOutList1 = v.findViewById(R.id.list1);
        // The dismissal list shows rows from the same batsmen data as the list above, through a
        // different adapter.
        batOutList1.setLayoutManager(new LinearLayoutManager(getActivity()));

        // fow recyclerview
        fowList1 = v.findViewById(R.id.fow);
        // The fall-of-wicket list, filled from the innings' "fow" array.
        fowList1.setLayoutManager(new LinearLayoutManager(getActivity()));

        // bowling recyclerview
        bowlingList1 = v.findViewById(R.id.list_bowlings);
        // The bowling list, filled from the innings' "bowlers" array.
        bowlingList1.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Each adapter is built over the list it will show; the batting and dismissal adapters
        // both take batsmen_data_listfor1.
        bat_inig1_adapterfor1 = new bat_inig1_Adapter(batsmen_data_listfor1);
        bowl_ining1_adapterfor1 = new bowl_ining1_Adapter(bowling_data_listfor1);
        bat_inig_out_Adapterfor1 = new bat_inig_out_Adapter(batsmen_data_listfor1);
        // Only the fall-of-wicket adapter also receives the activity, alongside its list.
        fowAdapter1 = new bat_inig_fow_Adapter(getActivity(), matchFowfor1);

        // Adapters are attached before the request goes out, so the lists show empty until setData
        // and notifyDataSetChanged run in the listener.
        batOutList1.setAdapter(bat_inig_out_Adapterfor1);
        batsmenList1.setAdapter(bat_inig1_adapterfor1);

        bowlingList1.setAdapter(bowl_ining1_adapterfor1);

        fowList1.setAdapter(fowAdapter1);


        // Extras labels for innings 1, matched to the ids that end in 1.
        extrasText1 = v.findViewById(R.id.extra1);
        byeText1 = v.findViewById(R.id.bye1);
        legByeText1 = v.findViewById(R.id.legbye1);

        wideBallText1 = v.findViewById(R.id.wideball1);
        noBallText1 = v.findViewById(R.id.noball1);
        pointText1 = v.findViewById(R.id.point1);
        batsmanLeftText1 = v.findViewById(R.id.batsmanleft1);

        //tab 1 ***************************************************







        //tab 2 ***************************************************
        batsmen_data_listfor2 = new ArrayList<Constants>();
        // Innings 2 starts with its own empty lists, independent of innings 1's, so the panels
        // never share row data.
        bowling_data_listfor2 = new ArrayList<Constants>();
        matchFowfor2 = new ArrayList<Constants>();


        // batsmen recyclerView
        batsmenList2 = v.findViewById(R.id.list2);
        // The same four lists as innings 1, each with a vertical layout manager, bound to the ids
        // for the second panel.
        batsmenList2.setLayoutManager(new LinearLayoutManager(getActivity()));

        // batsmen out recyclerView
        batOutList2 = v.findViewById(R.id.list12);
        batOutList2.setLayoutManager(new LinearLayoutManager(getActivity()));

        // fow recyclerview
        fowList2 = v.findViewById(R.id.fow2);
        fowList2.setLayoutManager(new LinearLayoutManager(getActivity()));

        // bowling recyclerview
        bowlingList2 = v.findViewById(R.id.list_bowlings2);
        bowlingList2.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A batsmen list object shared by two adapters again, here for innings 2.
        bat_inig1_adapterfor2 = new bat_inig1_Adapter(batsmen_data_listfor2);
        bowl_ining1_adapterfor2 = new bowl_ining1_Adapter(bowling_data_listfor2);
        bat_inig_out_Adapterfor2 = new bat_inig_out_Adapter(batsmen_data_listfor2);
        // The innings 2 fall-of-wicket adapter, like innings 1's, also gets the activity.
        fowAdapter2 = new bat_inig_fow_Adapter(getActivity(), matchFowfor2);

        batOutList2.setAdapter(bat_inig_out_Adapterfor2);
        batsmenList2.setAdapter(bat_inig1_adapterfor2);
        bowlingList2.setAdapter(bowl_ining1_adapterfor2);
        fowList2.setAdapter(fowAdapter2);



        // Extras labels for innings 2; mixing up these ids would put one innings' extras in
        // another panel.
        extrasText2 = v.findViewById(R.id.extra2);
        byeText2 = v.findViewById(R.id.bye2);
        legByeText2 = v.findViewById(R.id.legbye2);

        wideBallText2 = v.findViewById(R.id.wideball2);
        noBallText2 = v.findViewById(R.id.noball2);
        pointText2 = v.findViewById(R.id.point2);
        batsmanLeftText2 = v.findViewById(R.id.batsmanleft2);

        //tab 2 ***************************************************








        //tab 3 ***************************************************
        batsmen_data_listfor3 = new ArrayList<Constants>();
        // Empty starting lists for innings 3, kept if the reply has no third innings.
        bowling_data_listfor3 = new ArrayList<Constants>();
        matchFowfor3 = new ArrayList<Constants>();




        // batsmen recyclerView
        batsmenList3 = v.findViewById(R.id.list3);
        // Innings 3 lists, wired the same way as the first two panels.
        batsmenList3.setLayoutManager(new LinearLayoutManager(getActivity()));

        // batsmen out recyclerView
        batOutList3 = v.findViewById(R.id.list13);
        batOutList3.setLayoutManager(new LinearLayoutManager(getActivity()));

        // fow recyclerview
        fowList3 = v.findViewById(R.id.fow3);
        fowList3.setLayoutManager(new LinearLayoutManager(getActivity()));

        // bowling recyclerview
        bowlingList3 = v.findViewById(R.id.list_bowlings3);
        bowlingList3.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Adapters for innings 3; the batting and dismissal adapters share batsmen_data_listfor3.
        bat_inig1_adapterfor3 = new bat_inig1_Adapter(batsmen_data_listfor3);
        bowl_ining1_adapterfor3 = new bowl_ining1_Adapter(bowling_data_listfor3);
        bat_inig_out_Adapterfor3 = new bat_inig_out_Adapter(batsmen_data_listfor3);

        // Fall-of-wicket adapter for innings 3.
        fowAdapter3 = new bat_inig_fow_Adapter(getActivity(), matchFowfor3);

        batOutList3.setAdapter(bat_inig_out_Adapterfor3);
        batsmenList3.setAdapter(bat_inig1_adapterfor3);
        bowlingList3.setAdapter(bowl_ining1_adapterfor3);
        fowList3.setAdapter(fowAdapter3);


        // Extras labels for innings 3, bound to the ids ending in 3.
        extrasText3 = v.findViewById(R.id.extra3);
        byeText3 = v.findViewById(R.id.bye3);
        legByeText3 = v.findViewById(R.id.legbye3);

        wideBallText3 = v.findViewById(R.id.wideball3);
        noBallText3 = v.findViewById(R.id.noball3);
        pointText3 = v.findViewById(R.id.point3);
        batsmanLeftText3 = v.findViewById(R.id.batsmanleft3);

        //tab 3 ***************************************************






        //tab 4 ***************************************************
        batsmen_data_listfor4 = new ArrayList<Constants>();
        // Empty starting lists for innings 4, kept if the reply has no fourth innings.
        bowling_data_listfor4 = new ArrayList<Constants>();
        matchFowfor4 = new ArrayList<Constants>();





        // batsmen recyclerView
        batsmenList4 = v.findViewById(R.id.list4);
        batsmenList4.setLayoutManager(new LinearLayoutManager(getActivity()));

        // batsmen out recyclerView
        batOutList4 = v.findViewById(R.id.list14);
        batOutList4.setLayoutManager(new LinearLayoutManager(getActivity()));

        // fow recyclerview
        fowList4 = v.findViewById(R.id.fow4);
        fowList4.setLayoutManager(new LinearLayoutManager(getActivity()));

        // bowling recyclerview
        bowlingList4 = v.findViewById(R.id.list_bowlings4);
        bowlingList4.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Adapters for innings 4, with the batsmen list shared between the batting and dismissal
        // adapters.
        bat_inig1_adapterfor4 = new bat_inig1_Adapter(batsmen_data_listfor4);
        bowl_ining1_adapterfor4 = new bowl_ining1_Adapter(bowling_data_listfor4);
        bat_inig_out_Adapterfor4 = new bat_inig_out_Adapter(batsmen_data_listfor4);

        // Fall-of-wicket adapter for innings 4, the last of the sixteen adapters created here.
        fowAdapter4 = new bat_inig_fow_Adapter(getActivity(), matchFowfor4);

        batOutList4.setAdapter(bat_inig_out_Adapterfor4);
        batsmenList4.setAdapter(bat_inig1_adapterfor4);
        bowlingList4.setAdapter(bowl_ining1_adapterfor4);
        fowList4.setAdapter(fowAdapter4);


        // Extras labels for innings 4, bound to the ids ending in 4.
        extrasText4 = v.findViewById(R.id.extra4);
        byeText4 = v.findViewById(R.id.bye4);
        legByeText4 = v.findViewById(R.id.legbye4);

        wideBallText4 = v.findViewById(R.id.wideball4);
        noBallText4 = v.findViewById(R.id.noball4);
        pointText4 = v.findViewById(R.id.point4);
        batsmanLeftText4 = v.findViewById(R.id.batsmanleft4);

        //tab 4 ***************************************************

        // The interstitial shows itself from its listener once it has loaded.
        interstitialAd = new InterstitialAd(getActivity());
        // The ad unit id comes from shared preferences under the key "interstial_id", falling back
        // to the default given in the call.
        interstitialAd.setAdUnitId(PrefsHelper.readString(getActivity(), "interstial_id", ""));
        // A named listener class rather than an anonymous one; it reaches the fragment only
        // through its owner field.
        AdLoadListener adLoadListener = new AdLoadListener();
        // owner must be set before loadAd, because onAdLoaded reads owner.interstitialAd and a
        // null owner would throw there.
        adLoadListener.owner = this;
        interstitialAd.setAdListener(adLoadListener);
        // Loading runs in parallel with the scorecard request; neither waits for the other.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Called last, after every view and adapter field is bound, because both reply handlers
        // read those fields.
        score_board();


        return v;
    }

    // Google Ad - pause, resume, destroy
    @Override
    public void onPause() {
        // The banner is paused before the superclass call; onResume does the reverse order and
        // resumes it after.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        // The superclass runs first, so the fragment is resumed before the banner restarts.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroyView() {
        // The ad is destroyed with the view it sits in, which the next onCreateView makes again.
        // The null check covers fragments that never bound a banner.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroyView();
    }


    /**
     * The instanceof checks run top to bottom, so the first matching Volley error subclass picks
     * the text; an error of none of these kinds keeps the general one.
     */
    class VolleyErrorListener implements Response.ErrorListener{



        @Override
        public void onErrorResponse(VolleyError error) {
            // Nothing is left to report to once the fragment has left its activity.
            if (getActivity() == null) {
                // Returning here drops the error without any message.
                return;
            }
            // Default text for any VolleyError subclass that none of the tests below match.
            String message = "Something went wrong! Please try again after some time!!";
            // NetworkError, AuthFailureError and NoConnectionError all map to the same connection
            // message.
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
            // getActivity() is non-null here because of the early return above, so the toast has a
            // context.
            Toast.makeText(getActivity(),
                    message, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds the request path by placing matchId between a fixed prefix and a scorecard JSON
     * suffix, then queues a GET StringRequest through AppController. The method returns at once;
     * the result comes back later through ScoreCardResponseListener or VolleyErrorListener.
     */
    public void score_board(){

        String mDataPath = "http://mapps.cricbuzz.com/cbzios/match/" + matchId + "/scorecard.json";
        // The anonymous subclass overrides nothing, so the request behaves as a plain
        // StringRequest with the two listeners given here.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, mDataPath, new ScoreCardResponseListener(), new VolleyErrorListener()) {
        };
        // Queued on the shared AppController instance under the tag "string_req".
        AppController.getInstance().addToRequestQueue(stringRequest, "string_req");
    }


    /**
     * Parses one scorecard reply into the four panels. Volley delivers responses on the main
     * thread by default, so views and adapters can be updated directly here.
     */
    class ScoreCardResponseListener implements Response.Listener<String> {

        @Override
        public void onResponse(String response) {
            // Stops when the fragment has left its activity; the toast in the catch below and the
            // adapter work need that activity.
            if (getActivity() == null) {
                return;
            }

            try {
                // A reply that is not a JSON object throws here and goes straight to the catch at
                // the bottom, before the tab layouts are made visible.
                JSONObject jsonObject = new JSONObject(response);
                battingTabLayout.setVisibility(View.VISIBLE);
                bowlingTabLayout.setVisibility(View.VISIBLE);



                try{
                    // Kept in its own try, so a reply without "status" still fills the innings
                    // below.
                    statusText.setText( jsonObject.getString("status"));


                } catch (Exception e) {
                }


                // Without an "Innings" key no panel is filled, but the adapter refresh after this
                // block still runs, using the empty lists from onCreateView.
                if(jsonObject.has("Innings")){

                    // getJSONArray throws if "Innings" holds something other than an array, which
                    // ends the whole parse.
                    JSONArray innings = jsonObject.getJSONArray("Innings");

                    // An empty array skips the loop and leaves all four panels as they were.
                    if(innings != null && innings.length() > 0) {
                        // Innings are matched by their innings_id string, not by array position,
                        // so their order in the reply does not matter. Ids other than "1" to "4"
                        // are skipped, and a repeated id replaces the lists and texts set for the
                        // earlier one.
                        for (int i = 0; i < innings.length(); i++) {

                            JSONObject innings_object  = innings.getJSONObject(i);

                            // getString throws if innings_id is missing. That ends the whole parse
                            // through the outer catch, skipping later innings and the adapter
                            // refresh.
                            if(innings_object.getString("innings_id").equals("1")){
                                // New lists replace the fields rather than clearing the old ones;
                                // the adapters keep showing the old lists until setData runs after
                                // the loop.
                                batsmen_data_listfor1 = new ArrayList<Constants>();
                                bowling_data_listfor1 = new ArrayList<Constants>();
                                matchFowfor1 = new ArrayList<Constants>();




                                // Only innings present in the reply get their panel made visible
                                // here.
                                expandable1.setVisibility(View.VISIBLE);
                                headerText1.setText( innings_object.getString("bat_team_name"));
                                // The score line is score, a dash, wkts and ovr in brackets; for
                                // example score "245", wkts "6" and ovr "50" give "245-6(50)".
                                headerText11.setText( innings_object.getString("score") + "-" +innings_object.getString("wkts") + "(" + innings_object.getString("ovr") + ")");



                                String batsman_team_name = innings_object.getString("bat_team_name");
                                // The batsmen, bowlers, extras and fow keys are each optional. An
                                // absent key leaves that part empty, but an entry that lacks one
                                // of the fields read below throws and ends the parse.
                                if(innings_object.has("batsmen")){
                                JSONArray batsmen = innings_object.getJSONArray("batsmen");
                                for (int j=0; j < batsmen.length(); j++) {

                                    // A new Constants for each batsman, so no two rows share an
                                    // object.
                                    currentItem  = new Constants();

                                    // Stored in the scratch field, which holds the last batsman
                                    // read once the loop ends.
                                    batsmen_object = batsmen.getJSONObject(j);

                                    // Values are kept as the reply's strings; none is parsed as a
                                    // number, so odd values are shown as received.
                                    currentItem.batsmanId_ing1 = batsmen_object.getString("id");
                                    currentItem.outdescription_ing1 = batsmen_object.getString("out_desc");
                                    currentItem.run_ing1 = batsmen_object.getString("r");
                                    currentItem.ball_ing1 = batsmen_object.getString("b");
                                    currentItem.four_ing1 = batsmen_object.getString("4s");
                                    currentItem.six_ing1 = batsmen_object.getString("6s");



                                    // Rows keep the order of the reply's batsmen array.
                                    batsmen_data_listfor1.add(currentItem);

                                }}
                                // Bowlers fill a separate list with their own fields of Constants;
                                // the batsman fields of these rows stay unset.
                                if(innings_object.has("bowlers")){
                                JSONArray bowlers = innings_object.getJSONArray("bowlers");
                                for (int k=0; k < bowlers.length(); k++) {

                                    // A new Constants for each bowler, reusing the same scratch
                                    // field as the batsman loop.
                                    currentItem = new Constants();
                                    JSONObject bowlers_object = bowlers.getJSONObject(k);

                                    // Each bowler field is copied as a raw string; a missing key,
                                    // for example "wd", throws and stops the parse.
                                    currentItem.bowlerId = bowlers_object.getString("id");
                                    currentItem.bowler_over = bowlers_object.getString("o");
                                    currentItem.maiden = bowlers_object.getString("m");
                                    currentItem.run = bowlers_object.getString("r");
                                    currentItem.bowler_wicket = bowlers_object.getString("w");
                                    currentItem.noball = bowlers_object.getString("n");
                                    currentItem.wideball = bowlers_object.getString("wd");


                                   // Rows keep the order of the reply's bowlers array.
                                   bowling_data_listfor1.add(currentItem);
                                   }}


                                // When an innings has no extras object, its labels keep whatever
                                // text they already had.
                                if (innings_object.has("extras")) {

                                    JSONObject extras = innings_object.getJSONObject("extras");

                                    // Each label is a fixed prefix plus the raw value; for example
                                    // a "b" of "1" gives "B: 1", and a "t" of "12" gives "Extras:
                                    // 12".
                                    extrasText1.setText("Extras: " + extras.getString("t"));
                                    byeText1.setText("B: " + extras.getString("b"));
                                    legByeText1.setText("LB: " + extras.getString("lb"));
                                    wideBallText1.setText("WB: " + extras.getString("wd"));
                                    noBallText1.setText("NB: " + extras.getString("nb"));
                                    pointText1.setText("P: " + extras.getString("p"));

                                }

                                // Fall of wickets go into their own list, one row per entry in the
                                // "fow" array.
                                if(innings_object.has("fow")){
                                JSONArray fall_of_wickets_array = innings_object.getJSONArray("fow");

                                for (int j=0; j < fall_of_wickets_array.length(); j++) {

                                    // A local holder is used here, unlike the batsman and bowler
                                    // loops, which share the currentItem field.
                                    Constants fow_class_object1 = new Constants();

                                    JSONObject fall_of_wickets_object = fall_of_wickets_array.getJSONObject(j);

                                    fall_of_wickets_object.getString("id");
                                    // Each row holds the score at the wicket, the wicket number,
                                    // the over and the id of the batsman out.
                                    fow_class_object1.fow_run = fall_of_wickets_object.getString("score");
                                    fow_class_object1.fow_wicketnbr = fall_of_wickets_object.getString("wkt_nbr");
                                    fow_class_object1.fow_overnbr = fall_of_wickets_object.getString("over");
                                    fow_class_object1.fow_outBatsmanId = fall_of_wickets_object.getString("id");


                                    // Rows stay in the reply's order, so the list shows wickets in
                                    // whatever order the server sends them.
                                    matchFowfor1.add(fow_class_object1);
                                }
                            }
                            }
                            else if(innings_object.getString("innings_id").equals("2")){

                                // Same parse as innings 1, writing into the lists and views with a
                                // 2 in their names.
                                batsmen_data_listfor2 = new ArrayList<Constants>();
                                bowling_data_listfor2 = new ArrayList<Constants>();
                                matchFowfor2 = new ArrayList<Constants>();



                                // Makes the second panel visible, only when the reply has an
                                // innings with id "2".
                                expandable2.setVisibility(View.VISIBLE);
                                headerText2.setText( innings_object.getString("bat_team_name"));
                                // Built the same way as innings 1; for example "180", "10" and
                                // "38.4" give "180-10(38.4)".
                                headerText22.setText( innings_object.getString("score") + "-" +innings_object.getString("wkts") + "(" + innings_object.getString("ovr") + ")");





                                    // Batsmen of every innings fill the same Constants fields that
                                    // innings 1 uses, because all four panels use the same adapter
                                    // classes.
                                    if(innings_object.has("batsmen")){
                                JSONArray batsmen = innings_object.getJSONArray("batsmen");
                                for (int j=0; j < batsmen.length(); j++) {

                                    currentItem  = new Constants();

                                    batsmen_object = batsmen.getJSONObject(j);

                                    // A missing key in any batsman entry of this innings also
                                    // aborts the rest of the parse, including later innings.
                                    currentItem.batsmanId_ing1 = batsmen_object.getString("id");
                                    currentItem.outdescription_ing1 = batsmen_object.getString("out_desc");
                                    currentItem.run_ing1 = batsmen_object.getString("r");
                                    currentItem.ball_ing1 = batsmen_object.getString("b");
                                    currentItem.four_ing1 = batsmen_object.getString("4s");
                                    currentItem.six_ing1 = batsmen_object.getString("6s");




                                    batsmen_data_listfor2.add(currentItem);
                                    }}


                                    // Bowlers of innings 2, read exactly as for innings 1.
                                    if(innings_object.has("bowlers")){
                                JSONArray bowlers = innings_object.getJSONArray("bowlers");
                                for (int k=0; k < bowlers.length(); k++) {

                                    currentItem = new Constants();
                                    JSONObject bowlers_object = bowlers.getJSONObject(k);

                                    currentItem.bowlerId = bowlers_object.getString("id");
                                    currentItem.bowler_over = bowlers_object.getString("o");
                                    currentItem.maiden = bowlers_object.getString("m");
                                    currentItem.run = bowlers_object.getString("r");
                                    currentItem.bowler_wicket = bowlers_object.getString("w");
                                    currentItem.noball = bowlers_object.getString("n");
                                    currentItem.wideball = bowlers_object.getString("wd");


                                    bowling_data_listfor2.add(currentItem);
                                 }}


                                // Extras for innings 2 go to the labels with a 2 in their names.
                                if (innings_object.has("extras")) {

                                    JSONObject extras = innings_object.getJSONObject("extras");

                                    extrasText2.setText("Extras: " + extras.getString("t"));
                                    byeText2.setText("B: " + extras.getString("b"));
                                    legByeText2.setText("LB: " + extras.getString("lb"));
                                    wideBallText2.setText("WB: " + extras.getString("wd"));
                                    noBallText2.setText("NB: " + extras.getString("nb"));
                                    pointText2.setText("P: " + extras.getString("p"));

                                }

                                // Fall of wickets for innings 2, into matchFowfor2.
                                if(innings_object.has("fow")){
                                JSONArray fall_of_wickets_array = innings_object.getJSONArray("fow");

                                for (int j=0; j < fall_of_wickets_array.length(); j++) {

                                    Constants fow_class_object2 = new Constants();

                                    JSONObject fall_of_wickets_object = fall_of_wickets_array.getJSONObject(j);

                                    fall_of_wickets_object.getString("id");
                                    fow_class_object2.fow_run = fall_of_wickets_object.getString("score");
                                    fow_class_object2.fow_wicketnbr = fall_of_wickets_object.getString("wkt_nbr");
                                    fow_class_object2.fow_overnbr = fall_of_wickets_object.getString("over");
                                    fow_class_object2.fow_outBatsmanId = fall_of_wickets_object.getString("id");


                                    // Appended in the reply's order, like innings 1.
                                    matchFowfor2.add(fow_class_object2);
                                }
                            }
                            }


                            else if(innings_object.getString("innings_id").equals("3")){

                                // Innings 3 gets fresh lists too, so a repeated "3" entry replaces
                                // rather than appends.
                                batsmen_data_listfor3 = new ArrayList<Constants>();
                                bowling_data_listfor3 = new ArrayList<Constants>();
                                matchFowfor3 = new ArrayList<Constants>();



                                // The third panel becomes visible only for an innings with id "3".
                                expandable3.setVisibility(View.VISIBLE);
                                headerText3.setText( innings_object.getString("bat_team_name"));
                                // Score line for innings 3, in the same score-wkts(ovr) form.
                                headerText33.setText( innings_object.getString("score") + "-" +innings_object.getString("wkts") + "(" + innings_object.getString("ovr") + ")");




                                    // Batsmen of innings 3, stored in the same Constants fields as
                                    // the other innings.
                                    if(innings_object.has("batsmen")){
                                JSONArray batsmen = innings_object.getJSONArray("batsmen");
                                for (int j=0; j < batsmen.length(); j++) {

                                    currentItem  = new Constants();

                                    batsmen_object = batsmen.getJSONObject(j);

                                    // All six batsman fields are read with getString, so each must
                                    // be present in every entry.
                                    currentItem.batsmanId_ing1 = batsmen_object.getString("id");
                                    currentItem.outdescription_ing1 = batsmen_object.getString("out_desc");
                                    currentItem.run_ing1 = batsmen_object.getString("r");
                                    currentItem.ball_ing1 = batsmen_object.getString("b");
                                    currentItem.four_ing1 = batsmen_object.getString("4s");
                                    currentItem.six_ing1 = batsmen_object.getString("6s");




                                    batsmen_data_listfor3.add(currentItem);
                                    }}


                                    // Bowlers of innings 3.
                                    if(innings_object.has("bowlers")){
                                JSONArray bowlers = innings_object.getJSONArray("bowlers");
                                for (int k=0; k < bowlers.length(); k++) {

                                    currentItem = new Constants();
                                    JSONObject bowlers_object = bowlers.getJSONObject(k);

                                    currentItem.bowlerId = bowlers_object.getString("id");
                                    currentItem.bowler_over = bowlers_object.getString("o");
                                    currentItem.maiden = bowlers_object.getString("m");
                                    currentItem.run = bowlers_object.getString("r");
                                    currentItem.bowler_wicket = bowlers_object.getString("w");
                                    currentItem.noball = bowlers_object.getString("n");
                                    currentItem.wideball = bowlers_object.getString("wd");


                                    bowling_data_listfor3.add(currentItem);
                                   }}


                                // Extras for innings 3 go to the labels with a 3 in their names.
                                if (innings_object.has("extras")) {

                                    JSONObject extras = innings_object.getJSONObject("extras");

                                    extrasText3.setText("Extras: " + extras.getString("t"));
                                    byeText3.setText("B: " + extras.getString("b"));
                                    legByeText3.setText("LB: " + extras.getString("lb"));
                                    wideBallText3.setText("WB: " + extras.getString("wd"));
                                    noBallText3.setText("NB: " + extras.getString("nb"));
                                    pointText3.setText("P: " + extras.getString("p"));
                                }

                                // Fall of wickets for innings 3, into matchFowfor3.
                                if(innings_object.has("fow")){
                                JSONArray fall_of_wickets_array = innings_object.getJSONArray("fow");

                                for (int j=0; j < fall_of_wickets_array.length(); j++) {

                                    Constants fow_class_object3 = new Constants();

                                    JSONObject fall_of_wickets_object = fall_of_wickets_array.getJSONObject(j);

                                    fall_of_wickets_object.getString("id");
                                    fow_class_object3.fow_run = fall_of_wickets_object.getString("score");
                                    fow_class_object3.fow_wicketnbr = fall_of_wickets_object.getString("wkt_nbr");
                                    fow_class_object3.fow_overnbr = fall_of_wickets_object.getString("over");
                                    fow_class_object3.fow_outBatsmanId = fall_of_wickets_object.getString("id");


                                    // Appended in the reply's order.
                                    matchFowfor3.add(fow_class_object3);
                                }
                            }
                            }

                            else if(innings_object.getString("innings_id").equals("4")){

                                // Innings 4 gets fresh lists, replaced rather than cleared, like
                                // the other three.
                                batsmen_data_listfor4 = new ArrayList<Constants>();
                                bowling_data_listfor4 = new ArrayList<Constants>();
                                matchFowfor4 = new ArrayList<Constants>();



                                // The fourth panel becomes visible only for an innings with id
                                // "4".
                                expandable4.setVisibility(View.VISIBLE);
                                headerText4.setText( innings_object.getString("bat_team_name"));
                                // Score line for innings 4, in the same score-wkts(ovr) form.
                                headerText44.setText( innings_object.getString("score") + "-" +innings_object.getString("wkts") + "(" + innings_object.getString("ovr") + ")");





                                    // Batsmen of innings 4, stored in the same Constants fields as
                                    // the other innings.
                                    if(innings_object.has("batsmen")){
                                JSONArray batsmen = innings_object.getJSONArray("batsmen");
                                for (int j=0; j < batsmen.length(); j++) {

                                    currentItem  = new Constants();

                                    batsmen_object = batsmen.getJSONObject(j);

                                    currentItem.batsmanId_ing1 = batsmen_object.getString("id");
                                    currentItem.outdescription_ing1 = batsmen_object.getString("out_desc");
                                    currentItem.run_ing1 = batsmen_object.getString("r");
                                    currentItem.ball_ing1 = batsmen_object.getString("b");
                                    currentItem.four_ing1 = batsmen_object.getString("4s");
                                    currentItem.six_ing1 = batsmen_object.getString("6s");




                                    batsmen_data_listfor4.add(currentItem);
                                    }}


                                    // Bowlers of innings 4.
                                    if(innings_object.has("bowlers")){
                                JSONArray bowlers = innings_object.getJSONArray("bowlers");
                                for (int k=0; k < bowlers.length(); k++) {

                                    currentItem = new Constants();
                                    JSONObject bowlers_object = bowlers.getJSONObject(k);

                                    currentItem.bowlerId = bowlers_object.getString("id");
                                    currentItem.bowler_over = bowlers_object.getString("o");
                                    currentItem.maiden = bowlers_object.getString("m");
                                    currentItem.run = bowlers_object.getString("r");
                                    currentItem.bowler_wicket = bowlers_object.getString("w");
                                    currentItem.noball = bowlers_object.getString("n");
                                    currentItem.wideball = bowlers_object.getString("wd");


                                    bowling_data_listfor4.add(currentItem);
                                   }}


                                // Extras for innings 4 go to the labels with a 4 in their names.
                                if (innings_object.has("extras")) {

                                    JSONObject extras = innings_object.getJSONObject("extras");

                                    extrasText4.setText("Extras: " + extras.getString("t"));
                                    byeText4.setText("B: " + extras.getString("b"));
                                    legByeText4.setText("LB: " + extras.getString("lb"));
                                    wideBallText4.setText("WB: " + extras.getString("wd"));
                                    noBallText4.setText("NB: " + extras.getString("nb"));
                                    pointText4.setText("P: " + extras.getString("p"));

                                }

                                // Fall of wickets for innings 4, into matchFowfor4.
                                if(innings_object.has("fow")){
                                JSONArray fall_of_wickets_array = innings_object.getJSONArray("fow");

                                for (int j=0; j < fall_of_wickets_array.length(); j++) {

                                    Constants fow_class_object4 = new Constants();

                                    JSONObject fall_of_wickets_object = fall_of_wickets_array.getJSONObject(j);

                                    fall_of_wickets_object.getString("id");
                                    fow_class_object4.fow_run = fall_of_wickets_object.getString("score");
                                    fow_class_object4.fow_wicketnbr = fall_of_wickets_object.getString("wkt_nbr");
                                    fow_class_object4.fow_overnbr = fall_of_wickets_object.getString("over");
                                    fow_class_object4.fow_outBatsmanId = fall_of_wickets_object.getString("id");


                                    // Appended in the reply's order, like the other innings.
                                    matchFowfor4.add(fow_class_object4);
                                }
                            }
                            }



                        }
                    }
                }

                // setData hands the new list objects to the adapters. Without it they would keep
                // the lists from onCreateView, because the loop above put new lists in the fields.
                bat_inig1_adapterfor1.setData(batsmen_data_listfor1);
                bowl_ining1_adapterfor1.setData(bowling_data_listfor1);
                bat_inig_out_Adapterfor1.setData(batsmen_data_listfor1);
                fowAdapter1.setData(matchFowfor1);

                // notifyDataSetChanged makes each RecyclerView bind its rows again from the data
                // just set.
                bat_inig1_adapterfor1.notifyDataSetChanged();
                bowl_ining1_adapterfor1.notifyDataSetChanged();
                bat_inig_out_Adapterfor1.notifyDataSetChanged();
                fowAdapter1.notifyDataSetChanged();

                // Innings 2 is refreshed the same way; for an innings the reply lacked, this hands
                // over the empty lists from onCreateView.
                bat_inig1_adapterfor2.setData(batsmen_data_listfor2);
                bowl_ining1_adapterfor2.setData(bowling_data_listfor2);
                bat_inig_out_Adapterfor2.setData(batsmen_data_listfor2);
                fowAdapter2.setData(matchFowfor2);

                // Rebinds all four innings 2 lists.
                bat_inig1_adapterfor2.notifyDataSetChanged();
                bowl_ining1_adapterfor2.notifyDataSetChanged();
                bat_inig_out_Adapterfor2.notifyDataSetChanged();
                fowAdapter2.notifyDataSetChanged();



                // Innings 3 refresh; the batsmen list again goes to both the batting and the
                // dismissal adapter.
                bat_inig1_adapterfor3.setData(batsmen_data_listfor3);
                bowl_ining1_adapterfor3.setData(bowling_data_listfor3);
                bat_inig_out_Adapterfor3.setData(batsmen_data_listfor3);
                fowAdapter3.setData(matchFowfor3);


                bat_inig1_adapterfor3.notifyDataSetChanged();
                bowl_ining1_adapterfor3.notifyDataSetChanged();
                bat_inig_out_Adapterfor3.notifyDataSetChanged();
                fowAdapter3.notifyDataSetChanged();

                // Innings 4 refresh, the last of the four blocks.
                bat_inig1_adapterfor4.setData(batsmen_data_listfor4);
                bowl_ining1_adapterfor4.setData(bowling_data_listfor4);
                bat_inig_out_Adapterfor4.setData(batsmen_data_listfor4);
                fowAdapter4.setData(matchFowfor4);


                // Once this runs, all sixteen adapters have been notified for this reply.
                bat_inig1_adapterfor4.notifyDataSetChanged();
                bowl_ining1_adapterfor4.notifyDataSetChanged();
                bat_inig_out_Adapterfor4.notifyDataSetChanged();
                fowAdapter4.notifyDataSetChanged();



            } catch (JSONException e) {
                // Any JSONException from a missing key or a wrong type lands here. Views set
                // before the failure keep their new text, but no adapter is refreshed.
                e.printStackTrace();
                // getActivity() is non-null here because onResponse returned early otherwise; the
                // toast shows the exception's message after "Error: ".
                Toast.makeText(getActivity(), "Error: " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }


    // Google Interstitial Ad
    class AdLoadListener extends AdListener {
        /**
         * Set by onCreateView before loadAd; it gives the listener the fragment whose interstitial
         * it shows.
         */
        Full_ScoreCard owner;

        /**
         * Runs when the interstitial finishes loading, which may be before or after the scorecard
         * reply arrives.
         */
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

            // show() is called only after isLoaded() confirms the ad is ready, so the ad appears
            // as soon as loading completes.
            if(owner.interstitialAd.isLoaded()){
                owner.interstitialAd.show();
            }
        }

    }

}
