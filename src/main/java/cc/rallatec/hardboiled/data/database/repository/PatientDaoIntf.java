package cc.rallatec.hardboiled.data.database.repository;

import cc.rallatec.hardboiled.data.model.Patient;

import java.util.List;

/**
 * Access to stored patients, looked up by uid or by an integer state.
 */
public interface PatientDaoIntf {

    /**
     * Save patients to database
     */
    void savePatient(Patient patient[]);

    /**
     * Save patient list
     */
    void savePatient(List<Patient> patients);

    /**
     * Get a patient by Uid
     * @param uid uuid
     * @return Patient obj
     */
    Patient getPatientByUid(String uid);

    /**
     * Get a patient list by state
     * @param state patient's state
     */
    List<Patient> getPatientByState(int state);

    /**
     * Update a patient state
     */
    void updatePatientState(Patient patient, int newState);

}
