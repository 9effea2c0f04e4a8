/*
 * Adapter for a unit-converter list in which every row shows one ConverterItem's value and unit
 * name, and the selected row shows an edit field instead. When the user presses Done in that
 * field, the text is parsed and stored on the item. solve() then has the subclass's calculate()
 * convert it into every other row's unit, and reSync() redraws the list. Row taps are passed to
 * the listener, and selectItem moves the selected flag, which changes the layout getView builds
 * for each row. All state lives in the shared item list, which the adapter changes in place.
 */
package zentenia.clpstudio.com.zentenia.ui.adaptors.convertorAdapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.model.ConverterItem;
import zentenia.clpstudio.com.zentenia.ui.utils.CalculatorUtils;
import zentenia.clpstudio.com.zentenia.ui.utils.ConverterUtils;
import zentenia.clpstudio.com.zentenia.ui.utils.enums.TypeOfNotationEnum;

/**
 * Subclasses supply only calculate(), which does the conversion for one kind of unit; row
 * building, input handling and propagation stay here.
 */
public abstract class BaseConverterAdapter extends BaseAdapter {
    /**
     * Two view types, so the ListView recycles a convertView only into a row of the same kind:
     * plain rows and the selected edit row both inflate one layout but set it up differently.
     */
    private static final int COUNT_TYPE_OF_LAYOUTS = 2;
    private static final int FIRST_LAYOUT = 0;
    private static final int SECOND_LAYOUT = 1;
    protected List<ConverterItem> list;
    private OnConverterRowClickListener mListener;
    protected Context context;
    /**
     * Holds 100 until selectItem first runs; getSelecteditemPosition returns it as is.
     */
    private int selecteditemPosition;
    protected ConverterUtils converterUtils;
    protected CalculatorUtils calculatorUtils;
    protected List<ViewHolder> viewHolderList;
    /**
     * Points to the edit field of the most recently bound selected row, exposed through
     * getCurrentFocusedView.
     */
    protected View currentFocusedView;
    protected LayoutInflater layoutInflater;
    protected TypeOfNotationEnum typeOfNotationEnum = TypeOfNotationEnum.FIXED_POINT;

    public BaseConverterAdapter(Context context, List<ConverterItem> list, List<ViewHolder> viewHolderList, OnConverterRowClickListener listener) {
        this.mListener = listener;
        this.list = list;
        this.viewHolderList = viewHolderList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        converterUtils = new ConverterUtils();
        calculatorUtils = new CalculatorUtils();
        selecteditemPosition = 100;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ConverterItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return COUNT_TYPE_OF_LAYOUTS;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's selected flag alone decides the layout, so changing flags needs a redraw
        // before it is seen.
        return getItem(position).isSelected() ? SECOND_LAYOUT : FIRST_LAYOUT;
    }

    /**
     * Returns the value of the item at lastEditText, converted into the unit of the item at
     * position, as text that solve() passes to Double.parseDouble.
     */
    public abstract String calculate(int lastEditText, int position);

