/*
 * Shows group affiliation and relatives for the character at the "index" argument, taking the
 * object from MainActivity's shared adapter; its connections must already have been filled by
 * setInfoFromDB.
 */
package com.developer.angelo.superheroapi.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.angelo.superheroapi.MainActivity;
import com.developer.angelo.superheroapi.R;
import com.developer.angelo.superheroapi.character.Character;

public class AlliesFragment extends Fragment {
    private TextView groupAffiliation, relatives;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        return inflater.inflate(R.layout.allies_fragment, null);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        // The creator must set "index"; Bundle.getInt returns 0 when the key is missing, which
        // would show the first character.
        int index = getArguments().getInt("index");
        Character character = MainActivity.getAdapter().getItem(index);
        mapView();
        loadData(character);
    }

    /**
     * getView returns the root created in onCreateView, so this must run in onViewCreated or
     * later.
     */
    private void mapView() {
        groupAffiliation = getView().findViewById(R.id.group_affiliation);
        relatives = getView().findViewById(R.id.relatives);
    }

    private void loadData(Character item) {
        groupAffiliation.setText(item.getConnections().getGroupAffiliation());
        relatives.setText(item.getConnections().getRelatives());
    }
}
