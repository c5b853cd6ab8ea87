/*
 * Listener contract for reading erection records: it reports a record count, batches of
 * ErectionDataModel with a last index and upload time, a completion flag and a flash-clear
 * outcome.
 */
package cc.rallatec.hardboiled.patient.data.ble.protocol.callbacks;

import cc.rallatec.hardboiled.data.algorithm.ErectionDataModel;

import java.util.List;

public interface OnErectionCallback {

    void onGetErectionDataCount(int count);

    void onErectionData(List<ErectionDataModel> dataList,
                        long lastIndex,
                        long lastUploadTime);

    /*获取勃起数据完成*/
    void onGetErectionDataCompleted(boolean result);

    /*清除flash完成*/
    void onCleanFlash(boolean result);

}
