/*
 * Feeds a list of converter items into a list view, one row per item with the item's icon and
 * title. getView inflates a row only when the list view has no recycled row to offer. It caches
 * the row's two views in a ViewHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package zentenia.clpstudio.com.zentenia.ui.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.model.MainConvertersItem;

/**
 * Converters page list: one row of icon and title per converter.
 */
public class MainConvertersAdaptor extends BaseAdapter {

    private List<MainConvertersItem> list;
    private LayoutInflater layoutInflater;

    public MainConvertersAdaptor(List<MainConvertersItem> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MainConvertersItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, since the items carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the row layout's own root layout parameters are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.layout_main_convertors_list_row, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.main_convertor_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.main_convertor_title);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row has its ViewHolder as tag, set in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MainConvertersItem item = getItem(position);
        viewHolder.icon.setImageResource(item.getIcon());
        viewHolder.title.setText(item.getTitle());
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
    }
}