    /**
     * Builds a plain row: it reuses the holder kept in the view's tag when recycled, hides the
     * edit field, clears its text and shows the formatted value.
     */
    private View getFirstView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.layout_convertor_list_row, null);
            viewHolder.valueTextView = (TextView) convertView.findViewById(R.id.result_text_view);
            viewHolder.metricType = (TextView) convertView.findViewById(R.id.metric_type);
            viewHolder.searchEditText = (EditText) convertView.findViewById(R.id.metric_search_edit_text);
            viewHolder.groupViewHolder = convertView.findViewById(R.id.group_view_holder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.searchEditText.setVisibility(View.GONE);
        viewHolder.valueTextView.setVisibility(View.VISIBLE);
        viewHolder.groupViewHolder.setBackgroundResource(R.drawable.selector_converters_list);
        viewHolder.searchEditText.setHintTextColor(context.getResources().getColor(android.R.color.black));
        viewHolder.searchEditText.setTextColor(context.getResources().getColor(android.R.color.black));
        viewHolder.valueTextView.setText(getItem(position).getValue().toString());
        viewHolder.searchEditText.setText("");

        // "##.#####" keeps at most five decimals, drops trailing zeros and may omit a leading
        // zero, so 2.50000 shows as "2.5" and 0.5 as ".5".
        NumberFormat nf = new DecimalFormat("##.#####");
        viewHolder.valueTextView.setText(nf.format(getItem(position).getValue()));
        viewHolder.metricType.setText(getItem(position).getName());
        // The listener is replaced on each bind, so it reports this bind's position.
        viewHolder.groupViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClickListener(position);
            }
        });
        return convertView;
    }

    /**
     * A null key listener stops these views from taking typed input; the method is protected so
     * subclasses can change it.
     */
    protected void setViewsKeyListener(ViewHolder viewHolder) {
        viewHolder.valueTextView.setKeyListener(null);
        viewHolder.metricType.setKeyListener(null);
    }

    /**
     * Builds the selected row: orange background, white text, and a visible edit field in place of
     * the value text.
     */
    private View getSecondView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.layout_convertor_list_row, null);
            viewHolder.valueTextView = (TextView) convertView.findViewById(R.id.result_text_view);

            viewHolder.metricType = (TextView) convertView.findViewById(R.id.metric_type);
            viewHolder.searchEditText = (EditText) convertView.findViewById(R.id.metric_search_edit_text);
            viewHolder.searchEditText.requestFocus();
            viewHolder.groupViewHolder = convertView.findViewById(R.id.group_view_holder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.groupViewHolder.setBackgroundColor(context.getResources().getColor(R.color.list_orange));
        viewHolder.searchEditText.setVisibility(View.VISIBLE);
        viewHolder.valueTextView.setVisibility(View.GONE);

        viewHolder.metricType.setTextColor(context.getResources().getColor(android.R.color.white));
        viewHolder.searchEditText.setHintTextColor(context.getResources().getColor(android.R.color.white));
        viewHolder.searchEditText.setTextColor(context.getResources().getColor(android.R.color.white));

        // Restores what the user last typed, with the cursor at its end; getLastEditTextValue must
        // not return null, because its length is read.
        viewHolder.searchEditText.setText(getItem(position).getLastEditTextValue());
        viewHolder.searchEditText.setSelection(getItem(position).getLastEditTextValue().length());

        viewHolder.searchEditText.requestFocus();
        currentFocusedView = viewHolder.searchEditText;
        setViewsKeyListener(viewHolder);
        // Set again on every bind, so the handler always writes to the item at the current
        // position.
        viewHolder.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done commits input, and an empty field is ignored, as is text that is no
                // number yet, such as "." or "-". A decimal comma reads as a dot.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = viewHolder.searchEditText.getText().toString();
                    if (!text.equals("")) {
                        Double value;
                        try {
                            value = Double.parseDouble(text.replace(',', '.'));
                        } catch (NumberFormatException e) {
                            return false;
                        }
                        // The value is stored before solve() because every other row is converted
                        // from it; reSync() comes last so each row redraws with its new value.
                        getItem(position).setValue(value);
                        getItem(position).setLastEditTextValue(text);
                        solve(position);
                        reSync();
                    }
                }
                // Returning false leaves the event unconsumed, so the default Done handling still
                // runs.
                return false;
            }
        });

        NumberFormat nf = new DecimalFormat("##.#####");
        viewHolder.valueTextView.setText(nf.format(getItem(position).getValue()));
        viewHolder.metricType.setText(getItem(position).getName());

        return convertView;
    }

    /**
     * Replaces every item's value except the edited one; for example, with three rows and row 1
     * edited, it calls calculate(1, 0) and calculate(1, 2).
     */
    private void solve(int lastEditText) {
        int c = 0;
        for (final ConverterItem item : list) {
            if (c != lastEditText) {
                String result = calculate(lastEditText, c);
                // a value formatted with a decimal comma is read with a dot
                if (result.contains(",")) {
                    result = result.replace(",", ".");
                }
                list.get(c).setValue(Double.parseDouble(result));
            }
            c++;
        }
    }

    /**
     * The soft keyboard is shown only if the view actually takes focus.
     */
    protected void showKeyboard(View view) {
        if (view != null && view.requestFocus()) {
            final InputMethodManager mgr = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            mgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Hides the keyboard for the field's window; any exception thrown here is ignored.
     */
    private void closeSoftKeyboard(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any type other than FIRST_LAYOUT gets the edit row.
        switch (getItemViewType(position)) {
            case FIRST_LAYOUT:
                return getFirstView(position, convertView, parent);

            default:
                return getSecondView(position, convertView, parent);
        }
    }

    /**
     * Holds the row's looked-up child views in the row's tag, so a recycled row needs no new
     * findViewById calls.
     */
    public class ViewHolder {
        public TextView valueTextView;
        public TextView metricType;
        public EditText searchEditText;
        public View groupViewHolder;

        public ViewHolder() {
        }
    }

    public View getCurrentFocusedView() {
        return currentFocusedView;
    }

    /**
     * notifyDataSetChanged makes the ListView call getView again for the visible rows, which picks
     * up new values and selection.
     */
    public void reSync() {
        notifyDataSetChanged();
    }

    public int getSelecteditemPosition() {
        return selecteditemPosition;
    }

    /**
     * Clears every selected flag and the typed text of every item not equal to the chosen one,
     * then marks the chosen one. It does not redraw, so reSync must follow; for example, selecting
     * row 2 after row 0 leaves row 0 unselected with empty text.
     */
    public void selectItem(int selecteditemPosition) {
        for (final ConverterItem item : list) {
            item.setIsSelected(false);
            if (!item.equals(getItem(selecteditemPosition))) {
                item.setLastEditTextValue("");
            }
        }
        getItem(selecteditemPosition).setIsSelected(true);
        this.selecteditemPosition = selecteditemPosition;
    }

    /**
     * Receives the position of a tapped plain row; selected rows register no click handler.
     */
    public interface OnConverterRowClickListener {
        void onItemClickListener(int position);
    }
}
