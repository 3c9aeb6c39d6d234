/*
 * Shows one image in a zoomable, subsampling view. The image comes from a local drawable resource
 * or from a cached JPEG named by the MD5 of its URL. When no cached file exists, Glide downloads
 * the bitmap and a background task writes it to disk before it is displayed. A tap asks the host
 * PhotoGalleryActivity to run its exit animation. A long press, once loading has finished, opens a
 * menu whose first entry inserts the cached file into the system image store. The host must be a
 * PhotoGalleryActivity, because the tap handler casts to it.
 */
package com.norverio.xiangkes.base.ui.ninegridlayout;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.im.base.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the serialized info and onCreate reads it back.
     */
    private static final String ARG_IMAGE_INFO = "info";

    private SubsamplingScaleImageView mImageView;

    private PhotoImageViewInfo mImageInfo;

    private ProgressBar mProgressBar;

    /**
     * Cached JPEG for a remote image; it stays null for drawable images, until the download task
     * finishes, or when saving failed, and showSaveLocalDialog does nothing while it is null.
     */
    private File mFile;

    /**
     * Empty public constructor that the framework uses to re-create the fragment; callers should
     * use newInstance so that mImageInfo gets set.
     */
    public PhotoFragment() {
    }

    /**
     * Passes the info through the arguments Bundle rather than a field, so it is restored when the
     * fragment is re-created.
     */
    public static PhotoFragment newInstance(PhotoImageViewInfo info) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_IMAGE_INFO, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the bare constructor was used, which leaves mImageInfo null
        // for onCreateView.
        if (getArguments() != null) {
            mImageInfo = (PhotoImageViewInfo) getArguments().getSerializable(ARG_IMAGE_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_photo_image, container, false);
        mImageView = (SubsamplingScaleImageView) view.findViewById(R.id.image_view_photo);
        mImageView.setDebug(false);
        // A single tap closes the whole gallery with the shrink-back animation, not just this
        // page.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PhotoGalleryActivity) getActivity()).exitActivity();
            }
        });
        // Returning true consumes the long press, so the tap listener above does not also fire and
        // close the gallery.
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A visible progress bar means the image is still loading, so no save menu is
                // offered yet.
                if (mProgressBar.getVisibility() == View.GONE) {
                    showSaveLocalDialog();
                }
                return true;
            }
        });

        // Assigned after the listeners are attached; that is enough, because the listeners read
        // mProgressBar only when they fire.
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
        // Drawable images skip the file cache and network entirely, so mFile stays null and
        // long-press saving is disabled for them.
        if (mImageInfo.isLocalDrawable()) {
            mProgressBar.setVisibility(View.GONE);
            mImageView.setImage(ImageSource.resource(mImageInfo.getLocalDrawableRes()));
        } else {
            //检查查看本地是否有已经下载好的大图，有的话就显示本地图片，没有则下载进行显示
            mFile = new File(FileHelper.getInstance().getBigImagePath(), StringUtils.getMD5String(mImageInfo.getUrl()) + ".jpg");
            // Cache hit: display the file straight away without touching the network.
            if (mFile.exists()) {
                mProgressBar.setVisibility(View.GONE);
                mImageView.setImage(ImageSource.uri(mFile.getAbsolutePath()));
            } else {
                // Glide delivers the decoded bitmap on the main thread, and writing it to disk is
                // handed to a background task; the progress bar stays visible until that task's
                // onPostExecute.
                Glide.with(this).load(mImageInfo.getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        new SaveFileAsyncTask().execute(resource);
                    }
                });
            }
        }
        return view;
    }

    /**
     * 显示保存大图对话框
     */
    private void showSaveLocalDialog() {
        // Null when there is nothing saved on disk yet, or for drawable images.
        if (mFile != null) {
            String[] menus = getResources().getStringArray(R.array.big_image_long_click_menu);

            DialogFactory.getInstance().getListDialogBuilder(getActivity(), menus, new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // Only the first menu entry is handled here; any other selection does nothing
                    // in this callback.
                    switch (position) {
                        case 0:
                            try {
                                // Inserts the cached file into the MediaStore image collection,
                                // titled with the current time in milliseconds and with an empty
                                // description.
                                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                        mFile.getAbsolutePath(), String.valueOf(System.currentTimeMillis()), "");
                                ToastUtils.show(getContext(), "保存成功");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * 保存图片到文件，并以md5进行编码
     */
    class SaveFileAsyncTask extends AsyncTask<Bitmap, Void, File> {

        /**
         * Runs off the main thread and rebuilds the same MD5-based path as onCreateView. It
         * creates the file if absent, writes the bitmap as JPEG at quality 100 (the highest), and
         * returns the file, or null if the output stream could not be opened.
         */
        @Override
        protected File doInBackground(Bitmap... params) {
            Bitmap resource = params[0];
            //先保存图片
            File localFile = new File(FileHelper.getInstance().getBigImagePath(), StringUtils.getMD5String(mImageInfo.getUrl()) + ".jpg");
            if (!localFile.exists()) {
                try {
                    // A failure here is only logged; opening the FileOutputStream below also
                    // creates the file, or fails and yields null.
                    localFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(localFile);
                resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // The finally block still closes the stream before this value reaches
                // onPostExecute.
                return localFile;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(File localFile) {
            super.onPostExecute(localFile);
            // Setting mFile here is what enables the long-press save; a null result keeps it
            // disabled and shows the broken-image drawable instead.
            mFile = localFile;
            mProgressBar.setVisibility(View.GONE);
            if (localFile == null) {
                mImageView.setImage(ImageSource.resource(R.drawable.ic_broken_image_black_48dp));
            } else {
                mImageView.setImage(ImageSource.uri(localFile.getAbsolutePath()));
            }
        }
    }
}
