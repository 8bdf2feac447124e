/*
 * Downloads a row's attachment in the background when the row is tapped, then opens it in a viewer
 * chosen by content type. onClick starts a DownloadsAsyncTask, and onPreExecute raises a
 * class-wide flag and the holder's progress flag. doInBackground fetches and stores the file if it
 * is not already present, with progress passing through notifyProgress to onProgressUpdate.
 * onPostExecute or onCancelled then clears both flags. Because the flag is static, taps on any row
 * are ignored while a download runs.
 */
package pl.brarero.flightsafety.view.downloads.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.Progressable;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.fragment.FullscreenImageFragment;
import pl.brarero.flightsafety.view.common.fragment.FullscreenOtherFragment;
import pl.brarero.flightsafety.view.common.fragment.FullscreenPdfFragment;
import pl.brarero.flightsafety.view.safetypublications.activity.SafetyPublicationVideoActivity;

class DownloadsOnClickListener implements View.OnClickListener {

    private final DownloadsViewHolder holder;
    private Activity activity;
    private Fragment fragment;

    public DownloadsOnClickListener(DownloadsViewHolder holder, Activity activity, Fragment fragment) {
        this.holder = holder;
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Shared by every listener; true from onPreExecute until onPostExecute or onCancelled.
     */
    private static volatile Boolean activated = false;

    @Override
    public void onClick(View view) {
        // execute runs onPreExecute on the calling UI thread before returning, so the flag is
        // already set when a later click is handled.
        if (!activated) {
            (new DownloadsAsyncTask(holder, activity)).execute();
        }
    }

    /**
     * An inner class, so onPostExecute can check the outer fragment; as a Progressable it is
     * handed to the storage code as the progress sink.
     */
    private class DownloadsAsyncTask extends AsyncTask<Void, Integer, Boolean> implements Progressable<Integer> {

        private final DownloadsViewHolder holder;
        private final Activity activity;
        private Long attachmentSize;
        private final int progressAccuracy = 100;

        DownloadsAsyncTask(DownloadsViewHolder holder, Activity activity) {
            this.holder = holder;
            this.activity = activity;
        }

        @Override
        public void notifyProgress(Integer... values) {
            publishProgress(values);
        }

        @Override
        protected void onPreExecute() {
            activated = true;
            holder.progress = true;
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            Attachment attachment = holder.attachment;
            // Realm instances are bound to the thread that opens them, so this one is opened here
            // and closed on every branch below.
            Realm realm = Realm.getDefaultInstance();

            if (!(StorageManagement.fileExists(attachment.getFileName(), attachment.getLength()))) {
                try {
                    // Set before the save starts, because the progress reports it triggers are
                    // divided by it.
                    attachmentSize = attachment.getLength();
                    InputStream inputStream = StorageManagement.downloadFile(attachment.getGeneratedFileName());
                    StorageManagement.saveFileToCacheOrTemp(new AttachmentRealmService(realm), inputStream, attachment, this);
                } catch (IOException e) {
                    // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, which
                    // shows the failure toast.
                    this.cancel(true);
                } finally {
                    realm.close();
                }
            } else {
                realm.close();
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            ProgressBar progressBar = holder.progressBar;

            if (activity != null) {
                // computed in long so large files do not overflow
                int progress = (int) (values[0] * (long) progressAccuracy / attachmentSize);
                // Example: 2,500,000 of 10,000,000 gives 25 on the 0 to 100 scale.
                progressBar.setProgress(progress);
                progressBar.setMax(progressAccuracy);
                holder.progressBar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected void onCancelled() {
            if (activity != null) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, R.string.downloads_download_failed, Toast.LENGTH_SHORT).show();
            }

            // Clearing both flags lets new clicks start a download and makes getView hide this
            // row's bar on redraw.
            activated = false;
            holder.progress = false;
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // The viewer opens only if this fragment's class is still the current one, so leaving
            // the screen during the download stops it from opening.
            if (fragment.getClass() == FragmentChangeManager.getClassOfCurrentFragment()){
                openFullScreen();
            }

            activated = false;
            holder.progress = false;
            holder.progressBar.setVisibility(View.INVISIBLE);
        }

        private void openFullScreen() {
            Attachment attachment = holder.attachment;
            // Opens nothing unless the stored file exists with the expected length.
            if (StorageManagement.fileExists(attachment.getGeneratedFileName(), attachment.getLength())) {
                FragmentChangeManager.getCurrentFragment().useCustomTopActionBarWithBack(R.string.downloads_title);

                // Matched with contains, in this order, so content types carrying extra parameters
                // still match; video goes to an activity that receives file name, type and a
                // non-exportable flag as extras.
                if (attachment.getContentType().contains("application/pdf")) {
                    FullscreenPdfFragment.openFullScreen(activity, attachment.getGeneratedFileName(), true);
                } else if (attachment.getContentType().contains("video/")) {
                    Intent intent = new Intent(activity, SafetyPublicationVideoActivity.class);
                    intent.putExtra("KEY_GENERATED_FILE_NAME", attachment.getGeneratedFileName());
                    intent.putExtra("KEY_CONTENT_TYPE", attachment.getContentType());
                    intent.putExtra("KEY_EXPORTABLE", false);
                    activity.startActivity(intent);
                } else if (attachment.getContentType().contains("image/")) {
                    FullscreenImageFragment.openFullScreen(activity, attachment.getGeneratedFileName(), attachment.getLength(), attachment.getContentType(), true);
                }else {
                    FullscreenOtherFragment.openFullScreen(activity, attachment.getGeneratedFileName(), attachment.getContentType());
                }
            }
        }
    }
}
