/*
 * Shows dashboard menu options in a RecyclerView and reports taps to an optional listener.
 * getItemViewType marks each position as emergency or normal, onCreateViewHolder inflates the
 * matching layout for that type, and onBindViewHolder fills the text and attaches the click
 * handler. The adapter reads from the list it was given on every call, so the list and its size
 * must stay consistent with the view's notifications.
 */
package pl.brarero.flightsafety.view.dashboard.menu.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.view.dashboard.menu.model.MenuOption;
import pl.brarero.flightsafety.view.dashboard.menu.model.MenuOptionType;

public class DashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuAdapter.MenuViewHolder> {

    /**
     * Receives the MenuOption whose row root was tapped.
     */
    public interface OnClickListener {
        void onMenuOptionClick(MenuOption menuOption);
    }

    /**
     * View-type codes returned by getItemViewType and passed back to onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMERGENCY_ITEM = 1;

    private List<MenuOption> menuOptionList;
    private OnClickListener onClickListener;

    public DashboardMenuAdapter(List<MenuOption> menuOptionList, OnClickListener onClickListener) {
        this.menuOptionList = menuOptionList;
        this.onClickListener = onClickListener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("MENU_LIST", "onCreateViewHolder: viewType = " + viewType);

        View view;

        // Only EMERGENCY options get the emergency layout; every other code, including TYPE_ITEM,
        // falls through to the normal layout.
        if (viewType == TYPE_EMERGENCY_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_menu_item_emergency, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_menu_item, parent, false);
        }

        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        // The option is captured here so the click handler below reports the item bound at this
        // moment, not whatever occupies the position later.
        final MenuOption menuOption = menuOptionList.get(position);

        holder.menuText.setText(menuOption.getText());

        // A new handler is set on each bind, replacing the one from the holder's previous item
        // when rows are recycled; a null listener makes taps do nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onMenuOptionClick(menuOption);
                }
            }
        });

        Log.d("MENU_LIST", "onBindViewHolder: menuOption.getMenuOptionType() = " + menuOption.getMenuOptionType());
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on the option's type, so an option with a null type throws here; for
        // example, an EMERGENCY option at position 2 yields 1, anything else yields 0.
        return menuOptionList.get(position).getMenuOptionType().equals(MenuOptionType.EMERGENCY) ? TYPE_EMERGENCY_ITEM : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return menuOptionList.size();
    }

    /**
     * Both layouts must contain the two ids bound below, since one holder class serves both view
     * types.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_view_holder_menu_root) RelativeLayout rootView;
        @BindView(R.id.text_view_holder_menu_item) TextView menuText;

        MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
