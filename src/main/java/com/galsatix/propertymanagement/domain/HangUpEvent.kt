/*
 * Mutable holder for one optional event identifier, null until assigned.
 */
package com.galsatix.propertymanagement.domain

class HangUpEvent {
    var eventId: String? = null
}
