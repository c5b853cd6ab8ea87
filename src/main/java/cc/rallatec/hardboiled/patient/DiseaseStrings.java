/*
 * Holds one integer identifier per a_-prefixed name as public static fields that are not final;
 * the private constructor prevents instances, so callers read the fields through the class.
 */
package cc.rallatec.hardboiled.patient;

public final class DiseaseStrings {
    public static int a_antiandrogen = 2130903040;
    public static int a_antidepressants = 2130903041;
    public static int a_antihypertensive_drugs = 2130903042;
    public static int a_genital_system_disease = 2130903043;
    public static int a_global_disease = 2130903044;
    public static int a_internal_secretion_disease = 2130903045;
    public static int a_operation_injury_history = 2130903046;
    public static int a_psychological_disease = 2130903047;
    public static int a_recreational_drug = 2130903048;

    private DiseaseStrings() {
    }
}
