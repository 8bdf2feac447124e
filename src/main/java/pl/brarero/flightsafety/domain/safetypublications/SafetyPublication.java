package pl.brarero.flightsafety.domain.safetypublications;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lombok.Data;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.common.BaseEntity;
import pl.brarero.flightsafety.domain.common.ObjectWithSections;
import pl.brarero.flightsafety.domain.news.Version;

/**
 * A safety publication with its texts per language, an attachment and a thumbnail.
 */
@Data
public class SafetyPublication implements BaseEntity, ObjectWithSections {
    private String _id;
    private String name;
    private String type;
    private boolean active;
    private boolean read;
    private boolean removed;
    private boolean exportable;
    private Date created_at;
    private Date updated_at;
    private Date publicationDate;
    private Date event_date;
    private List<Version> versions;
    private Attachment attachment;
    private Attachment thumbnail;

    /**
     * The publication day, e.g. "05. March 2017": the list header and the date of the details.
     */
    @Override
    public String getSection() {
        return publicationDate != null ? new SimpleDateFormat("dd. MMMM yyyy", Locale.getDefault()).format(publicationDate) : "";
    }
}
