/*
 * Lets javaluator expressions call sqrt with one argument. The function is added to the parameters
 * every instance is built with, and evaluation answers it with Math.sqrt while every other
 * function goes to the parent.
 */
package com.calculator.multiplecalculator.activity;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

import java.util.Iterator;

/** DoubleEvaluator with the functions that the calculator writes and it lacks: sqrt. */
public class ExtendedDoubleEvaluator extends DoubleEvaluator {

    private static final Function SQRT = new Function("sqrt", 1);
    private static final Parameters PARAMETERS = DoubleEvaluator.getDefaultParameters();

    static {
        PARAMETERS.add(SQRT);
    }

    public ExtendedDoubleEvaluator() {
        super(PARAMETERS);
    }

    @Override
    protected Double evaluate(Function function, Iterator<Double> arguments, Object evaluationContext) {
        // Identity comparison works because evaluation receives the SQRT instance that was
        // registered.
        if (function == SQRT) {
            return Math.sqrt(arguments.next());
        }
        return super.evaluate(function, arguments, evaluationContext);
    }
}
