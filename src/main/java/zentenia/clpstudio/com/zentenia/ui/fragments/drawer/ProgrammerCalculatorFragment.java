/*
 * Drives a programmer calculator screen: digit and operator keys build a space-separated
 * expression in one text view, the base picker rewrites that text between hexadecimal, decimal,
 * octal and binary, and the equals key hands the text, the current base and the bit width to
 * ProgrammerCalculateAsyncTask. The text view is the shared state: a '=' in it marks a finished
 * result, and messages containing 'Wrong' or 'Overflow' mark errors, which the digit and operator
 * handlers check before appending. mLastResult and mShouldUseResult carry a finished result into
 * the next operator so it becomes the left operand. Digit buttons are enabled per base through
 * four overlapping button lists, and views must be looked up before the pickers and listeners are
 * set up.
 */
package zentenia.clpstudio.com.zentenia.ui.fragments.drawer;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.interfaces.BaseBackPressedFragment;
import zentenia.clpstudio.com.zentenia.ui.tasks.ProgrammerCalculateAsyncTask;
import zentenia.clpstudio.com.zentenia.ui.utils.PickerController;
import zentenia.clpstudio.com.zentenia.ui.utils.ProgrammerUtils;

public class ProgrammerCalculatorFragment extends Fragment implements BaseBackPressedFragment {
    /**
     * Prefix of the context menu item, which shows the value that was just copied.
     */
    private static final String CONTEXT_MENU_TEXT = "Result copied";
    /**
     * Bundle keys used by onSaveInstanceState and onViewStateRestored; only the display text and
     * the base picker index are stored under them.
     */
    private static final String MAIN_TEXT_VIEW_STATE_TAG = "text_state_tag";
    private static final String NUMBER_PICKER_STATE_TAG = "number_picker_state_tag";

    /**
     * Indices of the length picker's entries, in the order of its displayed labels; the length
     * listener maps them to widths 8, 16, 32 and 64, and any other index to 64.
     */
    private static final int EIGHT_BITS = 0;
    private static final int SIXTEEN_BITS = 1;
    private static final int THIRTY_TWO_BITS = 2;
    private static final int SIXTY_FOUR_BITS = 3;

    /**
     * Indices of the base picker's entries, matching the labels Hex, Dec, Oct, Bin set in
     * setupPicker; getPicketBase turns them into radix 16, 10, 8 and 2.
     */
    private static final int HEX = 0;
    private static final int DEC = 1;
    private static final int OCT = 2;
    private static final int BIN = 3;

    /**
     * Value after '=' of the last finished calculation, captured by checkIfIsWrongInTextView when
     * the next key clears the display; read only while mShouldUseResult is true.
     */
    private String mLastResult;
    private View rootView;

