/*
 * Dagger-style members injector that fills the fragmentDispatchingAndroidInjector field of
 * FragmentActivity4ChangeTheme from a provider held since construction. create() builds an
 * instance. injectMembers() rejects a null target and then calls the provider's get() once per
 * injection. The static injectFragmentDispatchingAndroidInjector() does the same assignment with a
 * caller-supplied provider and no null check.
 */
package com.ixnevex.model.activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FragmentActivity4ChangeTheme_MembersInjector
    implements MembersInjector<FragmentActivity4ChangeTheme> {
  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  public FragmentActivity4ChangeTheme_MembersInjector(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          fragmentDispatchingAndroidInjectorProvider) {
    // The provider is required; with assertions enabled, a null one fails here rather than at the
    // first injection.
    assert fragmentDispatchingAndroidInjectorProvider != null;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<FragmentActivity4ChangeTheme> create(
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    return new FragmentActivity4ChangeTheme_MembersInjector(
        fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(FragmentActivity4ChangeTheme instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share one injector depends on the
    // provider's scope.
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
  }

  public static void injectFragmentDispatchingAndroidInjector(
      FragmentActivity4ChangeTheme instance,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          fragmentDispatchingAndroidInjectorProvider) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjectorProvider.get();
  }
}
