/*
 * Combines thirteen fragment injector interfaces with Hilt's fragment component, its view-model
 * factory entry point and the GeneratedComponent marker. FragmentComponentImpl in
 * KsfApplicationComponent extends it. Because that class is concrete, every abstract method these
 * interfaces declare must be implemented there.
 */
package com.caltetra.ksf;

import account.AccountFragmentInjector;
import account.InfoFragmentInjector;
import account.ProfileFragmentInjector;

import audiobook.AudioBookDetailFragmentInjector;
import audiobook.AudioBookFragmentInjector;

import app.fragments.DetailFragmentInjector;
import app.fragments.FrontFragmentInjector;
import app.fragments.HomeFragmentInjector;
import app.fragments.NewsListFragmentInjector;
import app.fragments.NotificationSettingsInjector;
import app.fragments.SearchFragmentInjector;
import app.fragments.WebFrontPageFragmentInjector;

import login.LoginFragmentInjector;

public abstract class FragmentInjectorBase
  implements 
  AccountFragmentInjector,
  ProfileFragmentInjector,
  InfoFragmentInjector,
  AudioBookFragmentInjector,
  AudioBookDetailFragmentInjector,
  LoginFragmentInjector,
  DetailFragmentInjector,
  FrontFragmentInjector,
  HomeFragmentInjector,
  SearchFragmentInjector,
  NotificationSettingsInjector,
  NewsListFragmentInjector,
  WebFrontPageFragmentInjector,
  dagger.hilt.android.components.FragmentComponent,
  dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
  dagger.hilt.internal.GeneratedComponent {}
