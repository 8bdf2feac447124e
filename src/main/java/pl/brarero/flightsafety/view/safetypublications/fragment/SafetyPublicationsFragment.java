/*
 * Shows the safety publications list with sorting by date, kind or type, a search box,
 * pull-to-refresh and a top-bar menu that marks everything read. The fragment acts as the
 * presenter's view. onCreate injects the presenter and registers the fragment with it.
 * onCreateView binds the views, builds the adapter and listeners, loads data from the database and
 * then REST, and has the presenter apply sorting. The presenter calls back through
 * updateSafetyPublicationsList, clearSortOptionStyle, the set*AsActiveSort methods and
 * setSwipeRefreshing, which push state into the adapter, the click listener and the sort labels.
 * Clicks and search text go back to the presenter.
 */
package pl.brarero.flightsafety.view.safetypublications.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.List;

import javax.inject.Inject;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;
import pl.brarero.flightsafety.view.safetypublications.SafetyPublicationsContract;
import pl.brarero.flightsafety.view.safetypublications.SafetyPublicationsPresenter;
import pl.brarero.flightsafety.view.safetypublications.adapter.SafetyPublicationsAdapter;
import pl.brarero.flightsafety.view.safetypublications.common.SortOption;
import pl.brarero.flightsafety.view.safetypublications.listener.SafetyPublicationsListOnSwipeClickListener;
import pl.brarero.flightsafety.view.safetypublications.listener.SafetyPublicationsStickyListOnItemClickListener;

/**
 * Safety Publications screen.
 */

public class SafetyPublicationsFragment extends BaseFragment implements SafetyPublicationsContract.View {

    /**
     * Null until injection in onCreate; every other method depends on it.
     */
    @Inject
    SafetyPublicationsPresenter safetyPublicationsPresenter;

    @BindView(R.id.safetyPubFragment_infoText)
    TextView noSafetyPublicationsInfo;

    @BindView(R.id.safetyPubFragment_sortByDate)
    TextView sortByDate;

    @BindView(R.id.safetyPubFragment_sortByKind)
    TextView sortByKind;

    @BindView(R.id.safetyPubFragment_sortByType)
    TextView sortByType;

    @BindView(R.id.safetyPubFragment_searchEditText)
    EditText searchEditText;

    @BindView(R.id.safetyPubFragment_pullToRefresh)
    SwipeRefreshLayout listSwipeRefreshLayout;

    @BindView(R.id.safetyPubFragment_list)
    SwipeRefreshStickyHeaderListView stickyList;

    /**
     * Keeps its own reference to the list; updateSafetyPublicationsList refreshes it so taps
     * resolve against the rows currently shown.
     */
    private SafetyPublicationsStickyListOnItemClickListener safetyPublicationsStickyListOnItemClickListener;
    private SafetyPublicationsListOnSwipeClickListener safetyPublicationsListOnSwipeClickListener;

    /**
     * Created in initView; presenter callbacks that reach it before onCreateView runs would find
     * it null.
     */
    private SafetyPublicationsAdapter adapter;

    public SafetyPublicationsFragment() {
        setAnalyticsName("Safety Publications List");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getActivity().getApplication()).getApplicationComponent().inject(this);

