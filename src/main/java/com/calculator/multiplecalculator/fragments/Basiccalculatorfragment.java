/*
 * Runs a tap-driven calculator. Digit, operator and function buttons build an expression string in
 * the lower field e2. The equals button joins the upper field e1 with e2, evaluates the text with
 * EvalEx and writes the value back into e2. onCreateView must inflate the layout before CastViews
 * looks up the views and points every button at the one onClick dispatcher. Between clicks, count
 * gates the decimal point, expression holds the last text given to the evaluator, and the bracket
 * counters are filled and reset within a single equals press; most input first passes through
 * isError, which turns an "Invalid Expression" message back into "0".
 */
package com.calculator.multiplecalculator.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.calculator.multiplecalculator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.udojava.evalex.Expression;

import java.math.BigDecimal;

public class Basiccalculatorfragment extends Fragment implements View.OnClickListener {

    /**
     * Decimal-point gate for the number being typed: 0 lets the dot button add a point and 1
     * blocks it. Clear, any operator and backspacing over a point set it back to 0.
     */
    private int count = 0;
    public View rootview;
    /**
     * e2 is the editable expression and result display. e1 is read only as a prefix for the
     * evaluated expression; it is cleared on equals, and operationClicked replaces its last
     * character when e2 is empty.
     */
    private EditText e1, e2;
    private InterstitialAd mInterstitialAd;
    /**
     * Text last passed to the evaluator; clear and a failed evaluation reset it to empty.
     */
    private String expression = "";
    private String text = "";
    private Double result = 0.0;
    /**
     * Bracket tallies used only inside the equals case and set back to 0 after each count.
     */
    public int leftbracket = 0, rightbracket = 0;

