/*
 * Shows shared experiences in swipeable cells under the base class's sticky headers, reusing cells
 * through the view tag. getView rebinds a cell to its row's item and records the row's position
 * and id in the holder. The holder's swipe handler later passes that id to the swipe listener and
 * flips the matching item in the adapter's list, and its click handler passes the position on to
 * the click listener.
 */
package pl.brarero.flightsafety.view.sharedexperiences.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.view.common.adapter.StickyListHeadersAdapterImpl;
import pl.brarero.flightsafety.view.common.listener.ListSwipeListener;
import pl.brarero.flightsafety.view.sharedexperiences.listener.SharedExperiencesListOnSwipeClickListener;
import pl.brarero.flightsafety.view.sharedexperiences.listener.SharedExperiencesStickyListOnItemClickListener;

/**
 * Sticky-header list of shared experience cells. Swiping a cell fully open toggles its read state,
 * and tapping it opens the details.
 */
public class SharedExperiencesListAdapter extends StickyListHeadersAdapterImpl<SharedExperience> {

    /**
     * Either listener may be null. With no click listener taps do nothing, and with no swipe
     * listener a swipe still flips the shown state.
     */
    private SharedExperiencesStickyListOnItemClickListener clickListener;
    private SharedExperiencesListOnSwipeClickListener swipeClickListener;

    public SharedExperiencesListAdapter(Activity activity, int textViewDateHeaderId, int textViewDateId,
                                        SharedExperiencesStickyListOnItemClickListener clickListener,
                                        SharedExperiencesListOnSwipeClickListener swipeClickListener) {
        super(activity, textViewDateHeaderId, textViewDateId);
        this.clickListener = clickListener;
        this.swipeClickListener = swipeClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final SharedExperience currentSharedExp = list.get(position);

        // A recycled cell already carries its holder in the tag, so only a new cell is inflated
        // and bound; the tag is set right after so the next reuse finds the holder.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.shared_experiences_cell, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // This must run on every bind. Otherwise a recycled holder keeps the position and id of
        // the row it showed before, and swipes or taps would act on that row.
        viewHolder.setPosition(position, currentSharedExp.get_id());

        viewHolder.title.setText(currentSharedExp.getTitle());
        viewHolder.subtitle.setText(currentSharedExp.getDescription());
        // Unread rows show the icon; INVISIBLE rather than GONE keeps the icon's space in the
        // layout.
        viewHolder.unreadIcon.setVisibility(currentSharedExp.isRead() ? View.INVISIBLE : View.VISIBLE);
        // The swipe action always offers the opposite of the current state.
        viewHolder.swipeButtonLayout.setBackgroundResource(currentSharedExp.isRead() ? R.color.as_unread : R.color.as_read);
        viewHolder.swipeButtonIcon.setImageResource(currentSharedExp.isRead() ? R.drawable.mark_as_unread : R.drawable.mark_as_read);
        viewHolder.swipeButtonText.setText(currentSharedExp.isRead() ? R.string.mark_as_unread : R.string.mark_as_read);

        viewHolder.swipeLayout.refreshDrawableState();

        return convertView;
    }

    /**
     * Holds the bound views of one cell plus the position and id of the item shown in it.
     */
    class ViewHolder {
        private View itemView;
        private int position;
        private String sharedExpId;

        @BindView(R.id.sharedExpCell_swipeLayout) SwipeLayout swipeLayout;
        @BindView(R.id.sharedExpCell_swipeButtonLayout) LinearLayout swipeButtonLayout;
        @BindView(R.id.sharedExpCell_swipeButtonIcon) ImageView swipeButtonIcon;
        @BindView(R.id.sharedExpCell_swipeButtonText) TextView swipeButtonText;
        @BindView(R.id.sharedExpCell_rootLayout) RelativeLayout rootLayout;
        @BindView(R.id.sharedExpCell_title) TextView title;
        @BindView(R.id.sharedExpCell_subTitle) TextView subtitle;
        @BindView(R.id.sharedExpCell_unreadIcon) ImageView unreadIcon;

        ViewHolder(View itemView) {
            // Binding fills the annotated fields, so it must come before the swipeLayout calls
            // below, which would otherwise hit null.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

            // The listener stores the flipped flag and moves the badge; the shown item is flipped
            // here, then the cell closes and the list redraws.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addSwipeListener(new ListSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    if (swipeClickListener != null) {
                        swipeClickListener.onSwipeClick(sharedExpId);
                    }
                    // The position comes from the last setPosition call; this flip changes only
                    // the in-memory item that the list shows.
                    SharedExperience currentSharedExp = list.get(ViewHolder.this.position);
                    currentSharedExp.setRead(!currentSharedExp.isRead());
                    // The cell is closed before the redraw so it is not left pulled open.
                    swipeLayout.close();
                    notifyDataSetChanged();
                }
            });
        }

        void setPosition(int position, String sharedExpId) {
            this.position = position;
            this.sharedExpId = sharedExpId;
        }

        /**
         * All four views trigger the same click. Null is passed as the parent and 0 as the id
         * because there is no AdapterView here.
         */
        @OnClick({R.id.sharedExpCell_rootLayout, R.id.sharedExpCell_title, R.id.sharedExpCell_subTitle,
                R.id.sharedExpCell_unreadIcon})
        void onViewClick() {
            if (clickListener != null) {
                clickListener.onItemClick(null, this.itemView, position, 0L);
            }
        }
    }
}
