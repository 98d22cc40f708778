/*
 * Fragment base class in which Dagger injects fields during attach; afterwards the fragment hands
 * the injected dispatcher to its child fragments.
 */
package app.inject;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Inject;

public class InjectableFragment extends RxFragment implements HasSupportFragmentInjector {

  @Inject public DispatchingAndroidInjector<Fragment> fragmentInjector;

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach, so the injected fields are already set when base
    // attach code or any later lifecycle step reads them.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override public AndroidInjector<Fragment> supportFragmentInjector() {
    // Returns null if called before onAttach has injected the field.
    return this.fragmentInjector;
  }
}
