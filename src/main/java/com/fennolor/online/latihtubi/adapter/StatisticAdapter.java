/*
 * Shows a list of Statistic entries, binding each entry's title, value and value text colour into
 * a statistics_load_more_item row through a cached holder. The adapter keeps its own copy of the
 * entries, which getCount and getView read. add, insert and addAll only append to that copy and do
 * not refresh the list, so callers need notifyDataSetChanged afterwards.
 */
package com.fennolor.online.latihtubi.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.classes.Statistic;

import java.util.ArrayList;

public class StatisticAdapter extends ArrayAdapter<Statistic> {

    private ArrayList<Statistic> dataList = new ArrayList<>();
    private final Activity mContext;
    private Statistic stat;

    public StatisticAdapter(Activity mContext, int resource, ArrayList<Statistic> data) {
        super(mContext, resource, data);
        dataList.addAll(data);
        this.mContext = mContext;
    }

    @Override
    public void add(Statistic object) {
        dataList.add(object);
    }

    public void insert(Statistic object){
        dataList.add(object);
    }

    public void addAll(ArrayList<Statistic> list) {
        dataList.addAll(list);
    }

    @Override
    public void clear() {
        // Both the base adapter's storage and the local copy are emptied, so the two stay in step.
        super.clear();
        dataList.clear();
    }

    public ArrayList<Statistic> getDataList(){
        // Returns the live list, so changes made through it alter what the adapter shows.
        return this.dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder;

        // Views are looked up only for a newly inflated row; recycled rows reuse the holder stored
        // in their tag.
        if (row == null) {
            row = mContext.getLayoutInflater().inflate(R.layout.statistics_load_more_item,null);

            holder = new ViewHolder();

            holder.statsTitle = (TextView) row.findViewById(R.id.tvStatsTitle);
            holder.statsValue = (TextView) row.findViewById(R.id.tvStatsValue);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        stat = dataList.get(position);
        holder.statsTitle.setText(stat.getTitle());
        holder.statsValue.setText(stat.getValue());
        // The colour is set on every bind so a recycled row does not keep the previous entry's
        // colour.
        holder.statsValue.setTextColor(stat.getValueColor());

        return row;
    }

    private class ViewHolder {
        TextView statsTitle;
        TextView statsValue;
    }

}
