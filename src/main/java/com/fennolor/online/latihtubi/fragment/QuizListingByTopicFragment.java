package com.fennolor.online.latihtubi.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.adapter.QuizListingAdapter;
import com.fennolor.online.latihtubi.classes.Topic;
import com.fennolor.online.latihtubi.helper.MiscHelper;
import com.fennolor.online.latihtubi.orm.ResultModel;
import com.fennolor.online.latihtubi.orm.TopicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists quizzes of a subject by topic, loading more as the list is scrolled.
 */
public class QuizListingByTopicFragment extends BaseFragment {

	ListView listView;
	List<Topic> topicList;

	QuizListingAdapter dataAdapter = null;
	private TopicModel topicModel;

	/**
	 * Subject 1 is used when the arguments carry no "subjectID".
	 */
	private int subjectID = 1;
	int limit;
	int offset;
	public static final int LIMIT = 10;

	public static final int OFFSET = 0;

	/**
	 * This stays true until a page comes back empty. After that, scrolling stops asking for more.
	 */
	boolean loadingMore = true;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Handle arguments
		Bundle arguments = getArguments();

		if(arguments != null) {
			if(arguments.containsKey("subjectID")) {
				subjectID = arguments.getInt("subjectID");
			}
		}

		// This needs listView from onCreateView and mContext from BaseFragment.onCreate, which
		// have both run by now.
		initQuizListing();
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_quiz_listing,
				container,
				false);

		ResultModel resultModel = new ResultModel(getActivity().getApplicationContext());

		// A count of 0 also passes. For example, 0, 3 or 6 stored results show the ad, but 4 does
		// not.
		if(resultModel.countResults() % 3 == 0 && !MiscHelper.isLargeScreen(getActivity())) {
			// display admob when the result count is a multiple of 3, except on large screens
			AdmobFragment newFragment = new AdmobFragment();
			getActivity().getSupportFragmentManager().beginTransaction()
			.replace(R.id.adFrame, newFragment)
			.commit();
		}

		listView =(ListView) rootView.findViewById(R.id.lvLoadMoreItem);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		Fragment fragment;

		try {
			// The removal is committed without executing pending transactions, so it takes effect
			// later.
			fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragmentQuizListing);

			if (null != fragment) {
				getActivity().getSupportFragmentManager().beginTransaction()
				.remove(fragment).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// Dismiss the adapter's progress dialog
        if(dataAdapter.pd != null) {
            dataAdapter.pd.dismiss();
        }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Dismiss the adapter's progress dialog
        if(dataAdapter.pd != null) {
            dataAdapter.pd.dismiss();
        }
	}

	/**
	 * init adapter and list view event
	 *
	 */
	public void initQuizListing() {

		offset = OFFSET;
		limit = LIMIT;
		
		topicModel = new TopicModel(mContext);

		topicList = new ArrayList<Topic>();

		// create the adapter from the topic list
		dataAdapter = new QuizListingAdapter(mActivity, R.layout.quiz_listing_topical, topicList);

		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);
		listView.setTextFilterEnabled(true);

		/* attach an OnScrollListener to the list */
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view,
					final int firstVisibleItem,
					final int visibleItemCount,
					final int totalItemCount) {
				// if the last item is visible, load more quizzes from
				// database
				if ((firstVisibleItem + visibleItemCount == totalItemCount)) {
					if(loadingMore == true) {
						grabQuizListing();
					}
				}
			}
		});

		grabQuizListing();
	}

	/**
	 * load more quizzes from the topic model
	 *
	 */
	public void grabQuizListing() {
		// get the next "limit" quizzes starting at "offset" for the current subject
		List<Topic> tempTopicList = topicModel.getQuizList(offset, limit, subjectID);

		if(tempTopicList.size() > 0) {
			// The offset always moves by the full limit. For example, 7 rows at offset 0 move it
			// to 10, and the next empty page then stops loading.
			offset += limit;

			for (Topic topic : tempTopicList) {
				topicList.add(topic);
				dataAdapter.add(topic);
			}

			dataAdapter.notifyDataSetChanged();

			// scroll list near the last item
			listView.post(new Runnable() {
				public void run() {
					// sets the selected position in the list to the index provided
					listView.smoothScrollToPosition(listView.getLastVisiblePosition() - 2);
				}
			});
		}
		else {
			loadingMore = false;
		}
	}

	/**
	 * Reloads the listing for another subject.
	 *
	 * @param subjectID
	 */
	public void refreshListing(int subjectID) {

		this.subjectID = subjectID;
		// The paging state is reset before the first page of the new subject is fetched.
		dataAdapter.clear();

		offset = OFFSET;
		limit = LIMIT;
		// This is re-enabled because the previous subject may have used up its pages.
		loadingMore = true;
		grabQuizListing();

		// sets the selected position in the list to the index provided
		listView.post(new Runnable() {
			public void run() {
				listView.smoothScrollToPosition(0);
			}
		});
	}

	@Override
	public int getTitleResourceID() {
		return R.string.action_quiz_listing;
	}
}
