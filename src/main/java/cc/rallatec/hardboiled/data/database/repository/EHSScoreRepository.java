/*
 * Storage contract for EHSScore entries: save one or an array, and observe the count, the latest
 * entry and the full list through RxJava.
 */
package cc.rallatec.hardboiled.data.database.repository;

import cc.rallatec.hardboiled.data.model.EHSScore;

import io.reactivex.Observable;

import java.util.List;

public interface EHSScoreRepository {

    Observable<Long> getEHSScoreCount();
    Observable<EHSScore> getLatestEHSScore();
    Observable<List<EHSScore>> getEHSScoreList();
    void saveEHSScore(EHSScore ehsScore);
    void saveEHSScores(EHSScore[] ehsScores);
}
