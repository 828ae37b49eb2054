/*
 * Opens the BMI screen before each test, then fills the weight and height fields and the unit
 * spinners as a user would, presses submit, and reads either the result dialog's title or the
 * latest toast. Results are checked for each BMI class and each unit pair. The checks on bad input
 * expect a toast and no dialog. The last test checks that the entries come back after leaving the
 * screen.
 */
package com.calculator.multiplecalculator;

import static com.calculator.multiplecalculator.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BmiCalculatorTest {

    /**
     * Item positions in the weight and height unit spinners.
     */
    private static final int KG = 0, LB = 1, FT_IN = 0, M = 1;
    private static final String NORMAL = "Your BMI is around 20\nYou are normal";

    private final AppScreen app = new AppScreen();

    /**
     * Runs after the AppScreen field is built, so each test starts on the BMI screen.
     */
    public BmiCalculatorTest() {
        app.press(bmi_button);
    }

    /** enters weight and height as a user types them, presses submit and returns the dialog's title */
    private String submit(String weight, int weightUnit, String height, int heightUnit) {
        EditText weightField = app.activity.findViewById(weight_field);
        weightField.setText(weight);
        ((EditText) app.activity.findViewById(height_field)).setText(height);
        ((Spinner) app.activity.findViewById(weight_unit_spinner)).setSelection(weightUnit);
        ((Spinner) app.activity.findViewById(height_unit_spinner)).setSelection(heightUnit);
        shadowOf(app.activity).setCurrentFocus(weightField);
        app.press(submit_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown, which the bad-input test relies on.
        return dialog == null ? null : ((TextView) dialog.findViewById(dialog_title_text)).getText().toString();
    }

    private String toast(String weight, int weightUnit, String height, int heightUnit) {
        submit(weight, weightUnit, height, heightUnit);
        return ShadowToast.getTextOfLatestToast();
    }

    private int selected(int spinner) {
        return ((Spinner) app.activity.findViewById(spinner)).getSelectedItemPosition();
    }

    @Test
    public void kilogramsAndMetresGiveTheBmiClassInADialogThatContinueCloses() {
        // 70 / 1.75² = 70 / 3.0625 ≈ 22.9, a normal BMI, and a shown result also empties both
        // fields.
        assertEquals(NORMAL, submit("70", KG, "1.75", M));
        assertEquals("", app.text(weight_field));
        assertEquals("", app.text(height_field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(result_continue_button).performClick();
        assertFalse(dialog.isShowing());

        assertEquals("Your BMI is < 20\nYou are underweight", submit("50", KG, "1.75", M));
        assertEquals("Your BMI is > 24\nYou are overweight", submit("80", KG, "1.75", M));
        assertEquals("Your BMI is > 30\nYou are obese", submit("95", KG, "1.75", M));
        assertEquals(NORMAL, submit("60", KG, "1.65", M));
        // 76.4 / 3.0625 ≈ 24.95 already counts as overweight.
        assertEquals("Your BMI is > 24\nYou are overweight", submit("76.4", KG, "1.75", M));
    }

    @Test
    public void theOtherUnitPairsConvertToTheSameBmi() {
        // In feet and inches, 5.9 is 5 ft 9 in, which is 69 in or about 1.753 m, so 70 kg gives
        // about 22.8; 154 lb is about 69.9 kg.
        assertEquals(NORMAL, submit("70", KG, "5.9", FT_IN));
        assertEquals(NORMAL, submit("154", LB, "1.75", M));
        assertEquals(NORMAL, submit("154", LB, "5.9", FT_IN));
    }

    @Test
    public void aWholeNumberOfFeetHasNoInches() {
        // 6 is read as 6 ft 0 in, about 1.829 m, which gives about 20.9 for 70 kg.
        assertEquals(NORMAL, submit("70", KG, "6", FT_IN));
        assertEquals(NORMAL, submit("154", LB, "6", FT_IN));
    }

    @Test
    public void missingOrOutOfRangeEntriesShowAToastAndNoResult() {
        assertEquals("Please enter your weight.", toast("", KG, "1.75", M));
        assertEquals("Please enter your height.", toast("70", KG, "", M));
        // 200 kg and 154.5 lb are refused while 154 lb is taken, and heights of 9 m, .5 ft and 5
        // ft 13 in are refused; none of these opens a dialog.
        assertEquals("Please enter a valid weight.", toast("200", KG, "1.75", M));
        assertEquals("Please enter a valid height.", toast("154", LB, ".5", FT_IN));
        assertEquals("Please enter a valid height.", toast("70", KG, "9", M));
        assertEquals("Please enter a valid weight.", toast("154.5", LB, "1.75", M));
        assertEquals("Please enter a valid height.", toast("70", KG, ".5", FT_IN));
        assertEquals("Please enter a valid height.", toast("70", KG, "5.13", FT_IN));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theLastEntriesAndUnitsShowAgainOnComingBack() {
        submit("154", LB, "1.75", M);
        app.press(basic_button, bmi_button);
        // The successful submit emptied the fields, yet its entries and units show again after
        // switching away and back.
        assertEquals("154", app.text(weight_field));
        assertEquals("1.75", app.text(height_field));
        assertEquals(LB, selected(weight_unit_spinner));
        assertEquals(M, selected(height_unit_spinner));
    }
}
