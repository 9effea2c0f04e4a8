/*
 * Runs a calculator screen in which buttons build an infix expression as space-separated tokens in
 * one TextView, and the equals key hands that text to CalculateAsyncTask. The view's text is the
 * shared state: checkIfIsWrongInTextView runs before digits, operators and constants are added. It
 * wipes an error message or, when the text holds "=", stashes what follows it in mLastResult and
 * sets mShouldUseResult, so the next operator continues from that result while a digit or constant
 * starts afresh. The options menu inserts constants, and long-pressing a finished calculation
 * copies its result to the clipboard. The text survives recreation through the saved instance
 * state, and a Facebook share dialog is set up in onCreate with callbacks that only log.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.drawer;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.tasks.CalculateAsyncTask;

/**
 * Implements BaseBackPressedFragment so a host can ask it about back presses; see onBackPressed.
 */
public class SimpleCalculatorFragment extends Fragment implements BaseBackPressedFragment {

    /**
     * Prefix of the context-menu entry; the copied result follows it after a space.
     */
    private static final String CONTEXT_MENU_TEXT = "Result copied";
    /**
     * Bundle key under which onSaveInstanceState stores the whole display text and onCreateView
     * reads it back.
     */
    private static final String LAST_STATE = "save instance state";

    //CONSTANTS
    private static final double PI = 3.14159265358979323846;
    /**
     * Inserted through String.valueOf, so only double precision survives: E shows as
     * 2.718281828459045.
     */
    private static final double E = 2.7182818284590452354;
    private static final double GOLDEN_RATIO = 1.61803398875;
    /**
     * As a double this goes through Double.toString, so it is inserted as 2.99792458E8 rather than
     * as a whole number.
     */
    private static final double SPEED_OF_LIGHT = 299792458;

