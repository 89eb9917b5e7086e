/*
 * Opens the revision screen for one result. It copies the "resultID" extra from the launching
 * intent into the arguments of a new ReviseFragment and places that fragment straight into the
 * activity's content view.
 */
package com.fennolor.online.latihtubi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fennolor.online.latihtubi.fragment.ReviseFragment;

/**
 * Shows the revision of the result given as "resultID".
 */
public class ReviseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // first creation avoids a duplicate. A missing extra yields id 0.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("resultID", getIntent().getIntExtra("resultID", 0));

            ReviseFragment reviseFragment = new ReviseFragment();
            reviseFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, reviseFragment)
                    .commit();
        }
    }
}
