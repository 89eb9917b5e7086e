/*
 * Lets the user pick a statistics period from a spinner and passes each choice to the host
 * activity. onAttach casts the activity to OnStatsPeriodSelection, and onCreateView wires the
 * spinner so that every selection forwards its position to that listener.
 */
package com.fennolor.online.latihtubi.fragment.Statistic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.listener.OnStatsPeriodSelection;

public class PeriodSelectorFragment extends Fragment {

    private Spinner statsPeriod;
    public OnStatsPeriodSelection onStatsPeriodSelection;

    public PeriodSelectorFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a message naming the
            // activity, so the error shows at attach time instead of at the first selection.
            onStatsPeriodSelection = (OnStatsPeriodSelection) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnStatsPeriodSelection");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_statistic_period, container, false);

        addListenerOnSpinnerItemSelection(v);

        return v;
    }

    public void addListenerOnSpinnerItemSelection(View view) {
        statsPeriod = (Spinner) view.findViewById(R.id.spinnerStatsPeriod);
        statsPeriod.setOnItemSelectedListener(new CustomOnItemSelectedListener());
    }

    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The raw spinner position is passed on, so the receiver has to map positions to
            // periods in the order of the spinner's entries; position 0 is the first entry.
            onStatsPeriodSelection.onStatsPeriodSelect(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
