/*
 * Shows one shared experience in full. The static factory packs the fields and attachments into
 * the argument bundle, and onCreateView reads them back into the bound text views. When
 * attachments are present they fill an image slider with a circle page indicator. A feedback
 * section appears only for non-empty feedback, and otherwise these widgets are hidden. A default
 * Realm is held from onCreate until onDestroy.
 */
package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.UriUtils;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.view.sharedexperiences.adapter.SharedExperiencesImageSliderAdapter;

public class SharedExperiencesDetailsFragment extends Fragment {

    /**
     * newInstance writes with these bundle keys and onCreateView reads with them, so renaming a
     * key on only one side loses that value.
     */
    public static final String KEY_SHARE_EXP_TITLE = "shareExpTitle";
    public static final String KEY_SHARE_EXP_CONTENT = "shareExpContent";
    public static final String KEY_SHARE_EXP_DATE = "shareExpDate";
    public static final String KEY_SHARE_EXP_AIRCRAFT = "shareExpAircraft";
    public static final String KEY_SHARE_EXP_RISK_TYPE = "shareExpRiskType";
    public static final String KEY_SHARE_EXP_EVENT_ID = "shareExpEventId";
    public static final String KEY_SHARE_EXP_ATTACHMENTS = "shareExpAttachments";
    public static final String KEY_SHARE_EXP_FEEDBACK = "shareExpFeedback";
    private AttachmentRealmService attachmentRealmService;
    private Realm realm;

    @BindView(R.id.sharedExpDetails_title)
    TextView seTitle;
    @BindView(R.id.sharedExpDetails_content)
    TextView seContent;
    @BindView(R.id.sharedExpDetails_date)
    TextView seDate;
    @BindView(R.id.sharedExpDetails_aircraftType)
    TextView seAircraftType;
    @BindView(R.id.sharedExpDetails_aircraftNumber)
    TextView seAircraftNumber;



    /**
     * The attachments list is cast to ArrayList before it goes into the bundle, so callers must
     * pass an ArrayList; any other List implementation throws ClassCastException here.
     */
    public static SharedExperiencesDetailsFragment newInstance(String title, String content, String date, String aircraft,
                                                               String riskType, String feedback, int eventId,
                                                               List<? extends Parcelable> attachments) {
        Bundle args = new Bundle();
        args.putString(KEY_SHARE_EXP_TITLE, title);
        args.putString(KEY_SHARE_EXP_CONTENT, content);
        args.putString(KEY_SHARE_EXP_DATE, date);
        args.putString(KEY_SHARE_EXP_AIRCRAFT, aircraft);
        args.putString(KEY_SHARE_EXP_RISK_TYPE, riskType);
        args.putString(KEY_SHARE_EXP_FEEDBACK, feedback);
        args.putInt(KEY_SHARE_EXP_EVENT_ID, eventId);
        args.putParcelableArrayList(KEY_SHARE_EXP_ATTACHMENTS, (ArrayList<? extends Parcelable>) attachments);

        SharedExperiencesDetailsFragment fragment = new SharedExperiencesDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the default Realm on the calling thread for the attachment service; onDestroy
        // closes it.
        realm = Realm.getDefaultInstance();
        attachmentRealmService = new AttachmentRealmService(realm);
    }

