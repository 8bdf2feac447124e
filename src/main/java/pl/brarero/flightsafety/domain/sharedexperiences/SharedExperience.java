package pl.brarero.flightsafety.domain.sharedexperiences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lombok.Data;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.common.BaseEntity;
import pl.brarero.flightsafety.domain.common.ObjectWithSections;

/**
 * A shared experience report, filtered by aircraft, system and risk type.
 */
@Data
public class SharedExperience implements BaseEntity, ObjectWithSections {
    private String _id;
    private String aircraft;
    private String description;
    private String feedback;
    private String group;
    private String riskType;
    private String msgType;
    private String system;
    private String title;
    private Date date;
    private int eventID;
    private Date created_at;
    private Date updated_at;
    private Date expirationDate;
    private Date event_date;
    private boolean important;
    private boolean read;
    private boolean removed;
    private List<Attachment> attachments;

    /**
     * The day it was shared, e.g. "05. March 2017": the list header.
     */
    @Override
    public String getSection() {
        return created_at != null ? new SimpleDateFormat("dd. MMMM yyyy", Locale.getDefault()).format(created_at) : "";
    }

    /**
     * The day and time it was shared, e.g. "05.03.2017 14:30": the date of the details.
     */
    public String getDetailsSection() {
        return created_at != null ? new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(created_at) : "";
    }
}
