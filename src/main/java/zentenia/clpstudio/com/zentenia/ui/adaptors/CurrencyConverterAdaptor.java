/*
 * Drives the currency converter list: each row shows a currency's flag, name and value, and the
 * one selected row shows an edit field in place of the value. When the user types a number there
 * and presses Done, the number is stored on that item, converted into every other item's value
 * through CurrencyUtils, and the whole list is redrawn. The adapter changes the caller's
 * CurrencyItem objects in place, and their isSelected flags decide which of the two row bindings
 * each position gets. Row taps go to the caller's OnItemClickListener, and selectItem moves the
 * selection.
 */
package zentenia.clpstudio.com.zentenia.ui.adaptors;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.model.CurrencyItem;
import zentenia.clpstudio.com.zentenia.ui.utils.CurrencyUtils;

public class CurrencyConverterAdaptor extends BaseAdapter {

    private List<CurrencyItem> list;
    private Context context;
    private OnItemClickListener mListener;
    private LayoutInflater inflater;
    /**
     * Position recorded by selectItem or setSelectedItem and returned by getSelectedItemPosition;
     * it starts at 100 before either is called.
     */
    private int selecteditemPosition;
    private CurrencyUtils currencyUtils;
    /**
     * Edit field of the selected row as of its last bind, returned by getCurrentFocusedView; it
     * stays null until a selected row has been drawn.
     */
    private View focusedView;
    private int selectedItem;
    /**
     * The ListView needs this count to cover every value getItemViewType returns (0 and 1), so
     * recycled rows are only handed back to the binding of the same type.
     */
    private static final int COUNT_TYPE_OF_LAYOUTS = 2;
    private static final int FIRST_LAYOUT = 0;
    private static final int SECOND_LAYOUT = 1;

    public CurrencyConverterAdaptor(Context context, List<CurrencyItem> list, OnItemClickListener mListener) {
        this.mListener = mListener;
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.currencyUtils=new CurrencyUtils();
        selecteditemPosition=100;
    }


