/*
 * Computes body mass index from a weight and a height typed into two fields, each paired with a
 * unit spinner, and shows the result band in a dialog. onCreateView binds the views and calls
 * initializeFields, which fills the inputs, spinners and the static weight and height from the
 * private preferences file named BloodGroupDiet; onResume repeats that fill. A tap on submit
 * reaches onClick, which picks one of four paths by the selected unit pair, validates the text,
 * converts units where needed, writes the entries back to the same preferences, clears the inputs
 * and builds one of four result dialogs. The stored keys and the static weight and height carry
 * state between submits and between fragment instances.
 */
package com.calculator.multiplecalculator.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.calculator.multiplecalculator.R;

/**
 * The fragment is itself the click listener for its submit button, so onClick serves only that
 * button. All view and preference setup happens in onCreateView rather than in the constructor or
 * onCreate.
 */
public class Bmicalculatorfragment extends Fragment implements View.OnClickListener {
    /**
     * Label views that get the bold font. Inside onClick, local String variables with the same
     * names shadow these fields within each path.
     */
    private TextView heightText, weightText;
    /**
     * Holds the most recently built result dialog. Each submit that passes validation replaces it,
     * and each continue button listener dismisses whatever dialog this field holds at the moment
     * of the tap, not necessarily the one it was attached to.
     */
    public Dialog dialog;

    //elements state
    private EditText weightInput, heightInput;
    /**
     * Static, so one pair of values is shared by every instance of this fragment and outlives any
     * single view. Each holds the number parsed from the field in the unit selected at that
     * moment; for ft/in the height is the raw feet.inches number such as 5.9, not a length in
     * inches. initializeFields reloads them from the stored floats when those are nonzero.
     */
    public static float weight, height;
    /**
     * Converted weight used only by the two mixed-unit paths: pounds rounded to three decimals in
     * the kg with ft/in path, and whole kilograms in the lb with m path.
     */
    private double tempweight;
    /**
     * Their selected item strings kg, lb, m and ft/in choose the path in onClick, and their
     * positions are restored from stored indices in initializeFields.
     */
    private Spinner weightUnit, heightUnit;
    private Button submit;
    /**
     * Result for the two paths whose formula has only float operands, kg with m and lb with ft/in.
     */
    private Float bmiResult;
    /**
     * Result for the two paths that divide the double tempweight, so the quotient is already a
     * double.
     */
    private Double bmiResultInconsistent;

    //shared pref
    private SharedPreferences sharedPreferences;
    /**
     * One editor taken in onCreateView and reused by every submit; values put on it reach storage
     * only when commit runs.
     */
    private SharedPreferences.Editor editor;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this
     * constructor must stay and must not take arguments.
     */
    public Bmicalculatorfragment() {
        // Required empty public constructor
    }

