// Stand-in for wasabeef's recyclerview-animators (jp.wasabeef.recyclerview.animators), written from this
// project's calls: an item animator for RecyclerView (the support-library DefaultItemAnimator's animations).
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class SlideInRightAnimator extends DefaultItemAnimator {

    public SlideInRightAnimator() {
    }
}
