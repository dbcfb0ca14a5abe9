/*
 * Declares the Room access for cached graph responses. Bar and line rows are written with
 * insert-or-replace, the bar table can be emptied, and each table is read by its ci value as
 * LiveData that re-queries after writes.
 */
package com.pelravik.android.home.linkutilization.model;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

/**
 * Bandwidth Data Access Object
 */
@Dao
public interface BandwidthDao {

    /**
     * Insert bar graph data on device storage.
     *
     * @param barGraphResponse the bar graph data.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBarGraphData(BarGraphResponse barGraphResponse);


    /**
     * Returns the SQLite row id of the row that was written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertLineGraphData(LineGraphResponse lineGraphResponse);


    @Query("DELETE FROM barGraphData")
    void nukeTable();


    @Query("SELECT * FROM lineGraphData WHERE ci = :ci")
    LiveData<LineGraphResponse> getLineGraphData(String ci);

    @Query("SELECT * FROM barGraphData WHERE ci =:ci")
    LiveData<BarGraphResponse> getBarGraphData(String ci);
}