    /**
     * Adds nothing beyond the base class; the views do not exist yet here, which is why setup
     * waits for onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, opens preferences and binds both inputs and both spinners before
     * calling initializeFields, which reads all of them; moving that call above any of these
     * assignments would dereference a null field. The false argument makes the inflater return the
     * view unattached, and the fragment manager adds the returned view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmi_calculator, container, false);
        // The context is available here because onCreateView runs while the fragment is attached.
        // Every read and write in this class uses this one file name, so the keys written in
        // onClick are the ones initializeFields finds.
        sharedPreferences = getContext().getSharedPreferences("BloodGroupDiet", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        weightText = view.findViewById(R.id.weight_text);
        heightText = view.findViewById(R.id.height_text);

        weightInput = view.findViewById(R.id.weight_field);
        heightInput = view.findViewById(R.id.height_field);

        // LengthFilter caps each field at four characters, so entries look like 70.5, 1.75 or
        // 5.11. The substring and split steps in onClick only ever see text of that length.
        weightInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        heightInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        weightUnit = view.findViewById(R.id.weight_unit_spinner);
        heightUnit = view.findViewById(R.id.height_unit_spinner);

        initializeFields();

        submit = view.findViewById(R.id.submit_button);
        // Passing this routes every tap on the button to onClick below.
        submit.setOnClickListener(this);

        //Setting up different font style
        Typeface robotoBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        // The bold typeface is loaded from the app assets each time the view is created and
        // applied to both labels.
        weightText.setTypeface(robotoBold);
        heightText.setTypeface(robotoBold);

        return view;
    }

    /**
     * Copies the last stored entries back onto the screen. The weight text is set and the cursor
     * moved to its end; the height text is set without moving the cursor. The static weight and
     * height are overwritten only when a nonzero float is stored, so a missing key or a stored 0
     * leaves their current values. Spinner positions come from stored indices defaulting to 0;
     * onClick stores 0 for kg and 1 for lb, and 0 for ft/in and 1 for m, so these numbers must
     * keep matching the item order in each spinner.
     */
    private void initializeFields() {
        //initializing some information
        if (sharedPreferences.getString("weight_string", null) != null || sharedPreferences.getString("weight_string", null) != "") {
            weightInput.setText(sharedPreferences.getString("weight_string", null));
            // Setting the selection to the text length puts the cursor after the last character,
            // for example after the 4 in 70.4, so typing continues at the end.
            weightInput.setSelection(weightInput.getText().toString().length());
        }
        if (sharedPreferences.getFloat("weight", 0) != 0)
            weight = sharedPreferences.getFloat("weight", 0);
        weightUnit.setSelection(sharedPreferences.getInt("weight_unit_selected", 0));

        if (sharedPreferences.getString("height_string", null) != null || sharedPreferences.getString("height_string", null) != "")
            heightInput.setText(sharedPreferences.getString("height_string", null));
        if (sharedPreferences.getFloat("height", 0) != 0)
            height = sharedPreferences.getFloat("height", 0);
        heightUnit.setSelection(sharedPreferences.getInt("height_unit_selected", 0));
    }

