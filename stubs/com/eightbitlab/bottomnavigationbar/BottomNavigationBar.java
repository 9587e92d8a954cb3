package com.eightbitlab.bottomnavigationbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the bottom bar library, which is not served here: a horizontal row of tabs,
 * each an icon over a title. A tap selects the tab, shows it in the selected colour and calls
 * onSelect with its position; tab 0 starts selected.
 */
public class BottomNavigationBar extends LinearLayout {

    private static final int SELECTED = Color.rgb(0, 150, 136);
    private static final int UNSELECTED = Color.GRAY;

    private OnSelectListener onSelectListener;
    private int selected;

    public BottomNavigationBar(Context context) {
        super(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationBar addTab(BottomBarItem item) {
        final int position = getChildCount();
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.iconRes);
        TextView title = new TextView(getContext());
        title.setText(item.titleRes);
        title.setGravity(Gravity.CENTER);
        tab.addView(icon);
        tab.addView(title);
        tab.setOnClickListener(v -> select(position));
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        paint(position);
        return this;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    private void select(int position) {
        int previous = selected;
        selected = position;
        paint(previous);
        paint(position);
        if (onSelectListener != null) onSelectListener.onSelect(position);
    }

    private void paint(int position) {
        LinearLayout tab = (LinearLayout) getChildAt(position);
        int colour = position == selected ? SELECTED : UNSELECTED;
        ((ImageView) tab.getChildAt(0)).setColorFilter(colour);
        ((TextView) tab.getChildAt(1)).setTextColor(colour);
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
