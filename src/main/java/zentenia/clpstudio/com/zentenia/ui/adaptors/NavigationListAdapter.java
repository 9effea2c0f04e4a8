/*
 * Draws the navigation drawer's rows, each with a title and an icon. The selected item gets an
 * orange background, white title and its white icon; the others are transparent with a black title
 * and their normal icon. Selection lives in the NavigationDrawerItem flags, which selectItem and
 * deselectAll change without notifying the list, so the caller must redraw it afterwards.
 */
package zentenia.clpstudio.com.zentenia.ui.adaptors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zentenia.clpstudio.com.zentenia.R;
import zentenia.clpstudio.com.zentenia.ui.model.NavigationDrawerItem;

public class NavigationListAdapter extends BaseAdapter {

    private List<NavigationDrawerItem> list;
    private Context context;
    private LayoutInflater layoutInflater;

    public NavigationListAdapter(Context context,List<NavigationDrawerItem> list) {
        this.list=list;
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NavigationDrawerItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView==null){
            viewHolder = new ViewHolder();
            // The row is inflated only when there is no view to recycle; a recycled row's holder
            // comes back from its tag.
            convertView = layoutInflater.inflate(R.layout.layout_navigation_drawer_list_row, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.nav_item_title);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.nav_drawer_item_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Colours are applied on every bind so recycled rows follow the selection
        if (getItem(position).isSelected()){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.list_orange));
            viewHolder.title.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.title.setTextColor(context.getResources().getColor(android.R.color.black));
        }


        NavigationDrawerItem item = getItem(position);
        viewHolder.title.setText(item.getTitle());
        // The icon follows the same selection flag as the colours, so the white icon always sits
        // on the orange background.
        if (getItem(position).isSelected()){
            viewHolder.icon.setImageDrawable(convertView.getResources().getDrawable(item.getWhiteIcon()));
        } else viewHolder.icon.setImageDrawable(convertView.getResources().getDrawable(item.getIcon()));
        return convertView ;
    }

    /**
     * Caches the title and icon views so rebinding avoids findViewById.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView title;
    }

    /**
     * Leaves no item selected, so every row draws with the normal look after the next redraw.
     */
    public void deselectAll() {
        for (NavigationDrawerItem item : list) {
            item.setIsSelected(false);
        }
    }

    /**
     * Clears every flag first so exactly one item stays selected; a position outside the list
     * makes getItem throw after the flags are already cleared.
     */
    public void selectItem(int position) {
        for (NavigationDrawerItem item : list) {
            item.setIsSelected(false);
        }
        getItem(position).setIsSelected(true);
    }

}
