/*
 * Supplies the details pager with one SafetyPublicationsDetailsFragment per publication in the
 * given list. For each position, getItem takes the title, body and language from the publication's
 * current version. It collects attachment and thumbnail data only when an attachment exists, then
 * hands every value to newInstance as fragment arguments. The list is held by reference, so the
 * caller and this adapter see the same entries.
 */
package pl.brarero.flightsafety.view.safetypublications.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.common.EnvironmentService;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsDetailsFragment;
import pl.brarero.flightsafety.view.safetypublications.manager.SafetyPublicationsManager;

public class SafetyPublicationsDetailsListViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<SafetyPublication> safetyPublicationList = new ArrayList<>();

    public SafetyPublicationsDetailsListViewPagerAdapter(FragmentManager fm, List<SafetyPublication> safetyPublicationList) {
        super(fm);
        // Replaces the empty initial list with the caller's own list, without copying it. A null
        // passed here makes getCount report zero.
        this.safetyPublicationList = safetyPublicationList;
    }

    @Override
    public Fragment getItem(int position) {
        SafetyPublicationsDetailsFragment safetyPublicationsDetailsFragment = null;

        SafetyPublication currentSafetyPublication = safetyPublicationList.get(position);
        // Everything the fragment shows comes from this version; a fragment is built only when one
        // exists.
        Version version = SafetyPublicationsManager.getCurrentVersion(currentSafetyPublication);

        if (version != null) {
            final String safetyPubTitle = version.getTitle();
            final String safetyPubContent = version.getBody();
            final String safetyPubLang = SafetyPublicationsManager.getVersionLanguage(version);

            // These defaults stand when there is no attachment: empty strings for the type, the
            // names and the content type, and a null size and exportable flag. newInstance then
            // leaves out the null values, and the fragment skips its attachment views because the
            // size key is missing.
            String safetyPubType = "";
            // The date argument is filled from getSection(), not from a date getter.
            String safetyPubDate = currentSafetyPublication.getSection();
            String safetyPubAttachmentGeneratedFileName = "";
            String safetyPubThumbnailGeneratedFileName = "";
            String safetyPubAttachmentContentType = "";
            Long safetyPubAttachmentFileSize = null;
            Boolean exportable = null;

            Attachment currentAttachment = currentSafetyPublication.getAttachment();
            Attachment currentThumbnail = currentSafetyPublication.getThumbnail();

            if (currentAttachment != null) {
                safetyPubType = SafetyPublicationsManager.getPublicationKindSection(currentSafetyPublication);
                safetyPubAttachmentGeneratedFileName = currentAttachment.getGeneratedFileName();
                safetyPubAttachmentFileSize = currentAttachment.getLength();
                safetyPubAttachmentContentType = currentAttachment.getContentType();
                exportable = currentSafetyPublication.isExportable();

                if (currentThumbnail != null) {
                    safetyPubThumbnailGeneratedFileName = currentThumbnail.getGeneratedFileName();
                } else {
                    // An attachment without a thumbnail of its own gets the shared placeholder
                    // name, so the fragment still has a file name to try to load.
                    safetyPubThumbnailGeneratedFileName = EnvironmentService.PLACEHOLDER_FILENAME;
                }
            }

            safetyPublicationsDetailsFragment = SafetyPublicationsDetailsFragment.newInstance(
                    safetyPubTitle,
                    safetyPubLang,
                    safetyPubType,
                    safetyPubDate,
                    safetyPubContent,
                    safetyPubAttachmentGeneratedFileName,
                    safetyPubAttachmentFileSize,
                    safetyPubThumbnailGeneratedFileName,
                    safetyPubAttachmentContentType,
                    exportable
            );
        }

        return safetyPublicationsDetailsFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return safetyPublicationList != null ? safetyPublicationList.size() : 0;
    }
}
