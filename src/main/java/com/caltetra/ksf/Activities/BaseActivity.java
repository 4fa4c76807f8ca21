/*
 * Gives subclasses a shared way to open the login dialog, plus two session checks read from the
 * injected Preferences store under fixed keys. openLoginFragment passes the LoginFragment a
 * boolean argument that is true when either the session status flag or the session permission flag
 * is set, then shows it through the support fragment manager.
 */
package com.caltetra.ksf.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import detail.DetailView;

import logging.AppLog;

import login.LoginFragment;

import preferences.Preferences;

abstract class BaseActivity extends AppCompatActivity {
    @Inject
    Preferences sessionStore;

    void openLoginFragment(String loginFragmentId, DetailView detailView) {

        LoginFragment loginFragment = new LoginFragment();

        Bundle bundle = new Bundle();

        AppLog.log("Result of checking "+ (isLoggedIn() || hasSessionPermission()));

        AppLog.log("Result "+ isLoggedIn());
        AppLog.log("Result "+ hasSessionPermission());

        bundle.putBoolean("is_loggin_out_arg", isLoggedIn() || hasSessionPermission());

        loginFragment.setArguments(bundle);
        loginFragment.show(this.getSupportFragmentManager(), loginFragmentId, detailView);
    }

    public Boolean hasSessionPermission() {
        return this.sessionStore.getBoolean("sp_user_session_permission");
    }

    public Boolean isLoggedIn() {
        return this.sessionStore.getBoolean("sp_user_session_status");
    }

}
