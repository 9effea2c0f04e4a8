/*
 * Drives ProgrammerCalculateAsyncTask's doInBackground directly on space-separated token strings.
 * It passes null as the first argument and gives the same base for both base arguments, plus a bit
 * width. A good result comes back as "expression = result", and a failure comes back as an error
 * string on its own. The tests cover operator precedence, signed literals, conversion in each base
 * and width, overflow and malformed input.
 */
package zentenia.clpstudio.com.zentenia.ui.tasks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import zentenia.clpstudio.com.zentenia.ui.utils.ProgrammerUtils;

@RunWith(RobolectricTestRunner.class)
public class ProgrammerCalculateAsyncTaskTest {

    private static String evaluate(int base, int bits, String expression) {
        // The same base goes in both base positions, so operands and the result use one radix.
        return new ProgrammerCalculateAsyncTask(null, base, base, bits).doInBackground(expression);
    }

    private static void assertResult(int base, int bits, String expression, String result) {
        assertEquals(expression + " = " + result, evaluate(base, bits, expression));
    }

    @Test
    public void tokensAreOrderedByPrecedenceAndParentheses() {
        assertResult(10, 32, "2 + 3 * 4", "14");
        assertResult(10, 32, "( 2 + 3 ) * 4", "20");
        assertResult(10, 32, "10 - 4 - 3", "3");
        assertResult(10, 32, "20 / 2 / 5", "2");
        // + binds tighter than AND: (1 + 2) AND 3 is 3.
        assertResult(10, 32, "1 + 2 AND ( 3 )", "3");
        // (2 * 3) shifted left by 1 gives 12.
        assertResult(10, 32, "2 * 3 LSH ( 1 )", "12");
        // Left to right: 6 AND 3 is 2, and 2 OR 8 is 10.
        assertResult(10, 32, "6 AND ( 3 ) OR ( 8 )", "10");
        assertResult(10, 8, "NOT ( 5 ) + 1", "-121");
        assertResult(10, 8, "1 + NOT ( 5 )", "-121");
    }

    @Test
    public void signsMakeNegativeLiterals() {
        assertResult(10, 32, "- 5 + 3", "-2");
        assertResult(10, 32, "( - 5 ) * 2", "-10");
        assertResult(10, 32, "3 - 5", "-2");
        // The remainder takes the dividend's sign: -7 mod 3 is -1.
        assertResult(10, 32, "- 7 mod 3", "-1");
    }

    @Test
    public void operandsAndResultsAreConvertedInTheBaseAndWidth() {
        assertResult(16, 16, "FF + 1", "100");
        assertResult(8, 16, "7 + 1", "10");
        assertResult(2, 8, "0 - 1", "10000001");
        assertResult(2, 8, "10000001 + 11", "10");
        assertResult(16, 64, "- 7FFFFFFFFFFFFFFF - 1", "-8000000000000000");
        // 200 is out of range at width 8 before 100 is subtracted, and -129 is out of range as
        // well.
        assertEquals("Overflow", evaluate(10, 8, "200 - 100"));
        assertEquals("Overflow", evaluate(10, 8, "- 127 - 2"));
        // At width 64 the largest long plus one overflows instead of wrapping.
        assertEquals("Overflow", evaluate(10, 64, "9223372036854775807 + 1"));
    }

    @Test
    public void malformedExpressionsAreWrongFormat() {
        for (String expression : new String[]{"1 / 0", "( 1 + 2", "1 + ) 2", "+", "1 2", "1 + + 2", "AND ( 1 )"}) {
            assertEquals(expression, "Wrong format!", evaluate(10, 32, expression));
        }
        // The postfix evaluator reports an operator that lacks operands as the error string and
        // does not throw.
        assertEquals("Wrong format!", ProgrammerUtils.calculatePolishReverseNotation(Arrays.asList("5", "-")));
        assertEquals("Wrong format!", ProgrammerUtils.calculatePolishReverseNotation(Arrays.asList("NOT")));
    }
}
