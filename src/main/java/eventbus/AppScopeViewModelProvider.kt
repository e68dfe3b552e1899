package eventbus

/** The app-wide view model holder under the name some screens use. */
typealias AppScopeViewModelProvider = app.common.core.SharedViewModels
