/*
 * Shows a read-only list of currencies, each row giving the item's flag, name and current value on
 * a light grey background. It reuses the converter's row layout but always hides the edit field
 * and sets no click handling. The items are read from the caller's list at bind time, so value
 * changes made elsewhere show after that list's next redraw.
 */
package zentenia.clpstudio.com.zentenia.ui.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.model.CurrencyItem;

public class CurrencyDetailAdaptor extends BaseAdapter {

    private List<CurrencyItem> list;
    private Context context;
    private LayoutInflater inflater;

    public CurrencyDetailAdaptor(Context context, List<CurrencyItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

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

    /**
     * A new row is inflated only when the ListView has no view to recycle; otherwise its cached
     * holder is read back from the tag.
     */
    @Override
    public View getView(final int position,View convertView,ViewGroup parent) {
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
        // Visibility is set on every bind because the layout also holds an edit field that this
        // list never shows.
        viewHolder.image.setVisibility(View.VISIBLE);
        viewHolder.stateName.setVisibility(View.VISIBLE);
        viewHolder.value.setVisibility(View.VISIBLE);
        viewHolder.editText.setVisibility(View.GONE);
        CurrencyItem item = getItem(position);
        viewHolder.image.setImageDrawable(convertView.getResources().getDrawable(item.getIcon()));
        viewHolder.stateName.setText(item.getStateName());
        viewHolder.value.setText(item.getCurrentValue());
        // Every row gets the same grey background because this adapter has no notion of selection.
        viewHolder.viewGroupHolder.setBackgroundColor(context.getResources().getColor(R.color.light_grey));
        return convertView;
    }

    /**
     * Holds the row's child views so a recycled row is rebound without repeated lookups.
     */
    public class ViewHolder {
        ImageView image;
        TextView stateName;
        TextView value;
        EditText editText;
        View viewGroupHolder;

    }




}
