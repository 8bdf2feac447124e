/*
 * Backs a ViewPager with one page per EmergencyCoordinates entry, showing its title and formatted
 * coordinates. The page indicator asks it for an icon for each page. The list is held by
 * reference, so changes made by its owner show up after notifyDataSetChanged.
 */
package pl.brarero.flightsafety.view.emergency.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.view.emergency.common.EmergencyCoordinates;

public class EmergencyCoordinatesAdapter extends PagerAdapter implements IconPagerAdapter {

    private Context context;
    private List<EmergencyCoordinates> coordinatesList;

    public EmergencyCoordinatesAdapter(Context context, List<EmergencyCoordinates> coordinatesList) {
        this.context = context;
        this.coordinatesList = coordinatesList;
    }

    /**
     * Only swaps the reference; the caller must then call notifyDataSetChanged for the pages to
     * redraw.
     */
    public void updateList(List<EmergencyCoordinates> newList) {
        this.coordinatesList = newList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EmergencyCoordinates holder = coordinatesList.get(position);

        // The view is inflated without attaching, then added by hand, because the pager requires
        // instantiateItem to add the page itself; the returned view is the key that
        // isViewFromObject matches.
        View view = LayoutInflater.from(context).inflate(R.layout.emergency_coordinates, container, false);

        TextView title = ((TextView) view.findViewById(R.id.emergencyCoordinates_title));
        TextView coordinates = ((TextView) view.findViewById(R.id.emergencyCoordinates_coordinates));

        title.setText(holder.getTitle());
        coordinates.setText(holder.getCoordinates());

        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged,
        // which is how changed coordinate strings reach the screen.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getIconResId(int index) {
        // Every page gets the same indicator icon whatever the index.
        return R.drawable.icn_unread;
    }

    @Override
    public int getCount() {
        // The list must be non-null once the pager asks for a count.
        return coordinatesList.size();
    }

}
