/*
 * Shows a finished quiz again for review. onCreate reads resultID from the arguments. onCreateView
 * adds a banner on screens that are not large and, only for a positive id, loads the stored result
 * and clears the shared Preferences. It then writes the quiz's real answers and the user's saved
 * answers into them and fills the list with every question. A finish button at the end of the list
 * opens the quiz listing activity.
 */
package com.fennolor.online.latihtubi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fennolor.online.latihtubi.QuizListingActivity;
import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.adapter.ReviseAdapter;
import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Question;
import com.fennolor.online.latihtubi.classes.Quiz;
import com.fennolor.online.latihtubi.classes.QuizMarking;
import com.fennolor.online.latihtubi.classes.Result;
import com.fennolor.online.latihtubi.classes.Section;
import com.fennolor.online.latihtubi.helper.MiscHelper;
import com.fennolor.online.latihtubi.orm.QuizModel;
import com.fennolor.online.latihtubi.orm.ResultModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a finished quiz with the real answers and the user's answers.
 */
public class ReviseFragment extends BaseFragment {

	private QuizModel quizModel;
	private ResultModel resultModel;
	private ReviseAdapter reviseAdapter;
	private Preferences preferences;

	private Quiz quiz;
	private Result result;
	private ListView listView;
	private List<Question> questionList;

	private int resultID;

	public ReviseFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Handle arguments
		Bundle arguments = getArguments();

		if(arguments != null) {
			if(arguments.containsKey("resultID")) {
				resultID = arguments.getInt("resultID");
			}
		}
		else {
			// Without arguments the id is 0. With arguments but no resultID key it keeps the field
			// default of 0, so in both cases initQuizRevise is skipped and the list stays empty.
			resultID = 0;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_revise, container, false);

		// The banner goes into the host activity's adFrame, replacing any fragment already there.
		if(!MiscHelper.isLargeScreen(getActivity())) {
			AdmobFragment newFragment = new AdmobFragment();
			getActivity().getSupportFragmentManager().beginTransaction()
			.replace(R.id.adFrame, newFragment)
			.commit();
		}

		if(resultID > 0) {

			initQuizRevise(inflater, rootView);
		}

