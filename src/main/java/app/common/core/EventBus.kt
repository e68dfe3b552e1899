package app.common.core

/** The event bus under the name some screens use. */
typealias EventBus = eventbus.EventBusViewModel
