/*
 * Patient-app subclass of NetworkDao that adds no members; AccountInfoActivity reaches getUserApi
 * through it.
 */
package cc.rallatec.hardboiled.patient.data.net;

import cc.rallatec.hardboiled.data.net.NetworkDao;

public class PatientNetworkDao extends NetworkDao {
}
