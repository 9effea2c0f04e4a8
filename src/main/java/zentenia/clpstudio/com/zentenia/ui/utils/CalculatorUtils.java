package zentenia.clpstudio.com.zentenia.ui.utils;

/**
 * Evaluates the scientific calculator's display. Tokens are separated by single spaces: numbers,
 * + - * / ^ mod, ( ), a postfix !, and the functions sin cos tan sinh cosh tanh ln log10 root,
 * each written "name ( ... )". A - at the start or after ( is a sign. ! binds tightest, then ^
 * (right to left), then * / mod, then + -. Angles are in radians, as java.lang.Math takes them.
 */
public class CalculatorUtils {

    private String[] mTokens;
    private int mPosition;

    /**
     * @return the value, written without a fraction when it is whole.
     * @throws ArithmeticException      when mod gets an operand that is not a whole number.
     * @throws IllegalArgumentException when the expression is not well formed or has no finite
     *                                  value.
     */
    public String calculate(String expression) {
        mTokens = expression.trim().split(" +");
        mPosition = 0;
        double result = parseExpression();
        if (mPosition != mTokens.length || Double.isNaN(result) || Double.isInfinite(result)) {
            throw new IllegalArgumentException(expression);
        }
        if (result == Math.rint(result) && Math.abs(result) < 1E15) {
            return String.valueOf((long) result);
        }
        return String.valueOf(result);
    }

    private String peek() {
        return mPosition < mTokens.length ? mTokens[mPosition] : "";
    }

    private void expect(String token) {
        if (!peek().equals(token)) {
            throw new IllegalArgumentException(token + " expected");
        }
        mPosition++;
    }

    private double parseExpression() {
        boolean negative = peek().equals("-");
        if (negative) {
            mPosition++;
        }
        double result = parseTerm();
        if (negative) {
            result = -result;
        }
        while (peek().equals("+") || peek().equals("-")) {
            String operation = mTokens[mPosition++];
            double operand = parseTerm();
            result = operation.equals("+") ? result + operand : result - operand;
        }
        return result;
    }

    private double parseTerm() {
        double result = parsePower();
        while (peek().equals("*") || peek().equals("/") || peek().equals("mod")) {
            String operation = mTokens[mPosition++];
            double operand = parsePower();
            switch (operation) {
                case "*":
                    result *= operand;
                    break;
                case "/":
                    result /= operand;
                    break;
                default:
                    if (result != Math.rint(result) || operand != Math.rint(operand)) {
                        throw new ArithmeticException("mod needs whole numbers");
                    }
                    result %= operand;
                    break;
            }
        }
        return result;
    }

    private double parsePower() {
        double base = parseFactorial();
        if (peek().equals("^")) {
            mPosition++;
            return Math.pow(base, parsePower());
        }
        return base;
    }

    private double parseFactorial() {
        double result = parseOperand();
        while (peek().equals("!")) {
            mPosition++;
            if (result < 0 || result != Math.rint(result)) {
                throw new IllegalArgumentException("! needs a whole number");
            }
            double factorial = 1;
            for (int i = 2; i <= result && !Double.isInfinite(factorial); i++) {
                factorial *= i;
            }
            result = factorial;
        }
        return result;
    }

    private double parseOperand() {
        String token = peek();
        mPosition++;
        if (token.equals("(")) {
            double result = parseExpression();
            expect(")");
            return result;
        }
        switch (token) {
            case "sin":
                return Math.sin(parseArgument());
            case "cos":
                return Math.cos(parseArgument());
            case "tan":
                return Math.tan(parseArgument());
            case "sinh":
                return Math.sinh(parseArgument());
            case "cosh":
                return Math.cosh(parseArgument());
            case "tanh":
                return Math.tanh(parseArgument());
            case "ln":
                return Math.log(parseArgument());
            case "log10":
                return Math.log10(parseArgument());
            case "root":
                return Math.sqrt(parseArgument());
            default:
                // A number is digits and a point, with an optional exponent; a leading - comes with
                // a result carried over. Words such as NaN are not numbers here.
                if (!token.matches("-?[0-9.]+([eE][-+]?[0-9]+)?")) {
                    throw new IllegalArgumentException(token);
                }
                return Double.parseDouble(token);
        }
    }

    private double parseArgument() {
        expect("(");
        double result = parseExpression();
        expect(")");
        return result;
    }
}
