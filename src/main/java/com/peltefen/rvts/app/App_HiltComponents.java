/*
 * Defines the Dagger component tree for the app under Hilt: SingletonC is the root @Component, and
 * every other nested class is a subcomponent with its own scope annotation and builder.
 * Parent-child links are made only through the nested builder modules, each of which declares one
 * subcomponent and binds its Builder to the matching Hilt builder interface. SingletonC reaches
 * ActivityRetainedC and ServiceC, ActivityRetainedC reaches ActivityC and ViewModelC, ActivityC
 * reaches FragmentC and ViewC, and FragmentC reaches ViewWithFragmentC. Each component also
 * implements the generated injector interfaces of the app types at its level, such as App in
 * SingletonC, MainActivity in ActivityC, the fragments and dialogs in FragmentC and the messaging
 * service in ServiceC, and bindings flow downward so a child can use anything its ancestors
 * provide, including AppProvider's from the root.
 */
package com.peltefen.rvts.app;

import com.peltefen.rvts.di.AppProvider;
import com.peltefen.rvts.notifications.MyFirebaseMessagingService_GeneratedInjector;
import com.peltefen.rvts.ui.dialogs.MasterAccountDialog_GeneratedInjector;
import com.peltefen.rvts.ui.dialogs.SelectBSDialog_GeneratedInjector;
import com.peltefen.rvts.ui.main_activity.MainActivity_GeneratedInjector;
import com.peltefen.rvts.ui.screens.acc.AccountFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.acc.AccountNotificationsFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.acc.AccountSensorChartCalendarFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.acc.AccountSensorDescriptionFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.acc.AccountSettingsFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.acc.AccountViewModel_HiltModules;
import com.peltefen.rvts.ui.screens.qrscaner.QRScanerFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.qrscaner.QRScanerViewModel_HiltModules;
import com.peltefen.rvts.ui.screens.scan.ScanFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.scan.ScanViewModel_HiltModules;
import com.peltefen.rvts.ui.screens.settings.SettingsFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.settings.SettingsViewModel_HiltModules;
import com.peltefen.rvts.ui.screens.splashscreen.SplashScreenFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.splashscreen.SplashScreenViewModel_HiltModules;
import com.peltefen.rvts.ui.screens.upload_data.ProgressDialog_GeneratedInjector;
import com.peltefen.rvts.ui.screens.upload_data.UploadDataFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.upload_data.UploadDataViewModel_HiltModules;
import com.peltefen.rvts.ui.screens.upload_data_ble.ProgressBleDialog_GeneratedInjector;
import com.peltefen.rvts.ui.screens.upload_data_ble.UploadDataBleFragment_GeneratedInjector;
import com.peltefen.rvts.ui.screens.upload_data_ble.UploadDataBleViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of components (and their builders) that are installed into other components in the
 * component tree.
 *
 * <p>You should <b>not</b> depend on any class here directly.
 */
public final class App_HiltComponents {
  /**
   * The private constructor keeps this holder from being instantiated; it serves only as a
   * namespace for the nested components, builders and modules, which are all static classes or
   * interfaces.
   */
  private App_HiltComponents() {
  }

