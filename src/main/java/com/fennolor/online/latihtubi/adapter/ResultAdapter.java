/*
 * Renders one row per Result. Each row shows the mark as a whole-number percentage, coloured by
 * MiscHelper according to its value, along with the quiz title, subject, level and the start time
 * in brackets. The adapter keeps its own copy of the results, which getCount and getView read, and
 * it reuses row views through a ViewHolder stored in each row's tag.
 */
package com.fennolor.online.latihtubi.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.classes.Result;
import com.fennolor.online.latihtubi.helper.MiscHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ResultAdapter extends ArrayAdapter<Result> {
    private final Activity mContext;
    /**
     * The adapter's own list, filled from the constructor argument; add and insert append here
     * only, without a refresh.
     */
    private ArrayList<Result> resultList = new ArrayList<Result>();

    public ResultAdapter(Activity context, int resource, ArrayList<Result> objects) {
        super(context, resource, objects);
        resultList.addAll(objects);
        mContext = context;
    }

    public void add(Result resultModel) {
        this.resultList.add(resultModel);
    }

    public void insert(Result resultModel) {
        this.resultList.add(resultModel);
    }

    @Override
    public int getCount() {
        // The count comes from the adapter's own list, not from the list given to super.
        return resultList.size();
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        ViewHolder holder;

        if(row == null) {
            row= mContext.getLayoutInflater().inflate(R.layout.result_listing_load_more_item, null);

            holder = new ViewHolder();
            holder.mark             = (TextView) row.findViewById(R.id.tvMark);
            holder.quiz_title       = (TextView) row.findViewById(R.id.tvQuizTitle);
            holder.quiz_subject     = (TextView) row.findViewById(R.id.tvQuizSubject);
            holder.level            = (TextView) row.findViewById(R.id.tvLevel);
            holder.time_begin       = (TextView) row.findViewById(R.id.tvTimeBegin);

            row.setTag(holder);
        }else {
            holder = (ViewHolder) row.getTag();
        }

        // The "#" pattern drops all decimals and rounds half-even, so a mark of 87.5 shows as
        // "88%" and 72.4 as "72%".
        DecimalFormat df = new DecimalFormat("#");
        Result result = resultList.get(position);

        holder.mark.setText(df.format(result.getMark()) + "%");
        // MiscHelper maps the mark, taken as a float, to a colour resource id, which ContextCompat
        // resolves to the actual colour.
        holder.mark.setTextColor(ContextCompat.getColor(mContext, MiscHelper.getMarkColoringResource(result.getMark().floatValue())));
        holder.quiz_title.setText(result.getQuiz_title());
        holder.quiz_subject.setText(result.getQuiz_subject());
        holder.level.setText(result.getLevel());
        holder.time_begin.setText("[" + result.getTime_begin() + "]");

        return row;
    }

    private class ViewHolder {
        TextView mark, quiz_title, quiz_subject, level, time_begin;
    }
}
