/*
 * Storage contract for Doctor records: save one, observed, or many from an array or list, look up
 * by uid, flag uids by conversation state, and observe lists filtered or unfiltered.
 */
package cc.rallatec.hardboiled.data.database.repository;

import android.support.annotation.NonNull;

import cc.rallatec.hardboiled.data.model.Doctor;

import io.reactivex.Observable;

import java.util.List;

public interface DoctorRepository {
    Observable<Doctor> saveDoctor(@NonNull Doctor doctor);
    void saveDoctors(Doctor doctors[]);
    void saveDoctorList(List<Doctor> doctorList);
    Doctor getDoctorById(String uid);
    void updateDoctorState(String[] uidList, boolean hasConversation);
    Observable<List<Doctor>> getDoctorListByState(boolean hasConversation);
    Observable<List<Doctor>> getDoctorList();
}
