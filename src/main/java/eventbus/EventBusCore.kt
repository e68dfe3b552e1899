package eventbus

/** The event bus under the name some screens use. */
typealias EventBusCore = EventBusViewModel
