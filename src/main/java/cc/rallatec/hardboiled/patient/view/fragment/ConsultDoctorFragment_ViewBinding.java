/*
 * Connects ConsultDoctorFragment's send view to sendToDoctor and removes that connection on
 * unbind. Each binding can be unbound only once.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

public class ConsultDoctorFragment_ViewBinding implements Unbinder {
    private ConsultDoctorFragment target;

    private View tvSendToDoctor;

    @UiThread
    public ConsultDoctorFragment_ViewBinding(final ConsultDoctorFragment target, View source) {
        this.target = target;

        View view;
        // Throws if source has no tv_send_to_doctor; the quoted text names the bound method in
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_send_to_doctor, "method 'sendToDoctor'");
        tvSendToDoctor = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap does not call
        // sendToDoctor several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendToDoctor();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listener captures the final constructor parameter target, not the field, so removing
        // the listener is what releases the fragment from the view.
        tvSendToDoctor.setOnClickListener(null);
        tvSendToDoctor = null;
    }
}
