package order

/** Where a pay order was started from; sent with the order as orderEntrance. */
enum class OrderEntrance(val value: String) {
    MAIN("main"),
    MINE("mine"),
    NEW_PEOPLE_PROCESS("new_people_process"),
    /**
     * NULL is a real constant whose value is empty, not Kotlin null.
     */
    NULL("");

    /** The value under the name the web page's bridge reads. */
    val orderEntrance: String
        get() = value
}
