/*
 * Storage contract for the User result: save it directly and read it back through an RxJava
 * Observable.
 */
package cc.rallatec.hardboiled.data.database.repository;

import cc.rallatec.hardboiled.data.net.model.result.User;

import io.reactivex.Observable;

public interface UserRepository {
    Observable<User> getUser();
    void saveUser(User u);
}
