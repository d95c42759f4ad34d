/*
 * Downloads current player rankings for Test, ODI and T20 cricket and shows them in four tabs:
 * batsmen, bowlers, all-rounders and teams. onCreate sets up the action bar, ViewPager, TabLayout
 * and an empty TabAdapter, then calls makeJsonArrayRequest. The tabs are added only once the
 * response arrives and parses, so the pager is empty until then and stays empty if parsing fails.
 * Parsed players go into one RankModel holding nine lists, one per format and category, and that
 * model is passed to each of the three player tabs. The request is kept in a field so onDestroy
 * can cancel it.
 */
package com.melratix.wcupeight.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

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
import com.melratix.wcupeight.app.AppController;
import com.melratix.wcupeight.matchdetailstabviewhome.AllRankingFragment;
import com.melratix.wcupeight.matchdetailstabviewhome.TabAdapter;
import com.melratix.wcupeight.matchdetailstabviewhome.TeamRankingFragment;
import com.melratix.wcupeight.model.ODIRandModel;
import com.melratix.wcupeight.model.PlayerRandModel;
import com.melratix.wcupeight.model.RankModel;
import com.melratix.wcupeight.model.TT20RandModel;
import com.melratix.wcupeight.model.TestRandModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spencerstudios.com.bungeelib.Bungee;

public class RankingActivity extends AppCompatActivity {
	

