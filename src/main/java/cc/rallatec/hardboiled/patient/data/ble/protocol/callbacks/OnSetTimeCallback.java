/*
 * Listener that receives the outcome of a time synchronisation as one boolean.
 */
package cc.rallatec.hardboiled.patient.data.ble.protocol.callbacks;

public interface OnSetTimeCallback {

    /*同步时间*/
    void onSetTime(boolean connect);

}
