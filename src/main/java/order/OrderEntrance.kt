package order

/**
 * Where the user entered the pay page from; the pay page's tracker reads the value stored under
 * "tracker_order_entrance".
 */
enum class OrderEntrance(val value: String) {
    NULL("null"),
    MAIN("main"),
    MINE("mine"),
    NEW_PEOPLE_PROCESS("new_people_process");

    val orderEntrance: String
        get() = value

}
