/*
 * Builds and holds the app's object graph. A root component creates one provider per shared
 * service: settings store, logger, SDK, database, repositories, locale and formatters. Nested
 * components for the retained activity scope, the activity, its fragments and the view models all
 * read from those same providers. SingletonProvider and ViewModelInstanceProvider each switch on
 * an integer index to build one type, and they fetch their dependencies through the root
 * component's provider fields, so nothing is built until the first provide call. Every provider
 * field must be assigned before any provide call, because each index case reads sibling fields
 * that would otherwise still be null.
 */
package app.di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.logexport.LogExportDependencies;
import app.logexport.LogFileDependencies;
import app.logexport.LogsExportController;
import app.motor.VoltageLevel;
import app.settings.SettingsStore;
import app.settings.SharedPrefsSettingsStore;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import app.renlerex.LockAuthenticationController;

import buildflavor.FlavorProvider;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.ViewModelLifecycle;

import clock.TimeSources;

import dagger.hilt.android.ActivityRetainedLifecycle;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.arch.core.executor.ArchTaskExecutor;

import flavor.AppFlavorProvider;

import format.StringFormatter;

import holders.LocaleHolder;

import javax.inject.Provider;

import app.lock2.LockDao;
import app.lock2.LockRepository;

import app.lock3.SmackLockApi;

import logger.LogcatDelegate;
import logger.NullSmackLogger;
import app.logging.SmackLogger;

import log.DeviceLogger;

import app.mailbox.SmackMailboxApi;

import app.measure.api.SmackMeasurementApi;

import modules.SmackModule;
import modules.StringModule;

import motorcontrol.state.LockApiHolder;
import motorcontrol.state.MotorControlRepository;

import motorvalidation.MotorControlValidator;

import motorcontrol.movement.MovementMethod;
import movement.RangeKindFormatter;

import app.nfc.NfcForegroundDispatcher;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.DoubleCheck;

import app.sdk.SmackSdk;

import app.smack.DefaultSmackApi;
import app.smack.DefaultSmackClient;

import dagger.internal.LazyClassKeyMap;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import dagger.internal.MapBuilder;

import strings.StringProvider;
import strings.StringProviderImpl;

import time.TimeProvider;

import kotlin.jvm.internal.Intrinsics;

import validation.ValueValidator;

import values.StringValueProvider;
import values.VoltageLevelFormatter;

import view.LocaleModule;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.belvozo.smack.showcase.MainActivity;
import com.belvozo.smack.showcase.SmackShowcaseApplication;
import com.belvozo.smack.showcase.about.AboutFragment;
import com.belvozo.smack.showcase.about.AboutViewModel;
import com.belvozo.smack.showcase.commandtest.CommandTestFragment;
import com.belvozo.smack.showcase.commandtest.CommandTestViewModel;
import com.belvozo.smack.showcase.commandtest.measurement.MeasurementFragment;
import com.belvozo.smack.showcase.commandtest.measurement.MeasurementViewModel;
import com.belvozo.smack.showcase.communicationlogs.CommunicationLogsFragment;
import com.belvozo.smack.showcase.communicationlogs.CommunicationLogsViewModel;
import com.belvozo.smack.showcase.data.database.AppDatabase;
import com.belvozo.smack.showcase.lockaction.LockActionFragment;
import com.belvozo.smack.showcase.lockaction.LockActionViewModel;
import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationFragment;
import com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel;
import com.belvozo.smack.showcase.lockaction.history.LockHistoryFragment;
import com.belvozo.smack.showcase.locklist.LockListFragment;
import com.belvozo.smack.showcase.locklist.LockListViewModel;
import com.belvozo.smack.showcase.motorcontrol.MotorControlFragment;
import com.belvozo.smack.showcase.motorcontrol.MotorControlViewModel;
import com.belvozo.smack.showcase.onboarding.username.NameFragment;
import com.belvozo.smack.showcase.onboarding.username.NameViewModel;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Root scope of the graph; one instance serves the whole application, and all nested components
 * keep a reference to it so they resolve shared services from the same provider fields.
 */
public final class ShowcaseComponent extends ComponentBase {
    /**
     * Self-reference handed to builders such as the retained component builder, so nested scopes
     * get this exact root instance.
     */
    public final ShowcaseComponent component = this;

    /**
     * Holds the SettingsStore built by index 0 (a SharedPrefsSettingsStore); despite the field
     * name, it is injected wherever a settings store is needed, including MainActivity and several
     * view models.
     */
    public Provider<SettingsStore> platformInfoProvider;

    /**
     * Index 3; also read by index 2 to choose the logger, and by the About and LockList view
     * models.
     */
    public Provider<AppFlavorProvider> appFlavorProvider;

    /**
     * Index 4; shared by the logger, the lock authentication controller and the lock action view
     * model.
     */
    public Provider<TimeProvider> timeProvider;