    public Basiccalculatorfragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.basic_calculator_fragment, container, false);
        // The ad is requested as soon as the view is created so it may be ready by the time equals
        // is pressed; equals shows it only when isLoaded() is true.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Must run after rootview is assigned, since every view lookup goes through it.
        CastViews();
        // Every callback is empty, so loading, failing or closing the ad leaves the calculator
        // state untouched.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return rootview;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.num0:
                isError();
                // A lone "0" is the idle display, so it is cleared and the digit replaces it
                // instead of following it: "0" then 5 gives "5", while "10" then 5 gives "105".
                // Each digit key below repeats this rule.
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "0");
                break;
            case R.id.num1:
                isError();
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "1");
                break;
            case R.id.num2:
                isError();
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "2");
                break;
            case R.id.num3:
                isError();
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "3");
                break;
            case R.id.num4:
                isError();
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "4");
                break;
            case R.id.num5:
                isError();
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "5");
                break;
            case R.id.num6:
                isError();
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "6");
                break;
            case R.id.num7:
                isError();
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "7");
                break;
            case R.id.num8:
                isError();
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "8");
                break;
            case R.id.num9:
                isError();
                if (e2.getText().toString().equals("0")) {
                    e2.setText("");
                }
                e2.setText(e2.getText() + "9");
                break;
            case R.id.dot:
                isError();
                // The regex matches text whose last point is followed only by digits to the end,
                // so "3.14" refuses a second point while "3.14+2" accepts one once count is 0
                // again; the length check keeps a point off an empty field.
                if (count == 0) {
                    if (e2.length() != 0 && !e2.getText().toString().matches(".*\\.\\d*")) {
                        e2.setText((e2.getText() + "."));
                        count++;
                    }
                }
                break;
            case R.id.clear:
                // Restores the idle state: empty e1, "0" display, point allowed and no stored
                // expression.
                e1.setText("");
                e2.setText("0");
                count = 0;
                expression = "";
                break;
            case R.id.backSpace:
                // An error message is treated as "0", which the length check below then leaves as
                // it is.
                if (e2.getText().toString().equals("Invalid Expression")) {
                    e2.setText("0");
                }
                text = e2.getText().toString();
                if (text.length() > 0 && !text.equals("0")) {
                    // Deleting a trailing point lets the dot button add one again.
                    if (text.endsWith(".")) {
                        count = 0;
                    }
                    String string1 = text.substring(0, text.length() - 1);

                    // For a trailing ")", the scan starts one character before it with depth 1,
                    // counts nested ")" up and "(" down, and stops at the "(" that brings depth to
                    // 0; the text is cut just before that "(". For "5*sqrt(9)" it stops at index
                    // 6, giving "5*sqrt", which the check below trims to "5*". A point met during
                    // the scan also resets count. With no matching "(", endIndex keeps its start
                    // value and the last two characters are dropped.
                    if (text.endsWith(")")) {
                        // remove the whole bracketed group ending at the last ')'
                        char[] chars = text.toCharArray();
                        int endIndex = chars.length - 2;
                        int k = chars.length - 2;
                        int openBracketCount = 1;
                        while (k >= 0) {
                            if (chars[k] == ')') {
                                openBracketCount++;
                            } else if (chars[k] == '(') {
                                openBracketCount--;
                            } else if (chars[k] == '.') {
                                count = 0;
                            }
                            if (openBracketCount == 0) {
                                endIndex = k;
                                break;
                            }
                            k--;
                        }
                        string1 = text.substring(0, endIndex);
                    }
                    // Pieces that cannot stand alone are removed as well: a lone "-", a trailing
                    // "sqrt" or a trailing "^". For example, "(4)^2" backspaced to "(4)^" becomes
                    // "(4)".
                    if (string1.equals("-") || string1.endsWith("sqrt")) {
                        string1 = string1.replaceAll("^-$|sqrt$", "");
                    } else if (string1.endsWith("^")) {
                        string1 = string1.substring(0, string1.length() - 1);
                    }
                    e2.setText(string1);
                }
                // An emptied display falls back to "0" so the leading-zero rule for digits keeps
                // applying.
                if (e2.getText().toString().equals("")) {
                    e2.setText("0");
                }
                break;
            case R.id.plus:
                isError();
                operationClicked("+");
                break;
            case R.id.minus:
                isError();
                operationClicked("-");
                break;

            case R.id.divide:
                isError();
                operationClicked("/");
                break;
            case R.id.multiply:
                isError();
                operationClicked("*");
                break;
            case R.id.sqrt:
                isError();
                if (e2.length() != 0) {
                    text = e2.getText().toString();
                    // On the idle "0" the key opens a fresh "sqrt(" group; otherwise "sqrt("
                    // follows the current text directly, so "5" becomes "5sqrt(". Any group left
                    // open is closed when equals is pressed.
                    e2.setText(text.equals("0") ? "sqrt(" : text + "sqrt(");
                }

                break;
            case R.id.square:
                isError();
                if (e2.length() != 0) {
                    text = e2.getText().toString();
                    // Wraps the whole display, not only the last number: "2+3" becomes "(2+3)^2".
                    e2.setText("(" + text + ")^2");
                }
                break;

            case R.id.posneg:
                isError();
                if (e2.length() != 0) {
                    String str = e2.getText().toString();
                    char ch[] = str.toCharArray();
                    // Toggles a minus sign at the start of the whole text, so "5+3" becomes "-5+3"
                    // and "-5+3" goes back to "5+3". The length check above keeps ch[0] in range.
                    if (ch[0] == '-') {
                        e2.setText(str.substring(1, str.length()));
                    } else e2.setText("-" + str);

                }
                break;
            case R.id.equal:
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                if (e2.length() > 0) {
                    for (int i = 0; i < e2.getText().length(); i++) {
                        String temp = e2.getText().toString();
                        if (temp.charAt(i) == '(')
                            leftbracket = leftbracket + 1;
                        else if (temp.charAt(i) == ')')
                            rightbracket = rightbracket + 1;
                    }
                    // A trailing "(" gets a "1" so the group has an operand. The brackets were
                    // counted before this step and the "1" does not change the tally, so "sqrt("
                    // becomes "sqrt(1" and then "sqrt(1)" below.
                    if (e2.getText().toString().endsWith("("))
                        e2.setText(e2.getText().toString() + "1");
                    if (leftbracket != rightbracket) {
                        // Only missing closing brackets are added, so "(2+(3" gets "))". Surplus
                        // ")" characters are left as typed.
                        if (leftbracket > rightbracket) {
                            // close any brackets left open
                            int difference = leftbracket - rightbracket;
                            String bracket = "";
                            for (int i = 0; i < difference; i++) {
                                bracket = bracket + ")";
                            }
                            e2.setText(e2.getText().toString() + bracket);
                        }
                    }
                    leftbracket = 0;
                    rightbracket = 0;
                }
                if (!(e2.length() == 0)) {
                    text = e2.getText().toString();
                    // The evaluated text is e1 followed by e2. If e2 is empty, expression keeps
                    // its earlier value.
                    expression = e1.getText().toString() + text;
                }
                e1.setText("");
                // With nothing to evaluate, "0.0" is used so that evaluation succeeds, and the
                // check inside the try leaves the display unchanged in that case.
                if (expression.length() == 0) {
                    expression = "0.0";
                }
                try {
                    Expression e = new Expression(expression);
                    // EvalEx returns a BigDecimal whose string form can be in scientific notation
                    // such as "1E+3"; the block after the try expands it.
                    BigDecimal result = e.eval();
                    if (!expression.equals("0.0")) {
                        String temp = result + "";
                        e2.setText(temp);
                    }
                } catch (Exception e) {
                    // Any evaluation failure shows the error message and drops the pending
                    // expression. isError swaps the message for "0" on the next input.
                    e2.setText("Invalid Expression");
                    e1.setText("");
                    expression = "";
                    e.printStackTrace();
                }
                // expand scientific notation into plain digits
                if (e2.getText().toString().contains("E+")) {
                    // A trailing "E+1" becomes a single zero: "5E+1" becomes "50".
                    if (e2.getText().toString().endsWith("E+1")) {
                        e2.setText(e2.getText().toString().replace("E+1", "0"));
                    } else if (e2.getText().toString().contains(".")) {
                        String temp = e2.getText().toString();
                        // power is the integer after "E+". count2 counts from the point up to "E",
                        // including the point itself, so "1.23E+5" gives count2 = 3 and diff = 2.
                        int power = Integer.parseInt(e2.getText().toString().substring(e2.getText().toString().indexOf("E+") + 2));
                        int count2 = 0;
                        for (int i = 0; i < e2.getText().length(); i++) {
                            if (temp.charAt(i) == '.') {
                                while (temp.charAt(i) != 'E') {
                                    count2++;
                                    i++;
                                }
                            }
                        }
                        String zeroString = "";
                        int diff = power - count2;
                        // For "1.23E+5" the exponent is replaced by "00" plus one more "0", which
                        // balances the point counted in count2. That gives "1.23000", and removing
                        // the point yields "123000". A diff above 20 leaves the notation in place.
                        if (diff <= 20) {
                            for (int i = 0; i < diff; i++) {
                                zeroString = zeroString + "0";
                            }
                            String stringToBeReplaced = "E+" + String.valueOf(power);
                            String stringToReplaceWith = zeroString + "0";
                            e2.setText(e2.getText().toString().replace(stringToBeReplaced, stringToReplaceWith));
                            e2.setText(e2.getText().toString().replace(".", ""));
                        }
                    } else {
                        String zeroString = "";
                        int power = Integer.parseInt(e2.getText().toString().substring(e2.getText().toString().indexOf("E+") + 2));
                        // With no point, the exponent becomes that many zeros, so "1E+3" becomes
                        // "1000". Powers above 20 stay in notation.
                        if (power <= 20) {
                            for (int i = 0; i < power; i++) {
                                zeroString = zeroString + "0";
                            }
                            String stringToBeReplaced = "E+" + String.valueOf(power);
                            e2.setText(e2.getText().toString().replace(stringToBeReplaced, zeroString));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Appends the operator to e2 and lets the next number take a point again. When e2 is empty,
     * the last character of e1 is replaced instead, so "7+" with "-" becomes "7-". Nothing happens
     * when both fields are empty.
     */
    private void operationClicked(String operator) {
        if (e2.length() != 0) {
            e2.setText(e2.getText() + operator);
            count = 0;
        } else {
            String string1 = e1.getText().toString();
            if (string1.length() > 0) {
                String string2 = string1.substring(0, string1.length() - 1) + operator;
                e1.setText(string2);
            }
        }
    }

    /////function to get views link//////////////////////////
    public void CastViews() {
        // Looks up both fields and every button in rootview and gives the fields the calculator
        // font from assets. It registers this fragment as the click listener for every button and
        // starts the display at "0". It needs rootview set by onCreateView first.
        e1 = rootview.findViewById(R.id.editText1);
        e2 = rootview.findViewById(R.id.editText2);
        Typeface calcFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calculator.ttf");
        e1.setTypeface(calcFont);
        e2.setTypeface(calcFont);
        Button num0 = rootview.findViewById(R.id.num0);
        Button num1 = rootview.findViewById(R.id.num1);
        Button num2 = rootview.findViewById(R.id.num2);
        Button num3 = rootview.findViewById(R.id.num3);
        Button num4 = rootview.findViewById(R.id.num4);
        Button num5 = rootview.findViewById(R.id.num5);
        Button num6 = rootview.findViewById(R.id.num6);
        Button num7 = rootview.findViewById(R.id.num7);
        Button num8 = rootview.findViewById(R.id.num8);
        Button num9 = rootview.findViewById(R.id.num9);
        Button dot = rootview.findViewById(R.id.dot);
        Button clear = rootview.findViewById(R.id.clear);
        ImageButton backSpace = rootview.findViewById(R.id.backSpace);
        Button plus = rootview.findViewById(R.id.plus);
        Button minus = rootview.findViewById(R.id.minus);
        Button divide = rootview.findViewById(R.id.divide);
        Button multiply = rootview.findViewById(R.id.multiply);
        Button sqrt = rootview.findViewById(R.id.sqrt);
        Button square = rootview.findViewById(R.id.square);
        Button posneg = rootview.findViewById(R.id.posneg);
        Button equal = rootview.findViewById(R.id.equal);
        num0.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);
        dot.setOnClickListener(this);
        clear.setOnClickListener(this);
        backSpace.setOnClickListener(this);
        plus.setOnClickListener(this);
        minus.setOnClickListener(this);
        divide.setOnClickListener(this);
        multiply.setOnClickListener(this);
        sqrt.setOnClickListener(this);
        square.setOnClickListener(this);
        posneg.setOnClickListener(this);
        equal.setOnClickListener(this);
        e2.setText("0");
    }

    @Override
    public void onResume() {
        // Makes the host window pan rather than resize when the soft keyboard opens. onResume and
        // onPause both set this mode before calling super.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onResume();
    }

    @Override
    public void onPause() {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onPause();
    }

    /**
     * Called at the start of most input cases so that a previous error message is replaced by "0"
     * rather than extended.
     */
    public void isError() {
        if (e2.getText().toString().contains("Invalid Expression")) {
            e2.setText("0");
        }
    }
}
