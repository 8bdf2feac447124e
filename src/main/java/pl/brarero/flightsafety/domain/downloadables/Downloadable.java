/*
 * Holds the server record of one file on the downloads screen; Lombok @Data generates the
 * accessors, equals and hashCode.
 */
package pl.brarero.flightsafety.domain.downloadables;

import java.util.Date;

import lombok.Data;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.common.BaseEntity;

/**
 * A file offered on the downloads screen.
 */
@Data
public class Downloadable implements BaseEntity {
    private String _id;
    private Date created_at;
    private Date updated_at;
    private String name;
    private String description;
    /**
     * The file's own name, type and size live in this Attachment.
     */
    private Attachment attachment;
    private boolean removed;
}
