/*
 * Builds the application's dependency graph for the dagger.android injection path. Injecting
 * FunPlusApplication gives it five dispatching injectors; the activity one maps 30 activity
 * classes to providers that each return a fresh builder. The dispatcher seeds that builder with
 * the activity, builds a subcomponent and uses it to inject the activity with a support-fragment
 * injector, the app-level framework-fragment injector and one presenter-like object. Both fragment
 * subcomponents are reached through two builder providers held on this outer instance, so all
 * activity subcomponents share them. initialize must finish before any map is built, because the
 * maps read the provider fields it assigns.
 */
package app.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import app.inject.ActivityMembersInjector;
import app.inject.AppCompatActivityInjector;
import app.inject.FragmentMembersInjector;
import app.inject.PresenterMembersInjector;
import app.inject.provider.DefaultPresenter;
import app.inject.provider.ModelFactory;
import app.inject.provider.ModelSingletonFactory;
import app.inject.provider.Presenter;
import app.di.ApiServiceFactory;
import app.di.HttpClientModule;
import app.di.OkHttpClientFactory;
import app.di.RetrofitModule;
import app.di.module.BlockListSubcomponent;
import app.di.module.ChangeEmailSubcomponent;
import app.di.module.ChangePasswordSubcomponent;
import app.di.module.ChatSubcomponent;
import app.di.module.ConversationListSubcomponent;
import app.di.module.CountryChooseSubcomponent;
import app.di.module.CreateRoomSubcomponent;
import app.di.module.DebugSubcomponent;
import app.di.module.DeviceInfoSubcomponent;
import app.di.module.EmailActionSubcomponent;
import app.di.module.EmailVerifySubcomponent;
import app.di.module.LegalSubcomponent;
import app.di.module.LoginSubcomponent;
import app.di.module.MainSubcomponent;
import app.di.module.MatchingRoomSubcomponent;
import app.di.module.NewbieGuideFinishSubcomponent;
import app.di.module.NewbieGuideMatchGameSubcomponent;
import app.di.module.NewbieGuideRoomListSubcomponent;
import app.di.module.NewbieGuideSecondSubcomponent;
import app.di.module.NewbieGuideSubcomponent;
import app.di.module.PerfectInfoSubcomponent;
import app.di.module.PhoneLoginSubcomponent;
import app.di.module.QuickLoginSubcomponent;
import app.di.module.ReportSubcomponent;
import app.di.module.SchemaJumpSubcomponent;
import app.di.module.SettingSubcomponent;
import app.di.module.SplashSubcomponent;
import app.di.module.UpdateEmailFragmentSubcomponent;
import app.di.module.VerifyPasswordFragmentSubcomponent;
import app.di.module.VoiceCallChatSubcomponent;
import app.di.module.LantaRenSubcomponent;
import app.di.module.WebViewJsBridgeCommonSubcomponent;
import app.account.country.CountryChoosePresenterFactory;
import app.account.country.ErrorView;
import app.account.login.BaseLoginPresenterFactory;
import app.account.login.LoginResultView;
import app.account.login.email.EmailActionPresenterFactory;
import app.account.quicklogin.BlockActionView;
import app.account.quicklogin.QuickLoginPresenterFactory;
import app.common.emailverify.EmailVerifyPresenterFactory;
import app.review.di.DefaultUserActionTracker;
import app.home.presenter.MainPresenter2;
import app.home.presenter.MainPresenterFactory;
import app.im.chat.presenter.ChatPresenterFactory;
import app.im.chat.presenter.QuickReplyPresenterApi;
import app.im.session.presenter.ImSessionPresenter;
import app.core.client.feature.status.helper.ChangeEmailHelper;
import app.im.status.presenter.StatusPresenter;
import app.im.status.presenter.StatusPresenterApi;
import app.im.status.presenter.VerifyPasswordPresenterFactory;
import app.im.status.view.ChangePasswordPresenterFactory;
import app.im.status.view.StatusViewApi;
import app.usercenter.report.ReportPresenter2;
import app.usercenter.report.ReportPresenterFactory;
import app.webview.bridge.BridgeEventListener;
import app.webview.bridge.WebViewPresenterFactory;
import app.network.di.NetworkModule;
import app.network.api.UserAccountApi;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import space.garlario.x.application.FunPlusApplication;
import space.garlario.x.module.account.country.CountryChooseActivity;
import space.garlario.x.module.account.login.LoginActivity;
import space.garlario.x.module.account.login.email.EmailActionActivity;
import space.garlario.x.module.account.login.info.PerfectInfoActivity;
import space.garlario.x.module.account.login.phonelogin.PhoneLoginActivity;
import space.garlario.x.module.account.quicklogin.QuickLoginActivity;
import space.garlario.x.module.block.BlockListActivity;
import space.garlario.x.module.common.emailverify.EmailVerifyActivity;
import space.garlario.x.module.common.schemajump.SchemaJumpActivity;
import space.garlario.x.module.guide.NewbieGuideActivity;
import space.garlario.x.module.guide.NewbieGuideFinishActivity;
import space.garlario.x.module.guide.NewbieGuideMatchGameActivity;
import space.garlario.x.module.guide.NewbieGuideRoomListActivity;
import space.garlario.x.module.guide.NewbieGuideSecondActivity;
import space.garlario.x.module.home.MainActivity;
import space.garlario.x.module.im.chat.ChatActivity;
import space.garlario.x.module.im.chat.ChatPresenter;
import space.garlario.x.module.im.conversation.ConversationListActivity;
import space.garlario.x.module.im.voice.call.VoiceCallChatActivity;
import space.garlario.x.module.setting.SettingActivity;
import space.garlario.x.module.setting.changeemail.ChangeEmailActivity;
import space.garlario.x.module.setting.changeemail.UpdateEmailFragment;
import space.garlario.x.module.setting.changeemail.UpdateEmailPresenter;
import space.garlario.x.module.setting.changeemail.VerifyPasswordFragment;
import space.garlario.x.module.setting.changepassword.ChangePasswordActivity;
import space.garlario.x.module.setting.debug.DebugActivity;
import space.garlario.x.module.setting.device.DeviceInfoActivity;
import space.garlario.x.module.setting.legal.LegalActivity;
import space.garlario.x.module.splash.SplashActivity;
import space.garlario.x.module.usercenter.report.ReportActivity;
import space.garlario.x.module.lantaren.LantaRenActivity;
import space.garlario.x.module.lantaren.create.CreateRoomActivity;
import space.garlario.x.module.lantaren.match.MatchingRoomActivity;
import space.garlario.x.module.webview.activity.WebViewJsBridgeCommonActivity;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Thirty fields of this shape, down to newbieGuideSecondSubcomponentBuilderProvider, are
   * assigned in initialize and read by activityInjectorMap. Each get() on them returns a new,
   * unseeded builder, so two injections of the same activity class end up with separate
   * subcomponents and separate presenter memos.
   */
  public Provider<MainSubcomponent.Builder> mainSubcomponentBuilderProvider;

  public Provider<EmailActionSubcomponent.Builder> emailActionSubcomponentBuilderProvider;

  public Provider<CountryChooseSubcomponent.Builder> countryChooseSubcomponentBuilderProvider;

  public Provider<WebViewJsBridgeCommonSubcomponent.Builder>
      webViewJsBridgeCommonSubcomponentBuilderProvider;

  public Provider<ConversationListSubcomponent.Builder> conversationListSubcomponentBuilderProvider;

  public Provider<ChatSubcomponent.Builder> chatSubcomponentBuilderProvider;

  public Provider<EmailVerifySubcomponent.Builder> emailVerifySubcomponentBuilderProvider;

  public Provider<VoiceCallChatSubcomponent.Builder> voiceCallChatSubcomponentBuilderProvider;

  public Provider<SchemaJumpSubcomponent.Builder> schemaJumpSubcomponentBuilderProvider;

  public Provider<SettingSubcomponent.Builder> settingSubcomponentBuilderProvider;

  public Provider<ChangeEmailSubcomponent.Builder> changeEmailSubcomponentBuilderProvider;

  public Provider<ChangePasswordSubcomponent.Builder> changePasswordSubcomponentBuilderProvider;

  public Provider<LegalSubcomponent.Builder> legalSubcomponentBuilderProvider;

  public Provider<QuickLoginSubcomponent.Builder> quickLoginSubcomponentBuilderProvider;

  public Provider<DeviceInfoSubcomponent.Builder> deviceInfoSubcomponentBuilderProvider;

  public Provider<LantaRenSubcomponent.Builder> lantaRenSubcomponentBuilderProvider;

  public Provider<CreateRoomSubcomponent.Builder> createRoomSubcomponentBuilderProvider;

  public Provider<PhoneLoginSubcomponent.Builder> phoneLoginSubcomponentBuilderProvider;

  public Provider<SplashSubcomponent.Builder> splashSubcomponentBuilderProvider;

  public Provider<ReportSubcomponent.Builder> reportSubcomponentBuilderProvider;

  public Provider<PerfectInfoSubcomponent.Builder> perfectInfoSubcomponentBuilderProvider;

  public Provider<MatchingRoomSubcomponent.Builder> matchingRoomSubcomponentBuilderProvider;

  public Provider<BlockListSubcomponent.Builder> blockListSubcomponentBuilderProvider;

  public Provider<LoginSubcomponent.Builder> loginSubcomponentBuilderProvider;

  public Provider<DebugSubcomponent.Builder> debugSubcomponentBuilderProvider;

  public Provider<NewbieGuideSubcomponent.Builder> newbieGuideSubcomponentBuilderProvider;

  public Provider<NewbieGuideMatchGameSubcomponent.Builder>
      newbieGuideMatchGameSubcomponentBuilderProvider;

  public Provider<NewbieGuideFinishSubcomponent.Builder> newbieGuideFinishSubcomponentBuilderProvider;

  public Provider<NewbieGuideRoomListSubcomponent.Builder>
      newbieGuideRoomListSubcomponentBuilderProvider;

  public Provider<NewbieGuideSecondSubcomponent.Builder> newbieGuideSecondSubcomponentBuilderProvider;

  /**
   * Memoized by DoubleCheck in initialize: the first get() builds the client from
   * httpClientModule, and later get() calls return that same client for the life of this
   * component.
   */
  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Built from retrofitModule and okHttpClientProvider and memoized the same way, so this
   * component hands out one Retrofit, itself resting on the one shared client.
   */
  public Provider<Retrofit> retrofitProvider;

  /**
   * Yields a UserAccountApi built from networkModule and retrofitProvider, also memoized; its
   * factory receives the memoized Retrofit provider, so it draws on the shared Retrofit rather
   * than a new one.
   */
  public Provider<UserAccountApi> repositoryProvider;

  /**
   * Read by the fragmentInjectorMap of every activity and fragment subcomponent through
   * getUpdateEmailFragmentSubcomponentBuilderProvider; each get() returns a new
   * UpdateEmailFragmentSubcomponentBuilder bound to this component.
   */
  public Provider<UpdateEmailFragmentSubcomponent.Builder>
      updateEmailFragmentSubcomponentBuilderProvider2;

  /**
   * Same role for VerifyPasswordFragment, read through
   * getVerifyPasswordFragmentSubcomponentBuilderProvider, so replacing this provider changes the
   * fragment maps of all thirty activity subcomponents and both fragment subcomponents at once.
   */
  public Provider<VerifyPasswordFragmentSubcomponent.Builder>
      verifyPasswordFragmentSubcomponentBuilderProvider2;

  /**
   * In this class it is reached through Builder.build, which has already defaulted the three
   * modules and checked the Application; initialize reads the module fields from that builder
   * once, so later changes to the builder do not reach this component.
   */
  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  // Accessors used by the nested subcomponents.
  public static Provider getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent component) {
    // Returns the live field, not a new provider, so every subcomponent's map holds the same
    // provider object; before initialize has assigned the field the result is null.
    return component.verifyPasswordFragmentSubcomponentBuilderProvider2;
  }

  public static Provider getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent component) {
    // The raw Provider return type lets callers drop the value into the wildcard-typed fragment
    // maps after a cast; it hands back updateEmailFragmentSubcomponentBuilderProvider2 unchanged.
    return component.updateEmailFragmentSubcomponentBuilderProvider2;
  }

  public static DispatchingAndroidInjector getFragmentInjector(DaggerAppComponent component) {
    // Goes through fragmentInjector(), so each call builds another dispatcher over an empty map;
    // the framework-fragment injector handed to every activity therefore holds no factories.
    return component.fragmentInjector();
  }

  public static AppComponent.Builder builder() {
    // The Builder constructor is private, so this is how callers obtain one; setApplication must
    // be called before build(), or build() throws IllegalStateException.
    return new Builder();
  }

  public final Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      activityInjectorMap() {
    // Built anew on each call rather than cached; the size hint of 30 matches the thirty put calls
    // below. The raw Provider casts let each builder provider, typed by its own Builder, sit under
    // the map's wildcard value type; the dispatcher then treats each builder as the
    // AndroidInjector.Factory for the class it is keyed by, a pairing the compiler no longer
    // checks.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(
            30)
        .put(MainActivity.class, (Provider) mainSubcomponentBuilderProvider)
        .put(EmailActionActivity.class, (Provider) emailActionSubcomponentBuilderProvider)
        .put(CountryChooseActivity.class, (Provider) countryChooseSubcomponentBuilderProvider)
        .put(WebViewJsBridgeCommonActivity.class, (Provider) webViewJsBridgeCommonSubcomponentBuilderProvider)
        .put(ConversationListActivity.class, (Provider) conversationListSubcomponentBuilderProvider)
        .put(ChatActivity.class, (Provider) chatSubcomponentBuilderProvider)
        .put(EmailVerifyActivity.class, (Provider) emailVerifySubcomponentBuilderProvider)
        .put(VoiceCallChatActivity.class, (Provider) voiceCallChatSubcomponentBuilderProvider)
        .put(SchemaJumpActivity.class, (Provider) schemaJumpSubcomponentBuilderProvider)
        .put(SettingActivity.class, (Provider) settingSubcomponentBuilderProvider)
        .put(ChangeEmailActivity.class, (Provider) changeEmailSubcomponentBuilderProvider)
        .put(ChangePasswordActivity.class, (Provider) changePasswordSubcomponentBuilderProvider)
        .put(LegalActivity.class, (Provider) legalSubcomponentBuilderProvider)
        .put(QuickLoginActivity.class, (Provider) quickLoginSubcomponentBuilderProvider)
        .put(DeviceInfoActivity.class, (Provider) deviceInfoSubcomponentBuilderProvider)
        .put(LantaRenActivity.class, (Provider) lantaRenSubcomponentBuilderProvider)
        .put(CreateRoomActivity.class, (Provider) createRoomSubcomponentBuilderProvider)
        .put(PhoneLoginActivity.class, (Provider) phoneLoginSubcomponentBuilderProvider)
        .put(SplashActivity.class, (Provider) splashSubcomponentBuilderProvider)
        .put(ReportActivity.class, (Provider) reportSubcomponentBuilderProvider)
        .put(PerfectInfoActivity.class, (Provider) perfectInfoSubcomponentBuilderProvider)
        .put(MatchingRoomActivity.class, (Provider) matchingRoomSubcomponentBuilderProvider)
        .put(BlockListActivity.class, (Provider) blockListSubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginSubcomponentBuilderProvider)
        .put(DebugActivity.class, (Provider) debugSubcomponentBuilderProvider)
        .put(NewbieGuideActivity.class, (Provider) newbieGuideSubcomponentBuilderProvider)
        .put(NewbieGuideMatchGameActivity.class, (Provider) newbieGuideMatchGameSubcomponentBuilderProvider)
        .put(NewbieGuideFinishActivity.class, (Provider) newbieGuideFinishSubcomponentBuilderProvider)
        .put(NewbieGuideRoomListActivity.class, (Provider) newbieGuideRoomListSubcomponentBuilderProvider)
        .put(NewbieGuideSecondActivity.class, (Provider) newbieGuideSecondSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Only the network chain depends on assignment order: retrofitProvider captures
   * okHttpClientProvider and repositoryProvider captures retrofitProvider at the moment they are
   * created, so moving either line above its input would capture null. The builder providers are
   * anonymous inner classes of this component, so the inner builders they create are bound to it
   * and can reach its fields.
   */
  public final void initialize(Builder builder) {
    // get() returns a new, unseeded MainActivitySubcomponentBuilder; seedInstance must be called
    // with the MainActivity before build(), or build() throws.
    this.mainSubcomponentBuilderProvider = new Provider<MainSubcomponent.Builder>() {
      @Override
      public MainSubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.emailActionSubcomponentBuilderProvider = new Provider<EmailActionSubcomponent.Builder>() {
      @Override
      public EmailActionSubcomponent.Builder get() {
        return new EmailActionActivitySubcomponentBuilder();
      }
    };
    this.countryChooseSubcomponentBuilderProvider = new Provider<CountryChooseSubcomponent.Builder>() {
      @Override
      public CountryChooseSubcomponent.Builder get() {
        return new CountryChooseActivitySubcomponentBuilder();
      }
    };
    this.webViewJsBridgeCommonSubcomponentBuilderProvider = new Provider<WebViewJsBridgeCommonSubcomponent.Builder>() {
      @Override
      public WebViewJsBridgeCommonSubcomponent.Builder get() {
        return new WebViewJsBridgeCommonActivitySubcomponentBuilder();
      }
    };
    this.conversationListSubcomponentBuilderProvider = new Provider<ConversationListSubcomponent.Builder>() {
      @Override
      public ConversationListSubcomponent.Builder get() {
        return new ConversationListActivitySubcomponentBuilder();
      }
    };
    // Same pattern; the builder here leads to a subcomponent that constructs ChatPresenter
    // directly instead of through a factory and memo.
    this.chatSubcomponentBuilderProvider = new Provider<ChatSubcomponent.Builder>() {
      @Override
      public ChatSubcomponent.Builder get() {
        return new ChatActivitySubcomponentBuilder();
      }
    };
    this.emailVerifySubcomponentBuilderProvider = new Provider<EmailVerifySubcomponent.Builder>() {
      @Override
      public EmailVerifySubcomponent.Builder get() {
        return new EmailVerifyActivitySubcomponentBuilder();
      }
    };
    this.voiceCallChatSubcomponentBuilderProvider = new Provider<VoiceCallChatSubcomponent.Builder>() {
      @Override
      public VoiceCallChatSubcomponent.Builder get() {
        return new VoiceCallChatActivitySubcomponentBuilder();
      }
    };
    this.schemaJumpSubcomponentBuilderProvider = new Provider<SchemaJumpSubcomponent.Builder>() {
      @Override
      public SchemaJumpSubcomponent.Builder get() {
        return new SchemaJumpActivitySubcomponentBuilder();
      }
    };
    this.settingSubcomponentBuilderProvider = new Provider<SettingSubcomponent.Builder>() {
      @Override
      public SettingSubcomponent.Builder get() {
        return new SettingActivitySubcomponentBuilder();
      }
    };
    this.changeEmailSubcomponentBuilderProvider = new Provider<ChangeEmailSubcomponent.Builder>() {
      @Override
      public ChangeEmailSubcomponent.Builder get() {
        return new ChangeEmailActivitySubcomponentBuilder();
      }
    };
    this.changePasswordSubcomponentBuilderProvider = new Provider<ChangePasswordSubcomponent.Builder>() {
      @Override
      public ChangePasswordSubcomponent.Builder get() {
        return new ChangePasswordActivitySubcomponentBuilder();
      }
    };
    this.legalSubcomponentBuilderProvider = new Provider<LegalSubcomponent.Builder>() {
      @Override
      public LegalSubcomponent.Builder get() {
        return new LegalActivitySubcomponentBuilder();
      }
    };
    this.quickLoginSubcomponentBuilderProvider = new Provider<QuickLoginSubcomponent.Builder>() {
      @Override
      public QuickLoginSubcomponent.Builder get() {
        return new QuickLoginActivitySubcomponentBuilder();
      }
    };
    this.deviceInfoSubcomponentBuilderProvider = new Provider<DeviceInfoSubcomponent.Builder>() {
      @Override
      public DeviceInfoSubcomponent.Builder get() {
        return new DeviceInfoActivitySubcomponentBuilder();
      }
    };
    this.lantaRenSubcomponentBuilderProvider = new Provider<LantaRenSubcomponent.Builder>() {
      @Override
      public LantaRenSubcomponent.Builder get() {
        return new LantaRenActivitySubcomponentBuilder();
      }
    };
    this.createRoomSubcomponentBuilderProvider = new Provider<CreateRoomSubcomponent.Builder>() {
      @Override
      public CreateRoomSubcomponent.Builder get() {
        return new CreateRoomActivitySubcomponentBuilder();
      }
    };
    this.phoneLoginSubcomponentBuilderProvider = new Provider<PhoneLoginSubcomponent.Builder>() {
      @Override
      public PhoneLoginSubcomponent.Builder get() {
        return new PhoneLoginActivitySubcomponentBuilder();
      }
    };
    this.splashSubcomponentBuilderProvider = new Provider<SplashSubcomponent.Builder>() {
      @Override
      public SplashSubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.reportSubcomponentBuilderProvider = new Provider<ReportSubcomponent.Builder>() {
      @Override
      public ReportSubcomponent.Builder get() {
        return new ReportActivitySubcomponentBuilder();
      }
    };
    this.perfectInfoSubcomponentBuilderProvider = new Provider<PerfectInfoSubcomponent.Builder>() {
      @Override
      public PerfectInfoSubcomponent.Builder get() {
        return new PerfectInfoActivitySubcomponentBuilder();
      }
    };
    this.matchingRoomSubcomponentBuilderProvider = new Provider<MatchingRoomSubcomponent.Builder>() {
      @Override
      public MatchingRoomSubcomponent.Builder get() {
        return new MatchingRoomActivitySubcomponentBuilder();
      }
    };
    this.blockListSubcomponentBuilderProvider = new Provider<BlockListSubcomponent.Builder>() {
      @Override
      public BlockListSubcomponent.Builder get() {
        return new BlockListActivitySubcomponentBuilder();
      }
    };
    // Login, PhoneLogin, PerfectInfo and NewbieGuide builders all lead to subcomponents that use
    // BaseLoginPresenterFactory, each over its own seeded activity.
    this.loginSubcomponentBuilderProvider = new Provider<LoginSubcomponent.Builder>() {
      @Override
      public LoginSubcomponent.Builder get() {
        return new LoginActivitySubcomponentBuilder();
      }
    };
    this.debugSubcomponentBuilderProvider = new Provider<DebugSubcomponent.Builder>() {
      @Override
      public DebugSubcomponent.Builder get() {
        return new DebugActivitySubcomponentBuilder();
      }
    };
    this.newbieGuideSubcomponentBuilderProvider = new Provider<NewbieGuideSubcomponent.Builder>() {
      @Override
      public NewbieGuideSubcomponent.Builder get() {
        return new NewbieGuideActivitySubcomponentBuilder();
      }
    };
    // This provider and the three after it lead to subcomponents whose presenter comes from
    // ModelSingletonFactory and does not read the seeded activity.
    this.newbieGuideMatchGameSubcomponentBuilderProvider = new Provider<NewbieGuideMatchGameSubcomponent.Builder>() {
      @Override
      public NewbieGuideMatchGameSubcomponent.Builder get() {
        return new NewbieGuideMatchGameActivitySubcomponentBuilder();
      }
    };
    this.newbieGuideFinishSubcomponentBuilderProvider = new Provider<NewbieGuideFinishSubcomponent.Builder>() {
      @Override
      public NewbieGuideFinishSubcomponent.Builder get() {
        return new NewbieGuideFinishActivitySubcomponentBuilder();
      }
    };
    this.newbieGuideRoomListSubcomponentBuilderProvider = new Provider<NewbieGuideRoomListSubcomponent.Builder>() {
      @Override
      public NewbieGuideRoomListSubcomponent.Builder get() {
        return new NewbieGuideRoomListActivitySubcomponentBuilder();
      }
    };
    this.newbieGuideSecondSubcomponentBuilderProvider = new Provider<NewbieGuideSecondSubcomponent.Builder>() {
      @Override
      public NewbieGuideSecondSubcomponent.Builder get() {
        return new NewbieGuideSecondActivitySubcomponentBuilder();
      }
    };
    // Wrapped in DoubleCheck so the HTTP client is created lazily on first get() and then reused;
    // httpClientModule is non-null here because Builder.build defaults it.
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.httpClientModule));
    // No client is built at this point: DoubleCheck defers everything to the first get(), and the
    // factory receives the memoized client provider rather than a client.
    this.retrofitProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.retrofitModule, okHttpClientProvider));
    // The fully qualified ApiServiceFactory is a different class from the one imported and used on
    // the line above; this one turns Retrofit into the UserAccountApi.
    this.repositoryProvider = DoubleCheck.provider(app.network.di.ApiServiceFactory.create(builder.networkModule, retrofitProvider));
    // Unlike the activity builder providers, this one and the next are not in activityInjectorMap;
    // they reach the support-fragment maps through the static accessors, and each get() creates a
    // new fragment builder bound to this component.
    this.updateEmailFragmentSubcomponentBuilderProvider2 = new Provider<UpdateEmailFragmentSubcomponent.Builder>() {
      @Override
      public UpdateEmailFragmentSubcomponent.Builder get() {
        return new UpdateEmailFragmentSubcomponentBuilder();
      }
    };
    // In this class it is read through getVerifyPasswordFragmentSubcomponentBuilderProvider from
    // subcomponent methods, which run only after this constructor has returned.
    this.verifyPasswordFragmentSubcomponentBuilderProvider2 = new Provider<VerifyPasswordFragmentSubcomponent.Builder>() {
      @Override
      public VerifyPasswordFragmentSubcomponent.Builder get() {
        return new VerifyPasswordFragmentSubcomponentBuilder();
      }
    };
  }

  @Override
  public void inject(FunPlusApplication application) {
    injectFunPlusApplication(application);
  }

  public final DispatchingAndroidInjector<Activity> activityInjector() {
    // Creates a new dispatcher over a freshly built activityInjectorMap on each call;
    // injectFunPlusApplication calls it once, so the application keeps the dispatcher made during
    // that call.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  public final DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
    // Backed by an empty map, so no BroadcastReceiver class has a factory and this dispatcher can
    // inject no receiver.
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(Collections
        .<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  public final DispatchingAndroidInjector<ContentProvider> contentProviderInjector() {
    // Same empty-map shape for ContentProvider; no content provider can be injected through it.
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(Collections
        .<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

  public final DispatchingAndroidInjector<Fragment> fragmentInjector() {
    // Framework android.app.Fragment dispatcher over an empty map; the activity subcomponents pass
    // this one as their framework-fragment injector, while their androidx fragments go through
    // their own two-entry maps.
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections
        .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  public final DispatchingAndroidInjector<Service> serviceInjector() {
    // Empty map for Service, so a service that asks the application to inject it finds no factory.
    return DispatchingAndroidInjector_Factory.<Service>newDispatchingAndroidInjector(Collections
        .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
  }

  /**
   * Fills the five injector fields on the application, then marks it injected. Each injector comes
   * from a fresh call, so running this twice on one application replaces them with new dispatchers
   * rather than reusing the old ones.
   */
  public final FunPlusApplication injectFunPlusApplication(FunPlusApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector());
    // Runs after the five injector calls, so the injected flag is set only once all of them are in
    // place.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Holds the three modules, which are optional and defaulted in build(), and the Application,
   * which is required; the module fields are public, so a caller can supply its own module before
   * build().
   */
  public static final class Builder implements AppComponent.Builder {
    public HttpClientModule httpClientModule;

    public RetrofitModule retrofitModule;

    public NetworkModule networkModule;

    public Application application;

    /**
     * Private, so instances come from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    @Override
    public Builder setApplication(Application application) {
      // Rejects null at set time, so a null Application fails here with NullPointerException
      // rather than later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // A module left null gets a new default instance; a module set beforehand is kept as it is.
      if (httpClientModule == null) {
        this.httpClientModule = new HttpClientModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Checked after the module defaults are applied, so a failed build still leaves those
      // defaults on this builder; the message names android.app.Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Hands over the builder itself; its fields are read once, in initialize.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Created fresh by mainSubcomponentBuilderProvider for each MainActivity injection; it holds the
   * activity between seedInstance and build().
   */
  public final class MainActivitySubcomponentBuilder extends MainSubcomponent.Builder {
    public MainActivity activity;

    @Override
    public MainSubcomponent build() {
      // Guards against build() without a prior seedInstance; the message names the MainActivity
      // class.
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      // Null is rejected here, so once seedInstance succeeds, build() passes its check.
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope of one MainActivity injection: it wraps the activity in a provider, derives a memoized
   * MainPresenter2 from it and serves a two-entry support-fragment injector.
   */
  public final class MainActivitySubcomponentImpl implements MainSubcomponent {
    public MainPresenterFactory presenterFactory;

    public Provider<MainPresenter2> presenterProvider;

    public Provider<MainActivity> activityProvider;

    public MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new dispatcher and map on every call; injectMainActivity calls it once per injection.
     */
    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Two entries, matching the size hint; both values are the outer component's shared fragment
     * builder providers, reached through the static accessors with DaggerAppComponent.this. The
     * raw casts let those providers sit under the androidx Fragment wildcard types.
     */
    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final MainActivitySubcomponentBuilder builder) {
      // builder.activity is non-null here because build() checked it; InstanceFactory turns it
      // into a provider that returns this same activity on every get().
      this.activityProvider = InstanceFactory.create(builder.activity);
      // The factory receives the activity provider, not the activity, so no presenter is created
      // until the factory itself is asked for one.
      this.presenterFactory = MainPresenterFactory.create((Provider) activityProvider);
      // Memoized per subcomponent: the dispatcher builds a new subcomponent per injection, so each
      // MainActivity injection gets its own MainPresenter2, created at most once within it.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(MainActivity activity) {
      // Delegates to injectMainActivity, which does the work and also returns the instance.
      injectMainActivity(activity);
    }

    /**
     * Sets the androidx fragment injector from this subcomponent, the framework-fragment injector
     * from the app component and then the presenter; presenterProvider.get() is where the
     * presenter is first built.
     */
    public final MainActivity injectMainActivity(MainActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Same lifecycle as the MainActivity builder, for EmailActionActivity: handed out fresh, seeded
   * by the dispatcher, then built into one subcomponent per injection.
   */
  public final class EmailActionActivitySubcomponentBuilder extends EmailActionSubcomponent.Builder {
    public EmailActionActivity activity;

    @Override
    public EmailActionSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(EmailActionActivity.class.getCanonicalName() + " must be set");
      }
      return new EmailActionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EmailActionActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Produces a LoginResultView through EmailActionPresenterFactory from the wrapped activity,
   * memoized so it is built at most once per subcomponent.
   */
  public final class EmailActionActivitySubcomponentImpl implements EmailActionSubcomponent {
    public EmailActionPresenterFactory presenterFactory;

    public Provider<LoginResultView> presenterProvider;

    public Provider<EmailActionActivity> activityProvider;

    public EmailActionActivitySubcomponentImpl(EmailActionActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * This two-entry map is repeated verbatim in every activity and fragment subcomponent, so
     * adding or removing an injectable fragment type means editing each copy.
     */
    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final EmailActionActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.presenterFactory = EmailActionPresenterFactory.create((Provider) activityProvider);
      // The raw Provider cast means the compiler does not check that the factory's output matches
      // the declared LoginResultView element type of presenterProvider.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(EmailActionActivity activity) {
      injectEmailActionActivity(activity);
    }

    /**
     * Injects the two fragment injectors first and the presenter last; the presenter is
     * constructed inside this call, on first get().
     */
    public final EmailActionActivity injectEmailActionActivity(EmailActionActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for CountryChooseActivity; a missing seedInstance call surfaces as
   * IllegalStateException from build().
   */
  public final class CountryChooseActivitySubcomponentBuilder extends CountryChooseSubcomponent.Builder {
    public CountryChooseActivity activity;

    @Override
    public CountryChooseSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(CountryChooseActivity.class.getCanonicalName() + " must be set");
      }
      return new CountryChooseActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CountryChooseActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Its presenter is typed ErrorView and built by CountryChoosePresenterFactory from the wrapped
   * activity, then memoized for this subcomponent.
   */
  public final class CountryChooseActivitySubcomponentImpl implements CountryChooseSubcomponent {
    public CountryChoosePresenterFactory presenterFactory;

    public Provider<ErrorView> presenterProvider;

    public Provider<CountryChooseActivity> activityProvider;

    public CountryChooseActivitySubcomponentImpl(CountryChooseActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final CountryChooseActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      // The factory gets the activity through an InstanceFactory provider, so each get() it makes
      // sees the same activity object.
      this.presenterFactory = CountryChoosePresenterFactory.create((Provider) activityProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(CountryChooseActivity activity) {
      injectCountryChooseActivity(activity);
    }

    /**
     * After this call the activity holds an ErrorView presenter plus the support and framework
     * fragment injectors.
     */
    public final CountryChooseActivity injectCountryChooseActivity(CountryChooseActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for WebViewJsBridgeCommonActivity, following the same seed-then-build rule as the
   * other activity builders.
   */
  public final class WebViewJsBridgeCommonActivitySubcomponentBuilder extends WebViewJsBridgeCommonSubcomponent.Builder {
    public WebViewJsBridgeCommonActivity activity;

    @Override
    public WebViewJsBridgeCommonSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(WebViewJsBridgeCommonActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewJsBridgeCommonActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(
        WebViewJsBridgeCommonActivity instance) {
      // Stores the activity after a null check; build() relies on this field being set.
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The presenter here is typed BridgeEventListener and comes from WebViewPresenterFactory over
   * the wrapped activity.
   */
  public final class WebViewJsBridgeCommonActivitySubcomponentImpl implements WebViewJsBridgeCommonSubcomponent {
    public WebViewPresenterFactory presenterFactory;

    public Provider<BridgeEventListener> presenterProvider;

    public Provider<WebViewJsBridgeCommonActivity> activityProvider;

    public WebViewJsBridgeCommonActivitySubcomponentImpl(
        WebViewJsBridgeCommonActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final WebViewJsBridgeCommonActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.presenterFactory = WebViewPresenterFactory.create((Provider) activityProvider);
      // DoubleCheck keeps the first BridgeEventListener for the rest of this subcomponent's life,
      // so a repeated get() inside it does not create a second one.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(WebViewJsBridgeCommonActivity activity) {
      injectWebViewJsBridgeCommonActivity(activity);
    }

    /**
     * Same three-step injection as the other factory-based activities; the BridgeEventListener is
     * built during this call.
     */
    public final WebViewJsBridgeCommonActivity injectWebViewJsBridgeCommonActivity(
        WebViewJsBridgeCommonActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ConversationListActivity; its output subcomponent keeps the activity in a plain
   * field instead of a provider.
   */
  public final class ConversationListActivitySubcomponentBuilder extends ConversationListSubcomponent.Builder {
    public ConversationListActivity activity;

    @Override
    public ConversationListSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ConversationListActivity.class.getCanonicalName() + " must be set");
      }
      return new ConversationListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConversationListActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Unlike the factory-based subcomponents, this one stores the seeded activity directly and
   * constructs ImSessionPresenter itself, with no provider or memo.
   */
  public final class ConversationListActivitySubcomponentImpl implements ConversationListSubcomponent {
    public ConversationListActivity activity;

    public ConversationListActivitySubcomponentImpl(
        ConversationListActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new ImSessionPresenter on each call, bound to the seeded activity;
     * injectConversationListActivity calls it once, so one injection yields one presenter.
     */
    public final ImSessionPresenter imSessionPresenter() {
      return new ImSessionPresenter(activity);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final ConversationListActivitySubcomponentBuilder builder) {
      // Copies the activity that the builder seeded and null-checked; imSessionPresenter reads
      // this field.
      this.activity = builder.activity;
    }

    @Override
    public void inject(ConversationListActivity activity) {
      injectConversationListActivity(activity);
    }

    /**
     * The presenter is built from the seeded activity field, not from the instance parameter; the
     * two are the same object when the dispatcher seeds and injects one activity.
     */
    public final ConversationListActivity injectConversationListActivity(
        ConversationListActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, imSessionPresenter());
      return instance;
    }
  }

  /**
   * Builder for ChatActivity; the subcomponent it builds creates ChatPresenter directly.
   */
  public final class ChatActivitySubcomponentBuilder extends ChatSubcomponent.Builder {
    public ChatActivity activity;

    @Override
    public ChatSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChatActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same direct-construction shape as the conversation list subcomponent, producing ChatPresenter
   * from the seeded ChatActivity.
   */
  public final class ChatActivitySubcomponentImpl implements ChatSubcomponent {
    public ChatActivity activity;

    public ChatActivitySubcomponentImpl(ChatActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Not memoized: each call builds another ChatPresenter, so a call made outside
     * injectChatActivity yields a presenter distinct from the injected one.
     */
    public final ChatPresenter chatPresenter() {
      return new ChatPresenter(activity);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final ChatActivitySubcomponentBuilder builder) {
      // The stored activity is what chatPresenter passes to the ChatPresenter constructor.
      this.activity = builder.activity;
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    /**
     * Injects the fragment injectors, then a ChatPresenter created during this call.
     */
    public final ChatActivity injectChatActivity(ChatActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, chatPresenter());
      return instance;
    }
  }

  /**
   * Builder for EmailVerifyActivity with the usual null checks in seedInstance and build().
   */
  public final class EmailVerifyActivitySubcomponentBuilder extends EmailVerifySubcomponent.Builder {
    public EmailVerifyActivity activity;

    @Override
    public EmailVerifySubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(EmailVerifyActivity.class.getCanonicalName() + " must be set");
      }
      return new EmailVerifyActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EmailVerifyActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Reuses the LoginResultView presenter type of the email action screen, but builds it with
   * EmailVerifyPresenterFactory.
   */
  public final class EmailVerifyActivitySubcomponentImpl implements EmailVerifySubcomponent {
    public EmailVerifyPresenterFactory presenterFactory;

    public Provider<LoginResultView> presenterProvider;

    public Provider<EmailVerifyActivity> activityProvider;

    public EmailVerifyActivitySubcomponentImpl(EmailVerifyActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final EmailVerifyActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.presenterFactory = EmailVerifyPresenterFactory.create((Provider) activityProvider);
      // Memoized per subcomponent, so a single injection asks the factory once.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(EmailVerifyActivity activity) {
      injectEmailVerifyActivity(activity);
    }

    /**
     * The LoginResultView is created by the presenterProvider.get() call here.
     */
    public final EmailVerifyActivity injectEmailVerifyActivity(EmailVerifyActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for VoiceCallChatActivity; the subcomponent it builds uses ChatPresenterFactory.
   */
  public final class VoiceCallChatActivitySubcomponentBuilder extends VoiceCallChatSubcomponent.Builder {
    public VoiceCallChatActivity activity;

    @Override
    public VoiceCallChatSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(VoiceCallChatActivity.class.getCanonicalName() + " must be set");
      }
      return new VoiceCallChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VoiceCallChatActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builds a QuickReplyPresenterApi through ChatPresenterFactory from the VoiceCallChatActivity;
   * ChatActivity does not use this factory and constructs ChatPresenter directly.
   */
  public final class VoiceCallChatActivitySubcomponentImpl implements VoiceCallChatSubcomponent {
    public ChatPresenterFactory presenterFactory;

    public Provider<QuickReplyPresenterApi> presenterProvider;

    public Provider<VoiceCallChatActivity> activityProvider;

    public VoiceCallChatActivitySubcomponentImpl(VoiceCallChatActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final VoiceCallChatActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      // The factory sees the voice call activity through its provider, so the resulting presenter
      // is tied to that activity instance.
      this.presenterFactory = ChatPresenterFactory.create((Provider) activityProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(VoiceCallChatActivity activity) {
      injectVoiceCallChatActivity(activity);
    }

    /**
     * Injects the fragment injectors, then the memoized QuickReplyPresenterApi.
     */
    public final VoiceCallChatActivity injectVoiceCallChatActivity(VoiceCallChatActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SchemaJumpActivity; build() still demands a seeded activity even though the
   * subcomponent does not keep it.
   */
  public final class SchemaJumpActivitySubcomponentBuilder extends SchemaJumpSubcomponent.Builder {
    public SchemaJumpActivity activity;

    @Override
    public SchemaJumpSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(SchemaJumpActivity.class.getCanonicalName() + " must be set");
      }
      return new SchemaJumpActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SchemaJumpActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no fields: the constructor does not read the builder, so the seeded SchemaJumpActivity
   * is checked for null but not kept.
   */
  public final class SchemaJumpActivitySubcomponentImpl implements SchemaJumpSubcomponent {
    public SchemaJumpActivitySubcomponentImpl(SchemaJumpActivitySubcomponentBuilder builder) {
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    @Override
    public void inject(SchemaJumpActivity activity) {
      injectSchemaJumpActivity(activity);
    }

    /**
     * The object given to injectActivity is a new DefaultUserActionTracker per injection, built
     * without any reference to the activity.
     */
    public final SchemaJumpActivity injectSchemaJumpActivity(SchemaJumpActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, new DefaultUserActionTracker());
      return instance;
    }
  }

  /**
   * Builder for SettingActivity, seeded and built per injection like the others.
   */
  public final class SettingActivitySubcomponentBuilder extends SettingSubcomponent.Builder {
    public SettingActivity activity;

    @Override
    public SettingSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builds a Presenter through ModelFactory from the SettingActivity; SplashActivity is wired the
   * same way, but with its own subcomponent, factory and memo.
   */
  public final class SettingActivitySubcomponentImpl implements SettingSubcomponent {
    public ModelFactory presenterFactory;

    public Provider<Presenter> presenterProvider;

    public Provider<SettingActivity> activityProvider;

    public SettingActivitySubcomponentImpl(SettingActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final SettingActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      // ModelFactory.create receives the raw activity provider, so the factory can read the
      // SettingActivity when it is asked for a Presenter.
      this.presenterFactory = ModelFactory.create((Provider) activityProvider);
      // Memoized for this subcomponent, which lasts for one injection.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    /**
     * Sets the two fragment injectors, then the memoized Presenter.
     */
    public final SettingActivity injectSettingActivity(SettingActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ChangeEmailActivity; the activity it holds is checked but not passed on.
   */
  public final class ChangeEmailActivitySubcomponentBuilder extends ChangeEmailSubcomponent.Builder {
    public ChangeEmailActivity activity;

    @Override
    public ChangeEmailSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChangeEmailActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangeEmailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangeEmailActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no fields; its activity gets a new StatusPresenter per injection. The
   * UpdateEmailFragment and VerifyPasswordFragment in its map live beside this activity, yet the
   * map is the same one every other activity subcomponent builds.
   */
  public final class ChangeEmailActivitySubcomponentImpl implements ChangeEmailSubcomponent {
    public ChangeEmailActivitySubcomponentImpl(ChangeEmailActivitySubcomponentBuilder builder) {
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    @Override
    public void inject(ChangeEmailActivity activity) {
      injectChangeEmailActivity(activity);
    }

    /**
     * StatusPresenter is constructed with no arguments, so nothing from the activity reaches it
     * through this injection.
     */
    public final ChangeEmailActivity injectChangeEmailActivity(ChangeEmailActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, new StatusPresenter());
      return instance;
    }
  }

  /**
   * Builder for ChangePasswordActivity with the usual seed-then-build checks.
   */
  public final class ChangePasswordActivitySubcomponentBuilder extends ChangePasswordSubcomponent.Builder {
    public ChangePasswordActivity activity;

    @Override
    public ChangePasswordSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ChangePasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangePasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangePasswordActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Produces a StatusViewApi through ChangePasswordPresenterFactory, from the wrapped
   * ChangePasswordActivity.
   */
  public final class ChangePasswordActivitySubcomponentImpl implements ChangePasswordSubcomponent {
    public ChangePasswordPresenterFactory presenterFactory;

    public Provider<StatusViewApi> presenterProvider;

    public Provider<ChangePasswordActivity> activityProvider;

    public ChangePasswordActivitySubcomponentImpl(
        ChangePasswordActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final ChangePasswordActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.presenterFactory = ChangePasswordPresenterFactory.create((Provider) activityProvider);
      // DoubleCheck keeps one StatusViewApi per subcomponent, and so per injection.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(ChangePasswordActivity activity) {
      injectChangePasswordActivity(activity);
    }

    /**
     * Injects the fragment injectors, then the StatusViewApi built during this call.
     */
    public final ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for LegalActivity; build() only checks that seedInstance ran.
   */
  public final class LegalActivitySubcomponentBuilder extends LegalSubcomponent.Builder {
    public LegalActivity activity;

    @Override
    public LegalSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(LegalActivity.class.getCanonicalName() + " must be set");
      }
      return new LegalActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LegalActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no fields; it injects a new ChangeEmailHelper built with no arguments, so the seeded
   * LegalActivity plays no part.
   */
  public final class LegalActivitySubcomponentImpl implements LegalSubcomponent {
    public LegalActivitySubcomponentImpl(LegalActivitySubcomponentBuilder builder) {
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    @Override
    public void inject(LegalActivity activity) {
      injectLegalActivity(activity);
    }

    /**
     * Fragment injectors are set as for the other activities; the ChangeEmailHelper is new per
     * call.
     */
    public final LegalActivity injectLegalActivity(LegalActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, new ChangeEmailHelper());
      return instance;
    }
  }

  /**
   * Builder for QuickLoginActivity, seeded and built once per injection.
   */
  public final class QuickLoginActivitySubcomponentBuilder extends QuickLoginSubcomponent.Builder {
    public QuickLoginActivity activity;

    @Override
    public QuickLoginSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(QuickLoginActivity.class.getCanonicalName() + " must be set");
      }
      return new QuickLoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuickLoginActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Produces a BlockActionView through QuickLoginPresenterFactory from the wrapped
   * QuickLoginActivity.
   */
  public final class QuickLoginActivitySubcomponentImpl implements QuickLoginSubcomponent {
    public QuickLoginPresenterFactory presenterFactory;

    public Provider<BlockActionView> presenterProvider;

    public Provider<QuickLoginActivity> activityProvider;

    public QuickLoginActivitySubcomponentImpl(QuickLoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final QuickLoginActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.presenterFactory = QuickLoginPresenterFactory.create((Provider) activityProvider);
      // Memoized, so within this subcomponent the factory is asked once.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(QuickLoginActivity activity) {
      injectQuickLoginActivity(activity);
    }

    /**
     * Injects the fragment injectors, then the BlockActionView.
     */
    public final QuickLoginActivity injectQuickLoginActivity(QuickLoginActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for DeviceInfoActivity; the subcomponent it builds ignores the seeded activity.
   */
  public final class DeviceInfoActivitySubcomponentBuilder extends DeviceInfoSubcomponent.Builder {
    public DeviceInfoActivity activity;

    @Override
    public DeviceInfoSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(DeviceInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new DeviceInfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeviceInfoActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no fields and does not read the builder it is given.
   */
  public final class DeviceInfoActivitySubcomponentImpl implements DeviceInfoSubcomponent {
    public DeviceInfoActivitySubcomponentImpl(DeviceInfoActivitySubcomponentBuilder builder) {
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    @Override
    public void inject(DeviceInfoActivity activity) {
      injectDeviceInfoActivity(activity);
    }

    /**
     * Apart from the presenter, injection matches the factory-based subcomponents: the
     * support-fragment injector comes from this subcomponent's two-entry map and the framework one
     * from the app component.
     */
    public final DeviceInfoActivity injectDeviceInfoActivity(DeviceInfoActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      // A new DefaultPresenter for each inject call; LantaRen, CreateRoom, MatchingRoom,
      // BlockList and Debug also each get their own.
      ActivityMembersInjector.injectActivity(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for the LantaRenActivity subcomponent; the activity is required before build().
   */
  public final class LantaRenActivitySubcomponentBuilder extends LantaRenSubcomponent.Builder {
    public LantaRenActivity activity;

    @Override
    public LantaRenSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(LantaRenActivity.class.getCanonicalName() + " must be set");
      }
      return new LantaRenActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LantaRenActivity instance) {
      // A null argument throws here and leaves the field unset, so a later build() also fails.
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state; the builder passed in is not read, so the seeded activity serves only to
   * satisfy build()'s check.
   */
  public final class LantaRenActivitySubcomponentImpl implements LantaRenSubcomponent {
    public LantaRenActivitySubcomponentImpl(LantaRenActivitySubcomponentBuilder builder) {
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    @Override
    public void inject(LantaRenActivity activity) {
      injectLantaRenActivity(activity);
    }

    /**
     * Sets the support and framework fragment injectors before the presenter.
     */
    public final LantaRenActivity injectLantaRenActivity(LantaRenActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for CreateRoomActivity; like the LantaRen one, its product does not use the activity.
   */
  public final class CreateRoomActivitySubcomponentBuilder extends CreateRoomSubcomponent.Builder {
    public CreateRoomActivity activity;

    @Override
    public CreateRoomSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(CreateRoomActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateRoomActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateRoomActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless; the constructor does not read the builder.
   */
  public final class CreateRoomActivitySubcomponentImpl implements CreateRoomSubcomponent {
    public CreateRoomActivitySubcomponentImpl(CreateRoomActivitySubcomponentBuilder builder) {
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    @Override
    public void inject(CreateRoomActivity activity) {
      injectCreateRoomActivity(activity);
    }

    /**
     * The same three injection steps as the other stateless activity subcomponents.
     */
    public final CreateRoomActivity injectCreateRoomActivity(CreateRoomActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for PhoneLoginActivity, seeded and built once per injection.
   */
  public final class PhoneLoginActivitySubcomponentBuilder extends PhoneLoginSubcomponent.Builder {
    public PhoneLoginActivity activity;

    @Override
    public PhoneLoginSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(PhoneLoginActivity.class.getCanonicalName() + " must be set");
      }
      return new PhoneLoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PhoneLoginActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * First of the four subcomponents that use BaseLoginPresenterFactory; PerfectInfo, Login and
   * NewbieGuide follow the same path, each with its own factory and memo over its own activity.
   */
  public final class PhoneLoginActivitySubcomponentImpl implements PhoneLoginSubcomponent {
    public BaseLoginPresenterFactory presenterFactory;

    public Provider<LoginResultView> presenterProvider;

    public Provider<PhoneLoginActivity> activityProvider;

    public PhoneLoginActivitySubcomponentImpl(PhoneLoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final PhoneLoginActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      // The factory is typed for activities in general here; the raw casts let the
      // PhoneLoginActivity provider in and the LoginResultView provider out.
      this.presenterFactory = BaseLoginPresenterFactory.create((Provider) activityProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(PhoneLoginActivity activity) {
      injectPhoneLoginActivity(activity);
    }

    /**
     * Injects the fragment injectors, then the LoginResultView created on first get().
     */
    public final PhoneLoginActivity injectPhoneLoginActivity(PhoneLoginActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for SplashActivity; the usual null checks apply.
   */
  public final class SplashActivitySubcomponentBuilder extends SplashSubcomponent.Builder {
    public SplashActivity activity;

    @Override
    public SplashSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same ModelFactory wiring as the settings subcomponent, with a memo scoped to this
   * SplashActivity injection.
   */
  public final class SplashActivitySubcomponentImpl implements SplashSubcomponent {
    public ModelFactory presenterFactory;

    public Provider<Presenter> presenterProvider;

    public Provider<SplashActivity> activityProvider;

    public SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final SplashActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      // ModelFactory receives this subcomponent's own activity provider, so the Presenter it
      // produces is tied to the SplashActivity being injected.
      this.presenterFactory = ModelFactory.create((Provider) activityProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Sets the fragment injectors, then the Presenter.
     */
    public final SplashActivity injectSplashActivity(SplashActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ReportActivity with seed-then-build checks.
   */
  public final class ReportActivitySubcomponentBuilder extends ReportSubcomponent.Builder {
    public ReportActivity activity;

    @Override
    public ReportSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(ReportActivity.class.getCanonicalName() + " must be set");
      }
      return new ReportActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReportActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Produces a ReportPresenter2 through ReportPresenterFactory from the wrapped ReportActivity.
   */
  public final class ReportActivitySubcomponentImpl implements ReportSubcomponent {
    public ReportPresenterFactory presenterFactory;

    public Provider<ReportPresenter2> presenterProvider;

    public Provider<ReportActivity> activityProvider;

    public ReportActivitySubcomponentImpl(ReportActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final ReportActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      this.presenterFactory = ReportPresenterFactory.create((Provider) activityProvider);
      // DoubleCheck keeps one ReportPresenter2 per subcomponent.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(ReportActivity activity) {
      injectReportActivity(activity);
    }

    /**
     * Injects the fragment injectors, then the ReportPresenter2.
     */
    public final ReportActivity injectReportActivity(ReportActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for PerfectInfoActivity; seeded by the dispatcher before build().
   */
  public final class PerfectInfoActivitySubcomponentBuilder extends PerfectInfoSubcomponent.Builder {
    public PerfectInfoActivity activity;

    @Override
    public PerfectInfoSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(PerfectInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new PerfectInfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PerfectInfoActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Second BaseLoginPresenterFactory user; its LoginResultView is built from the
   * PerfectInfoActivity.
   */
  public final class PerfectInfoActivitySubcomponentImpl implements PerfectInfoSubcomponent {
    public BaseLoginPresenterFactory presenterFactory;

    public Provider<LoginResultView> presenterProvider;

    public Provider<PerfectInfoActivity> activityProvider;

    public PerfectInfoActivitySubcomponentImpl(PerfectInfoActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final PerfectInfoActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      // A separate factory instance from the one in the phone login subcomponent, over a different
      // activity provider.
      this.presenterFactory = BaseLoginPresenterFactory.create((Provider) activityProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(PerfectInfoActivity activity) {
      injectPerfectInfoActivity(activity);
    }

    /**
     * Fragment injectors first, then the memoized LoginResultView.
     */
    public final PerfectInfoActivity injectPerfectInfoActivity(PerfectInfoActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MatchingRoomActivity; its subcomponent keeps nothing from it.
   */
  public final class MatchingRoomActivitySubcomponentBuilder extends MatchingRoomSubcomponent.Builder {
    public MatchingRoomActivity activity;

    @Override
    public MatchingRoomSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(MatchingRoomActivity.class.getCanonicalName() + " must be set");
      }
      return new MatchingRoomActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MatchingRoomActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless; the builder argument is not read.
   */
  public final class MatchingRoomActivitySubcomponentImpl implements MatchingRoomSubcomponent {
    public MatchingRoomActivitySubcomponentImpl(MatchingRoomActivitySubcomponentBuilder builder) {
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    @Override
    public void inject(MatchingRoomActivity activity) {
      injectMatchingRoomActivity(activity);
    }

    /**
     * Same three injection steps as the other stateless subcomponents.
     */
    public final MatchingRoomActivity injectMatchingRoomActivity(MatchingRoomActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for BlockListActivity; build() throws until seedInstance has stored a non-null
   * activity.
   */
  public final class BlockListActivitySubcomponentBuilder extends BlockListSubcomponent.Builder {
    public BlockListActivity activity;

    @Override
    public BlockListSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(BlockListActivity.class.getCanonicalName() + " must be set");
      }
      return new BlockListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BlockListActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless; the constructor ignores the builder.
   */
  public final class BlockListActivitySubcomponentImpl implements BlockListSubcomponent {
    public BlockListActivitySubcomponentImpl(BlockListActivitySubcomponentBuilder builder) {
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    @Override
    public void inject(BlockListActivity activity) {
      injectBlockListActivity(activity);
    }

    /**
     * Fragment injectors, then a presenter that does not depend on the activity.
     */
    public final BlockListActivity injectBlockListActivity(BlockListActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for LoginActivity with the usual null checks.
   */
  public final class LoginActivitySubcomponentBuilder extends LoginSubcomponent.Builder {
    public LoginActivity activity;

    @Override
    public LoginSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Third BaseLoginPresenterFactory user, building a LoginResultView from the LoginActivity.
   */
  public final class LoginActivitySubcomponentImpl implements LoginSubcomponent {
    public BaseLoginPresenterFactory presenterFactory;

    public Provider<LoginResultView> presenterProvider;

    public Provider<LoginActivity> activityProvider;

    public LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final LoginActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      // The factory receives this subcomponent's activity provider, so it builds against the
      // LoginActivity being injected.
      this.presenterFactory = BaseLoginPresenterFactory.create((Provider) activityProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Injects the fragment injectors, then the LoginResultView.
     */
    public final LoginActivity injectLoginActivity(LoginActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for DebugActivity; seeded and built per injection.
   */
  public final class DebugActivitySubcomponentBuilder extends DebugSubcomponent.Builder {
    public DebugActivity activity;

    @Override
    public DebugSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(DebugActivity.class.getCanonicalName() + " must be set");
      }
      // Returns a stateless subcomponent; the checked activity is not passed on.
      return new DebugActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DebugActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless; the builder is not read.
   */
  public final class DebugActivitySubcomponentImpl implements DebugSubcomponent {
    public DebugActivitySubcomponentImpl(DebugActivitySubcomponentBuilder builder) {
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    @Override
    public void inject(DebugActivity activity) {
      injectDebugActivity(activity);
    }

    /**
     * Same three injection steps as the other stateless subcomponents.
     */
    public final DebugActivity injectDebugActivity(DebugActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, new DefaultPresenter());
      return instance;
    }
  }

  /**
   * Builder for NewbieGuideActivity, the one newbie-guide screen whose presenter reads its
   * activity.
   */
  public final class NewbieGuideActivitySubcomponentBuilder extends NewbieGuideSubcomponent.Builder {
    public NewbieGuideActivity activity;

    @Override
    public NewbieGuideSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(NewbieGuideActivity.class.getCanonicalName() + " must be set");
      }
      return new NewbieGuideActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewbieGuideActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Fourth BaseLoginPresenterFactory user; unlike the other four newbie-guide subcomponents, it
   * wraps its activity and feeds it to the factory.
   */
  public final class NewbieGuideActivitySubcomponentImpl implements NewbieGuideSubcomponent {
    public BaseLoginPresenterFactory presenterFactory;

    public Provider<LoginResultView> presenterProvider;

    public Provider<NewbieGuideActivity> activityProvider;

    public NewbieGuideActivitySubcomponentImpl(NewbieGuideActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final NewbieGuideActivitySubcomponentBuilder builder) {
      this.activityProvider = InstanceFactory.create(builder.activity);
      // Builds from the seeded NewbieGuideActivity through InstanceFactory, like the login
      // screens.
      this.presenterFactory = BaseLoginPresenterFactory.create((Provider) activityProvider);
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(NewbieGuideActivity activity) {
      injectNewbieGuideActivity(activity);
    }

    /**
     * Injects the fragment injectors, then the LoginResultView.
     */
    public final NewbieGuideActivity injectNewbieGuideActivity(NewbieGuideActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for NewbieGuideMatchGameActivity; build() still demands an activity even though the
   * subcomponent never reads it.
   */
  public final class NewbieGuideMatchGameActivitySubcomponentBuilder extends NewbieGuideMatchGameSubcomponent.Builder {
    public NewbieGuideMatchGameActivity activity;

    @Override
    public NewbieGuideMatchGameSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(NewbieGuideMatchGameActivity.class.getCanonicalName() + " must be set");
      }
      return new NewbieGuideMatchGameActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewbieGuideMatchGameActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The presenter does not come from the activity: initialize wraps
   * ModelSingletonFactory.getInstance() and does not read the builder.
   */
  public final class NewbieGuideMatchGameActivitySubcomponentImpl implements NewbieGuideMatchGameSubcomponent {
    public Provider<Presenter> presenterProvider;

    public NewbieGuideMatchGameActivitySubcomponentImpl(
        NewbieGuideMatchGameActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final NewbieGuideMatchGameActivitySubcomponentBuilder builder) {
      // DoubleCheck memoizes per subcomponent; whether separate injections share one Presenter
      // depends on what the factory's get() returns, not on this wrapper.
      this.presenterProvider = DoubleCheck.provider((Provider) ModelSingletonFactory.getInstance());
    }

    @Override
    public void inject(NewbieGuideMatchGameActivity activity) {
      injectNewbieGuideMatchGameActivity(activity);
    }

    /**
     * Fragment injectors first, then the Presenter obtained from the singleton factory.
     */
    public final NewbieGuideMatchGameActivity injectNewbieGuideMatchGameActivity(
        NewbieGuideMatchGameActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for NewbieGuideFinishActivity, with the same null checks as the other builders.
   */
  public final class NewbieGuideFinishActivitySubcomponentBuilder extends NewbieGuideFinishSubcomponent.Builder {
    public NewbieGuideFinishActivity activity;

    @Override
    public NewbieGuideFinishSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(NewbieGuideFinishActivity.class.getCanonicalName() + " must be set");
      }
      return new NewbieGuideFinishActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewbieGuideFinishActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same singleton-factory wiring as the match game subcomponent; the activity is not used.
   */
  public final class NewbieGuideFinishActivitySubcomponentImpl implements NewbieGuideFinishSubcomponent {
    public Provider<Presenter> presenterProvider;

    public NewbieGuideFinishActivitySubcomponentImpl(
        NewbieGuideFinishActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final NewbieGuideFinishActivitySubcomponentBuilder builder) {
      // A new DoubleCheck wrapper for this subcomponent around the shared factory instance.
      this.presenterProvider = DoubleCheck.provider((Provider) ModelSingletonFactory.getInstance());
    }

    @Override
    public void inject(NewbieGuideFinishActivity activity) {
      injectNewbieGuideFinishActivity(activity);
    }

    /**
     * Injects the fragment injectors, then the Presenter.
     */
    public final NewbieGuideFinishActivity injectNewbieGuideFinishActivity(
        NewbieGuideFinishActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for NewbieGuideRoomListActivity; seedInstance must run before build().
   */
  public final class NewbieGuideRoomListActivitySubcomponentBuilder extends NewbieGuideRoomListSubcomponent.Builder {
    public NewbieGuideRoomListActivity activity;

    @Override
    public NewbieGuideRoomListSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(NewbieGuideRoomListActivity.class.getCanonicalName() + " must be set");
      }
      return new NewbieGuideRoomListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewbieGuideRoomListActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same singleton-factory wiring; no activity reaches the presenter.
   */
  public final class NewbieGuideRoomListActivitySubcomponentImpl implements NewbieGuideRoomListSubcomponent {
    public Provider<Presenter> presenterProvider;

    public NewbieGuideRoomListActivitySubcomponentImpl(
        NewbieGuideRoomListActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final NewbieGuideRoomListActivitySubcomponentBuilder builder) {
      // Memo is per subcomponent, as in the other singleton-factory subcomponents.
      this.presenterProvider = DoubleCheck.provider((Provider) ModelSingletonFactory.getInstance());
    }

    @Override
    public void inject(NewbieGuideRoomListActivity activity) {
      injectNewbieGuideRoomListActivity(activity);
    }

    /**
     * Fragment injectors, then the Presenter from the singleton factory.
     */
    public final NewbieGuideRoomListActivity injectNewbieGuideRoomListActivity(
        NewbieGuideRoomListActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for NewbieGuideSecondActivity, last of the thirty activity builders.
   */
  public final class NewbieGuideSecondActivitySubcomponentBuilder extends NewbieGuideSecondSubcomponent.Builder {
    public NewbieGuideSecondActivity activity;

    @Override
    public NewbieGuideSecondSubcomponent build() {
      if (activity == null) {
        throw new IllegalStateException(NewbieGuideSecondActivity.class.getCanonicalName() + " must be set");
      }
      return new NewbieGuideSecondActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NewbieGuideSecondActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Last of the four singleton-factory subcomponents; the activity is not used.
   */
  public final class NewbieGuideSecondActivitySubcomponentImpl implements NewbieGuideSecondSubcomponent {
    public Provider<Presenter> presenterProvider;

    public NewbieGuideSecondActivitySubcomponentImpl(
        NewbieGuideSecondActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final NewbieGuideSecondActivitySubcomponentBuilder builder) {
      // Wraps ModelSingletonFactory.getInstance() in a fresh DoubleCheck for this subcomponent.
      this.presenterProvider = DoubleCheck.provider((Provider) ModelSingletonFactory.getInstance());
    }

    @Override
    public void inject(NewbieGuideSecondActivity activity) {
      injectNewbieGuideSecondActivity(activity);
    }

    /**
     * Same steps as the other newbie-guide screens.
     */
    public final NewbieGuideSecondActivity injectNewbieGuideSecondActivity(
        NewbieGuideSecondActivity instance) {
      AppCompatActivityInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      AppCompatActivityInjector.injectFragmentInjector(instance, getFragmentInjector(DaggerAppComponent.this));
      ActivityMembersInjector.injectActivity(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Handed out fresh for each UpdateEmailFragment injection by
   * updateEmailFragmentSubcomponentBuilderProvider2; build() refuses to run until seedInstance has
   * stored a non-null fragment.
   */
  public final class UpdateEmailFragmentSubcomponentBuilder extends UpdateEmailFragmentSubcomponent.Builder {
    public UpdateEmailFragment fragment;

    @Override
    public UpdateEmailFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(UpdateEmailFragment.class.getCanonicalName() + " must be set");
      }
      return new UpdateEmailFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateEmailFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Keeps the seeded fragment in a plain field and builds UpdateEmailPresenter directly, as the
   * conversation list subcomponent does for its activity.
   */
  public final class UpdateEmailFragmentSubcomponentImpl implements UpdateEmailFragmentSubcomponent {
    public UpdateEmailFragment fragment;

    public UpdateEmailFragmentSubcomponentImpl(UpdateEmailFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Same two entries as the activity maps; this is the injector that injectUpdateEmailFragment
     * sets on the fragment.
     */
    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    /**
     * Not memoized: each call builds a new UpdateEmailPresenter over the seeded fragment.
     */
    public final UpdateEmailPresenter updateEmailPresenter() {
      return new UpdateEmailPresenter(fragment);
    }

    public final void initialize(final UpdateEmailFragmentSubcomponentBuilder builder) {
      // Copies the fragment that the builder null-checked; updateEmailPresenter reads it.
      this.fragment = builder.fragment;
    }

    @Override
    public void inject(UpdateEmailFragment fragment) {
      injectUpdateEmailFragment(fragment);
    }

    /**
     * Fragment injection has two steps: the support-fragment injector from this subcomponent and
     * the presenter; there is no framework-fragment injector step as in the activity
     * subcomponents.
     */
    public final UpdateEmailFragment injectUpdateEmailFragment(UpdateEmailFragment instance) {
      FragmentMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      PresenterMembersInjector.injectPresenter(instance, updateEmailPresenter());
      return instance;
    }
  }

  /**
   * Handed out fresh for each VerifyPasswordFragment injection; it follows the same
   * seed-then-build rule as the activity builders.
   */
  public final class VerifyPasswordFragmentSubcomponentBuilder extends VerifyPasswordFragmentSubcomponent.Builder {
    public VerifyPasswordFragment fragment;

    @Override
    public VerifyPasswordFragmentSubcomponent build() {
      if (fragment == null) {
        throw new IllegalStateException(VerifyPasswordFragment.class.getCanonicalName() + " must be set");
      }
      return new VerifyPasswordFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VerifyPasswordFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Follows the factory path: the fragment is wrapped by InstanceFactory,
   * VerifyPasswordPresenterFactory builds a StatusPresenterApi from it, and DoubleCheck keeps that
   * result for this subcomponent.
   */
  public final class VerifyPasswordFragmentSubcomponentImpl implements VerifyPasswordFragmentSubcomponent {
    public VerifyPasswordPresenterFactory presenterFactory;

    public Provider<StatusPresenterApi> presenterProvider;

    public Provider<VerifyPasswordFragment> fragmentProvider;

    public VerifyPasswordFragmentSubcomponentImpl(
        VerifyPasswordFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    public final Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(
              2)
          .put(
              (Class) UpdateEmailFragment.class,
              (Provider) getUpdateEmailFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .put(
              (Class) VerifyPasswordFragment.class,
              (Provider) getVerifyPasswordFragmentSubcomponentBuilderProvider(DaggerAppComponent.this))
          .build();
    }

    public final void initialize(final VerifyPasswordFragmentSubcomponentBuilder builder) {
      // builder.fragment is non-null because build() checked it, so this provider returns that
      // fragment on every get().
      this.fragmentProvider = InstanceFactory.create(builder.fragment);
      this.presenterFactory = VerifyPasswordPresenterFactory.create((Provider) fragmentProvider);
      // The raw cast means the compiler does not check that the factory's output is a
      // StatusPresenterApi.
      this.presenterProvider = DoubleCheck.provider((Provider) presenterFactory);
    }

    @Override
    public void inject(VerifyPasswordFragment fragment) {
      injectVerifyPasswordFragment(fragment);
    }

    /**
     * Sets this subcomponent's support-fragment injector, then the presenter;
     * presenterProvider.get() is where the StatusPresenterApi is first built.
     */
    public final VerifyPasswordFragment injectVerifyPasswordFragment(VerifyPasswordFragment instance) {
      FragmentMembersInjector.injectFragmentInjector(instance, fragmentInjector());
      PresenterMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
