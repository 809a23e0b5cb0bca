// Stand-in for wasabeef's recyclerview-animators (jp.wasabeef.recyclerview.animators), written from this
// project's calls: an item animator for RecyclerView with the support-library DefaultItemAnimator's
// animations (the interpolator given is not used).
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.view.animation.Interpolator;

public class FadeInUpAnimator extends DefaultItemAnimator {

    public FadeInUpAnimator(Interpolator interpolator) {
    }
}