  /**
   * A subcomponent of {@link FragmentC}.
   *
   * <p>You should <b>not</b> depend on this component directly.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * A builder of {@link ViewWithFragmentC}.
     *
     * <p>You should <b>not</b> depend on this builder directly.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A subcomponent of {@link ActivityC}.
   *
   * <p>You should <b>not</b> depend on this component directly.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements MasterAccountDialog_GeneratedInjector, SelectBSDialog_GeneratedInjector, AccountFragment_GeneratedInjector, AccountNotificationsFragment_GeneratedInjector, AccountSensorChartCalendarFragment_GeneratedInjector, AccountSensorDescriptionFragment_GeneratedInjector, AccountSettingsFragment_GeneratedInjector, QRScanerFragment_GeneratedInjector, ScanFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, SplashScreenFragment_GeneratedInjector, ProgressDialog_GeneratedInjector, UploadDataFragment_GeneratedInjector, ProgressBleDialog_GeneratedInjector, UploadDataBleFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * A builder of {@link FragmentC}.
     *
     * <p>You should <b>not</b> depend on this builder directly.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A subcomponent of {@link ActivityC}.
   *
   * <p>You should <b>not</b> depend on this component directly.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * A builder of {@link ViewC}.
     *
     * <p>You should <b>not</b> depend on this builder directly.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A subcomponent of {@link ActivityRetainedC}.
   *
   * <p>You should <b>not</b> depend on this component directly.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          QRScanerViewModel_HiltModules.BindsModule.class,
          ScanViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashScreenViewModel_HiltModules.BindsModule.class,
          UploadDataBleViewModel_HiltModules.BindsModule.class,
          UploadDataViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * A builder of {@link ViewModelC}.
     *
     * <p>You should <b>not</b> depend on this builder directly.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A subcomponent of {@link ActivityRetainedC}.
   *
   * <p>You should <b>not</b> depend on this component directly.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * A builder of {@link ActivityC}.
     *
     * <p>You should <b>not</b> depend on this builder directly.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A subcomponent of {@link SingletonC}.
   *
   * <p>You should <b>not</b> depend on this component directly.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          QRScanerViewModel_HiltModules.KeyModule.class,
          ScanViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashScreenViewModel_HiltModules.KeyModule.class,
          UploadDataBleViewModel_HiltModules.KeyModule.class,
          UploadDataViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * A builder of {@link ActivityRetainedC}.
     *
     * <p>You should <b>not</b> depend on this builder directly.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component that is installed in the root component of the component tree.
   *
   * <p>You should <b>not</b> depend on this component directly.
   */
  @Component(
      modules = {
          AppProvider.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Installed in FragmentC, this module is what makes ViewWithFragmentC a child of FragmentC; the
   * subcomponents attribute tells Dagger to generate the child's builder inside the fragment
   * component, so these views see fragment-level and activity-level bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder as the generic ViewWithFragmentComponentBuilder, which
     * FragmentC must supply because it implements ViewWithFragmentComponentBuilderEntryPoint;
     * without this binding that entry point would have nothing to return and Dagger would fail the
     * build.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager gets a FragmentC builder as a FragmentComponentBuilder through the
     * FragmentComponentBuilderEntryPoint that ActivityC implements; injecting a fragment goes
     * builder, then fragment component, then the matching generated injector method that FragmentC
     * implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so ViewC is a sibling of FragmentC: views tied only to an
   * activity get activity-level bindings but none from any fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Required by the ViewComponentBuilderEntryPoint on ActivityC, through which
     * ViewComponentManager asks for a builder typed as ViewComponentBuilder rather than as the
     * nested ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC is a child of the retained component rather
   * than of ActivityC and cannot see activity- or fragment-scoped bindings. Every ViewModel listed
   * has its KeyModule in ActivityRetainedC and its BindsModule in ViewModelC, so the two module
   * lists must stay in step.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * To build a ViewModel, HiltViewModelFactory gets a ViewModelC through this binding and reads
     * the ViewModel factories from it via the ViewModelFactoriesEntryPoint that ViewModelC
     * implements.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, placing ActivityC under the retained component, so
   * activity-scoped objects can use ActivityRetainedScoped bindings that live longer than any
   * single ActivityC.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this binding through the ActivityComponentBuilderEntryPoint
     * that ActivityRetainedC implements, so an ActivityC can only be built once the retained
     * component exists.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in the root SingletonC, which makes ActivityRetainedC a direct child of the
   * application-wide component with access to every root binding, including those from
   * AppProvider.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC exposes this builder through the ActivityRetainedComponentBuilderEntryPoint it
     * implements; the retained component is the first step below the root on the path to any
     * activity, fragment, view or ViewModel component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also installed in SingletonC, so ServiceC sits beside ActivityRetainedC rather than under it;
   * services get root bindings but nothing at activity or ViewModel level.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager obtains the builder through the ServiceComponentBuilderEntryPoint on
     * SingletonC and uses the resulting ServiceC to run the messaging service's generated
     * injector.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * A subcomponent of {@link SingletonC}.
   *
   * <p>You should <b>not</b> depend on this component directly.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements MyFirebaseMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * A builder of {@link ServiceC}.
     *
     * <p>You should <b>not</b> depend on this builder directly.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
