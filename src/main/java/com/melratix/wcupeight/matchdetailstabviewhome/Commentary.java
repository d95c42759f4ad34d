/*
 * Shows one match's commentary lines in a RecyclerView, fetching them page by page from a remote
 * feed through the shared Volley queue. onCreateView requests page 1 with no earlier list, so the
 * reply becomes the list. Scrolling down to the last item bumps page and, while it does not pass
 * totalPages, requests that page along with the adapter's getAllData list, to which the response
 * listener appends the new lines. The fields page, totalPages and loading link the scroll
 * listener, score_board and both listeners, and the response overwrites page and totalPages with
 * the values it reports. Pull-to-refresh starts again from page 1, and a banner ad below the list
 * follows the fragment's pause, resume and view destruction.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.melratix.wcupeight.R;
import com.melratix.wcupeight.activity.ListAdapter_commentary;
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.model.CommentModel;
import com.melratix.wcupeight.utils.PrefsHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment listing commentary lines for one match, fetched one page (file) at a time and appended
 * as the user scrolls to the bottom. The lint check is suppressed because of the constructor that
 * takes the match path; it keeps the path in the arguments for the no-argument constructor that
 * the system re-creates the fragment with.
 */
@SuppressLint("ValidFragment")
public class Commentary extends Fragment {
    /**
     * Holds the lines on screen; its getAllData list is what later pages are appended to.
     */
    public ListAdapter_commentary listAdapter;
    /**
     * Replaced by each response with either that page alone or the merged list, and then handed to
     * the adapter.
     */
    public ArrayList<CommentModel> live_data_list;
    /**
     * Each score_board call creates a new spinner into this field, and the listener that answers
     * dismisses whichever one it holds at that moment.
     */
    KProgressHUD progressHud;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Written by the scroll listener on each downward scroll and read straight after to decide
     * whether the bottom was reached.
     */
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    LinearLayoutManager layoutManager;
    /**
     * The 1-based page sent as fileno; the response replaces it with the fileno it reports.
     */
    int page = 1;
    /**
     * Zero until the first reply sets it from NoOfFiles, so until then the scroll check page <=
     * totalPages fails and no further page is requested.
     */
    int totalPages = 0;
    String matchPath = "";
    private RecyclerView listView;
    /**
     * Paging guard: true means a further page may be requested. It is cleared when a request
     * starts, and set again after a successful parse, a failed request or when no page is left.
     */
    private boolean loading = true;
    String baseUrl = "";
    private AdView mAdView;

    public Commentary() {
    }

    public Commentary(String matchPath) {
        this.matchPath = matchPath;
        Bundle args = new Bundle();
        args.putString("matchPath", matchPath);
        setArguments(args);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.content_commentary, container, false);
        // The path is taken from the arguments rather than the field, so a fragment re-created
        // through the no-argument constructor still gets it.
        matchPath = getArguments().getString("matchPath");
        // A fresh empty list for each new view; the adapter starts with it.
        live_data_list = new ArrayList<>();
        baseUrl = PrefsHelper.readString(getActivity(), "url3", "");
        swipeRefresh = viewLayout.findViewById(R.id.swipeContainer);
        listView = viewLayout.findViewById(R.id.com_list);
        listAdapter = new ListAdapter_commentary(getActivity(), live_data_list);
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(listAdapter);
        swipeRefresh.setOnRefreshListener(new CommentRefreshListener());

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up or a layout pass with dy 0
                // never starts a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The bottom counts as reached when the first visible position plus the
                        // visible count covers all items, e.g. first visible 15, 6 visible, 21
                        // items gives 21 >= 21.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            // Cleared before the request starts, so scroll events that arrive
                            // while it is pending cannot start a second one.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            page++;

