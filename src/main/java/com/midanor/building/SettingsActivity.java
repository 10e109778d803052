/*
 * Builds the settings list and carries out each row's action: the change-password and logout
 * dialogs, a support email with device details, and a profile photo change. A photo change runs as
 * a chain of activity results. The camera or gallery writes or returns an image, an optional crop
 * writes into the same cache file, and the result is uploaded, with onResponse or onErrorResponse
 * ending the progress display. photoUri is the state shared across these steps, and request codes
 * 0, 1 and 2 tie each launched activity to its branch in onActivityResult.
 */
package com.midanor.building;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.adapter.SettingsAdapter;
import com.midanor.building.fragment.BaseActionFragment;
import com.midanor.building.fragment.BottomSheetListDialog;
import com.midanor.building.callbacks.ResponseCallback;
import com.midanor.building.model.NewPasswordObject;
import com.midanor.building.model.UserResponse;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.ChangePasswordBinder;
import com.midanor.building.network.ApiClient;
import com.midanor.building.util.AppUtils;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.util.JsonUtils;
import com.midanor.building.widget.SpacingItemDecoration;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity implements OnItemClickListener<Integer>, AbstractBinder.OnClickListener, Response.Listener<UserResponse>,
        Response.ErrorListener {
    /**
     * Photo sources this device supports, filled in onCreate. When it is empty the change-photo
     * row is never added, so onItemClick cannot open an empty sheet.
     */
    private List<Integer> photoOptions;
    /**
     * Cache file URI reused as the camera output, the crop output and the upload source; it is
     * recreated each time a photo option is picked.
     */
    private Uri photoUri;
    /**
     * Created in onCreate and stopped in onDestroy; photo uploads and password changes go through
     * it.
     */
    private ApiClient apiClient;
    private SettingsAdapter adapter;

    @Override
    public void onItemClick(Integer item) {
        // Items are string resource ids, so the same id is both the row label and the key matched
        // here.
        switch (item) {
            case R.string.change_password:
                FragmentDialogs.showChangePasswordDialog(getSupportFragmentManager());
                break;
            case R.string.email_support:
                String version = AppUtils.getVersionName(this);
                String title = getString(R.string.app_name_ver, version);
                String brand = android.os.Build.BRAND;
                String model = android.os.Build.MODEL;
                String device = android.os.Build.DEVICE;
                String os = Build.VERSION.RELEASE;
                int sdk = Build.VERSION.SDK_INT;

                // The leading line breaks leave blank space above a grey block of device, OS and
                // app version details, so the user writes above them.
                String body = "<br/><br/><br/><div style=\"color:#666666;\">Device: " + brand + " " + model + " " + device
                        + "<br/>OS: Android " + os + " (" + sdk + ")<br/>App: " + version + "</div>";
                String email = getText(R.string.support_email).toString();

                AppUtils.sendEmail(this, email, title, body);
                break;
            case R.string.logout:
                FragmentDialogs.showLogoutDialog(getSupportFragmentManager());
                break;
            case R.string.change_profile_photo:
                new BottomSheetListDialog(this, item, photoOptions, (Integer photoOption) -> {
                    // Each pick deletes any earlier profile.jpg and points photoUri at that file
                    // again before the camera or gallery is launched.
                    photoUri = getCacheFileUri(this, "profile.jpg", true);
                    switch (photoOption) {
                        case R.string.camera:
                            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            attachOutputUri(takePicture, photoUri);
                            startActivityForResult(takePicture, 0);
                            break;
                        case R.string.photo_library:
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            pickPhoto.setType("image/*");
                            attachOutputUri(pickPhoto, photoUri);
                            startActivityForResult(pickPhoto, 1);
                            break;
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onResponse(UserResponse resp) {
        hideProgress();

        // Only the photo URL from the upload response is copied into the cached user, so other
        // cached user fields stay as they were; a cached UserResponse must exist.
        // notifyDataSetChanged rebinds the rows so the profile row can show the new photo.
        UserResponse response = session.getCached(UserResponse.class);
        response.getUser().setPhotoUrl(resp.getUser().getPhotoUrl());
        session.save(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        hideProgress();

        NetworkResponse networkResponse = error.networkResponse;
        if (null != networkResponse) {
            // The error body is only logged; the user sees nothing beyond the progress indicator
            // being hidden.
            String message = new String(networkResponse.data);
            VolleyLog.e(message);
        }
    }

    private Uri getCacheFileUri(Context context, String file, boolean delete) {
        File cacheDir = context.getCacheDir();
        cacheDir.mkdirs();
        File cacheFile = new File(cacheDir, file);
        if (delete) {
            cacheFile.delete();
        }

        // The authority comes from a string resource and has to match a FileProvider declared for
        // the app whose paths cover the cache directory, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, getString(R.string.file_provider), cacheFile);
    }

    private void attachOutputUri(Intent intent, Uri uri) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera, gallery or crop app read and write the content URI.
        // Flags apply to an intent's data and ClipData URIs, not to extras, which is why the URI
        // is also set as ClipData.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, uri));
    }

    private void startCrop(Uri uri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        // The crop reads from uri but always writes into photoUri, so case 2 of onActivityResult
        // uploads photoUri whatever the source was.
        attachOutputUri(cropIntent, photoUri);
        applyCropExtras(cropIntent);
        startActivityForResult(cropIntent, 2);
    }

    private void applyCropExtras(Intent intent) {
        // set crop properties
        intent.putExtra("crop", "true");
        // indicate aspect of desired crop
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Asks for a square 1:1 crop scaled to 500 by 500 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // indicate output X and Y
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped, so no upload starts.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                // Camera photos are cropped when an app can crop them (shouldCropGalleryPhoto);
                // otherwise they are uploaded as taken.
                if (AppUtils.shouldCropGalleryPhoto(this)) {
                    startCrop(photoUri);
                } else {
                    uploadPhoto(photoUri);
                }
                break;
            case 1:
                // Gallery picks return the chosen image in data.getData() rather than writing to
                // photoUri. If starting the crop throws, for example when no activity handles the
                // crop action, the uncropped image is uploaded instead.
                if (AppUtils.shouldCropGalleryPhoto(this)) {
                    try {
                        startCrop(data.getData());
                    } catch (Exception e) {
                        uploadPhoto(data.getData());
                    }
                } else {
                    uploadPhoto(data.getData());
                }
                break;
            case 2:
                uploadPhoto(photoUri);
                break;
        }
    }

    private void uploadPhoto(Uri uri) {
        // Progress is shown after the request is queued; onResponse and onErrorResponse both hide
        // it.
        apiClient.uploadUserPhoto(uri, this, this);
        showProgress();
    }

    private void showProgress() {
        // The ids are searched in the whole activity view, and the null checks cover the case
        // where no row holding these views is present.
        ProgressBar progressBar = findViewById(android.R.id.progress);
        if (null != progressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }

        ImageView imageView = findViewById(android.R.id.icon);
        if (null != imageView) {
            imageView.setVisibility(View.GONE);
        }
    }

    private void hideProgress() {
        ProgressBar progressBar = findViewById(android.R.id.progress);
        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }

        ImageView imageView = findViewById(android.R.id.icon);
        if (null != imageView) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickListener(Fragment fragment, View v, AbstractBinder binder) {
        // The cast requires the fragment that reports here to be a BaseActionFragment, or it
        // throws ClassCastException before the binder is checked. Clicks from binders other than
        // ChangePasswordBinder are ignored.
        ResponseCallback<String> callback = new ResponseCallback<>(null, (BaseActionFragment) fragment);
        if (binder instanceof ChangePasswordBinder) {
            ChangePasswordBinder changePasswordBinder = (ChangePasswordBinder) binder;
            NewPasswordObject newPassword = changePasswordBinder.getObject();

            callback.showProgress();
            // The new password object is sent as a Gson JSON body. The callback, tied to the
            // dialog's fragment, is passed as both success and error listener.
            String body = JsonUtils.createGson().toJson(newPassword);
            apiClient.changePassword(body, callback, callback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_settings);
        Picasso imageLoader = SmartBuildingApplication.getInstance(this).getPicasso();
        this.apiClient = SmartBuildingApplication.getInstance(this).newApiClient();

        RecyclerView itemsView = findViewById(R.id.itemsView);
        itemsView.setLayoutManager(new LinearLayoutManager(this));
        SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(this, 20);
        itemsView.addItemDecoration(spacingDecoration);

        adapter = new SettingsAdapter(session, imageLoader, this);

        // Row order is fixed here: profile, then change photo only when a photo source exists,
        // then password, logout, support and email support.
        List<Integer> items = new ArrayList<>();
        items.add(R.string.profile);

        photoOptions = new ArrayList<>();
        if (AppUtils.canTakePhoto(this)) {
            photoOptions.add(R.string.camera);
        }
        if (AppUtils.canPickPhoto(this)) {
            photoOptions.add(R.string.photo_library);
        }
        if (!photoOptions.isEmpty()) {
            items.add(R.string.change_profile_photo);
        }

        items.add(R.string.change_password);
        items.add(R.string.logout);
        items.add(R.string.support);
        items.add(R.string.email_support);
        adapter.setItems(items);
        itemsView.setAdapter(adapter);

        TextView appNameView = findViewById(R.id.appName);
        appNameView.setText(getString(R.string.app_name_ver, AppUtils.getVersionName(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // apiClient is still null when onCreate returned early because the activity was already
        // finishing.
        if (null != apiClient) {
            apiClient.stop();
        }
    }
}
