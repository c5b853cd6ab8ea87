/*
 * A ViewPager that catches IllegalArgumentException thrown during touch interception, prints it
 * and returns false, so that event is not intercepted.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PictureViewPager  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):ViewPager(context, attrs) {
	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		return try {
			super.onInterceptTouchEvent(ev)
		} catch (ex: IllegalArgumentException) {
			ex.printStackTrace()
			false
		}

	}
}