		return rootView;
	}

	public void initQuizRevise(LayoutInflater inflater, View v) {
		listView = (ListView) v.findViewById(R.id.lvLoadMoreItem);
		preferences = new Preferences(getActivity());
		// Clearing first keeps answers from an earlier quiz out of the two preference groups
		// written below.
		preferences.clearAll();

		resultModel = new ResultModel(getActivity());
		result = resultModel.retrieveResult(resultID);

		// initLayout is what loads quiz, so it must run before quiz.getTitle() is read.
		initLayout(inflater);
		setSubTitle(quiz.getTitle());
	}

	public void setSubTitle(CharSequence title) {

		AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
		appCompatActivity.getSupportActionBar().setSubtitle(title);
	}

	public void initLayout(LayoutInflater inflater) {
		View quizListSectionHeader = inflater.inflate(R.layout.quiz_take_section_header, listView, false);
		// This footer is inflated from the question row layout. questionList is created empty just
		// below, so the footer is removed again right after setAdapter.
		View quizListSectionFooter = inflater.inflate(R.layout.quiz_take_question, listView, false);
		View quizFinishButton = inflater.inflate(R.layout.quiz_take_finish_button, listView, false);

		Button finishButton = (Button) quizFinishButton.findViewById(R.id.finishButton);
		finishButton.setOnClickListener(onFinishListener);

		listView.addHeaderView(quizListSectionHeader);
		listView.addFooterView(quizListSectionFooter);
		listView.addFooterView(quizFinishButton);
		listView.setTextFilterEnabled(true);

		questionList = new ArrayList<Question>();
		reviseAdapter = new ReviseAdapter(getActivity(), R.layout.quiz_take_question, questionList);
		listView.setAdapter(reviseAdapter);

		if (questionList.size() == 0) {
			listView.removeFooterView(quizListSectionFooter);
		}

		// A quiz id of 0 or less leaves the header views as inflated and adds no questions.
		int quizID = result.getQuiz_id(); // get quiz_id

		if(quizID > 0) {
			TextView quizSectionTitle = (TextView) quizListSectionHeader.findViewById(R.id.sectionTitle);
			TextView quizSectionDescription = (TextView) quizListSectionHeader.findViewById(R.id.sectionDescription);
			WebView quizSectionPassage = (WebView) quizListSectionHeader.findViewById(R.id.sectionPassage);

			quizSectionTitle.setVisibility(View.GONE);
			quizSectionDescription.setVisibility(View.GONE);
			quizSectionPassage.setVisibility(View.GONE);

			// Blanks the passage WebView so it shows nothing unless a section supplies a passage.
			quizSectionPassage.loadData("", "text/html", "utf-8");

			quizModel = new QuizModel(getActivity());
			// quiz must be set before prepareRealAnswer, which builds the marking from it.
			quiz = quizModel.getQuiz(quizID); // retrieve record using quiz id

			prepareRealAnswer();
			prepareUsersAnswer();

			// questions are numbered continuously across sections, starting at 1
			Integer questionIteration = 1;
			Integer sectionIteration = 0;

			// All sections share one header's title, description and passage views, so a later
			// section with a non-empty field replaces the text an earlier one set.
			for (Section section : quiz.getSections()) {
				if(section.getTitle().length() > 0) {
					quizSectionTitle.setText(Html.fromHtml(section.getTitle()));
					quizSectionTitle.setVisibility(View.VISIBLE);
				}

				if(section.getDescription().length() > 0) {
					quizSectionDescription.setText(Html.fromHtml(section.getDescription()));
					quizSectionDescription.setVisibility(View.VISIBLE);
				}

				if(section.getPassage().length() > 0) {
					String passage = section.getPassage();
					quizSectionPassage.loadDataWithBaseURL(null, "<html style=\"background:white;padding:0;margin:0;\"><body>"
							+ passage + "</body></html>", "text/html", "utf-8", null);
					quizSectionPassage.setVisibility(View.VISIBLE);
				}

				// Numbering continues across sections. For sections of 3 and 2 questions, the
				// first section gets 1 to 3 and questionIteration ends at 4, so the second section
				// starts there with 4 and 5.
				sectionIteration = questionIteration;

				for (Question question : section.getQuestions()) {
					questionIteration++;
					question.setNumbering(sectionIteration);
					questionList.add(question);
					reviseAdapter.add(question);
					sectionIteration++;
				}
			}
		}
	}

	/**
	 * Starts QuizListingActivity as a new activity; this fragment does not finish its own
	 * activity.
	 */
	View.OnClickListener onFinishListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Go back to QuizList activity
			Intent quizListing = new Intent(getActivity(), QuizListingActivity.class);
			startActivity(quizListing);
		}
	};

	private void prepareRealAnswer() {
		// Get real answer
		QuizMarking quizMarking = new QuizMarking(getActivity(), preferences, quiz);
		Map<Integer, String> realAnswers = quizMarking.getRealAnswers();

		// Save to memory
		for (Map.Entry<Integer, String> item : realAnswers.entrySet()) {
			// Each real answer is stored under realAnswerPrefs, keyed by the map's integer key as
			// a string.
			preferences.putString(preferences.realAnswerPrefs, item.getKey().toString(), item.getValue());
		}
	}

	private void prepareUsersAnswer() {
		// Copies each key of the result's answers JSON into answerStatePrefs as the string form of
		// its value. A JSONException on one key is logged, and the loop moves on to the next key.
		JSONObject jObj = result.getAnswersObject();
		Iterator<String> keys = jObj.keys();

		while( keys.hasNext() ) {
			String key = keys.next();
			try {
				preferences.putString(preferences.answerStatePrefs, key, jObj.get(key).toString());
			} catch (JSONException e) {
				Log.e("JSONException", e.getMessage());
			}
		}
	}
	
	@Override
	public int getTitleResourceID() {
		return R.string.title_activity_revise;
	}
}
