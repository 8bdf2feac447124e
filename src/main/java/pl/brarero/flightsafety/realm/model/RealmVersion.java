/*
 * Persists four strings through Realm (an id, a body, a language and a title), each read and
 * written only through its getter and setter; objects are built with the default constructor.
 */
package pl.brarero.flightsafety.realm.model;

import io.realm.RealmObject;

/**
 * The text of a news item or safety publication in one language.
 */
public class RealmVersion extends RealmObject {
    private String _id;
    private String body;
    private String language;
    private String title;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
