package zentenia.clpstudio.com.zentenia.ui.tasks;

import android.os.AsyncTask;
import android.widget.TextView;

import zentenia.clpstudio.com.zentenia.ui.utils.CalculatorUtils;

/**
 * Evaluates the scientific calculator's expression off the main thread and writes
 * "expression = result" into the display, or an error message in its place.
 */
public class CalculateAsyncTask extends AsyncTask<String, Void, String> {
    private static final String WRONG_FORMAT = "Wrong format!";
    private static final String WRONG_MOD_OPERATORS = "Wrong MOD operators!";

    private TextView mTextView;

    public CalculateAsyncTask(TextView textView) {
        mTextView = textView;
    }

    @Override
    protected String doInBackground(String... params) {
        String expression = params[0].trim();
        try {
            return expression + " = " + new CalculatorUtils().calculate(expression);
        } catch (ArithmeticException e) {
            return WRONG_MOD_OPERATORS;
        } catch (RuntimeException e) {
            return WRONG_FORMAT;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        mTextView.setText(result);
    }
}
