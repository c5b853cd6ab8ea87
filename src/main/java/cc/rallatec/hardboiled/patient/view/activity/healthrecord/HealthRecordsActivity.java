/*
 * Loads the user's health record from a local repository, shows it in a form of text rows, radio
 * groups and pickers, and writes each edit straight into the shared mHealthRecords object. The
 * load runs on an IO thread and delivers to the main thread, where initView fills every widget; a
 * failed load falls back to an empty record. Name, diseases, operations and medicines are edited
 * in child screens started for a result and merged back in onActivityResult. The title bar's save
 * action stores the record locally and then uploads it. A successful upload closes the screen, and
 * during initial setup it first navigates onward.
 */
package cc.rallatec.hardboiled.patient.view.activity.healthrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cc.rallatec.hardboiled.data.database.model.HealthRecords;
import cc.rallatec.hardboiled.data.database.repository.HealthRecordsRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.HealthRecordsRepositoryImp;
import cc.rallatec.hardboiled.data.net.model.request.UpdateUserCaseRequest;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.data.net.model.result.UpdateUsecaseResult;
import cc.rallatec.hardboiled.patient.AppApplication;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.patient.view.component.pickerview.OptionsPickerView;
import cc.rallatec.hardboiled.patient.view.component.pickerview.TimePickerView;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;
import cc.rallatec.hardboiled.ui.widget.TitleBar;
import cc.rallatec.hardboiled.utils.DateUtils;
import cc.rallatec.hardboiled.utils.SoftKeyInputHidWidget;
import cc.rallatec.hardboiled.utils.TimeUtils;
import cc.rallatec.hardboiled.utils.ToastUtils;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HealthRecordsActivity extends BaseTitleBarActivity {

    /**
     * Request codes for the child screens; onActivityResult tells the returned values apart by
     * them, so each must stay distinct.
     */
    public static final int REQUEST_CODE_NAME = 1;

    public static final int REQUEST_CODE_CONCOMITANT_DISEASE = 2;

    public static final int REQUEST_CODE_OPERATION_HISTORY = 3;

    public static final int REQUEST_CODE_MEDICINE_HISTORY = 4;

    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.rg_marriage_status)
    RadioGroup mMarriageStatus;
    @BindView(R.id.rg_birth_status)
    RadioGroup mBirthStatus;
    @BindView(R.id.rg_sexual_life)
    RadioGroup mSexualLife;
    @BindView(R.id.rg_morning_wood)
    RadioGroup mMorningWood;
    @BindView(R.id.rg_erection_status)
    RadioGroup mErectionStatus;
    @BindView(R.id.tv_sick_time)
    TextView mTvSickTime;
    @BindView(R.id.tv_operation_history)
    TextView mTvOperationHistory;
    @BindView(R.id.rg_smoke_status)
    RadioGroup mRgSmokeStatus;
    @BindView(R.id.rg_drink_status)
    RadioGroup mRgDrinkStatus;
    @BindView(R.id.tv_medicine_history)
    TextView mTvMedicineHistory;
    @BindView(R.id.tv_concomitant_disease)
    TextView mTvConcomitantDisease;
    @BindView(R.id.et_name)
    TextView mEtName;

    /**
     * Last picked birth date and illness start, each converted with TimeUtils.toSecs; the same
     * values are also written into mHealthRecords, which is what gets saved.
     */
    private long dayOfBirth;
    private long sickTime;
    /**
     * Pickers are created lazily by the show methods on first tap and then reused, so each init
     * method runs at most once.
     */
    private TimePickerView mAgePickerView;

    private OptionsPickerView<String> mHeightOption;
    private OptionsPickerView<String> mWeightOption;
    private TimePickerView mSickTimePickerView;

    /**
     * Option labels for the weight and height pickers; the selection listeners index them by the
     * picked position, so they must hold exactly what was passed to setPicker.
     */
    private List<String> mWeightData = new ArrayList<>();
    private List<String> mHeightData = new ArrayList<>();

    private HealthRecords mHealthRecords;
    /**
     * True when the screen was opened as part of first-time setup; it changes the title bar color
     * and, after a successful upload, the screen that follows.
     */
    private boolean mInitialSetup;

    /**
     * The flag travels as the KEY_INITIAL_SETUP extra and is read back in setupTitleBar; a caller
     * that omits it gets false there.
     */
    public static Intent getCallingIntent(Context context, boolean setting) {
        Intent intent = new Intent(context, HealthRecordsActivity.class);
        intent.putExtra("KEY_INITIAL_SETUP", setting);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_records;
    }

    @Override
    protected void initializeView(Bundle savedInstanceState) {
        SoftKeyInputHidWidget.assistActivity(this);
        setBarTitle(R.string.health_records);
        // Starts the asynchronous load; the form stays blank and mHealthRecords stays null until
        // the record arrives.
        getHealthRecord();
    }

    @Override
    protected void setupTitleBar() {
        Bundle extras = getIntent().getExtras();
        // getExtras can be null when the intent carries no extras, leaving mInitialSetup at its
        // false default.
        if (extras != null) {
            mInitialSetup = extras.getBoolean("KEY_INITIAL_SETUP");
        }
        // In initial setup the base title bar setup is skipped and only the background is set; in
        // both branches the save action is added below.
        if (mInitialSetup) {
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryWhite));
        } else {
            super.setupTitleBar();
        }

        // The save action is the only path to saveHealthRecords, which both persists and uploads.
        TextView textView = (TextView) mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.save)) {
            @Override
            public void performAction(View view) {
                saveHealthRecords();
            }
        });
        textView.setTextColor(getResources().getColor(R.color.rallatec_blue));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled child screens change nothing; for RESULT_OK the returned string replaces the
        // matching record field and its label together, so the view and the record stay in step.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_NAME:
                    String keyName = data.getStringExtra("KEY_NAME");
                    mHealthRecords.setName(keyName);
                    setName(keyName);
                    break;
                case REQUEST_CODE_CONCOMITANT_DISEASE:
                    String keyDiseaseNames = data.getStringExtra("KEY_DISEASE_NAMES");
                    mHealthRecords.setDisease(keyDiseaseNames);
                    mTvConcomitantDisease.setText(keyDiseaseNames);
                    break;
                case REQUEST_CODE_OPERATION_HISTORY:
                    String keyOperationNames = data.getStringExtra("KEY_OPERATION_NAMES");
                    mHealthRecords.setOperation(keyOperationNames);
                    mTvOperationHistory.setText(keyOperationNames);
                    break;
                case REQUEST_CODE_MEDICINE_HISTORY:
                    String keyMedicineNames = data.getStringExtra("KEY_MEDICINE_NAMES");
                    mHealthRecords.setMedication(keyMedicineNames);
                    mTvMedicineHistory.setText(keyMedicineNames);
                    break;
            }
        }
    }

    @OnClick(R.id.ll_name)
    public void onClickName() {
        Intent intent = new Intent(this, SetNameActivity.class);
        // The child screen receives the whole current record, so it can start from the values
        // already entered.
        intent.putExtra("KEY_HEALTH_RECORD", mHealthRecords);
        startActivityForResult(intent, REQUEST_CODE_NAME);
    }

    @OnClick(R.id.ll_age)
    public void onClickAge() {
        showAgePicker();
    }

    @OnClick(R.id.ll_height)
    public void onClickHeight() {
        showHeightPicker();
    }

    @OnClick(R.id.ll_weight)
    public void onClickWeight() {
        showWeightPicker();
    }

    @OnCheckedChanged({R.id.rb_unmarriaged, R.id.rb_marriage})
    public void onClickMarriage(CompoundButton button, boolean isChecked) {
        // A checked-change event also fires for the button being unchecked; the guard keeps only
        // the newly checked one. initView's check calls fire these handlers too, writing the
        // loaded value back unchanged.
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rb_marriage:
                    // Stored as 1 for married and 0 for unmarried; initView maps the same codes
                    // back to buttons, so the two must change together.
                    mHealthRecords.setMarriage(1);
                    break;
                case R.id.rb_unmarriaged:
                    mHealthRecords.setMarriage(0);
                    break;
            }
        }
    }

    @OnCheckedChanged({R.id.rb_children, R.id.rb_no_children})
    public void onClickBirth(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rb_children:
                    // Codes 1 and 0 here must match the switch on getBirth in initView.
                    mHealthRecords.setBirth(1);
                    break;
                case R.id.rb_no_children:
                    mHealthRecords.setBirth(0);
                    break;
            }
        }
    }

    @OnCheckedChanged({R.id.rb_regularity, R.id.rb_no_regularity})
    public void onClickSexualLife(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rb_regularity:
                    // Codes 1 and 0 here must match the switch on getSexual in initView.
                    mHealthRecords.setSexual(1);
                    break;
                case R.id.rb_no_regularity:
                    mHealthRecords.setSexual(0);
                    break;
            }
        }
    }

    @OnCheckedChanged({R.id.rb_morning_wood, R.id.rb_no_morning_wood})
    public void onClickMorningWood(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rb_morning_wood:
                    // Codes 1 and 0 here must match the switch on getMorningWood in initView.
                    mHealthRecords.setMorningWood(1);
                    break;
                case R.id.rb_no_morning_wood:
                    mHealthRecords.setMorningWood(0);
                    break;
            }
        }
    }

    @OnCheckedChanged({R.id.rb_no_erection, R.id.rb_erection})
    public void onClickErection(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rb_erection:
                    // Codes 1 and 0 here must match the switch on getErection in initView.
                    mHealthRecords.setErection(1);
                    break;
                case R.id.rb_no_erection:
                    mHealthRecords.setErection(0);
                    break;
            }
        }
    }

    @OnClick(R.id.ll_sick_time)
    public void onClickSetSickTime() {
        showSickTimePicker();
    }

    @OnClick(R.id.ll_concomitant_disease)
    public void onClickConcomitantDisease() {
        Intent intent = new Intent(this, ConcomitantDiseaseActivity.class);
        // The record goes along so the child screen can show the current selection; the edited
        // names come back as KEY_DISEASE_NAMES.
        intent.putExtra("KEY_HEALTH_RECORD", mHealthRecords);
        startActivityForResult(intent, REQUEST_CODE_CONCOMITANT_DISEASE);
    }

    @OnClick(R.id.ll_operation_history)
    public void onClickOperationHistory() {
        Intent intent = new Intent(this, OperationHistoryActivity.class);
        // The edited names come back under KEY_OPERATION_NAMES and replace the record's operation
        // field.
        intent.putExtra("KEY_HEALTH_RECORD", mHealthRecords);
        startActivityForResult(intent, REQUEST_CODE_OPERATION_HISTORY);
    }

    @OnCheckedChanged({R.id.rb_smoke_everyday, R.id.rb_never_smoke, R.id.rb_smoke_sometimes, R.id.rb_smoke_often})
    public void onClickSmoke(CompoundButton compoundButton, boolean state) {
        // Buttons map to a frequency scale of 0 never, 1 sometimes, 2 often and 3 every day;
        // initView reverses the same mapping.
        if (state) {
            switch (compoundButton.getId()) {
                case R.id.rb_smoke_everyday:
                    mHealthRecords.setSmoking(3);
                    break;
                case R.id.rb_never_smoke:
                    mHealthRecords.setSmoking(0);
                    break;
                case R.id.rb_smoke_sometimes:
                    mHealthRecords.setSmoking(1);
                    break;
                case R.id.rb_smoke_often:
                    mHealthRecords.setSmoking(2);
                    break;
            }
        }
    }

    @OnCheckedChanged({R.id.rb_drink_everyday, R.id.rb_never_drink, R.id.rb_drink_sometimes, R.id.rb_drink_often})
    public void onClickDrink(CompoundButton compoundButton, boolean state) {
        // Same four-step scale as smoking: 0 never, 1 sometimes, 2 often, 3 every day, mirrored by
        // initView.
        if (state) {
            switch (compoundButton.getId()) {
                case R.id.rb_drink_everyday:
                    mHealthRecords.setDrinking(3);
                    break;
                case R.id.rb_never_drink:
                    mHealthRecords.setDrinking(0);
                    break;
                case R.id.rb_drink_sometimes:
                    mHealthRecords.setDrinking(1);
                    break;
                case R.id.rb_drink_often:
                    mHealthRecords.setDrinking(2);
                    break;
            }
        }
    }

    @OnClick(R.id.ll_medicine_history)
    public void onClickMedicineHistory() {
        Intent intent = new Intent(this, MedicineHistoryActivity.class);
        // The edited names come back under KEY_MEDICINE_NAMES and replace the record's medication
        // field.
        intent.putExtra("KEY_HEALTH_RECORD", mHealthRecords);
        startActivityForResult(intent, REQUEST_CODE_MEDICINE_HISTORY);
    }

    private void showAgePicker() {
        // The null check makes the first tap build the picker and later taps reuse it, keeping its
        // last position.
        if (mAgePickerView == null) {
            initAgePicker();
        }
        mAgePickerView.show();
    }

    private void showHeightPicker() {
        // Building only once matters here because initHeightPicker appends to mHeightData; a
        // second build would double the list.
        if (mHeightOption == null) {
            initHeightPicker();
        }
        mHeightOption.show();
    }

    private void showWeightPicker() {
        // As with height, a single build keeps mWeightData from receiving a second run of values.
        if (mWeightOption == null) {
            initWeightPicker();
        }
        mWeightOption.show();
    }

    private void showSickTimePicker() {
        // Lazy creation also means the range and default month are computed from the date of the
        // first tap.
        if (mSickTimePickerView == null) {
            initSickTimePicker();
        }
        mSickTimePickerView.show();
    }

    private void initAgePicker() {
        // Time picker.
        mAgePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置当前时间
        Calendar calendar = Calendar.getInstance();
        // Allows birth years from a hundred years ago up to the current year; for a current year
        // of 2000 that is 1900 to 2000.
        mAgePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        // This current-date position is overwritten just below by the fixed default birth date, so
        // the picker opens on that default.
        mAgePickerView.setTime(calendar.getTime());
        mAgePickerView.setCyclic(false);
        mAgePickerView.setCancelable(true);
        try {
            // 出生年月日： 1990 01 01
            mAgePickerView.setTime(new SimpleDateFormat("yyyy-MM-dd").parse("1990-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 时间选择后回调
        mAgePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The picked date is kept both as seconds and as a displayed age; the record's
                // birthday is set only if DateUtils.getAge succeeds, so a failure leaves the label
                // and record unchanged.
                dayOfBirth = TimeUtils.toSecs(date.getTime());
                try {
                    int age = DateUtils.getAge(date);
                    mTvAge.setText(String.valueOf(age));
                    mHealthRecords.setBirthday(dayOfBirth);
                    KLog.i("-->> age = " + age);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initHeightPicker() {
        mHeightOption = new OptionsPickerView<>(this);
        mHeightOption.setTitle(getString(R.string.height));
        //选项内容
        for (int i = 1; i <= 300; i++) {
            mHeightData.add(String.valueOf(i));
        }

        mHeightOption.setPicker(mHeightData);
        mHeightOption.setLabels(getString(R.string.height_union));
        // 是否循环
        mHeightOption.setCyclic(false);
        // Position 174 holds "175", so the wheel opens on 175 when nothing was picked yet.
        mHeightOption.setSelectOptions(174);
        mHeightOption.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position1, int position2, int position3) {
                // The label adds the unit string, while the record gets the plain number parsed
                // back from the same list entry.
                String height = mHeightData.get(position1) + getString(R.string.height_union);
                mTvHeight.setText(height);
                mHealthRecords.setHeight(Integer.parseInt(mHeightData.get(position1)));
            }
        });
    }

    private void initWeightPicker() {
        mWeightOption = new OptionsPickerView<>(this);
        mWeightOption.setTitle(getString(R.string.weight));
        //选项内容
        for (int i = 1; i <= 150; i++) {
            mWeightData.add(String.valueOf(i));
        }

        mWeightOption.setPicker(mWeightData);
        mWeightOption.setCyclic(false);
        mWeightOption.setLabels(getString(R.string.weight_union));
        // Init default options.
        mWeightOption.setSelectOptions(64);
        // Set listener.
        mWeightOption.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position1, int position2, int position3) {
                String weight = mWeightData.get(position1) + getString(R.string.weight_union);
                mTvWeight.setText(weight);
                // Parsing the list entry is safe from format errors because every entry was
                // produced by String.valueOf on an int.
                mHealthRecords.setWeight(Integer.parseInt(mWeightData.get(position1)));
            }
        });
    }

    private void initSickTimePicker() {
        // Time picker.
        mSickTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        //设置当前时间
        Calendar calendar = Calendar.getInstance();
        // The earliest year is the current year minus DateUtils.getAge of January 1970; if parsing
        // or that call throws, setRange is skipped and the picker keeps its own default range.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Date date = sdf.parse("1970-01");
            mSickTimePickerView.setRange(calendar.get(Calendar.YEAR) - DateUtils.getAge(date), calendar.get(Calendar.YEAR));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Like the age picker, this current-date position is replaced below by a fixed default
        // month.
        mSickTimePickerView.setTime(calendar.getTime());
        mSickTimePickerView.setCyclic(false);
        mSickTimePickerView.setCancelable(true);
        try {
            // 患病时间：2016 01
            mSickTimePickerView.setTime(new SimpleDateFormat("yyyy-MM").parse("2016-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 时间选择后回调
        mSickTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The record gets the new time only if the month count succeeds; the label then
                // shows the time elapsed from the picked month to now.
                sickTime = TimeUtils.toSecs(date.getTime());
                try {
                    int months = DateUtils.betweenMonths(new Date(), date);
                    mTvSickTime.setText(getSickTimeText(months));
                    mHealthRecords.setSickTime(sickTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getHealthRecord() {
        // Subscription work runs on the IO scheduler and results are delivered on the main thread,
        // since initView touches widgets.
        HealthRecordsRepository repo = new HealthRecordsRepositoryImp();
        repo.getHealthRecords()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<HealthRecords>() {
                    @Override
                    public void accept(HealthRecords healthRecords) throws Exception {
                        // mHealthRecords stays null until this emission arrives. The click
                        // handlers, pickers and onActivityResult all dereference it, so any use
                        // before the load completes throws. A load error starts from a blank record
                        // below.
                        mHealthRecords = healthRecords;
                        initView(mHealthRecords);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.i(throwable);
                        ToastUtils.show(AppApplication.get(), "档案读取失败");
                        // A blank record keeps later handlers from hitting null; initView then
                        // checks only the groups whose codes the blank record already holds.
                        mHealthRecords = new HealthRecords();
                        initView(mHealthRecords);
                    }
                });
    }

    private void saveHealthRecords() {
        HealthRecordsRepository repo = new HealthRecordsRepositoryImp();
        // The local save happens before and regardless of the upload, so a failed upload still
        // leaves the edits stored on the device.
        repo.saveHealthRecords(mHealthRecords);
        updateHealthRecord(mHealthRecords);
    }

    private void updateHealthRecord(HealthRecords healthRecords) {
        UpdateUserCaseRequest request = new UpdateUserCaseRequest();
        request.name = healthRecords.getName();
        // The request's age field carries the stored birthday value, not a computed age.
        request.age = healthRecords.getBirthday();
        request.height = healthRecords.getHeight();
        request.weight = healthRecords.getWeight();
        request.marriage = healthRecords.getMarriage();
        request.breeding = healthRecords.getBirth();
        request.sexualLife = healthRecords.getSexual();
        request.morningWood = healthRecords.getMorningWood();
        request.sexualStimulus = healthRecords.getErection();
        request.duration = healthRecords.getSickTime();
        String diseases = healthRecords.getDisease();
        // Comma-joined names become an array, e.g. "a,b" gives ["a", "b"]; a null or empty string
        // sends null instead of an empty array.
        request.disease = TextUtils.isEmpty(diseases) ? null : diseases.split(",");

        String operation = healthRecords.getOperation();
        request.trauma = TextUtils.isEmpty(operation) ? null : operation.split(",");

        String medication = healthRecords.getMedication();
        request.medicine = TextUtils.isEmpty(medication) ? null : medication.split(",");
        request.smoke = healthRecords.getSmoking();
        request.drink = healthRecords.getDrinking();
        PatientNetworkDao.getInspectionApi()
                .updateUsecase(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<UpdateUsecaseResult>>() {
                    @Override
                    public void accept(@NonNull Result<UpdateUsecaseResult> result) {
                        KLog.i(result);
                        // A result code of 0 counts as success; any other code keeps the screen
                        // open and shows a failure toast so the user can retry.
                        if (result.result == 0) {
                            KLog.i(result);
                            // During initial setup the next assessment screen is started before
                            // this one finishes, continuing the setup flow.
                            if (mInitialSetup) {
                                Navigator.navigateToIIEF5Assess(HealthRecordsActivity.this, true);
                            }
                            finish();
                        } else {
                            ToastUtils.show(AppApplication.get(), "档案上传失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        KLog.i(throwable);
                        ToastUtils.show(AppApplication.get(), "档案上传失败！");
                    }
                });
    }

    /**
     * Splits a month count into years and months. For 27 months: 2 years and 3 months. For 24: 2
     * years and 1 month, because the remainder is raised to at least 1. For 0, or a negative count
     * such as -5, only 1 month is shown.
     */
    private String getSickTimeText(int months) {
        StringBuilder builder = new StringBuilder();
        int year = months / 12;
        if (year > 0) {
            builder.append(year).append(getString(R.string.year));
        }
        builder.append(Math.max(1, months % 12)).append(getString(R.string.month_unit));
        return builder.toString();
    }

    private void setName(String name) {
        mEtName.setText(name);
    }

    /**
     * Fills every widget from the given record; called once, after the load either succeeds or
     * falls back to a blank record.
     */
    private void initView(HealthRecords healthRecords) {
        mEtName.setText(healthRecords.getName());
        // A zero birthday means "unset" and leaves the label blank; negative values are dates
        // before 1970. The sick-time check below treats zero or negative as unset, while height
        // and weight treat only 0 as unset.
        if (healthRecords.getBirthday() != 0) {
            mTvAge.setText(String.valueOf(DateUtils.getAge(new Date(TimeUtils.toMillis(healthRecords.getBirthday())))));
        }

        if (healthRecords.getHeight() != 0) {
            mTvHeight.setText(String.format(Locale.getDefault(), "%d%s", healthRecords.getHeight(), getString(R.string.height_union)));
        }

        if (healthRecords.getWeight() != 0) {
            mTvWeight.setText(String.format(Locale.getDefault(), "%d%s", healthRecords.getWeight(), getString(R.string.weight_union)));
        }

        // Codes other than 0 and 1 match no case and leave the group unchecked.
        switch (healthRecords.getMarriage()) {
            case 1:
                mMarriageStatus.check(R.id.rb_marriage);
                break;
            case 0:
                mMarriageStatus.check(R.id.rb_unmarriaged);
                break;
        }

        switch (healthRecords.getBirth()) {
            case 0:
                mBirthStatus.check(R.id.rb_no_children);
                break;
            case 1:
                mBirthStatus.check(R.id.rb_children);
                break;
        }
//        "是否有规律的性生活 1:有 0：无",
        switch (healthRecords.getSexual()) {
            case 0:
                mSexualLife.check(R.id.rb_no_regularity);
                break;
            case 1:
                mSexualLife.check(R.id.rb_regularity);
                break;
        }
//        "是否常晨勃 1:有 0：无 ",
        switch (healthRecords.getMorningWood()) {
            case 0:
                mMorningWood.check(R.id.rb_no_morning_wood);
                break;
            case 1:
                mMorningWood.check(R.id.rb_morning_wood);
                break;
        }
//        "有性刺激时，能否勃起 1:能 0：不能",
        switch (healthRecords.getErection()) {
            case 1:
                mErectionStatus.check(R.id.rb_erection);
                break;
            case 0:
                mErectionStatus.check(R.id.rb_no_erection);
                break;
        }

        // The label shows elapsed time since the stored month, using the same formatter as the
        // picker callback so both render alike.
        if (healthRecords.getSickTime() > 0) {
            int months = DateUtils.betweenMonths(new Date(), new Date(TimeUtils.toMillis(healthRecords.getSickTime())));
            mTvSickTime.setText(getSickTimeText(months));
        }
//        "伴随疾病"
        mTvConcomitantDisease.setText(mHealthRecords.getDisease());
//        "手术外伤史"
        mTvOperationHistory.setText(mHealthRecords.getOperation());
//        "0:从不吸烟 1:偶尔吸烟 2:经常吸烟 3:每天吸烟",
        switch (healthRecords.getSmoking()) {
            case 0:
                mRgSmokeStatus.check(R.id.rb_never_smoke);
                break;
            case 1:
                mRgSmokeStatus.check(R.id.rb_smoke_sometimes);
                break;
            case 2:
                mRgSmokeStatus.check(R.id.rb_smoke_often);
                break;
            case 3:
                mRgSmokeStatus.check(R.id.rb_smoke_everyday);
                break;
        }
//         "0:从不喝酒 1:偶尔喝酒 2:经常喝酒 3:每天喝酒"
        switch (healthRecords.getDrinking()) {
            case 0:
                mRgDrinkStatus.check(R.id.rb_never_drink);
                break;
            case 1:
                mRgDrinkStatus.check(R.id.rb_drink_sometimes);
                break;
            case 2:
                mRgDrinkStatus.check(R.id.rb_drink_often);
                break;
            case 3:
                mRgDrinkStatus.check(R.id.rb_drink_everyday);
                break;
        }
        // Medication text is shown as stored, the same comma-joined string later split for the
        // upload.
        mTvMedicineHistory.setText(mHealthRecords.getMedication());
    }

}
