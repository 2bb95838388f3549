package com.quameren.buddhachess;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Test helper: clicks a button of a screen by its label, as a person would.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Clicks the first Button whose text matches the label's string and fails the test if no
     * Button matches.
     */
    static void click(Activity activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // The text search also returns non-button views showing the label, so only Buttons are
        // taken.
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + activity.getString(label));
    }
}
