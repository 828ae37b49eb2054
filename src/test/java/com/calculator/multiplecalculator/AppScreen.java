package com.calculator.multiplecalculator;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calculator.multiplecalculator.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app started under Robolectric, pressed and read as a user would. */
class AppScreen {

    /**
     * setup() runs the activity through create, start and resume, so the first calculator screen
     * is already showing when a test begins.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

    void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            // Idling the main looper after each click lets posted work finish before the next key
            // is pressed.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** presses the calculator keys and reads its display */
    String enter(int... keys) {
        press(keys);
        return text(R.id.editText2);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