    /**
     * Closes the Realm opened in onCreate, and the attachment service built on it must not be used
     * after this point.
     */
    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.shared_experiences_details_fragment, container, false);
        // Binding has to come before the text views below are used, because until then the bound
        // fields are null.
        ButterKnife.bind(this, view);

        Bundle bundle = this.getArguments();
        // Only the title passes through UriUtils.makeNewLines, while the content and the date are
        // shown as they were stored.
        seTitle.setText(UriUtils.makeNewLines(bundle.getString(KEY_SHARE_EXP_TITLE)));
        seContent.setText(bundle.getString(KEY_SHARE_EXP_CONTENT));
        seDate.setText(bundle.getString(KEY_SHARE_EXP_DATE));

        // A missing aircraft value is replaced by an empty string before it is displayed.
        String aircraft = bundle.getString(KEY_SHARE_EXP_AIRCRAFT) != null ? bundle.getString(KEY_SHARE_EXP_AIRCRAFT)
                : "";
        seAircraftType.setText(aircraft);

        // Joins the risk type and the event id with a space: for example, risk type "Bird" with id
        // 42 gives "Bird 42". If the risk type is missing, string concatenation gives "null 42",
        // and if the id is missing it reads as 0.
        String aircraftNumber = bundle.getString(KEY_SHARE_EXP_RISK_TYPE) +
                " " + bundle.getInt(KEY_SHARE_EXP_EVENT_ID);

        seAircraftNumber.setText(aircraftNumber);

        displayAttachmentsIfExist(view, seTitle, bundle);
        displayFeedBackIfExists(view, bundle);

        return view;
    }

    /**
     * Each Parcelable is cast to Attachment, so any other type in the list throws
     * ClassCastException. With at least one attachment, the adapter gets the list, the indicator
     * is tied to the pager and all four widgets are shown. A null or empty list sets them to GONE,
     * so they take up no layout space.
     */
    private void displayAttachmentsIfExist(View view, TextView seTitle, Bundle bundle) {
        ImageView seImageIcon = (ImageView) view.findViewById(R.id.sharedExpDetails_imageIcon);
        RelativeLayout imageSliderLayout = (RelativeLayout) view.findViewById(R.id.sharedExpDetails_imageSliderLayout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.sharedExpDetails_imageViewPager);
        CirclePageIndicator pageIndicator = (CirclePageIndicator) view.findViewById(R.id.sharedExpDetails_imageViewPagerIndicator);

        ArrayList<Parcelable> shareExpAttachments = bundle.getParcelableArrayList(KEY_SHARE_EXP_ATTACHMENTS);
        List<Attachment> attachments = new ArrayList<>();

        if (shareExpAttachments != null && shareExpAttachments.size() > 0) {
            for (Parcelable attachment : shareExpAttachments) {
                Attachment currentAttachment = (Attachment) attachment;
                attachments.add(currentAttachment);
            }

            SharedExperiencesImageSliderAdapter imageSliderAdapter =
                    new SharedExperiencesImageSliderAdapter(getActivity(), attachments);
            viewPager.setAdapter(imageSliderAdapter);
            pageIndicator.setViewPager(viewPager);
            seImageIcon.setVisibility(View.VISIBLE);
            imageSliderLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);

            seTitle.requestFocus();
        } else {
            seImageIcon.setVisibility(View.GONE);
            imageSliderLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Null and the empty string both count as no feedback. In that case the separator, icon and
     * section are hidden, and the content text view inside the hidden section is never set.
     */
    private void displayFeedBackIfExists(View view, Bundle bundle) {
        String feedback = bundle.getString(KEY_SHARE_EXP_FEEDBACK);
        ImageView seFeedbackIcon = (ImageView) view.findViewById(R.id.sharedExpDetails_feedbackIcon);
        LinearLayout seFeedbackSection = (LinearLayout) view.findViewById(R.id.sharedExpDetails_feedbackLayout);
        TextView seFeedbackContent = (TextView) view.findViewById(R.id.sharedExpDetails_feedbackLayoutContent);
        View dottedSeparator = view.findViewById(R.id.sharedExpDetails_dottedSeparator);

        if (feedback != null && !feedback.equals("")) {
            dottedSeparator.setVisibility(View.VISIBLE);
            seFeedbackIcon.setVisibility(View.VISIBLE);
            seFeedbackSection.setVisibility(View.VISIBLE);

            seFeedbackContent.setText(feedback);
        } else {
            dottedSeparator.setVisibility(View.GONE);
            seFeedbackIcon.setVisibility(View.GONE);
            seFeedbackSection.setVisibility(View.GONE);
        }
    }
}
