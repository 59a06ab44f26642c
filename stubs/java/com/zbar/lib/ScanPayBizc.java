// Stand-in for the vendored ZBar scanner code (com.zbar.lib), which no registry serves: the
// scan-to-pay business object the scan screens create; they call nothing on it.
package com.zbar.lib;

public class ScanPayBizc {
}
