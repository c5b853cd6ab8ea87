/*
 * Lists doctors in a ListView and opens the add-doctor screen for a tapped row. The list arrives
 * through the factory's arguments and is read in init, which builds the adapter.
 * DoctorModuleFragment later replaces the rows through notifyDoctorListDataChanged, which edits
 * the adapter's list in place.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import cc.rallatec.hardboiled.data.model.Doctor;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.navigator.Navigator;
import cc.rallatec.hardboiled.patient.view.adapter.DoctorListAdapter;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DoctorsListFragment extends BaseFragment {
    @BindView(R.id.lv_my_doctors)
    ListView mLvMyDoctors;
    private DoctorListAdapter mAdapter;

    private List<Doctor> doctorList;

    /**
     * With no list in the arguments, init falls back to an empty list, so the view starts with no
     * rows.
     */
    public static DoctorsListFragment newInstance() {
        Bundle args = new Bundle();
        DoctorsListFragment fragment = new DoctorsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DoctorsListFragment newInstance(ArrayList<Doctor> doctorList) {
        Bundle args = new Bundle();
        // The key must match the one read in init.
        args.putParcelableArrayList("KEY_SEARCHED_DOCTOR_LIST", doctorList);
        DoctorsListFragment fragment = new DoctorsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_my_doctors;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        doctorList = getArguments().getParcelableArrayList("KEY_SEARCHED_DOCTOR_LIST");
        // Covers the factory without a list, where the key is absent.
        if (doctorList == null) {
            doctorList = new ArrayList<>();
        }
        initListView(doctorList);
    }

    private void initListView(List doctorList) {
        mAdapter = new DoctorListAdapter(getActivity(), doctorList);
        mLvMyDoctors.setAdapter(mAdapter);
    }

    @OnItemClick(R.id.lv_my_doctors)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on the adapter returning Doctor objects as its items.
        Doctor doctor = (Doctor) parent.getItemAtPosition(position);
        addNewDoctor(doctor);
    }

    /**
     * 申请添加新的医生
     */
    public void addNewDoctor(Doctor doctor) {

        Navigator.navigateToAddMyDoctor(getActivity(), doctor);
    }

    /**
     * 用新的数据刷新当前医生列表
     */
    public void notifyDoctorListDataChanged(List<Doctor> doctorList) {

        // A null list keeps the current rows, and an empty list clears them. mAdapter is created
        // in init, so init must have run before this is called.
        if (doctorList != null) {
            // Clears and refills the list that the adapter returns from getList, then
            // notifyDataSetChanged redraws the ListView with the new rows.
            mAdapter.getList().clear();
            mAdapter.getList().addAll(doctorList);
            mAdapter.notifyDataSetChanged();
        }

    }
}
