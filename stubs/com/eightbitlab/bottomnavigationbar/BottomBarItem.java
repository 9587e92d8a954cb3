package com.eightbitlab.bottomnavigationbar;

/**
 * Replacement for the bottom bar library, which is not served here: one tab's icon and title.
 */
public class BottomBarItem {

    final int iconRes;
    final int titleRes;

    public BottomBarItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
