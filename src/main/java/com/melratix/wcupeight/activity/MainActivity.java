/*
 * Starts the app. onCreate first copies every key of the bundled settings.json into preferences so
 * later screens can read them. It then lays out a two-column grid and a drawer list of the same
 * five sections, and both call open(). open() starts RankingActivity or EventTeamListActivity for
 * those two sections; for the others it swaps in an OdiTestTtFragment for the format and hides the
 * grid. A back-stack listener brings the grid and app title back once the stack empties, and
 * onCreate hides the grid again when a format was restored on recreation.
 */
package com.melratix.wcupeight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.melratix.wcupeight.R;
import com.melratix.wcupeight.adapter.CategoryAdapter;
import com.melratix.wcupeight.adapter.NavigationDrawerAdapter;
import com.melratix.wcupeight.matchdetailstabviewhome.OdiTestTtFragment;
import com.melratix.wcupeight.model.NavDrawerItem;
import com.melratix.wcupeight.model.PlaceItem;
import com.melratix.wcupeight.model.AppSettings;
import com.melratix.wcupeight.utils.PrefsHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start: writes the app's settings for every screen, then shows the sections as a grid and in
 * the navigation drawer. The three formats open their current matches here; Ranking and Teams open
 * their own screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * This array is parallel to ICONS: index i names the section whose drawer row shows icon i.
     * open() matches these titles exactly.
     */
    static final String[] SECTIONS = {"ODI", "Test", "T20", "Ranking", "Teams"};
    static final Integer[] ICONS = {R.drawable.ic_nav_odi, R.drawable.ic_nav_test, R.drawable.ic_nav_t20,
            R.drawable.ic_nav_ranking, R.drawable.ic_nav_teams};

    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    RecyclerView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so the preferences hold every setting before any
        // section can be opened.
        saveSettings(readSettings());
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        grid = findViewById(R.id.grid);

        ArrayList<PlaceItem> places = new ArrayList<>();
        ArrayList<NavDrawerItem> navItems = new ArrayList<>();
        for (String section : SECTIONS) {
            places.add(new PlaceItem(section));
            navItems.add(new NavDrawerItem(section));
        }
        // The grid has two columns, so the five sections fill three rows, with Teams alone in the
        // last.
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(new CategoryAdapter(places, this, new CategoryAdapter.onSelectedPlaceListener() {
            @Override
            public void onClick(PlaceItem placeItem) {
                open(placeItem.getTitle());
            }
        }));

        final RecyclerView drawerList = findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(new NavigationDrawerAdapter(this, navItems, ICONS));
        // The drawer's rows have no listener of their own: each row opens its section.
        drawerList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                // A listener is set on each attach, so a recycled row gets one too; the position
                // is read at click time, so it matches whatever section the row shows then.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drawer is closed first so a started screen or fragment is not left
                        // under an open drawer.
                        drawerLayout.closeDrawer(GravityCompat.START);
                        open(SECTIONS[drawerList.getChildAdapterPosition(view)]);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        // Back from a format's matches shows the grid again.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Zero entries means no format is shown; this also fires when open() pops the
                // previous format before adding the next one.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    grid.setVisibility(View.VISIBLE);
                    getSupportActionBar().setTitle(R.string.app_name);
                }
            }
        });
        // A format's matches that the system restored stay in front, as open() left them.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            grid.setVisibility(View.GONE);
            // The entry's name is the section that open() passed to addToBackStack, so the title
            // returns as before.
            getSupportActionBar().setTitle(fm.getBackStackEntryAt(0).getName());
        }
    }

    /** The settings file shipped with the app (res/raw/settings.json). */
    AppSettings readSettings() {
        AppSettings settings = new AppSettings();
        try (InputStream in = getResources().openRawResource(R.raw.settings)) {
            // The \A delimiter matches only the start of the input, so next() returns the whole
            // file as one token.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            settings.setUrl1(json.getString("url1"));
            settings.setUrl3(json.getString("url3"));
            settings.setUrl4(json.getString("url4"));
            settings.setApp_ad_id(json.getString("app_ad_id"));
            settings.setBanner_id(json.getString("banner_id"));
            settings.setInterstial_id(json.getString("interstial_id"));
            settings.setYoutube_api_key(json.getString("youtube_api_key"));
            settings.setSeries_id(json.getString("series_id"));
        } catch (java.io.IOException | JSONException e) {
            // An unreadable file or any missing key is fatal, so the app cannot start without all
            // eight settings.
            throw new IllegalStateException("settings.json", e);
        }
        return settings;
    }

    /** Writes the settings under the names that the screens read them by. */
    void saveSettings(AppSettings settings) {
        PrefsHelper.writeString(this, "url1", settings.getUrl1());
        PrefsHelper.writeString(this, "url3", settings.getUrl3());
        PrefsHelper.writeString(this, "url4", settings.getUrl4());
        PrefsHelper.writeString(this, "app_ad_id", settings.getApp_ad_id());
        PrefsHelper.writeString(this, "banner_id", settings.getBanner_id());
        PrefsHelper.writeString(this, "interstial_id", settings.getInterstial_id());
        PrefsHelper.writeString(this, "youtube_api_key", settings.getYoutube_api_key());
        PrefsHelper.writeString(this, "series_id", settings.getSeries_id());
    }

    void open(String section) {
        if (section.equals("Ranking")) {
            startActivity(new Intent(this, RankingActivity.class));
        } else if (section.equals("Teams")) {
            startActivity(new Intent(this, EventTeamListActivity.class));
        } else {
            FragmentManager fm = getSupportFragmentManager();
            // Popping first keeps at most one format on the back stack, so Back returns to the
            // grid. The pop fires the back-stack listener, which shows the grid, so hiding it and
            // setting the title must come after the pop.
            fm.popBackStackImmediate();
            grid.setVisibility(View.GONE);
            getSupportActionBar().setTitle(section);
            // The section is also the entry's name, which onCreate reads to restore the title.
            fm.beginTransaction().replace(R.id.content, new OdiTestTtFragment(section)).addToBackStack(section).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button to open or close the drawer; any other item goes to the
        // default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
