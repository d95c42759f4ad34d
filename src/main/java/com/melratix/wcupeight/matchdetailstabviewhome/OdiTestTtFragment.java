/*
 * Shows the current matches of one match type in a list that the user can swipe to refresh, with a
 * banner ad under it. onCreateView reads the type and a base URL, builds the list and adapter, and
 * starts the download. makeJsonArrayRequest fetches a JSON array and parses each entry into a
 * Constants row. It then keeps the rows whose type equals the fragment's type and hands them to
 * the adapter. The swipe spinner and a per-request "Loading..." dialog are shared between the
 * request callbacks and the refresh path, and both are cleared on success and on error.
 */
package com.melratix.wcupeight.matchdetailstabviewhome;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.melratix.wcupeight.activity.ListAdapter;
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.app.Constants;
import com.melratix.wcupeight.utils.PrefsHelper;
import com.melratix.wcupeight.ypyproductions.task.DBTask;
import com.melratix.wcupeight.ypyproductions.task.IDBTaskListener;
import com.melratix.wcupeight.ypyproductions.utils.ApplicationUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the one-argument constructor, which the platform does not call when
 * it re-creates the fragment.
 */
@SuppressLint("ValidFragment")
public class OdiTestTtFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	private ProgressDialog pDialog;
	/**
	 * Filled from the "matchType" argument in onCreateView, so the fragment needs that argument or
	 * getArguments() returns null there.
	 */
	String matchType = "";
	private AdView mAdView;
	/**
	 * Base URL from the "url1" preference; the request path is appended with no separator, so the
	 * stored value must end with a slash.
	 */
	private String urlJsonArry = "";
	private ListView listView;
	/**
	 * Rebuilt from scratch on every response; the adapter gets a filtered copy through setdata,
	 * not this list.
	 */
	public ArrayList<Constants> live_data_list;
	public ListAdapter listAdapter;
	/**
	 * Scratch slot for the entry being parsed; each loop pass assigns a fresh instance before
	 * filling it.
	 */
	Constants currentMatch;
	private DBTask mDBTask;
	SwipeRefreshLayout swipeRefreshLayout;

	public OdiTestTtFragment() {
	}

	/**
	 * The argument is the match type that rows are filtered by, compared case-insensitively. It is
	 * kept in the arguments too, for the no-argument constructor that the system re-creates the
	 * fragment with.
	 */
	@SuppressLint("ValidFragment")
	public OdiTestTtFragment(String matchType) {
		this.matchType = matchType;
		Bundle args = new Bundle();
		args.putString("matchType", matchType);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.live_score, container, false);
		// Reading from the arguments rather than the constructor field keeps the type after the
		// system re-creates the fragment.
		matchType = getArguments().getString("matchType");

		urlJsonArry = PrefsHelper.readString(getActivity(), "url1", "");
		live_data_list = new ArrayList<Constants>();
		listAdapter = new ListAdapter(getActivity(), live_data_list);
		listView = v.findViewById(R.id.listView);
		swipeRefreshLayout = v.findViewById(R.id.swipe_refresh_layout);
		listView.setAdapter(listAdapter);

		pDialog = new ProgressDialog(getActivity());

		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);
		swipeRefreshLayout.setOnRefreshListener(this);
		// post runs after the layout is attached, so the spinner can show. Its callback sends a
		// request too, so creating the view sends two requests in all, counting the direct call
		// below.
		swipeRefreshLayout.post(new Runnable() {

			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				makeJsonArrayRequest();

			}
		});
		makeJsonArrayRequest();
		String appid = PrefsHelper.readString(getActivity(), "app_ad_id", "");

		// Ads are initialised with the app id from the "app_ad_id" preference before the banner is
		// built.
		MobileAds
				.initialize(
						getActivity(),
						appid);

		// Banner ad view with the ad unit ID read from preferences.
		mAdView = new AdView(getActivity());
		String ad_id = PrefsHelper.readString(getActivity(), "banner_id", "");
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(ad_id);
		mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// The ad_view container in live_score must be a LinearLayout, because the banner's layout
		// params are LinearLayout params.
		LinearLayout layout = v.findViewById(R.id.ad_view);
		layout.addView(mAdView);

		// Create an ad request.

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		return v;
	}

	@Override
	public void onPause() {
		// mAdView is only set once onCreateView has run, hence the null checks in the three
		// lifecycle methods.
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
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// startGetData only manages the spinner and a short dialog; the data itself comes from
		// makeJsonArrayRequest, which runs whether or not the device is online.
		startGetData(true);
		makeJsonArrayRequest();
	}

	private void startGetData(boolean refresh) {
		// When offline the spinner is stopped at once, but the request that onRefresh makes next
		// turns it back on.
		if (ApplicationUtils.isOnline(getActivity())) {
			mDBTask = new DBTask(new IDBTaskListener() {

				@Override
				public void onPreExcute() {
				}

				@Override
				public void onPostExcute() {
					// Once the task finishes, the spinner stops and a "Loading..." dialog shows
					// and is cancelled 500 ms later.
					swipeRefreshLayout.setRefreshing(false);
					final ProgressDialog dialog = new ProgressDialog(
							getActivity());
					dialog.setMessage("Loading...");
					dialog.show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							dialog.cancel();
						}
					}, 500);

				}

				@Override
				public void onDoInBackground() {

				}
			});
			mDBTask.execute();
		} else {
			swipeRefreshLayout.setRefreshing(false);

		}

	}

	/**
	 * Method to make json array request where response starts with [
	 */
	private void makeJsonArrayRequest() {
		// Each call makes its own dialog, which only this call's response or error callback
		// dismisses.
		swipeRefreshLayout.setRefreshing(true);
		final ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage("Loading...");
		// Any exception from showing the dialog is swallowed, so the request is still queued.
		try {
			dialog.show();
		} catch (Exception e) {
		}
		// The URL is the base from "url1" followed by "cbzandroid/2.0/currentmatches.json"; an
		// empty base leaves only the relative path.
		StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET,
				urlJsonArry + "cbzandroid/2.0/currentmatches.json",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Once the fragment has left its activity, the dialog went with it and nothing
						// is left to show.
						if (getActivity() == null) {
							return;
						}
						try {
							// A fresh list per response keeps a refresh from appending to the rows
							// of an earlier response.
							live_data_list = new ArrayList<Constants>();
							// A body that is not a JSON array throws JSONException, caught below.
							// The adapter keeps its old rows, and the dialog and spinner are still
							// cleared.
							JSONArray jsonArray = new JSONArray(response);
							for (int i = 0; i < jsonArray.length(); i++) {

								currentMatch = new Constants();
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								// Each field is read in its own try, so a missing or non-string
								// key leaves only that field at its Constants default and parsing
								// goes on.
								try {
									currentMatch.matchId = jsonObject
											.getString("matchId");
								} catch (Exception e) {
								}
								try {
									currentMatch.series_id = jsonObject
											.getString("series_id");
								} catch (Exception e) {
								}
								try {
									currentMatch.srs = jsonObject
											.getString("srs");
								} catch (Exception e) {
								}
								try {
									currentMatch.datapath = jsonObject
											.getString("datapath");
								} catch (Exception e) {
								}
								// If "header" is present but not an object, header stays null and
								// every read below throws a NullPointerException that the
								// catch-all swallows, so those fields stay unset.
								if (jsonObject.has("header")) {
									JSONObject header = null;
									try {
										header = jsonObject
												.getJSONObject("header");
									} catch (Exception e) {
									}
									try {
										currentMatch.type = header
												.getString("type");
									} catch (Exception e) {
									}
									try {
										currentMatch.stTme = header
												.getString("stTme");
									} catch (Exception e) {
									}
									try {
										currentMatch.mnum = header
												.getString("mnum");
									} catch (Exception e) {
									}
									try {
										currentMatch.type = header
												.getString("type");
									} catch (Exception e) {
									}
									try {
										currentMatch.mchDesc = header
												.getString("mchDesc");
									} catch (Exception e) {
									}
									try {
										currentMatch.mchState = header
												.getString("mchState");
									} catch (Exception e) {
									}
									try {
										currentMatch.TW = header.getString("TW");
									} catch (Exception e) {
									}
									try {
										currentMatch.decisn = header
												.getString("decisn");
									} catch (Exception e) {
									}
									try {
										header.getString("vzone");
									} catch (Exception e) {
									}
									try {
										// The city field is filled from the "grnd" key.
										currentMatch.vcity = header
												.getString("grnd");
									} catch (Exception e) {
									}
									try {
										currentMatch.vcountry = header
												.getString("vcountry");
									} catch (Exception e) {
									}
									try {
										currentMatch.status = header
												.getString("status");
									} catch (Exception e) {
									}
									try {
										header.getString("NoOfIngs");
									} catch (Exception e) {
									}

								}
								if (jsonObject.has("miniscore")) {
									JSONObject miniscore = null;
									try {
										miniscore = jsonObject
												.getJSONObject("miniscore");
									} catch (Exception e) {
									}

									try {
										currentMatch.batteamid = miniscore
												.getString("batteamid");
									} catch (Exception e) {
									}
									try {
										currentMatch.batteamscore = miniscore
												.getString("batteamscore");
									} catch (Exception e) {
									}
									try {
										currentMatch.bowlteamid = miniscore
												.getString("bowlteamid");
									} catch (Exception e) {
									}
									try {
										currentMatch.bowlteamscore = miniscore
												.getString("bowlteamscore");
									} catch (Exception e) {
									}
									try {
										currentMatch.overs = miniscore
												.getString("overs");
									} catch (Exception e) {
									}
									try {
										currentMatch.bowlteamovers = miniscore
												.getString("bowlteamovers");
									} catch (Exception e) {
									}

									// Only the striker's "runs" value is kept, in the runs field.
									JSONObject striker = null;
									try {
										striker = miniscore
												.getJSONObject("striker");
									} catch (Exception e) {
									}
									try {
										currentMatch.runs = striker
												.getString("runs");
									} catch (Exception e) {
									}

									JSONObject nonstriker = null;
									try {
										// This object is read from the "nsbowler" key.
										nonstriker = miniscore
												.getJSONObject("nsbowler");
									} catch (Exception e) {
									}

									try {
										nonstriker.getString("wicket");
									} catch (Exception e) {
									}
								}
								if (jsonObject.has("team1")) {
									JSONObject team1 = null;
									try {
										team1 = jsonObject.getJSONObject("team1");
									} catch (Exception e) {
									}

									try {
										currentMatch.team1_id = team1.getString("id");
									} catch (Exception e) {
									}
									try {
										currentMatch.team1_fName = team1.getString("fName");
									} catch (Exception e) {
									}
									try {
										currentMatch.team1_sName = team1.getString("sName");
									} catch (Exception e) {
									}
									try {
										currentMatch.flag = team1.getString("flag");
									} catch (Exception e) {
									}

								}

								if (jsonObject.has("team2")) {
									JSONObject team2 = null;
									try {
										team2 = jsonObject.getJSONObject("team2");
									} catch (Exception e) {

									}
									try {
										currentMatch.team2_id = team2.getString("id");
									} catch (Exception e) {

									}
									try {
										currentMatch.team2_fName = team2.getString("fName");
									} catch (Exception e) {

									}
									try {
										currentMatch.team2_sName = team2.getString("sName");
									} catch (Exception e) {

									}

									try {
										currentMatch.team2_flag = team2.getString("flag");
									} catch (Exception e) {

									}

								}

								if (jsonObject.has("valueAdd")) {
									JSONObject valueAdd = null;
									try {
										valueAdd = jsonObject
												.getJSONObject("valueAdd");
									} catch (Exception e) {

									}
									JSONObject alerts = null;
									try {
										alerts = valueAdd
												.getJSONObject("alerts");
									} catch (Exception e) {

									}

								}

								// Every entry is added, even one whose parts all failed to parse.
								live_data_list.add(currentMatch);
							}
							// The match is case-insensitive, e.g. a row of type "ODI" is kept for
							// a matchType of "odi".
							ArrayList<Constants> list = new ArrayList<Constants>();
							for (int i = 0; i < live_data_list.size(); i++) {
								if (live_data_list.get(i).type.toLowerCase().equals(matchType.toLowerCase()))
									list.add(live_data_list.get(i));

							}
							// The adapter shows only the filtered rows; live_data_list keeps all
							// parsed entries.
							listAdapter.setdata(list);
							listAdapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();

						}
						// Reached after success or a caught JSONException, so the dialog and
						// spinner are cleared in both cases.
						dialog.dismiss();
						swipeRefreshLayout.setRefreshing(false);

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A detached fragment has no activity, and its dialog and views are not
						// touched.
						if (getActivity() == null) {
							return;
						}
						if (error instanceof NetworkError
								|| error instanceof ServerError
								|| error instanceof AuthFailureError
								|| error instanceof ParseError
								|| error instanceof NoConnectionError
								|| error instanceof TimeoutError) {
						}
						// Every error type, listed or not, ends the same way: the dialog is
						// dismissed and the spinner stopped, with the list left as it was.
						dialog.dismiss();
						swipeRefreshLayout.setRefreshing(false);

					}
				}) {
		};
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonArrayRequest,
				"string_req");
	}

	/**
	 * Works on pDialog, which onCreateView creates, and shows it only when it is not already
	 * showing.
	 */
	private void showpDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}

	/**
	 * Dismisses pDialog only when it is showing, so calling this twice does nothing the second
	 * time.
	 */
	private void hidepDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

}
