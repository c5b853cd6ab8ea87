/*
 * Declares an empty abstract type, usable only as a base class.
 */
package cc.rallatec.hardboiled.patient;

public abstract class PatientTypeB {
}
