package enums

/** The order entrance under the name the web bridge uses. */
typealias OrderEntrance = order.OrderEntrance
