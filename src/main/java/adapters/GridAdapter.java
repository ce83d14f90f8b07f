/*
 * Adapter of the exit screen's grid over three parallel lists: each cell shows an app's name and
 * its icon, loaded by b_2.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.removechinaapps.R;

import java.util.List;

import qa.b_2;

/**
 * Adapter over three parallel lists: the count comes from names alone, while getItem and getView
 * index links and icons by the same position, so both must be at least as long as names.
 */
public class GridAdapter extends BaseAdapter {
    public final Context context;
    public final List<String> links;
    public final List<String> icons;
    public final List<String> names;

    public GridAdapter(Context context, List<String> links, List<String> icons, List<String> names) {
        this.context = context;
        this.links = links;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        // One cell for each name; twelve names give twelve cells.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the lists are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid passes one, otherwise inflates with attachToRoot
        // false because the grid adds the view itself; a reused cell keeps its old name and icon
        // until both are set again below, so every call must set both.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_exit_item, parent, false);
        ((TextView) cell.findViewById(R.id.exit_item_name)).setText(names.get(position));
        ImageView icon = cell.findViewById(R.id.exit_item_icon);
        // Hands context, the icon string at this position and this cell's ImageView along the b_2
        // chain.
        b_2.a(context).a(icons.get(position)).a(icon);
        return cell;
    }
}
