/*
 * A serializable type for payment status that declares no fields or methods.
 */
package com.galsatix.jscarpay.http.responseBean;

import java.io.Serializable;

public class PayStatusInfo implements Serializable {
}
