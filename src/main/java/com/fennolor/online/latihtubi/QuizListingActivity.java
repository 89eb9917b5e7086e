/*
 * Shows the subject listing and the quiz listing side by side as two fragments in one layout. When
 * a subject is tapped, the subject fragment calls back into this activity as its
 * OnSubjectClickListener, and the activity finds the quiz fragment by its container id and has it
 * reload for that subject. The options menu opens the results history and the statistics screens.
 */
package com.fennolor.online.latihtubi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.fennolor.online.latihtubi.fragment.QuizListingByTopicFragment;
import com.fennolor.online.latihtubi.fragment.SubjectListingFragment;
import com.fennolor.online.latihtubi.listener.OnSubjectClickListener;

/**
 * Launcher screen: the subjects by level and the quizzes of the chosen subject.
 */
public class QuizListingActivity extends AppCompatActivity implements OnSubjectClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_listing);

        // Fragments are added only on first creation, because after a recreation the fragment
        // manager restores them itself and adding them again would stack a second copy into each
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentSubjectListing, new SubjectListingFragment())
                    .add(R.id.fragmentQuizListing, new QuizListingByTopicFragment())
                    .commit();
        }
    }

    @Override
    public void onSubjectClick(int subject_id) {
        // The cast relies on onCreate having put a QuizListingByTopicFragment into
        // fragmentQuizListing.
        QuizListingByTopicFragment quizListing = (QuizListingByTopicFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentQuizListing);
        quizListing.refreshListing(subject_id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quiz_listing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than these two goes to the superclass, and its answer is returned.
        switch (item.getItemId()) {
            case R.id.action_result_listing:
                startActivity(new Intent(this, ResultListingActivity.class));
                return true;
            case R.id.action_statistic:
                startActivity(new Intent(this, StatisticActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
