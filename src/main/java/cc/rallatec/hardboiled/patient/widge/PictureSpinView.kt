package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The picture of the loading sign over the chat while a message is sent; the screen spins it. */
class PictureSpinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
