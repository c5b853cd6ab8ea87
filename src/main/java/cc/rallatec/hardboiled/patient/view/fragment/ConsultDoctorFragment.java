/*
 * Shows the consult-doctor layout. When the send view is clicked, it only shows a fixed toast
 * through the application context. init does nothing, and ConsultDoctorFragment_ViewBinding
 * connects the click to sendToDoctor.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import cc.rallatec.hardboiled.patient.AppApplication;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;
import cc.rallatec.hardboiled.utils.ToastUtils;

public class ConsultDoctorFragment extends BaseFragment {

    public static ConsultDoctorFragment newInstance() {
        ConsultDoctorFragment fragment = new ConsultDoctorFragment();
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_consult_doctor;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_send_to_doctor)
    public void sendToDoctor() {
        // Uses the application context, so the toast does not depend on this fragment's activity
        // still being attached.
        ToastUtils.show(AppApplication.get(), "发送成功");
    }
}
