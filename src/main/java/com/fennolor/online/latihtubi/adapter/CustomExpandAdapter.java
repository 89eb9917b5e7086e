/*
 * Supplies an expandable list with two levels: each Level in the list is a group row showing its
 * name, and each Subject inside that Level is a child row showing its name. Group and child rows
 * are inflated from separate layouts once and then reused through a ViewHolder kept in the view's
 * tag. Ids are plain positions, which is why stable ids are reported as false.
 */
package com.fennolor.online.latihtubi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.classes.Level;
import com.fennolor.online.latihtubi.classes.Subject;

import java.util.List;

/**
 * This class is responsible for showing list of subjects in navigation drawer
 */
public class CustomExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Used only in the constructor, to obtain the LayoutInflater.
     */
    private Activity mContext;
    /**
     * Kept by reference, not copied, so the caller's changes to this list appear on the next
     * refresh.
     */
    private List<Level> levelList;
    // Layout Inflater
    private LayoutInflater inflater = null;

    public CustomExpandAdapter(Activity context, List<Level> levelList) {
        this.levelList = levelList;
        mContext = context;
        // The inflater is fetched once here and shared by getChildView and getGroupView.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // The child position indexes into the subject list of the Level at groupPosition, and only
        // the name string is returned, not the Subject.
        Subject subjectModel = getGroup(groupPosition).getSubjects().get(childPosition);
        return subjectModel.getName();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the child index, so it is unique within one group but repeats across
        // groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // This lookup sits outside the try block, so an out-of-range position throws here rather
        // than being swallowed below.
        final String module_name = getChild(groupPosition, childPosition);

        try {
            final ViewHolder viewHolder;
            if(convertView == null) {
                viewHolder = new ViewHolder();

                convertView = inflater.inflate(R.layout.quiz_listing_drawer_list_child, null); // Holder layout

                viewHolder.childTitle = (TextView) convertView.findViewById(R.id.childTitle);
                // set Holder view to container so object can be reused
                convertView.setTag(viewHolder);
            }else {
                // A recycled child row already carries the holder created when it was first
                // inflated; only childTitle is filled for child rows.
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.childTitle.setText(module_name);
        } catch (Exception e) {}

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is read from the Level on every call, so a Level with no subjects gives a
        // group with no children.
        return getGroup(groupPosition).getSubjects().size();
    }

    @Override
    public Level getGroup(int groupPosition) {
        return levelList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return levelList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group position doubles as its id, the same scheme used for children.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        Level levelModel = levelList.get(groupPosition);

        try {
            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.quiz_listing_drawer_list_group, null); // Holder layout

                viewHolder = new ViewHolder();

                viewHolder.parentTitle = (TextView) convertView.findViewById(R.id.parentTitle);

                // set Holder view to container so object can be reused
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.parentTitle.setText(levelModel.getName());
        } catch (Exception e) {}

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Must stay false because the ids are positions, which shift whenever levelList changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every subject row is selectable, so taps on any child reach the list's child-click
        // handling.
        return true;
    }

    /**
     * One holder class serves both row kinds: group rows set only parentTitle, and child rows set
     * only childTitle.
     */
    public static class ViewHolder {
        private TextView parentTitle;
        private TextView childTitle;
        private ImageView parentIcon;
    }
}
