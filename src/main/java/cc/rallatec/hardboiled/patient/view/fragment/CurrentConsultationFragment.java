/*
 * Shows the current-consultation layout and does nothing else. The factory attaches an empty
 * argument Bundle, and init is empty, so the screen is whatever the layout inflates.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.os.Bundle;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.basefragment.BaseFragment;
import cc.rallatec.hardboiled.ui.chat.ConversationListFragment;

public class CurrentConsultationFragment extends BaseFragment {
    private ConversationListFragment mConversationListFragment;

    public static CurrentConsultationFragment newInstance() {
        Bundle args = new Bundle();
        CurrentConsultationFragment fragment = new CurrentConsultationFragment();
        // An empty Bundle still makes getArguments() return non-null for any code that reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_current_consultation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

}
