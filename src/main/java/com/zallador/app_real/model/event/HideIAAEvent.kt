/*
 * Immutable event payload carrying a single Boolean, hidden, compared by value.
 */
package com.zallador.app_real.model.event

data class HideIAAEvent(val hidden: Boolean)
