/*
 * Shows a series' point table as a scrollable list with a banner ad below it, in a fragment that
 * pull-to-refresh can reload. onCreateView builds the list, adapter and ad, then starts the first
 * download. makeJsonArrayRequest fetches the table for seriesId through the app's shared Volley
 * queue; on a full parse it hands a new list of TeamStanding rows to the adapter. The pause,
 * resume and view-destroy callbacks pass the same events on to the ad view.
 */
package com.melratix.wcupeight.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.melratix.wcupeight.adapter.PointtableAdapter;
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.model.TeamStanding;
import com.melratix.wcupeight.utils.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lint is silenced because of the constructor that takes an argument; it keeps seriesId in the
 * arguments too, so the no-argument constructor that the system re-creates the fragment with gets
 * it back.
 */
@SuppressLint("ValidFragment")
public class PointtableActivity extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	String  seriesId;
	public PointtableActivity()
	{
	}
	/**
	 * Stores the id both in the field and in the arguments bundle; onCreateView reads it back from
	 * the bundle, so the bundle is the copy that counts.
	 */
	public PointtableActivity(String seriesId)
	{
	  this.seriesId = seriesId;
	  Bundle args = new Bundle();
	  args.putString("seriesId", seriesId);
	  setArguments(args);
	}
	private RecyclerView listView;
	private AdView mAdView;
	
    SwipeRefreshLayout swipeRefresh;
	// Log tag
	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * The rows the adapter shows; each response starts by replacing this field with a new list
	 * instead of clearing the old one.
	 */
	ArrayList<TeamStanding> teamRows;
	PointtableAdapter adapter;
	LinearLayoutManager layoutManager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.pth, container, false);
		// Needs arguments holding "seriesId", as the one-argument constructor provides.
		seriesId = getArguments().getString("seriesId");
		teamRows = new ArrayList<>();
		swipeRefresh = rootView.findViewById(R.id.swipeContainer);
		listView = rootView.findViewById(R.id.com_list);
				// The adapter starts with the empty list made just above; rows reach it later
				// through setData.
				adapter = new PointtableAdapter(getActivity(), teamRows);
				layoutManager=new LinearLayoutManager(getActivity());
				listView.setLayoutManager(layoutManager);
				listView.setItemAnimator(new DefaultItemAnimator());
				listView.setAdapter(adapter);
				swipeRefresh.setOnRefreshListener(this);
			     // Both ad ids come from stored preferences and fall back to an empty string when
			     // absent.
			     String adMobAppId = PrefsHelper.readString(getActivity(), "app_ad_id", "");
				MobileAds.initialize(getActivity(), adMobAppId);
				// The banner is built in code, set to full width and wrap-content height, and
				// added to the ad_view container of the inflated layout.
				mAdView = new AdView(getActivity());
				final String adMobBanner = PrefsHelper.readString(getActivity(),"banner_id","");
				mAdView.setAdSize(AdSize.SMART_BANNER);
				mAdView.setAdUnitId(adMobBanner);
		        mAdView.setLayoutParams(new LinearLayout.LayoutParams(
		                ViewGroup.LayoutParams.MATCH_PARENT,
		                ViewGroup.LayoutParams.WRAP_CONTENT));
		        LinearLayout layout = rootView.findViewById(R.id.ad_view);

				layout.addView(mAdView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
		        // The first load starts as soon as the view exists; later loads come only from
		        // pull-to-refresh.
		        makeJsonArrayRequest();
		     
		return rootView;

	}



	/**
	 * Loads the point table of the series and fills the list with every group's teams.
	 * */
	private void makeJsonArrayRequest() {
		// Each call makes its own dialog, and the callbacks below dismiss that same instance.
		final ProgressDialog pDialog = new ProgressDialog(getActivity());	
		pDialog.setMessage("Loading...");
	    pDialog.show();

	    StringRequest strReq = new StringRequest(Request.Method.GET,
				
        	"http://mapps.cricbuzz.com/cbzios/pointtable/" + seriesId,new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// Once the fragment has left its activity, the dialog went with it and nothing is
					// left to show.
					if (getActivity() == null) {
						return;
					}
					teamRows = new ArrayList<>();
					
					try {
						// Group names in the order the response lists them; this order decides
						// where each group's teams appear in the list.
						ArrayList<String> keys = new ArrayList<>();
						JSONObject res = new JSONObject(response);
							JSONArray orders = res.getJSONArray("order");

							if (orders != null && orders.length() > 0) {
								for (int j = 0; j < orders.length(); j++) {
									keys.add(orders.get(j).toString());
								}
							}
						
						// getJSONArray and getJSONObject throw JSONException when a key is
						// missing, which jumps to the catch below. Groups are read in key order
						// and their teams appended one after another: with order ["A","B"] and
						// four teams in each, the list ends with eight rows, A's four first.
						JSONObject groupObj = res.getJSONObject("group");
						if (groupObj != null && groupObj.length() > 0) {
							if(keys.size() > 0)
							{
								for(int q = 0; q < keys.size(); q++)
								{
									if(groupObj.getJSONArray(keys.get(q)) != null && groupObj.getJSONArray(keys.get(q)).length() > 0)
										{
										  
										JSONArray teamsDetail = groupObj.getJSONArray(keys.get(q));
										for(int t = 0; t < teamsDetail.length(); t++)
										{
											// Every field is read with getString, so a team
											// missing any of these keys throws and ends parsing of
											// the whole response.
											TeamStanding row = new TeamStanding();
											JSONObject obj = teamsDetail.getJSONObject(t);
											row.setId(obj.getString("id"));
											row.setT_name(obj.getString("name"));
											row.setM(obj.getString("p"));
											row.setW(obj.getString("w"));
											row.setL(obj.getString("l"));
											row.setNrr(obj.getString("nrr"));
											row.setPts(obj.getString("points"));
											
											teamRows.add(row);
										}
										
									}
								}
	        					  
									}
								}
					
						
						// Reached only when the whole response parsed; after any exception setData
						// is skipped and the adapter keeps the rows it already had.
						adapter.setData(teamRows);
						adapter.notifyDataSetChanged();
						
					} catch (Exception e) {
						e.printStackTrace();
				}
					
					
						// The dialog is dismissed whether parsing succeeded or failed.
						pDialog.dismiss();
				}
		}, new Response.ErrorListener() {
			@Override
					public void onErrorResponse(VolleyError error) {
						// Same guard as in the success path: a callback that arrives after the
						// fragment has left its activity returns without touching the dialog.
						if (getActivity() == null) {
							return;
						}
						pDialog.dismiss();
						
						if (error instanceof NetworkError) {
				        } else if (error instanceof ServerError) {
				        } else if (error instanceof AuthFailureError) {
				        } else if (error instanceof ParseError) {
				        } else if (error instanceof NoConnectionError) {
				        } else if (error instanceof TimeoutError) {
				            
				        }
						
					pDialog.dismiss();
					}
		}) {
		};

	    // Adding request to request queue
	    AppController.getInstance().addToRequestQueue(strReq,"string_req");
	}



	/**
	 * The ad view is paused before the fragment pauses and, in onResume, resumed after the
	 * fragment resumes.
	 */
	@Override
	public void onPause() {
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
	 /** Called when the fragment's view, with its ad, is destroyed; onCreateView makes new ones. */
    @Override
    public void onDestroyView() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroyView();
    }
	/**
	 * Starts a new request and clears the swipe spinner at once; from then on the progress dialog
	 * is what shows that loading is still going on.
	 */
	@Override
	public void onRefresh() {
		makeJsonArrayRequest();
		swipeRefresh.setRefreshing(false);
	}
}
