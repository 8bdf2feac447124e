/*
 * Static helpers that turn a safety publication into the text pieces a list row shows (language,
 * attachment kind, type, date) and that sort publication lists in place by date, kind or type.
 * Each text helper falls back to a localized resource string or an empty string when its source
 * field is null. Each sort returns the same list it was given, so callers can use the result
 * directly.
 */
package pl.brarero.flightsafety.view.safetypublications.manager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.framework.LanguageManagement;

public class SafetyPublicationsManager {

    private static final String ATTACHMENT_CONTENT_TYPE_SPLIT_EXPRESSION = "/";
    private static final int ATTACHMENT_CONTENT_TYPE_VALUE_INDEX = 1;

    /**
     * Linear search over the publication's versions for the first whose language equals the app's
     * current language; returns null when none matches, which getVersionLanguage turns into an
     * empty string.
     */
    public static Version getCurrentVersion(SafetyPublication safetyPublication) {
        Version version = null;
        String language = LanguageManagement.getCurrentLanguage();
        List<Version> safetyPublicationsVersions = safetyPublication.getVersions();
        for (Version v : safetyPublicationsVersions) {
            if (language.equals(v.getLanguage())) {
                version = v;
                break;
            }
        }
        return version;
    }

    public static String getVersionLanguage(Version version) {
        // Capitalizes only the first character, so "en" becomes "En"; a null version or null
        // language gives "".
        return version != null && version.getLanguage() != null ? StringUtils.capitalize(version.getLanguage()) : "";
    }

    public static String getPublicationKindSection(SafetyPublication safetyPublication) {
        Attachment attachment = safetyPublication.getAttachment();
        // Takes the part after the first slash and upper-cases it, so "application/pdf" yields
        // "PDF"; this expects a content type of the form type/subtype.
        return attachment != null && attachment.getContentType() != null
                ? attachment.getContentType().split(ATTACHMENT_CONTENT_TYPE_SPLIT_EXPRESSION)[ATTACHMENT_CONTENT_TYPE_VALUE_INDEX].toUpperCase()
                : ResourcesUtils.getStringFromResources(R.string.no_attachment);
    }

    public static String getPublicationTypeSection(SafetyPublication safetyPublication) {
        return safetyPublication.getType() != null ? safetyPublication.getType() : ResourcesUtils.getStringFromResources(R.string.no_type);
    }

    public static String getPublicationDateSection(SafetyPublication safetyPublication) {
       // The month name comes from the device's default locale, and the pattern gives a two-digit
       // day, a dot, the full month name and a four-digit year.
       return safetyPublication.getPublicationDate() != null ? new SimpleDateFormat("dd. MMMM yyyy", Locale.getDefault())
                                                               .format(safetyPublication.getPublicationDate())
                                                              : ResourcesUtils.getStringFromResources(R.string.no_date);
    }

    /**
     * Sorts the given list in place, newest first and those without a date last, and returns that
     * same list.
     */
    public static List<SafetyPublication> sortByDate(List<SafetyPublication> safetyPublicationList) {
        Collections.sort(safetyPublicationList, new Comparator<SafetyPublication>() {
            public int compare(SafetyPublication o1, SafetyPublication o2) {
                // The arguments are passed as (o2, o1) to reverse the natural date order;
                // ObjectUtils.compare treats null as smaller, and the reversal is what pushes
                // undated items to the end.
                return ObjectUtils.compare(o2.getPublicationDate(), o1.getPublicationDate());
            }
        });

        return safetyPublicationList;
    }

    /**
     * Publications with an attachment come first, ordered alphabetically by content type (one
     * without a content type after the others). Those without one go last and keep their relative
     * order.
     */
    public static List<SafetyPublication> sortByKind(List<SafetyPublication> safetyPublicationList) {
        Collections.sort(safetyPublicationList, new Comparator<SafetyPublication>() {
            public int compare(SafetyPublication o1, SafetyPublication o2) {
                // StringUtils.compare with nullIsLess set to false places a null content type
                // after non-null ones, and the comparison is case-sensitive.
                return o1.getAttachment() != null && o2.getAttachment() != null
                        ? StringUtils.compare(o1.getAttachment().getContentType(), o2.getAttachment().getContentType(), false)
                        : o1.getAttachment() != null ? -1 : o2.getAttachment() != null ? 1 : 0 ;
            }
        });

        return safetyPublicationList;
    }

    /**
     * Sorts in place by type using String.compareTo, so the order is case-sensitive with uppercase
     * letters before lowercase; publications with a null type go last, and because
     * Collections.sort is stable, equal types keep their earlier relative order. Returns the same
     * list.
     */
    public static List<SafetyPublication> sortByType(List<SafetyPublication> safetyPublicationList) {
        Collections.sort(safetyPublicationList, new Comparator<SafetyPublication>() {
            public int compare(SafetyPublication o1, SafetyPublication o2) {
                return o1.getType() != null && o2.getType() != null
                        ? o1.getType().compareTo( o2.getType())
                        : o1.getType() != null ? -1 : o2.getType() != null ? 1 : 0 ;
            }
        });

        return safetyPublicationList;
    }

}
