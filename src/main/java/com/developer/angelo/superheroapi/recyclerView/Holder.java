/*
 * Looks up the views of one item row once, at construction, so Adapter can fill them on every bind
 * without searching the view tree again.
 */
package com.developer.angelo.superheroapi.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.developer.angelo.superheroapi.R;

public class Holder extends RecyclerView.ViewHolder {

    private ImageView image;
    private TextView name;
    private TextView overName;
    private TextView realName;
    private RelativeLayout itemButton;

    /**
     * Each field is null if the inflated layout has no view with that id, and the ImageView,
     * TextView and RelativeLayout types must match the layout's views or the assignment fails at
     * runtime.
     */
    public Holder(View view) {
        super(view);
        this.image = view.findViewById(R.id.img_item);
        this.name = view.findViewById(R.id.name_item);
        this.overName = view.findViewById(R.id.name_over_item);
        this.realName = view.findViewById(R.id.realname_item);
        this.itemButton = view.findViewById(R.id.item_button);
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getName() {
        return name;
    }

    public TextView getOverName() {
        return overName;
    }

    public TextView getRealName() {
        return realName;
    }

    public RelativeLayout getItemButton() {
        return itemButton;
    }
}
