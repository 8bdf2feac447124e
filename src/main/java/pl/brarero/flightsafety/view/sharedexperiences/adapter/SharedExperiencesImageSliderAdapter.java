/*
 * Pages through the image attachments of a shared experience. Each page the pager creates starts a
 * background thread that downloads the file if it is not yet stored locally. The thread then sends
 * the page position to a handler on the main looper. The handler keeps one image view and one
 * progress bar for each position, filled in by instantiateItem. When a message arrives, it loads
 * the local file into the image with Glide, hides the progress bar and lets a tap open the image
 * full screen. The handler's lists are sized once from the attachment count, so positions index
 * them directly.
 */
package pl.brarero.flightsafety.view.sharedexperiences.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.viewpagerindicator.IconPagerAdapter;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.view.common.fragment.FullscreenImageFragment;

public class SharedExperiencesImageSliderAdapter extends PagerAdapter implements IconPagerAdapter {

    private Context context;
    private List<Attachment> attachments;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread, where views may be
     * changed.
     */
    private final ImageHandler mHandler = new ImageHandler(Looper.getMainLooper());

    public SharedExperiencesImageSliderAdapter(Activity activity, List<Attachment> attachments) {
        this.context = activity;
        this.attachments = attachments;
        this.mHandler.setActivity(activity);
        // This must run before any page is created, because setImage and setProgressBar use
        // List.set, which needs the index to exist already.
        this.mHandler.createLists(this.attachments.size());
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        // Each page's key object is its root view, as returned by instantiateItem.
        return container == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.shared_experiences_image_slider, container, false);
        // The views are registered before the thread starts, so that the handler finds them when
        // the message arrives.
        mHandler.setImage(position, (ImageView) itemView.findViewById(R.id.shared_exp_image_slider_image));
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.shared_exp_image_slider_progress_bar);
        mHandler.setProgressBar(position, progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // A new thread is started every time a page is created. A page created again after being
        // destroyed checks storage, and if needed downloads, once more.
        ImageThread imageThread = new ImageThread(attachments.get(position), position);
        imageThread.start();
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public int getIconResId(int index) {
        // Returns 0 for every index, so no page has an icon.
        return 0;
    }

    private class ImageThread extends Thread {

        private final Attachment attachment;
        private final int position;

        ImageThread(Attachment attachment, int position) {
            this.attachment = attachment;
            this.position = position;
        }

        @Override
        public void run() {
            // A Realm instance is opened for this thread. It is closed after the try/catch, so it
            // is also closed after an IOException.
            Realm backgroundThreadRealm = Realm.getDefaultInstance();
            try {
                // The download runs only when the file is not stored yet. In both cases a message
                // follows.
                if (!StorageManagement.exists(attachment.getGeneratedFileName())) {
                    AttachmentRealmService attachmentRealmService = new AttachmentRealmService(backgroundThreadRealm);

                    StorageManagement.saveFileToCacheOrTemp(attachmentRealmService,
                            StorageManagement.downloadFile(attachment.getGeneratedFileName()), attachment);
                }
                Message msg = new Message();

                Bundle data = new Bundle();
                // The handler reads the position back under the same "position" key.
                data.putInt("position", position);
                msg.setData(data);

                mHandler.sendMessage(msg);
            } catch (IOException e) {
                // On an IOException no message is sent, so that page's progress bar stays visible.
                ExceptionUtils.log(this, e);
            }
            backgroundThreadRealm.close();
        }
    }

    private class ImageHandler extends Handler {
        private Activity activity;

        private List<ImageView> images;
        private ArrayList<ProgressBar> progressBars;

        /**
         * The lists are filled with nulls, so that set(position) is valid for every attachment
         * index.
         */
        private void createLists(int size) {
            images = new ArrayList<>();
            progressBars = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                images.add(null);
                progressBars.add(null);
            }
        }

        private void setImage(int position, ImageView image) {
            images.set(position, image);
        }

        private void setActivity(Activity activity) {
            this.activity = activity;
        }

        private void setProgressBar(int position, ProgressBar progressBar) {
            progressBars.set(position, progressBar);
        }

        ImageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int position = msg.getData().getInt("position");

            final Attachment attachment = attachments.get(position);
            ImageView image = images.get(position);
            ProgressBar progressBar = progressBars.get(position);

            // The update is skipped when the page's views are missing or the attachment has no
            // file name, so the progress bar stays visible.
            if (attachment != null && attachment.getGeneratedFileName() != null && image != null && progressBar != null) {
                image.setVisibility(View.VISIBLE);

                try {
                    // The disk cache is turned off because the file is already local, and the URI
                    // comes from the stored file name.
                    Glide.with(activity)
                            .load(StorageManagement.fileAddressUri(attachment.getGeneratedFileName()))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .fitCenter()
                            .dontAnimate()
                            .into(image);
                } catch (IllegalArgumentException e) {
                    ExceptionUtils.log(getClass(), "Activity destroyed while loading image", e);
                }

                progressBar.setVisibility(View.GONE);

                // The click listener keeps this attachment, so a tap opens its file with its
                // length and content type.
                image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        FullscreenImageFragment.openFullScreen(
                                activity,
                                attachment.getGeneratedFileName(),
                                attachment.getLength(),
                                attachment.getContentType(),
                                true);
                    }
                });
            }
        }
    }
}
