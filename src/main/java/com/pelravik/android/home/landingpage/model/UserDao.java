package com.pelravik.android.home.landingpage.model;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * User Data Access Object. The delete queries also cover the other tables of the database, so a
 * logout can clear everything through this DAO.
 */
@Dao
public interface UserDao {

    /**
     * A user already stored under the same msisdn is replaced.
     */
    @Insert(onConflict = REPLACE)
    void insertUser(User user);

    @Update
    void updateUser(User user);

    /**
     * Emits null when no row matches, and re-emits whenever the user table changes.
     */
    @Query("SELECT * FROM user WHERE msisdn = :msisdn")
    LiveData<User> getUser(String msisdn);

    @Query("DELETE FROM user")
    void deleteUsers();

    @Query("DELETE FROM packages")
    void deletePackages();

    @Query("DELETE FROM barGraphData")
    void deleteBarGraphData();

    @Query("DELETE FROM lineGraphData")
    void deleteLineGraphData();
}