    @Override
    public int getViewTypeCount() {
        return COUNT_TYPE_OF_LAYOUTS;
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the item's isSelected flag, so after selectItem changes the flags and
        // the list is redrawn, a row moves between getFirstView and getSecondView.
        if (getItem(position).isSelected()){
            return SECOND_LAYOUT;
        }else return FIRST_LAYOUT;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CurrencyItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)){
            case FIRST_LAYOUT:
               return  getFirstView(position,convertView,parent);
            case SECOND_LAYOUT:
           // Only 0 and 1 are ever returned, so the default branch just makes the switch return a
           // view for any value.
           default:return getSecondView(position,convertView,parent);
        }
    }



    /**
     * Binds an unselected row as read-only: value shown, edit field hidden, tap forwarded to the
     * listener with this row's position.
     */
    private View getFirstView(final int position,View convertView,ViewGroup parent){
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_currency_list_row, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.state_icon_image);
            viewHolder.stateName = (TextView) convertView.findViewById(R.id.state_text_view);
            viewHolder.value=(TextView)convertView.findViewById(R.id.currency_value);
            viewHolder.editText=(EditText)convertView.findViewById(R.id.currency_edit_text);
            viewHolder.viewGroupHolder = convertView.findViewById(R.id.view_group_holder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both bindings inflate the same layout and differ only in which of the value and the edit
        // field is visible, so all four visibilities are set on every bind.
        viewHolder.image.setVisibility(View.VISIBLE);
        viewHolder.stateName.setVisibility(View.VISIBLE);
        viewHolder.value.setVisibility(View.VISIBLE);
        viewHolder.editText.setVisibility(View.GONE);
        CurrencyItem item = getItem(position);
        viewHolder.image.setImageDrawable(convertView.getResources().getDrawable(item.getIcon()));
        viewHolder.stateName.setText(item.getStateName());
        viewHolder.value.setText(item.getCurrentValue());
        viewHolder.viewGroupHolder.setBackgroundResource(R.drawable.selector_currency_list);
        // The listener is replaced on every bind so that a recycled view reports the position it
        // now shows, not the one it was first built for.
        viewHolder.viewGroupHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClickListener(position);
            }
        });

        return convertView;

    }

    /**
     * Binds the selected row as the input: value hidden, edit field shown, filled with the text
     * last typed there and given focus.
     */
    private View getSecondView(final int position,View convertView,ViewGroup parent){
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_currency_list_row, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.state_icon_image);
            viewHolder.stateName = (TextView) convertView.findViewById(R.id.state_text_view);
            viewHolder.value=(TextView)convertView.findViewById(R.id.currency_value);
            viewHolder.editText=(EditText)convertView.findViewById(R.id.currency_edit_text);
            viewHolder.viewGroupHolder = convertView.findViewById(R.id.view_group_holder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.image.setVisibility(View.VISIBLE);
        viewHolder.stateName.setVisibility(View.VISIBLE);
        viewHolder.editText.setVisibility(View.VISIBLE);
        viewHolder.value.setVisibility(View.GONE);
        CurrencyItem item = getItem(position);
        // The selected row gets a flat highlight colour in place of the selector drawable the
        // other rows use.
        viewHolder.viewGroupHolder.setBackgroundColor(context.getResources().getColor(R.color.convertor_list_selector_color));
        viewHolder.image.setImageDrawable(convertView.getResources().getDrawable(item.getIcon()));
        viewHolder.stateName.setText(item.getStateName());
        viewHolder.editText.setHint("Value");
        // selectItem clears this text on every other item, so a row that becomes selected starts
        // empty; the cursor is then put after the last character.
        viewHolder.editText.setText(getItem(position).getLastEditTextValue());
        viewHolder.editText.setSelection(getItem(position).getLastEditTextValue().length());
        // Focus is requested on every bind of the selected row, and focusedView is pointed at this
        // field so the caller can reach it.
        viewHolder.editText.requestFocus();
        focusedView=viewHolder.editText;
        final ViewHolder holder =viewHolder;
        viewHolder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action triggers a conversion, and false is returned on every path,
                // so the action is never consumed and the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String strValue=holder.editText.getText().toString();
                    if (!strValue.equals("")) {
                        Double value;
                        // A decimal comma reads as a dot; text that is no number yet, such as "."
                        // or "-", is ignored like empty text.
                        try {
                            value = Double.parseDouble(strValue.replace(',', '.'));
                        } catch (NumberFormatException e) {
                            return false;
                        }
                        // For input "2,5" the parsed value is 2.5, so the item stores "2.5" as its
                        // value while keeping "2,5" as the text shown in the field.
                        getItem(position).setCurrentValue(value.toString());
                        getItem(position).setLastEditTextValue(strValue);
                        // Other items are converted before reSync so that the redraw already shows
                        // the new values.
                        calculate(position,getItem(position),value);
                        reSync();
                    }
                }
                return false;
            }
        });



        return convertView;
    }



    public View getCurrentFocusedView(){
        return focusedView;
    }

    /**
     * Only records the position; unlike selectItem it leaves the items' isSelected flags
     * unchanged.
     */
    public void setSelectedItem(int position) {
        this.selecteditemPosition = position;
    }

    public void reSync(){
        notifyDataSetChanged();
    }

    /**
     * Keeps exactly one item selected and wipes the typed text on all the others. It does not
     * notify the list, so the caller must call reSync to redraw it; a position outside the list
     * makes getItem throw.
     */
    public void selectItem(int position) {
        for (int i=0;i<list.size();i++){
            if (i!=position){
                list.get(i).setIsSelected(false);
                list.get(i).setLastEditTextValue("");
            }
        }
        getItem(position).setIsSelected(true);
        selecteditemPosition=position;
    }

    /**
     * Hides the soft keyboard for the window holding the given field; any exception on the way is
     * ignored.
     */
    private void closeSoftKeyboard(EditText editText){
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }catch (Exception e){
        }
    }

    public int getSelectedItemPosition(){
        return selecteditemPosition;
    }

    /**
     * Walks the list with a counter next to the for-each loop so the source index can be skipped,
     * and writes each other item's converted value formatted to at most three decimals without
     * trailing zeros, e.g. 12.34567 becomes "12.346" and 1.5 stays "1.5"; the decimal separator
     * follows the default locale.
     */
    public void calculate(int selectedItemIndex,CurrencyItem selectedItem,double value){
        int counter=0;
        for (CurrencyItem item:list){
            if (counter!=selectedItemIndex){
                DecimalFormat df = new DecimalFormat("##.###");
                list.get(counter).setCurrentValue(df.format(currencyUtils.convert(selectedItem,value,item)));
            }
            counter++;
        }
    }

    /**
     * Cached on each row with setTag so rebinding a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        ImageView image;
        TextView stateName;
        TextView value;
        EditText editText;
        View viewGroupHolder;
    }

    /**
     * Receives the position of a tapped row; only rows bound by getFirstView report taps.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
