// Stand-in for Realm Java's io.realm.RealmConfiguration (see io.realm.Realm): names the store that
// Realm.getDefaultInstance() opens. As with the real one, the file "default.realm" lies in the app's
// files folder; here the path only keys the in-memory store.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final File folder;

        public Builder(Context context) {
            this.folder = context.getFilesDir();
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, "default.realm").getAbsolutePath());
        }
    }
}