    /**
     * Index 2; the logger that index 1 passes into the SDK's client, so SDK traffic and the
     * communication logs screen use the same logger instance.
     */
    public Provider<SmackLogger> smackLoggerProvider;

    /**
     * Index 1; the SDK is the most widely shared object, read by MainActivity, most view models,
     * index 9, index 12 and the log export controller.
     */
    public Provider<SmackSdk> smackSdkProvider;

    /**
     * Index 5; the string source behind the formatter, the value providers and several fragments.
     */
    public Provider<StringProvider> stringProvider;

    /**
     * Index 8; built by reflection and configured by hand in that case, and read only through
     * index 7.
     */
    public Provider<AppDatabase> appDatabaseProvider;

    /**
     * Index 7; the DAO taken from the database, feeding the repository at index 6.
     */
    public Provider<LockDao> lockDaoProvider;

    /**
     * Index 6; the single LockRepository shared by the authentication controller and the
     * lock-related view models.
     */
    public Provider<LockRepository> lockRepositoryProvider;

    /**
     * Index 9; holds a LockAuthenticationController rather than anything named a manager.
     */
    public Provider<LockAuthenticationController> lockManagerProvider;

    /**
     * Index 10.
     */
    public Provider<StringFormatter> stringFormatterProvider;

    /**
     * Index 11; the locale is read from the configuration when index 11 first runs.
     */
    public Provider<Locale> localeProvider;

    /**
     * Index 12; holds a LockApiHolder wrapping the SDK's lock API.
     */
    public Provider<LockApiHolder> sdkRepositoryProvider;

    /**
     * Index 14; shared by index 13 and index 16.
     */
    public Provider<StringValueProvider<VoltageLevel>> clampingVoltageValuesProvider;

    /**
     * Index 15; shared by index 13 and index 16.
     */
    public Provider<StringValueProvider<MovementMethod>> movementMethodValuesProvider;

    /**
     * Index 13; holds a ValueValidator, used by the motor control view model.
     */
    public Provider<ValueValidator> motorControlFormatterProvider;

    /**
     * Index 16.
     */
    public Provider<MotorControlRepository> motorControlRepositoryProvider;

    /**
     * Only null-checked in index 0; its static checkParameter helper is used throughout the
     * provider cases.
     */
    public final SmackModule smackModule;

    /**
     * Source of the application Context for indices 0, 5, 8 and 11, and of the Application given
     * to the view model factory.
     */
    public final ApplicationContextModule applicationModule;

    /**
     * Also typed SmackModule; only null-checked in index 4.
     */
    public final SmackModule timeModule;

    /**
     * Only null-checked in index 5.
     */
    public final StringModule stringModule;

    /**
     * Only null-checked in index 11.
     */
    public final LocaleModule localeModule;

    /**
     * Parameter order differs from field order, and the second and fourth parameters share the
     * type SmackModule, so swapping them at a call site still compiles.
     */
    public ShowcaseComponent(ApplicationContextModule applicationModule, SmackModule timeModule, LocaleModule localeModule,
            SmackModule smackModule, StringModule stringModule) {
        this.smackModule = smackModule;
        this.applicationModule = applicationModule;
        this.timeModule = timeModule;
        this.stringModule = stringModule;
        this.localeModule = localeModule;
        // each singleton provider is wrapped once so that it creates its instance only once
        // SingletonProvider neither extends nor implements CachedProvider, so this guard always
        // takes the wrapping branch.
        this.platformInfoProvider = DoubleCheck.provider(new SingletonProvider<SettingsStore>(this, 0));
        this.appFlavorProvider = DoubleCheck.provider(new SingletonProvider<AppFlavorProvider>(this, 3));
        this.timeProvider = DoubleCheck.provider(new SingletonProvider<TimeProvider>(this, 4));
        this.smackLoggerProvider = DoubleCheck.provider(new SingletonProvider<SmackLogger>(this, 2));
        this.smackSdkProvider = DoubleCheck.provider(new SingletonProvider<SmackSdk>(this, 1));
        this.stringProvider = DoubleCheck.provider(new SingletonProvider<StringProvider>(this, 5));
        this.appDatabaseProvider = DoubleCheck.provider(new SingletonProvider<AppDatabase>(this, 8));
        this.lockDaoProvider = DoubleCheck.provider(new SingletonProvider<LockDao>(this, 7));
        this.lockRepositoryProvider = DoubleCheck.provider(new SingletonProvider<LockRepository>(this, 6));
        this.lockManagerProvider = DoubleCheck.provider(new SingletonProvider<LockAuthenticationController>(this, 9));
        this.stringFormatterProvider = DoubleCheck.provider(new SingletonProvider<StringFormatter>(this, 10));
        this.localeProvider = DoubleCheck.provider(new SingletonProvider<Locale>(this, 11));
        this.sdkRepositoryProvider = DoubleCheck.provider(new SingletonProvider<LockApiHolder>(this, 12));
        this.clampingVoltageValuesProvider = DoubleCheck.provider(new SingletonProvider<StringValueProvider<VoltageLevel>>(this, 14));
        this.movementMethodValuesProvider = DoubleCheck.provider(new SingletonProvider<StringValueProvider<MovementMethod>>(this, 15));
        this.motorControlFormatterProvider = DoubleCheck.provider(new SingletonProvider<ValueValidator>(this, 13));
        this.motorControlRepositoryProvider = DoubleCheck.provider(new SingletonProvider<MotorControlRepository>(this, 16));
    }

