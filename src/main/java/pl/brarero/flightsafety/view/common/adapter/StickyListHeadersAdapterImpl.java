/*
 * Supplies section headers for a sticky-header list in which each item carries a section string.
 * The list library calls getHeaderId to decide which consecutive rows share a header and
 * getHeaderView to draw that header. Both methods read the section of the item at the given
 * position, and subclasses supply the row views.
 */
package pl.brarero.flightsafety.view.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collection;

import pl.brarero.flightsafety.domain.common.ObjectWithSections;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class StickyListHeadersAdapterImpl<T extends ObjectWithSections> extends ListAdapter<T> implements StickyListHeadersAdapter {

    private final int textViewDateHeaderId;
    private final int textViewDateId;

    public StickyListHeadersAdapterImpl(Activity activity, int layoutTextViewDateHeaderId, int layoutTextViewDateId) {
        super(activity);
        this.textViewDateHeaderId = layoutTextViewDateHeaderId;
        this.textViewDateId = layoutTextViewDateId;
    }

    /**
     * Returns a new list holding each element the predicate accepts, in iteration order, and
     * leaves the input unchanged. An empty input or no matches gives an empty list.
     */
    public static <T> Collection<T> filter(Collection<T> col, Predicate<T> predicate) {
        Collection<T> result = new ArrayList<>();
        for (T element : col) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        SectionHeaderViewHolder holder;
        // A recycled header view already carries its holder in its tag, so inflation and the text
        // view lookup happen only for newly created views.
        if (convertView == null) {
            holder = new SectionHeaderViewHolder();
            convertView = inflater.inflate(textViewDateHeaderId, parent, false);
            holder.section = (TextView) convertView.findViewById(textViewDateId);
            convertView.setTag(holder);
        } else {
            holder = (SectionHeaderViewHolder) convertView.getTag();
        }

        holder.section.setText(list.get(position).getSection());

        return convertView;
    }

    public class SectionHeaderViewHolder {
        public TextView section;
    }

    @Override
    public long getHeaderId(int position) {
        // Items whose section strings are equal get the same id, so the library groups them under
        // one header.
        return list.get(position).getSection().hashCode();
    }
}
