package app.chat.dao;

import cc.rallatec.hardboiled.patient.room.entity.Doctor;

import kotlin.coroutines.Continuation;

public interface DoctorDao {
    /**
     * Resumes with null when no doctor has that id.
     */
    Object getDoctorById(int doctorId, Continuation<? super Doctor> continuation);

    Object insertDoctors(Doctor[] doctors, Continuation continuation);
}
