/*
 * Shows one safety publication: its title, language, type, date and HTML body. When the arguments
 * describe an attachment, it also shows a preview image and a file-type icon, and a tap opens the
 * image, PDF or video viewer. Callers create it through newInstance, which packs the values into
 * arguments, and onCreateView reads them back after ButterKnife binds the views. With an
 * attachment, loadThumbnail fills the preview and flowText re-renders the body. The first
 * paragraph then wraps beside the preview, and the rest continues in a second text view.
 */
package pl.brarero.flightsafety.view.safetypublications.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.common.utils.UriUtils;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.framework.web.movementmethod.LinkMovementMethodCheck;
import pl.brarero.flightsafety.view.common.fragment.FullscreenImageFragment;
import pl.brarero.flightsafety.view.common.fragment.FullscreenPdfFragment;
import pl.brarero.flightsafety.view.safetypublications.activity.SafetyPublicationVideoActivity;
import pl.brarero.flightsafety.view.safetypublications.adapter.SafetyPublicationsAdapter;
import pl.brarero.flightsafety.widget.flowtext.FlowMarginLeadingSpan2;

public class SafetyPublicationsDetailsFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreateView. Size and exportable are optional keys,
     * and if either is absent the attachment setup stops.
     */
    public static final String KEY_SAFETY_PUB_TITLE = "safetyPubTitle";
    public static final String KEY_SAFETY_PUB_LANG = "safetyPubLang";
    public static final String KEY_SAFETY_PUB_TYPE = "safetyPubType";
    public static final String KEY_SAFETY_PUB_DATE = "safetyPubDate";
    public static final String KEY_SAFETY_PUB_CONTENT = "safetyPubContent";
    public static final String KEY_SAFETY_PUB_ATTACHMENT_GENERATED_FILE_NAME = "safetyPubAttachmentGeneratedFileName";
    public static final String KEY_SAFETY_PUB_ATTACHMENT_CONTENT_TYPE = "safetyPubAttachmentContentType";
    public static final String KEY_SAFETY_PUB_ATTACHMENT_FILE_SIZE = "safetyPubAttachmentFileSize";
    public static final String KEY_SAFETY_PUB_THUMBNAIL_GENERATED_FILE_NAME = "safetyPubThumbnailGeneratedFileName";
    public static final String KEY_SAFETY_PUB_EXPORTABLE = "exportable";

    /**
     * The raw HTML body is kept for flowText, which splits it by line; html holds its first full
     * rendering.
     */
    private String htmlString;
    private Spanned html;

    @BindView(R.id.safetyPubDetails_pubContent)
    TextView spContent;
    @BindView(R.id.safetyPubDetails_nextPubContent)
    TextView nextSpContent;
    @BindView(R.id.safetyPubDetails_title)
    TextView spTitle;
    @BindView(R.id.safetyPubDetails_lang)
    TextView spLang;
    @BindView(R.id.safetyPubDetails_type)
    TextView spType;
    @BindView(R.id.safetyPubDetails_pubDate)
    TextView spPubDate;
    @BindView(R.id.safetyPubDetails_fileIcon)
    ImageView spFileType;
    @BindView(R.id.safetyPubDetails_pubImage)
    ImageView spImage;
    @BindView(R.id.safetyPubDetails_videoImageInFront)
    ImageView videoImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.safety_pub_details_fragment, container, false);
        ButterKnife.bind(this, view);
        final String attachmentGeneratedFileName;
        final String thumbnailGeneratedFileName;
        final String attachmentContentType;
        final Long attachmentFileSize;
        final boolean exportable;
        Bundle bundle = getArguments();

        spTitle.setText(bundle.getString(KEY_SAFETY_PUB_TITLE));
        spLang.setText(bundle.getString(KEY_SAFETY_PUB_LANG));
        spType.setText(bundle.getString(KEY_SAFETY_PUB_TYPE));
        spPubDate.setText(bundle.getString(KEY_SAFETY_PUB_DATE));
        htmlString = bundle.getString(KEY_SAFETY_PUB_CONTENT);
        // The whole body is rendered here first. When the attachment is complete, flowText later
        // replaces this text with only the first paragraph.
        html = Html.fromHtml(UriUtils.makeNewLines(htmlString));
        spContent.setText(html);
        spContent.setMovementMethod(new LinkMovementMethodCheck(getActivity()));

        attachmentGeneratedFileName = bundle.getString(KEY_SAFETY_PUB_ATTACHMENT_GENERATED_FILE_NAME);
        thumbnailGeneratedFileName = bundle.getString(KEY_SAFETY_PUB_THUMBNAIL_GENERATED_FILE_NAME);
        // If the content type is null, no attachment view is set up and only the text fields are
        // filled.
        attachmentContentType = bundle.getString(KEY_SAFETY_PUB_ATTACHMENT_CONTENT_TYPE, null);

        if (attachmentContentType != null) {
            // Both the size and the exportable flag must be present. Otherwise the view is
            // returned with the text already set, and with no preview, icon or click action.
            // Example: for a publication without an attachment, the pager adapter passes an empty
            // content type and a null size, so the size key is never written and the method
            // returns here.
            if (bundle.containsKey(KEY_SAFETY_PUB_ATTACHMENT_FILE_SIZE)) {
                attachmentFileSize = bundle.getLong(KEY_SAFETY_PUB_ATTACHMENT_FILE_SIZE);
            } else {
                return view;
            }

            if (bundle.containsKey(KEY_SAFETY_PUB_EXPORTABLE)) {
                exportable = bundle.getBoolean(KEY_SAFETY_PUB_EXPORTABLE);
            } else {
                return view;
            }


            // Image and video are matched by substring, so any content type containing those words
            // qualifies, such as image/png. PDF needs the exact value application/pdf. Any other
            // type gets no click action and no icon change, but its thumbnail is still loaded.
            if (attachmentContentType.contains("image")) {
                // Lets the preview keep the image's aspect ratio when it is scaled.
                spImage.setAdjustViewBounds(true);
                spFileType.setImageResource(R.drawable.icn_image_read);
                spImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FullscreenImageFragment.openFullScreen(
                                getActivity(),
                                attachmentGeneratedFileName,
                                attachmentFileSize,
                                attachmentContentType,
                                exportable
                        );
                    }
                });
            } else if (attachmentContentType.contains("video")) {
                // Marks the preview as video with the overlay in front. The icon set on spImage
                // here is replaced if loadThumbnail later delivers a drawable.
                videoImage.setVisibility(View.VISIBLE);
                spImage.setImageResource(R.drawable.icn_video);
                spFileType.setImageResource(R.drawable.icn_video_read);
                spImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent videoIntent = new Intent(getActivity(), SafetyPublicationVideoActivity.class);
                        // Extras use literal string keys, so the video screen must read these
                        // exact spellings; the file size is not passed.
                        videoIntent.putExtra("KEY_GENERATED_FILE_NAME", attachmentGeneratedFileName);
                        videoIntent.putExtra("KEY_CONTENT_TYPE", attachmentContentType);
                        videoIntent.putExtra("KEY_EXPORTABLE", exportable);

                        startActivity(videoIntent);
                    }
                });

                spImage.setVisibility(View.VISIBLE);
            } else if (attachmentContentType.equals("application/pdf")) {
                spImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FullscreenPdfFragment.openFullScreen(
                                getActivity(),
                                attachmentGeneratedFileName,
                                exportable
                        );
                    }
                });
                spFileType.setImageResource(R.drawable.icn_pdf);
            }

            // Runs for every content type once the size and exportable flag are known, including
            // types that matched no branch above.
            loadThumbnail(thumbnailGeneratedFileName);
            flowText();

            // The icon and the preview are made visible only on this path; the early returns leave
            // them untouched.
            spFileType.setVisibility(View.VISIBLE);
            spImage.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void loadThumbnail(String thumbnailGeneratedFileName) {
        try {
            // fileAddressUri decides the source: a non-null URI loads the stored thumbnail, and
            // otherwise the app logo is shown.
            if (StorageManagement.fileAddressUri(thumbnailGeneratedFileName) != null) {
                // While the stored file loads, the loading_circle drawable stands in. Disk caching
                // is off, so Glide keeps no disk copy of the decoded result.
                Glide.with(getActivity())
                        .load(StorageManagement.fileAddressUri(thumbnailGeneratedFileName))
                        .thumbnail(Glide.with(getActivity()).load(R.drawable.loading_circle))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .fitCenter()
                        .dontAnimate()
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // The drawable is set on spImage directly in this callback, rather
                                // than Glide binding to the view.
                                spImage.setImageDrawable(resource);
                            }
                        });
            } else {
                Glide.with(getActivity())
                        .load(R.drawable.icn_flightsafetylogo)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                spImage.setImageDrawable(resource);
                            }
                        });
            }
        } catch (IllegalStateException e) {
            // Glide.with throws IllegalStateException when the activity is already destroyed; the
            // load is then skipped and only logged.
            ExceptionUtils.log(SafetyPublicationsAdapter.class, "Activity destroyed while loading image", e);
        }
    }

    private void flowText(){
        // Sizes the wrap-around area from the preview dimension. The width adds 50 px. The number
        // of indented lines is the image height divided by the text size, rounded up. Example: a
        // 150 px image with 40 px text gives ceil(3.75) = 4 lines, 200 px wide.
        int ivHeight = getResources().getDimensionPixelSize(R.dimen.safety_pub_details_image);
        int ivWidth = ivHeight + 50;
        float baseLineSpacingPx = spContent.getPaint().getTextSize();
        int lineCount = (int) Math.ceil(ivHeight / baseLineSpacingPx);
        // Splits the raw HTML on newline characters. Only paragraph[0] carries the leading-margin
        // span, so it alone flows beside the image.
        String[] paragraph = htmlString.split("\n");

        Spanned html2 = Html.fromHtml(UriUtils.makeNewLines(paragraph[0]));
        SpannableString ss = new SpannableString(html2);
        // The span covers the whole first paragraph and uses the line count and the indent width
        // computed above.
        ss.setSpan(new FlowMarginLeadingSpan2(lineCount, ivWidth), 0, ss.length(), 0);
        spContent.setText(ss);
        spContent.setMovementMethod(new LinkMovementMethodCheck(getActivity()));

        String nextContent = "";
        // The remaining paragraphs, from index 1 on, are rejoined with BREAK_LINE_PATTERN after
        // each one. With a single paragraph, nextContent stays empty.
        for(int i=1; i<paragraph.length; i++){
            nextContent += paragraph[i] + UriUtils.BREAK_LINE_PATTERN;
        }

        nextSpContent.setText(Html.fromHtml(nextContent));
        nextSpContent.setMovementMethod(new LinkMovementMethodCheck(getActivity()));
    }

    /**
     * Builds the fragment with every value stored as an argument, so the values survive recreation
     * by the framework. Strings are stored even when null or empty, while size and exportable are
     * stored only when non-null. Leaving either of those out is what makes onCreateView stop
     * before the attachment setup.
     */
    public static SafetyPublicationsDetailsFragment newInstance(
            final String safetyPubTitle,
            final String safetyPubLang,
            final String safetyPubType,
            final String safetyPubDate,
            final String safetyPubContent,
            final String safetyPubAttachmentGeneratedFileName,
            final Long safetyPubAttachmentFileSize,
            final String safetyPubThumbnailGeneratedFileName,
            final String safetyPubAttachmentContentType,
            final Boolean exportable
    ) {
        Bundle args = new Bundle();

        args.putString(KEY_SAFETY_PUB_TITLE, safetyPubTitle);
        args.putString(KEY_SAFETY_PUB_LANG, safetyPubLang);
        args.putString(KEY_SAFETY_PUB_TYPE, safetyPubType);
        args.putString(KEY_SAFETY_PUB_DATE, safetyPubDate);
        args.putString(KEY_SAFETY_PUB_CONTENT, safetyPubContent);
        args.putString(KEY_SAFETY_PUB_ATTACHMENT_GENERATED_FILE_NAME, safetyPubAttachmentGeneratedFileName);
        args.putString(KEY_SAFETY_PUB_THUMBNAIL_GENERATED_FILE_NAME, safetyPubThumbnailGeneratedFileName);
        args.putString(KEY_SAFETY_PUB_ATTACHMENT_CONTENT_TYPE, safetyPubAttachmentContentType);

        if (safetyPubAttachmentFileSize != null) {
            args.putLong(KEY_SAFETY_PUB_ATTACHMENT_FILE_SIZE, safetyPubAttachmentFileSize);
        }

        if (exportable != null) {
            args.putBoolean(KEY_SAFETY_PUB_EXPORTABLE, exportable);
        }

        SafetyPublicationsDetailsFragment safetyPublicationsDetailsFragment = new SafetyPublicationsDetailsFragment();
        safetyPublicationsDetailsFragment.setArguments(args);

        return safetyPublicationsDetailsFragment;
    }
}
