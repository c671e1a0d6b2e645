// Replacement for the design library's BottomNavigationView: a row of framework TextViews, one for
// each item of the menu that app:menu names, which marks the selected tab and tells the listener.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        int menuAttr = getResources().getIdentifier("menu", "attr", context.getPackageName());
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {menuAttr});
        new MenuInflater(context).inflate(array.getResourceId(0, 0), menu);
        array.recycle();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView tab = new TextView(context);
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedItemId(item.getItemId());
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        for (int i = 0; i < menu.size(); i++) {
            boolean selected = menu.getItem(i).getItemId() == itemId;
            getChildAt(i).setSelected(selected);
            // light blue for the selected tab, light grey for the others
            getChildAt(i).setBackgroundColor(selected ? 0xFFBBDEFB : 0xFFEEEEEE);
            // The listener's return value is ignored, and the tab is marked before the listener
            // runs; the library's view marks the item only when the listener returns true.
            if (selected && listener != null)
                listener.onNavigationItemSelected(menu.getItem(i));
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(@NonNull MenuItem item);
    }
}
