/*
 * Wraps UserRepository for the profile screen, returning a stored user by msisdn as LiveData and
 * clearing every table through deleteAllTables on the calling thread.
 */
package com.pelravik.android.home.landingpage.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.pelravik.android.home.landingpage.model.User;
import com.pelravik.android.home.landingpage.model.UserRepository;

public class MyProfileViewModel extends ViewModel {
    private UserRepository userRepository;

    public MyProfileViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public LiveData<User> getUserFromDB(String msisdn){
        return userRepository.getUser(msisdn);
    }

    public void nukeDb(){
        userRepository.deleteAllTables();
    }
}
