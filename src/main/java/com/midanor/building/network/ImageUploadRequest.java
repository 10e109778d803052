/*
 * Builds the multipart body for one "image" part, read from a content URI through the ApiClient's
 * context, and fills headers the same way as the other request classes. If the URI cannot be
 * opened or read, the part map is empty and the body holds only the closing boundary.
 */
package com.midanor.building.network;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

class ImageUploadRequest extends MultipartRequest {
    final ApiClient api;
    final Map headers;
    final Uri imageUri;

    ImageUploadRequest(ApiClient api, int method, String url, Response.Listener listener,
                       Response.ErrorListener errorListener, Class responseClass, Map headers, Uri imageUri) {
        super(method, url, listener, errorListener, responseClass);
        this.api = api;
        this.headers = headers;
        this.imageUri = imageUri;
    }

    @Override
    protected Map<String, MultipartRequest.FilePart> getMultipartParams() {
        Map partParams = new HashMap<>();

        InputStream is = null;
        try {
            is = api.context.getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            VolleyLog.e("Failed to open uri: " + imageUri, e);
        }
        if (is != null) {
            try {
                byte[] content = com.google.android.gms.common.util.IOUtils.readInputStreamFully(is);
                // The file name is the whole URI string, and the MIME type is always image/jpeg,
                // whatever the image is.
                partParams.put("image", new FilePart(imageUri.toString(), content, "image/jpeg"));
            } catch (IOException e) {
                VolleyLog.e("Failed to prepare 'image' parameter.", e);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return partParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        api.addCommonHeaders(headers);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // An empty map means getBody() writes no text parts, only the image part.
        return new HashMap<>();
    }
}