    /**
     * True after a finished result was cut from the display and before the next key; operators
     * then build on mLastResult, while digits set it back to false so a new number starts fresh.
     */
    private boolean mShouldUseResult;
    private NumberPicker numberPicker;
    private NumberPicker lengthPicker;
    /**
     * Copy of the base picker index, written only by the base listener; operator keys read it to
     * tell whether binary mode is active.
     */
    private int currentPickerPosition;
    /**
     * Word width passed to conversions and to the calculation task: 32 when the layout has no
     * length picker, otherwise 8 at start and then whatever the length picker selects.
     */
    private int bitsLength;
    private TextView mainTextView;
    private Button button_0;
    private Button button_1;
    private Button button_2;
    private Button button_3;
    private Button button_4;
    private Button button_5;
    private Button button_6;
    private Button button_7;
    private Button button_8;
    private Button button_9;
    private Button button_plus;
    private Button button_minus;
    private Button button_division;
    private Button button_multiplication;
    private Button button_equal;
    private Button button_c_delete;
    private Button button_back;
    private Button button_right_parant;
    private Button button_left_parant;
    private Button button_A;
    private Button button_B;
    private Button button_C;
    private Button button_D;
    private Button button_E;
    private Button button_F;
    private Button button_mod;
    private Button button_and;
    private Button button_xor;
    private Button button_or;
    private Button button_not;
    private Button button_lsh;
    private Button button_rsh;
    private Button button_rol;
    private Button button_ror;
    /**
     * Buttons per base. The hex list holds all sixteen digit buttons and so contains every button
     * of the other three lists, which lets each mode disable the whole hex list and then enable
     * only its own subset.
     */
    private List<Button> binButtonList;
    private List<Button> octButtonList;
    private List<Button> decButtonList;
    private List<Button> hexButtonList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView fills the fields that setupPicker and initListeners dereference,
        // and setupPicker runs after initView so its bitsLength of 8 replaces the default of 32
        // when a length picker exists.
        rootView = inflater.inflate(R.layout.fragment_programmer_calculator, container, false);
        initView();
        setupPicker();
        initListeners();
        // A long press on the display opens the menu built in onCreateContextMenu.
        registerForContextMenu(mainTextView);
        return rootView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only a finished calculation, recognised by '=' in the text, gets a menu; the value is
        // put on the clipboard at the moment the menu is built, and the item's label reports what
        // was copied.
        if (!mainTextView.getText().toString().isEmpty() && mainTextView.getText().toString().contains("=")) {
            TextView yourTextView = (TextView) v;
            String textToBeCopied = getResultFromTextiView(yourTextView);
            menu.add(0, v.getId(), 0, CONTEXT_MENU_TEXT + ": " + textToBeCopied);
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(textToBeCopied);
        }
    }

    /**
     * Takes the text after the '=', drops its first character, expected to be a space, and trims.
     * Example: '12 + 3 = 15' splits into '12 + 3 ' and ' 15', giving '15'. Callers check that the
     * text contains '=' before calling.
     */
    private String getResultFromTextiView(TextView textView) {
        String[] tokens = textView.getText().toString().split("=");
        String result = tokens[1].substring(1);
        return result.trim();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Restores the expression and base index saved in onSaveInstanceState, then enables the
        // digit buttons of that base; the switch repeats the base listener's enabling step because
        // setting a NumberPicker value from code does not run its value listener.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mainTextView.setText(savedInstanceState.getString(MAIN_TEXT_VIEW_STATE_TAG));
            int pickerPosition = savedInstanceState.getInt(NUMBER_PICKER_STATE_TAG);
            numberPicker.setValue(pickerPosition);
            switch (pickerPosition) {
                case HEX:
                    setHexClickable();
                    break;
                case DEC:
                    setDecClickable();
                    break;
                case OCT:
                    setOctClickable();
                    break;
                case BIN:
                    setBinClickable();
                default:
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the two values that onViewStateRestored reads back under the same keys.
        super.onSaveInstanceState(outState);
        outState.putString(MAIN_TEXT_VIEW_STATE_TAG, mainTextView.getText().toString());
        outState.putInt(NUMBER_PICKER_STATE_TAG, numberPicker.getValue());
    }

    /**
     * Must run after initView. Every button outside the bitwise row is used without a null check,
     * so the layout has to supply them; the length picker and the bitwise row are optional.
     */
    private void initListeners() {
        if(lengthPicker != null) {
            lengthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // A shown result belongs to the old width, so it is cleared; an expression
                    // still being typed is kept and will be evaluated at the new width.
                    if(mainTextView.getText().toString().contains("=")){
                        mainTextView.setText("");
                    }
                    // Example: choosing '32 bits' gives newVal 2, so bitsLength becomes 32.
                    switch (newVal) {
                        case EIGHT_BITS:
                            bitsLength = 8;
                            break;
                        case SIXTEEN_BITS:
                            bitsLength = 16;
                            break;
                        case THIRTY_TWO_BITS:
                            bitsLength = 32;
                            break;
                        case SIXTY_FOUR_BITS:
                        default:
                            bitsLength = 64;
                            break;
                    }

                }
            });
        }

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Rewrites the whole display from the previous base into the new one. Hex and Bin
                // sit at the ends of the non-wrapping wheel, so their only neighbours are Dec and
                // Oct, and those branches use base 10 and base 8 as the source without reading
                // oldVal; Dec and Oct check which neighbour the wheel came from.
                String num = mainTextView.getText().toString();
                String result = "";
                currentPickerPosition = newVal;
                switch (newVal) {
                    case HEX:
                        setHexClickable();
                        // Empty text and error messages are not converted; result then stays
                        // empty.
                        if(!num.isEmpty() && !num.contains("Overflow") && !num.contains("Wrong"))
                            result = ProgrammerUtils.convertExpressionInBase(num, 10, 16, bitsLength);
                        break;
                    case DEC:
                        setDecClickable();
                        switch (oldVal) {
                            case HEX:
                                if(!num.isEmpty() && !num.contains("Overflow") && !num.contains("Wrong"))
                                    result = ProgrammerUtils.convertExpressionInBase(num, 16, 10, bitsLength);
                                break;
                            case OCT:
                                if(!num.isEmpty() && !num.contains("Overflow") && !num.contains("Wrong"))
                                    result = ProgrammerUtils.convertExpressionInBase(num, 8, 10, bitsLength);
                                break;
                        }
                        break;
                    case OCT:
                        setOctClickable();
                        switch (oldVal) {
                            case DEC:
                                if(!num.isEmpty() && !num.contains("Overflow") && !num.contains("Wrong"))
                                    result = ProgrammerUtils.convertExpressionInBase(num, 10, 8, bitsLength);
                                break;
                            case BIN:
                                if(!num.isEmpty() && !num.contains("Overflow") && !num.contains("Wrong"))
                                    result = ProgrammerUtils.convertExpressionInBase(num, 2, 8, bitsLength);
                                break;
                        }
                        break;
                    case BIN:
                        setBinClickable();
                        if(!num.isEmpty() && !num.contains("Overflow") && !num.contains("Wrong"))
                            result = ProgrammerUtils.convertExpressionInBase(num, 8, 2, bitsLength);
                        break;
                }
                // Converted text gets a trailing space so the next operator is appended without an
                // extra one: 'FF' becomes 'FF ', and a following '+' gives 'FF + '.
                if(result.length() > 0 && result.charAt(result.length() - 1) != ' ') {
                    result = result + " ";
                }
                // An empty result also lands here, so switching base with an error or with nothing
                // to convert leaves the display blank.
                mainTextView.setText(result);
            }
        });

        // Each digit key first clears an error or a finished result, keeping the result in
        // mLastResult, then appends; appendValue resets mShouldUseResult, so a digit typed after
        // '=' starts a new number instead of reusing the result.
        button_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("0");
            }
        });

        button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("1");
            }
        });

        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("2");
            }
        });

        button_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("3");
            }
        });

        button_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("4");
            }
        });

        button_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("5");
            }
        });

        button_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("6");
            }
        });

        button_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("7");
            }
        });

        button_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("8");
            }
        });

        button_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("9");
            }
        });

        // The four arithmetic keys go through appendOperation's infix branch; in binary mode the 0
        // and 1 buttons are enabled again after the operator is appended.
        button_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("+");
                if(currentPickerPosition == BIN){
                    setBinClickable();
                }
            }
        });

        button_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("-");
                if(currentPickerPosition == BIN){
                    setBinClickable();
                }
            }
        });

        button_division.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("/");
                if(currentPickerPosition == BIN){
                    setBinClickable();
                }
            }
        });

        button_multiplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("*");
                if(currentPickerPosition == BIN){
                    setBinClickable();
                }
            }
        });

        button_equal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text or an error message is not evaluated and the display is cleared
                // instead. getPicketBase is passed for both base arguments of the task, so input
                // and output use the base currently selected.
                String text = mainTextView.getText().toString();
                if(!text.contains("Overflow") && !text.contains("Wrong") && !text.isEmpty())
                    new ProgrammerCalculateAsyncTask(mainTextView, getPicketBase(), getPicketBase(), bitsLength).execute(text);
                else
                    mainTextView.setText("");
                if(currentPickerPosition == BIN){
                    setBinClickable();
                }
            }
        });

        button_c_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainTextView.setText("");
            }
        });

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackButton works on the display text alone; mLastResult and mShouldUseResult
                // are not changed.
                onBackButton( mainTextView);
            }
        });

        // Parentheses use appendOperation's infix branch, so after a finished result '15',
        // pressing '(' gives '15 ( '.
        button_right_parant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation(")");
            }
        });

        button_left_parant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendOperation("(");
            }
        });

        button_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("A");
            }
        });

        button_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("B");
            }
        });

        button_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("C");
            }
        });

        button_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("D");
            }
        });

        button_E.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("E");
            }
        });

        button_F.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIfIsWrongInTextView(mainTextView.getText().toString());
                appendValue("F");
            }
        });

        // The bitwise row, mod included, is wired only when the layout has an AND button; the
        // other buttons of that row are dereferenced without their own checks whenever it does.
        if(button_and != null) {
            button_mod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 'mod' is not in appendOperation's prefix list, so it is written as an infix
                    // operator like '+'.
                    appendOperation("mod");
                }
            });

            button_and.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AND, OR, XOR, NOT and the shift and rotate keys are in appendOperation's
                    // prefix list, so each is written as a call such as 'AND ( ', and after a
                    // result as 'AND ( 15 ) '.
                    appendOperation("AND");
                }
            });

            button_not.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("NOT");
                }
            });

            button_ror.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("ROR");
                }
            });

            button_rol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("ROL");
                }
            });

            button_lsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("LSH");
                }
            });

            button_rsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("RSH");
                }
            });

            button_xor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("XOR");
                }
            });

            button_or.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendOperation("OR");
                }
            });
        }
    }

    /**
     * Removes the end of the display. The two listed error messages are wiped entirely. Text
     * ending in a space loses its last two characters, so '5 + ' becomes '5 ' and the operator
     * goes together with its space; other text loses one character, so '12' becomes '1'. A lone
     * space is left as it is, and empty text is not touched.
     */
    private void onBackButton( TextView mainTextView) {
        String text   = mainTextView.getText().toString();
        if (text.length() > 0) {
            if(text.contains("Wrong format!") || text.contains("Wrong MOD operators!")){
                text = "";
            } else if(text.charAt(text.length() - 1) == ' ' ) {
                if (text.length() >= 2) {
                    text = text.substring(0, text.length() - 2);
                }
            } else {
                if (text.length() >= 1) {
                    text = text.substring(0, text.length() - 1);
                }
            }
            mainTextView.setText(text);
        }
    }

    /**
     * Digits are appended directly after the previous text with no space, so consecutive digits
     * form one number; clearing mShouldUseResult stops a later operator from substituting the
     * stored result.
     */
    private void appendValue(String value) {
        mShouldUseResult = false;
        mainTextView.append(value);
    }

    /**
     * Maps the base picker index to a radix; any index other than Hex, Dec and Oct falls to 2.
     */
    private int getPicketBase() {
        int i;
        switch (numberPicker.getValue()) {
            case HEX:
                i = 16;
                break;
            case DEC:
                i = 10;
                break;
            case OCT:
                i = 8;
                break;
            default:
                i = 2;
        }
        return i;
    }



    /**
     * Entries follow the order of the HEX..BIN constants. FOCUS_BLOCK_DESCENDANTS keeps the
     * picker's inner text field from taking focus, so values are chosen only by scrolling.
     */
    private void setupPicker() {
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(3);
        numberPicker.setDisplayedValues(new String[]{"Hex", "Dec", "Oct", "Bin"});
        // The value listener converts only from a neighbouring base, so the wheel must not wrap.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerController.setNumberPickerTextColor(numberPicker, getResources().getColor(android.R.color.white));
        PickerController.setDividerColor(numberPicker, getResources().getColor(R.color.list_orange));

        if(lengthPicker != null) {
            lengthPicker.setMinValue(0);
            lengthPicker.setMaxValue(3);
            lengthPicker.setDisplayedValues(new String[]{"8 bits", "16 bits", "32 bits", "64 bits"});
            lengthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            PickerController.setNumberPickerTextColor(lengthPicker, getResources().getColor(android.R.color.white));
            PickerController.setDividerColor(lengthPicker, getResources().getColor(R.color.list_orange));
            // 8 matches the picker's starting index 0, which the length listener maps to 8 bits;
            // without a length picker the 32 set in initView stays.
            bitsLength = 8;
        }
    }


    /**
     * lengthPicker and the bitwise buttons may be null when the layout lacks them, which is why
     * other code tests lengthPicker and button_and before use.
     */
    private void initView() {
        numberPicker = (NumberPicker) rootView.findViewById(R.id.number_picker);
        lengthPicker = (NumberPicker) rootView.findViewById(R.id.number_picker_length);
        bitsLength = 32;
        mainTextView = (TextView) rootView.findViewById(R.id.result_text_view);
        mainTextView.setMovementMethod(new ScrollingMovementMethod());
        button_0 = (Button) rootView.findViewById(R.id.programmer_button_0);
        button_1 = (Button) rootView.findViewById(R.id.programmer_button_1);
        button_2 = (Button) rootView.findViewById(R.id.programmer_button_2);
        button_3 = (Button) rootView.findViewById(R.id.programmer_button_3);
        button_4 = (Button) rootView.findViewById(R.id.programmer_button_4);
        button_5 = (Button) rootView.findViewById(R.id.programmer_button_5);
        button_6 = (Button) rootView.findViewById(R.id.programmer_button_6);
        button_7 = (Button) rootView.findViewById(R.id.programmer_button_7);
        button_8 = (Button) rootView.findViewById(R.id.programmer_button_8);
        button_9 = (Button) rootView.findViewById(R.id.programmer_button_9);
        button_mod = (Button) rootView.findViewById(R.id.programmer_button_mod);
        button_plus = (Button) rootView.findViewById(R.id.programmer_button_plus);
        button_minus = (Button) rootView.findViewById(R.id.programmer_button_minus);
        button_division = (Button) rootView.findViewById(R.id.programmer_button_division);
        button_multiplication = (Button) rootView.findViewById(R.id.programmer_button_multiplication);
        button_equal = (Button) rootView.findViewById(R.id.programmer_button_equal);
        button_c_delete = (Button) rootView.findViewById(R.id.programmer_button_c_delete);
        button_back = (Button) rootView.findViewById(R.id.programmer_button_back);
        button_right_parant = (Button) rootView.findViewById(R.id.programmer_button_right_parant);
        button_left_parant = (Button) rootView.findViewById(R.id.programmer_button_left_parant);
        button_A = (Button) rootView.findViewById(R.id.programmer_button_A);
        button_B = (Button) rootView.findViewById(R.id.programmer_button_B);
        button_C = (Button) rootView.findViewById(R.id.programmer_button_C);
        button_D = (Button) rootView.findViewById(R.id.programmer_button_D);
        button_E = (Button) rootView.findViewById(R.id.programmer_button_E);
        button_F = (Button) rootView.findViewById(R.id.programmer_button_F);
        button_and = (Button) rootView.findViewById(R.id.programmer_button_and);
        button_not = (Button) rootView.findViewById(R.id.programmer_button_not);
        button_xor = (Button) rootView.findViewById(R.id.programmer_button_xor);
        button_or = (Button) rootView.findViewById(R.id.programmer_button_or);
        button_rol = (Button) rootView.findViewById(R.id.programmer_button_rol);
        button_lsh = (Button) rootView.findViewById(R.id.programmer_button_lsh);
        button_ror = (Button) rootView.findViewById(R.id.programmer_button_ror);
        button_rsh = (Button) rootView.findViewById(R.id.programmer_button_rsh);
        // The lists are created before addButtonsInList fills them from the button fields looked
        // up above.
        binButtonList = new ArrayList<>();
        octButtonList = new ArrayList<>();
        decButtonList = new ArrayList<>();
        hexButtonList = new ArrayList<>();
        addButtonsInList();


    }

    /**
     * Enables all sixteen digit buttons; since the hex list contains every other list's buttons,
     * no prior disabling is needed.
     */
    private void setHexClickable() {
        for(Button button :hexButtonList){
            button.setEnabled(true);
        }
    }

    private void setHexUnClickable() {
        for(Button button :hexButtonList){
            button.setEnabled(false);
        }
    }

    /**
     * Each of the other modes first disables every digit through the hex list, then enables its
     * own subset: 0 to 7 here, 0 to 9 for decimal and 0 and 1 for binary.
     */
    private void setOctClickable() {
        setHexUnClickable();
        for(Button button :octButtonList){
            button.setEnabled(true);
        }
    }

    private void setDecClickable() {
        setHexUnClickable();
        for(Button button :decButtonList){
            button.setEnabled(true);
        }
    }

    private void setBinClickable() {
        setHexUnClickable();
        for(Button button :binButtonList){
            button.setEnabled(true);
        }
    }

    /**
     * The lists share the same Button objects, so a button's enabled state is whatever the last
     * setXxxClickable call left.
     */
    private void addButtonsInList() {
        decButtonList.add(button_0);
        decButtonList.add(button_1);
        decButtonList.add(button_2);
        decButtonList.add(button_3);
        decButtonList.add(button_4);
        decButtonList.add(button_5);
        decButtonList.add(button_6);
        decButtonList.add(button_7);
        decButtonList.add(button_8);
        decButtonList.add(button_9);

        hexButtonList.add(button_0);
        hexButtonList.add(button_1);
        hexButtonList.add(button_2);
        hexButtonList.add(button_3);
        hexButtonList.add(button_4);
        hexButtonList.add(button_5);
        hexButtonList.add(button_6);
        hexButtonList.add(button_7);
        hexButtonList.add(button_8);
        hexButtonList.add(button_9);
        hexButtonList.add(button_A);
        hexButtonList.add(button_B);
        hexButtonList.add(button_C);
        hexButtonList.add(button_D);
        hexButtonList.add(button_E);
        hexButtonList.add(button_F);

        octButtonList.add(button_0);
        octButtonList.add(button_1);
        octButtonList.add(button_2);
        octButtonList.add(button_3);
        octButtonList.add(button_4);
        octButtonList.add(button_5);
        octButtonList.add(button_6);
        octButtonList.add(button_7);

        binButtonList.add(button_0);
        binButtonList.add(button_1);
    }

    /**
     * Resets the display before new input, checking in order. A 'Wrong format!' message is wiped;
     * otherwise a finished calculation is cut from the display and its value kept in mLastResult
     * with mShouldUseResult set; otherwise an 'Overflow' message is wiped. Example: '7 * 2 = 14'
     * leaves an empty display, mLastResult '14' and the flag true. Any other text is left
     * unchanged.
     */
    public void checkIfIsWrongInTextView(String text) {
        if (text.contains("Wrong format!")) {
            mainTextView.setText("");
            mShouldUseResult = false;
        } else if (text.contains("=")) {
            mLastResult = getResultFromTextiView(mainTextView);
            mShouldUseResult = true;
            mainTextView.setText("");
        } else if (text.contains("Overflow")) {
            mShouldUseResult = false;
            mainTextView.setText("");
        }
    }

    /**
     * Clears an error or finished result first, so the text read next is empty whenever a result
     * was captured. Prefix operators are written as 'OP ( ', with a leading space if the text does
     * not already end in one: '5' becomes '5 AND ( '. Infix operators are written as ' op ': '5'
     * becomes '5 + '.
     */
    private void appendOperation(String op) {
        checkIfIsWrongInTextView(mainTextView.getText().toString());
        String text = mainTextView.getText().toString();
        switch (op) {
            case "cos":
            case "sin":
            case "tan":
            case "cosh":
            case "sinh":
            case "tanh":
            case "ln":
            case "log10":
            case "?":
            case "AND":
            case "OR":
            case "XOR":
            case "LSH":
            case "RSH":
            case "NOT":
            case "ROR":
            case "ROL":
                // After a result, the display is replaced by the operator wrapped around it, e.g.
                // 'NOT ( 14 ) ', and the flag is cleared so the result is used once.
                if (mShouldUseResult) {
                    mainTextView.setText(op + " ( " + mLastResult + " ) ");
                    mShouldUseResult = false;
                    break;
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
                if (mShouldUseResult) {
                    mainTextView.setText(mLastResult + " ");
                    mShouldUseResult = false;
                    // Re-read so the space check below sees the restored result instead of the
                    // empty text left by checkIfIsWrongInTextView; with result '14' the display
                    // ends as '14 + '.
                    text = mainTextView.getText().toString();
                }
                if (text.length() > 0) {
                    if (text.charAt(text.length() - 1) != ' ') {
                        mainTextView.append(" " + op + " ");
                    } else {
                        mainTextView.append(op + " ");
                    }
                } else {
                    mainTextView.append(op + " ");
                }
                break;
        }
    }

    /**
     * Plain substring test for any bitwise keyword; 'OR' alone also matches inside 'XOR' and
     * 'ROR', so the OR check covers those two.
     */
    private boolean hasShiftOperation(String exp) {
        return exp.contains("AND") || exp.contains("OR") || exp.contains("XOR") || exp.contains("LSH") || exp.contains("RSH") || exp.contains("ROL") || exp.contains("ROR") || exp.contains("NOT");
    }

    /**
     * Returns false on every call and changes no state.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
