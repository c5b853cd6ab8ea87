/*
 * Listener through which a battery level is delivered to its receiver as a single int.
 */
package cc.rallatec.hardboiled.patient.data.ble.protocol.callbacks;

public interface OnBatteryCallback {

    /*返回电池电量*/
    void onBattery(int battery);
}
