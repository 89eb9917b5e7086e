package com.fennolor.online.latihtubi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.adapter.CustomExpandAdapter;
import com.fennolor.online.latihtubi.classes.Level;
import com.fennolor.online.latihtubi.classes.LevelList;
import com.fennolor.online.latihtubi.listener.OnSubjectClickListener;

import java.util.List;

/**
 * Subject listing is shown in an expandable-list-view grouped by level.
 * When a subject is clicked, 'onSubjectClick' implemented in the
 * parent activity is called with the subject id. The subject title is
 * shown in the action bar thru setTitle method.
 */
public class SubjectListingFragment extends Fragment {
	/* List of levels */
	private List<Level> listParent;
	
	/* Expandable list view instance */
	private ExpandableListView ellSubjectListing;

	/* Custom Adapter */
	private CustomExpandAdapter customAdapter;

	/* Title of the fragment */
	private CharSequence mTitle;

	/* Linear layout holding the subject listing */
	private LinearLayout llExpandableSubjectListing;

	/* String array for level */
	private String[] mLevels;
	
	/* String array for subject */
	private String[] mSubjects;

	/* Selected level, set for displaying title of fragment overlaying the 
	 * title of its parent 
	 */
	private String mSelectedLevel;

	/* Selected subject, set for displaying title of fragment overlaying the 
	 * title of its parent 
	 */
	private String mSelectedSubject;

	/* Selected position of child item */
	private int selectedPosition;

	/* Last expanded position, set to call collapse previous group */
	private int lastExpandedPosition = -1;

	/* Last selected subject row, kept across resumes to clear its highlight */
	private View previousSelection = null;

	/* Implemented by the host activity */
	public OnSubjectClickListener onSubjectClickListener;

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public SubjectListingFragment() {
    	super();
    };

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		/* This makes sure that the container activity has implemented
		 * the callback interface. If not, it throws an exception.
		 */
		try {
			// Casting on attach makes a host without the interface fail at once, with a message
			// naming the activity.
			onSubjectClickListener = (OnSubjectClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnSubjectClickListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's XML layout params are not applied.
		View rootView = inflater.inflate(R.layout.fragment_subject_listing, null);

		// Set title for this fragment
		CharSequence fragTitle = this.getResources().getString(R.string.action_quiz_listing);
		// No subject is selected yet, so the action bar shows the quiz listing title. The host
		// must be an AppCompatActivity.
		setTitle(fragTitle);

		// Retrieve linear layout
		llExpandableSubjectListing = (LinearLayout) rootView.findViewById(R.id.llExpandableSubjectListing);

		// Retrieve string array resource
		mLevels = getResources().getStringArray(R.array.level_list);
		mSubjects = getResources().getStringArray(R.array.subjects);

		// Retrieve expandable list view from resource
		ellSubjectListing = (ExpandableListView) rootView.findViewById(R.id.ellSubjectListing);

		// Get list from LevelList
		listParent = new LevelList().list();
		
		customAdapter = new CustomExpandAdapter(getActivity(), listParent);
		ellSubjectListing.setAdapter(customAdapter);
		// Single choice mode keeps at most one row checked through setItemChecked.
		ellSubjectListing.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);

		return rootView;
	}

	@Override
	public void onResume() {
		// The listeners below are set again on every resume, replacing the earlier ones.
		super.onResume();

		/* Set single expand and single selection. Any item selected is set the background color to
		 * row_selected. If there is any previously selected, set the background color of previous
		 * item back to white.
		 */

		/* set selection of parent by clicking parent */
		ellSubjectListing.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// setItemChecked takes a position in the flattened list of groups and visible
				// children, so the group position is converted first.
				parent.setItemChecked(parent.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)), true);
				
				// returning false keeps the default expand/collapse
				return false;
			}
		});

		/* Set single expand */
		ellSubjectListing.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Only one group stays open. lastExpandedPosition starts at -1, meaning none has
				// been expanded yet.
				if(groupPosition != lastExpandedPosition) {
					ellSubjectListing.collapseGroup(lastExpandedPosition);
				}
				lastExpandedPosition = groupPosition;
			}
		});

		/* Set single selection */
		ellSubjectListing.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				parent.setItemChecked(
						parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild
								(groupPosition, childPosition)), true);
				
				// The subject and level names are kept so setTitle can show them as title and
				// subtitle.
				mSelectedSubject = customAdapter.getChild(groupPosition, childPosition);
				mSelectedLevel = customAdapter.getGroup(groupPosition).getName();

				// The selection reaches the host activity before the row highlight changes.
				selectItem(groupPosition, childPosition);
				
                // The highlight moves to the clicked row, and the previous row goes back to white.
                if(previousSelection != null) { 
                	// for the first, previous selection is empty
                	previousSelection.setBackgroundResource(R.color.white); 
                }
                v.setSelected(true);
                v.setBackgroundResource(R.color.row_selected); 
                previousSelection = v; 

			    // Returning false leaves the click unconsumed.
			    return false;
			}
	    });
	}

	/** Passes the selected subject to the host activity */
	private void selectItem(int groupPosition, int childPosition) {
		// Remember the selected item and update the title
		selectedPosition = childPosition;

		// Subject 1 is passed on when the lookup runs into a null.
		int subjectID = 1;

		try {
			subjectID = customAdapter.getGroup(groupPosition).getSubjects().get(childPosition).getId();
		}
		catch(NullPointerException e) {
		}

		// Set selected subject in activity, implemented onSubjectClick
		onSubjectClickListener.onSubjectClick(subjectID);
		// mSelectedSubject is set by now, so this shows the subject and level rather than mTitle.
		setTitle(mTitle);
	}

	/* Shows the selected subject (and level, if any) in the action bar,
	 * otherwise the given title.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;

		// A selected subject takes precedence. mTitle is still stored for later calls.
		if (mSelectedSubject != null) {
			// only one line of title is displayed
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(mSelectedSubject);
			
			if (mSelectedLevel != null) {
				((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(mSelectedLevel);
			}
		}
		else {
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(mTitle);
		}
	}
}
