// Stand-in for libVLC (org.videolan.libvlc): a media location (local path or URI) and its options.
package org.videolan.libvlc;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Media {

    private final Uri uri;
    private final List<String> options = new ArrayList<>();

    public Media(LibVLC libVLC, String path) {
        this.uri = path == null ? null : Uri.fromFile(new File(path));
    }

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    /** Lets go of the options; the player keeps what it was given. */
    public void release() {
        options.clear();
    }

    public Uri getUri() {
        return uri;
    }

    /** A local file that is not there, or no location at all. */
    boolean isMissing() {
        if (uri == null || uri.toString().isEmpty()) {
            return true;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath() == null || !new File(uri.getPath()).exists();
        }
        return false;
    }
}
