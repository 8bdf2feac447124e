/*
 * Holds environment settings. Lombok @Data generates getters, setters for non-final fields,
 * equals, hashCode and toString.
 */
package pl.brarero.flightsafety.domain.common;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class Environment {
    // webDAV
    @Getter
    private String webDAV = "WebDAV URL not available!";

    // placeholder image
    @Getter @Setter
    private String placeholder_image;
}
