/*
 * Five enum keys: UnfinishedOrder, three Pending states, and Tip.
 */
package com.galsatix.propertymanagement.adapter.fields;

public enum ServiceTicketField {
    UnfinishedOrder,
    PendingService,
    PendingPayment,
    PendingComment,
    Tip;
}
