/*
 * Keeps one application-wide ViewModelStore, so view models fetched here outlive any single
 * screen; a provider built on first use pairs that store with the application's factory.
 */
package app.common.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 应用级共享 viewModel holder。
 */
object SharedViewModels : ViewModelStoreOwner {

    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store

    // 首次使用时才创建 provider，以应用为 factory 的上下文
    private val providerLazy: Lazy<ViewModelProvider> = lazy {
        // ApplicationHolder must already hold the application before the first provider() call.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(ApplicationHolder.getApplication())
        ViewModelProvider(SharedViewModels, factory)
    }

    /** The holder itself, for callers that reach it as `SharedViewModels.instance`. */
    val instance: SharedViewModels
        get() = this

    fun provider(): ViewModelProvider = providerLazy.value

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        // Repeat calls with the same class return the instance already stored.
        return provider().get(modelClass)
    }
}