	/**
	 * The pager and tab strip come from match_details_tab_view; the tab listener in onCreate and
	 * setupWithViewPager in the success callback keep them in step.
	 */
	private ViewPager viewPager;
	private TabLayout tabLayout;
	/**
	 * Created empty in onCreate and given its four fragments only inside the success callback.
	 */
	private TabAdapter adapter;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_details_tab_view);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("Ranking");
		viewPager = findViewById(R.id.pager);
		tabLayout = findViewById(R.id.tablayout);
		adapter = new TabAdapter(getSupportFragmentManager());
		// Choosing a tab moves the pager to the page at the same position; the other two callbacks
		// do nothing.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
		// The request is made once per creation of the activity; this screen has no reload path.
		makeJsonArrayRequest();
	}
	
	/**
	 * Built anew by each response and passed to each of the three AllRankingFragment tabs.
	 */
	RankModel rankings;
	/** The ranking request, cancelled if the screen is destroyed before it is answered. */
	StringRequest strReq;
	private void makeJsonArrayRequest() {
		// The dialog belongs to this call; the success and error callbacks both dismiss this
		// instance.
		final ProgressDialog pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
	    pDialog.show();

	    // The response is a JSON object keyed "TEST", "ODI" and "T20", each holding "batting",
	    // "bowling" and "allrounder" objects with a "playerCurrentRanks" array of players.
	    strReq = new StringRequest(Request.Method.GET,
				
				"http://webclient.cricbuzz.com/statistics/player/ranks/current/json/", new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					
					try {
						
						// All nine lists are created up front, so a category whose object or array
						// is empty leaves an empty list in the model rather than a null one.
						rankings = new RankModel();
						rankings.testRandModel = new TestRandModel();
						rankings.odiRandModel = new ODIRandModel();
						rankings.tt20RandModel = new TT20RandModel();
						rankings.testRandModel.battingranklist = new ArrayList<>();
						rankings.testRandModel.bowlingranklist = new ArrayList<>();
						rankings.testRandModel.allrounderanklist = new ArrayList<>();
						rankings.odiRandModel.battingranklist = new ArrayList<>();
						rankings.odiRandModel.bowlingranklist = new ArrayList<>();
						rankings.odiRandModel.allrounderanklist = new ArrayList<>();
						rankings.tt20RandModel.battingranklist = new ArrayList<>();
						rankings.tt20RandModel.bowlingranklist = new ArrayList<>();
						rankings.tt20RandModel.allrounderanklist = new ArrayList<>();
						
						JSONObject result = new JSONObject(response);
						
						// getJSONObject throws JSONException when the key is missing, which ends
						// parsing in the outer catch, so no tab is added even if earlier lists
						// were filled. An object that is present but empty has length zero and is
						// skipped.
						JSONObject testObj = result.getJSONObject("TEST");
						
						if(testObj != null && testObj.length() > 0)
						{
							JSONObject battingTestObj = testObj.getJSONObject("batting");
							if(battingTestObj != null && battingTestObj.length() > 0)
							{
								JSONArray batray = battingTestObj.getJSONArray("playerCurrentRanks");
								if(batray != null && batray.length() > 0)
								{
									// Players are appended in array order, so each list keeps the
									// ranking order of the response.
									for(int j = 0; j < batray.length(); j++)
									{
										JSONObject obj = batray.getJSONObject(j);
										PlayerRandModel bat = new PlayerRandModel();
										// Each field is read in its own try block: a player
										// missing "country", for example, is still added with that
										// field unset, and the fields after it are still read.
										try {
										   bat.setId(obj.getString("id"));
										} catch (Exception e) {
										
								      	  }
										try {
											  bat.setName(obj.getString("name"));
											} catch (Exception e) {
											
									      	 }
										try {
											  bat.setCountry(obj.getString("country"));
											} catch (Exception e) {
											
									      	 }
										try {
											  bat.setRating(obj.getString("currentRating"));
											} catch (Exception e) {
											 
									      	 }
										rankings.testRandModel.battingranklist.add(bat);
									}
									
								}
								
							}
							
							// Bowling is read only after batting; a missing "bowling" key throws
							// here, leaving the Test batting list filled but no tab added.
							JSONObject bowlingTestObj = testObj.getJSONObject("bowling");
							if(bowlingTestObj != null && bowlingTestObj.length() > 0)
							{
								JSONArray bowlray = bowlingTestObj.getJSONArray("playerCurrentRanks");
								if(bowlray != null && bowlray.length() > 0)
								{
									for(int j = 0; j < bowlray.length(); j++)
									{
										JSONObject obj = bowlray.getJSONObject(j);
										PlayerRandModel bowl = new PlayerRandModel();
										
										try {
											  bowl.setId(obj.getString("id"));
											} catch (Exception e) {
											
									      	 }
										try {
											  bowl.setName(obj.getString("name"));
											} catch (Exception e) {
											
									      	 }
										try {
											  bowl.setCountry(obj.getString("country"));
											} catch (Exception e) {
											
									      	 }
										try {
											  bowl.setRating(obj.getString("currentRating"));
											} catch (Exception e) {
										 
									      	 }
										
										rankings.testRandModel.bowlingranklist.add(bowl);
									}
									
								}
								
							}
							
							// Same shape as the two blocks above, filling the Test all-rounder
							// list.
							JSONObject allRTestObj = testObj.getJSONObject("allrounder");
							if(allRTestObj != null && allRTestObj.length() > 0)
							{
								JSONArray allray = allRTestObj.getJSONArray("playerCurrentRanks");
								if(allray != null && allray.length() > 0)
								{
									for(int j = 0; j < allray.length(); j++)
									{
										JSONObject obj = allray.getJSONObject(j);
										PlayerRandModel allR = new PlayerRandModel();
										try {
										   allR.setId(obj.getString("id"));
										} catch (Exception e) {
										 
								      	  }
									    try {
										   allR.setName(obj.getString("name"));
									     } catch (Exception e) {
										
								      	 }
								        try {
								          allR.setCountry(obj.getString("country"));
								    	} catch (Exception e) {
									
								      	}
								        try {
								          allR.setRating(obj.getString("currentRating"));
								    	} catch (Exception e) {
									
								      	}
										
										rankings.testRandModel.allrounderanklist.add(allR);
									}
									
								}
								
								
							}
							
						}
						// The ODI block repeats the Test parsing into odiRandModel; a missing
						// "ODI" key throws here after all three Test lists are already filled.
						JSONObject ODIObj = result.getJSONObject("ODI");
						
						if(ODIObj != null && ODIObj.length() > 0)
						{
							JSONObject batRObj = ODIObj.getJSONObject("batting");
							if(batRObj != null && batRObj.length() > 0)
							{
								JSONArray batray = batRObj.getJSONArray("playerCurrentRanks");
								if(batray != null && batray.length() > 0)
								{
									for(int j = 0; j < batray.length(); j++)
									{
										// If the ODI batting array holds three players, j runs
										// from 0 to 2 and three PlayerRandModel objects are
										// appended in that order.
										JSONObject obj = batray.getJSONObject(j);
										PlayerRandModel bat = new PlayerRandModel();
										try {
										   bat.setId(obj.getString("id"));
										} catch (Exception e) {
										
								      	  }
										try {
											  bat.setName(obj.getString("name"));
											} catch (Exception e) {
											
									      	 }
										try {
											  bat.setCountry(obj.getString("country"));
											} catch (Exception e) {
											
									      	 }
										try {
											  bat.setRating(obj.getString("currentRating"));
											} catch (Exception e) {
											 
									      	 }
										rankings.odiRandModel.battingranklist.add(bat);
									}
									
								}
								
							}
							
							// A "bowling" object with an empty "playerCurrentRanks" array passes
							// the first check, fails the length check below, and leaves the ODI
							// bowling list empty.
							JSONObject bowlROdiObj = ODIObj.getJSONObject("bowling");
							if(bowlROdiObj != null && bowlROdiObj.length() > 0)
							{
								JSONArray bowlray = bowlROdiObj.getJSONArray("playerCurrentRanks");
								if(bowlray != null && bowlray.length() > 0)
								{
									for(int j = 0; j < bowlray.length(); j++)
									{
										JSONObject obj = bowlray.getJSONObject(j);
										PlayerRandModel bowl = new PlayerRandModel();
										try {
										   bowl.setId(obj.getString("id"));
										} catch (Exception e) {
										 
								      	  }
									    try {
										  bowl.setName(obj.getString("name"));
									     } catch (Exception e) {
										
								      	 }
								        try {
								          bowl.setCountry(obj.getString("country"));
								    	} catch (Exception e) {
									
								      	}
								        try {
								          bowl.setRating(obj.getString("currentRating"));
								    	} catch (Exception e) {
									
								      	}
										
										rankings.odiRandModel.bowlingranklist.add(bowl);
									}
									
								}
								
							}
							
							// Reading "allrounder" with getJSONObject means the ODI entry must
							// contain all three categories, or the whole response yields no tabs.
							JSONObject allodiObj = ODIObj.getJSONObject("allrounder");
							if(allodiObj != null && allodiObj.length() > 0)
							{
								JSONArray allray = allodiObj.getJSONArray("playerCurrentRanks");
								if(allray != null && allray.length() > 0)
								{
									for(int j = 0; j < allray.length(); j++)
									{
										JSONObject obj = allray.getJSONObject(j);
										PlayerRandModel allod = new PlayerRandModel();
										try {
										   allod.setId(obj.getString("id"));
										} catch (Exception e) {
										 
								      	  }
									    try {
										  allod.setName(obj.getString("name"));
									     } catch (Exception e) {
										
								      	 }
								        try {
								          allod.setCountry(obj.getString("country"));
								    	} catch (Exception e) {
									
								      	}
								        try {
								          allod.setRating(obj.getString("currentRating"));
								    	} catch (Exception e) {
									
								      	}
										
										rankings.odiRandModel.allrounderanklist.add(allod);
									}
									
								}
							}
							
								
						}
						
						// T20 comes last; a missing key here still ends in the catch, so the
						// response has to hold all three formats and all nine categories before
						// any tab appears.
						JSONObject t20Obj = result.getJSONObject("T20");
						
						if(t20Obj != null && t20Obj.length() > 0)
						{
							JSONObject batRT20Obj = t20Obj.getJSONObject("batting");
							if(batRT20Obj != null && batRT20Obj.length() > 0)
							{
								JSONArray batray = batRT20Obj.getJSONArray("playerCurrentRanks");
								if(batray != null && batray.length() > 0)
								{
									// As in the other blocks, a missing "id", "name", "country" or
									// "currentRating" on a player is skipped field by field and
									// never stops the loop.
									for(int j = 0; j < batray.length(); j++)
									{
										JSONObject obj = batray.getJSONObject(j);
										PlayerRandModel bat = new PlayerRandModel();
										try {
										   bat.setId(obj.getString("id"));
										} catch (Exception e) {
										
								      	  }
										try {
											  bat.setName(obj.getString("name"));
											} catch (Exception e) {
											
									      	 }
										try {
											  bat.setCountry(obj.getString("country"));
											} catch (Exception e) {
											
									      	 }
										try {
											  bat.setRating(obj.getString("currentRating"));
											} catch (Exception e) {
											 
									      	 }
										rankings.tt20RandModel.battingranklist.add(bat);
									}
									
								}
								
							}
							
							JSONObject bowlRT20Obj = t20Obj.getJSONObject("bowling");
							if(bowlRT20Obj != null && bowlRT20Obj.length() > 0)
							{
								JSONArray bowlray = bowlRT20Obj.getJSONArray("playerCurrentRanks");
								if(bowlray != null && bowlray.length() > 0)
								{
									for(int j = 0; j < bowlray.length(); j++)
									{
										JSONObject obj = bowlray.getJSONObject(j);
										PlayerRandModel bowl = new PlayerRandModel();
										try {
										   bowl.setId(obj.getString("id"));
										} catch (Exception e) {
										 
								      	  }
									    try {
										  bowl.setName(obj.getString("name"));
									     } catch (Exception e) {
										
								      	 }
								        try {
								          bowl.setCountry(obj.getString("country"));
								    	} catch (Exception e) {
									
								      	}
								        try {
								          bowl.setRating(obj.getString("currentRating"));
								    	} catch (Exception e) {
									
								      	}
										
										rankings.tt20RandModel.bowlingranklist.add(bowl);
									}
									
								}
								
							}
							
							JSONObject allt20Obj = t20Obj.getJSONObject("allrounder");
							if(allt20Obj != null && allt20Obj.length() > 0)
							{
								JSONArray allray = allt20Obj.getJSONArray("playerCurrentRanks");
								if(allray != null && allray.length() > 0)
								{
									for(int j = 0; j < allray.length(); j++)
									{
										JSONObject obj = allray.getJSONObject(j);
										PlayerRandModel allt20 = new PlayerRandModel();
										try {
										   allt20.setId(obj.getString("id"));
										} catch (Exception e) {
										 
								      	  }
									    try {
										  allt20.setName(obj.getString("name"));
									     } catch (Exception e) {
										
								      	 }
								        try {
								          allt20.setCountry(obj.getString("country"));
								    	} catch (Exception e) {
									
								      	}
								        try {
								          allt20.setRating(obj.getString("currentRating"));
								    	} catch (Exception e) {
									
								      	}
										
										rankings.tt20RandModel.allrounderanklist.add(allt20);
									}
									
								}				
						}}
						// Tabs are added in this order, which is also their position in the pager;
						// each player tab gets the same model and a mode string, "bat", "bow" or
						// "all".
						adapter.addFragment(new AllRankingFragment(rankings, "bat"), "Batsman");
						
						adapter.addFragment(new AllRankingFragment(rankings,"bow"), "Bowler");
						
						adapter.addFragment(new AllRankingFragment(rankings, "all"), "All Rounder");
						
						// The Team tab takes no data from this response.
						adapter.addFragment(new TeamRankingFragment(), "Team");//Team Ranking
						
						// setupWithViewPager comes after setAdapter so the TabLayout can build one
						// tab per fragment from the adapter's titles and follow page swipes.
						viewPager.setAdapter(adapter);
						tabLayout.setupWithViewPager(viewPager);
					} catch (JSONException e) {
						// On a JSONException the tabs are not set up at all; the exception is only
						// printed.
						e.printStackTrace();
						
						}
						// Dismissed on success and on parse failure alike.
						pDialog.dismiss();
				}
		}, new Response.ErrorListener() {
			@Override
					public void onErrorResponse(VolleyError error) {
						
						if (error instanceof NetworkError) {
				        } else if (error instanceof ServerError) {
				        } else if (error instanceof AuthFailureError) {
				        } else if (error instanceof ParseError) {
				        } else if (error instanceof NoConnectionError) {
				        } else if (error instanceof TimeoutError) {
				            
				        }
						
						// Dismissed on every network error, whatever its type.
						pDialog.dismiss();
					}
		}) {
		};

	    // Adding request to request queue
	    AppController.getInstance().addToRequestQueue(strReq,"string_req");
	}

	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
	 	// Inflates the shared main menu and hides its settings item on this screen.
	 	MenuItem item = menu.findItem(R.id.action_settings);
	 	item.setVisible(false);
		return true;
	}
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();

			// The action-bar up arrow goes through onBackPressed so it gets the same slide-out
			// transition as the back button; the default handling below still runs and its result
			// is returned.
			if (id == android.R.id.home) {
				onBackPressed();
			}

			return super.onOptionsItemSelected(item);
		}
	 @Override
		public void onBackPressed() {
			// The default back handling runs first, then the transition is applied.
			super.onBackPressed();
			// Slide-out transition when leaving the screen
			Bungee.swipeRight(this);
		    
		}
	 @Override
		protected void onDestroy() {
			// An answer that comes after the screen is gone is not delivered.
			strReq.cancel();
			super.onDestroy();
		}

	}
