/*
 * Room access to the Packages table: an insert that replaces conflicting rows and returns the row
 * id, a synchronous row count, and two list queries returned as LiveData.
 */
package com.pelravik.android.home.payment.data;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.pelravik.android.home.payment.models.Packages;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PackagesDao {

    @Insert(onConflict = REPLACE)
    Long insertPackage(Packages packages);

    @Query("SELECT * FROM Packages")
    LiveData<List<Packages>> getPackages();

    @Query("SELECT count(*) FROM Packages")
    int getSize();

    /**
     * Matches productType exactly, so a type that differs only in case or spacing returns no rows.
     */
    @Query("SELECT * FROM Packages WHERE productType = :type ")
    LiveData<List<Packages>> getPackageByType(String type);

}
