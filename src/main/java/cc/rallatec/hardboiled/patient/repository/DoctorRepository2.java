package cc.rallatec.hardboiled.patient.repository;

import cc.rallatec.hardboiled.patient.room.AppDatabaseProvider;
import cc.rallatec.hardboiled.patient.room.entity.Doctor;

import java.util.Arrays;

import base.BaseRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DoctorRepository2 extends BaseRepository {

    // 插入医生信息
    public final Object insertDoctors(Doctor[] doctors,
                                      Continuation<? super Unit> continuation) {
        // Doctors are copied and inserted in one DAO call; a suspension marker is returned
        // unchanged, any other result becomes Unit.
        Object result = AppDatabaseProvider.getDatabase().doctorDao().insert(Arrays.copyOf(doctors, doctors.length), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    // 通过id获取医生信息
    public final Object getDoctorById(int doctorId, Continuation<? super Doctor> continuation) {
        // The id is an int here, unlike the long ids used for Ed records.
        return AppDatabaseProvider.getDatabase().doctorDao().getById(doctorId, continuation);
    }
}
