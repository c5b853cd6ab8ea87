/*
 * Listener that receives the connection state as one boolean.
 */
package cc.rallatec.hardboiled.patient.data.ble.protocol.callbacks;

public interface OnFoundationStateCallback {

    /*连接状态*/
    void onConnectionState(boolean connect);

}