    /**
     * Nothing is injected into the application object itself.
     */
    @Override
    public void inject(SmackShowcaseApplication smackShowcaseApplication) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder is returned on each call; it carries only the root component.
        return new ActivityRetainedComponentBuilder(component);
    }

    /**
     * One class covers all seventeen root bindings. The index picked in the root constructor
     * selects the case in provide, and any other index fails with an AssertionError. It keeps only
     * a back-reference to the root, so every dependency it needs is fetched through the root's
     * provider fields at provide time.
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        public final ShowcaseComponent component;

        public final int providerIndex;

        @Override
        public T get() {
            // Each case builds exactly one type; the field that holds a given index is listed
            // beside that field's declaration.
            switch (providerIndex) {
                // The module is only null-checked; the store is built from the application
                // Context.
                case 0: {
                    ShowcaseComponent singleton = component;
                    SmackModule module = singleton.smackModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.applicationModule);
                    Objects.requireNonNull(module);
                    return (T) new SharedPrefsSettingsStore(context);
                }
                case 1: {
                    // The logger is fetched first, so on the first SDK request, index 2 (and with
                    // it indices 3 and 4) is built before the SDK.
                    final SmackLogger smackLogger = component.smackLoggerProvider.get();
                    Intrinsics.checkNotNullParameter(smackLogger, "smackLogger");
                    // The SDK runs its work on the shared background dispatcher pool.
                    final CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    Intrinsics.checkNotNullParameter(dispatcher, "coroutineDispatcher");
                    // This client carries the injected logger, and every API built below is given
                    // this one client, so all SDK traffic goes through it.
                    final DefaultSmackClient smackClient = new DefaultSmackClient(smackLogger);
                    final NfcForegroundDispatcher nfcForegroundDispatcher = new NfcForegroundDispatcher();
                    final DefaultSmackApi defaultSmackApi = new DefaultSmackApi(smackClient);
                    // The mailbox API sits on the client and the default API; the lock and
                    // measurement APIs are then built on the client and the mailbox API.
                    final SmackMailboxApi smackMailboxApi = new SmackMailboxApi(smackClient, defaultSmackApi);
                    final SmackLockApi lockApi = new SmackLockApi(smackClient, smackMailboxApi);
                    final SmackMeasurementApi smackMeasurementApi = new SmackMeasurementApi(smackClient, smackMailboxApi);
                    return (T) new SmackSdk(smackClient, nfcForegroundDispatcher, dispatcher, defaultSmackApi, smackMailboxApi, lockApi, smackMeasurementApi);
                }
                // The flavor chooses the logger. Development gets a timestamped logger with a
                // logcat delegate, production gets a NullSmackLogger, and any other flavor gets a
                // timestamped logger with a null delegate. Development is tested first, so it wins
                // if both checks are true.
                case 2: {
                    ShowcaseComponent singleton = component;
                    FlavorProvider flavorProvider = singleton.appFlavorProvider.get();
                    TimeProvider timeProvider = singleton.timeProvider.get();
                    Intrinsics.checkNotNullParameter(flavorProvider, "flavorProvider");
                    Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
                    return flavorProvider.isDevelopment() ? (T) new DeviceLogger(timeProvider, new LogcatDelegate())
                            : flavorProvider.isProduction() ? (T) new NullSmackLogger()
                            : (T) new DeviceLogger(timeProvider, null);
                }
                case 3: {
                    return (T) new AppFlavorProvider();
                }
                case 4: {
                    // The provider instance is single, but it is a method reference to
                    // TimeSources.currentTime, so each call reads the clock again instead of
                    // returning a fixed value.
                    Objects.requireNonNull(component.timeModule);
                    return (T) (TimeProvider) TimeSources::currentTime;
                }
                case 5: {
                    ShowcaseComponent singleton = component;
                    StringModule module = singleton.stringModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.applicationModule);
                    Objects.requireNonNull(module);
                    return (T) new StringProviderImpl(context);
                }
                // The first request for the repository triggers the chain 6 → 7 → 8, opening the
                // database setup on that calling thread.
                case 6: {
                    LockDao lockDao = component.lockDaoProvider.get();
                    Intrinsics.checkNotNullParameter(lockDao, "lockDao");
                    return (T) new LockRepository(lockDao);
                }
                case 7: {
                    // The DAO comes from the database instance, so every DAO user shares the one
                    // database built by index 8.
                    AppDatabase database = component.appDatabaseProvider.get();
                    Intrinsics.checkNotNullParameter(database, "appDatabase");
                    LockDao lockDao = database.lockDao();
                    // A null DAO fails here with a NullPointerException carrying this message, not
                    // later at first use.
                    Objects.requireNonNull(lockDao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) lockDao;
                }
                // Builds the database by hand. It configures settings, finds the generated
                // implementation class, wires its open helper and executors, and then checks that
                // the configured type converters match exactly what the database declares.
                case 8: {
                    final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                    final RoomDatabase.MigrationContainer container = new RoomDatabase.MigrationContainer();
                    // The same IO executor is passed twice in the settings and reused below for
                    // both queries and the transaction queue.
                    final Executor queryExecutor = ArchTaskExecutor.getIOThreadExecutor();
                    final FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
                    ActivityManager activityManager;
                    RoomDatabase.JournalMode journalMode;
                    // journal mode 3 (write-ahead logging) unless the device is low on RAM, then 2
                    DatabaseConfiguration databaseConfiguration = new DatabaseConfiguration(
                            context,
                            "smack_showcase_db",
                            openHelperFactory,
                            container,
                            null,
                            false,
                            journalMode = (activityManager = (ActivityManager) context.getSystemService("activity")) != null
                                    && !activityManager.isLowRamDevice() ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE,
                            queryExecutor,
                            queryExecutor,
                            false,
                            false,
                            true,
                            null,
                            null,
                            null,
                            null,
                            null
                    );
                    // the generated implementation is looked up by name: <package>.<Outer_Inner>_Impl
                    String fullPackageName = AppDatabase.class.getPackage().getName();
                    String canonicalName = AppDatabase.class.getCanonicalName();
                    // Example: for a top-level class AppDatabase in its package, the part after
                    // "package." is "AppDatabase", which gives "AppDatabase_Impl". A nested
                    // Outer.Inner would give "Outer_Inner_Impl".
                    String className = (!fullPackageName.isEmpty() ? canonicalName.substring(fullPackageName.length() + 1) : canonicalName)
                            .replace('.', '_') + "_Impl";
                    Object created;
                    try {
                        // The package variable is reused to hold the full class name; an empty
                        // package means the class name is used alone.
                        fullPackageName = fullPackageName.isEmpty() ? className : fullPackageName + "." + className;
                        // Class.newInstance needs an accessible no-argument constructor. The three
                        // reflective failures are each turned into a RuntimeException with a
                        // specific message.
                        created = Class.forName(fullPackageName, true, AppDatabase.class.getClassLoader()).newInstance();
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + className + " does not exist");
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
                    }
                    AppDatabase instance = (AppDatabase) created;
                    // init wires the open helper and executors and checks the type converters.
                    instance.init(databaseConfiguration);
                    return (T) instance;
                }
                // The controller receives only the SDK's lockApi field, plus the shared repository
                // and time provider. Fetch order is SDK, then repository (opening the database),
                // then time.
                case 9: {
                    ShowcaseComponent singleton = component;
                    SmackSdk smackSdk = singleton.smackSdkProvider.get();
                    LockRepository lockRepository = singleton.lockRepositoryProvider.get();
                    TimeProvider timeProvider = singleton.timeProvider.get();
                    Intrinsics.checkNotNullParameter(smackSdk, "smackSdk");
                    Intrinsics.checkNotNullParameter(lockRepository, "lockRepository");
                    Intrinsics.checkNotNullParameter(timeProvider, "dateTimeProvider");
                    return (T) new LockAuthenticationController(smackSdk.lockApi, lockRepository, timeProvider);
                }
                // The formatter wraps the shared string provider from index 5.
                case 10: {
                    StringProvider strings = component.stringProvider.get();
                    Intrinsics.checkNotNullParameter(strings, "stringProvider");
                    return (T) new StringFormatter(strings);
                }
                // The locale comes from the application Context's resource configuration, read
                // once when this case runs.
                case 11: {
                    ShowcaseComponent singleton = component;
                    LocaleModule module = singleton.localeModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singleton.applicationModule);
                    Objects.requireNonNull(module);
                    int sdkInt = Build.VERSION.SDK_INT;
                    Configuration configuration = context.getResources().getConfiguration();
                    Locale locale;
                    String expression;
                    // API level 24 and above take the first entry of the locale list; older levels
                    // read the single configuration locale.
                    if (sdkInt >= 24) {
                        locale = configuration.getLocales().get(0);
                        expression = "{\n            appContext\u2026.locales.get(0)\n        }";
                    } else {
                        locale = configuration.locale;
                        expression = "{\n            appContext\u2026guration.locale\n        }";
                    }
                    // The check receives the locale together with a text of the expression that
                    // produced it.
                    Intrinsics.checkNotNullExpressionValue(locale, expression);
                    return (T) locale;
                }
                // The holder wraps the SDK's lock API, so it talks through the same client as the
                // rest of the SDK.
                case 12: {
                    SmackSdk smackSdk = component.smackSdkProvider.get();
                    Intrinsics.checkNotNullParameter(smackSdk, "smackSdk");
                    return (T) new LockApiHolder(smackSdk.lockApi);
                }
                // Built from the string provider and the two value providers of indices 14 and 15,
                // which all hold the same string source.
                case 13: {
                    ShowcaseComponent singleton = component;
                    StringProvider strings = singleton.stringProvider.get();
                    StringValueProvider<VoltageLevel> clampingVoltageValues = singleton.clampingVoltageValuesProvider.get();
                    StringValueProvider<MovementMethod> movementMethodValues = singleton.movementMethodValuesProvider.get();
                    Intrinsics.checkNotNullParameter(strings, "stringProvider");
                    Intrinsics.checkNotNullParameter(clampingVoltageValues, "clampingVoltageStringValueProvider");
                    Intrinsics.checkNotNullParameter(movementMethodValues, "movementMethodStringValueProvider");
                    return (T) new ValueValidator(strings, clampingVoltageValues, movementMethodValues);
                }
                case 14: {
                    StringProvider strings = component.stringProvider.get();
                    Intrinsics.checkNotNullParameter(strings, "stringProvider");
                    // Covers every VoltageLevel constant, each formatted through the shared string
                    // provider.
                    return (T) new StringValueProvider<>(VoltageLevel.values(), new VoltageLevelFormatter(strings));
                }
                case 15: {
                    StringProvider strings = component.stringProvider.get();
                    Intrinsics.checkNotNullParameter(strings, "stringProvider");
                    // Covers every RangeKind constant, formatted the same way as index 14.
                    return (T) new StringValueProvider<>(MovementMethod.values(), new RangeKindFormatter(strings));
                }
                // Gets the same three shared inputs as index 13, plus a fresh
                // MotorControlValidator created for this repository.
                case 16: {
                    ShowcaseComponent singleton = component;
                    StringProvider strings = singleton.stringProvider.get();
                    StringValueProvider<VoltageLevel> clampingVoltageValues = singleton.clampingVoltageValuesProvider.get();
                    StringValueProvider<MovementMethod> movementMethodValues = singleton.movementMethodValuesProvider.get();
                    Intrinsics.checkNotNullParameter(strings, "stringProvider");
                    Intrinsics.checkNotNullParameter(clampingVoltageValues, "clampingVoltageStringValueProvider");
                    Intrinsics.checkNotNullParameter(movementMethodValues, "movementMethodStringValueProvider");
                    return (T) new MotorControlRepository(strings, clampingVoltageValues, movementMethodValues, new MotorControlValidator());
                }
                default:
                    throw new AssertionError(providerIndex);

            }
        }

        /**
         * Only stores the arguments; the matching case runs on the first provide call.
         */
        public SingletonProvider(final ShowcaseComponent component, final int providerIndex) {
            this.component = component;
            this.providerIndex = providerIndex;
        }
    }

    /**
     * Scope that outlives configuration changes of an activity. It keeps the root component and
     * one provider for the retained lifecycle object, and it creates the builders for activity
     * components.
     */
    public static final class ActivityRetainedComponent extends HiltComponentActivityBase {
        public final ActivityRetainedComponent component = this;

        public final ShowcaseComponent singletonComponent;

        public Provider<ActivityRetainedLifecycle> managerProvider;

        public ActivityRetainedComponent(final ShowcaseComponent showcaseComponent) {
            this.singletonComponent = showcaseComponent;
            // Wrapped in CachedProvider, like the root providers, so
            // activityRetainedComponentManager returns one object for this component.
            this.managerProvider = DoubleCheck.provider(new RetainedManagerProvider<ActivityRetainedLifecycle>(showcaseComponent, this, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each activity component builder gets both the root and this retained component.
            return new ActivityComponentBuilder(singletonComponent, component);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return managerProvider.get();
        }

        /**
         * Builds the retained lifecycle object fresh on every call; the wrapper at construction
         * limits it to one per retained component.
         */
        public static final class RetainedManagerProvider<T> implements Provider<T> {
            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }

            public RetainedManagerProvider(ShowcaseComponent showcaseComponent, ActivityRetainedComponent component, int providerIndex) {
            }
        }
    }

    /**
     * Scope for view models. Its providers are not wrapped in CachedProvider, so each provide call
     * builds a new view model, while every dependency comes from the root's shared providers.
     */
    public static final class ViewModelComponent extends FragmentBase {
        public final ViewModelComponent component = this;

        public final ShowcaseComponent singletonComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

        public Provider<AboutViewModel> aboutViewModelProvider;

        public Provider<CommandTestViewModel> commandTestViewModelProvider;

        public Provider<CommunicationLogsViewModel> communicationLogsViewModelProvider;

        public Provider<LockActionViewModel> lockActionViewModelProvider;

        public Provider<LockAuthenticationViewModel> lockAuthenticationViewModelProvider;

        public Provider<LockListViewModel> lockListViewModelProvider;

        public Provider<MeasurementViewModel> measurementViewModelProvider;

        public Provider<MotorControlViewModel> motorControlViewModelProvider;

        public Provider<NameViewModel> nameViewModelProvider;

        /**
         * The index passed to each provider below must match its case in
         * ViewModelInstanceProvider.provide: 0 About through 8 Name.
         */
        public ViewModelComponent(final ShowcaseComponent showcaseComponent, final ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
            this.singletonComponent = showcaseComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            // Index 0 builds an AboutViewModel; each following line shifts the index by one, in
            // the order of the fields above.
            this.aboutViewModelProvider = new ViewModelInstanceProvider<>(showcaseComponent, activityRetainedComponent, this, 0);
            this.commandTestViewModelProvider = new ViewModelInstanceProvider<>(showcaseComponent, activityRetainedComponent, this, 1);
            this.communicationLogsViewModelProvider = new ViewModelInstanceProvider<>(showcaseComponent, activityRetainedComponent, this, 2);
            this.lockActionViewModelProvider = new ViewModelInstanceProvider<>(showcaseComponent, activityRetainedComponent, this, 3);
            this.lockAuthenticationViewModelProvider = new ViewModelInstanceProvider<>(showcaseComponent, activityRetainedComponent, this, 4);
            this.lockListViewModelProvider = new ViewModelInstanceProvider<>(showcaseComponent, activityRetainedComponent, this, 5);
            this.measurementViewModelProvider = new ViewModelInstanceProvider<>(showcaseComponent, activityRetainedComponent, this, 6);
            this.motorControlViewModelProvider = new ViewModelInstanceProvider<>(showcaseComponent, activityRetainedComponent, this, 7);
            this.nameViewModelProvider = new ViewModelInstanceProvider<>(showcaseComponent, activityRetainedComponent, this, 8);
        }

        /**
         * Maps each view model's full class name to its provider. These keys must equal the
         * strings listed in ActivityComponent.viewModelFactoryBuilder, or a view model would be
         * listed but not built.
         */
        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // Sized for the nine entries added below.
            final MapBuilder viewModelMapBuilder = MapBuilder.newMapBuilder(9);

            viewModelMapBuilder.put("com.belvozo.smack.showcase.about.AboutViewModel", aboutViewModelProvider);

            viewModelMapBuilder.put("com.belvozo.smack.showcase.commandtest.CommandTestViewModel", commandTestViewModelProvider);

            viewModelMapBuilder.put("com.belvozo.smack.showcase.communicationlogs.CommunicationLogsViewModel", communicationLogsViewModelProvider);

            viewModelMapBuilder.put("com.belvozo.smack.showcase.lockaction.LockActionViewModel", lockActionViewModelProvider);

            viewModelMapBuilder.put("com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel", lockAuthenticationViewModelProvider);

            viewModelMapBuilder.put("com.belvozo.smack.showcase.locklist.LockListViewModel", lockListViewModelProvider);

            viewModelMapBuilder.put("com.belvozo.smack.showcase.commandtest.measurement.MeasurementViewModel", measurementViewModelProvider);

            viewModelMapBuilder.put("com.belvozo.smack.showcase.motorcontrol.MotorControlViewModel", motorControlViewModelProvider);

            viewModelMapBuilder.put("com.belvozo.smack.showcase.onboarding.username.NameViewModel", nameViewModelProvider);
            // With nine entries the map is never empty, so the unmodifiable-map branch is always
            // taken here.
            return LazyClassKeyMap.of(viewModelMapBuilder.build());
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }

        /**
         * Keeps only its view model component and index. Each provide call constructs a fresh view
         * model from the root's shared services, and an unknown index fails with an
         * AssertionError.
         */
        public static final class ViewModelInstanceProvider<T> implements Provider<T> {
            public final ViewModelComponent viewModelComponent;

            public final int providerIndex;

            public ViewModelInstanceProvider(ShowcaseComponent showcaseComponent, ActivityRetainedComponent activityRetainedComponent, ViewModelComponent viewModelComponent, int providerIndex) {
                this.viewModelComponent = viewModelComponent;
                this.providerIndex = providerIndex;
            }

            @Override
            public T get() {
                switch (providerIndex) {
                    case 0: {
                        return (T) new AboutViewModel(viewModelComponent.singletonComponent.appFlavorProvider.get());
                    }
                    case 1: {
                        ShowcaseComponent singletonComponent = viewModelComponent.singletonComponent;
                        // Gets the string provider, settings store and SDK.
                        return (T) new CommandTestViewModel(singletonComponent.stringProvider.get(), singletonComponent.platformInfoProvider.get(), singletonComponent.smackSdkProvider.get());
                    }
                    case 2: {
                        return (T) new CommunicationLogsViewModel(viewModelComponent.singletonComponent.smackLoggerProvider.get());
                    }
                    case 3: {
                        ShowcaseComponent singletonComponent = viewModelComponent.singletonComponent;
                        // Gets the SDK, settings store, time provider and shared lock repository.
                        return (T) new LockActionViewModel(singletonComponent.smackSdkProvider.get(), singletonComponent.platformInfoProvider.get(), singletonComponent.timeProvider.get(), singletonComponent.lockRepositoryProvider.get());
                    }
                    case 4: {
                        Objects.requireNonNull(viewModelComponent);
                        ShowcaseComponent singletonComponent = viewModelComponent.singletonComponent;
                        // Gets the shared LockAuthenticationController from the
                        // lockManagerProvider field, along with the SDK, repository, formatter and
                        // string provider.
                        return (T) new LockAuthenticationViewModel(singletonComponent.smackSdkProvider.get(), singletonComponent.lockManagerProvider.get(), singletonComponent.lockRepositoryProvider.get(), singletonComponent.stringFormatterProvider.get(), singletonComponent.stringProvider.get());
                    }
                    case 5: {
                        ShowcaseComponent singletonComponent = viewModelComponent.singletonComponent;
                        // Gets the settings store, repository, string provider and flavor
                        // provider.
                        return (T) new LockListViewModel(singletonComponent.platformInfoProvider.get(), singletonComponent.lockRepositoryProvider.get(), singletonComponent.stringProvider.get(), singletonComponent.appFlavorProvider.get());
                    }
                    case 6: {
                        ShowcaseComponent singletonComponent = viewModelComponent.singletonComponent;
                        // A new LocaleHolder is created for each view model around the one shared
                        // locale.
                        return (T) new MeasurementViewModel(new LocaleHolder(singletonComponent.localeProvider.get()), singletonComponent.smackSdkProvider.get());
                    }
                    case 7: {
                        ShowcaseComponent singletonComponent = viewModelComponent.singletonComponent;
                        // Receives the LockApiHolder through sdkRepositoryProvider and the
                        // ValueValidator through motorControlFormatterProvider, as well as the
                        // SDK, repository and motor control repository.
                        return (T) new MotorControlViewModel(singletonComponent.smackSdkProvider.get(), singletonComponent.sdkRepositoryProvider.get(), singletonComponent.lockRepositoryProvider.get(), singletonComponent.motorControlFormatterProvider.get(), singletonComponent.motorControlRepositoryProvider.get());
                    }
                    case 8: {
                        return (T) new NameViewModel(viewModelComponent.singletonComponent.platformInfoProvider.get());
                    }
                    default:
                        throw new AssertionError(providerIndex);
                }
            }

        }
    }

    /**
     * Per-activity scope. It injects MainActivity from the root providers and builds the factory
     * description that lets view models be created from this activity's scope.
     */
    public static final class ActivityComponent extends MainActivityBase {
        public final ActivityComponent component = this;

        public final ShowcaseComponent singletonComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

        public ActivityComponent(final ShowcaseComponent showcaseComponent, final ActivityRetainedComponent activityRetainedComponent, Activity activity) {
            this.singletonComponent = showcaseComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A null Application fails here with the given message.
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // The same nine class names as the keys in viewModelMap, in the same order.
            ArrayList<String> viewModelKeys = new ArrayList<>(9);
            viewModelKeys.add("com.belvozo.smack.showcase.about.AboutViewModel");
            viewModelKeys.add("com.belvozo.smack.showcase.commandtest.CommandTestViewModel");
            viewModelKeys.add("com.belvozo.smack.showcase.communicationlogs.CommunicationLogsViewModel");
            viewModelKeys.add("com.belvozo.smack.showcase.lockaction.LockActionViewModel");
            viewModelKeys.add("com.belvozo.smack.showcase.lockaction.authentication.LockAuthenticationViewModel");
            viewModelKeys.add("com.belvozo.smack.showcase.locklist.LockListViewModel");
            viewModelKeys.add("com.belvozo.smack.showcase.commandtest.measurement.MeasurementViewModel");
            viewModelKeys.add("com.belvozo.smack.showcase.motorcontrol.MotorControlViewModel");
            viewModelKeys.add("com.belvozo.smack.showcase.onboarding.username.NameViewModel");
            // Each name marks a class whose view model this component builds.
            Map<String, Boolean> keySet = new HashMap<>();
            for (String viewModelKey : viewModelKeys) {
                keySet.put(viewModelKey, true);
            }
            // The view component builder carries the root and retained components, so view models
            // created through the factory use the same shared services as the activity.
            ViewComponentBuilder viewComponentBuilder = new ViewComponentBuilder(singletonComponent, activityRetainedComponent);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keySet), viewComponentBuilder);
        }

        @Override
        public void inject(MainActivity activity) {
            // MainActivity receives the shared settings store and SDK, the same instances the view
            // models get.
            activity.sharedPreferencesProvider = singletonComponent.platformInfoProvider.get();
            activity.smackSdk = singletonComponent.smackSdkProvider.get();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each fragment component builder carries the root, the retained and this activity
            // component.
            return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, component);
        }
    }

    /**
     * Per-fragment scope. It sets fields on each fragment type from the root providers; the empty
     * inject methods leave those fragments without injected fields.
     */
    public static final class FragmentComponent extends ScreenFragmentBase {
        public final ShowcaseComponent singletonComponent;

        public final ActivityComponent activityComponent;

        public FragmentComponent(final ShowcaseComponent showcaseComponent, final ActivityRetainedComponent activityRetainedComponent, final ActivityComponent activityComponent, Fragment fragment) {
            this.singletonComponent = showcaseComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments reuse the activity's factory description, so a view model requested from a
            // fragment resolves the same keys and shared services, though a new factory object is
            // built on each call.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectFragment(LockAuthenticationFragment lockAuthenticationFragment) {
            // Receives the shared string provider.
            lockAuthenticationFragment.stringProvider = singletonComponent.stringProvider.get();
        }

        @Override
        public void inject(CommandTestFragment commandTestFragment) {

        }

        @Override
        public void inject(NameFragment nameFragment) {

        }

        @Override
        public void inject(AboutFragment aboutFragment) {

        }

        @Override
        public void inject(CommunicationLogsFragment communicationLogsFragment) {
            // A new LogsExportController is built on each injection. Both dependency groups
            // receive the SDK from the same cached provider, so they share one SDK instance.
            communicationLogsFragment.tracker = new LogsExportController(new LogExportDependencies(singletonComponent.smackLoggerProvider.get(), singletonComponent.appFlavorProvider.get(), singletonComponent.smackSdkProvider.get()), new LogFileDependencies(singletonComponent.platformInfoProvider.get(), singletonComponent.timeProvider.get(), singletonComponent.smackSdkProvider.get()));
        }

        @Override
        public void inject(MeasurementFragment measurementFragment) {

        }

        @Override
        public void inject(LockListFragment lockListFragment) {

        }

        @Override
        public void inject(LockActionFragment lockActionFragment) {
            // Receives the shared string provider.
            lockActionFragment.stringProvider = singletonComponent.stringProvider.get();
        }

        @Override
        public void inject(MotorControlFragment motorControlFragment) {
            // The field named appSettings receives the shared StringProvider.
            motorControlFragment.appSettings = singletonComponent.stringProvider.get();
        }

        @Override
        public void inject(LockHistoryFragment lockHistoryFragment) {

        }
    }

    /**
     * Holds the root and retained components that the view model factory passes on when view
     * models are built.
     */
    public static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        public SavedStateHandle savedStateHandle;

        public final ShowcaseComponent singletonComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

        public ViewComponentBuilder(final ShowcaseComponent showcaseComponent, final ActivityRetainedComponent activityRetainedComponent) {
            this.singletonComponent = showcaseComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle);
        }
    }

    /**
     * Holds the three outer scopes a FragmentComponent is built from.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public Fragment fragment;

        public final ShowcaseComponent singletonComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

        public final ActivityComponent activityComponent;

        public FragmentComponentBuilder(final ShowcaseComponent showcaseComponent, final ActivityRetainedComponent activityRetainedComponent, final ActivityComponent activityComponent) {
            this.singletonComponent = showcaseComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragment);
        }
    }

    /**
     * Holds the root and retained components an ActivityComponent is built from.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        public Activity activity;

        public final ShowcaseComponent singletonComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

        public ActivityComponentBuilder(final ShowcaseComponent showcaseComponent, final ActivityRetainedComponent activityRetainedComponent) {
            this.singletonComponent = showcaseComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponent(singletonComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * Holds only the root component; it is returned by the root's retainedComponentBuilder.
     */
    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public final ShowcaseComponent component;

        public ActivityRetainedComponentBuilder(final ShowcaseComponent component) {
            this.component = component;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponent(component);
        }
    }
}
