package com.pelravik.android.home.landingpage.model;

import android.app.Application;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.pelravik.android.home.linkutilization.model.BandwidthDao;
import com.pelravik.android.home.linkutilization.model.BarGraphResponse;
import com.pelravik.android.home.linkutilization.model.LineGraphResponse;
import com.pelravik.android.home.payment.data.PackagesDao;
import com.pelravik.android.home.payment.models.Packages;
import com.pelravik.android.home.utils.CustomerInfoDetailsTypeConverters;

/**
 * The app's one on-device database: the user, the packages and the link utilization graphs.
 */
@Database(entities = {User.class, Packages.class, BarGraphResponse.class, LineGraphResponse.class},
        version = 1, exportSchema = false)
@TypeConverters(CustomerInfoDetailsTypeConverters.class)
public abstract class UserDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "home_database";

    public abstract UserDao userDao();

    public abstract PackagesDao packagesDao();

    public abstract BandwidthDao bandwidthDao();

    /**
     * Opens the database file of the given application. RoomModule calls this once per
     * application start and shares the result through the component.
     */
    public static UserDatabase getDatabase(Application application) {
        return Room.databaseBuilder(application, UserDatabase.class, DATABASE_NAME).build();
    }
}
