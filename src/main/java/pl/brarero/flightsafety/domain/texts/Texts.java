package pl.brarero.flightsafety.domain.texts;

import java.util.Date;
import java.util.List;

import lombok.Data;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.emergency.EmergencyPhone;

/**
 * The texts of one language: info, impressum, the emergency checklist and phone numbers.
 */
@Data
public class Texts {
    private String _id;
    private String language;
    private String info;
    private String impressum;
    private Date created_at;
    private Date updated_at;
    private Attachment emergencyAttachment;
    private List<EmergencyPhone> numbers;
}
