// Stand-in for the photo picker library's base activity (com.elvalia.photoactivity.PhotoActivity):
// opens the camera or the gallery with a request code, copies the picked image to a file of the
// app, sets SelectedImage.path and selectedRequestCode, then calls onLoadingStarted and
// onImageSelected. Links the activity was started with go to onDeepLinkResult.
package com.elvalia.photoactivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elvalia.collagelib.CollageActivity;
import com.elvalia.deeplinklib.model.DeepLinkResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.deeplink.DeepLinkManager;
import kotlin.Unit;

public abstract class PhotoActivity extends AppCompatActivity {

    /** The picked image of the last selection. */
    public static class SelectedImage {
        public static String path;
    }

    private static final String TAG = "PhotoActivity";
    private static final String KEY_PICK_CODE = "photoActivity.pickCode";
    private static final String KEY_PICK_CAMERA = "photoActivity.pickCamera";

    public Activity activity;
    public AppCompatActivity adActivity;
    public int selectedRequestCode = -1;

    private int pendingPickCode = -1;
    private boolean pendingIsCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        adActivity = this;
        if (savedInstanceState != null) {
            pendingPickCode = savedInstanceState.getInt(KEY_PICK_CODE, -1);
            pendingIsCamera = savedInstanceState.getBoolean(KEY_PICK_CAMERA, false);
        }
        if (getIntent() != null) {
            DeepLinkManager.getInstance().handleIntent(getIntent(), result -> {
                onDeepLinkResult(result);
                return Unit.INSTANCE;
            });
        }
    }

    /** Id of the container the in-app gallery is shown in. */
    public abstract int getGalleryContainerId();

    public void onDeepLinkResult(DeepLinkResult deepLinkResult) {
    }

    /** Called on every picker result, before the image is handled. */
    public void onPhotoActivityEvent() {
    }

    /** The picked image is being copied. */
    public void onLoadingStarted() {
    }

    /** The picked image is at SelectedImage.path; the gallery is closed. */
    public void onImageSelected() {
        if (isGalleryOpen()) closeGallery();
    }

    public void openCamera(int requestCode) {
        startPicker(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode, true);
    }

    public void openGallery(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startPicker(intent, requestCode, false);
    }

    public void openCollage(boolean isScrapBook, boolean isShape, boolean isSession) {
        Intent intent = new Intent(this, CollageActivity.class);
        intent.putExtra("is_scrap_book", isScrapBook);
        intent.putExtra("is_shape", isShape);
        intent.putExtra("isSession", isSession);
        startActivityForResult(intent, 45);
    }

    public boolean isGalleryOpen() {
        return getSupportFragmentManager().findFragmentById(getGalleryContainerId()) != null;
    }

    public void closeGallery() {
        Fragment gallery = getSupportFragmentManager().findFragmentById(getGalleryContainerId());
        if (gallery != null) {
            getSupportFragmentManager().beginTransaction().remove(gallery).commitAllowingStateLoss();
        }
    }

    private void startPicker(Intent intent, int requestCode, boolean camera) {
        pendingPickCode = requestCode;
        pendingIsCamera = camera;
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            pendingPickCode = -1;
            Log.e(TAG, "no app to pick an image", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != pendingPickCode) return;
        boolean camera = pendingIsCamera;
        pendingPickCode = -1;
        onPhotoActivityEvent();
        if (resultCode != RESULT_OK || data == null) return;
        File file = new File(new File(getFilesDir(), "picked"), "picked_" + System.currentTimeMillis() + ".jpg");
        if (!copyPicked(data, camera, file)) return;
        SelectedImage.path = file.getAbsolutePath();
        selectedRequestCode = requestCode;
        onLoadingStarted();
        onImageSelected();
    }

    private boolean copyPicked(Intent data, boolean camera, File file) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Uri uri = data.getData();
            if (uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                return true;
            }
            Object thumbnail = camera && data.getExtras() != null ? data.getExtras().get("data") : null;
            if (thumbnail instanceof Bitmap) {
                return ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (Exception e) {
            Log.e(TAG, "could not copy the picked image", e);
        }
        file.delete();
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PICK_CODE, pendingPickCode);
        outState.putBoolean(KEY_PICK_CAMERA, pendingIsCamera);
    }
}