    /**
     * Chooses one of four paths by comparing the selected spinner strings: kg with m, kg with
     * ft/in, lb with m, and a final else taken for any pair not matched before it, which with
     * these items is lb with ft/in. Each path checks the raw text, parses it, then applies
     * unit-specific range checks; a failure hides the soft keyboard of the focused view and shows
     * a short toast. On success the path has stored the entries, clears both fields and shows a
     * dialog for one of four bands: below 18.5, 18.5 to below 24.9, 24.9 to below 29.9, and the
     * rest.
     */
    @Override
    public void onClick(View v) {
        //kg and m
        if (weightUnit.getSelectedItem().toString().equals("kg") && heightUnit.getSelectedItem().toString().equals("m")) {
            // Metric path. Empty text and a lone dot are caught before any parsing because
            // Float.parseFloat throws NumberFormatException for both. Each failure branch first
            // hides the keyboard through InputMethodManager and then calls showShortToast.
            if (weightInput.getText().toString().isEmpty()) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter your weight.");
            } else if (weightInput.getText().toString().equals(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid weight.");
            } else if (heightInput.getText().toString().isEmpty()) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter your height.");
            } else if (heightInput.getText().toString().equals(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid height.");
            } else {
                // These locals shadow the label fields of the same name for the rest of this path.
                String weightText = weightInput.getText().toString();
                String heightText = heightInput.getText().toString();

                // Parsing runs before the trailing-dot and range checks below, and weight and
                // height are static, so the parsed numbers stay in those fields even when this
                // submit is then refused.
                weight = Float.parseFloat(weightText);
                height = Float.parseFloat(heightText);

                String tempString = weightText;
                // Refuses text ending in a dot. indexOf returns -1 when there is no dot, so
                // substring(0) is the whole text and 70 passes; for 70. the index is 2,
                // substring(3) is empty and the entry is refused; 70.5 leaves 5 and passes.
                if (tempString.substring(tempString.indexOf(".") + 1).isEmpty()) {
                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    showShortToast("Please enter a valid weight.");
                } else {
                    tempString = heightText;
                    // The same test on the height text: 1. is refused, while 1.75 and 2 pass here.
                    if (tempString.substring(tempString.indexOf(".") + 1).isEmpty()) {
                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        showShortToast("Please enter a valid height.");
                    } else {
                        // Kilograms must be above 30 and at most 150; 30 itself is refused and 150
                        // passes.
                        if ((weight >= 0 && weight <= 30) || weight > 150) {
                            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                            showShortToast("Please enter a valid weight.");
                        } else {
                            // Metres must be above 1.07 and at most 2.02; 1.07 is refused and 2.02
                            // passes.
                            if ((height >= 0 && height <= 1.07) || height > 2.02) {
                                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                                showShortToast("Please enter a valid height.");
                            } else {
                                //setting some of the information entered by the user
                                /**put weight information*/
                                editor.putString("weight_value", weightInput.getText().toString());
                                // Both the raw text and the parsed float are stored. Of this set,
                                // initializeFields reads back weight_string, weight and
                                // weight_unit_selected.
                                editor.putFloat("weight", weight);
                                editor.putString("weight_unit", weightUnit.getSelectedItem().toString());
                                editor.putString("weight_string", weightText);

                                //for weight
                                if (weightUnit.getSelectedItem().equals("kg")) {
                                    // Index 0 restores kg in initializeFields and 1 restores lb; a
                                    // unit string other than these two writes no index, leaving
                                    // any earlier one in place.
                                    editor.putInt("weight_unit_selected", 0);
                                } else if (weightUnit.getSelectedItem().equals("lb")) {
                                    editor.putInt("weight_unit_selected", 1);
                                }
                                /**put height information*/
                                editor.putString("height_value", heightInput.getText().toString());
                                editor.putFloat("height", height);
                                editor.putString("height_string", heightText);
                                editor.putString("height_unit", heightUnit.getSelectedItem().toString());

                                //for feet
                                if (heightUnit.getSelectedItem().equals("ft/in")) {
                                    // Here 0 means ft/in and 1 means m, the order the height
                                    // spinner positions are restored in.
                                    editor.putInt("height_unit_selected", 0);
                                } else if (heightUnit.getSelectedItem().equals("m")) {
                                    editor.putInt("height_unit_selected", 1);
                                }

                                // commit writes the batched values synchronously before returning,
                                // so the next initializeFields, such as the one in onResume, reads
                                // these entries.
                                editor.commit();

                                // The fields are cleared only after their text was stored, so
                                // initializeFields can refill them on the next resume.
                                weightInput.setText("");
                                heightInput.setText("");

                                // Metric BMI is kilograms over metres squared, computed in float.
                                // Example: 70 kg at 1.75 m gives 70 / 3.0625 = 22.86, which lands
                                // in the second band.
                                bmiResult = (weight / (height * height));
                                double tempbmiResult = bmiResult.doubleValue();
                                // The bands are tested in ascending order with half-open ranges,
                                // so 18.5 goes to the second band, 24.9 to the third and 29.9 to
                                // the last.
                                if (tempbmiResult < 18.5) {
                                    // A fresh Dialog is built on each successful submit from the
                                    // shared dialog_bmi_prompt layout; between bands only the
                                    // title text differs, plus the fonts in the second band of two
                                    // paths.
                                    dialog = new Dialog(getContext());
                                    // The no-title feature has to be requested before
                                    // setContentView; requesting it afterwards makes the framework
                                    // throw.
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_bmi_prompt);

                                    TextView title = dialog.findViewById(R.id.dialog_title_text);
                                    // The title is fixed text per band and does not include the
                                    // computed number.
                                    title.setText("Your BMI is < 20\nYou are underweight");

                                    Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                    // The anonymous listener reads the dialog field when the
                                    // button is tapped, so it dismisses whichever dialog the field
                                    // holds then.
                                    continue_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.show();
                                } else if (tempbmiResult >= 18.5 && tempbmiResult < 24.9) {
                                    dialog = new Dialog(getContext());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_bmi_prompt);

                                    TextView title = dialog.findViewById(R.id.dialog_title_text);
                                    title.setText("Your BMI is around 20\nYou are normal");
                                    // diet_pan_text is looked up only to restyle it; its text
                                    // comes from the layout.
                                    TextView diet = dialog.findViewById(R.id.diet_pan_text);

                                    // Only this band in this path and in the lb with m path loads
                                    // Roboto-Regular and applies it to the title and diet text;
                                    // the other bands keep the layout fonts.
                                    Typeface robotoRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

                                    title.setTypeface(robotoRegular);
                                    diet.setTypeface(robotoRegular);

                                    Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                    continue_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.show();
                                } else if (tempbmiResult >= 24.9 && tempbmiResult < 29.9) {
                                    dialog = new Dialog(getContext());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_bmi_prompt);

                                    TextView title = dialog.findViewById(R.id.dialog_title_text);
                                    title.setText("Your BMI is > 24\nYou are overweight");

                                    Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                    continue_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.show();
                                } else {
                                    dialog = new Dialog(getContext());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_bmi_prompt);

                                    TextView title = dialog.findViewById(R.id.dialog_title_text);
                                    title.setText("Your BMI is > 30\nYou are obese");

                                    Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                    continue_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.show();
                                }
                            }
                        }
                    }
                }
            }
        }
        //kg and feet
        else if (weightUnit.getSelectedItem().toString().equals("kg") && heightUnit.getSelectedItem().toString().equals("ft/in")) {
            // Kilograms with feet and inches. The same empty and lone-dot checks as the metric
            // path run before anything is parsed.
            if (weightInput.getText().toString().isEmpty()) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter your weight.");
            } else if (weightInput.getText().toString().equals(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid weight.");
            } else if (heightInput.getText().toString().isEmpty()) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter your height.");
            } else if (heightInput.getText().toString().equals(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid height.");
            } else {
                String weightText = weightInput.getText().toString();
                String heightText = heightInput.getText().toString();

                //converting weight
                weight = Float.parseFloat(weightText);

                // Kilograms become pounds for the 703 formula: 70 kg times 2.20462 is 154.3234,
                // which round brings to 154.323. The static weight keeps the kilogram value, and
                // that is what the range check and preferences use.
                tempweight = Float.parseFloat(weightText);
                tempweight = tempweight * 2.20462;
                tempweight = round(tempweight, 3);
                //end of conversion

                height = Float.parseFloat(heightText);

                String tempString = weightText;
                // Trailing-dot test on the weight only; the height text is split into feet and
                // inches below instead.
                if (tempString.substring(tempString.indexOf(".") + 1).isEmpty()) {
                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    showShortToast("Please enter a valid weight.");
                } else {
                    // now converting feet
                    String[] values = heightText.split("\\.");
                    // Feet are the digits before the dot times twelve. Prefixing 0 lets an empty
                    // part parse: for .9 the split yields an empty first element and the parse
                    // sees 0, while for 5.9 the parse sees 05 and the result is 5 * 12 = 60.
                    int tempfeet = ((Integer.parseInt("0" + values[0])) * 12);
                    int tempheight;
                    tempString = heightText;
                    // The digits after the dot are read as a whole number of inches, so 5.9 is 5
                    // ft 9 in, 5.10 is 5 ft 10 in and 5.1 is 5 ft 1 in. With no dot the inches
                    // default to 0, so 6 means 72 inches. A trailing dot leaves an empty string,
                    // which is refused before parseInt could throw on it.
                    String tempString1 = tempString.contains(".") ? tempString.substring(tempString.indexOf(".") + 1) : "0";
                    if (tempString1.isEmpty()) {
                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        showShortToast("Please enter a valid height.");
                    } else {
                        tempheight = Integer.parseInt(tempString1);
                        // More than 12 inches is refused; 12 itself passes, so 5.12 gives 72
                        // inches, the same as 6.
                        if (tempheight > 12) {
                            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                            showShortToast("Please enter a valid height.");
                        } else {
                            // height keeps the entered ft.in value for the range check; inches go into the formula
                            float heightInches = tempfeet + tempheight;
                            //end of conversion and check

                            if ((weight >= 0 && weight <= 34) || weight > 150) {
                                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                                showShortToast("Please enter a valid weight.");
                            } else {
                                // Weight must be above 34 and at most 150 kg. The height range is
                                // tested on the raw parsed number, not on inches: 5.9 and 6.11
                                // pass, while 3.5 and 6.7 are refused.
                                if ((height >= 0 && height <= 3.5) || height > 6.6) {
                                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                                    showShortToast("Please enter a valid height.");
                                } else {

                                    //setting some of the information entered by the user
                                    /**put weight information*/
                                    editor.putString("weight_value", weightInput.getText().toString());
                                    // The stored weight is in kilograms and the stored height is
                                    // the raw feet.inches number, so a later resume restores
                                    // exactly what was typed along with the kg and ft/in spinner
                                    // positions.
                                    editor.putFloat("weight", weight);
                                    editor.putString("weight_unit", weightUnit.getSelectedItem().toString());
                                    editor.putString("weight_string", weightText);

                                    //for weight
                                    if (weightUnit.getSelectedItem().equals("kg")) {
                                        editor.putInt("weight_unit_selected", 0);
                                    } else if (weightUnit.getSelectedItem().equals("lb")) {
                                        editor.putInt("weight_unit_selected", 1);
                                    }
                                    /**put height information*/
                                    editor.putString("height_value", heightInput.getText().toString());
                                    editor.putFloat("height", height);
                                    editor.putString("height_string", heightText);
                                    editor.putString("height_unit", heightUnit.getSelectedItem().toString());

                                    //for feet
                                    if (heightUnit.getSelectedItem().equals("ft/in")) {
                                        editor.putInt("height_unit_selected", 0);
                                    } else if (heightUnit.getSelectedItem().equals("m")) {
                                        editor.putInt("height_unit_selected", 1);
                                    }

                                    editor.commit();

                                    weightInput.setText("");
                                    heightInput.setText("");

                                    /**
                                     * BMI formula for imperial units:
                                     * 1st convert ft/in into inches
                                     * then apply the formula (weight / (height * height)) * 703
                                     */
                                    bmiResultInconsistent = ((tempweight) / (heightInches * heightInches)) * 703;
                                    // Example: 154.323 lb at 69 in gives 154.323 / 4761 * 703 =
                                    // 22.79, the second band. heightInches is a float, so its
                                    // square is computed in float and then widened for the
                                    // division by the double tempweight.
                                    double tempbmiResult = bmiResultInconsistent.doubleValue();
                                    // Same four bands and thresholds as the metric path; in this
                                    // path the second-band dialog keeps the layout fonts.
                                    if (tempbmiResult < 18.5) {
                                        dialog = new Dialog(getContext());
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.dialog_bmi_prompt);

                                        TextView title = dialog.findViewById(R.id.dialog_title_text);
                                        title.setText("Your BMI is < 20\nYou are underweight");

                                        Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                        continue_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        dialog.show();
                                    } else if (tempbmiResult >= 18.5 && tempbmiResult < 24.9) {
                                        dialog = new Dialog(getContext());
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.dialog_bmi_prompt);

                                        TextView title = dialog.findViewById(R.id.dialog_title_text);
                                        title.setText("Your BMI is around 20\nYou are normal");

                                        Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                        continue_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        dialog.show();
                                    } else if (tempbmiResult >= 24.9 && tempbmiResult < 29.9) {
                                        dialog = new Dialog(getContext());
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.dialog_bmi_prompt);

                                        TextView title = dialog.findViewById(R.id.dialog_title_text);
                                        title.setText("Your BMI is > 24\nYou are overweight");

                                        Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                        continue_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        dialog.show();
                                    } else {
                                        dialog = new Dialog(getContext());
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.dialog_bmi_prompt);

                                        TextView title = dialog.findViewById(R.id.dialog_title_text);
                                        title.setText("Your BMI is > 30\nYou are obese");

                                        Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                        continue_button.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        dialog.show();
                                    }

                                    //end of BMI calculation and dialog box stuffs
                                }
                            }
                        }
                    }
                }
            }
        }
        //lb and m
        else if (weightUnit.getSelectedItem().toString().equals("lb") && heightUnit.getSelectedItem().toString().equals("m")) {
            // Pounds with metres. Pounds must be whole: any dot in the weight text is refused
            // here, so only the height text gets the trailing-dot test later.
            if (weightInput.getText().toString().isEmpty()) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter your weight.");
            } else if (weightInput.getText().toString().equals(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid weight.");
            } else if (weightInput.getText().toString().contains(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid weight.");
            } else if (heightInput.getText().toString().isEmpty()) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter your height.");
            } else if (heightInput.getText().toString().equals(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid height.");
            } else {
                String weightText = weightInput.getText().toString();
                String heightText = heightInput.getText().toString();

                /**Unit conversion starts from here*/
                //converting weight
                weight = Float.parseFloat(weightText);

                // Pounds become kilograms and Math.round makes them whole: 154 lb times 0.453592
                // is 69.853, kept as 70.0. The static weight keeps pounds for the range check and
                // preferences.
                tempweight = Float.parseFloat(weightText);
                tempweight = tempweight * 0.453592;
                tempweight = Math.round(tempweight);
                /**end of conversion*/

                height = Float.parseFloat(heightText);

                String tempString = heightText;
                // Trailing-dot test for metres: 1. is refused, 1.75 passes.
                if (tempString.substring(tempString.indexOf(".") + 1).isEmpty()) {
                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    showShortToast("Please enter a valid height.");
                } else {
                    // Pounds must be above 76 and at most 300.
                    if ((weight >= 0 && weight <= 76) || weight > 300) {
                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        showShortToast("Please enter a valid weight.");
                    } else {
                        // The same metre range as the metric path.
                        if ((height >= 0 && height <= 1.07) || height > 2.02) {
                            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                            showShortToast("Please enter a valid height.");
                        } else {

                            //setting some of the information entered by the user
                            /**put weight information*/
                            editor.putString("weight_value", weightInput.getText().toString());
                            // Stored weight is in pounds and stored height in metres, matching the
                            // lb and m spinner positions written below.
                            editor.putFloat("weight", weight);
                            editor.putString("weight_unit", weightUnit.getSelectedItem().toString());
                            editor.putString("weight_string", weightText);

                            //for weight
                            if (weightUnit.getSelectedItem().equals("kg")) {
                                editor.putInt("weight_unit_selected", 0);
                            } else if (weightUnit.getSelectedItem().equals("lb")) {
                                editor.putInt("weight_unit_selected", 1);
                            }
                            /**put height information*/
                            editor.putString("height_value", heightInput.getText().toString());
                            editor.putFloat("height", height);
                            editor.putString("height_string", heightText);
                            editor.putString("height_unit", heightUnit.getSelectedItem().toString());

                            //for feet
                            if (heightUnit.getSelectedItem().equals("ft/in")) {
                                editor.putInt("height_unit_selected", 0);
                            } else if (heightUnit.getSelectedItem().equals("m")) {
                                editor.putInt("height_unit_selected", 1);
                            }

                            editor.commit();

                            weightInput.setText("");
                            heightInput.setText("");

                            // Whole kilograms over metres squared: 70 / (1.75 * 1.75) = 22.86, the
                            // second band. The height product is float and is widened for the
                            // division by the double tempweight.
                            bmiResultInconsistent = (tempweight / (height * height));
                            double tempbmiResult = bmiResultInconsistent.doubleValue();
                            if (tempbmiResult < 18.5) {
                                dialog = new Dialog(getContext());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_bmi_prompt);

                                TextView title = dialog.findViewById(R.id.dialog_title_text);
                                title.setText("Your BMI is < 20\nYou are underweight");

                                Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                continue_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            } else if (tempbmiResult >= 18.5 && tempbmiResult < 24.9) {
                                dialog = new Dialog(getContext());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_bmi_prompt);

                                TextView title = dialog.findViewById(R.id.dialog_title_text);
                                title.setText("Your BMI is around 20\nYou are normal");

                                // As in the metric path, the second band restyles the title and
                                // the diet text found here.
                                TextView diet = dialog.findViewById(R.id.diet_pan_text);

                                Typeface robotoRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

                                title.setTypeface(robotoRegular);
                                diet.setTypeface(robotoRegular);

                                Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                continue_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            } else if (tempbmiResult >= 24.9 && tempbmiResult < 29.9) {
                                dialog = new Dialog(getContext());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_bmi_prompt);

                                TextView title = dialog.findViewById(R.id.dialog_title_text);
                                title.setText("Your BMI is > 24\nYou are overweight");

                                Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                continue_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            } else {
                                dialog = new Dialog(getContext());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_bmi_prompt);

                                TextView title = dialog.findViewById(R.id.dialog_title_text);
                                title.setText("Your BMI is > 30\nYou are obese");

                                Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                continue_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            }

                            //end of BMI calculation and dialog box stuffs
                        }
                    }
                }
            }
        }
        //lb and feet
        else {
            // Reached for any unit pair not matched above, which with these spinner items is lb
            // with ft/in. Weight must be whole pounds, as in the lb with m path.
            if (weightInput.getText().toString().isEmpty()) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter your weight.");
            } else if (weightInput.getText().toString().equals(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid weight.");
            } else if (weightInput.getText().toString().contains(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid weight.");
            } else if (heightInput.getText().toString().isEmpty()) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter your height.");
            } else if (heightInput.getText().toString().equals(".")) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                showShortToast("Please enter a valid height.");
            } else {
                String weightText = weightInput.getText().toString();
                String heightText = heightInput.getText().toString();

                //setting some of the information entered by the user
                /**put weight information*/
                editor.putString("weight_value", weightInput.getText().toString());
                // Here the entries are put on the editor, and committed a few steps below, before
                // the inches and range checks run, unlike the three paths above.
                editor.putString("weight_unit", weightUnit.getSelectedItem().toString());
                editor.putString("weight_string", weightText);

                //for weight
                if (weightUnit.getSelectedItem().equals("kg")) {
                    editor.putInt("weight_unit_selected", 0);
                } else if (weightUnit.getSelectedItem().equals("lb")) {
                    editor.putInt("weight_unit_selected", 1);
                }
                /**put height information*/
                editor.putString("height_value", heightInput.getText().toString());
                editor.putString("height_string", heightText);
                editor.putString("height_unit", heightUnit.getSelectedItem().toString());

                //for feet
                if (heightUnit.getSelectedItem().equals("ft/in")) {
                    editor.putInt("height_unit_selected", 0);
                } else if (heightUnit.getSelectedItem().equals("m")) {
                    editor.putInt("height_unit_selected", 1);
                }

                // Both floats are parsed after the text puts and added just below, so they go out
                // in the same commit as the strings.
                weight = Float.parseFloat(weightText);
                height = Float.parseFloat(heightText);

                editor.putFloat("weight", weight);
                editor.putFloat("height", height);
                editor.commit();

                //now converting feet
                String[] values = heightText.split("\\.");
                // The same feet-to-inches split as the kg with ft/in path: 5.9 gives 60 plus 9, so
                // 69 inches.
                int tempfeet = ((Integer.parseInt("0" + values[0])) * 12);
                int tempheight;
                String tempString = heightText;
                String tempString1 = tempString.contains(".") ? tempString.substring(tempString.indexOf(".") + 1) : "0";
                // The || short-circuits, so parseInt never sees an empty string: 5. is refused by
                // the first test and 5.13 by the second, while text with no dot gives 0 inches.
                if (tempString1.isEmpty() || Integer.parseInt(tempString1) > 12) {
                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    showShortToast("Please enter a valid height.");
                } else {
                    tempheight = Integer.parseInt(tempString1);
                    // height keeps the entered ft.in value for the range check; inches go into the formula
                    float heightInches = tempfeet + tempheight;
                    //end of conversion and check

                    if ((weight >= 0 && weight <= 76) || weight > 300) {
                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        showShortToast("Please enter a valid weight.");
                    } else {
                        // Weight was checked just before as pounds above 76 up to 300; the height
                        // range is tested on the raw feet.inches number exactly as in the kg with
                        // ft/in path.
                        if ((height >= 0 && height <= 3.5) || height > 6.6) {
                            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                            showShortToast("Please enter a valid height.");
                        } else {
                            // The fields are cleared only once every check has passed, so refused
                            // text stays in the inputs for correction.
                            weightInput.setText("");
                            heightInput.setText("");

                            /**
                             * BMI formula for imperial units:
                             * 1st convert ft/in into inches
                             * then apply the formula (weight / (height * height)) * 703
                             */
                            bmiResult = ((weight) / (heightInches * heightInches)) * 703;
                            // Pounds and inches go straight into the 703 formula in float: 154 lb
                            // at 69 in gives 154 / 4761 * 703 = 22.74, the second band.
                            double tempbmiResult = bmiResult.doubleValue();
                            if (tempbmiResult < 18.5) {
                                dialog = new Dialog(getContext());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_bmi_prompt);

                                TextView title = dialog.findViewById(R.id.dialog_title_text);
                                title.setText("Your BMI is < 20\nYou are underweight");

                                Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                continue_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            } else if (tempbmiResult >= 18.5 && tempbmiResult < 24.9) {
                                dialog = new Dialog(getContext());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_bmi_prompt);

                                TextView title = dialog.findViewById(R.id.dialog_title_text);
                                title.setText("Your BMI is around 20\nYou are normal");

                                Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                continue_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            } else if (tempbmiResult >= 24.9 && tempbmiResult < 29.9) {
                                dialog = new Dialog(getContext());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_bmi_prompt);

                                TextView title = dialog.findViewById(R.id.dialog_title_text);
                                title.setText("Your BMI is > 24\nYou are overweight");

                                Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                continue_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            } else {
                                dialog = new Dialog(getContext());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_bmi_prompt);

                                TextView title = dialog.findViewById(R.id.dialog_title_text);
                                title.setText("Your BMI is > 30\nYou are obese");

                                Button continue_button = dialog.findViewById(R.id.result_continue_button);
                                continue_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            }

                            //end of BMI calculation and dialog box stuffs
                        }
                    }
                }
            }
        }
    }

    /**
     * @param number double
     * @param scale round
     * @return returns rounded double value with specified decimal
     */
    public static double round(double number, int scale) {
        // Throws IllegalArgumentException for a negative scale. Otherwise the number is multiplied
        // by 10 to the scale, rounded half up by Math.round and divided back: round(154.3234, 3)
        // gives 154323.4, then 154323, then 154.323. With scale 0 the factor is 1 and the result
        // is a whole number.
        if (scale < 0) throw new IllegalArgumentException();
        // Math.pow returns a double that is cast to long; past scale 18 the power exceeds the long
        // range and the cast saturates at Long.MAX_VALUE.
        long factor = (long) Math.pow(10, scale);
        // Casting the rounded long to double before dividing keeps the division in floating point;
        // a long divided by the long factor would drop the decimals.
        return (double) Math.round(number * factor) / factor;
    }

    /**
     * Refills the inputs, spinners and static values from preferences each time the fragment
     * resumes, so the last stored entries reappear after returning to this screen. The views exist
     * by then because onCreateView has already run.
     */
    @Override
    public void onResume() {
        super.onResume();
        initializeFields();
    }

    /**
     * Shows the message near the bottom, raised 220 pixels, and cancels it after 500 ms, shorter
     * than LENGTH_SHORT would keep it visible.
     */
    private void showShortToast(String message) {
        final Toast t = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.BOTTOM, 0, 220);
        t.show();
        // new Handler() binds to the looper of the calling thread, the main thread here since
        // every call comes from onClick; the Runnable holds the final toast t, so cancel targets
        // this message even if another toast appeared since.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                t.cancel();
            }
        }, 500);
    }
}
