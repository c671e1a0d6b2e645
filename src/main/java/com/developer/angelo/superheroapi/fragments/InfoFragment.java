/*
 * Shows the image plus the biography, appearance and work details for the character at the "index"
 * argument in MainActivity's shared adapter. The image is loaded with Picasso from the asset URL
 * set by setBaseInfoFromDB, with the same placeholder shown while loading and on error.
 * List-valued fields are joined back into text by format before display.
 */
package com.developer.angelo.superheroapi.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.angelo.superheroapi.MainActivity;
import com.developer.angelo.superheroapi.R;
import com.developer.angelo.superheroapi.character.Character;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class InfoFragment extends Fragment {
    private ImageView image;
    private TextView fullname, alterEgos, aliases, birthPlace, firstAppearance, publisher,
            alignment, gender, race, height, weight, eyeColor, hairColor, occupation, base;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.info_fragment, null);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        // Same lookup as the other detail fragments: the argument indexes MainActivity's adapter
        // list, whose item must already hold full details.
        int index = getArguments().getInt("index");
        Character item = MainActivity.getAdapter().getItem(index);
        mapView();
        loadData(item);
    }

    /**
     * Caches every view from the inflated layout; loadData depends on all of them being found.
     */
    private void mapView() {
        image = getView().findViewById(R.id.image);
        fullname = getView().findViewById(R.id.full_name);
        alterEgos = getView().findViewById(R.id.alter_egos);
        aliases = getView().findViewById(R.id.aliases);
        birthPlace = getView().findViewById(R.id.place_of_birth);
        firstAppearance = getView().findViewById(R.id.first_appearance);
        publisher = getView().findViewById(R.id.publisher);
        alignment = getView().findViewById(R.id.alignment);
        gender = getView().findViewById(R.id.gender);
        race = getView().findViewById(R.id.race);
        height = getView().findViewById(R.id.height);
        weight = getView().findViewById(R.id.weight);
        eyeColor = getView().findViewById(R.id.eye_color);
        hairColor = getView().findViewById(R.id.hair_color);
        occupation = getView().findViewById(R.id.occupation);
        base = getView().findViewById(R.id.base);
    }

    private void loadData(Character item) {
        // fit defers loading until the ImageView has been measured and resizes the image to its
        // bounds, and centerInside scales it down to fit without cropping.
        Picasso.get()
                .load(item.getImage())
                .placeholder(R.drawable.placeholder_180x240)
                .error(R.drawable.placeholder_180x240)
                .fit()
                .centerInside()
                .into(image);

        fullname.setText(item.getBiography().getFullname());
        alterEgos.setText(item.getBiography().getAlteregos());
        // Rejoined with ", ", the separator it was split on, so the text reads as stored in the
        // column.
        aliases.setText(format(item.getBiography().getAliases(), ", "));
        birthPlace.setText(item.getBiography().getBirthPlace());
        firstAppearance.setText(item.getBiography().getFirstAppearance());
        publisher.setText(item.getBiography().getPublisher());
        alignment.setText(item.getBiography().getAlignment());
        gender.setText(item.getAppearance().getGender());
        race.setText(item.getAppearance().getRace());
        // Joined with newlines, so ["a", "b"] is shown as two lines.
        height.setText(format(item.getAppearance().getHeight(), "\n"));
        weight.setText(format(item.getAppearance().getWeight(), "\n"));
        eyeColor.setText(item.getAppearance().getEyeColor());
        hairColor.setText(item.getAppearance().getHairColor());
        occupation.setText(item.getWork().getOccupation());
        base.setText(item.getWork().getBase());
    }

    /**
     * Starts with the first element and appends delimiter plus each later one, so ["x", "y", "z"]
     * with ", " gives "x, y, z" and a one-element list gives that element alone. Expects at least
     * one element, since get(0) is read unconditionally.
     */
    private String format(ArrayList<String> stringArray, String delimiter) {
        String result = stringArray.get(0);
        for (int i = 1; i < stringArray.size(); i++)
            result += delimiter + stringArray.get(i);
        return result;
    }
}
