package com.caltetra.ksf;

import account.AccountFragmentInjector;
import account.InfoFragmentInjector;
import account.ProfileFragmentInjector;

import audiobook.AudioBookDetailFragmentInjector;
import audiobook.AudioBookFragmentInjector;

import fragments.DetailFragmentInjector;
import app.fragments.FrontFragmentInjector;
import app.fragments.HomeFragmentInjector;
import app.fragments.NewsListFragmentInjector;
import app.fragments.NotificationSettingsInjector;
import app.fragments.SearchFragmentComponent;
import fragments.WebFrontPageFragmentInjector;

import login.LoginFragmentInjector;

/**
 * Groups the injector interfaces of every fragment. Each listed injector needs a matching inject
 * method in FragmentComponentImpl.
 */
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
  SearchFragmentComponent,
  NotificationSettingsInjector,
  NewsListFragmentInjector,
  WebFrontPageFragmentInjector,
  vb.c_2,
  yb.a_2.b_2,
  ac.a_2 {}
