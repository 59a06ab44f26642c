/*
 * Serializable holder of three identity-card text fields, all defaulting to empty strings.
 */
package common

import java.io.Serializable

class CardInfoEntity : Serializable {

    var idName: String = ""

    var idNo: String = ""

    var idAddress: String = ""
}
