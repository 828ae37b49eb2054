/*
 * Scientific calculator screen built as an Android fragment. Each button press edits an expression
 * string held in the text field e2, and the equals press evaluates that string with the EvalEx
 * Expression library and writes the result back to the same field. onCreateView inflates the
 * layout, starts interstitial ad loading and calls CastViews, which makes this fragment the click
 * listener of each button, so all input flows through the single onClick switch. Two view tags act
 * as shared mode state: the toggle tag (1, 2 or 3) picks which function each multi-purpose button
 * inserts, such as sin, asin or sinh, and the mode tag (1 or 2) picks the angle form used by the
 * trig buttons. The fields count, leftbracket and rightbracket carry decimal-point and bracket
 * state across presses, and the static counter spaces out ads on equals presses.
 */
package com.calculator.multiplecalculator.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.fragment.app.Fragment;

import com.calculator.multiplecalculator.R;
import com.calculator.multiplecalculator.activity.CalculateFactorial;
import com.calculator.multiplecalculator.activity.ExtendedDoubleEvaluator;
import com.calculator.multiplecalculator.utils.InterstialClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.udojava.evalex.Expression;

import java.math.BigDecimal;

/**
 * Fragment that also acts as the click listener for every calculator button it binds.
 */
public class Scientificcalculatorfragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by every instance of this fragment because it is static. The equals handler shows an
     * ad when it reaches 3 and then restarts it at 1, so an ad is attempted on every third equals
     * press.
     */
    private static int counter = 1;
    InterstialClass interstialClass;
    public ImageView cos;
    /**
     * Upper text field; the handlers in this class only ever clear it.
     */
    private EditText e1;
    /**
     * Main display and working expression: handlers append to or rewrite its text, and a lone "0"
     * stands for an empty entry that the next digit, bracket, pi or function replaces.
     */
    private EditText e2;
    public ImageView fact;
    public ImageView log;
    private InterstitialAd mInterstitialAd;
    public ImageView mode;
    public View rootview;
    public ImageView sin;
    public ImageView sqrt;
    public ImageView square;
    public ImageView tan;
    public ImageView toggle;
    public ImageView xpowy;
    /**
     * Decimal-point guard for the number being typed. The dot handler adds a point only while this
     * is 0 and then raises it; operators, clear and backspacing over a point set it back to 0.
     */
    private int count = 0;
    /**
     * Last string handed to the evaluator, after the log/ln renaming. It is kept between presses,
     * so an equals press on an empty display reuses it.
     */
    private String expression = "";
    /**
     * Scratch copy of the display text, taken by several handlers before they rewrite the field;
     * it keeps its value between presses.
     */
    private String text = "";
    public Double result = 0.0;
    /**
     * Copy of the toggle button tag, refreshed at the start of each click: 1, 2 or 3 selects which
     * function the multi-purpose buttons insert.
     */
    public int toggleMode = 1;
    /**
     * Copy of the mode button tag, 1 or 2. With 2 the trig buttons wrap their argument or result
     * in an extra deg( or rad( call.
     */
    public int angleMode = 1;
    /**
     * Bracket tallies filled only by the equals handler, which counts every '(' and ')' in the
     * display and sets both back to 0 afterwards.
     */
    public int leftbracket = 0;
    public int rightbracket = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout before anything else because CastViews looks every button up in
     * rootview. It also creates an interstitial ad and starts it loading, and asks InterstialClass
     * to show its own ad for the current context. The listener attached to mInterstitialAd has
     * empty callbacks, so ad events change no calculator state.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootview = inflater.inflate(R.layout.scientific_calculator_fragment, container, false);
        // The ad object is built from the host activity, so this needs the fragment to be
        // attached.
        this.mInterstitialAd = new InterstitialAd(getActivity());
        this.mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        CastViews();
        this.interstialClass = new InterstialClass();
        this.interstialClass.showAdd(getContext());
        this.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
            }
        });
        return this.rootview;
    }

    /**
     * Looks up the display fields and buttons, applies the two asset fonts, seeds the display and
     * registers this fragment as click listener on each button. Only the digit buttons get
     * numFont; both text fields get calcFont.
     */
    public void CastViews() {
        this.e1 = this.rootview.findViewById(R.id.editText);
        this.e2 = this.rootview.findViewById(R.id.editText2);
        // createFromAsset throws if the named font file is absent from the app's assets.
        Typeface calcFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calculator.ttf");
        Typeface numFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/calc.ttf");
        this.e1.setTypeface(calcFont);
        this.e2.setTypeface(calcFont);
        this.square = this.rootview.findViewById(R.id.square);
        this.xpowy = this.rootview.findViewById(R.id.xpowy);
        this.log = this.rootview.findViewById(R.id.log);
        ImageView clear = this.rootview.findViewById(R.id.clear);
        this.sin = this.rootview.findViewById(R.id.sin);
        this.cos = this.rootview.findViewById(R.id.cos);
        this.tan = this.rootview.findViewById(R.id.tan);
        ImageView backSpace = this.rootview.findViewById(R.id.backSpace);
        ImageView backSpacee = this.rootview.findViewById(R.id.backSpacee);
        this.toggle = this.rootview.findViewById(R.id.toggle);
        this.fact = this.rootview.findViewById(R.id.factorial);
        this.sqrt = this.rootview.findViewById(R.id.sqrt);
        ImageView pi = this.rootview.findViewById(R.id.pi);
        Button num7 = this.rootview.findViewById(R.id.num7);
        num7.setTypeface(numFont);
        Button num8 = this.rootview.findViewById(R.id.num8);
        num8.setTypeface(numFont);
        Button num9 = this.rootview.findViewById(R.id.num9);
        num9.setTypeface(numFont);
        ImageView divide = this.rootview.findViewById(R.id.divide);
        Button num4 = this.rootview.findViewById(R.id.num4);
        num4.setTypeface(numFont);
        Button num5 = this.rootview.findViewById(R.id.num5);
        num5.setTypeface(numFont);
        Button num6 = this.rootview.findViewById(R.id.num6);
        num6.setTypeface(numFont);
        ImageView multiply = this.rootview.findViewById(R.id.multiply);
        Button num1 = this.rootview.findViewById(R.id.num1);
        num1.setTypeface(numFont);
        Button num2 = this.rootview.findViewById(R.id.num2);
        num2.setTypeface(numFont);
        Button num3 = this.rootview.findViewById(R.id.num3);
        num3.setTypeface(numFont);
        ImageView minus = this.rootview.findViewById(R.id.minus);
        ImageView posNeg = this.rootview.findViewById(R.id.posneg);
        Button num0 = this.rootview.findViewById(R.id.num0);
        num0.setTypeface(numFont);
        Button dot = this.rootview.findViewById(R.id.dot);
        ImageView plus = this.rootview.findViewById(R.id.plus);
        ImageView openBracket = this.rootview.findViewById(R.id.openBracket);
        ImageView closeBracket = this.rootview.findViewById(R.id.closeBracket);
        ImageView equal = this.rootview.findViewById(R.id.equal);
        this.mode = this.rootview.findViewById(R.id.mode);
        // Seeding "0" matters because many handlers treat a lone "0" as an empty entry and replace
        // it.
        this.e2.setText("0");
        // Both tags must start at 1 here: onClick unboxes them as Integer on every press and would
        // throw on a null tag.
        this.mode.setTag(1);
        this.toggle.setTag(1);
        this.square.setOnClickListener(this);
        this.xpowy.setOnClickListener(this);
        this.log.setOnClickListener(this);
        clear.setOnClickListener(this);
        this.sin.setOnClickListener(this);
        this.cos.setOnClickListener(this);
        this.tan.setOnClickListener(this);
        backSpace.setOnClickListener(this);
        backSpacee.setOnClickListener(this);
        this.toggle.setOnClickListener(this);
        this.fact.setOnClickListener(this);
        this.sqrt.setOnClickListener(this);
        pi.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);
        divide.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        multiply.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        minus.setOnClickListener(this);
        posNeg.setOnClickListener(this);
        num0.setOnClickListener(this);
        dot.setOnClickListener(this);
        plus.setOnClickListener(this);
        openBracket.setOnClickListener(this);
        closeBracket.setOnClickListener(this);
        equal.setOnClickListener(this);
        this.mode.setOnClickListener(this);
    }

    /**
     * Dispatches on the pressed view id. Both tags are copied into fields before the switch so
     * every branch sees the current toggle and angle setting. Most editing branches call isError
     * first, so an "Invalid Expression" message becomes "0" before new input is added.
     */
    public void onClick(View v) {
        this.toggleMode = (Integer) this.toggle.getTag();
        this.angleMode = (Integer) this.mode.getTag();
        String answer = "";
        String fun = "";
        switch (v.getId()) {
            case R.id.backSpace:
                // An error message is reset first so backspace starts from "0".
                if (this.e2.getText().toString().equals("Invalid Expression")) {
                    this.e2.setText("0");
                }
                this.text = this.e2.getText().toString();
                // Nothing is deleted from an empty display or a lone "0".
                if (this.text.length() > 0 && !this.text.equals("0")) {
                    // Deleting a trailing point lets the dot button add one again.
                    if (this.text.endsWith(".")) {
                        this.count = 0;
                    }
                    answer = this.text.substring(0, this.text.length() - 1);
                    if (this.text.endsWith(")")) {
                        // remove the whole bracketed group up to its matching '('
                        char[] cArr = this.text.toCharArray();
                        // The scan starts one left of the final ')' with bcount 1; each ')' raises
                        // it and each '(' lowers it, and the index where it reaches 0 is the
                        // matching '(', which is cut off together with everything after it. For
                        // "2*(3+4)" the scan stops at index 2, leaving "2*". If no match is found,
                        // endIndex stays at length-2 and the last two characters are dropped.
                        int endIndex = cArr.length - 2;
                        int bcount = 1;
                        for (int pos = cArr.length - 2; pos >= 0; pos--) {
                            if (cArr[pos] == ')') {
                                bcount++;
                            } else if (cArr[pos] == '(') {
                                bcount--;
                            } else if (cArr[pos] == '.') {
                                // A point inside the removed group frees the dot button again.
                                this.count = 0;
                            }
                            if (bcount == 0) {
                                endIndex = pos;
                                break;
                            }
                        }
                        answer = this.text.substring(0, endIndex);
                    }
                    // After a group is removed, the function name that preceded its '(' is
                    // stripped too: "5*sin(30)" becomes "5*sin" above and then "5*" here. The
                    // regex drops a trailing run of lowercase letters, or the whole text when it
                    // is a lone minus sign.
                    if (answer.equals("-") || answer.endsWith("sqrt") || answer.endsWith("log") || answer.endsWith("ln") || answer.endsWith("sin") || answer.endsWith("asin") || answer.endsWith("asind") || answer.endsWith("sinh") || answer.endsWith("cos") || answer.endsWith("acos") || answer.endsWith("acosd") || answer.endsWith("cosh") || answer.endsWith("tan") || answer.endsWith("atan") || answer.endsWith("atand") || answer.endsWith("tanh") || answer.endsWith("cbrt") || answer.endsWith("deg")) {
                        answer = answer.replaceAll("^-$|[a-z]+$", "");
                    } else if (answer.endsWith("^") || answer.endsWith("/")) {
                        answer = answer.substring(0, answer.length() - 1);
                    } else if (answer.endsWith("pi") || answer.endsWith("e^")) {
                        answer = answer.substring(0, answer.length() - 2);
                    }
                    // An edit that removes everything shows "0" again, keeping the empty-entry
                    // convention.
                    if (!answer.equals("")) {
                        fun = answer;
                    } else {
                        fun = "0";
                    }
                    this.e2.setText(fun);
                    return;
                }
                return;
            // Second backspace button; it runs the same steps as the backSpace branch above,
            // including the bracket-group removal and the decimal-guard resets.
            case R.id.backSpacee:
                if (this.e2.getText().toString().equals("Invalid Expression")) {
                    this.e2.setText("0");
                }
                this.text = this.e2.getText().toString();
                if (this.text.length() > 0 && !this.text.equals("0")) {
                    if (this.text.endsWith(".")) {
                        this.count = 0;
                    }
                    answer = this.text.substring(0, this.text.length() - 1);
                    if (this.text.endsWith(")")) {
                        // remove the whole bracketed group up to its matching '('
                        char[] cArr = this.text.toCharArray();
                        int endIndex = cArr.length - 2;
                        int bcount = 1;
                        for (int pos = cArr.length - 2; pos >= 0; pos--) {
                            if (cArr[pos] == ')') {
                                bcount++;
                            } else if (cArr[pos] == '(') {
                                bcount--;
                            } else if (cArr[pos] == '.') {
                                this.count = 0;
                            }
                            if (bcount == 0) {
                                endIndex = pos;
                                break;
                            }
                        }
                        answer = this.text.substring(0, endIndex);
                    }
                    if (answer.equals("-") || answer.endsWith("sqrt") || answer.endsWith("log") || answer.endsWith("ln") || answer.endsWith("sin") || answer.endsWith("asin") || answer.endsWith("asind") || answer.endsWith("sinh") || answer.endsWith("cos") || answer.endsWith("acos") || answer.endsWith("acosd") || answer.endsWith("cosh") || answer.endsWith("tan") || answer.endsWith("atan") || answer.endsWith("atand") || answer.endsWith("tanh") || answer.endsWith("cbrt") || answer.endsWith("deg")) {
                        answer = answer.replaceAll("^-$|[a-z]+$", "");
                    } else if (answer.endsWith("^") || answer.endsWith("/")) {
                        answer = answer.substring(0, answer.length() - 1);
                    } else if (answer.endsWith("pi") || answer.endsWith("e^")) {
                        answer = answer.substring(0, answer.length() - 2);
                    }
                    if (!answer.equals("")) {
                        fun = answer;
                    } else {
                        fun = "0";
                    }
                    this.e2.setText(fun);
                    return;
                }
                return;
            // Resets both fields, the decimal guard and the stored expression, so the next equals
            // press cannot reuse an older expression.
            case R.id.clear:
                isError();
                this.e1.setText("");
                this.e2.setText("0");
                this.count = 0;
                this.expression = "";
                return;
            case R.id.closeBracket:
                isError();
                // A lone "0" is replaced rather than kept, so ')' on a fresh display gives ")" and
                // not "0)".
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                this.e2.setText(this.e2.getText() + ")");
                return;
            case R.id.cos:
                isError();
                // Trig insertion: a lone "0" is dropped, and if any text remains a '*' goes first
                // so the function multiplies what is shown, e.g. "2" becomes "2*cos(" in mode 1.
                // The function is left open; the equals handler closes brackets that are still
                // open.
                if (this.e2.length() != 0) {
                    this.text = this.e2.getText().toString();
                    if (this.e2.getText().toString().equals("0")) {
                        this.e2.setText("");
                    }
                    if (!this.e2.getText().toString().equals("")) {
                        fun = "*";
                    }
                    if (this.angleMode == 1) {
                        if (this.toggleMode == 1) {
                            fun = fun + "cos(";
                        } else if (this.toggleMode == 2) {
                            fun = fun + "acos(";
                        } else {
                            fun = fun + "cosh(";
                        }
                        this.e2.setText(this.e2.getText().toString() + fun);
                        return;
                    }
                    // With angle mode 2 an extra nested call is inserted: cos takes its argument
                    // through deg(, the acos result is wrapped in rad(, and cosh is unchanged.
                    // Both opening brackets are closed by the equals handler if the user leaves
                    // them open.
                    if (this.toggleMode == 1) {
                        fun = fun + "cos(deg(";
                    } else if (this.toggleMode == 2) {
                        fun = fun + "rad(acos(";
                    } else {
                        fun = fun + "cosh(";
                    }
                    this.e2.setText(this.e2.getText().toString() + fun);
                    return;
                }
                return;
            case R.id.divide:
                isError();
                operationClicked("/");
                return;
            case R.id.dot:
                isError();
                // A point is added at most once per number and never to an empty display; count
                // stays at 1 until an operator, clear or backspace resets it. Digits do not reset
                // it, so a second dot after "1.5" is refused.
                if (this.count == 0 && this.e2.length() != 0) {
                    this.e2.setText(this.e2.getText() + ".");
                    this.count++;
                    return;
                }
                return;
            case R.id.equal: {
                // Ad pacing: counter runs 1, 2, 3, and on the press that finds 3 the ad is shown
                // and counting starts over at 1.
                if (counter == 3) {
                    showInterstitialAd();
                    counter = 1;
                } else {
                    counter++;
                }
                if (this.e2.length() > 0) {
                    // Counts brackets over the whole display; both tallies start at 0 here because
                    // the previous equals press reset them.
                    for (int i = 0; i < this.e2.getText().length(); i++) {
                        String nstr = this.e2.getText().toString();
                        if (nstr.charAt(i) == '(') {
                            this.leftbracket++;
                        } else if (nstr.charAt(i) == ')') {
                            this.rightbracket++;
                        }
                    }
                    // A display ending in '(' gets a default argument so it can be evaluated: "0"
                    // after the log, ln and trig names listed, "1" after anything else, e.g.
                    // "sqrt(" becomes "sqrt(1".
                    if (this.e2.getText().toString().endsWith("(")) {
                        String nstr = this.e2.getText().toString();
                        if (nstr.endsWith("ln(") || nstr.endsWith("log(") || nstr.endsWith("sin(") || nstr.endsWith("asin(") || nstr.endsWith("sinh(") || nstr.endsWith("cos(") || nstr.endsWith("acos(") || nstr.endsWith("cosh(") || nstr.endsWith("tan(") || nstr.endsWith("atan(") || nstr.endsWith("tanh(")) {
                            this.e2.setText(this.e2.getText().toString() + "0");
                        } else {
                            this.e2.setText(this.e2.getText().toString() + "1");
                        }
                    }
                    // close any brackets that are still open
                    if (!(this.leftbracket == this.rightbracket || this.leftbracket <= this.rightbracket)) {
                        // The condition above holds only when more '(' than ')' were counted; the
                        // difference is appended as ')' characters, so "2*(3+sin(0" gets "))".
                        int temp = this.leftbracket - this.rightbracket;
                        String brackets = "";
                        for (int k = 0; k < temp; k++) {
                            brackets = brackets + ")";
                        }
                        this.e2.setText(this.e2.getText().toString() + brackets);
                    }
                    // Reset for the next press, since the tallies accumulate in fields.
                    this.leftbracket = 0;
                    this.rightbracket = 0;
                }
                // The evaluated string is read from the display after the default-argument and
                // bracket fixes above.
                if (this.e2.length() != 0) {
                    this.text = this.e2.getText().toString();
                    this.expression = this.e2.getText().toString();
                    // The display's log( becomes log10( and ln( becomes log( for the evaluator.
                    // The log( replacement must run first: replacing ln( first would create a log(
                    // that is then turned into log10(.
                    if (this.expression.contains("ln(")) {
                        this.expression = this.expression.replace("log(", "log10(").replace("ln(", "log(");
                    } else if (this.expression.contains("log(")) {
                        this.expression = this.expression.replace("log(", "log10(");
                    }
                }
                this.e1.setText("");
                // If the display was empty the previous expression is reused; only when that is
                // empty too is "0.0" evaluated.
                if (this.expression.length() == 0) {
                    this.expression = "0.0";
                }
                try {
                    // Two exact result strings are rewritten to "0" and "infinity"; any other
                    // BigDecimal is shown through its string form, which may use E notation
                    // handled below.
                    BigDecimal res = new Expression(this.expression).eval();
                    if (String.valueOf(res).equals("6.123234E-17")) {
                        this.e2.setText("0");
                    } else if (String.valueOf(res).equals("1.633124E+16")) {
                        this.e2.setText("infinity");
                    } else {
                        this.e2.setText("" + res);
                    }
                } catch (Exception e) {
                    this.e2.setText("Invalid Expression");
                    this.e1.setText("");
                    this.expression = "";
                    e.printStackTrace();
                }
                // expand scientific notation ("E+n") into plain digits
                if (this.e2.getText().toString().contains("E+")) {
                    // A result ending in exponent 1 has that exponent replaced by one zero, so
                    // "1E+1" becomes "10".
                    if (this.e2.getText().toString().endsWith("E+1")) {
                        this.e2.setText(this.e2.getText().toString().replace("E+1", "0"));
                        return;
                    }
                    // Decimal case: gap counts the characters from the point up to 'E', the point
                    // included, so the extra "0" appended below makes up for the point that is
                    // then removed. For "1.5E+3": power 3, gap 2, temp 1, the exponent becomes
                    // "00", giving "1.500" and then "1500". Results needing more than 20 added
                    // zeros stay in E notation.
                    if (this.e2.getText().toString().contains(".")) {
                        String nstr = this.e2.getText().toString();
                        int power = Integer.parseInt(this.e2.getText().toString().substring(this.e2.getText().toString().indexOf("E+") + 2));
                        int gap = 0;
                        for (int i2 = 0; i2 < this.e2.getText().length(); i2++) {
                            if (nstr.charAt(i2) == '.') {
                                while (nstr.charAt(i2) != 'E') {
                                    gap++;
                                    i2++;
                                }
                            }
                        }
                        int temp = power - gap;
                        if (temp <= 20) {
                            String zeros = "";
                            for (int k = 0; k < temp; k++) {
                                zeros = zeros + "0";
                            }
                            this.e2.setText(this.e2.getText().toString().replace("E+" + power, zeros + "0"));
                            this.e2.setText(this.e2.getText().toString().replace(".", ""));
                            return;
                        }
                        return;
                    }
                    // Integer mantissa: the exponent is replaced by that many zeros, so "5E+3"
                    // becomes "5000"; exponents above 20 are left as they are.
                    int power = Integer.parseInt(this.e2.getText().toString().substring(this.e2.getText().toString().indexOf("E+") + 2));
                    if (power <= 20) {
                        String zeros = "";
                        for (int k = 0; k < power; k++) {
                            zeros = zeros + "0";
                        }
                        this.e2.setText(this.e2.getText().toString().replace("E+" + power, zeros));
                        return;
                    }
                    return;
                }
                return;
            }
            case R.id.factorial:
                isError();
                if (this.e2.length() != 0) {
                    this.text = this.e2.getText().toString();
                    // In toggle mode 2 this button wraps the whole display as "(text)%" instead of
                    // computing a factorial.
                    if (this.toggleMode == 2) {
                        this.e2.setText("(" + this.text + ")%");
                        return;
                    }
                    try {
                        CalculateFactorial fact = new CalculateFactorial();
                        // The display is evaluated with ExtendedDoubleEvaluator and truncated to
                        // int, then CalculateFactorial fills an int array whose used length getRes
                        // reports. Entries are printed from the highest index down, so
                        // array[size-1] is shown first.
                        int[] array = fact.factorial(new ExtendedDoubleEvaluator().evaluate(this.text).intValue());
                        int size = fact.getRes();
                        // Long results keep only the first 20 entries, with a point after the
                        // first and exponent size-1: for size 25 the text is array[24], ".",
                        // array[23] down to array[5], then "E24".
                        if (size > 20) {
                            answer = "";
                            int cnt = size - 1;
                            int i = size - 1;
                            while (i >= size - 20) {
                                if (i == size - 2) {
                                    answer = answer + ".";
                                }
                                answer = answer + array[i];
                                i--;
                            }
                            answer = answer + "E" + cnt;
                        } else {
                            answer = "";
                            for (int i = size - 1; i >= 0; i--) {
                                answer = answer + array[i];
                            }
                        }
                        this.e2.setText(answer);
                        return;
                    } catch (Exception e) {
                        // An ArrayIndexOutOfBoundsException is reported as too big; every other
                        // failure, such as input the evaluator cannot parse, shows "Invalid!!".
                        // isError resets neither of these texts.
                        if (e.toString().contains("ArrayIndexOutOfBoundsException")) {
                            this.e2.setText("Result too big!");
                        } else {
                            this.e2.setText("Invalid!!");
                        }
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case R.id.log:
                isError();
                if (this.e2.length() != 0) {
                    this.text = this.e2.getText().toString();
                    // Toggle mode 2 inserts ln( instead of log(. An empty or "0" display is
                    // replaced, otherwise the function is appended after '*'; the equals handler
                    // later renames both for the evaluator.
                    if (this.toggleMode == 2) {
                        if (this.text.equals("") || this.text.equals("0")) {
                            this.e2.setText("ln(");
                            return;
                        } else {
                            this.e2.setText(this.text + "*ln(");
                            return;
                        }
                    } else if (this.text.equals("") || this.text.equals("0")) {
                        this.e2.setText("log(");
                        return;
                    } else {
                        this.e2.setText(this.text + "*log(");
                        return;
                    }
                }
                return;
            case R.id.minus:
                isError();
                operationClicked("-");
                return;
            case R.id.mode:
                // Flips the angle tag between 1 and 2 and shows the matching icon; the new tag is
                // read on the next press.
                if (this.angleMode == 1) {
                    this.mode.setTag(2);
                    this.mode.setImageResource(R.drawable.radian);
                    this.mode.setScaleType(ScaleType.CENTER_INSIDE);
                    return;
                }
                this.mode.setTag(1);
                this.mode.setImageResource(R.drawable.degree);
                this.mode.setScaleType(ScaleType.CENTER_INSIDE);
                return;
            case R.id.multiply:
                isError();
                operationClicked("*");
                return;
            case R.id.num0:
                isError();
                // Digit entry: a lone "0" is replaced, and after ')' a '*' is inserted first, so
                // "(2+3)" then 4 gives "(2+3)*4". Because isError turns an error message into "0",
                // a digit also replaces that message. The num1 to num9 branches follow the same
                // steps.
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*0");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "0");
                    return;
                }
            case R.id.num1:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*1");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "1");
                    return;
                }
            case R.id.num2:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*2");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "2");
                    return;
                }
            case R.id.num3:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*3");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "3");
                    return;
                }
            case R.id.num4:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*4");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "4");
                    return;
                }
            case R.id.num5:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*5");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "5");
                    return;
                }
            case R.id.num6:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*6");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "6");
                    return;
                }
            case R.id.num7:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*7");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "7");
                    return;
                }
            case R.id.num8:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*8");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "8");
                    return;
                }
            case R.id.num9:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                if (this.e2.getText().toString().endsWith(")")) {
                    this.e2.setText(this.e2.getText() + "*9");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "9");
                    return;
                }
            case R.id.openBracket:
                isError();
                // A lone "0" is replaced and no '*' is ever inserted, so "2" then '(' gives "2(",
                // unlike the digit and pi handlers.
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                this.e2.setText(this.e2.getText() + "(");
                return;
            case R.id.pi:
                isError();
                if (this.e2.getText().toString().equals("0")) {
                    this.e2.setText("");
                }
                // Pi goes in bare on an empty display or after an operator or '(', and with a
                // leading '*' otherwise, so "2" becomes "2*pi".
                if (this.e2.getText().toString().equals("")) {
                    this.e2.setText("pi");
                    return;
                }
                char lastchar = this.e2.getText().toString().charAt(this.e2.length() - 1);
                if (lastchar == '*' || lastchar == '+' || lastchar == '-' || lastchar == '/' || lastchar == '(') {
                    this.e2.setText(this.e2.getText() + "pi");
                    return;
                } else {
                    this.e2.setText(this.e2.getText() + "*pi");
                    return;
                }
            case R.id.plus:
                isError();
                operationClicked("+");
                return;
            case R.id.posneg:
                isError();
                // Sign change acts on the whole display text: a leading '-' is removed, otherwise
                // one is prefixed, so "3+4" becomes "-3+4".
                if (this.e2.length() != 0) {
                    String exp = this.e2.getText().toString();
                    if (exp.toCharArray()[0] == '-') {
                        this.e2.setText(exp.substring(1, exp.length()));
                        return;
                    } else {
                        this.e2.setText("-" + exp);
                        return;
                    }
                }
                return;
            case R.id.sin:
                isError();
                // Same insertion rules as the cos branch, with sin, asin and sinh.
                if (this.e2.length() != 0) {
                    this.text = this.e2.getText().toString();
                    if (this.e2.getText().toString().equals("0")) {
                        this.e2.setText("");
                    }
                    if (!this.e2.getText().toString().equals("")) {
                        fun = "*";
                    }
                    if (this.angleMode == 1) {
                        if (this.toggleMode == 1) {
                            fun = fun + "sin(";
                        } else if (this.toggleMode == 2) {
                            fun = fun + "asin(";
                        } else {
                            fun = fun + "sinh(";
                        }
                        this.e2.setText(this.e2.getText().toString() + fun);
                        return;
                    }
                    if (this.toggleMode == 1) {
                        fun = fun + "sin(deg(";
                    } else if (this.toggleMode == 2) {
                        fun = fun + "rad(asin(";
                    } else {
                        fun = fun + "sinh(";
                    }
                    this.e2.setText(this.e2.getText().toString() + fun);
                    return;
                }
                return;
            case R.id.sqrt:
                isError();
                // text is refreshed only when the display is non-empty; otherwise it keeps its
                // value from an earlier press.
                if (this.e2.length() != 0) {
                    this.text = this.e2.getText().toString();
                }
                this.toggleMode = (Integer) this.toggle.getTag();
                // Mode 1 appends sqrt( directly to the current text with no '*', and a lone "0"
                // gives just "sqrt(".
                if (this.toggleMode == 1) {
                    if (this.e2.getText().toString().equals("0")) {
                        this.e2.setText("");
                        this.text = "";
                    }
                    this.e2.setText(this.text + "sqrt(");
                    return;
                } else if (this.toggleMode == 2) {
                    // cube root only for plain digit input
                    boolean allDigits = true;
                    // The cube root is computed at once, but only when every character is a digit:
                    // "27" shows "3.0", while "2.5" or "1+7" leave the display unchanged.
                    for (int i = 0; i < this.text.length(); i++) {
                        if (!Character.isDigit(this.text.charAt(i))) {
                            allDigits = false;
                        }
                    }
                    if (allDigits) {
                        this.e2.setText(String.valueOf(Math.cbrt(Double.parseDouble(this.text))));
                        return;
                    }
                    return;
                } else {
                    // Toggle mode 3 replaces the whole display with "1/(", discarding what was
                    // shown.
                    this.e2.setText("1/(");
                    return;
                }
            case R.id.square:
                isError();
                if (this.e2.length() != 0) {
                    this.text = this.e2.getText().toString();
                    // Mode 2 cubes and the other modes square the display wrapped in brackets,
                    // e.g. "5" becomes "(5)^2".
                    if (this.toggleMode == 2) {
                        this.e2.setText("(" + this.text + ")^3");
                        return;
                    } else {
                        this.e2.setText("(" + this.text + ")^2");
                        return;
                    }
                }
                return;
            case R.id.tan:
                isError();
                // Same insertion rules as the cos branch, with tan, atan and tanh.
                if (this.e2.length() != 0) {
                    this.text = this.e2.getText().toString();
                    if (this.e2.getText().toString().equals("0")) {
                        this.e2.setText("");
                    }
                    if (!this.e2.getText().toString().equals("")) {
                        fun = "*";
                    }
                    if (this.angleMode == 1) {
                        if (this.toggleMode == 1) {
                            fun = fun + "tan(";
                        } else if (this.toggleMode == 2) {
                            fun = fun + "atan(";
                        } else {
                            fun = fun + "tanh(";
                        }
                        this.e2.setText(this.e2.getText().toString() + fun);
                        return;
                    }
                    if (this.toggleMode == 1) {
                        fun = fun + "tan(deg(";
                    } else if (this.toggleMode == 2) {
                        fun = fun + "rad(atan(";
                    } else {
                        fun = fun + "tanh(";
                    }
                    this.e2.setText(this.e2.getText().toString() + fun);
                    return;
                }
                return;
            case R.id.toggle:
                // Cycles the toggle tag 1 to 2 to 3 and back to 1, swapping button icons to match
                // what each multi-purpose button will insert; the new tag takes effect from the
                // next press.
                if (this.toggleMode == 1) {
                    this.toggle.setTag(2);
                    this.square.setImageResource(R.drawable.xcube);
                    this.square.setScaleType(ScaleType.CENTER_INSIDE);
                    this.xpowy.setImageResource(R.drawable.tenpowern);
                    this.xpowy.setScaleType(ScaleType.CENTER_INSIDE);
                    this.log.setImageResource(R.drawable.naturallog);
                    this.log.setScaleType(ScaleType.CENTER_INSIDE);
                    this.sin.setImageResource(R.drawable.sininverse);
                    this.sin.setScaleType(ScaleType.CENTER_INSIDE);
                    this.cos.setImageResource(R.drawable.cosinverse);
                    this.cos.setScaleType(ScaleType.CENTER_INSIDE);
                    this.tan.setImageResource(R.drawable.taninverse);
                    this.tan.setScaleType(ScaleType.CENTER_INSIDE);
                    this.sqrt.setImageResource(R.drawable.cuberoot);
                    this.sqrt.setScaleType(ScaleType.CENTER_INSIDE);
                    this.fact.setImageResource(R.drawable.percentage);
                    this.fact.setScaleType(ScaleType.CENTER_INSIDE);
                    return;
                } else if (this.toggleMode == 2) {
                    this.toggle.setTag(3);
                    this.square.setImageResource(R.drawable.xsquare);
                    this.square.setScaleType(ScaleType.CENTER_INSIDE);
                    this.xpowy.setImageResource(R.drawable.epowern);
                    this.xpowy.setScaleType(ScaleType.CENTER_INSIDE);
                    this.log.setImageResource(R.drawable.log);
                    this.log.setScaleType(ScaleType.CENTER_INSIDE);
                    this.sin.setImageResource(R.drawable.sinh);
                    this.sin.setScaleType(ScaleType.CENTER_INSIDE);
                    this.cos.setImageResource(R.drawable.cosh);
                    this.cos.setScaleType(ScaleType.CENTER_INSIDE);
                    this.tan.setImageResource(R.drawable.tanh);
                    this.tan.setScaleType(ScaleType.CENTER_INSIDE);
                    this.sqrt.setImageResource(R.drawable.onebyx);
                    this.sqrt.setScaleType(ScaleType.CENTER_INSIDE);
                    this.fact.setImageResource(R.drawable.xfactorial);
                    this.fact.setScaleType(ScaleType.CENTER_INSIDE);
                    return;
                } else if (this.toggleMode == 3) {
                    // Going back to 1 resets only five icons; square, log and factorial keep the
                    // images set when moving to mode 3.
                    this.toggle.setTag(1);
                    this.sin.setImageResource(R.drawable.sin);
                    this.sin.setScaleType(ScaleType.CENTER_INSIDE);
                    this.cos.setImageResource(R.drawable.cos);
                    this.cos.setScaleType(ScaleType.CENTER_INSIDE);
                    this.tan.setImageResource(R.drawable.tan);
                    this.tan.setScaleType(ScaleType.CENTER_INSIDE);
                    this.sqrt.setImageResource(R.drawable.underroot);
                    this.sqrt.setScaleType(ScaleType.CENTER_INSIDE);
                    this.xpowy.setImageResource(R.drawable.xpowern);
                    this.xpowy.setScaleType(ScaleType.CENTER_INSIDE);
                    return;
                } else {
                    return;
                }
            case R.id.xpowy:
                isError();
                if (this.e2.length() != 0) {
                    this.text = this.e2.getText().toString();
                    // Mode 1 wraps the display as a base awaiting its exponent, "2" becoming
                    // "(2)^"; modes 2 and 3 replace the display with "10^" or "e^".
                    if (this.toggleMode == 1) {
                        this.e2.setText("(" + this.text + ")^");
                        return;
                    } else if (this.toggleMode == 2) {
                        this.e2.setText("10^");
                        return;
                    } else {
                        this.e2.setText("e^");
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Appends an operator and resets the decimal guard so the next number may take its own point,
     * e.g. "12.5" then '+' gives "12.5+". An empty display gets no operator.
     */
    private void operationClicked(String v) {
        if (this.e2.length() == 0) {
            String st = this.e2.getText().toString();
            if (st.length() > 0) {
                this.e2.setText(st.substring(0, st.length() - 1) + v);
                return;
            }
            return;
        }
        this.e2.setText(this.e2.getText().toString() + v);
        this.count = 0;
    }

    /**
     * Shows the ad held by InterstialClass only once it reports loaded; an unloaded ad is skipped,
     * and the equals counter has already been reset by then.
     */
    void showInterstitialAd() {
        if (this.interstialClass.getAd().isLoaded()) {
            this.interstialClass.getAd().show();
        }
    }

    /**
     * Turns the error text from a failed evaluation back into "0" so the next press starts a new
     * entry. Other messages such as "Invalid!!" or "Result too big!" are left in place.
     */
    public void isError() {
        if (this.e2.getText().toString().contains("Invalid Expression")) {
            this.e2.setText("0");
        }
    }
}
