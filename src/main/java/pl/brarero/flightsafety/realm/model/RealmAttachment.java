/*
 * Realm row describing one stored file: its name, content type and size, plus the last-access
 * time. News, publications, downloadables, impressums, shared experiences and texts refer to these
 * rows by link.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A stored attachment; the generated file name is its key, and accessed is the last use of its file (null: no file kept).
 */
public class RealmAttachment extends RealmObject {
    /**
     * Two attachments with the same generated name share one primary key and cannot exist as
     * separate rows.
     */
    @PrimaryKey
    private String generatedFileName;
    private String fileName;
    private String contentType;
    /**
     * A boxed Long, so the size can stay null, unlike a primitive field that defaults to 0.
     */
    private Long length;
    private Date accessed;

    public String getGeneratedFileName() {
        return generatedFileName;
    }

    public void setGeneratedFileName(String generatedFileName) {
        this.generatedFileName = generatedFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public Date getAccessed() {
        return accessed;
    }

    public void setAccessed(Date accessed) {
        this.accessed = accessed;
    }
}
