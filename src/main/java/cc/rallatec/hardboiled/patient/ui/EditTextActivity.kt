/*
 * Edits one text value described by intent extras and returns it to the caller. Tapping the record
 * button checks the text against an optional regex extra. On success it finishes with RESULT_OK
 * and the text under RESULT_KEY_INPUT. Back finishes with no result set.
 */
package cc.rallatec.hardboiled.patient.ui

import android.content.Intent
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityEditTextBinding
import java.util.regex.Pattern

class EditTextActivity : BaseVBActivity<ActivityEditTextBinding>() {

    override fun initView() {
        binding.run {
            titleHead.tvTitle.text = intent.getStringExtra("INTENT_KEY_TITLE")
            titleHead.tvRecord.setText(StringResources.complete)
            val regex = intent.getStringExtra("INTENT_KEY_REGEX")

            describe.text = intent.getStringExtra("INTENT_KEY_DESCRIBE")
            input.setText(intent.getStringExtra("INTENT_KEY_TEXT"))
            input.hint = intent.getStringExtra("INTENT_KEY_HINT")
            inputClose.setOnClickListener {
                input.setText("")
            }
            titleHead.tvBack.setOnClickListener {
                finish()
            }
            titleHead.tvRecord.setOnClickListener {
                // matches() needs the whole text to match: with regex "[0-9]+", "42" passes while
                // "42a" and an empty field show the error. A null regex accepts anything.
                if (regex != null && !Pattern.compile(regex).matcher(input.text.toString()).matches()) {
                    showMessage(StringResources.edit_text_input)
                } else {
                    val intent = Intent()
                    intent.putExtra("RESULT_KEY_INPUT", input.text.toString())
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    companion object
}
