/*
 * Writes the Dagger fragment dispatcher into InjectableFragment's field, which is the value that
 * the fragment's supportFragmentInjector later returns.
 */
package app.inject;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentMembersInjector {

  public static void injectFragmentInjector(
      InjectableFragment instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
