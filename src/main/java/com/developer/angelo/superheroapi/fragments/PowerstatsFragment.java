/*
 * Shows the six powerstats of the character at the "index" argument in MainActivity's shared
 * adapter, each both as a number and as a progress bar. The values come from the Powerstats object
 * that setInfoFromDB filled before this screen was opened.
 */
package com.developer.angelo.superheroapi.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.developer.angelo.superheroapi.MainActivity;
import com.developer.angelo.superheroapi.R;
import com.developer.angelo.superheroapi.character.Character;

public class PowerstatsFragment extends Fragment {
    /**
     * Each text view is paired with the bar of the same stat below.
     */
    private TextView intelligence, strength, speed, durability, power, combat;
    private ProgressBar intelligenceBar, strengthBar, speedBar, durabilityBar, powerBar, combatBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.powerstats_fragment, null);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        // The index must point at an item whose powerstats are already loaded, or getPowerstats
        // has nothing to show.
        int index = getArguments().getInt("index");
        Character item = MainActivity.getAdapter().getItem(index);
        mapView();
        loadData(item);
    }

    /**
     * Finds six number labels and six bars; the pairs are matched by stat in loadData.
     */
    private void mapView() {
        intelligence = getView().findViewById(R.id.intelligence);
        strength = getView().findViewById(R.id.strength);
        speed = getView().findViewById(R.id.speed);
        durability = getView().findViewById(R.id.durability);
        power = getView().findViewById(R.id.power);
        combat = getView().findViewById(R.id.combat);

        intelligenceBar = getView().findViewById(R.id.intelligence_bar);
        strengthBar = getView().findViewById(R.id.strength_bar);
        speedBar = getView().findViewById(R.id.speed_bar);
        durabilityBar = getView().findViewById(R.id.durability_bar);
        powerBar = getView().findViewById(R.id.power_bar);
        combatBar = getView().findViewById(R.id.combat_bar);
    }

    private void loadData(Character item) {
        // Converted to text because TextView.setText with an int argument treats it as a string
        // resource id.
        intelligence.setText(Integer.toString(item.getPowerstats().getIntelligence()));
        strength.setText(Integer.toString(item.getPowerstats().getStrength()));
        speed.setText(Integer.toString(item.getPowerstats().getSpeed()));
        durability.setText(Integer.toString(item.getPowerstats().getDurability()));
        power.setText(Integer.toString(item.getPowerstats().getPower()));
        combat.setText(Integer.toString(item.getPowerstats().getCombat()));

        // ProgressBar clamps the value to its 0 to max range, so a stat above the bar's maximum
        // shows a full bar while the label keeps the real number.
        intelligenceBar.setProgress(item.getPowerstats().getIntelligence());
        strengthBar.setProgress(item.getPowerstats().getStrength());
        speedBar.setProgress(item.getPowerstats().getSpeed());
        durabilityBar.setProgress(item.getPowerstats().getDurability());
        powerBar.setProgress(item.getPowerstats().getPower());
        combatBar.setProgress(item.getPowerstats().getCombat());
    }
}
