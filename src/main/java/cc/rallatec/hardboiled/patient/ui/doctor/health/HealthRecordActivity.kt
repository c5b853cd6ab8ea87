/*
 * Shows and edits a user's health record: personal data, yes/no answers, smoking and drinking
 * habits, illness start time, and the disease, operation and medicine lists. initData asks the
 * ViewModel to load the record, and the file observer set up in onAfterInit copies it into the
 * form through fillForm. Name, age, height and weight live in ViewModel LiveData that observers
 * render. The other answers are kept only as row text, which submitRecord turns back into numeric
 * codes. Pickers, a name editor and three list screens write into these values and rows, and a
 * confirmed save posts an event and closes the screen.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.health

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityHealthRecordsBinding
import cc.rallatec.hardboiled.patient.http.response.QueryUserFile
import cc.rallatec.hardboiled.patient.ui.EditTextActivity
import cc.rallatec.hardboiled.patient.ui.monitor.assess.ConcomitantDiseaseActivity
import cc.rallatec.hardboiled.patient.ui.monitor.assess.MedicineHistoryActivity
import cc.rallatec.hardboiled.patient.ui.monitor.assess.OperationHistoryActivity
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import picker.OptionPicker
import picker.TimePicker
import app.support.CountdownFormatter
import app.support.UserSession

class HealthRecordActivity : BaseVBActivity<ActivityHealthRecordsBinding>(), View.OnClickListener {

    companion object

    /**
     * Holds name, birth time in milliseconds, height and weight, plus the loaded file, save
     * result, loading flag and message that onAfterInit observes.
     */
    private val viewModel by viewModels<HealthRecordViewModel>()

    /**
     * One picker serves every option row, so each call to showOptionPicker replaces its title,
     * items, labels and listener before showing it.
     */
    private val optionPicker by lazy {
        OptionPicker(this)
    }

    /**
     * Both time pickers are rebuilt on every tap, so each one starts from fresh settings.
     */
    private var datePicker: TimePicker? = null
    private var monthPicker: TimePicker? = null
    /**
     * Illness start time in milliseconds. fillForm and the month picker set it, and submitRecord
     * sends it in seconds; it stays 0 until one of them assigns it.
     */
    private var startTimeMillis: Long = 0

    /**
     * Only height and weight reach the ViewModel, chosen by comparing the title with their title
     * strings. Every other row keeps its choice only as TextView text, which submitRecord reads
     * back later.
     */
    private fun showOptionPicker(list: List<String>, position: Int, title: String, view: TextView, union: String) {
        optionPicker.setTitle(title)
        optionPicker.setPicker(list)
        optionPicker.setCyclic(false)
        optionPicker.setLabels(union)
        optionPicker.setSelectOptions(position)
        optionPicker.setOnOptionSelectListener(object : OptionPicker.OnOptionSelectListener {
            override fun onOptionSelected(
                    first: Int,
                    second: Int,
                    third: Int
            ) {
                // The unit is appended to the text, e.g. "175" + "cm" gives "175cm". Rows that
                // pass a single space as their unit end with a trailing space, which is why
                // submitRecord trims content before comparing.
                view.text = list[first] + union
                when {
                    getString(R.string.health_record_height_title) == title -> {
                        // Height items are plain digit strings built in onClick, so toInt
                        // succeeds. Setting the value also fires the height observer, which
                        // rewrites the row with the height unit string.
                        viewModel.height.value =
                                list[first].toInt()
                    }
                    getString(R.string.health_record_weight_title) == title -> {
                        viewModel.weight.value =
                                list[first].toInt()
                    }
                }
                if (optionPicker.isShowing()) {
                    optionPicker.dismiss()
                }
            }
        })

        //显示
        optionPicker.show()
    }

    /**
     * The contract returns an empty string on cancel, so only a non-empty name that differs from
     * the current one reaches the ViewModel, and the name observer then updates the row.
     */
    private val editNameLauncher = registerForActivityResult(EditNameResultContract()) { name: String ->
        if (name.isNotEmpty() && name != viewModel.name.value) {
            viewModel.name.value = name
        }
    }

    /**
     * Opens the shared text editor configured for the name and reads the edited text back from the
     * result.
     */
    inner class EditNameResultContract : ActivityResultContract<String, String>() {
        override fun parseResult(resultCode: Int, intent: Intent?): String {
            var name = ""
            if (resultCode == RESULT_OK) {
                // A missing intent or extra gives an empty string, which the launcher callback
                // ignores.
                name = intent?.getStringExtra("RESULT_KEY_INPUT") ?: ""
            }
            return name
        }

        override fun createIntent(context: Context, input: String): Intent {
            return Intent(context, EditTextActivity::class.java)
                    .putExtra("INTENT_KEY_TITLE", getString(R.string.health_record_name_set_title))
                    .putExtra("INTENT_KEY_DESCRIBE", getString(R.string.health_record_name_describe))
                    .putExtra("INTENT_KEY_HINT", getString(R.string.health_record_name_hint))
                    .putExtra("INTENT_KEY_REGEX", "^[\\u4E00-\\u9FA5A-Za-z0-9_]{2,15}$")
                    .putExtra("INTENT_KEY_TEXT", input)
        }
    }

    /**
     * Builds a years-plus-months label. For example, 27 months gives 2 with the year string, then
     * 3 with the month unit. 24 months gives 2 years and then 1 month, because max raises a zero
     * remainder to 1. 0 months gives 1 month.
     */
    private fun formatDuration(months: Int): String {
        val builder = StringBuilder()
        val year = months / 12
        if (year > 0) {
            builder.append(year).append(getString(R.string.year))
        }
        val month = months % 12
        builder.append(max(1, month)).append(getString(R.string.health_record_time_unit))
        return builder.toString()
    }

    private fun showDatePicker() {
        // Offers dates from 100 years before the current year up to the current year.
        datePicker = TimePicker(this, TimePicker.Type.YEAR_MONTH_DAY)
        val calendar = Calendar.getInstance()
        datePicker!!.setRange(calendar[Calendar.YEAR] - 100, calendar[Calendar.YEAR])
        datePicker!!.setTime(calendar.time)
        datePicker!!.setCyclic(false)
        datePicker!!.setCancelable(true)
        try {
            datePicker!!.setTime(SimpleDateFormat("yyyy-MM-dd").parse("2019-01"))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        datePicker!!.setOnTimeSelectListener(object : TimePicker.OnTimeSelectListener {
            override fun onTimeSelected(date: Date) {
                if (datePicker!!.isShowing()) {
                    datePicker!!.dismiss()
                }
                // Stores the birth date in milliseconds; the age observer turns it into the age
                // label.
                viewModel.age.value = date.time
            }
        })

        datePicker!!.show()
    }

    private fun showMonthPicker() {
        monthPicker = TimePicker(this, TimePicker.Type.YEAR_MONTH)
        val calendar = Calendar.getInstance()

        val formatter: DateFormat = SimpleDateFormat("yyyy-MM")

        try {
            // Builds the year range from the current year minus the age helper's result for the
            // fixed parse. A failure in the parse or the helper skips setRange and is only
            // printed.
            monthPicker!!.setRange(calendar[Calendar.YEAR] - CountdownFormatter.helper.getAgeYears(formatter.parse("1670-01").time), calendar[Calendar.YEAR])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        monthPicker!!.setTime(calendar.time)
        monthPicker!!.setCyclic(false)
        monthPicker!!.setCancelable(true)

        try {
            monthPicker!!.setTime(SimpleDateFormat("yyyy-MM").parse("2016-01"))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        monthPicker!!.setOnTimeSelectListener(object : TimePicker.OnTimeSelectListener {
            override fun onTimeSelected(date: Date) {
                try {
                    // The label counts months between now and the chosen month.
                    val months = CountdownFormatter.helper.monthsBetween(Date(), date)
                    binding.sickTimeView.content = formatDuration(months)
                    // The start time is stored only after the label has been formatted. If
                    // monthsBetween throws, both the label and startTimeMillis keep their old
                    // values and the picker stays open.
                    startTimeMillis = date.time
                    if (monthPicker!!.isShowing()) {
                        monthPicker!!.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        monthPicker!!.show()
    }

    /**
     * Copies a loaded record into the form. Codes other than the listed ones leave the matching
     * row as it was, so it keeps its layout default.
     */
    private fun fillForm(file: QueryUserFile) {
        viewModel.name.value = file.name
        // The record holds the birthday in seconds, while the age LiveData and pickers use
        // milliseconds.
        viewModel.age.value = file.birthday * 1000L
        viewModel.height.value = file.height
        viewModel.weight.value = file.weight
        // Each two-state answer uses 1 for the negative string and 2 for the positive one;
        // submitRecord reverses the same mapping.
        when (file.married) {
            1 -> {
                binding.marriageView.setContent(R.string.health_record_marriage_unmarried)
            }
            2 -> {
                binding.marriageView.setContent(R.string.health_record_marriage_married)
            }
        }

        when (file.bear) {
            1 -> {
                binding.birthView.setContent(R.string.health_record_birth_no_children)
            }
            2 -> {
                binding.birthView.setContent(R.string.health_record_birth_has_children)
            }
        }

        when (file.sexual_life) {
            1 -> {
                binding.sexView.setContent(R.string.health_record_sex_no)
            }
            2 -> {
                binding.sexView.setContent(R.string.health_record_sex_have)
            }
        }

        when (file.morning_wood) {
            1 -> {
                binding.morningErectionView.setContent(R.string.health_record_morning_erection_no)
            }
            2 -> {
                binding.morningErectionView.setContent(R.string.health_record_morning_erection_have)
            }
        }

        when (file.wood_status) {
            1 -> {
                binding.erectionView.setContent(R.string.health_record_erection_no)
            }
            2 -> {
                binding.erectionView.setContent(R.string.health_record_erection_have)
            }
        }

        // The start time is kept even when it is 0, so submitting sends 0 back. The duration label
        // is only filled for a non-zero time.
        startTimeMillis = file.start_time * 1000L
        if (file.start_time != 0) {
            binding.sickTimeView.content = formatDuration(CountdownFormatter.helper.monthsBetween(Date(), Date(file.start_time * 1000L)))
        }
        binding.medicineView.content = file.medicine

        binding.diseaseView.content = file.disease

        binding.operationView.content = file.trauma

        // Smoking and drinking share one scale: 1 never, 2 occasionally, 3 often, 4 every day.
        when (file.smoke) {
            1 -> {
                binding.smokeView.setContent(R.string.health_record_never)
            }
            2 -> {
                binding.smokeView.setContent(R.string.health_record_occasionally)
            }
            3 -> {
                binding.smokeView.setContent(R.string.health_record_often)
            }
            4 -> {
                binding.smokeView.setContent(R.string.health_record_everyday)
            }
        }
        when (file.drink) {
            1 -> {
                binding.drinkView.setContent(R.string.health_record_never)
            }
            2 -> {
                binding.drinkView.setContent(R.string.health_record_occasionally)
            }
            3 -> {
                binding.drinkView.setContent(R.string.health_record_often)
            }
            4 -> {
                binding.drinkView.setContent(R.string.health_record_everyday)
            }
        }
    }

    /**
     * Rebuilds the numeric codes from row text instead of stored state. An empty row or text
     * matching none of the strings becomes 0. Name, age, height and weight are not passed here.
     */
    private fun submitRecord() {
        // The trim removes the single-space unit that showOptionPicker appends, so the text
        // matches the resource string exactly.
        val married = when (binding.marriageView.content.trim().toString()) {
            getString(R.string.health_record_marriage_unmarried) -> {
                1
            }
            getString(R.string.health_record_marriage_married) -> {
                2
            }
            else -> {
                0
            }
        }
        val bear = when (binding.birthView.content.trim().toString()) {
            getString(R.string.health_record_birth_no_children) -> {
                1
            }
            getString(R.string.health_record_birth_has_children) -> {
                2
            }
            else -> {
                0
            }
        }
        val sexLife = when (binding.sexView.content.trim().toString()) {
            getString(R.string.health_record_sex_no) -> {
                1
            }
            getString(R.string.health_record_sex_have) -> {
                2
            }
            else -> {
                0
            }
        }
        val morningWood = when (binding.morningErectionView.content.trim().toString()) {
            getString(R.string.health_record_morning_erection_no) -> {
                1
            }
            getString(R.string.health_record_morning_erection_have) -> {
                2
            }
            else -> {
                0
            }
        }
        val woodStatus = when (binding.erectionView.content.trim().toString()) {
            getString(R.string.health_record_erection_no) -> {
                1
            }
            getString(R.string.health_record_erection_have) -> {
                2
            }
            else -> {
                0
            }
        }
        val smoke = when (binding.smokeView.content.trim().toString()) {
            getString(R.string.health_record_never) -> {
                1
            }
            getString(R.string.health_record_occasionally) -> {
                2
            }
            getString(R.string.health_record_often) -> {
                3
            }
            getString(R.string.health_record_everyday) -> {
                4
            }
            else -> {
                0
            }
        }
        // The same four strings as smoking are used here, so both rows must keep the same picker
        // list order for the codes to match.
        val drink = when (binding.drinkView.content.trim().toString()) {
            getString(R.string.health_record_never) -> {
                1
            }
            getString(R.string.health_record_occasionally) -> {
                2
            }
            getString(R.string.health_record_often) -> {
                3
            }
            getString(R.string.health_record_everyday) -> {
                4
            }
            else -> {
                0
            }
        }

        // The start time is converted from milliseconds to seconds as an Int to match the record
        // field.
        viewModel.saveRecord(
                married, bear, sexLife, morningWood, woodStatus, (startTimeMillis / 1000).toInt(), binding.diseaseView.content,
                binding.operationView.content, binding.medicineView.content, smoke, drink
        )
    }

    override fun onAfterInit() {
        // Loading the record fills the form; a null file is ignored.
        viewModel.file.observe(this) {
            if (null != it) {
                fillForm(it)
            }
        }
        viewModel.saved.observe(this) {
            // After a successful save, a bus event is posted so other screens can react, then the
            // screen closes.
            if (it!!) {
                LiveEventBus.get<Any>("EVENT_HEALTH_RECORD").post(null)
                finish()
            }
        }
        viewModel.name.observe(this) {
            if (!it.isNullOrEmpty())
                binding.nameView.content = it
        }
        // The value 0 means unset and clears the row. Otherwise the age helper turns the birth
        // time into years, and any error from it is only printed.
        viewModel.age.observe(this) {
            if (it != 0L) {
                try {
                    binding.ageView.content = "${CountdownFormatter.helper.getAgeYears(it!!)}${StringUtils.getString(R.string.age)}"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.ageView.content = ""
            }
        }
        // Height and weight use 0 as unset, which clears the row and makes the picker open on its
        // default item.
        viewModel.height.observe(this) {
            if (it != 0) {
                binding.heightView.content =
                        String.format(
                                Locale.getDefault(),
                                "%d%s",
                                it,
                                getString(R.string.health_record_height_union)
                        )
            } else {
                binding.heightView.content = ""
            }
        }
        viewModel.weight.observe(this) {
            if (it != 0) {
                binding.weightView.content =
                        String.format(
                                Locale.getDefault(),
                                "%d%s",
                                it,
                                getString(R.string.health_record_weight_union)
                        )
            } else {
                binding.weightView.content = ""
            }
        }
        viewModel.loading.observe(this) {
            if (it!!) {
                showLoadingDialog(getString(R.string.health_record_loading))
            } else {
                dismissLoadingDialog()
            }
        }
        // Only non-empty messages are shown.
        viewModel.message.observe(this) {
            if (it!!.isNotEmpty()) {
                showMessage(it)
            }
        }
    }

    /**
     * Every row and the complete button share onClick, which dispatches by view identity.
     */
    override fun initView() {
        binding.titleHeadBack.tvBack.setOnClickListener { finish() }
        binding.titleHeadBack.tvTitle.setText(R.string.health_record_title)
        binding.titleHeadBack.tvRecord.setText(R.string.complete)
        binding.titleHeadBack.tvRecord.setOnClickListener(this)

        binding.nameView.setOnClickListener(this)
        binding.ageView.setOnClickListener(this)
        binding.heightView.setOnClickListener(this)
        binding.weightView.setOnClickListener(this)
        binding.marriageView.setOnClickListener(this)
        binding.birthView.setOnClickListener(this)
        binding.sexView.setOnClickListener(this)
        binding.morningErectionView.setOnClickListener(this)
        binding.erectionView.setOnClickListener(this)
        binding.sickTimeView.setOnClickListener(this)
        binding.diseaseView.setOnClickListener(this)
        binding.operationView.setOnClickListener(this)
        binding.smokeView.setOnClickListener(this)
        binding.drinkView.setOnClickListener(this)
        binding.medicineView.setOnClickListener(this)
    }

    /**
     * Request codes 2, 3 and 4 match the disease, operation and medicine launches in onClick. A
     * cancelled result leaves the row unchanged, while an OK result without the extra clears it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                2 -> {
                    binding.diseaseView.content = intent?.getStringExtra("RESULT_KEY_DISEASE") ?: ""
                }
                3 -> {
                    binding.operationView.content = intent?.getStringExtra("RESULT_KEY_OPERATION") ?: ""
                }
                4 -> {
                    binding.medicineView.content = intent?.getStringExtra("RESULT_KEY_MEDICINE") ?: ""
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view) {
            binding.titleHeadBack.tvRecord -> {
                // Submits only what the rows and ViewModel hold now; the screen closes later, when
                // the saved observer sees true.
                submitRecord()
            }
            binding.nameView -> {
                // Passes the current name, or an empty string, as the editor's starting text.
                editNameLauncher.launch(viewModel.name.value ?: "")
            }
            binding.ageView -> {
                showDatePicker()
            }
            binding.heightView -> {
                val list = arrayListOf<String>()
                // Offers 100 to 299. With no stored height the picker opens on "175", which is
                // index 75.
                for (i in 100 until 300) {
                    list.add(i.toString())
                }
                val index = if (viewModel.height.value == 0) {
                    list.indexOf("175")
                } else {
                    list.indexOf(viewModel.height.value.toString())
                }
                val label = getString(R.string.health_record_height_title)
                showOptionPicker(list, index, label, binding.heightView.contentView, "cm")

            }
            binding.weightView -> {
                val list = arrayListOf<String>()
                // Offers 10 to 299. With no stored weight the picker opens on "65", which is index
                // 55.
                for (i in 10 until 300) {
                    list.add(i.toString())
                }
                val index = if (viewModel.weight.value == 0) {
                    list.indexOf("65")
                } else {
                    list.indexOf(viewModel.weight.value.toString())
                }
                val label = getString(R.string.health_record_weight_title)
                showOptionPicker(list, index, label, binding.weightView.contentView, "kg")
            }
            binding.marriageView -> {
                val list = arrayListOf<String>()
                list.add(getString(R.string.health_record_marriage_unmarried))
                list.add(getString(R.string.health_record_marriage_married))
                // A single-space title and unit are used here, so these rows do not match the
                // height or weight titles and their choice stays as row text only. Every such
                // picker opens on its first item, whatever the row shows.
                showOptionPicker(list, 0, " ", binding.marriageView.contentView, " ")
            }
            binding.birthView -> {
                val list = arrayListOf<String>()
                list.add(getString(R.string.health_record_birth_no_children))
                list.add(getString(R.string.health_record_birth_has_children))
                showOptionPicker(list, 0, " ", binding.birthView.contentView, " ")
            }
            binding.sexView -> {
                val list = arrayListOf<String>()
                list.add(getString(R.string.health_record_sex_no))
                list.add(getString(R.string.health_record_sex_have))
                showOptionPicker(list, 0, " ", binding.sexView.contentView, " ")
            }
            binding.morningErectionView -> {
                val list = arrayListOf<String>()
                list.add(getString(R.string.health_record_morning_erection_no))
                list.add(getString(R.string.health_record_morning_erection_have))
                showOptionPicker(list, 0, " ", binding.morningErectionView.contentView, " ")
            }
            binding.erectionView -> {
                val list = arrayListOf<String>()
                list.add(getString(R.string.health_record_erection_no))
                list.add(getString(R.string.health_record_erection_have))
                showOptionPicker(list, 0, " ", binding.erectionView.contentView, " ")
            }
            binding.sickTimeView -> {
                showMonthPicker()
            }
            binding.smokeView -> {
                val list = arrayListOf<String>()
                list.add(getString(R.string.health_record_never))
                list.add(getString(R.string.health_record_occasionally))
                list.add(getString(R.string.health_record_often))
                list.add(getString(R.string.health_record_everyday))
                showOptionPicker(list, 0, " ", binding.smokeView.contentView, " ")
            }
            binding.drinkView -> {
                val list = arrayListOf<String>()
                list.add(getString(R.string.health_record_never))
                list.add(getString(R.string.health_record_occasionally))
                list.add(getString(R.string.health_record_often))
                list.add(getString(R.string.health_record_everyday))
                showOptionPicker(list, 0, " ", binding.drinkView.contentView, " ")
            }
            binding.operationView -> {
                // The current text goes to the list screen as the preselection, and the edited
                // text returns through onActivityResult under request code 3.
                val intent = Intent(this, OperationHistoryActivity::class.java)
                intent.putExtra("INTENT_KEY_SELECTED", binding.operationView.content)
                startActivityForResult(intent, 3)
            }
            binding.medicineView -> {
                val intent = Intent(this, MedicineHistoryActivity::class.java)
                intent.putExtra("INTENT_KEY_SELECTED", binding.medicineView.content)
                startActivityForResult(intent, 4)

            }
            binding.diseaseView -> {
                val intent = Intent(this, ConcomitantDiseaseActivity::class.java)
                intent.putExtra("INTENT_KEY_SELECTED", binding.diseaseView.content)
                startActivityForResult(intent, 2)
            }
        }
    }

    /**
     * Loads the record for the signed-in user id; the file observer registered in onAfterInit
     * fills the form when the data arrives.
     */
    override fun initData() {
        viewModel.loadUserFile(UserSession.helper.uid)
    }
}
