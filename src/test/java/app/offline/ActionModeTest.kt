/*
 * Tests a MultiHolder that joins a framework ActionMode.Callback to a CompatDelegate.
 * onPrepareActionMode must hand the callback wrappers of the mode and the menu, reusing one
 * wrapper per menu. onDestroyActionMode must tell the callback, then clear the action mode,
 * request a layout, drop the pending popup runnable and fade the mode view out until it is gone.
 */
package app.offline

import android.app.Activity
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import b4.MultiWrapper
import i.CompatDelegate
import java.lang.reflect.Proxy
import java.time.Duration
import k.ActionModeWrapper
import k.SupportActionMode
import l.SupportMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionModeTest
{
    // the action mode that calls the callbacks, handing itself in
    private class PlayedMode : SupportActionMode()
    {
        var shownTitle: CharSequence? = null
        override fun setTitle(title: CharSequence?) { shownTitle = title }
        override fun setTitle(resId: Int) {}
        override fun setSubtitle(subtitle: CharSequence?) {}
        override fun setSubtitle(resId: Int) {}
        override fun setCustomView(view: View?) {}
        override fun invalidate() {}
        override fun finish() {}
        override fun getMenu(): Menu? = null
        override fun getTitle(): CharSequence? = shownTitle
        override fun getSubtitle(): CharSequence? = null
        override fun getCustomView(): View? = null
        override fun getMenuInflater(): MenuInflater? = null
    }

    @Test
    fun callbackGetsWrappedModeAndMenuThenTheViewFadesOut()
    {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val subDecor = FrameLayout(activity)
        val modeView = View(activity)
        subDecor.addView(modeView)
        activity.setContentView(subDecor)
        var popupShown = false
        val delegate = CompatDelegate()
        delegate.subDecor = subDecor
        delegate.window = activity.window
        delegate.actionModeView = modeView
        delegate.actionModePopup = PopupWindow(activity)
        delegate.showPopupRunnable = Runnable { popupShown = true }
        // Any non-null value will do; onDestroyActionMode is expected to set it back to null.
        delegate.actionMode = Any()
        val heard = ArrayList<Any?>()
        val callback = object : ActionMode.Callback
        {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean
            {
                heard.add(mode)
                heard.add(menu)
                return true
            }
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
            override fun onDestroyActionMode(mode: ActionMode)
            {
                // Reads actionMode at the moment the callback is told, to show whether the
                // callback ran before the mode was cleared.
                heard.add(delegate.actionMode)
            }
        }
        // The delegate goes in second, where FadeListener's kind 2 looks for it when the fade
        // ends.
        val holder = MultiHolder(MultiWrapper(activity, callback), delegate, 0, false)
        val mode = PlayedMode()
        // Its size is 3; hashCode and equals go by identity so the menu can serve as a key in the
        // wrapper cache, and every other method returns null.
        val menu = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportMenu::class.java)) { proxy, method, args ->
            when(method.name)
            {
                "size" -> 3
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> null
            }
        } as SupportMenu
        assertTrue(holder.onPrepareActionMode(mode, menu))
        // Called twice so that heard holds mode, menu, mode, menu, letting the two menu wrappers
        // be compared.
        assertTrue(holder.onPrepareActionMode(mode, menu))
        (heard[0] as ActionModeWrapper).title = "Edit"
        assertEquals("Edit", mode.shownTitle)
        // The same menu must get the same wrapper on the second call, not a new one.
        assertSame(heard[1], heard[3])
        assertEquals(3, (heard[1] as Menu).size())

        // Posting puts the show runnable in the main looper's queue; onDestroyActionMode must
        // remove it before it gets to run.
        activity.window.decorView.post(delegate.showPopupRunnable)
        holder.onDestroyActionMode(mode)
        // heard[4] is what the callback read as actionMode, so it is non-null only when the
        // callback ran before the clear.
        assertNotNull("told before the mode is cleared", heard[4])
        assertNull(delegate.actionMode)
        assertTrue(subDecor.isLayoutRequested)
        // Idling a second lets the fade finish and would also run the popup runnable had it stayed
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(popupShown)
        assertEquals(0f, modeView.alpha)
        assertEquals(View.GONE, modeView.visibility)
        // The fade's end listener has hidden the view and let go of the animator.
        assertNull(delegate.fadeAnimator)
    }
}
