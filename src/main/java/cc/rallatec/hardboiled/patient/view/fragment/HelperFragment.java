/*
 * Supplies the helper-module layout to BaseFragment and does nothing in init; unlike its sibling
 * fragments, newInstance attaches no argument Bundle.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;

public class HelperFragment extends BaseFragment {


    public static HelperFragment newInstance() {
        HelperFragment fragment = new HelperFragment();
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_helper_module;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
