/*
 * Builds one zoomable image page per path for a ViewPager and fills each page asynchronously.
 * instantiateItem inflates the page, adds it to the pager and starts loadImage. loadImage
 * downloads the file through Glide on a background thread, then decodes it onto the PhotoView on
 * the main thread. Each successfully loaded file is recorded so that deleteFilesOnExit can mark
 * them for deletion when the process exits.
 */
package cc.rallatec.hardboiled.patient.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * @description: 查看大图适配器
 **/
public class PreviewBannerAdapter extends PagerAdapter {

    private Context context;
    private List imagePaths;
    /**
     * Entries are added only by showImage, after a download that returned a non-null file.
     */
    private List files = new ArrayList();

    public PreviewBannerAdapter(Context context, List imagePaths){
        this.imagePaths = imagePaths;
        this.context = context;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null path list yields zero pages instead of failing.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with a null parent leaves the page unattached; the addView call that follows
        // attaches it at index 0.
        View view = LayoutInflater.from(context).inflate(LayoutIds.preivew_head, null);
        PhotoView mPhotoView = view.findViewById(ViewIds.iv_preview_head);
        ((ViewPager) container).addView(view, 0);
        // Returns before the image arrives, so the page stays empty until onPostExecute runs, and
        // stays empty if the download fails.
        loadImage((String)imagePaths.get(position), context, mPhotoView);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    /**
     * Only requests deletion at process exit through File.deleteOnExit; nothing is removed right
     * away.
     */
    public void deleteFilesOnExit() {
        for(int i = 0; i<files.size(); i++) {
            ((File) files.get(i)).deleteOnExit();
        }
    }

    public void loadImage(String imagePath, Context context, PhotoView imageView) {
        Log.d("img file=====", "====" + imagePath);
        new AsyncTask<Void, Void, File>() {

            protected File decodeImage(Void... params) {
                // Load image
                File file = null;
                try {
                    // get() blocks this background thread until Glide has the file. The size asked
                    // for is the screen width and height each minus 50 pixels, e.g. 1030 by 2290
                    // on a 1080 by 2340 screen.
                    file = Glide.with(context)
                            .downloadOnly()
                            .load(imagePath)
                            .submit(
                                    ScreenUtils.getScreenWidth()-50,
                                    ScreenUtils.getScreenHeight()-50
                                    )

                            .get();


                } catch (Exception e) {
                    // Any failure leaves file null, which showImage treats as nothing to show.
                    e.printStackTrace();
                }

                return file;
            }

            protected void showImage(File image) {

                Log.d("load file=====", "===" + image);
                if (null != image) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
                    files.add(image);

                }
            }

            @Override
            protected File doInBackground(Void... params) {
                return decodeImage(params);
            }

            @Override
            protected void onPostExecute(File result) {
                showImage(result);
            }

        }.execute();
    }
}
