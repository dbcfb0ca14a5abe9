package com.pelravik.android.home.landingpage.model;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Gives the view models the stored user. Inserts and updates block, so callers run them on a
 * background scheduler; reads come back as LiveData.
 */
public class UserRepository {
    private final UserDao userDao;

    public UserRepository(UserDao userDao) {
        this.userDao = userDao;
    }

    public void createNewUser(User user) {
        userDao.insertUser(user);
    }

    public LiveData<User> getUser(String msisdn) {
        return userDao.getUser(msisdn);
    }

    public void updateUser(User user) {
        userDao.updateUser(user);
    }

    /**
     * Called from the main thread on logout, where Room refuses queries, so the deletes run on
     * the io scheduler.
     */
    @SuppressLint("CheckResult")
    public void deleteAllTables() {
        Completable.fromAction(() -> {
            userDao.deleteUsers();
            userDao.deletePackages();
            userDao.deleteBarGraphData();
            userDao.deleteLineGraphData();
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, throwable -> Logger.getLogger("UserRepository")
                        .log(Level.WARNING, "Clearing the database failed {0}", throwable));
    }
}
