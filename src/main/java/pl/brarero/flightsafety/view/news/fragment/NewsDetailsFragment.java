/*
 * Shows one news item. onCreateView reads the title, HTML content, date and an optional Parcelable
 * attachment from the arguments Bundle that newInstance fills, then puts them into the bound
 * views. When an attachment is present, its content type chooses the tap action: a fullscreen
 * image or the video activity. A background thread then makes sure the file is in local storage
 * and hops back to the UI thread to call loadAttachment. loadAttachment has Glide draw the stored
 * file into newsImage, or the app logo when no file address resolves.
 */
package pl.brarero.flightsafety.view.news.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.realm.Realm;

import java.io.IOException;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.common.utils.UriUtils;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.framework.web.movementmethod.LinkMovementMethodCheck;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.view.common.fragment.FullscreenImageFragment;
import pl.brarero.flightsafety.view.safetypublications.activity.SafetyPublicationVideoActivity;
import pl.brarero.flightsafety.view.safetypublications.adapter.SafetyPublicationsAdapter;

/**
 * Fragment representing single news details.
 */
public class NewsDetailsFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read by onCreateView; renaming one side alone makes
     * the matching getString return null.
     */
    public static final String KEY_NEWS_TITLE = "newsTitle";
    public static final String KEY_NEWS_CONTENT = "newsContent";
    public static final String KEY_NEWS_DATE = "newsDate";
    public static final String KEY_NEWS_ATTACHMENT = "newsAttachment";
    /**
     * View fields assigned by ButterKnife.bind in onCreateView; they stay package-visible so the
     * binding class in this package can set them.
     */
    @BindView(R.id.newsDetails_attachmentImageWrapper) FrameLayout newsImageWrapper;
    @BindView(R.id.newsDetails_attachmentImageIcon) ImageView newsImageIcon;
    @BindView(R.id.newsDetails_attachmentImage) ImageView newsImage;
    @BindView(R.id.newsDetails_title) TextView newsTitle;
    @BindView(R.id.newsDetails_content) TextView newsContent;
    @BindView(R.id.newsDetails_date) TextView newsDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.news_details_fragment, container, false);
        ButterKnife.bind(this, view);

        // Arguments are required here: the Bundle from newInstance supplies every displayed value.
        Bundle bundle = getArguments();

        newsTitle.setText(bundle.getString(KEY_NEWS_TITLE));

        String newsContentString = bundle.getString(KEY_NEWS_CONTENT);
        // The raw content passes through UriUtils.makeNewLines before Html.fromHtml parses it into
        // spans, so markup such as links renders as styled text.
        Spanned htmlContent = Html.fromHtml(UriUtils.makeNewLines(newsContentString));
        newsContent.setText(htmlContent);
        // A TextView does not react to taps on link spans without a movement method;
        // LinkMovementMethodCheck handles them with the Activity as context.
        newsContent.setMovementMethod(new LinkMovementMethodCheck(getActivity()));

        newsDate.setText(bundle.getString(KEY_NEWS_DATE));

        // The attachment is optional; a null value hides the whole image area in the else branch
        // below.
        final Attachment attachment = bundle.getParcelable(KEY_NEWS_ATTACHMENT);
        if (attachment != null) {

            // Copied into final locals so the anonymous click listeners and the download thread
            // can capture them.
            final String attachmentGeneratedFileName = attachment.getGeneratedFileName();
            final String attachmentContentType = attachment.getContentType();
            final Long attachmentFileSize = attachment.getLength();

            // Matching is by substring, so both image/png and image/jpeg land here. A type
            // containing neither "image" nor "video" gets no click listener, but the wrapper is
            // still shown and loaded.
            if (attachmentContentType.contains("image")) {
                newsImageIcon.setVisibility(View.GONE);
                newsImageWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file is addressed by its generated name, the same key
                        // StorageManagement uses in the thread below.
                        FullscreenImageFragment.openFullScreen(getActivity(), attachmentGeneratedFileName, attachmentFileSize, attachmentContentType, false);
                    }
                });
            } else if (attachmentContentType.contains("video")) {
                // Videos show the overlay icon and open SafetyPublicationVideoActivity. That
                // activity receives the file name, the content type and an exportable flag of
                // false as extras.
                newsImageIcon.setVisibility(View.VISIBLE);
                newsImageWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent videoIntent = new Intent(getActivity(), SafetyPublicationVideoActivity.class);
                        videoIntent.putExtra("KEY_GENERATED_FILE_NAME", attachmentGeneratedFileName);
                        videoIntent.putExtra("KEY_CONTENT_TYPE", attachmentContentType);
                        videoIntent.putExtra("KEY_EXPORTABLE", false);
                        startActivity(videoIntent);
                    }
                });
            }

            // Download the attachment in the background if it is not stored yet, then show it
            new Thread() {
                @Override
                public void run() {
                    // Opened on this worker thread because a Realm instance is tied to the thread
                    // that created it; it is closed once the storing step ends.
                    Realm realm = Realm.getDefaultInstance();

                    try {
                        // Downloads only when the file is not already stored, so reopening the
                        // same news item reuses the local copy. An IOException is logged and the
                        // UI step still runs; if no address then resolves, the logo is shown.
                        if (!StorageManagement.exists(attachmentGeneratedFileName)) {
                            StorageManagement.saveFileToCacheOrTemp(new AttachmentRealmService(realm), StorageManagement.downloadFile(attachmentGeneratedFileName), attachment);
                        }
                    } catch (IOException e) {
                        ExceptionUtils.log(this, e);
                    }
                    realm.close();

                    // The fragment may be detached while the download runs, or before the UI
                    // thread gets to it. In that case getActivity() returns null and the UI
                    // update is skipped.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    loadAttachment(attachmentGeneratedFileName);
                                }
                            }
                        });
                    }
                }
            }.start();

            // The wrapper becomes visible at once, before the download ends; newsImage gets its
            // drawable only when loadAttachment runs.
            newsImageWrapper.setVisibility(View.VISIBLE);
        } else {
            newsImageWrapper.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Runs on the UI thread after the storing step. fileAddressUri maps the generated name to a
     * local URI, and a null result selects the logo branch. Both branches set the drawable through
     * a SimpleTarget callback instead of an ImageView target.
     */
    private void loadAttachment(String attachmentGeneratedFileName) {
        try {


            if (StorageManagement.fileAddressUri(attachmentGeneratedFileName) != null) {
                // loading_circle is shown as a thumbnail while the stored file decodes. Glide's
                // disk cache is disabled, so each load reads the stored file again.
                Glide
                        .with(getActivity())
                        .load(StorageManagement.fileAddressUri(attachmentGeneratedFileName))
                        .thumbnail(Glide.with(getActivity()).load(R.drawable.loading_circle))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .fitCenter()
                        .dontAnimate()
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                newsImage.setImageDrawable(resource);
                            }
                        });
            } else {
                Glide
                        .with(getActivity())
                        .load(R.drawable.icn_flightsafetylogo)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                newsImage.setImageDrawable(resource);
                            }
                        });
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the Glide calls is logged instead of propagated,
            // leaving the image unchanged.
            ExceptionUtils.log(SafetyPublicationsAdapter.class, "IllegalStateException while loading image", e);
        }
    }

    /**
     * Packs all four values into the arguments Bundle under the KEY_ constants; attachment may be
     * null to show news without media. setArguments keeps them across fragment re-creation.
     */
    public static NewsDetailsFragment newInstance(String title, String content, String date, Attachment attachment) {
        Bundle newsBundle = new Bundle();
        newsBundle.putString(KEY_NEWS_TITLE, title);
        newsBundle.putString(KEY_NEWS_CONTENT, content);
        newsBundle.putString(KEY_NEWS_DATE, date);
        newsBundle.putParcelable(KEY_NEWS_ATTACHMENT, attachment);

        NewsDetailsFragment fragment = new NewsDetailsFragment();
        fragment.setArguments(newsBundle);

        return fragment;
    }
}
