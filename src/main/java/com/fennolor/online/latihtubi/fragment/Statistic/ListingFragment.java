/*
 * Shows statistic rows in a list. onCreateView inflates the layout and calls initListing, which
 * binds an adapter over an empty list, creates a Statistics source from the host activity and
 * loads the first rows through reloadData(0). reloadData fetches the rows at an offset from that
 * source and swaps them into the adapter. The adapter and source are first created in initListing,
 * so reloadData depends on the view having been created.
 */
package com.fennolor.online.latihtubi.fragment.Statistic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.adapter.StatisticAdapter;
import com.fennolor.online.latihtubi.classes.Statistic;
import com.fennolor.online.latihtubi.classes.Statistics;
import com.fennolor.online.latihtubi.fragment.BaseFragment;

import java.util.ArrayList;

public class ListingFragment extends BaseFragment {

    private ArrayList<Statistic> dataList;
    private ListView listView;
    private StatisticAdapter statisticAdapter;
    private Statistics statistics;

    public ListingFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_statistics_listing, container, false);
        this.initListing(inflater, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void initListing(LayoutInflater inflater, View view) {

        listView = (ListView) view.findViewById(R.id.lvStatisticsLoadMoreItem);

        inflater.inflate(R.layout.statistics_load_more_item, listView, false);

        // The adapter is built over this list, and reloadData refills the list through the
        // adapter's clear and addAll.
        dataList = new ArrayList<>();
        statisticAdapter = new StatisticAdapter(this.getActivity(), R.layout.statistics_load_more_item, dataList);
        listView.setAdapter(statisticAdapter);
        listView.setTextFilterEnabled(false);

        // getActivity() is null while the fragment is detached, so this setup belongs in the
        // view-creation path while an activity is attached.
        statistics = new Statistics(this.getActivity());
        this.reloadData(0);
    }

    public void reloadData(int offset) {
        ArrayList<Statistic> statisticArrayList = statistics.getDataList(offset);
        // An empty result keeps the rows already shown rather than clearing the list: if
        // reloadData(20) returns nothing, the previous rows stay visible.
        if(statisticArrayList.size()>0) {
            statisticAdapter.clear();
            statisticAdapter.addAll(statisticArrayList);
            statisticAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getTitleResourceID() {
        return R.string.title_activity_statistic;
    }
}
