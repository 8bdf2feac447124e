/*
 * Shows one stored image full screen with pinch zoom, taking the file name, size, content type and
 * an export flag from its arguments. When the file is already in local storage, it is loaded
 * straight into the image view. Otherwise an ImageDownloader task saves it to storage while a
 * donut bar shows progress, then loads it the same way. The task is cancelled at stop and started
 * anew at resume if it had not ended, and it clears its own reference once it ends.
 */
package pl.brarero.flightsafety.view.common.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.IOException;
import java.io.InputStream;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.Progressable;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.view.common.utils.ViewUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FullscreenImageFragment extends BaseFragment {

    private ImageView imageView;
    private DonutProgress progressBar;
    private ImageDownloader imageDownloader;
    /**
     * Created on the first image load and only updated on later loads, so the zoom handler is
     * attached to the view once.
     */
    PhotoViewAttacher mAttacher;

    public FullscreenImageFragment() {
        setAnalyticsName("Fullscreen Image");
    }

    /**
     * The keys written here are the ones onCreateView reads back, and the fragment is pushed with
     * a back stack entry so back returns to the source screen.
     */
    public static void openFullScreen(Activity sourceActivity, String generatedFileName, Long fileSize, String contentType, boolean exportable) {
        Bundle bundle = new Bundle();
        bundle.putString("generatedFileName", generatedFileName);
        // fileSize must not be null, since putLong takes a primitive long.
        bundle.putLong("fileSize", fileSize);
        bundle.putString("contentType", contentType);
        bundle.putBoolean("exportable", exportable);

        FragmentChangeManager fragmentManager = new FragmentChangeManager(
                sourceActivity, FullscreenImageFragment.class);
        fragmentManager.replaceFragmentWithBundleAndBackStack(bundle);
    }

    @Override
    protected void initServices() {
        //do not call super, fragment does not need any servnices
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fullscreen_image_fragment, container, false);

        Bundle bundle = getArguments();
        String generatedFileName = bundle.getString("generatedFileName");
        Long fileSize = bundle.getLong("fileSize");
        String contentType = bundle.getString("contentType");
        boolean exportable = bundle.getBoolean("exportable");

        if (exportable) {
            ViewUtils.addExportBar(view.findViewById(R.id.img_export_file_bar), generatedFileName, contentType, getActivity());
        } else {
            view.findViewById(R.id.img_export_file_bar).setVisibility(View.GONE);
        }

        imageView = (ImageView) view.findViewById(R.id.image_fullscreen);
        progressBar = (DonutProgress) view.findViewById(R.id.progressBar);

        // A file already in local storage skips the download and its progress bar.
        if (StorageManagement.fileExists(generatedFileName)) {
            openFromCache(generatedFileName);
        } else {
            imageDownloader = new ImageDownloader(generatedFileName, fileSize);
            imageDownloader.execute();
        }
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (imageDownloader != null) {
            // cancel(false) does not interrupt a running download; it only keeps onPostExecute
            // from running, so the field stays set and marked cancelled for onResume to see.
            imageDownloader.cancel(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A download cancelled at stop before it ended starts again.
        if (imageDownloader != null && imageDownloader.isCancelled()) {
            imageDownloader = new ImageDownloader(imageDownloader.generatedFileName, imageDownloader.fileSize);
            imageDownloader.execute();
        }
    }

    private void openFromCache(String generatedFileName) {
        try {
            // The image is read from the local file without Glide's own disk cache.
            Glide.with(getActivity())
                    .load(StorageManagement.fileAddressUri(generatedFileName))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Uri, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to its default failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (mAttacher != null) {
                                mAttacher.update();
                            } else {
                                mAttacher = new PhotoViewAttacher(imageView);
                            }
                            // Returning false lets Glide still place the drawable into the image
                            // view once the attacher is set up.
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (IllegalStateException e) {
            // A load started after the activity is gone ends here; it is only logged and no image
            // is shown.
            ExceptionUtils.log(getClass(), "Activity destroyed while loading image", e);
        }
    }

    /**
     * Downloads the file through StorageManagement, which writes it to cache or temp storage and
     * reports progress counts back through notifyProgress. The results reach the UI thread in
     * onProgressUpdate and onPostExecute.
     */
    private class ImageDownloader extends AsyncTask<Void, Integer, Boolean> implements Progressable<Integer> {

        private final String generatedFileName;
        private final Long fileSize;

        ImageDownloader(String generatedFileName, Long fileSize) {
            this.generatedFileName = generatedFileName;
            this.fileSize = fileSize;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                InputStream in = StorageManagement.downloadFile(generatedFileName);
                StorageManagement.saveFileToCacheOrTemp(in, generatedFileName, this);
            } catch (IOException e) {
                ExceptionUtils.log(getClass(), e.getLocalizedMessage(), e);
                // Any IOException from the download or the save ends the task with false, so
                // onPostExecute hides the bar without loading an image.
                return false;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Converts the reported count to a percentage of fileSize; for example, 512 of 2048
            // gives 512*100/2048 = 25. The long multiplication keeps large counts from overflowing
            // an int before the division.
            int progress = ((int) (values[0] * 100L / fileSize));
            // Values over 100, which come from a count larger than the given size, are not shown.
            if (progress <= 100) {
                progressBar.setProgress(progress);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // An ended download is not started again at resume.
            imageDownloader = null;
            if (result) {
                openFromCache(generatedFileName);
            }
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(result);
        }

        @Override
        public void notifyProgress(Integer... values) {
            // publishProgress is protected on AsyncTask, so this public method lets the storage
            // code post progress from the background thread.
            publishProgress(values);
        }
    }
}
