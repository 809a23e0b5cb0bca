// Stand-in for libVLC (org.videolan.libvlc): the library instance players and media belong to.
// No decoding happens in these stand-ins.
package org.videolan.libvlc;

import android.content.Context;

public class LibVLC {

    private final Context context;
    private boolean released;

    public LibVLC(Context context) {
        this.context = context;
    }

    public void release() {
        released = true;
    }

    Context getContext() {
        return context;
    }
}