    /**
     * The remaining constants are kept as strings in exponent form and inserted verbatim, so their
     * digits appear exactly as written here.
     */
    private static final String AVOGADRO = "6.0221409E23";
    private static final String ATOMIC_MASS_CONSTANT = "1.66053904E-27";
    private static final String PLANCK_CONSTANT = "6.62606957E-34";
    private static final String REDUCES_PLANCK_CONSTANT = "1.054571726e-34";
    private static final String NEWTON_CONSTANT_OF_GRAVITY = "6.67384E-11";
    /**
     * Root of the inflated layout; initViews looks every widget up through it.
     */
    private View view;
    /**
     * The scientific buttons may be null when the current layout lacks them; initListeners wires
     * them only when buttonPower was found.
     */
    private Button button0, button1, button2, button3,
            button4, button5, button6, button7,
            button8, button9, buttonC, buttonLeftParant,
            buttonRightParant, buttonPlus, buttonComma,
            buttonEquals, buttonMultiplication, buttonMinus,
            buttonDivision, buttonMod, buttonSin, buttonCos, buttonTan,
            buttonCosh, buttonSinh, buttonTanh, buttonBack, buttonLog10,
            buttonLn, buttonXFactorial, buttonSquareRoot, buttonPower;
    /**
     * Holds the whole expression, result or error message; every handler reads or rewrites its
     * text.
     */
    private TextView mainTextView;
    /**
     * Receives the activity results forwarded by onActivityResult and routes them to the share
     * dialog callback.
     */
    private CallbackManager callbackManager;
    private ShareDialog mFacebookShareDialog;
    /**
     * True right after a finished calculation was cleared from the view; it makes the next
     * operator or function start from mLastResult. Digits, constants and Clear reset it.
     */
    private boolean mShouldUseResult;
    /**
     * Text after "=" of the last finished calculation, e.g. 5 from 2 + 3 = 5.
     */
    private String mLastResult;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, so the constants menu would not appear.
        setHasOptionsMenu(true);
        setupFacebookSdk();
    }

    private void setupFacebookSdk() {
        // The SDK is initialised before the ShareDialog and CallbackManager are created.
        FacebookSdk.sdkInitialize(getActivity());
        mFacebookShareDialog = new ShareDialog(getActivity());
        callbackManager = CallbackManager.Factory.create();
        // All three outcomes only write a debug log; the calculator state is not touched.
        mFacebookShareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d("mira", "simplecalculator share dialog success");
            }

            @Override
            public void onCancel() {
                Log.d("mira", "simplecalculator share dialog cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("mira", "simplecalculator share dialog error");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed for the registered share callback to fire after the dialog returns.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_constants, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each known menu id inserts one constant and returns true; any other id returns false so
        // other handlers can take it.
        switch (item.getItemId()) {
            case R.id.PI:
                appendConstantToTextView(String.valueOf(PI));
                return true;
            case R.id.E:
                appendConstantToTextView(String.valueOf(E));
                return true;
            case R.id.golden_ration:
                appendConstantToTextView(String.valueOf(GOLDEN_RATIO));
                return true;
            case R.id.speed_of_light:
                appendConstantToTextView(String.valueOf(SPEED_OF_LIGHT));
                return true;
            case R.id.avogadro:
                appendConstantToTextView(AVOGADRO);
                return true;
            case R.id.atomic_mass:
                appendConstantToTextView(ATOMIC_MASS_CONSTANT);
                return true;
            case R.id.plank_constant:
                appendConstantToTextView(PLANCK_CONSTANT);
                return true;
            case R.id.reduces_planck_constant:
                appendConstantToTextView(REDUCES_PLANCK_CONSTANT);
                return true;
            case R.id.newton_constant_of_gravitation:
                appendConstantToTextView(NEWTON_CONSTANT_OF_GRAVITY);
                return true;
            default:
                return false;

        }
    }

    /**
     * Uses the same single-space token layout as appendOperation: a space is inserted only when
     * the text does not already end in one. As a digit does, it clears a result or an error first
     * and starts a new expression.
     */
    private void appendConstantToTextView(String constant) {

        // Must run before the flag is cleared, because it sets mShouldUseResult when the text held
        // a finished calculation.
        checkIfIsWrongInTextView(mainTextView.getText().toString());
        mShouldUseResult = false;
        String text = mainTextView.getText().toString();
        // Example: "2 +" becomes "2 + 3.141592653589793", while "2 + " gets no second space.
        if (text.isEmpty()) {
            mainTextView.setText(constant);

        } else if (text.charAt(text.length() - 1) == ' ') {
            mainTextView.append(constant);
        } else {
            mainTextView.append(" " + constant);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_simple_calculator, container, false);
        // initViews must run first: the listeners and the context-menu registration use the fields
        // it fills.
        initViews();
        initListeners();

        // Restores the display text only. mLastResult and mShouldUseResult are not saved, but a
        // restored text with "=" is picked up again by checkIfIsWrongInTextView on the next key
        // press.
        if (savedInstanceState != null) {
            String args = savedInstanceState.getString(LAST_STATE);
            mainTextView.setText(args);
        }

        // Long-pressing the display now calls onCreateContextMenu.
        registerForContextMenu(mainTextView);

        return view;

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Offers the copy entry only for a finished calculation, recognised by "=" in the text.
        if (!(mainTextView.getText().toString().isEmpty()) && mainTextView.getText().toString().contains("=")) {

            TextView yourTextView = (TextView) v;

            String textToBeCopied = getResultFromTextiView(yourTextView);

            // The result reaches the clipboard as soon as the menu is built, not when the entry is
            // chosen; the entry only shows what was copied.
            menu.add(Menu.NONE, v.getId(), Menu.NONE, CONTEXT_MENU_TEXT + " " + textToBeCopied);
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            clipboard.setText(textToBeCopied);

        }
    }

    /**
     * Takes the text after the first "=" and drops its first character, the space after "=": "2 +
     * 3 = 5" splits into "2 + 3 " and " 5", giving "5". Callers use it only when the text contains
     * "=", and at least one character must follow it.
     */
    private String getResultFromTextiView(TextView textView) {
        String[] tokens = textView.getText().toString().split("=");
        return tokens[1].substring(1);
    }

    private void initListeners() {
        // Each digit handler first clears an error or stashes a finished result, then appendValue
        // adds the digit with no space, so multi-digit numbers stay one token. After "2 + 3 = 5",
        // pressing 7 leaves just "7".
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("0");
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("1");
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("2");
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("3");
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("4");
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("5");
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("6");
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("7");
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("8");
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("9");
            }
        });
        // Operators and parentheses go through appendOperation, which handles spacing and
        // continuing from a previous result.
        buttonPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("+");
            }
        });
        buttonLeftParant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("(");
            }
        });
        buttonRightParant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation(")");
            }
        });
        buttonMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("-");
            }
        });
        buttonMultiplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("*");
            }
        });
        // Clears both the text and the pending-result flag; mLastResult keeps its old value, but
        // it is read only while the flag is set, and the flag is set only together with a fresh
        // mLastResult.
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShouldUseResult = false;
                mainTextView.setText("");
            }
        });
        buttonComma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends the decimal point straight onto the text, without the error and result
                // check the digits do.
                mainTextView.append(".");
            }
        });
        buttonEquals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is built on each press, since an AsyncTask instance can be executed
                // only once; it is given the view together with the current text.
                CalculateAsyncTask calculateAsyncTask = new CalculateAsyncTask(mainTextView);
                calculateAsyncTask.execute(mainTextView.getText().toString());
            }
        });
        buttonDivision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("/");
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes one token edge. If the text ends in a space, the last two characters go,
                // e.g. "5 + " becomes "5 " and "sin ( " becomes "sin "; otherwise one character
                // goes, e.g. "12" becomes "1". An error message is cleared whole, and the
                // pending-result flag is left as is.
                String text = mainTextView.getText().toString();
                if (text.length() > 0) {
                    if (text.contains("Wrong format!") || text.contains("Wrong MOD operators!")) {
                        text = "";
                    } else {
                        if (text.charAt(text.length() - 1) == ' ') {
                            if (text.length() >= 2) {
                                text = text.substring(0, text.length() - 2);
                            }

                        } else {
                            if (text.length() >= 1) {
                                text = text.substring(0, text.length() - 1);
                            }
                        }
                    }
                }
                mainTextView.setText(text);

            }
        });


        // The scientific buttons, and buttonMod with them, get listeners only when the layout
        // contains buttonPower; its presence is taken to mean the others exist too.
        if (buttonPower != null) {
            buttonSin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Functions are appended as their name followed by an opening parenthesis,
                    // e.g. "sin ( "; the closing parenthesis is left for the user to add.
                    appendOperation("sin");
                }
            });
            buttonCos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("cos");
                }
            });
            buttonTan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("tan");
                }
            });
            buttonCosh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("cosh");
                }
            });
            buttonSinh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("sinh");
                }
            });

            buttonTanh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("tanh");
                }
            });
            buttonLog10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("log10");

                }
            });
            buttonLn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("ln");
                }
            });
            buttonXFactorial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Factorial, power and mod fall to the default branch of appendOperation and
                    // get only surrounding spaces, e.g. "5 ! ".
                    appendOperation("!");
                }
            });
            buttonSquareRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("root");
                }
            });
            buttonPower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("^");
                }
            });
            buttonMod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("mod");
                }
            });
        }
    }

    private void appendValue(String value) {
        // Clearing the flag stops a stashed result from being reused once a new number has been
        // started.
        mShouldUseResult = false;
        mainTextView.append(value);
    }

    private void initViews() {

        button0 = (Button) view.findViewById(R.id.simple_button_0);
        button1 = (Button) view.findViewById(R.id.simple_button_1);
        button2 = (Button) view.findViewById(R.id.simple_button_2);
        button3 = (Button) view.findViewById(R.id.simple_button_3);
        button4 = (Button) view.findViewById(R.id.simple_button_4);
        button5 = (Button) view.findViewById(R.id.simple_button_5);
        button6 = (Button) view.findViewById(R.id.simple_button_6);
        button7 = (Button) view.findViewById(R.id.simple_button_7);
        button8 = (Button) view.findViewById(R.id.simple_button_8);
        button9 = (Button) view.findViewById(R.id.simple_button_9);
        buttonC = (Button) view.findViewById(R.id.simple_button_c);
        buttonLeftParant = (Button) view.findViewById(R.id.simple_button_left_parant);
        buttonRightParant = (Button) view.findViewById(R.id.simple_button_right_parant);
        buttonPlus = (Button) view.findViewById(R.id.simple_button_plus);
        buttonComma = (Button) view.findViewById(R.id.simple_button_comma);
        buttonEquals = (Button) view.findViewById(R.id.simple_button_equal);
        buttonMultiplication = (Button) view.findViewById(R.id.simple_button_multiplication);
        buttonMinus = (Button) view.findViewById(R.id.simple_button_minus);
        buttonDivision = (Button) view.findViewById(R.id.simple_button_division);
        buttonMod = (Button) view.findViewById(R.id.simple_button_mod);
        mainTextView = (TextView) view.findViewById(R.id.simple_fragment_result_text_view);

        // Lets a long expression scroll inside the display.
        mainTextView.setMovementMethod(new ScrollingMovementMethod());

        buttonSin = (Button) view.findViewById(R.id.button_sin);
        buttonCos = (Button) view.findViewById(R.id.button_cos);
        buttonTan = (Button) view.findViewById(R.id.button_tan);
        buttonCosh = (Button) view.findViewById(R.id.button_cosh);
        buttonSinh = (Button) view.findViewById(R.id.button_sinh);
        buttonTanh = (Button) view.findViewById(R.id.button_tanh);
        buttonBack = (Button) view.findViewById(R.id.simple_button_back);
        buttonLog10 = (Button) view.findViewById(R.id.button_log10);
        buttonLn = (Button) view.findViewById(R.id.button_ln);
        buttonXFactorial = (Button) view.findViewById(R.id.button_xFactorial);
        buttonPower = (Button) view.findViewById(R.id.button_pow);
        buttonSquareRoot = (Button) view.findViewById(R.id.button_squareRoot);

    }

    private void appendOperation(String op) {

        checkIfIsWrongInTextView(mainTextView.getText().toString());
        // Read after the check, which may have emptied the view, so the spacing tests below see
        // the current text.
        String text = mainTextView.getText().toString();

        switch (op) {
            case "root":
            case "cos":
            case "cosh":
            case "sinh":
            case "sin":
            case "tan":
            case "tanh":
            case "ln":
            case "log10":
                // With a pending result the display is replaced by the function applied to it:
                // result 5 and "sin" give "sin ( 5 ) ". Otherwise "op ( " is added, with a leading
                // space only when the text does not already end in one.
                if (mShouldUseResult) {
                    mainTextView.setText(op + " ( " + mLastResult + " ) ");
                    mShouldUseResult = false;
                } else {
                    if (text.length() > 0) {
                        if (text.charAt(text.length() - 1) != ' ') {
                            mainTextView.append(" " + op + " ( ");
                        } else {
                            mainTextView.append(op + " ( ");
                        }

                    } else {
                        mainTextView.append(op + " ( ");
                    }
                }
                break;
            default:
                // Other operators continue from a pending result: "2 + 3 = 5" followed by "+"
                // becomes "5 " and then "5 + ". text is refreshed so the spacing test sees "5 ".
                if (mShouldUseResult) {
                    mainTextView.setText(mLastResult + " ");
                    mShouldUseResult = false;
                    text = mainTextView.getText().toString();
                }
                // Spacing examples: "12" gains " * ", "12 " gains "* ", and an empty text becomes
                // "* ".
                if (text.length() > 0) {
                    if (text.charAt(text.length() - 1) != ' ') {
                        mainTextView.append(" " + op + " ");
                    } else {
                        mainTextView.append(op + " ");
                    }
                } else {
                    mainTextView.append(op + " ");
                }
        }
    }

    /**
     * Error messages are wiped with no result kept. A text with "=" has its result stashed and the
     * flag set, then is cleared, so the caller decides whether to reuse that result or drop it.
     * Any other text is left untouched.
     */
    public void checkIfIsWrongInTextView(String text) {
        if (text.contains("Wrong format!") || text.contains("Wrong MOD operators!")) {
            mainTextView.setText("");
            mShouldUseResult = false;
        } else if (text.contains("=")) {
            mLastResult = getResultFromTextiView(mainTextView);
            mShouldUseResult = true;
            mainTextView.setText("");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the display text under LAST_STATE so that onCreateView can restore it.
        outState.putString(LAST_STATE, mainTextView.getText().toString());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
