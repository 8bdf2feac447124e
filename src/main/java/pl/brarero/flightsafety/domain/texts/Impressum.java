package pl.brarero.flightsafety.domain.texts;

import java.util.Date;
import java.util.List;

import lombok.Data;
import pl.brarero.flightsafety.domain.attachments.Attachment;

/**
 * The impressum of one language; text is HTML.
 */
@Data
public class Impressum {
    private String _id;
    private String language;
    private String text;
    private Date created_at;
    private Date updated_at;
    private List<Attachment> attachments;
}
