/*
 * Serializable holder of three string values, with the port kept as text rather than a number.
 */
package common

import java.io.Serializable

class SdkEntity : Serializable {

    var mdAddr: String = ""

    var mediaId: String = ""

    var mdPort: String = ""

}
