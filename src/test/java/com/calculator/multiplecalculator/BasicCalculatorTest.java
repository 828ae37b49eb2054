/*
 * Drives the basic calculator screen that the app opens on, pressing its keys by view id through
 * AppScreen and checking the display after each group of presses. The display keeps its state
 * between calls, so each expected text holds only after the keys pressed before it in the same
 * test.
 */
package com.calculator.multiplecalculator;

import static com.calculator.multiplecalculator.R.id.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasicCalculatorTest {

    private final AppScreen app = new AppScreen();

    @Test
    public void keysBuildAnExpressionThatEqualsEvaluates() {
        assertEquals("12+3", app.enter(num1, num2, plus, num3));
        assertEquals("15", app.enter(equal));
        assertEquals("0", app.enter(clear));
        // 7 divided by 2 shows 3.5, so division is not cut to a whole number.
        assertEquals("3.5", app.enter(num7, divide, num2, equal));
        assertEquals("3", app.enter(clear, sqrt, num9, equal));
        assertEquals("19", app.enter(clear, num1, num6, plus, sqrt, num9, equal));
        assertEquals("25", app.enter(clear, num5, square, equal));
        assertEquals("-8", app.enter(clear, num8, posneg));
        assertEquals("8", app.enter(posneg));
        assertEquals("4", app.enter(clear, num1, dot, num5, plus, num2, dot, num5, equal));
        // 100000 times 100000 is 10000000000, past the int range of about 2.1 billion, and it is
        // written in full rather than in E notation.
        assertEquals("10000000000", app.enter(clear, num1, num0, num0, num0, num0, num0, multiply, num1, num0, num0, num0, num0, num0, equal));
    }

    @Test
    public void anIncompleteExpressionIsInvalidUntilTheNextKey() {
        assertEquals("Invalid Expression", app.enter(num5, plus, equal));
        // The digit replaces the message rather than being appended to it.
        assertEquals("7", app.enter(num7));
    }

    @Test
    public void backspaceRemovesTheLastInputOrBracketedGroup() {
        assertEquals("12+", app.enter(num1, num2, plus, num3, backSpace));
        assertEquals("0", app.enter(backSpace, backSpace, backSpace));
        // One backspace after square leaves (5), and the next one removes that whole group,
        // leaving 0.
        assertEquals("(5)", app.enter(num5, square, backSpace));
        assertEquals("0", app.enter(backSpace));
        assertEquals("16+", app.enter(num1, num6, plus, sqrt, backSpace));
    }
}
