package pl.brarero.flightsafety.domain.news;

import lombok.Data;

/**
 * The text of a news item or safety publication in one language.
 */
@Data
public class Version {
    private String _id;
    private String body;
    private String language;
    private String title;
}
