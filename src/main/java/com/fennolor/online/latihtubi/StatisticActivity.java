/*
 * Hosts two fragments, a period selector and a statistics listing, which are added to their
 * containers on first creation only. A chosen period index arrives through the
 * OnStatsPeriodSelection callback. onStatsPeriodSelect then finds the listing fragment and asks it
 * to reload for that period.
 */
package com.fennolor.online.latihtubi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fennolor.online.latihtubi.fragment.Statistic.ListingFragment;
import com.fennolor.online.latihtubi.fragment.Statistic.PeriodSelectorFragment;
import com.fennolor.online.latihtubi.listener.OnStatsPeriodSelection;

/**
 * Statistics of the results for the period chosen in the spinner.
 */
public class StatisticActivity extends AppCompatActivity implements OnStatsPeriodSelection {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentStatsPeriod, new PeriodSelectorFragment())
                    .add(R.id.fragmentStatsListing, new ListingFragment())
                    .commit();
        }
    }

    @Override
    public void onStatsPeriodSelect(int selection) {
        ListingFragment listing = (ListingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentStatsListing);
        // The cast and the call rely on the ListingFragment added in onCreate still sitting in
        // fragmentStatsListing.
        listing.reloadData(selection);
    }
}
