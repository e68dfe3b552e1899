/*
 * Forwards each nextInt call to whatever java.util.Random the subclass returns at that moment.
 */
package app.random

import java.util.Random

abstract class BaseRandomSource : RandomSource() {
    abstract fun getRandom(): Random

    override fun nextInt(): Int {
        return getRandom().nextInt()
    }

}
