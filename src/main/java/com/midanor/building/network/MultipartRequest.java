package com.midanor.building.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/*
 * Multipart Request (Extension of GsonRequest)
 */
public abstract class MultipartRequest<T> extends GsonRequest<T> {

    // We can set it anything, but have to be same in complete byte array
    private final String boundary =  "apiclient-" + System.currentTimeMillis();
    /**
     * CRLF line ends and the "--" prefix follow multipart/form-data. The boundary is fixed per
     * instance, so the body from getBody() matches the header from getBodyContentType().
     */
    private final String lineEnd = "\r\n";
    private final String twoHyphens = "--";
    private Response.Listener<T> listener;
    private Response.ErrorListener errorListener;

    public MultipartRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener, Class<T> responseClass) {
        super(method, url, null, listener, errorListener, responseClass);
        this.listener = listener;
        this.errorListener = errorListener;
    }

    protected abstract Map<String, FilePart> getMultipartParams();

    /**
     * Errors and responses go straight to the listeners given at construction.
     */
    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        // Body layout is text parts, then file parts, then the closing --boundary--. Each part is
        // --boundary, its headers, a blank line, the data and CRLF.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // populate text payload
            Map<String, String> params = getParams();
            // A null or empty map adds no parts. With both maps empty, the body is only the
            // closing delimiter.
            if ((params != null) && params.size() > 0) {
                // The encoding from getParamsEncoding() appears only in writeTextParts' error
                // message. Text is written with writeBytes, which keeps the low eight bits of each
                // char.
                writeTextParts(dos, params, getParamsEncoding());
            }

            // populate file payload
            Map<String, FilePart> data = getMultipartParams();
            if ((data != null) && data.size() > 0) {
                writeFileParts(dos, data);
            }

            // close multipart form data after text and file data
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            return bos.toByteArray();
        } catch (com.android.volley.AuthFailureError | IOException e) {
            e.printStackTrace();
        }
        // On failure the stack trace is printed and the body is null.
        return null;
    }

    @Override
    public String getBodyContentType() {
        // Uses the same boundary as the body, for example
        // multipart/form-data;boundary=apiclient-<millis>.
        return "multipart/form-data;boundary=" + boundary;
    }

    /**
     * Write the file data into the output stream
     *
     * @param dataOutputStream output stream handling data parts
     * @param filePart the file to upload
     * @throws IOException on error generating file data parts
     */
    private void writeFilePart(DataOutputStream dataOutputStream, FilePart filePart, String paramName) throws IOException {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\""
                + paramName + "\"; filename=\"" + filePart.getFileName() + "\"" + lineEnd);
        // The Content-Type line is left out when the mime type is null or blank.
        if ((filePart.getMimeType() != null) && !(filePart.getMimeType().trim().isEmpty()))
            dataOutputStream.writeBytes("Content-Type: " + filePart.getMimeType() + lineEnd);
        dataOutputStream.writeBytes(lineEnd);

        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(filePart.getContent());
        int bytesAvailable = fileInputStream.available();

        // Copies in chunks of at most 1 MiB (1048576 bytes); 2.5 MiB of content is written as 1
        // MiB, 1 MiB, then 0.5 MiB. For a byte-array stream bytesRead equals bufferSize, which the
        // write relies on. Empty content skips the loop and leaves an empty part.
        int maxBufferSize = 1024 * 1024;
        int bufferSize = Math.min(bytesAvailable, maxBufferSize);
        byte[] buffer = new byte[bufferSize];

        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

        while (bytesRead > 0) {
            dataOutputStream.write(buffer, 0, bufferSize);
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }
        dataOutputStream.writeBytes(lineEnd);
    }

    /**
     * Handle the name-value string part of the form data
     *
     * @param dataOutputStream output stream handling data parts
     * @param paramName name of text input in the form
     * @param paramValue value submitted by user in the specified text field
     */
    private void writeTextPart(DataOutputStream dataOutputStream, String paramName, String paramValue) throws IOException {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\""
                + paramName + "\"" + lineEnd);
        dataOutputStream.writeBytes(lineEnd);
        dataOutputStream.writeBytes(paramValue + lineEnd);
    }

    /**
     * Create the part of the multipart request body with all the information
     * about the string parts
     *
     * @param dataOutputStream output stream handling data parts
     * @param params All of the name-value pairs to send to the server
     */
    private void writeTextParts(DataOutputStream dataOutputStream, Map<String, String> params, String paramsEncoding) throws IOException {
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                writeTextPart(dataOutputStream, entry.getKey(), entry.getValue());
            }
        } catch (UnsupportedEncodingException uee) {
            // Rethrown unchecked, with paramsEncoding named in the message.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Create the part of the multipart request body with all of the data parts
     *
     * @param dataOutputStream output stream handling data parts
     * @param data All file data parts
     * @throws IOException on error creating data payload
     */
    private void writeFileParts(DataOutputStream dataOutputStream,
                                Map<String, FilePart> data) throws IOException {
        for (Map.Entry<String, FilePart> entry : data.entrySet()) {
            writeFilePart(dataOutputStream, entry.getValue(), entry.getKey());
        }
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing MultipartRequest, as in
     * ImageUploadRequest. The content array is stored as given.
     */
    public class FilePart {
        private byte[] content;
        private String fileName;
        private String mimeType;

        public FilePart(String fileName, byte[] content, String mimeType) {
            this.fileName = fileName;
            this.content = content;
            this.mimeType = mimeType;
        }

        public byte[] getContent() {
            return content;
        }

        public String getFileName() {
            return fileName;
        }

        public String getMimeType() {
            return mimeType;
        }

    }
}
