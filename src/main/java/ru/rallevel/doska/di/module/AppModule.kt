/*
 * Registers the app_scope graph from one Context. Instance bindings are built as soon as the
 * module is constructed, and every injection shares them. Toothpick runs the three provider
 * bindings on first request and reuses their result for the scope. The Cicerone at the end hands
 * the same router object to two binding types.
 */
package ru.rallevel.doska.di.module

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.provider.DatabaseProvider
import ru.rallevel.doska.di.provider.GsonProvider
import ru.rallevel.doska.di.provider.HttpProxyCacheServerProvider
import ru.rallevel.doska.di.qualifier.DefaultPageSize
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor
import ru.rallevel.doska.model.system.AppSchedulers
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.analytics.AnalyticsManagerImpl
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.GlobalTabController
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import toothpick.config.Module

/**
 * App-wide bindings of app_scope: everything that has no __Factory of its own. The one global
 * Cicerone serves the activities that inject their navigator holder from app_scope or server_scope.
 */
class AppModule(context: Context) : Module() {
    init {
        // Every class in the scope that asks for Context gets this one, and the analytics manager
        // and location client below are built from it too.
        bind(Context::class.java).toInstance(context)
        // Requests for AuthHolder are served by Prefs.
        bind(AuthHolder::class.java).to(Prefs::class.java)
        // With providesSingleton, GsonProvider runs once, on the first request, and its Gson is
        // reused afterwards; the next two lines work the same way.
        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingleton()
        bind(AppDatabase::class.java).toProvider(DatabaseProvider::class.java).providesSingleton()
        bind(HttpProxyCacheServer::class.java).toProvider(HttpProxyCacheServerProvider::class.java).providesSingleton()
        // From here down, each object is created now, while the module is built, so every
        // injection in the scope shares that one instance.
        bind(SchedulersProvider::class.java).toInstance(AppSchedulers())
        bind(RxBus::class.java).toInstance(RxBus())
        bind(GlobalTabController::class.java).toInstance(GlobalTabController())
        bind(LocalCiceroneHolder::class.java).toInstance(LocalCiceroneHolder())
        bind(AnalyticsManager::class.java).toInstance(AnalyticsManagerImpl(context))
        // One rate-the-app state for the app: the post-add screens ask, MainActivity shows the dialog.
        bind(AppReviewInteractor::class.java).singleton()
        // Page size of the feed, message and profile lists: 20 items a page.
        bind(PrimitiveWrapper::class.java).withName(DefaultPageSize::class.java).toInstance(PrimitiveWrapper(20))
        bind(FusedLocationProviderClient::class.java)
            .toInstance(LocationServices.getFusedLocationProviderClient(context))

        val cicerone = Cicerone.create(FlowRouter())
        bind(FlowRouter::class.java).toInstance(cicerone.router)
        // Binding the same FlowRouter as plain Router lets classes that ask for Router reach this
        // Cicerone too, and both types route through the navigator set on the holder below.
        bind(Router::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
    }
}
