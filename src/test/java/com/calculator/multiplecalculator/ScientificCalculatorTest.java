/*
 * Switches to the scientific screen before each test, then enters expressions and checks the
 * display. The image method reads which drawable a key shows, so mode and function-set changes are
 * checked by the key's picture.
 */
package com.calculator.multiplecalculator;

import static com.calculator.multiplecalculator.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScientificCalculatorTest {

    private final AppScreen app = new AppScreen();

    public ScientificCalculatorTest() {
        app.press(scientific_button);
    }

    private int image(int key) {
        return shadowOf(((ImageView) app.activity.findViewById(key)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void calculatesFunctionsInDegreesAndRadians() {
        // sin 30 gives 0.5, so angles are in degrees until mode is pressed.
        assertEquals("0.5", app.enter(sin, num3, num0, equal));
        assertEquals("2", app.enter(clear, log, num1, num0, num0, equal));
        assertEquals("1024", app.enter(clear, num2, xpowy, num1, num0, equal));
        assertEquals("10000000000", app.enter(clear, num1, num0, num0, num0, num0, num0, multiply, num1, num0, num0, num0, num0, num0, equal));
        assertEquals("3.141593", app.enter(clear, pi, equal));
        // (2+4) followed by 2 is taken as a product: 6 × 2 = 12.
        assertEquals("12", app.enter(clear, openBracket, num2, plus, num4, closeBracket, num2, equal));
        assertEquals("19", app.enter(clear, num1, num6, plus, sqrt, num9, equal));
        // A function key after a digit adds a * before the function, and one backspace removes the
        // whole sin( entry.
        assertEquals("2*", app.enter(clear, num2, sin, backSpace));

        app.press(clear, mode);
        assertEquals(R.drawable.radian, image(mode));
        // In radians sin(π/2) = 1.
        assertEquals("1", app.enter(sin, pi, divide, num2, equal));
        app.press(mode);
        assertEquals(R.drawable.degree, image(mode));
    }

    @Test
    public void factorialIsWrittenInFullScientificOrTooBig() {
        assertEquals("120", app.enter(num5, factorial));
        // 25! = 15511210043330985984000000 has 26 digits and is shown in E notation.
        assertEquals("1.5511210043330985984E25", app.enter(clear, num2, num5, factorial));
        // The factorial applies to the group closed by ), the square root of 16 = 4, giving 4! =
        // 24.
        assertEquals("24", app.enter(clear, sqrt, num1, num6, closeBracket, factorial));
        assertEquals("Result too big!", app.enter(clear, num3, num0, num0, factorial));
    }

    @Test
    public void toggleSwitchesTheFunctionKeysThroughThreeSets() {
        app.press(toggle);
        assertEquals(R.drawable.sininverse, image(sin));
        assertEquals(R.drawable.percentage, image(factorial));
        // The first toggle gives inverse functions: arcsin 1 = 90 in degrees.
        assertEquals("90", app.enter(sin, num1, equal));

        app.press(clear, toggle);
        assertEquals(R.drawable.sinh, image(sin));
        assertEquals("0.5", app.enter(sqrt, num2, equal));

        app.press(clear, toggle);
        assertEquals(R.drawable.sin, image(sin));
        assertEquals("sin(", app.enter(sin));
        // A toggle in mid-expression turns the log key into ln, and a function after ) gets a *
        // before it.
        assertEquals("log(100)*ln(10", app.enter(clear, log, num1, num0, num0, closeBracket, toggle, log, num1, num0));
        // The unclosed bracket is accepted: 2 × ln 10 = 2 × 2.302585 ≈ 4.60517.
        assertEquals("4.60517", app.enter(equal));
    }

    @Test
    public void anIncompleteExpressionIsInvalidUntilTheNextKey() {
        assertEquals("Invalid Expression", app.enter(num5, plus, equal));
        assertEquals("7", app.enter(num7));
    }
}
