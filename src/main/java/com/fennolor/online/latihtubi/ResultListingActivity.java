/*
 * Shows stored results in a list, paging them from ResultModel ten at a time. onCreate wires the
 * adapter and listeners, then loads the first page. The scroll listener loads the next page
 * whenever the last row comes into view, and grabResultListing advances offset after each
 * non-empty page. loadingMore is cleared once a page comes back empty, which stops further
 * queries. Tapping a row opens ReviseActivity with that result's id.
 */
package com.fennolor.online.latihtubi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennolor.online.latihtubi.adapter.ResultAdapter;
import com.fennolor.online.latihtubi.classes.Result;
import com.fennolor.online.latihtubi.listener.OnResultClickListener;
import com.fennolor.online.latihtubi.orm.ResultModel;

import java.util.ArrayList;

/**
 * History of the results, newest first, loading more as the list is scrolled.
 */
public class ResultListingActivity extends AppCompatActivity implements OnResultClickListener {

    /**
     * Page size for each query, and also the step by which offset grows.
     */
    public static final int LIMIT = 10;

    private ArrayList<Result> resultList = new ArrayList<Result>();
    private ResultAdapter resultAdapter;
    private ResultModel resultModel;
    /**
     * Row offset of the next page to request: 0, then 10, 20 and so on.
     */
    private int offset = 0;
    private boolean loadingMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        resultModel = new ResultModel(this);
        resultAdapter = new ResultAdapter(this, R.layout.result_listing_load_more_item, resultList);

        ListView listView = (ListView) findViewById(R.id.lvLoadMoreItem);
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes resultList, so this relies on resultList and the adapter
                // holding the rows in the same order.
                onResultClick(resultList.get(position).getId());
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // if the last item is visible, load more results from database
                if (firstVisibleItem + visibleItemCount == totalItemCount && loadingMore) {
                    // With rows 5 to 9 visible out of 10, 5 + 5 == 10 triggers a load. An empty
                    // list also matches (0 + 0 == 0). onScroll fires repeatedly, so only
                    // loadingMore keeps an exhausted listing from querying again.
                    grabResultListing();
                }
            }
        });

        grabResultListing();
    }

    /**
     * load the next results from the result model
     */
    public void grabResultListing() {
        ArrayList<Result> results = resultModel.getResultList(offset, LIMIT);

        if (results.size() > 0) {
            // offset grows by LIMIT rather than by results.size(), so the next request starts one
            // full page further on.
            offset += LIMIT;

            for (Result result : results) {
                resultList.add(result);
                resultAdapter.add(result);
            }
            resultAdapter.notifyDataSetChanged();
        }
        else {
            // Nothing resets this flag, so after one empty page the activity stops loading for the
            // rest of its lifetime.
            loadingMore = false;
        }
    }

    @Override
    public void onResultClick(int id) {
        Intent revise = new Intent(this, ReviseActivity.class);
        // "resultID" is the key ReviseActivity reads back.
        revise.putExtra("resultID", id);
        startActivity(revise);
    }
}
