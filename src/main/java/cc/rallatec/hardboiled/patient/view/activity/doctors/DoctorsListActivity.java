/*
 * Shows the list of doctors, reading the local database first and falling back to the server. When
 * the view is initialized, getDoctorsList reads the stored doctors on an IO thread. A non-empty
 * list goes straight into a DoctorsListFragment, while an empty list or a read error calls
 * downloadDoctors. A successful download is saved back to the database and then shown, so later
 * visits are served locally. Results arrive on the main thread because they replace the fragment.
 */
package cc.rallatec.hardboiled.patient.view.activity.doctors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.rallatec.hardboiled.data.database.repository.DoctorRepository;
import cc.rallatec.hardboiled.data.database.repository.impl.DoctorRepositoryImpl;
import cc.rallatec.hardboiled.data.model.Doctor;
import cc.rallatec.hardboiled.data.net.model.result.Result;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.data.net.PatientNetworkDao;
import cc.rallatec.hardboiled.patient.view.fragment.DoctorsListFragment;
import cc.rallatec.hardboiled.ui.baseactivity.BaseTitleBarActivity;

import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorsListActivity extends BaseTitleBarActivity {
    /**
     * Builds the explicit intent that starts this screen; no extras are attached.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, DoctorsListActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initializeView(final Bundle savedInstanceState) {
        // Loading starts here, so the fragment appears only once the asynchronous read or download
        // completes.
        setBarTitle(getString(R.string.title_doctors_list));
        getDoctorsList();
    }

    /**
     * Replaces whatever is in fl_container, so a later call swaps in a fresh fragment instead of
     * stacking another.
     */
    protected void showDoctorsListFragment(ArrayList<Doctor> doctorList) {
        DoctorsListFragment fragment = DoctorsListFragment.newInstance(doctorList);
        replaceWithFragment(R.id.fl_container, fragment);
    }

    private void getDoctorsList() {
        DoctorRepository repository = new DoctorRepositoryImpl();
        repository.getDoctorList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<Doctor>>() {
                            @Override
                            public void accept(@NonNull final List<Doctor> doctors) {
                                // An empty table means nothing has been cached yet, so the server
                                // is asked instead.
                                if (doctors.size() > 0) {
                                    showDoctorsListFragment((ArrayList<Doctor>) doctors);
                                } else { // 从服务器下载医生数据
                                    downloadDoctors();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull final Throwable throwable) {
                                // A database read failure is handled the same way as an empty
                                // table: fetch from the server.
                                downloadDoctors();
                            }
                        });
    }

    private void saveDoctorList(Doctor[] doctors) {
        DoctorRepository repository = new DoctorRepositoryImpl();
        repository.saveDoctorList(new ArrayList<>(Arrays.asList(doctors)));
    }

    private void downloadDoctors() {
        PatientNetworkDao.getDoctorApi()
                .getAllDoctors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Doctor[]>>() {
                    @Override
                    public void accept(@NonNull final Result<Doctor[]> doctorResult) {
                        // Only result code 0 is acted on; any other code leaves the screen without
                        // a list and logs nothing.
                        if (doctorResult.result == 0) {
                            KLog.i(doctorResult);
                            // The list is saved before it is shown, so the next visit takes the
                            // local path in getDoctorsList.
                            saveDoctorList(doctorResult.datas);
                            showDoctorsListFragment(new ArrayList<>(Arrays.asList(doctorResult.datas)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull final Throwable throwable) {
                        // Network errors are only logged; no fragment is shown and there is no
                        // retry.
                        KLog.i(throwable.getMessage());
                    }
                });
    }
}