                            // Example: with totalPages 3, a page of 3 becomes 4 here, fails the
                            // check, and goes to the else branch.
                            if (page <= totalPages) {
                                // Read on the UI thread before the worker starts; the response
                                // listener appends the next page to this same list.
                                ArrayList<CommentModel> comments = listAdapter.getAllData();
                                // score_board posts its spinner to the UI thread itself, so it can
                                // be called from this worker thread.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        score_board(comments);
                                    }
                                });
                                thread.start();

                            } else {
                                // No page is left: the guard is re-armed and page goes back to the
                                // last loaded page, so the next scroll to the bottom runs the same
                                // check again.
                                loading = true;
                                page--;
                            }
                        }
                    }
                }
            }
        });

        // Initial load of the first page, also when the view is made again after paging. Null
        // means the result becomes the list rather than being appended.
        page = 1;
        score_board(null);

        // The app id and banner id come from stored preferences, not from this class.
        String appAdId = PrefsHelper.readString(getActivity(), "app_ad_id", "");
        MobileAds.initialize(getActivity(), appAdId);
        mAdView = new AdView(getActivity());
        String banner_id = PrefsHelper.readString(getActivity(), "banner_id", "");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(banner_id);
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // The banner is added to the ad_view container of the inflated layout.
        LinearLayout listInnerLayout = viewLayout.findViewById(R.id.ad_view);
        listInnerLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return viewLayout;
    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment pauses, resumed after it resumes, and destroyed
        // with the fragment's view, which the next onCreateView makes again.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Shows a cancellable spinner, then queues a GET for the current page and matchPath. page is
     * read as the URL is built, so callers set it first. A null or empty prvComments makes the
     * reply replace the list; a non-empty one has the reply appended to it.
     */
    public void score_board(final ArrayList<CommentModel> prvComments) {
        // runOnUiThread is needed because the scroll path calls this from a background thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud = KProgressHUD.create(getActivity())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Please wait")
                        .setCancellable(true)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();
            }
        });
        // Only the response listener gets prvComments; the error listener takes nothing.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                "http://sng2.mapps.cricbuzz.com/cbzandroid/2.0/fullComm.php?fileno=" + page + "&matchPath=" + matchPath, new CommentResponseListener(prvComments), new CommentErrorListener()) {
        };
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

    class CommentErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Nothing is left to report to once the fragment has left its activity.
            if (getActivity() == null) {
                return;
            }
            // A failed page may be asked for again: the guard is re-armed and the page number goes
            // back to the last page that loaded.
            loading = true;
            // The first page keeps 1: a failure on page 3 goes back to 2, but a failure on page 1
            // stays 1.
            if (page > 1) {
                page--;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressHud != null) {
                        progressHud.dismiss();
                    }

                }
            });

            // The first matching error type chooses the message; any other error keeps this
            // default.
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

            Toast.makeText(getActivity(),
                    message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses one page of commentary. previousComments is null for the first load and for refresh.
     */
    class CommentResponseListener implements Response.Listener<String> {
        ArrayList<CommentModel> previousComments;

        CommentResponseListener(ArrayList<CommentModel> prvComments) {
            previousComments = prvComments;
        }

        @Override
        public void onResponse(String response) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressHud != null) {
                        progressHud.dismiss();
                    }

                }
            });

            try {
                JSONObject jObj = new JSONObject(response);
                // The server's numbers overwrite the local ones, e.g. fileno "2" and NoOfFiles "5"
                // let later scrolls request pages 3 to 5.
                page = Integer.valueOf(jObj.getString("fileno"));
                totalPages = Integer.valueOf(jObj.getString("NoOfFiles"));
                // A missing commlines key throws a JSONException that the catch below handles; the
                // array is then parsed again from its text.
                response = new JSONObject(response).getJSONArray("commlines").toString();

                JSONArray array = new JSONArray(response);

                // This page's lines are collected in a fresh list; earlier pages come in through
                // previousComments.
                live_data_list = new ArrayList<>();
                // Each line must have event, ballno and commtxt; if one is missing, the throw
                // stops the whole page before the adapter is updated.
                for (int i = 0; i < array.length(); i++) {
                    CommentModel p = new CommentModel();
                    JSONObject mObj = array.getJSONObject(i);
                    p.setEvent(mObj.getString("event"));
                    p.setBallno(mObj.getString("ballno"));
                    p.setCommtxt(mObj.getString("commtxt"));
                    live_data_list.add(p);
                }
                // Merging happens only when this page has lines and the earlier list is non-empty;
                // otherwise live_data_list is just this page, e.g. a first load with null gives
                // its 20 lines.
                if (live_data_list != null && live_data_list.size() > 0) {
                    if (previousComments != null && previousComments.size() > 0) {
                        for (int i = 0; i < live_data_list.size(); i++) {
                            // The earlier list is changed in place with the new lines added after
                            // it, e.g. 20 earlier lines plus 15 new ones gives 35.
                            previousComments.add(live_data_list.get(i));
                        }
                        live_data_list = new ArrayList<>();
                        // From here the merged list is the one the fragment and the adapter hold.
                        live_data_list = previousComments;
                    }

                }

                listAdapter.setData(live_data_list);
                listAdapter.notifyDataSetChanged();
                // Paging is re-armed after a successful parse (or, in the error listener, a
                // failed request); on a JSON error it stays false.
                loading = true;
            } catch (JSONException e) {
                // The loading flag is left false here.
                e.printStackTrace();
                Toast.makeText(getActivity(),
                        "Error: " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Starts the list again from page 1.
     */
    class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            live_data_list = new ArrayList<CommentModel>();
            listAdapter.notifyDataSetChanged();
            page = 1;
            // Resetting totalPages to 0 blocks scroll paging until the reply to the new request
            // sets it again.
            totalPages = 0;
            // Passing null makes the reply become the whole list rather than being appended.
            score_board(null);
            // The swipe spinner stops at once; the progress HUD shows that the load is running.
            swipeRefresh.setRefreshing(false);
        }
    }
}