        // Injection must come first, because the presenter field is null until then.
        safetyPublicationsPresenter.setView(this);
    }

    @Override
    protected void initServices() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Runs before inflation and does nothing unless the fragment is attached.
        useTopBarWithPopupmenu(R.string.safety_pub_title, R.drawable.icn_rings);

        View rootView = inflater.inflate(R.layout.safety_pub_fragment, container, false);
        // Binding must precede initView, which reads the bound fields.
        ButterKnife.bind(this, rootView);

        // The adapter and listeners must exist before loading, because the presenter's results are
        // delivered through them.
        initView();

        loadSafetyPublications();

        // initView leaves the adapter at DATE; this call lets the presenter apply its own stored
        // option to the new view.
        safetyPublicationsPresenter.updateActiveSortOption();

        // A pull refetches from REST only; the database is read once, in loadSafetyPublications.
        listSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                safetyPublicationsPresenter.getSafetyPublicationsFromRest();
            }
        });

        // Sorting is requested after loading has been started, using whatever list the presenter
        // holds at this point.
        safetyPublicationsPresenter.sortSafetyPublications();

        return rootView;
    }

    @OnClick(R.id.safetyPubFragment_sortByDate)
    void onClickSortByDate() {
        // The click only records the option; restyling arrives through the presenter's calls to
        // clearSortOptionStyle and the set*AsActiveSort methods.
        safetyPublicationsPresenter.setActiveSortOption(SortOption.DATE);
    }

    @OnClick(R.id.safetyPubFragment_sortByKind)
    void onClickSortByKind() {
        safetyPublicationsPresenter.setActiveSortOption(SortOption.KIND);
    }

    @OnClick(R.id.safetyPubFragment_sortByType)
    void onClickSortByType() {
        safetyPublicationsPresenter.setActiveSortOption(SortOption.TYPE);
    }

    @OnTextChanged(R.id.safetyPubFragment_searchEditText)
    void onTextChanged(CharSequence text) {
        // The search text is stored before filtering is requested, because filtering works on the
        // stored text; each change refilters.
        safetyPublicationsPresenter.setSearchText(text.toString());
        safetyPublicationsPresenter.filterSafetyPublications();
    }

    @Override
    public void addToAdapterHolders(int amount) {
        adapter.addToHolders(amount);
    }

    @Override
    public void clearSortOptionStyle() {
        // Resets all three labels to the inactive colour and regular font, so that a following
        // set*AsActiveSort call leaves exactly one label highlighted.
        sortByDate.setTextColor(ResourcesUtils.getColor(R.color.sp_sort));
        sortByDate.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_REGULAR), Typeface.NORMAL);

        sortByType.setTextColor(ResourcesUtils.getColor(R.color.sp_sort));
        sortByType.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_REGULAR), Typeface.NORMAL);

        sortByKind.setTextColor(ResourcesUtils.getColor(R.color.sp_sort));
        sortByKind.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_REGULAR), Typeface.NORMAL);
    }

    @Override
    public void setDateAsActiveSort() {
        // Highlights the label and also passes the option to the adapter, so the styling and the
        // list stay in step.
        sortByDate.setTextColor(ResourcesUtils.getColor(R.color.sp_sort_active));
        sortByDate.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_BOLD), Typeface.BOLD);

        adapter.updateActiveSortOption(SortOption.DATE);
    }

    @Override
    public void setTypeAsActiveSort() {
        sortByType.setTextColor(ResourcesUtils.getColor(R.color.sp_sort_active));
        sortByType.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_BOLD), Typeface.BOLD);

        adapter.updateActiveSortOption(SortOption.TYPE);
    }

    @Override
    public void setKindAsActiveSort() {
        sortByKind.setTextColor(ResourcesUtils.getColor(R.color.sp_sort_active));
        sortByKind.setTypeface(ResourcesUtils.getFontFromAsset(ResourcesUtils.ROBOTO_BOLD), Typeface.BOLD);

        adapter.updateActiveSortOption(SortOption.KIND);
    }

    private void loadSafetyPublications() {
        // Get safety publication data from DB, then from REST.
        safetyPublicationsPresenter.getSafetyPublicationsFromDB();
        safetyPublicationsPresenter.getSafetyPublicationsFromRest();
    }

    @Override
    public void updateSafetyPublicationsList(List<SafetyPublication> safetyPublicationList) {
        // The adapter and the click listener receive the same list, so a tapped position maps to
        // the item shown; the unread badge is recounted on every update.
        adapter.update(safetyPublicationList);
        safetyPublicationsStickyListOnItemClickListener.update(safetyPublicationList);
        BadgeManager.updateUnreadSafetyPubCount();
    }

    /**
     * Prepare view - initialise view fields.
     */
    private void initView() {
        // Set info when list is empty.
        stickyList.setEmptyView(noSafetyPublicationsInfo);

        // Starts with the presenter's current list, which is replaced on each later update.
        safetyPublicationsStickyListOnItemClickListener = new SafetyPublicationsStickyListOnItemClickListener(safetyPublicationsPresenter.getSafetyPublicationList(),
                getActivity());

        // Swipe click listener backed by the realm service.
        safetyPublicationsListOnSwipeClickListener = new SafetyPublicationsListOnSwipeClickListener(new SafetyPublicationsRealmService(getRealm()));

        // Prepare adapter.
        adapter = new SafetyPublicationsAdapter(getActivity(), R.layout.cell_header, R.id.cellHeader_text,
                safetyPublicationsStickyListOnItemClickListener, safetyPublicationsListOnSwipeClickListener);
        // DATE is the starting option until the presenter applies its own.
        adapter.updateActiveSortOption(SortOption.DATE);
        // Set adapter.
        stickyList.setAdapter(adapter);

        // Prevent searchEditText from creating new lines
        searchEditText.setSingleLine();
        // Consumes only the Enter key-down event; every other key, and Enter's key-up, is passed
        // on.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handle Enter key as close keyboard
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Focus is cleared and the keyboard hidden, so Enter ends the search instead
                    // of inserting a line.
                    searchEditText.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Update top bar data on topBar fragment.
     *
     * @param actionBarTextValue new text value
     * @param rightIconResId     right icon resource ID
     */
    private void useTopBarWithPopupmenu(int actionBarTextValue, int rightIconResId) {
        // Skipped when the fragment is not attached, because getResources and getActivity need a
        // host.
        if (isAdded()) {
            useCustomTopActionBar(R.layout.top_bar_btn_right, getResources().getText(actionBarTextValue)
                    .toString());

            // The button is looked up in the activity's views, where the top bar layout just
            // installed is expected to hold it.
            ImageView rightBtn = (ImageView) getActivity().findViewById(R.id.topBar_rightButton);
            rightBtn.setImageResource(rightIconResId);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
                    ActionBar actionBar = parentActivity.getSupportActionBar();

                    // The popup is anchored to the bar's custom view when there is one, and to the
                    // clicked button otherwise.
                    if (actionBar != null && actionBar.getCustomView() != null) {
                        // Anchor the popup to the existing custom view
                        v = actionBar.getCustomView();
                    }

                    PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                    popupMenu.inflate(R.menu.read_all_popup);
                    popupMenu.setGravity(Gravity.RIGHT);
                    MenuItem item = popupMenu.getMenu().getItem(0);
                    // The first item's title is set from code, replacing whatever the menu
                    // resource defines.
                    item.setTitle(ResourcesUtils.getStringFromResources(R.string.safety_pub_read_all));

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Any item marks every publication read; returning true reports the
                            // click as handled.
                            safetyPublicationsPresenter.readAllSafetyPublications();
                            return true;
                        }
                    });

                    popupMenu.show();
                }
            });
        }
    }

    @Override
    public void setSwipeRefreshing(boolean isRefreshing) {
        // The presenter drives this to start or stop the pull-to-refresh spinner.
        listSwipeRefreshLayout.setRefreshing(isRefreshing);
    }
}
