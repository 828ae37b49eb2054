/*
 * Checks which fragment fills the fragment container at start and after each navigation button,
 * and that each screen shows its starting text.
 */
package com.calculator.multiplecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.calculator.multiplecalculator.fragments.Basiccalculatorfragment;
import com.calculator.multiplecalculator.fragments.Bmicalculatorfragment;
import com.calculator.multiplecalculator.fragments.Scientificcalculatorfragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final AppScreen app = new AppScreen();

    private Fragment shown() {
        return app.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void startsOnTheBasicCalculatorAndEachButtonShowsItsScreen() {
        assertTrue(shown() instanceof Basiccalculatorfragment);
        // Both calculator screens show 0 in a view with the id editText2, which is the view
        // AppScreen.enter reads.
        assertEquals("0", app.text(R.id.editText2));

        app.press(R.id.scientific_button);
        assertTrue(shown() instanceof Scientificcalculatorfragment);
        assertEquals("0", app.text(R.id.editText2));

        app.press(R.id.bmi_button);
        assertTrue(shown() instanceof Bmicalculatorfragment);
        assertEquals("Weight", app.text(R.id.weight_text));

        // Pressing basic after BMI brings back the basic calculator fragment, so navigation works
        // in both directions.
        app.press(R.id.basic_button);
        assertTrue(shown() instanceof Basiccalculatorfragment);
    }
}
