/*
 * Storage contract for HealthRecords: save one, observe one, and observe counts delivered as an
 * array of Long.
 */
package cc.rallatec.hardboiled.data.database.repository;

import cc.rallatec.hardboiled.data.database.model.HealthRecords;

import io.reactivex.Observable;

public interface HealthRecordsRepository {

    Observable<Long[]> getHealthRecordsCount();
    Observable<HealthRecords> getHealthRecords();
    void saveHealthRecords(HealthRecords healthRecords);
}
