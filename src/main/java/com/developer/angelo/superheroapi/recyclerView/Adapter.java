/*
 * Binds a list of Character objects to RecyclerView rows inflated from the item layout, using
 * Holder to reach each row's views. Every bind fills the name, the real name from the biography
 * and an image loaded through Picasso, then shows one name style or the other depending on the
 * grid flag. Tapping a row hands that character and its position to a new DataProvider.
 */
package com.developer.angelo.superheroapi.recyclerView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.developer.angelo.superheroapi.R;
import com.developer.angelo.superheroapi.character.Character;
import com.developer.angelo.superheroapi.dbHandler.DataProvider;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<Holder> {

    private boolean grid;
    private boolean favorite;

    /**
     * Held by reference, so the caller and this adapter share the same list.
     */
    private ArrayList<Character> items;

    public Adapter(ArrayList<Character> items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    /**
     * Each distinct id counts as its own view type, so a holder is reused only for an item with
     * the same id.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getId();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Character item = items.get(position);
        // Copy of the bind-time position for the click listener; it is not updated if the list
        // later shifts without a rebind.
        final int index = position;

        holder.getName().setText(item.getName());
        holder.getOverName().setText(item.getName());

        String realName = item.getBiography() != null ? item.getBiography().getFullname() : null;
        // A missing biography or full name leaves whatever text the view already holds.
        if (realName != null) holder.getRealName().setText(realName);

        String image = item.getImage();
        if (image != null) {
            // The same placeholder shows while loading and on failure, and fit plus centerInside
            // scale the image to the view's bounds.
            Picasso.get().load(image).
                    placeholder(R.drawable.placeholder_120x160)
                    .error(R.drawable.placeholder_120x160)
                    .fit()
                    .centerInside()
                    .into(holder.getImage());

        }

        // Grid mode shows only the overlay name; list mode shows the plain name and real name
        // instead.
        if (grid) {
            holder.getName().setVisibility(View.GONE);
            holder.getOverName().setVisibility(View.VISIBLE);
            holder.getRealName().setVisibility(View.GONE);
        } else {
            holder.getName().setVisibility(View.VISIBLE);
            holder.getOverName().setVisibility(View.GONE);
            holder.getRealName().setVisibility(View.VISIBLE);
        }

        holder.getItemButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataProvider dataProvider = new DataProvider(item, index, view.getContext());
                dataProvider.execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<Character> items) {
        this.items = items;
    }

    public ArrayList<Character> getItems() {
        return items;
    }

    public Character getItem(int position) {
        return items.get(position);
    }

    /**
     * Shifts later items right; position must lie between 0 and the list size or ArrayList throws,
     * and no change notification is sent.
     */
    public void putItem(Character aux, int position) {
        items.add(position, aux);
    }

    /**
     * Applies only to rows bound after the call, since nothing here triggers a rebind.
     */
    public void setGrid(boolean grid) {
        this.grid = grid;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
