package zentenia.clpstudio.com.zentenia.ui.tasks;

import android.os.AsyncTask;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import zentenia.clpstudio.com.zentenia.ui.utils.ProgrammerUtils;

/**
 * Evaluates the programmer calculator's expression off the main thread: converts it from the
 * picked base to decimal, orders its tokens into postfix for
 * ProgrammerUtils.calculatePolishReverseNotation, converts the result to the picked base at the
 * picked width and writes "expression = result" into the display, or Overflow or Wrong format!
 * in its place.
 */
public class ProgrammerCalculateAsyncTask extends AsyncTask<String, Void, String> {
    private static final String WRONG_FORMAT = "Wrong format!";

    private TextView mTextView;
    private int mFromBase;
    private int mToBase;
    private int mBitsLength;

    public ProgrammerCalculateAsyncTask(TextView textView, int fromBase, int toBase, int bitsLength) {
        mTextView = textView;
        mFromBase = fromBase;
        mToBase = toBase;
        mBitsLength = bitsLength;
    }

    @Override
    protected String doInBackground(String... params) {
        String expression = params[0].trim();
        try {
            String decimal = ProgrammerUtils.convertExpressionInBase(expression, mFromBase, 10, mBitsLength);
            if (decimal.equals(ProgrammerUtils.OVERFLOW)) {
                return ProgrammerUtils.OVERFLOW;
            }
            String result = ProgrammerUtils.calculatePolishReverseNotation(toPostfix(decimal));
            if (result.equals(WRONG_FORMAT)) {
                return WRONG_FORMAT;
            }
            result = ProgrammerUtils.convertExpressionInBase(result, 10, mToBase, mBitsLength);
            if (result.equals(ProgrammerUtils.OVERFLOW)) {
                return ProgrammerUtils.OVERFLOW;
            }
            return expression + " = " + result;
        } catch (RuntimeException e) {
            return WRONG_FORMAT;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        mTextView.setText(result);
    }

    /**
     * Shunting-yard ordering. NOT takes the parenthesised operand after it; * / mod bind tighter
     * than + -, which bind tighter than AND OR XOR LSH RSH ROL ROR; all are left associative. A
     * negative literal is marked with a leading underscore.
     */
    private List<String> toPostfix(String expression) {
        List<String> output = new ArrayList<>();
        Stack<String> operators = new Stack<>();
        for (String token : expression.split(" +")) {
            if (token.equals("(") || token.equals("NOT")) {
                operators.push(token);
            } else if (token.equals(")")) {
                while (!operators.peek().equals("(")) {
                    output.add(operators.pop());
                }
                operators.pop();
                if (!operators.isEmpty() && operators.peek().equals("NOT")) {
                    output.add(operators.pop());
                }
            } else if (getPrecedence(token) > 0) {
                while (!operators.isEmpty() && getPrecedence(operators.peek()) >= getPrecedence(token)) {
                    output.add(operators.pop());
                }
                operators.push(token);
            } else if (token.length() > 1 && token.charAt(0) == '-') {
                output.add("_" + token.substring(1));
            } else {
                output.add(token);
            }
        }
        while (!operators.isEmpty()) {
            String operator = operators.pop();
            if (operator.equals("(")) {
                throw new IllegalArgumentException("unclosed (");
            }
            output.add(operator);
        }
        return output;
    }

    private int getPrecedence(String token) {
        switch (token) {
            case "NOT":
                return 4;
            case "*":
            case "/":
            case "mod":
                return 3;
            case "+":
            case "-":
                return 2;
            case "AND":
            case "OR":
            case "XOR":
            case "LSH":
            case "RSH":
            case "ROL":
            case "ROR":
                return 1;
            default:
                return 0;
        }
    }
}
