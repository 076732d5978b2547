package ru.rallevel.doska.presentation.global

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Base of every presenter. Subscriptions handed to connect() live as long as the presenter and
 * are all disposed in onDestroy, so subclasses that override it must call super.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    protected fun connect(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Same as connect(this), for the end of a subscribe(...) chain.
     */
    @JvmName("connectThis")
    protected fun Disposable.connect() {
        compositeDisposable.add(this)
    }
}
