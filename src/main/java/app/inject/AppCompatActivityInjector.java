/*
 * Member injectors that write the two Dagger dispatching injectors into a DaggerAppCompatActivity.
 * One injector serves framework android.app.Fragment instances and the other serves AndroidX
 * fragments. Each method only assigns its field and does no checks.
 */
package app.inject;

import android.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import space.garlario.library.base.DaggerAppCompatActivity;

public final class AppCompatActivityInjector {

  public static void injectFragmentInjector(
      DaggerAppCompatActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectSupportFragmentInjector(
      DaggerAppCompatActivity instance,
      DispatchingAndroidInjector<androidx.fragment.app.Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }
}
