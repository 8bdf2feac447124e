// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.source.ExtractorMediaSource: media read
// from a URI (such as a stored file).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        // Keeps only the URI; the other arguments are ignored, so load errors never reach the
        // listener.
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
