/*
 * Storage contract for IIEF5Score entries: saveScore returns a score directly, batches are saved
 * from an array or list, and the latest, all entries and the count are observed.
 */
package cc.rallatec.hardboiled.data.database.repository;

import cc.rallatec.hardboiled.data.model.IIEF5Score;

import io.reactivex.Observable;

import java.util.List;

public interface IIEF5ScoreRepository {
    IIEF5Score saveScore(IIEF5Score score);
    Observable<IIEF5Score> getLatestScore();
    void saveScores(IIEF5Score[] scores);
    void saveScoreList(List<IIEF5Score> scores);
    Observable<List<IIEF5Score>> getAllScores();
    Observable<Long> getIIEF5ScoreCount();
}
