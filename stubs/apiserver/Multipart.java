// Stand-in for the photo upload parsing of the app's server https://api.smartbuilding.example/: reads one multipart part.
package apiserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * Reads the first part of a multipart/form-data body. The app labels its upload
 * "Content-Type: application/json", so the boundary comes from the header when it names one and
 * otherwise from the body's first line ("--apiclient-&lt;millis&gt;").
 */
final class Multipart {

    static final class Part {
        final String contentType;
        final byte[] data;

        Part(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] BLANK_LINE = {'\r', '\n', '\r', '\n'};

    private Multipart() {
    }

    /** The first part, or null when the body holds none. */
    static Part firstPart(byte[] body, String contentTypeHeader) {
        String delimiter = null;
        if (contentTypeHeader != null) {
            int at = contentTypeHeader.toLowerCase(Locale.ROOT).indexOf("boundary=");
            if (at >= 0) {
                delimiter = "--" + contentTypeHeader.substring(at + 9).split(";")[0].trim().replace("\"", "");
            }
        }
        int firstLineEnd = indexOf(body, CRLF, 0);
        if (firstLineEnd < 0) {
            return null;
        }
        if (delimiter == null) {
            delimiter = new String(body, 0, firstLineEnd, StandardCharsets.ISO_8859_1);
            if (!delimiter.startsWith("--") || delimiter.endsWith("--")) {
                return null;
            }
        }
        byte[] opening = (delimiter + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, opening, 0);
        if (start < 0) {
            return null;
        }
        int headersStart = start + opening.length;
        int headersEnd = indexOf(body, BLANK_LINE, headersStart);
        if (headersEnd < 0) {
            return null;
        }
        int dataStart = headersEnd + BLANK_LINE.length;
        int dataEnd = indexOf(body, ("\r\n" + delimiter).getBytes(StandardCharsets.ISO_8859_1), dataStart);
        if (dataEnd < 0) {
            return null;
        }
        String contentType = "application/octet-stream";
        String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Type")) {
                contentType = line.substring(colon + 1).trim();
            }
        }
        return new Part(contentType, Arrays.copyOfRange(body, dataStart, dataEnd));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
