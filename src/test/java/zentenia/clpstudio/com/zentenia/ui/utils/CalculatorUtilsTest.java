/*
 * Plain JUnit tests of CalculatorUtils.calculate on space-separated token strings, compared with
 * the formatted result string it returns. Malformed or undefined input must raise
 * IllegalArgumentException, and mod with a non-integer operand must raise ArithmeticException.
 */
package zentenia.clpstudio.com.zentenia.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CalculatorUtilsTest {

    private static void assertResult(String expected, String expression) {
        assertEquals(expression, expected, new CalculatorUtils().calculate(expression));
    }

    private static void assertFails(Class<? extends RuntimeException> error, String expression) {
        try {
            new CalculatorUtils().calculate(expression);
            // fail throws AssertionError, which is not a RuntimeException, so it escapes the catch
            // and fails the test when nothing was thrown.
            fail(expression);
        } catch (RuntimeException e) {
            assertTrue(expression, error.isInstance(e));
        }
    }

    @Test
    public void precedenceAssociativityAndSigns() {
        assertResult("14", "2 + 3 * 4");
        assertResult("3", "10 - 4 - 3");
        assertResult("2", "8 / 2 / 2");
        // Power is right-associative: 2 ^ (3 ^ 2) = 2 ^ 9 = 512.
        assertResult("512", "2 ^ 3 ^ 2");
        // Factorial binds tighter than power: 2 ^ (3!) = 2 ^ 6 = 64.
        assertResult("64", "2 ^ 3 !");
        // Unary minus applies after power: -(2 ^ 2) = -4.
        assertResult("-4", "- 2 ^ 2");
        assertResult("-6", "( - 2 ) * 3");
        // mod shares the level of * and works left to right: 2 * 3 = 6, 6 mod 4 = 2, 2 * 2 = 4,
        // and 1 + 4 + 2 = 7.
        assertResult("7", "1 + 2 * 3 mod 4 * 2 + 2");
        // "-7" with no space is a single negative literal.
        assertResult("-1", "-7 mod 3");
        assertResult("1", "0 !");
    }

    @Test
    public void functionsTakeTheirParenthesisedArgument() {
        assertResult("0", "sin ( 0 )");
        // Whole-number results print without a fractional part.
        assertResult("1", "cos ( 0 )");
        assertResult("0", "tan ( 0 )");
        assertResult("0", "sinh ( 0 )");
        assertResult("1", "cosh ( 0 )");
        assertResult("0", "tanh ( 0 )");
        assertResult("0", "ln ( 1 )");
        assertResult("3", "log10 ( 1000 )");
        assertResult("1.4142135623730951", "root ( 2 )");
        assertResult("5", "root ( 9 + 16 )");
        assertResult("1", "sin ( 3.141592653589793 / 2 )");
    }

    @Test
    public void numbersAsTheKeysAndConstantsWriteThem() {
        assertResult("0.25", "1 / 4");
        // Large results print in exponent form with an uppercase E, and a lowercase e is accepted
        // on input.
        assertResult("1.20442818E24", "6.0221409E23 * 2");
        assertResult("1.054571726E-34", "1.054571726e-34");
        assertResult("-4", "-5 + 1");
        assertResult("0.5", ".5");
    }

    @Test
    public void malformedOrUndefinedExpressionsAreRejected() {
        for (String expression : new String[]{"2 + * 3", "( 2 + 3", "2 )", "sin 2", "", "2 3", "1.2.3",
                "1 / 0", "root ( - 1 )", "2.5 !", "( - 1 ) !", "NaN", "Infinity", "170 ! * 1000 !"}) {
            assertFails(IllegalArgumentException.class, expression);
        }
        assertFails(ArithmeticException.class, "7.5 mod 2");
        assertFails(ArithmeticException.class, "7 mod 2.5");
    }
}
