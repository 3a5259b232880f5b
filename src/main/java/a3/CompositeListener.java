/*
 * The animator listener that kind-1 holders attach to each animator they are given.
 */
package a3;

import android.animation.AnimatorListenerAdapter;

public final class CompositeListener extends AnimatorListenerAdapter
{
}
