/*
 * Shows one video attachment full screen. onCreate reads the file name, content type and export
 * flag from the launching intent, picks a URI and starts an ExoPlayer on it. The export button
 * stores the file when needed and hands it to StorageManagement.openFile, and onDestroy releases
 * the player.
 */
package pl.brarero.flightsafety.view.safetypublications.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.framework.StorageManagement;

/**
 * Plays a video attachment, from storage when it is stored there and otherwise from the server.
 * The export bar is shown only when the attachment is exportable.
 */
public class SafetyPublicationVideoActivity extends AppCompatActivity {

    @BindView(R.id.exo_player_view_activity_safety_pub_video)
    SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.relative_layout_activity_safety_pub_root)
    RelativeLayout exportRootLayout;

    private SimpleExoPlayer player;
    /**
     * Both strings come from intent extras and are null when the extra was not supplied.
     */
    private String generatedFileName;
    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_pub_video);
        ButterKnife.bind(this);

        generatedFileName = getIntent().getStringExtra("KEY_GENERATED_FILE_NAME");
        contentType = getIntent().getStringExtra("KEY_CONTENT_TYPE");
        // A missing export extra counts as false, which hides the bar.
        boolean exportable = getIntent().getBooleanExtra("KEY_EXPORTABLE", false);
        exportRootLayout.setVisibility(exportable ? View.VISIBLE : View.GONE);

        Uri videoUri = StorageManagement.fileAddressUri(generatedFileName);
        // Only a null result from fileAddressUri falls back to basicUri.
        if (videoUri == null) {
            videoUri = StorageManagement.basicUri(generatedFileName);
        }
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        exoPlayerView.setPlayer(player);
        // The two trailing nulls leave the media source without an event handler or listener, so
        // load errors are not reported back to this activity.
        MediaSource mediaSource = new ExtractorMediaSource(videoUri,
                new DefaultDataSourceFactory(this, getPackageName()), new DefaultExtractorsFactory(), null, null);
        player.prepare(mediaSource);
        // Playback starts as soon as the player is ready, with no tap needed.
        player.setPlayWhenReady(true);
    }

    @OnClick(R.id.btn_export_file)
    void onClickExport() {
        // A streamed video is stored first, off the main thread, as the PDF export does.
        new Thread(() -> {
            // The || short-circuits, so saveFile runs only when no stored file exists; if saving
            // returns false, nothing is opened.
            if (StorageManagement.fileExists(generatedFileName) || StorageManagement.saveFile(generatedFileName)) {
                // openFile is posted back to the UI thread and runs only after the storage work
                // has finished.
                runOnUiThread(() -> StorageManagement.openFile(generatedFileName, contentType, this, null));
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super so its resources are freed while the activity
        // closes.
        player.release();
        super.onDestroy();
    }
}
