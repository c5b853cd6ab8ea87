package cc.rallatec.hardboiled.patient.base;

import androidx.lifecycle.ViewModel;

/**
 * @description: 基础ViewModel
 **/
public abstract class BaseViewModel extends ViewModel {
}
